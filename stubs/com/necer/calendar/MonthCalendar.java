// Stand-in for NCalendar (com.necer), which no package registry serves: the members that this
// app calls.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

/**
 * A month grid, a row a week from Monday: each day shows its number, a point where the painter has
 * one, and the selected day highlighted. Tapping a day selects it; paging moves a month.
 */
public class MonthCalendar extends LinearLayout {
    private final InnerPainter painter = new InnerPainter();
    private OnCalendarChangedListener listener;
    private LocalDate selected = LocalDate.now();

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        notifyAllView();
    }

    public InnerPainter getCalendarPainter() {
        return painter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        select(selected, false);
    }

    public void toLastPager() {
        select(selected.minusMonths(1), false);
    }

    public void toNextPager() {
        select(selected.plusMonths(1), false);
    }

    /** Draws the month of the selected date again. */
    public void notifyAllView() {
        removeAllViews();
        LocalDate first = selected.withDayOfMonth(1);
        LocalDate day = first.minusDays(first.getDayOfWeek() - 1);
        while (day.getMonthOfYear() == first.getMonthOfYear() || day.isBefore(first)) {
            LinearLayout week = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                week.addView(dayView(day, day.getMonthOfYear() == first.getMonthOfYear()),
                        new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(week);
        }
    }

    private View dayView(final LocalDate date, boolean inMonth) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 12, 0, 12);
        if (!inMonth) {
            return view;
        }
        boolean point = painter.hasPoint(date.toString());
        view.setText(date.getDayOfMonth() + (point ? "\n\u2022" : "\n"));
        if (date.equals(selected)) {
            view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
            view.setTextColor(Color.WHITE);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(date, true);
            }
        });
        return view;
    }

    private void select(LocalDate date, boolean isClick) {
        selected = date;
        notifyAllView();
        if (listener != null) {
            listener.onCalendarDateChanged(new NDate(date), isClick);
        }
    }
}
