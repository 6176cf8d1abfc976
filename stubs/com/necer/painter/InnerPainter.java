// Stand-in for NCalendar (com.necer), which no package registry serves: the members that this
// app calls.
package com.necer.painter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Knows which dates carry a point; the dates are "yyyy-MM-dd" texts. */
public class InnerPainter {
    private final Set<String> points = new HashSet<>();

    public void setPointList(List<String> pointList) {
        points.clear();
        points.addAll(pointList);
    }

    public boolean hasPoint(String date) {
        return points.contains(date);
    }
}
