/*
 * Starts a workout plan for the program named in the launching intent, chained through three
 * LiveData observers. The start button asks for plans, and an empty or null result builds and
 * inserts a WorkoutPlan. A non-empty day log list then has exercises inserted for that plan. A
 * SUCCESS status opens StartWorkoutActivity. The callbacks share newPlan, dayLogsList, program and
 * selectedDuration.
 */
package com.evreria.gymtrainer.nui

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.InputType
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.db.entity.WorkoutDayLog
import com.evreria.gymtrainer.db.entity.WorkoutPlan
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.model.TrainingDuration
import com.evreria.gymtrainer.nui.base.BaseActivity
import com.evreria.gymtrainer.nui.viewmodel.StartProgramViewModel
import com.evreria.gymtrainer.nui.widget.TitleTextView
import com.evreria.gymtrainer.utils.Utils

import java.util.Calendar

class StartProgramActivity : BaseActivity() {

    private lateinit var viewModel: StartProgramViewModel
    private var newPlan: WorkoutPlan? = null
    private var dayLogsList: List<WorkoutDayLog> = emptyList()
    private var program = ""

    /**
     * Index into durationValues, starting at 0 so the first TrainingDuration title is the default.
     */
    var selectedDuration = 0
    /**
     * Holds one title per TrainingDuration in declaration order, so an index here matches a dialog
     * item.
     */
    val durationValues = TrainingDuration.values().map { it.title }.toTypedArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_program)

        viewModel = StartProgramViewModel(this)

        // The raw program string is kept as is, stored in the new plan and forwarded to
        // StartWorkoutActivity.
        program = intent.getStringExtra(Utils.PROGRAM)

        // The title becomes "Start " plus the program's string, for example "Start X" for a string
        // "X". It is set only when parse returns non-null.
        Program.parse(program)?.let {
            findViewById<TitleTextView>(R.id.toolbar_title).text = String.format("Start %s", getString(it.stringResId))
        }
        Program.parse(program)?.let {
            findViewById<ImageView>(R.id.card_program_image).setImageResource(it.drawableId)
        }
        // The observers are registered here, before any click, so results triggered by the start
        // button reach them.
        observeDayLogs()
        observePlansData()
        observeInsertExercisesStatus()

        findViewById<EditText>(R.id.ed_duration).apply {
            // TYPE_NULL stops typing, so the value changes only through the duration dialog.
            inputType = InputType.TYPE_NULL
            setText(durationValues[selectedDuration])
        }
        findViewById<EditText>(R.id.ed_duration).setOnClickListener {
            showDurationDialog()
        }

        findViewById<Button>(R.id.btn_start).setOnClickListener {
            // Only queries plans; creating one continues in the plansData observer.
            viewModel.getPlans()
        }
    }

    private fun observePlansData() {
        viewModel.plansData.observe(this, Observer {
            // A non-empty list means a plan exists, so nothing is created. A null or empty list
            // leads to createNewPlan.
            if (it != null && it.size > 0) {
                Log.d("StartProgramActivity", "plans $it")
                Toast.makeText(this, "Already has a plan!", Toast.LENGTH_SHORT).show()
            } else {
                createNewPlan()
            }
        })
    }

    private fun createNewPlan() {
        val startDate = Calendar.getInstance().time
        // The plan stores the chosen duration's title, not its index.
        val title = durationValues[selectedDuration]
        newPlan = WorkoutPlan(
            completed = false, program = program, duration = title,
            startDate = startDate)
        Log.d("StartProgramActivity", "newPlan $newPlan")
        viewModel.insertPlan(newPlan!!)
    }

    private fun observeDayLogs() {
        viewModel.dayLogsData.observe(this, Observer {
            // A null list is stored as empty, so the SUCCESS handler can still search it.
            dayLogsList = it ?: emptyList()
            Log.d("StartProgramActivity", "dayLogs $it ___ dayLogs.count ${it?.size}")
            if (it != null && it.size > 0) {
                // newPlan is only set in createNewPlan, so this expects day logs to arrive after
                // a plan was built.
                viewModel.insertExercises(newPlan!!, it)
            } else {
                Toast.makeText(this, "Day logs list is empty!", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun observeInsertExercisesStatus() {
        viewModel.exercisesStatus.observe(this, Observer {
            // Only SUCCESS acts; every other status is ignored.
            when (it) {
                StartProgramViewModel.Status.SUCCESS -> {
                    val intent = Intent(this, StartWorkoutActivity::class.java).apply {
                        // first day that has not been completed yet
                        val firstDayLog = dayLogsList
                            .firstOrNull { !it.completed }
                        // This is null when the list is empty or every day is completed, and the
                        // extra is then null.
                        putExtra(WorkoutDayLog.WORKOUT_DAY_LOG, firstDayLog)
                        putExtra(Utils.PROGRAM, program)
                        putExtra(StartWorkoutActivity.EXTRA_KEY_NEW_PLAN, true)
                    }
                    startActivity(intent)
                }
                else -> {}
            }
        })
    }

    private fun updateDuration(index: Int) {
        // The index is stored so that reopening the dialog preselects it and createNewPlan uses
        // it.
        selectedDuration = index
        findViewById<EditText>(R.id.ed_duration).setText(durationValues[index])
    }

    private fun showDurationDialog() {
        val builder = AlertDialog.Builder(this)
        builder.apply {
            setTitle(getString(R.string.lbl_choose_training_duration))
            // The choice is applied on tap, before Okay is pressed.
            setSingleChoiceItems(durationValues, selectedDuration) { dialog, index ->
                updateDuration(index)
            }
            setPositiveButton("Okay") { dialog, id ->
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Supplies the adView layout as the banner container that BaseActivity requests.
     */
    override fun bannerContainer(): LinearLayout? {
        return findViewById(R.id.adView)
    }
}
