/*
 * Wraps DAO calls for workout plans, day logs and exercises in RxJava Completables and Singles
 * that run on the io scheduler and deliver results on the Android main thread, so nothing touches
 * the database until a caller subscribes. The three DAOs are looked up from AppDatabase once, when
 * the repository is built. If a lookup yields null, every write through that DAO completes without
 * doing anything, and its list queries return an empty list. Day logs are generated from a plan's
 * program and duration, and exercises are generated from a list of day logs.
 */
package com.evreria.gymtrainer.db.repository

import android.content.Context
import android.util.Log

import com.evreria.gymtrainer.db.dao.WorkoutDayLogDao
import com.evreria.gymtrainer.db.dao.WorkoutExerciseDao
import com.evreria.gymtrainer.db.dao.WorkoutPlanDao
import com.evreria.gymtrainer.db.database.AppDatabase
import com.evreria.gymtrainer.db.entity.WorkoutDayLog
import com.evreria.gymtrainer.db.entity.WorkoutExercise
import com.evreria.gymtrainer.db.entity.WorkoutPlan
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.model.TrainingDuration
import com.evreria.gymtrainer.model.WorkoutDay

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

class DatabaseRepository(val context: Context) {

    /**
     * Each property calls getAppDataBase separately, and the nullable type makes a missing
     * database turn every later call on that DAO into a no-op rather than an error.
     */
    private val planDao: WorkoutPlanDao? = AppDatabase.getAppDataBase(context)?.workoutPlanDao()
    private val dayLogDao: WorkoutDayLogDao? = AppDatabase.getAppDataBase(context)?.workoutDayLogDao()
    private val exerciseDao: WorkoutExerciseDao? = AppDatabase.getAppDataBase(context)?.workoutExerciseDao()

    fun insertPlan(plan: WorkoutPlan) : Completable {
        return Completable.fromAction{
            planDao?.insert(plan)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The calendar starts at plan.startDate and moves forward one day per generated log,
     * continuing across weeks. For example, a 3-day program over 4 weeks yields 12 logs dated
     * startDate through startDate plus 11 days. A null startDate makes the !! throw, which fails
     * the Completable.
     */
    fun insertDayLogs(plan: WorkoutPlan) : Completable {
        return Completable.fromAction{
            val calendar = Calendar.getInstance()
            calendar.time = plan.startDate
            Log.d("DatabaseRepository","plan.startDate ${plan.startDate}")
            Log.d("DatabaseRepository","Program.parse(plan.program)?.days ${Program.parse(plan.program)?.days}")
            Log.d("DatabaseRepository","Program.parse(plan.program) ${Program.parse(plan.program)}")
            // One log per program day, each on the next calendar day, repeated for every week of the plan
            for (week in 1..TrainingDuration.numberOfWeeks(plan.duration)) {
                // The program string is parsed again for every week. If parsing yields null, that
                // week adds no logs.
                Program.parse(plan.program)?.days?.forEach{
                    Log.d("DatabaseRepository","workout day $it")
                    // The day is stored as its ordinal, which insertExercises turns back into a
                    // WorkoutDay through WorkoutDay.valueOf. The date is read before the calendar
                    // advances, so the first log lands on the start date itself.
                    val dayLog = WorkoutDayLog(calendar.time, plan.startDate!!, it.ordinal, false, false)
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                    Log.d("DatabaseRepository","log $dayLog")
                    dayLogDao?.insert(dayLog)
                }
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null list completes immediately with no inserts. Otherwise each log is inserted with its
     * own DAO call.
     */
    fun insertDayLogs(dayLogs: List<WorkoutDayLog>?) : Completable {
        return Completable.fromAction{
            dayLogs?.forEach {
                dayLogDao?.insert(it)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun insertSomeExercise(exercise: WorkoutExercise) : Completable {
        return Completable.fromAction{
            exerciseDao?.insert(exercise)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each log gets one exercise row per entry in its day's exercise set, carrying the plan's
     * program, the day number as text, the checked flag and the log's date. For example, 12 logs
     * with 5 exercises each give 60 rows. A log whose day number maps to no WorkoutDay is skipped.
     */
    fun insertExercises(plan: WorkoutPlan, dayLogList: List<WorkoutDayLog>) : Completable {
        return Completable.fromAction{
            for(workoutDayLog in dayLogList) {
                WorkoutDay.valueOf(workoutDayLog.workoutDay)?.exerciseSet?.forEach {
                    val exercise = WorkoutExercise(it.exercise.value, plan.program, workoutDayLog.workoutDay.toString(), it.exercise.checked, workoutDayLog.date)
                    exerciseDao?.insert(exercise)
                }
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updatePlan(plan: WorkoutPlan) : Completable {
        return Completable.fromAction{
            planDao?.update(plan)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deletePlan(plan: WorkoutPlan) : Completable {
        return Completable.fromAction{
            planDao?.delete(plan)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteAllPlans() : Completable {
        return Completable.fromAction{
            planDao?.deleteAll()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteLog(dayLog: WorkoutDayLog) : Completable {
        return Completable.fromAction{
            dayLogDao?.delete(dayLog)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteAllLogs() : Completable {
        return Completable.fromAction{
            dayLogDao?.deleteAll()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteAllExercises() : Completable {
        return Completable.fromAction{
            exerciseDao?.deleteAll()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Falls back to an empty list when the DAO is missing, so subscribers receive a value either
     * way.
     */
    fun getPlans() : Single<List<WorkoutPlan>>? {
        return Single.fromCallable{
            planDao?.getPlans() ?: emptyList()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the list queries, this supplies no fallback value, so the Single carries whatever the
     * DAO returns for that date.
     */
    fun getSomePlan(date: Date?) = Single.fromCallable { planDao?.getSomePlan(date) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun getDayLogs(planDate: Date?) : Single<List<WorkoutDayLog>>? {
        return Single.fromCallable{
            dayLogDao?.getLogsOfSomePlan(planDate) ?: emptyList()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllDayLogs() : Single<List<WorkoutDayLog>>? {
        return Single.fromCallable{
            dayLogDao?.getLogs() ?: emptyList()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllExercises() = Single.fromCallable { exerciseDao?.getExercises() ?: emptyList() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Falls back to an empty list like the other list queries, so a missing DAO reads as a day
     * with no exercises.
     */
    fun getSomeDayExercises(date: Date) = Single.fromCallable { exerciseDao?.getSomeDayExercises(date) ?: emptyList() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

}
