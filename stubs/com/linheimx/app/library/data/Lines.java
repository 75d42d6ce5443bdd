// Stand-in for LChart (com.linheimx.app.library): data.Lines (the lines of a chart).
package com.linheimx.app.library.data;

import java.util.ArrayList;
import java.util.List;

public class Lines {
    private final List<Line> mLines = new ArrayList<>();

    public void addLine(Line line) {
        mLines.add(line);
    }

    public List<Line> getLines() {
        return mLines;
    }
}
