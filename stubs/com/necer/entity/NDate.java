// Stand-in for NCalendar (com.necer), which no package registry serves: the members that this
// app calls.
package com.necer.entity;

import org.joda.time.LocalDate;

/** A day of the calendar. */
public class NDate {
    public LocalDate localDate;

    public NDate(LocalDate localDate) {
        this.localDate = localDate;
    }
}
