/*
 * Lists the workout programs, each tied to a string key, a title resource, a card image and seven
 * WorkoutDay values. Screens resolve a stored key to a constant with parse, then read days for the
 * schedule and plans for each day's exercise titles, which need a Context because the titles come
 * from resources. Every property is a getter with a when over this, so nothing is cached and each
 * read builds its result again.
 */
package com.evreria.gymtrainer.model

import android.content.Context

import com.evreria.gymtrainer.R

/**
 * value is the key parse compares against, by exact, case-sensitive string equality; keys must
 * stay distinct or parse returns whichever matching constant is declared first.
 */
enum class Program(val value: String) {
    BULK("bulk_program"), LEAN("lean_program"),
    STRENGTH("strength_program"), FITNESS("fitness_program"),
    BODY_WEIGHT("bodyweight_program"), WEIGHT_LOSS("weightloss_program");

    val stringResId: Int get() {
        // The when is used as an expression, so the compiler demands a branch for every constant;
        // a new program fails to build until it is mapped here and in the other getters.
        return when (this) {
            BULK -> R.string.bulk_program
            LEAN -> R.string.lean_program
            STRENGTH -> R.string.strength_program
            FITNESS -> R.string.fitness_program
            // These two ids do not follow the lower-case naming of the other four titles, so they
            // cannot be built from value.
            BODY_WEIGHT -> R.string.BodyWeight_Program
            WEIGHT_LOSS -> R.string.Weight_Loss_Program
        }
    }

    val days: List<WorkoutDay> get() {
        return when (this) {
            // Each program has exactly seven days, listed from day 1 to day 7, so index 0 is day
            // 1; a fresh list is built on every read.
            BULK -> listOf(WorkoutDay.BULK_DAY_1, WorkoutDay.BULK_DAY_2,
                    WorkoutDay.BULK_DAY_3, WorkoutDay.BULK_DAY_4,
                    WorkoutDay.BULK_DAY_5, WorkoutDay.BULK_DAY_6,
                    WorkoutDay.BULK_DAY_7)
            LEAN -> listOf(WorkoutDay.LEAN_DAY_1, WorkoutDay.LEAN_DAY_2,
                    WorkoutDay.LEAN_DAY_3, WorkoutDay.LEAN_DAY_4,
                    WorkoutDay.LEAN_DAY_5, WorkoutDay.LEAN_DAY_6,
                    WorkoutDay.LEAN_DAY_7)
            STRENGTH -> listOf(WorkoutDay.STRENGTH_DAY_1, WorkoutDay.STRENGTH_DAY_2,
                    WorkoutDay.STRENGTH_DAY_3, WorkoutDay.STRENGTH_DAY_4,
                    WorkoutDay.STRENGTH_DAY_5, WorkoutDay.STRENGTH_DAY_6,
                    WorkoutDay.STRENGTH_DAY_7)
            FITNESS -> listOf(WorkoutDay.FITNESS_DAY_1, WorkoutDay.FITNESS_DAY_2,
                    WorkoutDay.FITNESS_DAY_3, WorkoutDay.FITNESS_DAY_4,
                    WorkoutDay.FITNESS_DAY_5, WorkoutDay.FITNESS_DAY_6,
                    WorkoutDay.FITNESS_DAY_7)
            BODY_WEIGHT -> listOf(WorkoutDay.BODY_WEIGHT_DAY_1, WorkoutDay.BODY_WEIGHT_DAY_2,
                    WorkoutDay.BODY_WEIGHT_DAY_3, WorkoutDay.BODY_WEIGHT_DAY_4,
                    WorkoutDay.BODY_WEIGHT_DAY_5, WorkoutDay.BODY_WEIGHT_DAY_6,
                    WorkoutDay.BODY_WEIGHT_DAY_7)
            WEIGHT_LOSS -> listOf(WorkoutDay.WEIGHT_LOSS_DAY_1, WorkoutDay.WEIGHT_LOSS_DAY_2,
                    WorkoutDay.WEIGHT_LOSS_DAY_3, WorkoutDay.WEIGHT_LOSS_DAY_4,
                    WorkoutDay.WEIGHT_LOSS_DAY_5, WorkoutDay.WEIGHT_LOSS_DAY_6,
                    WorkoutDay.WEIGHT_LOSS_DAY_7)
        }
    }

    /**
     * The start screen's card image of this program.
     */
    val drawableId: Int get() {
        return when (this) {
            BULK -> R.drawable.card_bulk_program
            LEAN -> R.drawable.card_lean_program
            STRENGTH -> R.drawable.card_strength_program
            FITNESS -> R.drawable.card_fitness_program
            BODY_WEIGHT -> R.drawable.card_bodyweight_program
            WEIGHT_LOSS -> R.drawable.card_weightloss_program
        }
    }

