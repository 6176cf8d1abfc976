/*
 * Maps each named workout to the ordered list of exercise and repetition-set pairs that make it
 * up. Callers pick a Workout constant and call getExerciseSet to get that routine as ExerciseSet
 * values. The mapping is one exhaustive when over the constants, so each constant's list is
 * written out in place. Nothing is shared or mutable between constants: identical blocks in
 * different workouts are separate copies.
 */
package com.evreria.gymtrainer.model

/**
 * Declaration order fixes each constant's ordinal() and its position in values(), so inserting or
 * reordering constants shifts those for every later constant.
 */
enum class Workout {
    CHEST_TRICEPS,
    CHEST_TRICEPS_2,
    BACK_BICEPS,
    BACK_BICEPS_2,
    CARDIO_ABS,
    CARDIO_ABS_2,
    CARDIO_ABS_3,
    CARDIO_ABS_4,
    SHOULDER_TRAPS,
    SHOULDER_TRAPS_2,
    LEGS,
    LEGS_2,
    CHEST_CARDIO,
    LEG_ABS,
    TRICEP_ABS,
    STRENGTH_1,
    STRENGTH_2,
    STRENGTH_3,
    FULL_BODY,
    /**
     * REST is the only constant whose routine has no exercises; its branch yields an empty list.
     */
    REST,
    /**
     * This semicolon ends the constant list and is required because member declarations follow it.
     */
    ;

