/*
 * Loads the exercises for one date and publishes them in exercisesData. getSomeDayExercises
 * subscribes to the repository query, logs each exercise with its id, then posts the whole list;
 * errors are only logged. The subscription is kept in compositeDisposable and disposed in
 * onCleared.
 */
package com.evreria.gymtrainer.nui.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.util.Log
import com.evreria.gymtrainer.db.entity.WorkoutExercise
import com.evreria.gymtrainer.db.repository.DatabaseRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Date

class StartWorkoutViewModel(val context: Context) : ViewModel() {
    private val repo = DatabaseRepository(context)
    private val compositeDisposable = CompositeDisposable()
    val exercisesData = MutableLiveData<List<WorkoutExercise>>()

    fun getSomeDayExercises(date: Date) {
        Log.d(TAG, "getSomeDayExercises")
        repo.getSomeDayExercises(date)
                .subscribe({
                    // An empty list skips the per-item logging but is still posted, so observers
                    // see the empty result.
                    for (ex in it)
                        Log.d(TAG, "getSomeDayExercises exercise $ex ___ id ${ex.id}")
                    exercisesData.postValue(it)
                }, {
                    Log.e(TAG, "getSomeDayExercises ${it.message}")
                }).addTo(compositeDisposable)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    companion object {
        private const val TAG = "StartWorkoutViewModel"
    }
}
