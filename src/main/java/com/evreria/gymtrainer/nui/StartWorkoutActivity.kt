/*
 * Shows one workout day's exercises and lets the user start or continue the first unfinished one.
 * onCreate reads the day log and program from the intent and registers an observer on the view
 * model's exercisesData. onResume asks the view model to load that day's exercises. Each result
 * re-derives the active and completed exercises, sets the button's label and visibility, and
 * rebuilds the list. The button opens WorkoutDetailsActivity for the active exercise.
 */
package com.evreria.gymtrainer.nui

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.db.entity.WorkoutDayLog
import com.evreria.gymtrainer.db.entity.WorkoutExercise
import com.evreria.gymtrainer.nui.base.BaseActivity
import com.evreria.gymtrainer.nui.viewmodel.StartWorkoutViewModel
import com.evreria.gymtrainer.nui.widget.TitleTextView
import com.evreria.gymtrainer.utils.Utils

import java.text.SimpleDateFormat

class StartWorkoutActivity : BaseActivity() {

    companion object {
        const val EXTRA_KEY_NEW_PLAN = "EXTRA_KEY_NEW_PLAN"
    }

    /**
     * Created in onCreate before anything reads it, so it is initialised by the time the observer
     * and onResume use it.
     */
    private lateinit var viewModel: StartWorkoutViewModel
    var dayLog: WorkoutDayLog? = null
    var program: String = ""
    var exercisesList = emptyList<WorkoutExercise>()
    /**
     * The first exercise whose completed flag is false; null when every exercise is done or the
     * list is empty.
     */
    var activeExercise: WorkoutExercise? = null
    /**
     * The first completed exercise; only its presence matters, as it separates a started workout
     * from a fresh one.
     */
    var completedExercise: WorkoutExercise? = null

    override fun bannerContainer() = findViewById<LinearLayout>(R.id.adView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_workout)
        viewModel = StartWorkoutViewModel(this)
        // Registered before onResume requests the first load, so that result reaches the observer.
        observeExercises()
        dayLog = intent.getSerializableExtra(WorkoutDayLog.WORKOUT_DAY_LOG) as? WorkoutDayLog
        program = intent.getStringExtra(Utils.PROGRAM)

        if (intent.getBooleanExtra(EXTRA_KEY_NEW_PLAN, false)) {
            alertNewPlanCreated()
        }
        Log.d("StartWorkoutActivity", "dayLog $dayLog")
        findViewById<TitleTextView>(R.id.toolbar_title).apply {
            text = getString(R.string.lbl_start_today_workout)
            isSelected = true
        }
        dayLog?.date?.let {
            // Formats as full weekday name, abbreviated month, unpadded day and four-digit year in
            // the default locale.
            val exerciseDateFormat = SimpleDateFormat("EEEE MMM d, yyyy")
            findViewById<TextView>(R.id.tv_exercise_title).text = exerciseDateFormat.format(it)
        }


        findViewById<Button>(R.id.btn_start).setOnClickListener {
            // A null active exercise means nothing is left to do, including when no exercises were
            // loaded, so a completion toast is shown instead.
            if (activeExercise != null) {
                Utils.goToActivityFromChooser(
                    this@StartWorkoutActivity,
                    WorkoutDetailsActivity::class.java,
                    activeExercise!!.destination,
                    program,
                    exercisesList.indexOf(activeExercise!!).toString(),
                    dayLog
                )
            } else {
                Toast.makeText(this@StartWorkoutActivity, "You successfully completed today's workout", Toast.LENGTH_LONG).show()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up exercises completed in the details screen after
        // returning. A day log without a date throws here, so callers must supply one.
        viewModel.getSomeDayExercises(dayLog?.date ?: throw NullPointerException())
    }

    private fun alertNewPlanCreated() {
        AlertDialog.Builder(this)
            .setTitle(R.string.lbl_plan_created_title)
            .setMessage(R.string.lbl_plan_created_message)
            .setPositiveButton(R.string.lbl_plan_created_ok, { dialogInterface, _ ->
                dialogInterface.dismiss()
            }).show()
    }

    private fun observeExercises() {
        viewModel.exercisesData.observe(this, Observer {
            exercisesList = it ?: emptyList()
            // For [A done, B not done, C not done], active is B and completed is A, which gives
            // the Continue state.
            activeExercise = exercisesList.firstOrNull { !it.completed }
            completedExercise = exercisesList.firstOrNull { it.completed }
            // Both present means the workout is part done; only completed means all done;
            // otherwise nothing is completed yet, which also covers an empty list.
            if (activeExercise != null && completedExercise != null) {
                // Started Workout need continue
                findViewById<Button>(R.id.btn_start).text = getString(R.string.lbl_continue)
                findViewById<Button>(R.id.btn_start).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_exercise_msg).visibility = View.GONE

            } else if (activeExercise == null && completedExercise != null) {
                // Complete Workout
                findViewById<Button>(R.id.btn_start).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tv_exercise_msg).visibility = View.VISIBLE

            } else {
                // Start Workout
                findViewById<Button>(R.id.btn_start).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_exercise_msg).visibility = View.GONE
                // For an empty list this still shows Start, but tapping it reaches the toast
                // because activeExercise is null.
                findViewById<Button>(R.id.btn_start).text = getString(R.string.lbl_start)
            }
            setupList(it ?: emptyList())
        })
    }

    private fun setupList(exercisesArrayList: List<WorkoutExercise>) {
        val exercisesRecyclerView = findViewById<RecyclerView>(R.id.recycler_exercises)
        // A fresh adapter is set on every emission rather than updating the old one, so the whole
        // list redraws.
        exercisesRecyclerView.adapter = ExercisesAdapter(exercisesArrayList)
        exercisesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Each resume reloads the list; one divider serves them all.
        if (exercisesRecyclerView.itemDecorationCount == 0)
            exercisesRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    /**
     * Inner so it can use the activity as the inflater context.
     */
    inner class ExercisesAdapter(val exerciseList: List<WorkoutExercise>) :
        RecyclerView.Adapter<ExercisesAdapter.ViewHolder>() {

        override fun getItemCount() = exerciseList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(this@StartWorkoutActivity).inflate(R.layout.exercise_item, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.lblTitle.text = exerciseList[position].destination
            // The checkbox only mirrors the stored completed flag; nothing here writes a change
            // back.
            holder.lblCheckBox.isChecked = exerciseList[position].completed
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val lblTitle: TextView = itemView.findViewById(R.id.tv_name)
            val lblCheckBox: CheckBox = itemView.findViewById(R.id.tv_checkbox)
        }

    }
}
