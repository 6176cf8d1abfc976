/*
 * States a calendar row can take; the adapter styles four of them.
 */
package com.evreria.gymtrainer.nui.entity

enum class CalendarInfoType {
    SELECTED_DATE, COMPLETED, NOT_TRAINING, MISSED, CURRENT
}
