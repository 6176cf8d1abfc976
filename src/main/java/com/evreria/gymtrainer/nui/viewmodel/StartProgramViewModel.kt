/*
 * Sets up a training program by writing a plan, its day logs and its exercises through
 * DatabaseRepository, and publishes query results in four LiveData fields. insertPlan starts a
 * chain in which each step runs only after the previous one succeeds: the plan is inserted, then
 * its day logs are inserted, then the day logs for the plan's startDate are read into dayLogsData.
 * A failure at any step is logged and stops the chain there. Every subscription is collected in
 * compositeDisposable, so onCleared cancels any that are still pending.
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

class StartProgramViewModel(val context: Context) : ViewModel() {
    private val repo = DatabaseRepository(context)
    private val compositeDisposable = CompositeDisposable()
    val dayLogsData = MutableLiveData<List<WorkoutDayLog>>()
    val plansData = MutableLiveData<List<WorkoutPlan>>()
    /**
     * Only insertExercises writes this, posting SUCCESS or FAILED, so it is the one write whose
     * outcome observers can see.
     */
    val exercisesStatus = MutableLiveData<Status>()
    val planData = MutableLiveData<WorkoutPlan>()

    fun insertPlan(plan: WorkoutPlan) {
        Log.d(TAG, "insertPlan plan $plan")
        repo.insertPlan(plan)
                .subscribe({
                    Log.d(TAG, "insertPlan startDate ${plan.startDate}")
                    insertAndGetDayLogs(plan)
                }, {
                    Log.e(TAG, "insertPlan ${it.message}")
                }).addTo(compositeDisposable)
    }

    fun insertAndGetDayLogs(plan: WorkoutPlan) {
        Log.d(TAG, "insertAndGetDayLogs plan $plan")
        repo.insertDayLogs(plan)
                .subscribe({
                    Log.d(TAG, "insertAndGetDayLogs success")
                    // Queries by plan.startDate rather than by the plan itself; a null startDate
                    // is passed through to the repository as is.
                    getDayLogs(plan.startDate)
                }, {
                    Log.e(TAG, "insertAndGetDayLogs ${it.message}")
                }).addTo(compositeDisposable)
    }

    fun insertExercises(plan: WorkoutPlan,
                        dayLogList: List<WorkoutDayLog>) {
        Log.d(TAG, "insertExercises plan $plan")
        Log.d(TAG, "insertExercises dayLogList $dayLogList")
        repo.insertExercises(plan, dayLogList)
                .subscribe({
                    // postValue hands the value to the main thread for observers, so this callback
                    // may run on any thread.
                    exercisesStatus.postValue(Status.SUCCESS)
                    Log.d(TAG, "insertExercises success")
                }, {
                    exercisesStatus.postValue(Status.FAILED)
                    Log.e(TAG, "insertExercises ${it.message}")
                }).addTo(compositeDisposable)
    }

    /**
     * Like the other calls, these run in the background and only log a failure.
     */
    fun updatePlan(plan: WorkoutPlan) {
        repo.updatePlan(plan).subscribe({}, { Log.e(TAG, "updatePlan ${it.message}") }).addTo(compositeDisposable)
    }

    fun deletePlan(plan: WorkoutPlan) {
        repo.deletePlan(plan).subscribe({}, { Log.e(TAG, "deletePlan ${it.message}") }).addTo(compositeDisposable)
    }

    fun getPlans() {
        Log.d(TAG, "getPlans")
        // As in getDayLogs, the !! throws at once if the repository returns null, so nothing is
        // subscribed and nothing is posted.
        val plans = repo.getPlans()!!
        plans.subscribe({
            Log.d(TAG, "getPlans plans list $it")
            plansData.postValue(it)
        }, {
            Log.e(TAG, "getPlans ${it.message}")
        }).addTo(compositeDisposable)
    }

    fun getSomePlan(date: Date?) {
        Log.d(TAG, "getSomePlan date $date")
        // date may be null and is passed on unchanged; the plan the repository finds is posted to
        // planData.
        repo.getSomePlan(date)
                .subscribe({
                    Log.d(TAG, "getSomePlan plan $it")
                    planData.postValue(it)
                }, {
                    Log.e(TAG, "getSomePlan ${it.message}")
                }).addTo(compositeDisposable)
    }

    fun getDayLogs(planDate: Date?) {
        Log.d(TAG, "getDayLogs planDate $planDate")
        val dayLogs = repo.getDayLogs(planDate)!!
        dayLogs.subscribe({
            Log.d(TAG, "getDayLogs list $it")
            dayLogsData.postValue(it)
        }, {
            Log.e(TAG, "getDayLogs ${it.message}")
        }).addTo(compositeDisposable)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    enum class Status {
        SUCCESS, FAILED
    }

    companion object {
        private const val TAG = "StartProgramViewModel"
    }
}
