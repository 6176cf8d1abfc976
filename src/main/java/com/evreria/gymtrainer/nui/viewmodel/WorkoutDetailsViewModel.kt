/*
 * Passes the repository's Rx calls for one day's exercises and for inserting exercises and day
 * logs straight to the caller without subscribing to them. The caller must subscribe and dispose
 * of what it gets. repo and compositeDisposable are public, so a caller can add its subscriptions
 * to compositeDisposable and have onCleared dispose them.
 */
package com.evreria.gymtrainer.nui.viewmodel

import android.arch.lifecycle.ViewModel
import android.content.Context
import android.util.Log
import com.evreria.gymtrainer.db.entity.WorkoutDayLog
import com.evreria.gymtrainer.db.entity.WorkoutExercise
import com.evreria.gymtrainer.db.repository.DatabaseRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

class WorkoutDetailsViewModel(val context: Context) : ViewModel() {
    val repo = DatabaseRepository(context)
    val compositeDisposable = CompositeDisposable()

    fun getSomeDayExercises(date: Date): Single<List<WorkoutExercise>> {
        Log.d(TAG, "getSomeDayExercises")
        return repo.getSomeDayExercises(date)
    }

    fun insertSomeExercise(exercise: WorkoutExercise): Completable {
        return repo.insertSomeExercise(exercise)
    }

    fun insertSomeDayLog(dayLogs: List<WorkoutDayLog>): Completable {
        // Passes a list of day logs to insertDayLogs, whereas StartProgramViewModel passes a whole
        // plan.
        return repo.insertDayLogs(dayLogs)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    companion object {
        private const val TAG = "WorkoutDetailsViewModel"
    }
}
