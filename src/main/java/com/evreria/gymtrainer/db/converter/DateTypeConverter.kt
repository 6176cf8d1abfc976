/*
 * Converts Dates to and from epoch-millisecond Longs so Room can store them; null passes through
 * unchanged both ways.
 */
package com.evreria.gymtrainer.db.converter

import android.arch.persistence.room.TypeConverter

import java.util.Date

class DateTypeConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value == null) null else Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return if (date != null) date.time else null
    }

}
