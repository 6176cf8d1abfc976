/*
 * Defines six weekly programs of seven days each (42 constants). Each day maps to two things: the
 * exercise titles shown for it, read from string-array resources, and its exercise set, taken from
 * Workout. Only workoutTitles needs a Context, because only it reads resources; exerciseSet is
 * resolved purely in code. Rest days pair an empty title array with Workout.REST's set. The
 * companion's Int lookup resolves days by ordinal, so reordering or inserting constants changes
 * which day an already stored number refers to.
 */
package com.evreria.gymtrainer.model

import android.content.Context

import com.evreria.gymtrainer.R

/**
 * Ordinals follow declaration order, seven per program: BULK_DAY_1 is 0, LEAN_DAY_1 is 7,
 * STRENGTH_DAY_1 is 14, and WEIGHT_LOSS_DAY_7 is 41. New constants are safest appended after the
 * last one, so existing ordinals stay the same.
 */
enum class WorkoutDay {
    BULK_DAY_1, BULK_DAY_2, BULK_DAY_3, BULK_DAY_4, BULK_DAY_5, BULK_DAY_6, BULK_DAY_7,
    LEAN_DAY_1, LEAN_DAY_2, LEAN_DAY_3, LEAN_DAY_4, LEAN_DAY_5, LEAN_DAY_6, LEAN_DAY_7,
    STRENGTH_DAY_1, STRENGTH_DAY_2, STRENGTH_DAY_3, STRENGTH_DAY_4, STRENGTH_DAY_5, STRENGTH_DAY_6, STRENGTH_DAY_7,
    FITNESS_DAY_1, FITNESS_DAY_2, FITNESS_DAY_3, FITNESS_DAY_4, FITNESS_DAY_5, FITNESS_DAY_6, FITNESS_DAY_7,
    BODY_WEIGHT_DAY_1, BODY_WEIGHT_DAY_2, BODY_WEIGHT_DAY_3, BODY_WEIGHT_DAY_4, BODY_WEIGHT_DAY_5, BODY_WEIGHT_DAY_6, BODY_WEIGHT_DAY_7,
    /**
     * The semicolon ends the constant list and is required before the enum can declare members.
     */
    WEIGHT_LOSS_DAY_1, WEIGHT_LOSS_DAY_2, WEIGHT_LOSS_DAY_3, WEIGHT_LOSS_DAY_4, WEIGHT_LOSS_DAY_5, WEIGHT_LOSS_DAY_6, WEIGHT_LOSS_DAY_7;

