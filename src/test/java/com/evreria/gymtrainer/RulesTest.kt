/*
 * Checks two rules without any screen: the week count behind each training duration title, and
 * that the date and day-log-list converters carry values back unchanged and handle null.
 */
package com.evreria.gymtrainer

import com.evreria.gymtrainer.db.converter.DateTypeConverter
import com.evreria.gymtrainer.db.converter.WorkOutDayLogListConverter
import com.evreria.gymtrainer.db.entity.WorkoutDayLog
import com.evreria.gymtrainer.model.TrainingDuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

class RulesTest {

    @Test
    fun eachDurationCountsItsWeeksAndAnUnknownOneIsAWeek() {
        // The expected list follows the order of TrainingDuration.values(), so adding or
        // reordering a duration changes it.
        assertEquals(listOf(1, 2, 4, 12, 24), TrainingDuration.values().map { TrainingDuration.numberOfWeeks(it.title) })
        assertEquals(1, TrainingDuration.numberOfWeeks("2 Months"))
    }

    @Test
    fun convertersKeepValuesAndMapNulls() {
        val dates = DateTypeConverter()
        assertEquals(Date(1234), dates.fromTimestamp(dates.dateToTimestamp(Date(1234))))
        assertNull(dates.fromTimestamp(null))
        assertNull(dates.dateToTimestamp(null))

        val logs = WorkOutDayLogListConverter()
        val list = listOf(WorkoutDayLog(Date(5000), null, 3, true, false))
        assertEquals(list, logs.stringToDayLogList(logs.dayLogListToString(list)))
        assertEquals(emptyList<WorkoutDayLog>(), logs.stringToDayLogList(null))
        // A null list is written as the text "null", but reading null gives an empty list, so null
        // does not come back as null.
        assertEquals("null", logs.dayLogListToString(null))
    }
}
