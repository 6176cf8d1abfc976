/*
 * Names each repetition count or plank duration by the Android string resource id, kept in value,
 * that holds its display text.
 */
package com.evreria.gymtrainer.model

import com.evreria.gymtrainer.R

enum class Repetition(val value : Int) {
    R5(R.string.repetition_5),
    R8(R.string.repetition_8),
    R10(R.string.repetition_10),
    R12(R.string.repetition_12),
    R15(R.string.repetition_15),
    R18(R.string.repetition_18),
    R20(R.string.repetition_20),
    R25(R.string.repetition_25),
    R30(R.string.repetition_30),
    PLANK1(R.string.plank_1_min),
    PLANK40(R.string.plank_40_sec)
}
