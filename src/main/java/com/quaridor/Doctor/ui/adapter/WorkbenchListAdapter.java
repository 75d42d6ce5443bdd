/*
 * Fills one list row per WorkbenchEntity: a striped background, the bed and name texts, and nine
 * reading slots taken from the entity's getLatelyBloodSugar list. convert sets the stripe and then
 * hands off to initData, which either clears all nine slots when the list is null or calls one
 * setValN per slot. Slot N reads list index N-1 and writes only its own tv_valN, tv_timeN and
 * tv_measureTimeN views. The value is colored either by the lastWarnResult flag or by
 * setEarlyWarning. Each bind writes the texts of all nine slots, so a recycled row shows none of
 * the previous item's readings.
 */
package com.quaridor.Doctor.ui.adapter;

import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.WorkbenchEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WorkbenchListAdapter extends BaseQuickAdapter<WorkbenchEntity, BaseViewHolder>
{
    public WorkbenchListAdapter(List<WorkbenchEntity> data)
    {
        // The row layout adapter_workbench_item and the backing list go to BaseQuickAdapter, which
        // calls convert once for each row it binds.
        super(R.layout.adapter_workbench_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, WorkbenchEntity item)
    {
        // Positions 0, 2 and 4 get color_ffffff, and 1, 3 and 5 get color_eeeeee. A position of -1
        // gives -1 % 2 == -1 in Java, so it also takes the first branch. The stripe is set on
        // every bind because the holder may last have shown a row of the other parity.
        if (helper.getAdapterPosition() % 2 != 1)
        {//如果是偶数
            helper.setBackgroundColor(R.id.ll_item, ZUiUtils.getColor(R.color.color_ffffff));
        }
        else
        {
            helper.setBackgroundColor(R.id.ll_item, ZUiUtils.getColor(R.color.color_eeeeee));
        }
        initData(helper, item);
    }

    /**
     * Writes bed, name and all nine slots. Strings that ZDataTool.isNullString flags are shown as
     * "", so no text from a recycled row stays visible.
     */
    private void initData(final BaseViewHolder helper, WorkbenchEntity item)
    {
        // Without a holder there are no views to bind, so the method returns before touching
        // anything.
        if (helper == null)
        {
            return;
        }
        String bedName = item.getBedName();
        String name = item.getName();
        helper.setText(R.id.tv_bed, ZDataTool.isNullString(bedName) ? "" : bedName);
        helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
        // Example: a list of three readings fills slots 1 to 3 from indices 0 to 2. setVal4 to
        // setVal9 then clear their slots because size is below their thresholds. Readings past
        // index 8 are never shown.
        List<WorkbenchEntity.ListBean> list = item.getLatelyBloodSugar();
        // A null list clears all nine slots in the else branch. An empty list takes this branch,
        // where size 0 makes each setter clear its own slot, so both cases end with blank slots.
        if (list != null)
        {
            // Slots are filled from 9 down to 1, but each setter writes only its own three views,
            // so the order has no effect on the result.
            int size = list.size();
            //9
            setVal9(helper, list, size);
            //8
            setVal8(helper, list, size);
            //7
            setVal7(helper, list, size);
            //6
            setVal6(helper, list, size);
            //5
            setVal5(helper, list, size);
            //4
            setVal4(helper, list, size);
            //3
            setVal3(helper, list, size);
            //2
            setVal2(helper, list, size);
            //1
            setVal1(helper, list, size);
        }
        else
        {
            //1
            ((TextView) helper.getView(R.id.tv_val1)).setText("");
            helper.setText(R.id.tv_time1, "");
            helper.setText(R.id.tv_measureTime1, "");
            //2
            ((TextView) helper.getView(R.id.tv_val2)).setText("");
            helper.setText(R.id.tv_time2, "");
            helper.setText(R.id.tv_measureTime2, "");
            //3
            ((TextView) helper.getView(R.id.tv_val3)).setText("");
            helper.setText(R.id.tv_time3, "");
            helper.setText(R.id.tv_measureTime3, "");
            //4
            ((TextView) helper.getView(R.id.tv_val4)).setText("");
            helper.setText(R.id.tv_time4, "");
            helper.setText(R.id.tv_measureTime4, "");
            //5
            ((TextView) helper.getView(R.id.tv_val5)).setText("");
            helper.setText(R.id.tv_time5, "");
            helper.setText(R.id.tv_measureTime5, "");
            //6
            ((TextView) helper.getView(R.id.tv_val6)).setText("");
            helper.setText(R.id.tv_time6, "");
            helper.setText(R.id.tv_measureTime6, "");
            //7
            ((TextView) helper.getView(R.id.tv_val7)).setText("");
            helper.setText(R.id.tv_time7, "");
            helper.setText(R.id.tv_measureTime7, "");
            //8
            ((TextView) helper.getView(R.id.tv_val8)).setText("");
            helper.setText(R.id.tv_time8, "");
            helper.setText(R.id.tv_measureTime8, "");
            //9
            ((TextView) helper.getView(R.id.tv_val9)).setText("");
            helper.setText(R.id.tv_time9, "");
            helper.setText(R.id.tv_measureTime9, "");

        }

    }

    /**
     * Binds slot 1 from list index 0. setVal2 to setVal9 repeat this body with index N-1 and that
     * slot's own view ids.
     */
    private void setVal1(BaseViewHolder helper, List<WorkbenchEntity.ListBean> list, int size)
    {
        WorkbenchEntity.ListBean listBean = null;
        // The size check keeps list.get from throwing IndexOutOfBoundsException on a short list. A
        // null element at index 0 also leaves listBean null, so one null check below covers both
        // cases.
        if (size >= 1)
        {
            listBean = list.get(0);
        }
        if (listBean != null)
        {
            String val = listBean.getVal();
            String checkTime = listBean.getCheckTime();
            String measureTime = listBean.getMeasureTime();
            int resultStatus = listBean.getResultStatus();
            TextView tv = ((TextView) helper.getView(R.id.tv_val1));

            tv.setText(ZDataTool.isNullString(val) ? "" : val);
            // tv_time1 shows measureTime and tv_measureTime1 shows checkTime, the same pairing
            // every slot uses.
            helper.setText(R.id.tv_time1, ZDataTool.isNullString(measureTime) ? "" : measureTime);
            helper.setText(R.id.tv_measureTime1, ZDataTool.isNullString(checkTime) ? "" : checkTime);
            //指标是否已超标
            int lastWarnResult = listBean.getLastWarnResult();
            // Any positive lastWarnResult overrides resultStatus and paints the value
            // color_C30303. Zero or a negative value falls through to the resultStatus color
            // chosen in setEarlyWarning.
            if (lastWarnResult > 0)
            {
                tv.setTextColor(ZUiUtils.getColor(R.color.color_C30303));
            }
            else
            {
                setEarlyWarning(resultStatus, tv);
            }
        }
        else
        {
            ((TextView) helper.getView(R.id.tv_val1)).setText("");
            // Only the texts are cleared. The value's text color stays whatever the recycled view
            // last had, which shows nothing while the text is empty.
            helper.setText(R.id.tv_time1, "");
            helper.setText(R.id.tv_measureTime1, "");
        }
    }

    /**
     * Slot 2, from list index 1, shown only when the list has at least two entries.
     */
    private void setVal2(BaseViewHolder helper, List<WorkbenchEntity.ListBean> list, int size)
    {
        WorkbenchEntity.ListBean listBean2 = null;
        if (size >= 2)
        {
            listBean2 = list.get(1);
        }
        if (listBean2 != null)
        {
            String val = listBean2.getVal();
            String checkTime = listBean2.getCheckTime();
            String measureTime = listBean2.getMeasureTime();
            int resultStatus = listBean2.getResultStatus();
            TextView tv = ((TextView) helper.getView(R.id.tv_val2));

            tv.setText(ZDataTool.isNullString(val) ? "" : val);
            helper.setText(R.id.tv_time2, ZDataTool.isNullString(measureTime) ? "" : measureTime);
            helper.setText(R.id.tv_measureTime2, ZDataTool.isNullString(checkTime) ? "" : checkTime);
            //指标是否已超标
            int lastWarnResult = listBean2.getLastWarnResult();
            if (lastWarnResult > 0)
            {
                tv.setTextColor(ZUiUtils.getColor(R.color.color_C30303));
            }
            else
            {
                setEarlyWarning(resultStatus, tv);
            }
        }
        else
        {
            ((TextView) helper.getView(R.id.tv_val2)).setText("");
            helper.setText(R.id.tv_time2, "");
            helper.setText(R.id.tv_measureTime2, "");
        }
    }


    /**
     * Slot 3, from list index 2, needing a size of at least 3.
     */
    private void setVal3(BaseViewHolder helper, List<WorkbenchEntity.ListBean> list, int size)
    {
        WorkbenchEntity.ListBean listBean3 = null;
        if (size >= 3)
        {
            listBean3 = list.get(2);
        }
        if (listBean3 != null)
        {
            String val = listBean3.getVal();
            String checkTime = listBean3.getCheckTime();
            String measureTime = listBean3.getMeasureTime();
            int resultStatus = listBean3.getResultStatus();
            TextView tv = ((TextView) helper.getView(R.id.tv_val3));

            tv.setText(ZDataTool.isNullString(val) ? "" : val);
            helper.setText(R.id.tv_time3, ZDataTool.isNullString(measureTime) ? "" : measureTime);
            helper.setText(R.id.tv_measureTime3, ZDataTool.isNullString(checkTime) ? "" : checkTime);
            //指标是否已超标
            int lastWarnResult = listBean3.getLastWarnResult();
            if (lastWarnResult > 0)
            {
                tv.setTextColor(ZUiUtils.getColor(R.color.color_C30303));
            }
            else
            {
                setEarlyWarning(resultStatus, tv);
            }
        }
        else
        {
            ((TextView) helper.getView(R.id.tv_val3)).setText("");
            helper.setText(R.id.tv_time3, "");
            helper.setText(R.id.tv_measureTime3, "");
        }
    }

    /**
     * Slot 4, from list index 3. A list of three or fewer readings clears this slot.
     */
    private void setVal4(BaseViewHolder helper, List<WorkbenchEntity.ListBean> list, int size)
    {
        WorkbenchEntity.ListBean listBean4 = null;
        if (size >= 4)
        {
            listBean4 = list.get(3);
        }
        if (listBean4 != null)
        {
            String val = listBean4.getVal();
            String checkTime = listBean4.getCheckTime();
            String measureTime = listBean4.getMeasureTime();
            int resultStatus = listBean4.getResultStatus();
            TextView tv = ((TextView) helper.getView(R.id.tv_val4));
            tv.setText(ZDataTool.isNullString(val) ? "" : val);
            helper.setText(R.id.tv_time4, ZDataTool.isNullString(measureTime) ? "" : measureTime);
            helper.setText(R.id.tv_measureTime4, ZDataTool.isNullString(checkTime) ? "" : checkTime);
            //指标是否已超标
            int lastWarnResult = listBean4.getLastWarnResult();
            if (lastWarnResult > 0)
            {
                tv.setTextColor(ZUiUtils.getColor(R.color.color_C30303));
            }
            else
            {
                setEarlyWarning(resultStatus, tv);
            }
        }
        else
        {
            ((TextView) helper.getView(R.id.tv_val4)).setText("");
            helper.setText(R.id.tv_time4, "");
            helper.setText(R.id.tv_measureTime4, "");
        }
    }

    /**
     * Slot 5, from list index 4, needing a size of at least 5.
     */
    private void setVal5(BaseViewHolder helper, List<WorkbenchEntity.ListBean> list, int size)
    {
        WorkbenchEntity.ListBean listBean5 = null;
        if (size >= 5)
        {
            listBean5 = list.get(4);
        }
        if (listBean5 != null)
        {
            String val = listBean5.getVal();
            String checkTime = listBean5.getCheckTime();
            String measureTime = listBean5.getMeasureTime();
            int resultStatus = listBean5.getResultStatus();
            TextView tv = ((TextView) helper.getView(R.id.tv_val5));
            tv.setText(ZDataTool.isNullString(val) ? "" : val);
            helper.setText(R.id.tv_time5, ZDataTool.isNullString(measureTime) ? "" : measureTime);
            helper.setText(R.id.tv_measureTime5, ZDataTool.isNullString(checkTime) ? "" : checkTime);
            //指标是否已超标
            int lastWarnResult = listBean5.getLastWarnResult();
            if (lastWarnResult > 0)
            {
                tv.setTextColor(ZUiUtils.getColor(R.color.color_C30303));
            }
            else
            {
                setEarlyWarning(resultStatus, tv);
            }
        }
        else
        {
            ((TextView) helper.getView(R.id.tv_val5)).setText("");
            helper.setText(R.id.tv_time5, "");
            helper.setText(R.id.tv_measureTime5, "");
        }
    }

    /**
     * Slot 6, from list index 5, needing a size of at least 6.
     */
    private void setVal6(BaseViewHolder helper, List<WorkbenchEntity.ListBean> list, int size)
    {
        WorkbenchEntity.ListBean listBean6 = null;
        if (size >= 6)
        {
            listBean6 = list.get(5);
        }
        if (listBean6 != null)
        {
            String val = listBean6.getVal();
            String checkTime = listBean6.getCheckTime();
            String measureTime = listBean6.getMeasureTime();
            int resultStatus = listBean6.getResultStatus();
            TextView tv = ((TextView) helper.getView(R.id.tv_val6));
            tv.setText(ZDataTool.isNullString(val) ? "" : val);
            helper.setText(R.id.tv_time6, ZDataTool.isNullString(measureTime) ? "" : measureTime);
            helper.setText(R.id.tv_measureTime6, ZDataTool.isNullString(checkTime) ? "" : checkTime);
            //指标是否已超标
            int lastWarnResult = listBean6.getLastWarnResult();
            if (lastWarnResult > 0)
            {
                tv.setTextColor(ZUiUtils.getColor(R.color.color_C30303));
            }
            else
            {
                setEarlyWarning(resultStatus, tv);
            }
        }
        else
        {
            ((TextView) helper.getView(R.id.tv_val6)).setText("");
            helper.setText(R.id.tv_time6, "");
            helper.setText(R.id.tv_measureTime6, "");
        }
    }

    /**
     * Slot 7, from list index 6, needing a size of at least 7.
     */
    private void setVal7(BaseViewHolder helper, List<WorkbenchEntity.ListBean> list, int size)
    {
        WorkbenchEntity.ListBean listBean7 = null;
        if (size >= 7)
        {
            listBean7 = list.get(6);
        }
        if (listBean7 != null)
        {
            String val = listBean7.getVal();
            String checkTime = listBean7.getCheckTime();
            String measureTime = listBean7.getMeasureTime();
            int resultStatus = listBean7.getResultStatus();
            TextView tv = ((TextView) helper.getView(R.id.tv_val7));
            tv.setText(ZDataTool.isNullString(val) ? "" : val);
            helper.setText(R.id.tv_time7, ZDataTool.isNullString(measureTime) ? "" : measureTime);
            helper.setText(R.id.tv_measureTime7, ZDataTool.isNullString(checkTime) ? "" : checkTime);
            //指标是否已超标
            int lastWarnResult = listBean7.getLastWarnResult();
            if (lastWarnResult > 0)
            {
                tv.setTextColor(ZUiUtils.getColor(R.color.color_C30303));
            }
            else
            {
                setEarlyWarning(resultStatus, tv);
            }
        }
        else
        {
            ((TextView) helper.getView(R.id.tv_val7)).setText("");
            helper.setText(R.id.tv_time7, "");
            helper.setText(R.id.tv_measureTime7, "");
        }
    }

    /**
     * Slot 8, from list index 7, needing a size of at least 8.
     */
    private void setVal8(BaseViewHolder helper, List<WorkbenchEntity.ListBean> list, int size)
    {
        WorkbenchEntity.ListBean listBean8 = null;
        if (size >= 8)
        {
            listBean8 = list.get(7);
        }
        if (listBean8 != null)
        {
            String val = listBean8.getVal();
            String checkTime = listBean8.getCheckTime();
            String measureTime = listBean8.getMeasureTime();
            int resultStatus = listBean8.getResultStatus();
            TextView tv = ((TextView) helper.getView(R.id.tv_val8));
            tv.setText(ZDataTool.isNullString(val) ? "" : val);
            helper.setText(R.id.tv_time8, ZDataTool.isNullString(measureTime) ? "" : measureTime);
            helper.setText(R.id.tv_measureTime8, ZDataTool.isNullString(checkTime) ? "" : checkTime);
            //指标是否已超标
            int lastWarnResult = listBean8.getLastWarnResult();
            if (lastWarnResult > 0)
            {
                tv.setTextColor(ZUiUtils.getColor(R.color.color_C30303));
            }
            else
            {
                setEarlyWarning(resultStatus, tv);
            }
        }
        else
        {
            ((TextView) helper.getView(R.id.tv_val8)).setText("");
            helper.setText(R.id.tv_time8, "");
            helper.setText(R.id.tv_measureTime8, "");
        }
    }

    /**
     * Slot 9, from list index 8, the last index any slot reads.
     */
    private void setVal9(BaseViewHolder helper, List<WorkbenchEntity.ListBean> list, int size)
    {
        WorkbenchEntity.ListBean listBean9 = null;
        // Index 8 is the highest index shown, so with ten or more readings the entries from index
        // 9 onward are dropped.
        if (size >= 9)
        {
            listBean9 = list.get(8);
        }
        if (listBean9 != null)
        {
            String val = listBean9.getVal();
            String checkTime = listBean9.getCheckTime();
            String measureTime = listBean9.getMeasureTime();
            int resultStatus = listBean9.getResultStatus();
            TextView tv = ((TextView) helper.getView(R.id.tv_val9));
            tv.setText(ZDataTool.isNullString(val) ? "" : val);
            helper.setText(R.id.tv_time9, ZDataTool.isNullString(measureTime) ? "" : measureTime);
            helper.setText(R.id.tv_measureTime9, ZDataTool.isNullString(checkTime) ? "" : checkTime);
            //指标是否已超标
            int lastWarnResult = listBean9.getLastWarnResult();
            if (lastWarnResult > 0)
            {
                tv.setTextColor(ZUiUtils.getColor(R.color.color_C30303));
            }
            else
            {
                setEarlyWarning(resultStatus, tv);
            }
        }
        else
        {
            ((TextView) helper.getView(R.id.tv_val9)).setText("");
            helper.setText(R.id.tv_time9, "");
            helper.setText(R.id.tv_measureTime9, "");
        }
    }

    /**
     * 预警结果设置(文本颜色)
     *
     * @param resultStatus 预警状态
     */
    private void setEarlyWarning(int resultStatus, TextView tv)
    {
        // Maps 0 to color_1ABC9C, 2 to color_fd3b3b and 1 to color_ff6600. Any other code sets no
        // color, so the TextView keeps the color it last had, possibly from another row after
        // recycling.
        if (resultStatus == 0)
        {//正常
            tv.setTextColor(ZUiUtils.getColor(R.color.color_1ABC9C));//绿
        }
        else
        {
            // Each code matches only one test, so checking 2 before 1 does not change the outcome.
            if (resultStatus == 2)
            {//低及以下
                tv.setTextColor(ZUiUtils.getColor(R.color.color_fd3b3b));//红
            }
            else
            {
                if (resultStatus == 1)
                {//高及以上
                    tv.setTextColor(ZUiUtils.getColor(R.color.color_ff6600));//橙
                }
            }
        }
    }
}