    /**
     * Every day that maps to Workout.REST in exerciseSet gets an empty array here, and every
     * day with exercises gets a resource array. Keep the two methods in step when moving a rest
     * day.
     */
    fun workoutTitles(context: Context): Array<String> {
        // The when has no else branch, so adding a constant fails to compile until both this
        // method and exerciseSet map it.
        return when (this) {
            BULK_DAY_1 -> context.resources.getStringArray(R.array.bulk_day_1)
            BULK_DAY_2 -> context.resources.getStringArray(R.array.bulk_day_2)
            BULK_DAY_3 -> context.resources.getStringArray(R.array.bulk_day_3)
            BULK_DAY_4 -> context.resources.getStringArray(R.array.bulk_day_4)
            BULK_DAY_5 -> context.resources.getStringArray(R.array.bulk_day_5)
            BULK_DAY_6 -> emptyArray()
            BULK_DAY_7 -> emptyArray()
            LEAN_DAY_1 -> context.resources.getStringArray(R.array.lean_day_1)
            LEAN_DAY_2 -> context.resources.getStringArray(R.array.lean_day_2)
            LEAN_DAY_3 -> context.resources.getStringArray(R.array.lean_day_3)
            LEAN_DAY_4 -> context.resources.getStringArray(R.array.lean_day_4)
            LEAN_DAY_5 -> context.resources.getStringArray(R.array.lean_day_5)
            LEAN_DAY_6 -> context.resources.getStringArray(R.array.lean_day_6)
            LEAN_DAY_7 -> emptyArray()
            STRENGTH_DAY_1 -> context.resources.getStringArray(R.array.strength_day_1)
            STRENGTH_DAY_2 -> emptyArray()
            STRENGTH_DAY_3 -> context.resources.getStringArray(R.array.strength_day_3)
            STRENGTH_DAY_4 -> context.resources.getStringArray(R.array.strength_day_4)
            STRENGTH_DAY_5 -> context.resources.getStringArray(R.array.strength_day_5)
            STRENGTH_DAY_6 -> emptyArray()
            STRENGTH_DAY_7 -> emptyArray()
            // FITNESS_DAY_1, FITNESS_DAY_5 and WEIGHT_LOSS_DAY_1, 3 and 6 all read
            // fit_day_1_5_full_body_workout, so editing that resource changes the titles on all
            // five days at once.
            FITNESS_DAY_1 -> context.resources.getStringArray(R.array.fit_day_1_5_full_body_workout)
            FITNESS_DAY_2 -> emptyArray()
            // fit_day_3_weight_day_2_5 is shared by FITNESS_DAY_3, WEIGHT_LOSS_DAY_2 and
            // WEIGHT_LOSS_DAY_5, matching their shared CARDIO_ABS_4 set in exerciseSet.
            FITNESS_DAY_3 -> context.resources.getStringArray(R.array.fit_day_3_weight_day_2_5)
            FITNESS_DAY_4 -> emptyArray()
            FITNESS_DAY_5 -> context.resources.getStringArray(R.array.fit_day_1_5_full_body_workout)
            FITNESS_DAY_6 -> emptyArray()
            FITNESS_DAY_7 -> emptyArray()
            BODY_WEIGHT_DAY_1 -> context.resources.getStringArray(R.array.body_day_1)
            BODY_WEIGHT_DAY_2 -> context.resources.getStringArray(R.array.body_day_2)
            BODY_WEIGHT_DAY_3 -> emptyArray()
            BODY_WEIGHT_DAY_4 -> context.resources.getStringArray(R.array.body_day_4)
            BODY_WEIGHT_DAY_5 -> context.resources.getStringArray(R.array.body_day_5)
            BODY_WEIGHT_DAY_6 -> context.resources.getStringArray(R.array.body_day_6)
            BODY_WEIGHT_DAY_7 -> emptyArray()
            // The weight-loss week reuses the fitness arrays but in a different pattern. Its rest
            // days fall on 4 and 7, not on 2, 4, 6 and 7 as in the fitness week.
            WEIGHT_LOSS_DAY_1 -> context.resources.getStringArray(R.array.fit_day_1_5_full_body_workout)
            WEIGHT_LOSS_DAY_2 -> context.resources.getStringArray(R.array.fit_day_3_weight_day_2_5)
            WEIGHT_LOSS_DAY_3 -> context.resources.getStringArray(R.array.fit_day_1_5_full_body_workout)
            WEIGHT_LOSS_DAY_4 -> emptyArray()
            WEIGHT_LOSS_DAY_5 -> context.resources.getStringArray(R.array.fit_day_3_weight_day_2_5)
            WEIGHT_LOSS_DAY_6 -> context.resources.getStringArray(R.array.fit_day_1_5_full_body_workout)
            WEIGHT_LOSS_DAY_7 -> emptyArray()
        }
    }