    /**
     * Returns the exercises for this workout in the order they appear in the branch, which is the
     * order callers receive them. The list is built when the call runs and is read-only. Entries
     * are not deduplicated, so an exercise listed twice comes back as two entries.
     */
    fun getExerciseSet(): List<ExerciseSet> {
        // The when is exhaustive with no else branch, so adding a constant without a matching
        // branch stops compilation instead of falling through to a default.
        return when (this) {
            // Nine entries, all with R_15_12_10; BARPUSHDOWN appears at both the sixth and the
            // eighth position, so it yields two separate entries.
            CHEST_TRICEPS -> listOf(
                ExerciseSet(Exercise.DECLINEDUMBBELLPRESS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.INCLINE, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.FLAT, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.CROSSOVER, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.PUSHUPS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.BARPUSHDOWN, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.OVERHEAD, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.BARPUSHDOWN, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.BENCHDIPS, RepetitionSet.R_15_12_10),
            )

            // Six entries that mix R_15_15_10 and R_15_12_10; only BWDIAMOND and BWTRICEPEXTENSION
            // use R_15_12_10.
            CHEST_TRICEPS_2 -> listOf(
                ExerciseSet(Exercise.PUSHUPS, RepetitionSet.R_15_15_10),
                ExerciseSet(Exercise.BWDECLINEPUSHUPS, RepetitionSet.R_15_15_10),
                ExerciseSet(Exercise.BWINCLINEPUSHUPS, RepetitionSet.R_15_15_10),
                ExerciseSet(Exercise.BWDIAMOND, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.BENCHDIPS, RepetitionSet.R_15_15_10),
                ExerciseSet(Exercise.BWTRICEPEXTENSION, RepetitionSet.R_15_12_10),
            )

            // Eight entries, all with R_15_12_10.
            BACK_BICEPS -> listOf(
                ExerciseSet(Exercise.LATPULLDOWN, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.SEATEDROW, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.DUMBBELLROWING, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.PULLUP, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.BICEPSCURL, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.BARBELLCURLS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.HAMMER, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.CONCENTRATIONCURL, RepetitionSet.R_15_12_10),
            )

            // Seven entries; SUPERMAN and STARPLANK take PLANK_1_1_40, the same set that PLANK
            // uses elsewhere, while the rest use R_15_12_10.
            BACK_BICEPS_2 -> listOf(
                ExerciseSet(Exercise.PULLUP, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.SUPERMAN, RepetitionSet.PLANK_1_1_40),
                ExerciseSet(Exercise.STARPLANK, RepetitionSet.PLANK_1_1_40),
                ExerciseSet(Exercise.ELBOWLIFTS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.CHINUPS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.CONCENTRATIONCURL, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.PSEUDOPLANCHE, RepetitionSet.R_15_12_10),
            )

            // Five entries with TREADMILL first on RAW_2_3_2. Its last four pairs reappear
            // unchanged as the abs block of LEG_ABS, so a change here does not carry over there.
            CARDIO_ABS -> listOf(
                ExerciseSet(Exercise.TREADMILL, RepetitionSet.RAW_2_3_2),
                ExerciseSet(Exercise.CRUNCHES, RepetitionSet.R_25_20_15),
                ExerciseSet(Exercise.LEGRAISE, RepetitionSet.R_15_15_12),
                ExerciseSet(Exercise.PLANK, RepetitionSet.PLANK_1_1_40),
                ExerciseSet(Exercise.SIDEBEND, RepetitionSet.R_20_20_20),
            )

            // Same exercises and order as CARDIO_ABS, but CRUNCHES, LEGRAISE and SIDEBEND all take
            // R_20_20_15_15_12 and PLANK takes PLANK_1_1_1.
            CARDIO_ABS_2 -> listOf(
                ExerciseSet(Exercise.TREADMILL, RepetitionSet.RAW_2_3_2),
                ExerciseSet(Exercise.CRUNCHES, RepetitionSet.R_20_20_15_15_12),
                ExerciseSet(Exercise.LEGRAISE, RepetitionSet.R_20_20_15_15_12),
                ExerciseSet(Exercise.PLANK, RepetitionSet.PLANK_1_1_1),
                ExerciseSet(Exercise.SIDEBEND, RepetitionSet.R_20_20_15_15_12),
            )

            // Four entries: CARDIO_ABS without SIDEBEND, with LEGRAISE on R_15_15_10 instead of
            // R_15_15_12.
            CARDIO_ABS_3 -> listOf(
                ExerciseSet(Exercise.TREADMILL, RepetitionSet.RAW_2_3_2),
                ExerciseSet(Exercise.CRUNCHES, RepetitionSet.R_25_20_15),
                ExerciseSet(Exercise.LEGRAISE, RepetitionSet.R_15_15_10),
                ExerciseSet(Exercise.PLANK, RepetitionSet.PLANK_1_1_40),
            )

            // Matches CARDIO_ABS except that CRUNCHES and LEGRAISE both use R_15_12_10.
            CARDIO_ABS_4 -> listOf(
                ExerciseSet(Exercise.TREADMILL, RepetitionSet.RAW_2_3_2),
                ExerciseSet(Exercise.CRUNCHES, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.LEGRAISE, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.PLANK, RepetitionSet.PLANK_1_1_40),
                ExerciseSet(Exercise.SIDEBEND, RepetitionSet.R_20_20_20),
            )

            // Five entries, all with R_15_12_10.
            SHOULDER_TRAPS -> listOf(
                ExerciseSet(Exercise.OVERHEAD, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.FRONTRAISE, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.LATERAL, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.UPRIGHT, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.DUMBBELLSHRUGS, RepetitionSet.R_15_12_10),
            )

            // Four entries; HEADSTAND is the only entry in the enum that uses R_5_5_5.
            SHOULDER_TRAPS_2 -> listOf(
                ExerciseSet(Exercise.SHOULDERPRESS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.PUSHUPS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.HEADSTAND, RepetitionSet.R_5_5_5),
                ExerciseSet(Exercise.BWDECLINEPUSHUPS, RepetitionSet.R_15_15_10),
            )

            // Five entries, all with R_15_12_10; LEG_ABS repeats the last four in the same order.
            LEGS -> listOf(
                ExerciseSet(Exercise.LUNGES, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.SQUATS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.PRESS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.CURLS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.CALFRAISE, RepetitionSet.R_15_12_10),
            )

            // Only three entries; BWLUNGES takes R_30_20_20 while the other two share R_30_30_20.
            LEGS_2 -> listOf(
                ExerciseSet(Exercise.BWSQUATS, RepetitionSet.R_30_30_20),
                ExerciseSet(Exercise.BWLUNGES, RepetitionSet.R_30_20_20),
                ExerciseSet(Exercise.BWCALFRAISE, RepetitionSet.R_30_30_20),
            )

            // Six entries; TREADMILL comes last here, while every CARDIO_ABS variant lists it
            // first.
            CHEST_CARDIO -> listOf(
                ExerciseSet(Exercise.INCLINE, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.FLATBARBELL, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.DECLINEBARBELL, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.CROSSOVER, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.PUSHUPS, RepetitionSet.R_15_15_10),
                ExerciseSet(Exercise.TREADMILL, RepetitionSet.RAW_2_3_2),
            )

            // Eight entries: LEGS without LUNGES, then the four abs pairs of CARDIO_ABS with the
            // same sets.
            LEG_ABS -> listOf(
                ExerciseSet(Exercise.SQUATS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.PRESS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.CURLS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.CALFRAISE, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.CRUNCHES, RepetitionSet.R_25_20_15),
                ExerciseSet(Exercise.LEGRAISE, RepetitionSet.R_15_15_12),
                ExerciseSet(Exercise.PLANK, RepetitionSet.PLANK_1_1_40),
                ExerciseSet(Exercise.SIDEBEND, RepetitionSet.R_20_20_20),
            )

            // Seven entries: the last four pairs of CHEST_TRICEPS, which include BARPUSHDOWN
            // twice, followed by the first three abs pairs of CARDIO_ABS.
            TRICEP_ABS -> listOf(
                ExerciseSet(Exercise.BARPUSHDOWN, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.OVERHEAD, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.BARPUSHDOWN, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.BENCHDIPS, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.CRUNCHES, RepetitionSet.R_25_20_15),
                ExerciseSet(Exercise.LEGRAISE, RepetitionSet.R_15_15_12),
                ExerciseSet(Exercise.PLANK, RepetitionSet.PLANK_1_1_40),
            )

            // Five entries, all with R_15_15_12_12_10.
            STRENGTH_1 -> listOf(
                ExerciseSet(Exercise.SQUATS, RepetitionSet.R_15_15_12_12_10),
                ExerciseSet(Exercise.FLAT, RepetitionSet.R_15_15_12_12_10),
                ExerciseSet(Exercise.HAMMER, RepetitionSet.R_15_15_12_12_10),
                ExerciseSet(Exercise.BARBELLCURLS, RepetitionSet.R_15_15_12_12_10),
                ExerciseSet(Exercise.BARPUSHDOWN, RepetitionSet.R_15_15_12_12_10),
            )

            // Five entries, all with R_15_15_12_12_10.
            STRENGTH_2 -> listOf(
                ExerciseSet(Exercise.PRESS, RepetitionSet.R_15_15_12_12_10),
                ExerciseSet(Exercise.MILITARY, RepetitionSet.R_15_15_12_12_10),
                ExerciseSet(Exercise.DEADLIFT, RepetitionSet.R_15_15_12_12_10),
                ExerciseSet(Exercise.PULLUP, RepetitionSet.R_15_15_12_12_10),
                ExerciseSet(Exercise.BARBELLCURLS, RepetitionSet.R_15_15_12_12_10),
            )

            // Five entries with R_15_15_12_12_10, except BENCHDIPS, which takes R_20_20_15_15_12.
            STRENGTH_3 -> listOf(
                ExerciseSet(Exercise.SQUATS, RepetitionSet.R_15_15_12_12_10),
                ExerciseSet(Exercise.DECLINEDUMBBELLPRESS, RepetitionSet.R_15_15_12_12_10),
                ExerciseSet(Exercise.HAMMER, RepetitionSet.R_15_15_12_12_10),
                ExerciseSet(Exercise.BENCHDIPS, RepetitionSet.R_20_20_15_15_12),
                ExerciseSet(Exercise.BICEPSCURL, RepetitionSet.R_15_15_12_12_10),
            )

            // At eleven entries this is the longest list, all with R_15_12_10.
            FULL_BODY -> listOf(
                ExerciseSet(Exercise.LATPULLDOWN, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.SEATEDROW, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.FLAT, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.CROSSOVER, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.FRONTRAISE, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.LATERAL, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.OVERHEAD, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.BARPUSHDOWN, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.BICEPSCURL, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.HAMMER, RepetitionSet.R_15_12_10),
                ExerciseSet(Exercise.SQUATS, RepetitionSet.R_15_12_10),
            )

            // An empty list rather than null, so callers can iterate REST like any other workout
            // and simply get no entries.
            REST -> emptyList()
        }
    }
}
