/*
 * Pairs one exercise with its RepetitionSet as a value-compared record.
 */
package com.evreria.gymtrainer.model

data class ExerciseSet(
    val exercise: Exercise,
    val repetitionSet: RepetitionSet
)
