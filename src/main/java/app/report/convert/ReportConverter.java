/*
 * Maps a chart-layer ChartData into a new DataRecord by copying its record id, sequence, date and
 * six body metrics field by field.
 */
package app.report.convert;

import com.torravel.foreign.base.convert.ModelConverter;

import app.chart.data.DataRecord;
import com.torravel.foreign.domain.chart.ChartData;

public class ReportConverter extends ModelConverter<DataRecord, ChartData> {
    @Override
    public DataRecord convert(ChartData chartData) {
        // Each call returns a new DataRecord; the nine values are taken straight from the
        // ChartData getters, with no conversion or null checks here.
        DataRecord dataRecord = new DataRecord();
        dataRecord.recordId = chartData.getRecordId();
        dataRecord.sequence = chartData.getSequence();
        dataRecord.date = chartData.getDate();
        dataRecord.weight = chartData.getWeight();
        dataRecord.bodyFat = chartData.getBodyFat();
        dataRecord.water = chartData.getWater();
        dataRecord.muscle = chartData.getMuscle();
        dataRecord.bmi = chartData.getBmi();
        dataRecord.bmr = chartData.getBmr();
        return dataRecord;
    }
}
