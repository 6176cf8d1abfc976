/*
 * An Android screen that shows a workout plan's day logs on a month calendar, with a two-row
 * details list and a button for starting today's workout. The view model publishes a pair of day
 * logs and plan, and each emission refreshes several things in turn: the toolbar title, the day
 * names, the calendar dots, the missed flags (which are written back through the view model), the
 * progress bar and today's details. Picking a date on the calendar rebuilds the details for that
 * date through onCalendarDateChanged. Dates are compared by their yyyy-MM-dd text, so the time of
 * day never affects a match.
 */
package com.evreria.gymtrainer.nui

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.necer.calendar.MonthCalendar
import com.necer.entity.NDate
import com.necer.listener.OnCalendarChangedListener
import com.necer.painter.InnerPainter
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.db.entity.WorkoutDayLog
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.nui.adapter.CalendarAdapter
import com.evreria.gymtrainer.nui.entity.CalendarInfo
import com.evreria.gymtrainer.nui.entity.CalendarInfoType
import com.evreria.gymtrainer.nui.viewmodel.CalendarViewModel
import com.evreria.gymtrainer.nui.widget.TitleTextView
import com.evreria.gymtrainer.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CalendarActivity : AppCompatActivity(), OnCalendarChangedListener {
    companion object {
        private const val TAG = "CalendarActivity"
    }

    lateinit var viewModel: CalendarViewModel

    var painter: InnerPainter? = null

    lateinit var calendarAdapter: CalendarAdapter

    /**
     * Stays empty until initData matches a known program value.
     */
    private var dayNames: Array<String> = emptyArray()

    /**
     * Set in onCreate; its yyyy-MM-dd output serves as the day key for every date comparison here.
     */
    var dateFormatForCalendar: SimpleDateFormat? = null

    /**
     * Replaced by the first element of each view model emission.
     */
    var dayLogsList: List<WorkoutDayLog>? = emptyList()

    /**
     * Today's day key, computed once in onCreate.
     */
    var todayDateString: String = ""
    /**
     * The plan's program value, passed on to StartWorkoutActivity and used to pick the day-name
     * array.
     */
    var program: String? = ""

    /**
     * Views are looked up on first access, which comes after setContentView in onCreate.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val calendar by lazy { findViewById<MonthCalendar>(R.id.calendar) }
    private val calendarInfoList by lazy { findViewById<RecyclerView>(R.id.calendarInfoList) }
    private val calendarStartBtn by lazy { findViewById<Button>(R.id.calendarStartBtn) }
    private val calFragmentPrev by lazy { findViewById<View>(R.id.calFragmentPrev) }
    private val calFragmentNext by lazy { findViewById<View>(R.id.calFragmentNext) }
    private val calendarHeaderText by lazy { findViewById<TextView>(R.id.calendarHeaderText) }
    private val calendarProgressbar by lazy { findViewById<ProgressBar>(R.id.calendarProgressbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)

        viewModel = CalendarViewModel(this)

        toolbar.setNavigationIcon(R.drawable.ic_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        dateFormatForCalendar = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The cast expects the calendar's painter to be an InnerPainter, whose setPointList marks
        // the log dates.
        painter = calendar.calendarPainter as InnerPainter
        todayDateString = dateFormatForCalendar!!.format(Date(System.currentTimeMillis()))

        calendarAdapter = CalendarAdapter()
        calendarInfoList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        calendarInfoList.adapter = calendarAdapter
        calendarStartBtn.setOnClickListener {
            // Passes the log dated today, or a null extra when no log has today's key.
            if (dayLogsList?.isNotEmpty()!!) {
                startActivity(
                    Intent(this, StartWorkoutActivity::class.java)
                        .putExtra(
                            WorkoutDayLog.WORKOUT_DAY_LOG,
                            dayLogsList?.find { dateFormatForCalendar!!.format(it.date) == todayDateString })
                        .putExtra(Utils.PROGRAM, program)
                )
            } else {
                Toast.makeText(this, "Your plan is not created", Toast.LENGTH_LONG).show()
            }
        }
        // Date changes on the calendar now drive the header text and the details list.
        calendar.setOnCalendarChangedListener(this)
        calFragmentPrev.setOnClickListener {
            calendar.toLastPager()
        }
        calFragmentNext.setOnClickListener {
            calendar.toNextPager()
        }

        // Observation starts here, before onResume asks the view model for plans.
        observeDayLogs()
    }

    override fun onResume() {
        super.onResume()
        // Plans are reloaded every time the screen returns to the foreground, so changes made in
        // StartWorkoutActivity show up.
        viewModel.getPlans()
    }

    override fun onCalendarDateChanged(date: NDate?, isClick: Boolean) {
        // The header shows month and year, for example "March 2024".
        calendarHeaderText.text = setCalendarHeaderString(date)
        Log.d(TAG, "date " + date)
        Log.d(TAG, "isClick " + isClick)
        setData(date?.localDate?.toDate())
    }

    override fun onCalendarStateChanged(isMonthSate: Boolean) {
    }

    private fun setData(date: Date?) {
        // By default the row shows the full date, such as "March 05, 2024". For today it is
        // replaced by the today string.
        var header = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(date)

        if (isToday(date)) {
            header = getString(R.string.today)
            // Starting a workout is offered only for today, and only when it is a day of the plan
            // that is neither completed nor a rest day.
            if (getCalendarInfoType(date) !in listOf(CalendarInfoType.COMPLETED, CalendarInfoType.NOT_TRAINING) && !checkDayIsRest(date)) {
                calendarStartBtn.visibility = View.VISIBLE
            } else {
                calendarStartBtn.visibility = View.GONE
            }
        } else {
            calendarStartBtn.visibility = View.GONE
        }

        // The first row holds the selected date. The second holds that day's name from the program
        // and its status.
        val list = listOf(
            CalendarInfo(header, CalendarInfoType.SELECTED_DATE),
            CalendarInfo(getTrainingDayName(date),
                getCalendarInfoType(date))
        )

        calendarAdapter.list = list
        calendarAdapter.notifyDataSetChanged()
    }

    /**
     * Checks run in a fixed order, so a completed log wins over a missed one. A date without a log
     * is NOT_TRAINING, and any other log is CURRENT.
     */
    private fun getCalendarInfoType(date: Date?): CalendarInfoType {
        val log: WorkoutDayLog? = dayLogsList?.find { isSameDates(it.date, date) }
        return if (log != null && log.completed) {
            CalendarInfoType.COMPLETED
        } else if (log != null && log.missed) {
            CalendarInfoType.MISSED
        } else if (log == null) {
            CalendarInfoType.NOT_TRAINING
        } else {
            CalendarInfoType.CURRENT
        }
    }

    private fun getTrainingDayName(date: Date?): String {
        val log: WorkoutDayLog? = dayLogsList?.find { isSameDates(it.date, date) }
        // Maps the workout day onto a 7-day week to index the program's day names, e.g. workoutDay
        // 9 gives dayNames[2].
        val programPosition = log?.workoutDay?.rem(7)

        return if (programPosition != null) {
            dayNames[programPosition]
        } else {
            getString(R.string.msg_not_training_day)
        }
    }

    private fun initData(program: String) {
        // Picks the string array of day names that belongs to the program value.
        val dayNamesResId = when (program) {
            Program.BULK.value -> R.array.bulk_workout
            Program.LEAN.value -> R.array.lean_workout
            Program.STRENGTH.value -> R.array.strength_workout
            Program.FITNESS.value -> R.array.fitness_workout
            Program.BODY_WEIGHT.value -> R.array.bodyweight_workout
            Program.WEIGHT_LOSS.value -> R.array.weight_loss_workout
            else -> null
        }

        dayNamesResId?.let {
            dayNames = resources.getStringArray(it)
        }
    }

    private fun observeDayLogs() {
        viewModel.dayLogsData.observe(this, Observer {
            // The pair carries the day logs first and the plan second.
            dayLogsList = it?.first
            val plan = it?.second
            val duration = plan?.duration
            program = plan?.program

            val title = findViewById<TitleTextView>(R.id.toolbar_title)
            title.isSelected = true
            val programRes = Program.parse(program ?: "")?.stringResId
            // The title reads as the program's name followed by the duration in brackets, for
            // example "(8)" for a duration of 8.
            programRes?.let { title.text = String.format("%s (%s)", getString(it), duration) }
            // An unknown or missing program matches no array, so the previous title and day names
            // stay in place.
            initData(program ?: "")
            // This order matters. initData must run before setMissedPrevDaylogs and setData,
            // because both detect rest days from the day names.
            setCalendarPoints()
            setMissedPrevDaylogs()
            setProgress()
            // Today's details are shown after every data change, whatever date was selected
            // before.
            setData(Date())
        })
    }

    private fun setProgress() {
        val completedDays: List<WorkoutDayLog>? = dayLogsList?.filter {
            it.completed
        }
        // Percent of logs completed. For example, 3 completed of 12 gives 25. With no list, both
        // counts are 1, giving 100. With an empty list, 0/0 is NaN, and toInt turns that into 0.
        val completedDaysCount = completedDays?.size?.toFloat() ?: 1f
        val totalDaysCount = dayLogsList?.size?.toFloat() ?: 1f
        val percent = (completedDaysCount / totalDaysCount) * 100
        calendarProgressbar.progress = percent.toInt()
    }

    private fun  setCalendarPoints() {
        // Collects every log's day key for the painter to mark. notifyAllView then redraws the
        // calendar.
        val dayLogDateList = mutableListOf<String>()
        dayLogsList?.forEach { dayLog ->
            Log.d(TAG, "dayLog.date " + dateFormatForCalendar?.format(dayLog.date))
            dayLogDateList.add(dateFormatForCalendar?.format(dayLog.date)!!)
        }
        Log.d(TAG, "dayLogDateList " + dayLogDateList)
        Log.d(TAG, "painter " + painter)
        painter?.setPointList(dayLogDateList)
        calendar.notifyAllView()
    }

    // Days before today that are neither completed nor rest days are marked as missed
    private fun setMissedPrevDaylogs() {
        // The entries dated before today come first, as the list is ordered by date; when the plan
        // is over, that is every entry.
        val todayDatePosition = dayLogsList?.count {
            // Comparing strings works here because yyyy-MM-dd text sorts in date order.
            dateFormatForCalendar!!.format(it.date) < todayDateString
        }
        // For example, with 10 logs of which 4 are dated before today, only indices 0 to 3 can be
        // marked missed.
        dayLogsList?.forEachIndexed { index, dayLog ->
            if (index < (todayDatePosition ?: 0) && !dayLog.completed && !checkDayIsRest(
                    dayLog.date
                )) {
                dayLog.missed = true
            }
        }
        // The whole list is written back, including logs whose flags did not change.
        viewModel.insertDayLogs(dayLogsList)
    }

    private fun checkDayIsRest(date: Date?): Boolean {
        val dayName = getTrainingDayName(date)
        // Rest is decided by whether the day name contains "rest", ignoring case and surrounding
        // spaces. For a date with no log, the name is the not-training string.
        return dayName.trim().toLowerCase().contains("rest")
    }

    private fun setCalendarHeaderString(date: NDate?): String {
        return SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date?.localDate?.toDate())
    }

    private fun isToday(date: Date?): Boolean {
        // Compares only the day keys, so any time on the same calendar day counts as today.
        return dateFormatForCalendar?.format(Date()) == dateFormatForCalendar?.format(date)
    }

    private fun isSameDates(firstDate: Date?, secondDate: Date?): Boolean {
        // Two dates match when they fall on the same calendar day.
        return dateFormatForCalendar?.format(firstDate) == dateFormatForCalendar?.format(secondDate)
    }
}
