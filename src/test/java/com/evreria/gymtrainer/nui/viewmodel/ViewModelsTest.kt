/*
 * Robolectric tests of the view models over the repository. Each test starts from an empty
 * database, stores plans through storePlan and checks the effects through a DatabaseRepository.
 * They cover the chooser view model's log loading and deletes, and the main view model's plan
 * loading, which yields nothing once its store is cleared. They also cover the start-program view
 * model's find, update and delete of a plan, and the details view model saving a completed day
 * log.
 */
package com.evreria.gymtrainer.nui.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelStore
import com.evreria.gymtrainer.await
import com.evreria.gymtrainer.db.database.AppDatabase
import com.evreria.gymtrainer.db.repository.DatabaseRepository
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.model.TrainingDuration
import com.evreria.gymtrainer.storePlan
import com.evreria.gymtrainer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    /**
     * Getters, so each use builds a new DatabaseRepository on the application context.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val repo get() = DatabaseRepository(context)

    @Before
    fun freshDatabase() = AppDatabase.destroyDataBase()

    @Test
    fun chooserViewModelReadsLogsAndDeletesExercisesThenLogsThenReloadsPlans() {
        // The older plan starts at time zero; its logs must outlive every delete aimed at the
        // newer plan's logs.
        val (older, olderLogs) = storePlan(Program.BULK, TrainingDuration.ONE_WEEK, Date(0))
        val (plan, logs) = storePlan(Program.FITNESS, TrainingDuration.ONE_WEEK, Date())
        val viewModel = ChooserActivityViewModel(context)
        // Loads only the logs of the plan with this start date.
        viewModel.getDayLogs(plan.startDate)
        waitUntil { viewModel.dayLogsData.value == logs }
        // Just that plan's logs: no later load of every plan's logs replaces them.
        repo.getAllDayLogs()!!.await()
        assertEquals(logs, viewModel.dayLogsData.value)

        // The last day is a rest day: no exercise refers to it.
        viewModel.deleteDayLog(logs.last())
        // The logs left must be the older plan's, then the newer plan's without its last.
        waitUntil { repo.getAllDayLogs()!!.await() == olderLogs + logs.dropLast(1) }

        // After the delete, plansData becomes both plans paired with true, and no exercise or log
        // remains.
        viewModel.deleteAllExercises()
        waitUntil { viewModel.plansData.value == Pair(listOf(older, plan), true) }
        assertTrue(repo.getAllExercises().await().isEmpty())
        assertTrue(repo.getAllDayLogs()!!.await().isEmpty())

        viewModel.deletePlan(plan)
        // Deleting one plan leaves the older plan in place.
        waitUntil { repo.getPlans()!!.await() == listOf(older) }
        viewModel.deleteAllPlans()
        waitUntil { repo.getPlans()!!.await().isEmpty() }
    }

    @Test
    fun mainViewModelLoadsThePlansAndNothingOnceCleared() {
        val (plan, _) = storePlan(Program.STRENGTH, TrainingDuration.SIX_MONTH, Date())
        // Clearing the store that holds a view model, as its screen's end does, cancels its load.
        val store = ViewModelStore()
        // A factory lets the store own this view model, so store.clear() clears it.
        val cleared = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = MainViewModel(context) as T
        }).get(MainViewModel::class.java)
        cleared.getPlans()
        store.clear()
        // A second, uncleared view model proves the plan is there to load.
        val viewModel = MainViewModel(context)
        viewModel.getPlans()
        waitUntil { viewModel.plansData.value == listOf(plan) }
        // The cleared view model's load never delivers.
        assertNull(cleared.plansData.value)
    }

    @Test
    fun startProgramViewModelFindsUpdatesAndDeletesAPlan() {
        val (plan, _) = storePlan(Program.BULK, TrainingDuration.ONE_WEEK, Date())
        // Leaves the plan alone in the database.
        repo.deleteAllExercises().await()
        repo.deleteAllLogs().await()
        val viewModel = StartProgramViewModel(context)
        viewModel.getSomePlan(plan.startDate)
        waitUntil { viewModel.planData.value == plan }

        viewModel.updatePlan(plan.copy(completed = true))
        // The update must replace the stored plan, not add a second one.
        waitUntil { repo.getPlans()!!.await() == listOf(plan.copy(completed = true)) }
        viewModel.deletePlan(plan)
        waitUntil { repo.getPlans()!!.await().isEmpty() }
    }

    @Test
    fun workoutDetailsViewModelSavesADoneDay() {
        val (_, logs) = storePlan(Program.BODY_WEIGHT, TrainingDuration.ONE_WEEK, Date())
        val viewModel = WorkoutDetailsViewModel(context)
        // Saving the first log as completed marks it done and leaves the second log undone.
        viewModel.insertSomeDayLog(listOf(logs[0].copy(completed = true))).await()
        assertEquals(listOf(true, false), repo.getAllDayLogs()!!.await().take(2).map { it.completed })
    }
}
