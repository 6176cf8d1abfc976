/*
 * Runs database actions on workout plans, day logs and exercises through a repository for a
 * chooser screen. Read results go out as LiveData. Deletions only log whether they succeeded or
 * failed, apart from the delete-everything chain. deleteAllExercises calls deleteAllLogs on
 * success, and deleteAllLogs then calls getPlans(true). So one call clears exercises, then logs,
 * then reloads plans, and each step runs only after the previous one succeeds. All subscriptions
 * share one CompositeDisposable, which onCleared disposes.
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
import java.util.Date

class ChooserActivityViewModel(val context: Context): ViewModel() {

    companion object {
        private const val TAG = "ChooserViewModel"
    }

    enum class Status {
        SUCCESS,
        ERROR
    }

    private val repo = DatabaseRepository(context)
    private val compositeDisposable = CompositeDisposable()
    /**
     * Both getDayLogs and getAllDayLogs post here, so it holds whichever result arrived last.
     */
    val dayLogsData = MutableLiveData<List<WorkoutDayLog>>()
    /**
     * The Boolean is the isDelete argument of getPlans, so observers can tell a reload after
     * deletion (true) from an ordinary load (false).
     */
    val plansData = MutableLiveData<Pair<List<WorkoutPlan>, Boolean>>()

    val getDayLogsState = MutableLiveData<Status>()

    val getPlansState = MutableLiveData<Status>()

    val deleteDayLogsState = MutableLiveData<Status>()
    val deletePlanState = MutableLiveData<Status>()

    fun deletePlan(plan: WorkoutPlan) {
        Log.d(TAG, "deletePlan plan $plan")
        // No LiveData is updated on success, so a caller that needs a fresh plan list must call
        // getPlans itself.
        repo.deletePlan(plan)
            .subscribe({
                Log.d(TAG, "deletePlan success")
            }, { t: Throwable ->
                Log.e(TAG, "deletePlan ${t.message}")
            })
            .addTo(compositeDisposable)
    }

    fun deleteAllPlans() {
        Log.d(TAG, "deleteAllPlans")
        repo.deleteAllPlans()
            .subscribe({
                Log.d(TAG, "deleteAllPlans success")
            }, { t: Throwable ->
                Log.e(TAG, "deleteAllPlans ${t.message}")
            })
            .addTo(compositeDisposable)
    }

    fun getDayLogs(planDate: Date?) {
        Log.d(TAG, "getDayLogs planDate $planDate")
        // planDate may be null and goes to the repository unchanged; the !! throws to the caller
        // if no stream comes back.
        repo.getDayLogs(planDate)!!
            .subscribe({ list ->
                Log.d(TAG, "getDayLogs list $list")
                dayLogsData.postValue(list)
            }, { t: Throwable -> Log.e(TAG, "getDayLogs ${t.message}") })
            .addTo(compositeDisposable)
    }

    fun getAllDayLogs() {
        Log.d(TAG, "getAllDayLogs")
        repo.getAllDayLogs()!!
            .subscribe({ list ->
                Log.d(TAG, "getAllDayLogs list $list")
                dayLogsData.postValue(list)
            }, { t: Throwable -> Log.e(TAG, "getAllDayLogs ${t.message}") })
            .addTo(compositeDisposable)
    }

    fun deleteDayLog(dayLog: WorkoutDayLog) {
        // Success does nothing, so observers of dayLogsData see the deleted log until a later
        // query posts again.
        repo.deleteLog(dayLog)
            .subscribe({

            },{
                t: Throwable -> Log.e(TAG, t.message)
            }).addTo(compositeDisposable)
    }

    fun deleteAllLogs() {
        Log.d(TAG, "deleteAllLogs")
        repo.deleteAllLogs()
            .subscribe({
                Log.d(TAG, "deleteAllLogs success")
                // Passing true marks the posted plan list as the result of a deletion.
                getPlans(true)
            }, {
                t: Throwable -> Log.e(TAG, "deleteAllLogs ${t.message}")
            }).addTo(compositeDisposable)
    }

    fun deleteAllExercises() {
        Log.d(TAG, "deleteAllExercises")
        repo.deleteAllExercises()
            .subscribe({
                Log.d(TAG, "deleteAllExercises success")
                // Logs are cleared only after exercises are deleted; if that deletion fails, the
                // chain stops and logs and plans stay untouched.
                deleteAllLogs()
            }, {
                t: Throwable -> Log.e(TAG, "deleteAllExercises ${t.message}")
            }).addTo(compositeDisposable)
    }

    fun getPlans(isDelete: Boolean) {
        Log.d(TAG, "getPlans isDelete $isDelete")
        repo.getPlans()!!
            .subscribe({ list ->
                Log.d(TAG, "getPlans list $list")
                // postValue delivers on the main thread, and if several posts arrive before
                // delivery, observers see only the last one.
                plansData.postValue(Pair(list, isDelete))
            }, {
                t: Throwable -> Log.e(TAG, t.message)
            }).addTo(compositeDisposable)
    }

    override fun onCleared() {
        // Disposal cancels any chained step still pending, so a cleared ViewModel never posts
        // plansData.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
