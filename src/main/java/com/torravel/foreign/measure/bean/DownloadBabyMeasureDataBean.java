/*
 * Gson fills these public fields from a sync reply by their serialized names. A key missing from
 * the reply leaves its field at the value set here, so growthRecords stays null while
 * deletedGrowthRecordIds stays an empty list.
 */
package com.torravel.foreign.measure.bean;

import com.google.gson.annotations.SerializedName;
import com.torravel.foreign.measure.model.BabyMeasureDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's reply to saving or listing growth records: the records, the ids deleted since the
 * cursor, the new cursor (last_updated_at) and finish_flag 1 on the last page.
 */
public class DownloadBabyMeasureDataBean {

    @SerializedName("growth_records")
    public List<BabyMeasureDataModel> growthRecords;
    /**
     * An explicit JSON null for this key still replaces the empty list with null.
     */
    @SerializedName("deleted_growth_record_ids")
    public List<Long> deletedGrowthRecordIds = new ArrayList<>();
    @SerializedName("last_updated_at")
    public long lastUpdatedAt;
    @SerializedName("finish_flag")
    public int finishFlag;

    public DownloadBabyMeasureDataBean() {
    }
}
