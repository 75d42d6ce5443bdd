/*
 * Shows date and time picker dialogs and anchored dropdown popups on an activity. The choice is
 * delivered by writing a TextView, calling an ITimeChangeListener, or posting an EventBus event.
 * The public picker methods parse any initial text into a Calendar, then use pickDate, pickTime or
 * pickDateTime, which chains the date dialog into the time dialog. Each ends by handing a Calendar
 * to an OnPicked callback that formats it. Every dialog and popup is skipped silently, with no
 * callback, when the activity is null or finishing. The popup methods convert widths to pixels,
 * attach the listener and show the popup below the anchor.
 */
package com.quaridor.Doctor.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.entity.LoginPopupEntity;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.ui.Interface.IOnBedSelectListener;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.Interface.ITimeChangeListener;
import com.quaridor.Doctor.ui.dialog.popupWindow.BedListPopup;
import com.quaridor.Doctor.ui.dialog.popupWindow.LoginPopup;
import com.quaridor.Doctor.ui.dialog.popupWindow.MainOutsidePopup;
import com.quaridor.Doctor.ui.dialog.popupWindow.NomListPopup;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 对话框工具类：日期/时间选择和下拉列表弹窗
 * 时间格式：年月日 "yyyy-MM-dd"，时分 "HH:mm"，日期时间 "yyyy-MM-dd HH:mm:ss"（秒为 00）。
 * 写入 TextView 并带 type 的选择器选好后发出 Event.UpdateDate，订阅者据此读回 TextView 的内容。
 */
public class ZDialogTool {

    /**
     * These patterns are shared by parse and format, and both use the default locale.
     */
    private static final String YMD = "yyyy-MM-dd";
    private static final String HM = "HH:mm";
    private static final String YMD_HM = "yyyy-MM-dd HH:mm";
    /**
     * This full pattern always ends in ":00" for picked values, because pickTime zeroes the
     * seconds.
     */
    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 日期与时间都选好后回调
     */
    private interface OnPicked {
        /**
         * After pickDate alone the calendar sits at midnight of the chosen day; after pickTime its
         * seconds and milliseconds are zero.
         */
        void onPicked(Calendar calendar);
    }

    // region 日期、时间选择

    /**
     * 选年月日写入 textView（yyyy-MM-dd），isPost 为 true 时再发出 Event.UpdateDate(日期, 0)
     */
    public static void showTimeYMD(Activity activity, TextView textView, boolean isPost, String current) {
        showTimeYMD(activity, textView, isPost, 0, current);
    }

    /**
     * 选年月日写入 textView（yyyy-MM-dd），isPost 为 true 时再发出 Event.UpdateDate(日期, type)
     */
    public static void showTimeYMD(Activity activity, final TextView textView, final boolean isPost, final int type,
                                   String current) {
        // An empty or unparseable current value opens the dialog at today's date.
        pickDate(activity, parse(current, YMD), new OnPicked() {
            @Override
            public void onPicked(Calendar calendar) {
                String time = format(calendar, YMD);
                textView.setText(time);
                if (isPost) {
                    // The event carries the same text that was just written to textView.
                    EventBus.getDefault().post(new Event.UpdateDate(time, type));
                }
            }
        });
    }

    /**
     * 选年月日，回调 listener.onTimeChange("yyyy-MM-dd", type)
     */
    public static void showTimeYMD(Activity activity, final ITimeChangeListener listener, final int type) {
        // This overload always starts at today; it takes no initial value.
        pickDate(activity, Calendar.getInstance(), new OnPicked() {
            @Override
            public void onPicked(Calendar calendar) {
                listener.onTimeChange(format(calendar, YMD), type);
            }
        });
    }

    /**
     * 选时分写入 textView（HH:mm），初值取 textView 中的时间
     */
    public static void showTimeHm(Activity activity, final TextView textView) {
        // Parsing "08:30" with HH:mm puts that time on the epoch day, which does no harm because
        // only the hour and minute are read back.
        pickTime(activity, parse(textView.getText().toString(), HM), new OnPicked() {
            @Override
            public void onPicked(Calendar calendar) {
                textView.setText(format(calendar, HM));
            }
        });
    }

    /**
     * 选时分，回调 listener.onTimeChange("HH:mm", type)
     */
    public static void showTimeHm(Activity activity, final ITimeChangeListener listener, final int type) {
        pickTime(activity, Calendar.getInstance(), new OnPicked() {
            @Override
            public void onPicked(Calendar calendar) {
                listener.onTimeChange(format(calendar, HM), type);
            }
        });
    }

