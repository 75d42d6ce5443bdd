/*
 * Carries the begin and end text for each of eight measurement periods plus the record id, all
 * fixed at construction and never read back, since the class has no getters.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 修改餐时时段（cof/checktime/setting/update 请求体），字段与 MealTimeEntity 相同，时间为界面上显示的文字。
 */
public class UpDateMealTimeParams {
    /**
     * Id of the stored time setting being replaced.
     */
    private String id;
    private String breakfastBeforeBegin;
    private String breakfastBeforeEnd;
    private String breakfastAfterBegin;
    private String breakfastAfterEnd;
    private String lunchBeforeBegin;
    private String lunchBeforeEnd;
    private String lunchAfterBegin;
    private String lunchAfterEnd;
    private String dinnerBeforeBegin;
    private String dinnerBeforeEnd;
    private String dinnerAfterBegin;
    private String dinnerAfterEnd;
    /**
     * Midnight is declared before sleep before here, and the constructor follows the same order,
     * the reverse of EarlyWarningInsideParams.
     */
    private String midNightBegin;
    private String midNightEnd;
    private String sleepBeforeBegin;
    private String sleepBeforeEnd;

    /**
     * All seventeen arguments are Strings taken by position, so a swapped pair compiles silently;
     * per period the order is begin then end, going breakfast, lunch and dinner (before then after
     * each), then midnight, then sleep before.
     */
    public UpDateMealTimeParams(String id, String breakfastBeforeBegin, String breakfastBeforeEnd, String breakfastAfterBegin, String breakfastAfterEnd, String lunchBeforeBegin, String lunchBeforeEnd, String lunchAfterBegin, String lunchAfterEnd, String dinnerBeforeBegin, String dinnerBeforeEnd, String dinnerAfterBegin, String dinnerAfterEnd, String midNightBegin, String midNightEnd, String sleepBeforeBegin, String sleepBeforeEnd) {
        this.id = id;
        this.breakfastBeforeBegin = breakfastBeforeBegin;
        this.breakfastBeforeEnd = breakfastBeforeEnd;
        this.breakfastAfterBegin = breakfastAfterBegin;
        this.breakfastAfterEnd = breakfastAfterEnd;
        this.lunchBeforeBegin = lunchBeforeBegin;
        this.lunchBeforeEnd = lunchBeforeEnd;
        this.lunchAfterBegin = lunchAfterBegin;
        this.lunchAfterEnd = lunchAfterEnd;
        this.dinnerBeforeBegin = dinnerBeforeBegin;
        this.dinnerBeforeEnd = dinnerBeforeEnd;
        this.dinnerAfterBegin = dinnerAfterBegin;
        this.dinnerAfterEnd = dinnerAfterEnd;
        this.midNightBegin = midNightBegin;
        this.midNightEnd = midNightEnd;
        this.sleepBeforeBegin = sleepBeforeBegin;
        this.sleepBeforeEnd = sleepBeforeEnd;
    }
}
