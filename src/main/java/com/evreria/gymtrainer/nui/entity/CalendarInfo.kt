/*
 * Pairs a row title with the state that picks its styling.
 */
package com.evreria.gymtrainer.nui.entity

data class CalendarInfo(var title: String, val type: CalendarInfoType)
