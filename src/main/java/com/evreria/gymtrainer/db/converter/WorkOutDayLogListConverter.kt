/*
 * Stores a WorkoutDayLog list in Room as one JSON text column, through a shared Gson instance.
 */
package com.evreria.gymtrainer.db.converter

import android.arch.persistence.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evreria.gymtrainer.db.entity.WorkoutDayLog

import java.util.Collections

class WorkOutDayLogListConverter {

    var gson = Gson()

    @TypeConverter
    fun stringToDayLogList(data: String?): List<WorkoutDayLog>? {

        if (data == null) {
            // Null data reads back as an empty list.
            return Collections.emptyList()
        }

        // The anonymous subclass keeps the generic element type, so Gson builds WorkoutDayLog
        // objects.
        val listType = object : TypeToken<ArrayList<WorkoutDayLog>>() {

        }.type

        return gson.fromJson<List<WorkoutDayLog>>(data, listType)
    }

    @TypeConverter
    fun dayLogListToString(dayLogs: List<WorkoutDayLog>?): String? {
        return gson.toJson(dayLogs)
    }

}
