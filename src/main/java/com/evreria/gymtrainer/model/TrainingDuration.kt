/*
 * Defines the selectable training lengths with display labels, and maps labels to week counts and
 * ordinal numbers back to entries.
 */
package com.evreria.gymtrainer.model

enum class TrainingDuration {
    ONE_WEEK,
    TWO_WEEK,
    ONE_MONTH,
    THREE_MONTH,
    SIX_MONTH;

    val title: String
        get() {
            return when (this) {
                ONE_WEEK -> "1 Week"
                TWO_WEEK -> "2 Weeks"
                ONE_MONTH -> "1 Month"
                THREE_MONTH -> "3 Months"
                SIX_MONTH -> "6 Months"
            }
        }

    companion object {
        // Unknown titles count as one week
        fun numberOfWeeks(title: String) = when (title) {
            TWO_WEEK.title -> 2
            // Months count as four weeks each, so six months yields 24.
            ONE_MONTH.title -> 4
            THREE_MONTH.title -> 12
            SIX_MONTH.title -> 24
            else -> 1
        }

        /**
         * Returns null for any number outside 0 to 4.
         */
        fun valueOf(value: Int) = values().find { it.ordinal == value }
    }
}
