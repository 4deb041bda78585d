package app.report.indicator;

import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Fat-free mass of a measurement from weight, height, age, sex and impedance.
 */
public class BodyFatCalc {

    /** Fat-free mass in kg; 0 without impedance or height. */
    public static float calculateBodyFat(MeasuredDataModel data) {
        float height = data.getStature() > 0 ? data.getStature() : data.getHeight();
        int resistance = data.getResistance();
        if (resistance <= 0 || height <= 0) {
            return 0f;
        }
        float ffm = 0.396f * height * height / resistance + 0.143f * data.getWeight() + 8.399f - 0.0418f * data.getAge();
        if (!data.isMale()) {
            ffm -= 4.7f;
        }
        return Math.max(0f, Math.min(ffm, data.getWeight()));
    }
}
