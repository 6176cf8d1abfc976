/*
 * Loads the stored workout plans for the main screen: getPlans subscribes to the repository query
 * and posts each result list into plansData, which observers read. The subscription is held in
 * compositeDisposable until onCleared disposes it, so no result is posted after the ViewModel is
 * cleared.
 */
package com.evreria.gymtrainer.nui.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.util.Log
import com.evreria.gymtrainer.db.entity.WorkoutPlan
import com.evreria.gymtrainer.db.repository.DatabaseRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class MainViewModel(val context: Context) : ViewModel() {
    private val repo = DatabaseRepository(context)
    private val compositeDisposable = CompositeDisposable()
    val plansData = MutableLiveData<List<WorkoutPlan>>()

    fun getPlans() {
        Log.d(TAG, "getPlans")
        // The !! throws a NullPointerException at once if the repository returns null, before any
        // subscription is made.
        val plans = repo.getPlans()!!
        plans.subscribe({
            Log.d(TAG, "getPlans plans list $it")
            plansData.postValue(it)
        }, {
            Log.e(TAG, "getPlans ${it.message}")
        }).addTo(compositeDisposable)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    companion object {
        private const val TAG = "MainViewModel"
    }
}
