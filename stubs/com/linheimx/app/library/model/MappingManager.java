// Stand-in for LChart (com.linheimx.app.library): model.MappingManager (settings of the value-to-pixel mapping; the
// "fat" margin settings are kept, the stand-in maps the viewport straight onto the content area).
package com.linheimx.app.library.model;

public class MappingManager {
    private boolean current2Fat = true;
    private float fatFactor = 1f;

    public void setCurrent2Fat(boolean current2Fat) {
        this.current2Fat = current2Fat;
    }

    public void setFatFactor(float fatFactor) {
        this.fatFactor = fatFactor;
    }
}
