// Stand-in for NCalendar (com.necer), which no package registry serves: the members that this
// app calls.
package com.necer.listener;

import com.necer.entity.NDate;

public interface OnCalendarChangedListener {
    /** The shown date changed: isClick when the user tapped a day, false when paged or set up. */
    void onCalendarDateChanged(NDate date, boolean isClick);

    void onCalendarStateChanged(boolean isMonthSate);
}
