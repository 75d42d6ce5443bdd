// Stand-in for MPAndroidChart 3.0.x: components.Legend (the colour key of the data sets drawn below the chart).
package com.github.mikephil.charting.components;

/**
 * The y offset stays at 5 dp here, while the library's Legend sets it to 3 dp.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendForm mShape = LegendForm.SQUARE;

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public LegendForm getForm() {
        return mShape;
    }
}
