/*
 * Wraps cached blood sugar rows so they upload in one request. The list reference is stored as
 * given, not copied, so later changes to that list show up here.
 */
package com.quaridor.Doctor.model.requestParms;

import com.quaridor.Doctor.db.BldMeasureTab;
import java.util.List;

/**
 * 批量上传离线缓存的血糖记录（patient/batchAddBloodSugarData 请求体）。
 */
public class BatchAddBloodParams {
    private List<BldMeasureTab> bsList;

    public BatchAddBloodParams(List<BldMeasureTab> bsList) {
        this.bsList = bsList;
    }

    public List<BldMeasureTab> getBsList() {
        return bsList;
    }
}
