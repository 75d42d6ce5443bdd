/*
 * Callbacks for blood testing without login, fed from local tables: test records, two separate
 * kinds of control records, and card records.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.db.NoLoginBldCardTable;
import com.quaridor.Doctor.db.NoLoginBldControlTable;
import com.quaridor.Doctor.db.NoLoginBldControlTable2;
import com.quaridor.Doctor.db.NoLoginBldRecordTable;

import java.util.List;

public interface BloodTestNoLoginView extends BaseView {

    void getF(String callback);

    void getRecords(List<NoLoginBldRecordTable> records);

    void getControlRecords(List<NoLoginBldControlTable> records);
    /**
     * NoLoginBldControlTable2 is a type apart from NoLoginBldControlTable, so each kind of control
     * row comes through its own call.
     */
    void getControlRecords2(List<NoLoginBldControlTable2> records2);

    void getCardRecords(List<NoLoginBldCardTable> records);
}
