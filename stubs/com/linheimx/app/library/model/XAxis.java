// Stand-in for LChart (com.linheimx.app.library): model.XAxis (the bottom axis).
package com.linheimx.app.library.model;

public class XAxis extends Axis {
}
