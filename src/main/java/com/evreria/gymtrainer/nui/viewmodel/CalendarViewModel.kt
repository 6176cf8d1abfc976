/*
 * Loads the first workout plan and its day logs from the database repository and gives both to the
 * UI as a single LiveData pair. getPlans subscribes to the plan list and, if it is non-empty,
 * passes its first plan to getDayLogs. getDayLogs queries logs by that plan's start date and posts
 * the pair. Every subscription joins one CompositeDisposable, which onCleared disposes.
 */
package com.evreria.gymtrainer.nui.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.util.Log
import com.evreria.gymtrainer.db.entity.WorkoutDayLog
import com.evreria.gymtrainer.db.entity.WorkoutPlan
import com.evreria.gymtrainer.db.repository.DatabaseRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class CalendarViewModel(val context: Context): ViewModel() {
    companion object {
        private const val TAG = "CalendarViewModel"
    }

    val repo = DatabaseRepository(context)
    val compositeDisposable = CompositeDisposable()
    val dayLogsData = MutableLiveData<Pair<List<WorkoutDayLog>, WorkoutPlan>>()

    fun getPlans() {
        Log.d(TAG, "getPlans")
        // The !! throws NullPointerException to the caller, outside the error handler, if the
        // repository returns null instead of a stream.
        repo.getPlans()!!
            .subscribe({ list ->
                Log.d(TAG, "getPlans plans list $list")
                // An empty plan list posts nothing, so observers keep whatever value dayLogsData
                // already held.
                if (list.isNotEmpty()) {
                    getDayLogs(list.first())
                }
            },{ t: Throwable -> Log.e(TAG, "getPlans ${t.message}") })
            .addTo(compositeDisposable)
    }

    fun getDayLogs(plan: WorkoutPlan) {
        Log.d(TAG, "getDayLogs plan $plan")
        repo.getDayLogs(plan.startDate)!!
            .subscribe({ list ->
                Log.d(TAG, "getDayLogs list $list")
                // The plan travels with its logs so observers get both in one update; postValue
                // lets this run off the main thread.
                dayLogsData.postValue(Pair(list, plan))
            }, { t: Throwable -> Log.e(TAG, "getDayLogs ${t.message}") })
            .addTo(compositeDisposable)
    }

    fun insertDayLogs(dayLogs: List<WorkoutDayLog>?) {
        Log.d(TAG, "insertDayLogs dayLogs $dayLogs")
        repo.insertDayLogs(dayLogs)
            .subscribe({ }, { t: Throwable -> Log.e(TAG, "getDayLogs ${t.message}") })
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        // Disposing stops pending callbacks from posting into LiveData after the ViewModel is
        // gone.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
