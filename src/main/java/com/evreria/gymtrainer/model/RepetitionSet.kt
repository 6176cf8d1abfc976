/*
 * Describes a set scheme for one exercise and turns it into display text, one string per set in
 * order. getStrings loads each entry from resources through the string id stored in a Repetition
 * constant, so the text follows the device locale. RAW_2_3_2 instead returns fixed English text.
 */
package com.evreria.gymtrainer.model

import android.content.Context

import com.evreria.gymtrainer.model.Repetition.*

enum class RepetitionSet {

    // Names read set by set: R_15_12_10 gives three strings for 15, 12 and 10 reps, and
    // PLANK_1_1_40 gives two one-minute holds then forty seconds.
    R_5_5_5 , R_15_12_10 , R_25_20_15 , R_15_15_12 , R_15_15_10 ,
    R_20_20_20 , R_30_30_20 , R_30_20_20 ,
    R_15_15_12_12_10 , R_20_20_15_15_12 ,
    PLANK_1_1_1 , PLANK_1_1_40 ,
    RAW_2_3_2;


    fun getStrings(context: Context): List<String> {
        val res = context.resources
        return when (this) {
            R_5_5_5 -> listOf(res.getString(R5.value), res.getString(R5.value), res.getString(R5.value))
            R_15_12_10 -> listOf(res.getString(R15.value), res.getString(R12.value), res.getString(R10.value))
            R_25_20_15 -> listOf(res.getString(R25.value), res.getString(R20.value), res.getString(R15.value))
            R_15_15_12 -> listOf(res.getString(R15.value), res.getString(R15.value), res.getString(R12.value))
            R_15_15_10 -> listOf(res.getString(R15.value), res.getString(R15.value), res.getString(R10.value))
            R_20_20_20 -> listOf(res.getString(R20.value), res.getString(R20.value), res.getString(R20.value))
            R_30_30_20 -> listOf(res.getString(R30.value), res.getString(R30.value), res.getString(R20.value))
            R_30_20_20 -> listOf(res.getString(R30.value), res.getString(R20.value), res.getString(R20.value))
            // The two five-part schemes return five strings and all others three, so callers must
            // not assume a fixed length.
            R_15_15_12_12_10 -> listOf(res.getString(R15.value), res.getString(R15.value), res.getString(R12.value), res.getString(R12.value), res.getString(R10.value))
            R_20_20_15_15_12 -> listOf(res.getString(R20.value), res.getString(R20.value), res.getString(R15.value), res.getString(R15.value), res.getString(R12.value))

            PLANK_1_1_1 -> listOf(res.getString(PLANK1.value), res.getString(PLANK1.value), res.getString(PLANK1.value))
            PLANK_1_1_40 -> listOf(res.getString(PLANK1.value), res.getString(PLANK1.value), res.getString(PLANK40.value))
            RAW_2_3_2 -> listOf("2 mins Walk", "3 mins Jogging", "2 mins Run")
        }
    }
}
