/*
 * Fixed set of destinations, each carrying a lower-case string value.
 */
package com.evreria.gymtrainer.model

enum class Destination(val value:String) {
    WORKOUT("workout"),
    DIET("diet"),
    TIPS("tips")
}