    /**
     * A computed getter with no backing field, so the when runs and Workout's getExerciseSet is
     * called again on every read. Callers that need the list repeatedly can hold on to it.
     */
    val exerciseSet: List<ExerciseSet> get() {
        return when (this) {
            // The entries here must stay aligned with workoutTitles. For example, a day moved to
            // Workout.REST here should return emptyArray() there, so titles and exercises do not
            // disagree.
            BULK_DAY_1 -> Workout.CHEST_TRICEPS.getExerciseSet()
            BULK_DAY_2 -> Workout.BACK_BICEPS.getExerciseSet()
            BULK_DAY_3 -> Workout.CARDIO_ABS.getExerciseSet()
            BULK_DAY_4 -> Workout.SHOULDER_TRAPS.getExerciseSet()
            BULK_DAY_5 -> Workout.LEGS.getExerciseSet()
            BULK_DAY_6 -> Workout.REST.getExerciseSet()
            BULK_DAY_7 -> Workout.REST.getExerciseSet()
            LEAN_DAY_1 -> Workout.CHEST_CARDIO.getExerciseSet()
            LEAN_DAY_2 -> Workout.BACK_BICEPS.getExerciseSet()
            LEAN_DAY_3 -> Workout.LEG_ABS.getExerciseSet()
            LEAN_DAY_4 -> Workout.SHOULDER_TRAPS.getExerciseSet()
            LEAN_DAY_5 -> Workout.TRICEP_ABS.getExerciseSet()
            LEAN_DAY_6 -> Workout.CARDIO_ABS.getExerciseSet()
            LEAN_DAY_7 -> Workout.REST.getExerciseSet()
            STRENGTH_DAY_1 -> Workout.STRENGTH_1.getExerciseSet()
            STRENGTH_DAY_2 -> Workout.REST.getExerciseSet()
            STRENGTH_DAY_3 -> Workout.STRENGTH_2.getExerciseSet()
            // STRENGTH_DAY_4 is the only strength day whose set is a cardio variant. Its titles
            // still come from the strength_day_4 array.
            STRENGTH_DAY_4 -> Workout.CARDIO_ABS_2.getExerciseSet()
            STRENGTH_DAY_5 -> Workout.STRENGTH_3.getExerciseSet()
            STRENGTH_DAY_6 -> Workout.REST.getExerciseSet()
            STRENGTH_DAY_7 -> Workout.REST.getExerciseSet()
            // FULL_BODY backs FITNESS_DAY_1 and 5 and WEIGHT_LOSS_DAY_1, 3 and 6, the same days
            // that share the full-body title array.
            FITNESS_DAY_1 -> Workout.FULL_BODY.getExerciseSet()
            FITNESS_DAY_2 -> Workout.REST.getExerciseSet()
            FITNESS_DAY_3 -> Workout.CARDIO_ABS_4.getExerciseSet()
            FITNESS_DAY_4 -> Workout.REST.getExerciseSet()
            FITNESS_DAY_5 -> Workout.FULL_BODY.getExerciseSet()
            FITNESS_DAY_6 -> Workout.REST.getExerciseSet()
            FITNESS_DAY_7 -> Workout.REST.getExerciseSet()
            BODY_WEIGHT_DAY_1 -> Workout.CHEST_TRICEPS_2.getExerciseSet()
            BODY_WEIGHT_DAY_2 -> Workout.BACK_BICEPS_2.getExerciseSet()
            BODY_WEIGHT_DAY_3 -> Workout.REST.getExerciseSet()
            BODY_WEIGHT_DAY_4 -> Workout.SHOULDER_TRAPS_2.getExerciseSet()
            BODY_WEIGHT_DAY_5 -> Workout.LEGS_2.getExerciseSet()
            BODY_WEIGHT_DAY_6 -> Workout.CARDIO_ABS_3.getExerciseSet()
            BODY_WEIGHT_DAY_7 -> Workout.REST.getExerciseSet()
            WEIGHT_LOSS_DAY_1 -> Workout.FULL_BODY.getExerciseSet()
            WEIGHT_LOSS_DAY_2 -> Workout.CARDIO_ABS_4.getExerciseSet()
            WEIGHT_LOSS_DAY_3 -> Workout.FULL_BODY.getExerciseSet()
            WEIGHT_LOSS_DAY_4 -> Workout.REST.getExerciseSet()
            WEIGHT_LOSS_DAY_5 -> Workout.CARDIO_ABS_4.getExerciseSet()
            WEIGHT_LOSS_DAY_6 -> Workout.FULL_BODY.getExerciseSet()
            WEIGHT_LOSS_DAY_7 -> Workout.REST.getExerciseSet()
        }
    }

    /**
     * The Int overload sits beside the compiler-generated valueOf(String). It scans a fresh
     * values() array linearly, so valueOf(7) returns LEAN_DAY_1, while valueOf(-1) and valueOf(42)
     * both return null rather than throwing.
     */
    companion object {
        /**
         * The day whose ordinal a day log stores; null when value is no ordinal.
         */
        fun valueOf(value: Int) = values().find { it.ordinal == value }
    }
}