    /**
     * 先选日期再选时间，写入 textView（yyyy-MM-dd HH:mm:ss），初值取 textView 中的时间
     */
    public static void showTimePicker2(Activity activity, TextView textView) {
        showTimePicker2(activity, textView, false);
    }

    /**
     * dateOnly 为 true 时只选日期写入 yyyy-MM-dd，否则同 showTimePicker2(activity, textView)
     */
    public static void showTimePicker2(Activity activity, final TextView textView, boolean dateOnly) {
        // The same text seeds both branches; text that cannot be parsed starts the dialog at the
        // current time.
        String current = textView.getText().toString();
        if (dateOnly) {
            pickDate(activity, parse(current, YMD), new OnPicked() {
                @Override
                public void onPicked(Calendar calendar) {
                    textView.setText(format(calendar, YMD));
                }
            });
        } else {
            // Tries the pattern with seconds first, then the one without, so text written by
            // either showTimePicker2 or showTimePicker2YMDhm can seed the dialog.
            pickDateTime(activity, parse(current, YMD_HMS, YMD_HM), new OnPicked() {
                @Override
                public void onPicked(Calendar calendar) {
                    textView.setText(format(calendar, YMD_HMS));
                }
            });
        }
    }

    /**
     * 先选日期再选时间，回调 listener.onTimeChange("yyyy-MM-dd HH:mm:ss", type)，初值为当前时间
     */
    public static void showTimePicker2(Activity activity, ITimeChangeListener listener, int type) {
        // A null current makes parse return the current time.
        showTimePicker2(activity, listener, type, null);
    }

    /**
     * 同上，初值为 current（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd HH:mm）
     */
    public static void showTimePicker2(Activity activity, final ITimeChangeListener listener, final int type,
                                       String current) {
        pickDateTime(activity, parse(current, YMD_HMS, YMD_HM), new OnPicked() {
            @Override
            public void onPicked(Calendar calendar) {
                listener.onTimeChange(format(calendar, YMD_HMS), type);
            }
        });
    }

    /**
     * 先选日期再选时间，textView 显示到分钟（yyyy-MM-dd HH:mm），
     * 再发出 Event.UpdateDate("yyyy-MM-dd HH:mm:ss", type)
     */
    public static void showTimePicker2YMDhm(Activity activity, final TextView textView, final int type,
                                           String current) {
        pickDateTime(activity, parse(current, YMD_HMS, YMD_HM), new OnPicked() {
            @Override
            public void onPicked(Calendar calendar) {
                // The TextView stops at minutes while the event carries the full pattern; the
                // seconds are always 00.
                textView.setText(format(calendar, YMD_HM));
                EventBus.getDefault().post(new Event.UpdateDate(format(calendar, YMD_HMS), type));
            }
        });
    }

