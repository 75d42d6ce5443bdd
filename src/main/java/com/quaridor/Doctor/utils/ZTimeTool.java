/*
 * Static helpers that turn epoch milliseconds, Date objects and date strings into one another,
 * measure the gap between two times, and find calendar dates around today such as yesterday, the
 * start and end of the week or month, and N days back. DEFAULT_SDF and dfYMD are shared instances
 * that use the device's default time zone, while several string helpers fix their own formats to
 * GMT+8, so the same input can give different results depending on the method. The last part sorts
 * a timestamp into one of eight time-of-day slots taken from ZDataTool.getBldTypeList, using
 * either numeric bounds or "HH:mm" bounds checked by betweenTime.
 */
package com.quaridor.Doctor.utils;

import android.util.Log;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 根据毫秒值操作时间工具类
 * 注意时区
 */

public class ZTimeTool {

    /**
     * Shared default format used by every overload that takes no SimpleDateFormat; it formats and
     * parses in the device's default time zone, not GMT+8.
     */
    public static final SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.getDefault());
    /**
     * Day-only format used by the "today-relative" date helpers below, also in the default zone.
     */
    private static SimpleDateFormat dfYMD=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 根据毫秒值、格式化字符串转成时间字符串
     * @param msec
     *          毫秒值
     * @param sdf
     *          格式化字符串
     * @return the string represent the time with given format.
     *
     * @see {@link DEFAULT_SDF}
     */

    public static String milliseconds2String(long msec) {
        return milliseconds2String(msec, DEFAULT_SDF);
    }

    public static String milliseconds2String(long msec, SimpleDateFormat sdf) {
        return sdf.format(new Date(msec));
    }
    public static String milliseconds2String(long msec,String format) {
        // A new formatter per call, pinned to GMT+8, so the result does not depend on the device
        // zone.
        SimpleDateFormat sdf=new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sdf.format(new Date(msec));
    }

    /**
     * 根据时间字符串获取毫秒值
     * @param timeStr
     *          时间字符串
     * @return
     *          the milliseconds represent the string.
     */
    public static long string2Milliseconds(String timeStr) {
        return string2Milliseconds(timeStr, DEFAULT_SDF);
    }

    public static long string2Milliseconds(String timeStr, SimpleDateFormat sdf) {
        try {
            // A ParseException is caught below and turned into -1, so callers cannot tell a
            // failure apart from the instant one millisecond before the epoch.
            return sdf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static Date string2Date(String timeStr) {
        return string2Date(timeStr, DEFAULT_SDF);
    }

    public static Date string2Date(String timeStr, SimpleDateFormat sdf) {
        // On a parse failure this becomes new Date(-1) rather than null.
        return new Date(string2Milliseconds(timeStr, sdf));
    }

    public static String date2String(Date date) {
        return date2String(date, DEFAULT_SDF);
    }

    public static String date2String(Date date, SimpleDateFormat sdf) {
        return sdf.format(date);
    }

    public static String stringFormat(String timeStr, SimpleDateFormat sdfBefore, SimpleDateFormat sdfAfter) {
        try {
            Date date = sdfBefore.parse(timeStr);
            return sdfAfter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An unparseable input yields an empty string, not null.
        return "";
    }

    public static String stringFormat(String timeStr, String formatBefore,String formatAfter) {
        try {
            Date date = new SimpleDateFormat(formatBefore).parse(timeStr);
            return new SimpleDateFormat(formatAfter).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static long date2Milliseconds(Date date) {
        return date.getTime();
    }

    public static Date milliseconds2Date(long msec) {
        return new Date(msec);
    }

    /**
     * Integer division truncates toward zero, e.g. 90000 ms in MIN gives 1 and 59999 ms gives 0; a
     * unit not listed in the switch gives -1.
     */
    private static long milliseconds2Unit(long msec, ZConstTool.TimeUnit timeUnit) {
        switch (timeUnit) {
            case MSEC: return msec / 1L;
            case SEC:  return msec / 1000L;
            case MIN:  return msec / 60000L;
            case HOUR: return msec / 3600000L;
            case DAY:  return msec / 86400000L;
        }

        return -1L;
    }

    public static  long getIntervalTime(String from,String to,ZConstTool.TimeUnit timeUnit){
        return getIntervalTime(from,to,timeUnit,DEFAULT_SDF);
    }
    public static  long getIntervalTime(String from,String to,ZConstTool.TimeUnit timeUnit,SimpleDateFormat sdf){
        // Order of from and to does not matter because the absolute value is taken; a -1 from a
        // failed parse still enters the subtraction.
        return Math.abs(milliseconds2Unit(string2Milliseconds(from, sdf)
                - string2Milliseconds(to, sdf), timeUnit));
    }
    public static  long getIntervalTime(Date from,Date to,ZConstTool.TimeUnit timeUnit){
        return Math.abs(milliseconds2Unit(date2Milliseconds(to)
                - date2Milliseconds(from), timeUnit));
    }
    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }
    public static String getCurTimeString() {
        return date2String(new Date());
    }
    public static String getCurTimeString(SimpleDateFormat sdf) {
        return date2String(new Date(),sdf);
    }
    public static Date getCurTimeDate() {
        return new Date();
    }
    /**
     * 时间差，不考虑时区问题
     */
    public static long getIntervalByNow(String from, ZConstTool.TimeUnit unit) {
        return getIntervalByNow(from, unit, DEFAULT_SDF);
    }
    public static long getIntervalByNow(String from, ZConstTool.TimeUnit unit, SimpleDateFormat sdf) {
        // Now is formatted with DEFAULT_SDF but both strings are then parsed with sdf, so the two
        // formats must agree for the parse to succeed.
        return getIntervalTime(getCurTimeString(), from, unit, sdf);
    }
    public static long getIntervalByNow(Date from, ZConstTool.TimeUnit unit) {
        return getIntervalTime(getCurTimeDate(), from, unit);
    }

    /**
     * 判断是否为闰年
     *
     *            闰年2月份为29天，非闰年为28天。
     * @return
     * true 为 闰年 ；false 为 非闰年
     */
    public static boolean isLeapYear(int year) {
        boolean isLeapyear = false;
        // Gregorian rule traced: 1900 is divisible by 4 but also by 100, so it fails the first two
        // steps, and 1900 % 400 is not 0, giving false; 2000 passes through the final % 400 check
        // and gives true.
        isLeapyear = year % 4 == 0;
        isLeapyear = isLeapyear && (year % 100 != 0);
        isLeapyear = isLeapyear || (year % 400 == 0);

        return isLeapyear;
    }


    public static String simpleDateFormat(String format, Date time) {
        // An empty or null format, as judged by ZDataTool.isNullString, falls back to the full
        // date-time pattern.
        if(ZDataTool.isNullString(format))format="yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sdf.format(time);
    }

    /**
     * 日期转化为Unix时间戳字符串
     * @param date
     * @return
     * 标准unix时间戳为10位的数字，精确到秒。而Date.getTime()得到的是13位，所以截取前10位。
     */
    public static String Date2Timestamp(Date date) {
        // Keeps the first ten digits of the millisecond value, e.g. 1700000000123 becomes
        // "1700000000", which equals dividing by 1000 while the value has thirteen digits.
        return String.valueOf(date.getTime()).substring(0, 10);
    }

    /**
     * java日期时间字符串转换成java.util.Date日期对象
     * @param format
     * @param time
     * @return
     * 备注: 同样的java日期时间字符串，设置不同的时区参数，对应的时间戳也不一样。
     *       简单来说，时区和时间戳成反比，时区越大即时差越小时间戳越小。
     */
    public static Date string2Date(String format, String time)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = null;
        try {
            // On failure date stays null and is returned as is; string2Timestamp checks for that
            // null.
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * java格式的日期时间字符串转换成Unix时间戳
     */
    public static String string2Timestamp(String format, String time)
    {
        // A parse failure leaves the date null and gives "", as stringFormat does.
        Date date = string2Date(format, time);
        return date == null ? "" : Date2Timestamp(date);
    }

    /**
     * 获取当前的时间并转为java时间格式的字符串
     */
    public static String getCurrentDateTime(String format)
    {
        Date date = new Date();
        return simpleDateFormat(format, date);
    }

    /**
     * 将Unix时间戳转为对应的java时间格式
     */
    public static String getDate(String timestamp, String format)
    {
        // Seconds are scaled to milliseconds with a long multiplier, e.g. "1700000000" becomes
        // 1700000000000.
        long timestampValue = ZDataTool.stringToInt(timestamp) * 1000L;
        Date date = new Date(timestampValue);
        return simpleDateFormat(format, date);
    }

    public static String getYestoryDate(String format)
    {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month and year boundaries, so on March 1 this gives the last
        // day of February.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date = calendar.getTime();
        return simpleDateFormat(format, date);
    }

    /**
     * 将long类型日期转化为 "mm:ss" 样式的分秒时间
     */
    public static String formatTime(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Because GMT+8 is a whole-hour offset, minutes and seconds match the duration taken
        // modulo one hour, e.g. 125000 ms gives "02:05" and so does 3725000 ms.
        return simpleDateFormat.format(time);
    }

    /**
     * 将String "mm:ss"类型时间转化为 毫秒
     */
    public static long formatSeconds(String time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long ret=0;
        try {
            // A parse failure leaves ret at 0, which is returned instead of throwing.
            ret=simpleDateFormat.parse(time).getTime();
            Log.d("时间戳", ""+ret);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取某一年月的天数
     * @param year
     * @param month
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // month is 1-based here and converted to Calendar's 0-based month.
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        // roll changes only the day field without carrying into the month, so day 1 wraps to the
        // month's last day; for year 2024 and month 2 this yields 29.
        a.roll(Calendar.DATE, -1);
        return a.get(Calendar.DATE);
    }

    /**
     * 获取指定日期是星期几（1为星期一，7为星期日）
     */
    public static int stringForWeek(String pTime)throws Exception {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            // Throws ParseException on bad input since this method declares Exception rather than
            // catching it.
            c.setTime(format.parse(pTime));
            // Calendar counts Sunday as 1 through Saturday as 7; Sunday is moved to 7 and the rest
            // shift down, so Monday (2) becomes 1.
            if (c.get(Calendar.DAY_OF_WEEK) == 1) {
                return 7;
            } else {
                return c.get(Calendar.DAY_OF_WEEK) - 1;
            }
    }

    public static int stringForWeek(String pTime, SimpleDateFormat simpleDateFormat)throws Exception{
        Calendar c = Calendar.getInstance();
        // Same weekday mapping as the overload above, but parsed with the caller's format.
        c.setTime(simpleDateFormat.parse(pTime));
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            return 7;
        } else {
            return  c.get(Calendar.DAY_OF_WEEK) - 1;
        }
    }

    public static String getWeek(String pTime){
        String Week=null;
        try{
             // Any failure, including a parse error, is caught and leaves Week null, so callers
             // must handle a null result.
             int week_int=stringForWeek(pTime);
            switch (week_int){
                case 1:Week=MainApplication.getInstance().getString(R.string.monday);break;
                case 2:Week=MainApplication.getInstance().getString(R.string.tuesday);break;
                case 3:Week=MainApplication.getInstance().getString(R.string.wednesday);break;
                case 4:Week=MainApplication.getInstance().getString(R.string.thursday);break;
                case 5:Week=MainApplication.getInstance().getString(R.string.friday);break;
                case 6:Week=MainApplication.getInstance().getString(R.string.saturday);break;
                case 7:Week=MainApplication.getInstance().getString(R.string.sunday);break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return Week;
    }

    /**
     * 获取本周第一天
     */
    public static String getFirstDayWeek(){
        Calendar cal = Calendar.getInstance();
        // Shifts to Monday of the same week, e.g. Wednesday (4) gives 2-4 = -2 days and Sunday
        // gives -6 days.
        cal.add(Calendar.DAY_OF_WEEK, (Calendar.MONDAY - cal.get(Calendar.DAY_OF_WEEK) - 7) % 7);
        return dfYMD.format(cal.getTime());
    }

    /**
     * 获取本周最后一天
     */
    public static String getLastDayByWeek(){
        Calendar cal = Calendar.getInstance();
        // Shifts by 8 minus the weekday modulo 7, e.g. Wednesday (4) moves 4 days ahead to Sunday
        // and Sunday stays put.
        cal.add(Calendar.DAY_OF_WEEK, (7 - cal.get(Calendar.DAY_OF_WEEK)+1) % 7);
        return dfYMD.format(cal.getTime());
    }

    /**
     * 获取本月第一天
     */
    public static String getFirstDayByMonth(){
        Calendar cal = Calendar.getInstance();
        // Adding zero months leaves the calendar unchanged; only the day-of-month set on the next
        // line has effect.
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return dfYMD.format(cal.getTime());
    }

    /**
     * 获取本月最后一天
     */
    public static String getLastDayByMonth(){
        Calendar cal = Calendar.getInstance();
        // The maximum depends on the current month and year, e.g. 30 in April and 29 in a leap
        // February.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dfYMD.format(cal.getTime());
    }

    /**
     * 获取指定年数之前的今天日期
     */
    public static String getYearByAge(int ageValue){
        Calendar cal = Calendar.getInstance();
        // If today is February 29 and the target year is not leap, Calendar.add pins the day to
        // February 28.
        cal.add(Calendar.YEAR, -1*ageValue);
        return dfYMD.format(cal.getTime());
    }

    /**
     * 比较两个字符串代表的时间大小
     */
    public static boolean compare(String s,String e) {
        boolean flag=false;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Only a strictly earlier s gives true; equal dates and unparseable strings both give
            // false.
            flag=df.parse(s).before(df.parse(e));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return flag;
    }


    public static boolean compareYMDHms(String s,String e) {
        boolean flag=false;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Nulls are swapped for empty strings so that they fail as a ParseException and give
        // false.
        if (s==null){s="";}
        if (e==null){e="";}
        try {
            flag=df.parse(s).before(df.parse(e));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return flag;
    }

    /**
     * 2天前
     */
    public static String getBefore3Day(){
        Calendar calendar = Calendar.getInstance();
        // The default lenient Calendar carries a day-of-year below 1 into the previous year, e.g.
        // January 1 (day 1) becomes day -1, which resolves to December 30.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR)-2);
        return dfYMD.format(calendar.getTime());
    }

    /**
     * 6天前
     */
    public static String getBefore7Day(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR)-6);
        return dfYMD.format(calendar.getTime());
    }

    /**
     * days-1天前
     */
    public static String getBeforeDays(int  days){
        Calendar calendar = Calendar.getInstance();
        // Today counts as one of the days, so days = 1 gives today and days = 7 gives six days
        // ago.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR)-days+1);
        return dfYMD.format(calendar.getTime());
    }


    public static NomListDialogEntity getBldType(String time, double[] timeArr){
        ArrayList<NomListDialogEntity> bldTypeList=ZDataTool.getBldTypeList();
        // The time of day is read as a decimal number, e.g. "07:30" gives 7.30 and "07:05" gives
        // 7.05; with two-digit minutes this keeps time order. An unparseable time makes
        // stringFormat return "", and Double.valueOf then throws NumberFormatException.
        double value=Double.valueOf(ZTimeTool.stringFormat(time, "yyyy-MM-dd HH:mm:ss", "HH.mm"));
        // timeArr holds seven (low, high] pairs in indexes 0 to 13, tested in order; a value
        // outside every pair falls through to slot 7, so the list needs at least eight entries.
        if (timeArr[0]<value&&value<=timeArr[1]) {
            return bldTypeList.get(0);
        } else if (timeArr[2]<value&&value<=timeArr[3]){
            return bldTypeList.get(1);
        }else if (timeArr[4]<value&&value<=timeArr[5]){
            return bldTypeList.get(2);
        }else if (timeArr[6]<value&&value<=timeArr[7]){
            return bldTypeList.get(3);
        }else if (timeArr[8]<value&&value<=timeArr[9]){
            return bldTypeList.get(4);
        }else if (timeArr[10]<value&&value<=timeArr[11]){
            return bldTypeList.get(5);
        }else if (timeArr[12]<value&&value<=timeArr[13]){
            return bldTypeList.get(6);
        }else {
            return bldTypeList.get(7);
        }
    }
    public static NomListDialogEntity getBldType(String  time, String[] customTimeArr) {
        if (customTimeArr == null) {
            // With no array passed, bounds saved under "fileKey"/"timeArr" through ZSPTool are
            // tried before the built-in defaults.
            customTimeArr = (String[]) ZSPTool.getObj("fileKey", "timeArr");
            if (customTimeArr == null) {
                // Eight "HH:mm" start/end pairs; the last pair runs past midnight, which
                // betweenTime treats as a wrapping interval.
                customTimeArr = new String[]{"05:00", "08:00",
                        "08:00", "10:00",
                        "10:00", "12:00",
                        "12:00", "15:00",
                        "15:00", "18:00",
                        "18:00", "20:00",
                        "20:00", "23:59", "23:59", "05:00"};
            }
        }
        ArrayList<NomListDialogEntity> bldTypeList = ZDataTool.getBldTypeList();
        String strTime = ZTimeTool.stringFormat(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        // Pairs are tried in order and the first match wins; since non-wrapping ranges include the
        // start but not the end, a shared boundary such as "08:00" goes to the later slot.
        if (ZTimeTool.betweenTime(strTime, customTimeArr[0], customTimeArr[1])) {
            return bldTypeList.get(0);
        } else if (ZTimeTool.betweenTime(strTime, customTimeArr[2], customTimeArr[3])) {
            return bldTypeList.get(1);
        } else if (ZTimeTool.betweenTime(strTime, customTimeArr[4], customTimeArr[5])) {
            return bldTypeList.get(2);
        } else if (ZTimeTool.betweenTime(strTime, customTimeArr[6], customTimeArr[7])) {
            return bldTypeList.get(3);
        } else if (ZTimeTool.betweenTime(strTime, customTimeArr[8], customTimeArr[9])) {
            return bldTypeList.get(4);
        } else if (ZTimeTool.betweenTime(strTime, customTimeArr[10], customTimeArr[11])) {
            return bldTypeList.get(5);
        } else if (ZTimeTool.betweenTime(strTime, customTimeArr[12], customTimeArr[13])) {
            return bldTypeList.get(6);
        } else if (ZTimeTool.betweenTime(strTime, customTimeArr[14], customTimeArr[15])) {
            return bldTypeList.get(7);
        }
        // Reached when no pair matches, so callers can get null here, unlike the numeric overload.
        return null;
    }
    /**
     * 判断 "HH:mm" 时间是否在区间内；结束早于开始时视为跨越午夜
     */
    public static boolean betweenTime(String nowTime,String startTime, String endTime){
        String[] arrStartTime=startTime.split(":");
        String[] arrEndTime=endTime.split(":");
        String[] arrNowTime=nowTime.split(":");
        // Each "HH:mm" is converted to minutes since midnight, e.g. "08:30" gives 510; a string
        // without a colon makes parseInt throw.
        long startTotal=Integer.parseInt(arrStartTime[0])*60+Integer.parseInt(arrStartTime[1]);
        long endTotal=Integer.parseInt(arrEndTime[0])*60+Integer.parseInt(arrEndTime[1]);
        int nowHour=Integer.parseInt(arrNowTime[0]);
        long nowTotal=nowHour*60+Integer.parseInt(arrNowTime[1]);
        // An end earlier than the start marks an interval crossing midnight; equal start and end
        // take the plain branch, which then never matches.
        if(endTotal<startTotal){
            // Hours 0 to 9 are treated as the after-midnight side, where now must not exceed end;
            // for 23:59 to 05:00 (1439 and 300), 02:00 (120) gives true.
            if(nowHour>=0&&nowHour<10){
                if(nowTotal<=startTotal&&nowTotal<=endTotal){
                    return true;
                }else {
                    return false;
                }
            }else {
                // Later hours are treated as the before-midnight side, where now must reach start;
                // 23:59 gives true and 12:00 (720) gives false.
                if(nowTotal>=startTotal&&nowTotal>=endTotal){
                    return true;
                }else {
                    return false;
                }
            }
        }else {
            // Plain interval: start is included and end is excluded, e.g. 08:00 to 10:00 matches
            // 08:00 but not 10:00.
            if(nowTotal>=startTotal&&nowTotal<endTotal){
                return true;
            }else {
                return false;
            }
        }
    }
}
