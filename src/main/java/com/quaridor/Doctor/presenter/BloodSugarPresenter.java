/*
 * Loads one hospitalized patient's blood sugar data from the model: a paged normal list, a paged
 * special list, line chart points and paged deletion records. Each request runs on the io thread
 * and delivers on the main thread, with the lifecycle transformer from BasePresenter applied for
 * the root view. A successful response is written as Gson JSON to a cache key made from a fixed
 * prefix plus hospitalizedId. The paged lists save only page 1, while the chart saves every
 * non-null result. On a network error the cached copy is read back and sent through the same
 * conversion, so the view gets the same shape from either source.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.BloodSugarModel;
import com.quaridor.Doctor.model.entity.BldDataEntity;
import com.quaridor.Doctor.model.entity.BldDeleteDataEntity;
import com.quaridor.Doctor.model.entity.BldSpecContainerEntity;
import com.quaridor.Doctor.model.entity.BldSpecEntity;
import com.quaridor.Doctor.model.entity.BloodNomEntity;
import com.quaridor.Doctor.model.entity.BloodSectionSpecEntity;
import com.quaridor.Doctor.model.entity.BloodSpecEntity;
import com.quaridor.Doctor.model.entity.BloodSpecSubEntity;
import com.quaridor.Doctor.model.requestParms.BloodSugarNomParams;
import com.quaridor.Doctor.model.requestParms.BloodSugarSpecParams;
import com.quaridor.Doctor.ui.view.BloodSugarView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.linheimx.app.library.data.Entry;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodSugarPresenter extends BasePresenter<BloodSugarModel, BloodSugarView> {

    public BloodSugarPresenter(BloodSugarModel model, BloodSugarView rootView) {
        super(model, rootView);
    }

    //血糖普通
    public void getBloodSugarNom(String startDate, String endDate, final int pageNum, int pageSize, String type, String hospitalizedId) {
        BloodSugarNomParams params = new BloodSugarNomParams(startDate, endDate, hospitalizedId, pageNum, pageSize, type);
        // The anonymous subscriber captures pageNum and hospitalizedId, so the cache and fallback
        // decisions use the values of this call, not later ones.
        getModel().getBloodSugarNom(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity<BldDataEntity>>(this) {
            @Override
            protected void onSuccess(BaseEntity<BldDataEntity> entity) {
                BldDataEntity data = entity.getData();
                // A null payload reaches the view as a null list with a total of 1, not as an
                // empty list.
                if (data == null) {
                    //当前页没有数据
                    getView().getBloodSugarNom(null, 1);
                } else {
                    List<String[][]> list = data.getList();
                    // Only page 1 is cached, so the page 1 fallback never shows a later page.
                    if (pageNum == 1) saveBloodSugarNom(data, hospitalizedId);
                    List<BloodNomEntity> listData = transformData(list);
                    getView().getBloodSugarNom(listData, data.getTotal());
                }
            }

            @Override
            protected void onNetError(String msg) {
                super.onNetError(msg);
                // A failed later page reports only through super.onNetError and leaves the view's
                // current rows as they are.
                if (pageNum != 1) {
                    return;
                }
                // A null result here, meaning nothing was cached for this patient, takes the same
                // null-list branch as an empty server response.
                BldDataEntity bldDataEntity = getBloodSugarNom(hospitalizedId);
                if (bldDataEntity == null) {
                    //当前页面没有数据
                    getView().getBloodSugarNom(null, 1);
                } else {
                    List<String[][]> list = bldDataEntity.getList();
                    List<BloodNomEntity> listData = transformData(list);
                    getView().getBloodSugarNom(listData, bldDataEntity.getTotal());
                }
            }
        });
    }

    //血糖普通，存数据库
    public void saveBloodSugarNom(BldDataEntity data, String hospitalizedId) {
        if (data == null)
            return;
        // One cache entry per patient and list kind, so each page-1 success overwrites the
        // previous snapshot.
        String json = new Gson().toJson(data);
        ZSPTool.putJSONCache("patientDataBldNormal" + hospitalizedId, json);
    }

    private BldDataEntity getBloodSugarNom(String hospitalizedId) {
        String json = ZSPTool.readJSONCache("patientDataBldNormal" + hospitalizedId);
        // The TypeToken gives Gson the target type; callers treat a null result as no cached data.
        return new Gson().fromJson(json, new TypeToken<BldDataEntity>() {
        }.getType());
    }


    //血糖特殊
    public void getBloodSugarSpecial(int pageNum, int pageSize, String type, String hospitalizedId) {
        BloodSugarSpecParams params = new BloodSugarSpecParams(hospitalizedId, pageNum, pageSize, type);
        getModel().getBloodSugarSpecial(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity<BldSpecContainerEntity>>(this) {
            // Left empty on purpose: the work is done in onNext below, so onSuccess has nothing to
            // do.
            @Override
            protected void onSuccess(BaseEntity<BldSpecContainerEntity> entity) {

            }

            @Override
            public void onNext(BaseEntity<BldSpecContainerEntity> entity) {
                // The special list is cached and pushed to the view before super.onNext runs, so
                // the view update does not depend on anything the base subscriber does after that.
                BldSpecContainerEntity data = entity.getData();
                if (pageNum == 1) saveBloodSugarSpe(data, hospitalizedId);
                setBldSpeData(data);
                super.onNext(entity);
            }

            @Override
            protected void onNetError(String msg) {
                super.onNetError(msg);
                // As with the normal list, only page 1 is cached and falls back to the cache.
                if (pageNum != 1) return;
                BldSpecContainerEntity bldSpecContainerEntity = getBloodSugarSpe(hospitalizedId);
                setBldSpeData(bldSpecContainerEntity);
            }
        });
    }

    /**
     * Flattens each day into rows for a sectioned list: a date header, then a column-label row
     * before every block of ten readings, then empty rows that pad the last block to ten. Days
     * that are null or have a null or empty detail list get no header. Example: a day with 12
     * readings gives 1 date row, a label row, readings 0–9, a label row, readings 10–11 and 8
     * empty rows, which is 23 rows in all.
     */
    private void setBldSpeData(BldSpecContainerEntity data) {
        if (data == null || data.getList() == null) {
            getView().getBloodSugarSpecial(null, 1);
        } else {
            List<BldSpecEntity> bldList = data.getList();
            final List<BloodSectionSpecEntity> sectionlist = new ArrayList<>();
            int bldListSize = bldList.size();
            for (int i = 0; i < bldListSize; i++) {
                BldSpecEntity bldSpecEntity = bldList.get(i);
                if (bldSpecEntity == null) {
                    continue;
                }
                List<BloodSpecSubEntity> bldSugarDetail = bldSpecEntity.getBldSugarDetail();
                if (bldSugarDetail == null) {
                    continue;
                }
                int bldSugarDetailSize = bldSugarDetail.size();
                if (bldSugarDetailSize > 0) {
                    sectionlist.add(new BloodSectionSpecEntity(true, bldSpecEntity.getMeasureDate()));
                } else {
                    continue;
                }
                for (int j = 0; j < bldSugarDetailSize; j++) {
                    // j % 10 == 0 is true at j = 0, 10, 20…, so every block of up to ten readings
                    // starts with its own label row built from the value and time string
                    // resources.
                    if (j % 10 == 0) {
                        sectionlist.add(new BloodSectionSpecEntity(new BloodSpecSubEntity(ZUiUtils.getString(R.string.bld_suger_val), ZUiUtils.getString(R.string.time))));
                    }
                    BloodSpecSubEntity bloodSpecSubEntity = bldSugarDetail.get(j);
                    sectionlist.add(new BloodSectionSpecEntity(bloodSpecSubEntity));
                    addEmptyData(sectionlist, bldSugarDetailSize, j);
                }
            }
            // The second argument passed here is the container's page count, not a row total.
            getView().getBloodSugarSpecial(sectionlist, data.getPages());
        }
    }

    //血糖特殊，存数据库
    public void saveBloodSugarSpe(BldSpecContainerEntity data, String hospitalizedId) {
        if (data == null)
            return;
        String json = new Gson().toJson(data);
        ZSPTool.putJSONCache("patientDataBldSpecial" + hospitalizedId, json);
    }

    private BldSpecContainerEntity getBloodSugarSpe(String hospitalizedId) {
        String json = ZSPTool.readJSONCache("patientDataBldSpecial" + hospitalizedId);
        return new Gson().fromJson(json, new TypeToken<BldSpecContainerEntity>() {
        }.getType());
    }

    // 末尾不足10条时补空行
    private void addEmptyData(List<BloodSectionSpecEntity> sectionlist, int bldSugarDetailSize, int num) {
        // Pads only after the last reading (num == size − 1). The pad count is 10 − num % 10 − 1:
        // for 12 readings num = 11 gives 8 empty rows, and for 10 readings num = 9 gives 0.
        if (num == bldSugarDetailSize - 1) {
            int i = 10 - num % 10 - 1;
            for (int j = 0; j < i; j++) {
                sectionlist.add(new BloodSectionSpecEntity(new BloodSpecSubEntity()));
            }
        }
    }

    /**
     * 血糖折线图
     */
    public void getBloodSugarLineChat(String startDate, String endDate, String checkTimeType, String cardNum, String hospitalizedId) {

        HashMap<String, String> bldParams = new HashMap<>();
        bldParams.put("startDate", startDate);
        bldParams.put("endDate", endDate);
        bldParams.put("hospitalizedId", hospitalizedId);
        bldParams.put("checkTimeType", checkTimeType);
        // The cardNum argument is sent under the "patientId" key.
        bldParams.put("patientId", cardNum);
        getModel().getBloodSugarLineChat(bldParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity<String[][]>>(this) {
            @Override
            protected void onSuccess(BaseEntity<String[][]> entity) {
                // A null entity returns before saving, so the view gets no chart update for that
                // response.
                if (entity == null)
                    return;
                String[][] data = entity.getData();
                // Saved on every success, not just page 1. A null array is not written, and
                // setBldLineChartData still gets an empty chart.
                saveBloodSugarLineChart(data, hospitalizedId);
                setBldLineChartData(data);
            }

            @Override
            protected void onNetError(String msg) {
                super.onNetError(msg);
                String[][] bldSugarData = getBloodSugarLineChart(hospitalizedId);
                setBldLineChartData(bldSugarData);
            }
        });
    }

    /**
     * Each row is read by position: [0] is a yyyy-MM-dd date shown as MM/dd, [1] is the value, [2]
     * is the type, [3] is the time text and [4] is the flag. Rows shorter than 2 add a date label
     * but no point. The view is always called, so null input gives two empty lists.
     */
    private void setBldLineChartData(String[][] bldSugarData) {
        ArrayList<Entry> entries = new ArrayList<>();
        List<String> dateList = new ArrayList<>();
        if (bldSugarData != null) {
            int i = 0;
            for (int length = bldSugarData.length; i < length; i++) {
                String[] data = bldSugarData[i];
                int len = data.length;
                if (len > 0) {
                    String time = data[0];
                    String format = ZTimeTool.stringFormat(time, new SimpleDateFormat("yyyy-MM-dd"), new SimpleDateFormat("MM/dd"));
                    dateList.add(format);

                }
                Entry entry = null;
                if (len > 1) {
                    // The x coordinate is the row index i, which matches the date label's position
                    // only while every earlier row had at least one element. A non-numeric value
                    // throws NumberFormatException out of the callback.
                    entry = new Entry(i, Double.valueOf(data[1]));
                }
                if (entry == null) {
                    continue;
                }
                if (len > 2) {
                    String type = data[2];
                    // For example, a row {date, "6.5", "2", "08:00", "0"} gives y = 6.5, type 2
                    // and time "08:00". With "1" in the last position it gives type 3 instead. A
                    // non-integer flag throws NumberFormatException.
                    int time = len > 4 ? Integer.parseInt(data[4]) : 0;
                    // When the flag is 0 or missing, a numeric index 2 sets the type. Any other
                    // flag forces type 3.
                    if (time == 0) {
                        if (!ZDataTool.isNullString(type) && ZDataTool.isNumber(type)) {
                            entry.setType(Integer.valueOf(type));
                        }
                    } else {
                        entry.setType(3);
                    }
                }
                ZLog.e("sunyu", entry.getY() + ";" + entry.getType());
                if (len > 3) {
                    entry.setTime(data[3]);
                }
                entries.add(entry);
            }
        }
        getView().getBloodSugarLineChart(entries, dateList);
    }

    //血糖折线图，存数据库
    public void saveBloodSugarLineChart(String[][] data, String hospitalizedId) {
        if (data == null)
            return;
        String json = new Gson().toJson(data);
        ZSPTool.putJSONCache("patientDataBldChart" + hospitalizedId, json);
    }

    private String[][] getBloodSugarLineChart(String hospitalizedId) {
        String json = ZSPTool.readJSONCache("patientDataBldChart" + hospitalizedId);
        return new Gson().fromJson(json, new TypeToken<String[][]>() {
        }.getType());
    }


    /**
     * Wraps each raw String[][] page item in a BloodNomEntity built with 0. The list must be
     * non-null, because the for-each loop throws NullPointerException on null.
     */
    private List<BloodNomEntity> transformData(List<String[][]> list) {
        List<BloodNomEntity> listData = new ArrayList<>();
        for (String[][] array : list) {
            BloodNomEntity bloodNomEntity = new BloodNomEntity(0);
            bloodNomEntity.setArray(array);
            listData.add(bloodNomEntity);
        }
        return listData;
    }

    private List<BloodSpecEntity> transformSpecData(List<String[][]> list) {
        List<BloodSpecEntity> listData = new ArrayList<>();
        for (String[][] array : list) {
            BloodSpecEntity bloodNomEntity = new BloodSpecEntity(0);
            bloodNomEntity.setArray(array);
            listData.add(bloodNomEntity);
        }
        return listData;
    }

    /**
     * 查询血糖删除记录
     */
    public void getBloodSugarDeleted(final Map<String, String> map) {
        getModel().getBloodSugarDeleted(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle(mRootView)).subscribe(new BaseNetSubscriber<BaseEntity<BldDeleteDataEntity>>(this) {
            @Override
            protected void onSuccess(BaseEntity<BldDeleteDataEntity> entity) {
                BldDeleteDataEntity data = entity.getData();
                // The map must hold "hospitalizedId" and "pageNum". Only page 1 is saved, and a
                // null response is not written, so the cache survives.
                if ("1".equals(map.get("pageNum"))) saveBloodSugarDelete(data, map.get("hospitalizedId"));
                // A null payload reaches the view as an empty list with a total of 1, unlike the
                // normal list, which gets null.
                if (data != null) {
                    getView().getBloodSugarDeleted(data.getList(),data.getTotal());
                } else {
                    getView().getBloodSugarDeleted(new ArrayList<>(),1);
                }
            }

            @Override
            protected void onNetError(String msg) {
                super.onNetError(msg);
                // Compares the string "1", the same check onSuccess makes before saving, so only a
                // first-page failure falls back to the cache.
                if(map.get("pageNum").equals("1")){
                    BldDeleteDataEntity data =  getBloodSugarDelete(map.get("hospitalizedId"));
                    if (data != null) {
                        getView().getBloodSugarDeleted(data.getList(),data.getTotal());
                    } else {
                        getView().getBloodSugarDeleted(new ArrayList<>(),1);
                    }
                }
            }
        });
    }

    //血糖删除记录，存数据库
    public void saveBloodSugarDelete(BldDeleteDataEntity data, String hospitalizedId) {
        if (data == null)
            return;
        String json = new Gson().toJson(data);
        // Deletion records use their own key prefix, so they never overwrite the normal, special
        // or chart caches of the same patient.
        ZSPTool.putJSONCache("patientDataBldDelete" + hospitalizedId, json);
    }

    private BldDeleteDataEntity getBloodSugarDelete(String hospitalizedId) {
        String json = ZSPTool.readJSONCache("patientDataBldDelete" + hospitalizedId);
        return new Gson().fromJson(json, new TypeToken<BldDeleteDataEntity>() {
        }.getType());
    }
}
