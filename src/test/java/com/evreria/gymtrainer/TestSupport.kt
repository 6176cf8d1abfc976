package com.evreria.gymtrainer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.evreria.gymtrainer.db.entity.WorkoutDayLog
import com.evreria.gymtrainer.db.entity.WorkoutPlan
import com.evreria.gymtrainer.db.repository.DatabaseRepository
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.model.TrainingDuration
import io.reactivex.Completable
import io.reactivex.Single
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Starts the screen as its caller does, with the extras set by [extras], and resumes it. */
inline fun <reified T : Activity> launch(extras: Intent.() -> Unit = {}): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), T::class.java).apply(extras)
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}

/** Runs the main looper until [condition] holds: Rx results reach it from the io threads. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Every view of type [T] under [view], in layout order. */
inline fun <reified T : View> viewsOf(view: View): List<T> = allViews(view).filterIsInstance<T>()

fun allViews(view: View): List<View> =
    listOf(view) + (if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList())

fun ListView.items(): List<String> = (0 until adapter.count).map { adapter.getItem(it).toString() }

/** Taps row [position] as a user would. */
fun ListView.tap(position: Int) {
    performItemClick(adapter.getView(position, null, this), position, position.toLong())
}

/** Runs the app's Completable and waits for it on the main looper, where it completes. */
fun Completable.await() {
    var done = false
    subscribe({ done = true }, { throw it })
    waitUntil { done }
}

fun <T : Any> Single<T>.await(): T {
    var result: T? = null
    subscribe({ result = it }, { throw it })
    waitUntil { result != null }
    return result!!
}

/** Stores a plan as StartProgramActivity does: the plan, its day logs, their exercises. */
fun storePlan(program: Program, duration: TrainingDuration, start: Date): Pair<WorkoutPlan, List<WorkoutDayLog>> {
    val repo = DatabaseRepository(RuntimeEnvironment.getApplication())
    val plan = WorkoutPlan(program = program.value, duration = duration.title, startDate = start)
    repo.insertPlan(plan).await()
    repo.insertDayLogs(plan).await()
    val logs = repo.getDayLogs(start)!!.await()
    repo.insertExercises(plan, logs).await()
    return plan to logs
}
