// Stand-in for MPAndroidChart 3.0.x: components.Description (the chart's description text; this code only switches it off).
package com.github.mikephil.charting.components;

/**
 * The body is empty, so this stub has no text or position, unlike the library's Description, which
 * holds a text and a position.
 */
public class Description extends ComponentBase {
}