    /**
     * Returns one title array per day, in the same order as days, so index i here matches
     * days[i]; the two lists must be kept in step when days change.
     */
    fun plans(context: Context): List<Array<String>> {
        // Titles are fetched eagerly for all seven days on each call, each through workoutTitles
        // with the given context; the days are named again here rather than mapped from days.
        return when (this) {
            BULK -> listOf(WorkoutDay.BULK_DAY_1.workoutTitles(context),
                    WorkoutDay.BULK_DAY_2.workoutTitles(context),
                    WorkoutDay.BULK_DAY_3.workoutTitles(context),
                    WorkoutDay.BULK_DAY_4.workoutTitles(context),
                    WorkoutDay.BULK_DAY_5.workoutTitles(context),
                    WorkoutDay.BULK_DAY_6.workoutTitles(context),
                    WorkoutDay.BULK_DAY_7.workoutTitles(context))
            LEAN -> listOf(WorkoutDay.LEAN_DAY_1.workoutTitles(context),
                    WorkoutDay.LEAN_DAY_2.workoutTitles(context),
                    WorkoutDay.LEAN_DAY_3.workoutTitles(context),
                    WorkoutDay.LEAN_DAY_4.workoutTitles(context),
                    WorkoutDay.LEAN_DAY_5.workoutTitles(context),
                    WorkoutDay.LEAN_DAY_6.workoutTitles(context),
                    WorkoutDay.LEAN_DAY_7.workoutTitles(context))
            STRENGTH -> listOf(WorkoutDay.STRENGTH_DAY_1.workoutTitles(context),
                    WorkoutDay.STRENGTH_DAY_2.workoutTitles(context),
                    WorkoutDay.STRENGTH_DAY_3.workoutTitles(context),
                    WorkoutDay.STRENGTH_DAY_4.workoutTitles(context),
                    WorkoutDay.STRENGTH_DAY_5.workoutTitles(context),
                    WorkoutDay.STRENGTH_DAY_6.workoutTitles(context),
                    WorkoutDay.STRENGTH_DAY_7.workoutTitles(context))
            FITNESS -> listOf(WorkoutDay.FITNESS_DAY_1.workoutTitles(context),
                    WorkoutDay.FITNESS_DAY_2.workoutTitles(context),
                    WorkoutDay.FITNESS_DAY_3.workoutTitles(context),
                    WorkoutDay.FITNESS_DAY_4.workoutTitles(context),
                    WorkoutDay.FITNESS_DAY_5.workoutTitles(context),
                    WorkoutDay.FITNESS_DAY_6.workoutTitles(context),
                    WorkoutDay.FITNESS_DAY_7.workoutTitles(context))
            BODY_WEIGHT -> listOf(WorkoutDay.BODY_WEIGHT_DAY_1.workoutTitles(context),
                    WorkoutDay.BODY_WEIGHT_DAY_2.workoutTitles(context),
                    WorkoutDay.BODY_WEIGHT_DAY_3.workoutTitles(context),
                    WorkoutDay.BODY_WEIGHT_DAY_4.workoutTitles(context),
                    WorkoutDay.BODY_WEIGHT_DAY_5.workoutTitles(context),
                    WorkoutDay.BODY_WEIGHT_DAY_6.workoutTitles(context),
                    WorkoutDay.BODY_WEIGHT_DAY_7.workoutTitles(context))
            WEIGHT_LOSS -> listOf(WorkoutDay.WEIGHT_LOSS_DAY_1.workoutTitles(context),
                    WorkoutDay.WEIGHT_LOSS_DAY_2.workoutTitles(context),
                    WorkoutDay.WEIGHT_LOSS_DAY_3.workoutTitles(context),
                    WorkoutDay.WEIGHT_LOSS_DAY_4.workoutTitles(context),
                    WorkoutDay.WEIGHT_LOSS_DAY_5.workoutTitles(context),
                    WorkoutDay.WEIGHT_LOSS_DAY_6.workoutTitles(context),
                    WorkoutDay.WEIGHT_LOSS_DAY_7.workoutTitles(context))
        }
    }

    companion object {

        /**
         * Scans in declaration order and returns the first constant whose value matches, else
         * null; for example parse("strength_program") gives STRENGTH while
         * parse("Strength_program") gives null, so callers must handle the null.
         */
        fun parse(value: String): Program? {
            for (program in Program.values()) {
                if (program.value == value)
                    return program
            }
            return null
        }
    }
}