    private static void pickDate(Activity activity, final Calendar initial, final OnPicked onPicked) {
        if (!canShow(activity)) {
            return;
        }
        // The dialog opens at the year, month and day of initial; the time of day in initial is
        // not used here.
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // clear drops the current time of day, so the result is midnight of the chosen
                // day; the dialog's zero-based month passes straight into Calendar, which uses the
                // same convention.
                calendar.clear();
                calendar.set(year, month, dayOfMonth);
                onPicked.onPicked(calendar);
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static void pickTime(Activity activity, final Calendar initial, final OnPicked onPicked) {
        if (!canShow(activity)) {
            return;
        }
        // The true argument at the end selects 24-hour mode, matching the HH:mm output.
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Cloning keeps initial's date, so in pickDateTime the chosen date survives and
                // only the hour and minute are replaced, while initial itself stays unchanged.
                Calendar calendar = (Calendar) initial.clone();
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                onPicked.onPicked(calendar);
            }
        }, initial.get(Calendar.HOUR_OF_DAY), initial.get(Calendar.MINUTE), true).show();
    }

    private static void pickDateTime(final Activity activity, final Calendar initial, final OnPicked onPicked) {
        // The time dialog only opens after a date is confirmed; cancelling the date dialog ends
        // the flow with no callback.
        pickDate(activity, initial, new OnPicked() {
            @Override
            public void onPicked(Calendar date) {
                // The picked date is at midnight, so initial's hour and minute are copied in first
                // and become the time dialog's start values; for example, an initial time of 14:30
                // reopens at 14:30.
                date.set(Calendar.HOUR_OF_DAY, initial.get(Calendar.HOUR_OF_DAY));
                date.set(Calendar.MINUTE, initial.get(Calendar.MINUTE));
                pickTime(activity, date, onPicked);
            }
        });
    }

    private static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * 按顺序用各格式解析 text，都不成功时返回当前时间
     */
    private static Calendar parse(String text, String... patterns) {
        Calendar calendar = Calendar.getInstance();
        if (ZDataTool.isNullString(text)) {
            return calendar;
        }
        for (String pattern : patterns) {
            try {
                // A new formatter is made per pattern and call, so no SimpleDateFormat instance is
                // shared. DateFormat.parse(String) reads from the start and ignores trailing
                // characters, so a full date-time text still parses with the date-only pattern.
                Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim());
                calendar.setTime(date);
                return calendar;
            } catch (ParseException ignored) {
            }
        }
        return calendar;
    }

    private static String format(Calendar calendar, String pattern) {
        // Formats in the default time zone, the same one parse used.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    // endregion

    // region 下拉列表弹窗

    /**
     * 在 anchor 下方弹出单选列表，宽 widthDp；选中后回调 listener.onSelect(名称, id, type, 位置)
     */
    public static void showNomListPopup(Activity activity, View anchor, int widthDp, List<NomPopupEntity> list,
                                        IOnItemSelectListener listener, int type) {
        // ZUiUtils.dp2px converts the width; a position of -1 means no scrolling.
        showNomList(activity, anchor, ZUiUtils.dp2px(widthDp), list, listener, type, -1);
    }

    /**
     * 同上，并把第 position 项滚动到可见处
     */
    public static void showNomListPopup(Activity activity, View anchor, int widthDp, List<NomPopupEntity> list,
                                        IOnItemSelectListener listener, int type, int position) {
        showNomList(activity, anchor, ZUiUtils.dp2px(widthDp), list, listener, type, position);
    }

    /**
     * 同上，宽度与 anchor 相同
     */
    public static void showNomListPopup(Activity activity, View anchor, List<NomPopupEntity> list,
                                        IOnItemSelectListener listener, int type) {
        // The anchor's width is read at call time, which is 0 if the anchor has not been laid out
        // yet.
        showNomList(activity, anchor, anchor.getWidth(), list, listener, type, -1);
    }

    private static void showNomList(Activity activity, View anchor, int widthPx, List<NomPopupEntity> list,
                                    IOnItemSelectListener listener, int type, int position) {
        if (!canShow(activity) || anchor == null) {
            return;
        }
        NomListPopup popup = new NomListPopup(activity, list, type);
        popup.addOnItemSelectListener(listener);
        popup.setWidth(widthPx);
        // Offsets of 0, 0 place the popup directly under the anchor, aligned to its left edge.
        popup.showAsDropDown(anchor, 0, 0);
        // A position that is out of range, or a null list, only skips the scroll; the popup is
        // still shown.
        if (position >= 0 && list != null && position < list.size()) {
            popup.MoveToPosition(position);
        }
    }

    /**
     * 在 anchor 下方弹出床位列表，宽 widthDp；选中后回调 listener.onBedSelect(名称, id, 位置)
     */
    public static void showBedSelectPopup(Activity activity, View anchor, int widthDp, List<NomPopupEntity> list,
                                          IOnBedSelectListener listener) {
        if (!canShow(activity) || anchor == null) {
            return;
        }
        BedListPopup popup = new BedListPopup(activity, list);
        popup.addOnItemSelectListener(listener);
        popup.setWidth(ZUiUtils.dp2px(widthDp));
        popup.showAsDropDown(anchor, 0, 0);
    }

    /**
     * 在账号输入框下方弹出登录记录，宽 widthPx（像素），下移 yOff 像素
     */
    public static void showLoginPopup(Activity activity, View anchor, int widthPx, List<LoginPopupEntity> list,
                                      LoginPopup.OnItemSelectListener selectListener,
                                      LoginPopup.OnItemClearListener clearListener, int yOff) {
        if (!canShow(activity) || anchor == null) {
            return;
        }
        LoginPopup popup = new LoginPopup(activity, list);
        popup.addOnItemSelectListener(selectListener);
        popup.addOnItemClearListener(clearListener);
        // A widthPx that is not positive falls back to the anchor's width.
        popup.setWidth(widthPx > 0 ? widthPx : anchor.getWidth());
        // Unlike the other popups, this one takes its vertical offset from the caller.
        popup.showAsDropDown(anchor, 0, yOff);
    }

    /**
     * 在头像下方弹出院内/院外切换，宽 widthDp
     */
    public static void showOutsidePopup(Activity activity, View anchor, int widthDp) {
        if (!canShow(activity) || anchor == null) {
            return;
        }
        MainOutsidePopup popup = new MainOutsidePopup(activity);
        popup.setWidth(ZUiUtils.dp2px(widthDp));
        popup.showAsDropDown(anchor, 0, 0);
    }

    // endregion
}
