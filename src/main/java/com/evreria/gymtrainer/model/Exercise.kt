/*
 * Lists the app's exercises as enum constants, each carrying a space-padded string value and an
 * image found by a when over the constant. The value comes from the constructor argument, while
 * imageResId has no stored field and is worked out again on every read from the mapping below, so
 * the two are kept in step only by hand. A read-only checked flag starts false on every constant
 * and nothing here changes it. ExerciseSet pairs one of these constants with a RepetitionSet.
 */
package com.evreria.gymtrainer.model

import com.evreria.gymtrainer.R

/**
 * Each constant passes its own name, wrapped in leading and trailing spaces, as value. Nothing in
 * this enum trims it, so comparing value with a bare name such as "SQUATS" gives false unless the
 * caller trims first, while valueOf("SQUATS") still matches by the constant name.
 */
enum class Exercise (val value: String) {
    /**
     * Space counts differ between constants, so two value strings are equal only when their
     * padding is identical; matching by constant avoids depending on that padding.
     */
    BARBELLCURLS("                 BARBELLCURLS              "),
    BARPUSHDOWN("                  BARPUSHDOWN               "),
    BENCHDIPS("                    BENCHDIPS                 "),
    BICEPSCURL("                   BICEPSCURL                "),
    BWCALFRAISE("                  BWCALFRAISE               "),
    BWDECLINEPUSHUPS("             BWDECLINEPUSHUPS          "),
    BWDIAMOND("                    BWDIAMOND                 "),
    BWINCLINEPUSHUPS("             BWINCLINEPUSHUPS          "),
    BWLUNGES("                     BWLUNGES                  "),
    BWSQUATS("                     BWSQUATS                  "),
    BWTRICEPEXTENSION("            BWTRICEPEXTENSION         "),
    CALFRAISE("                    CALFRAISE                 "),
    CHINUPS("                      CHINUPS                   "),
    CONCENTRATIONCURL("            CONCENTRATIONCURL         "),
    CROSSOVER("                    CROSSOVER                 "),
    CRUNCHES("                     CRUNCHES                  "),
    CURLS("                        CURLS                     "),
    DEADLIFT("                     DEADLIFT                  "),
    DECLINEBARBELL("               DECLINEBARBELL            "),
    DECLINEDUMBBELLPRESS("         DECLINEDUMBBELLPRESS      "),
    DOORFRAMEROWS("                DOORFRAMEROWS             "),
    DUMBBELLROWING("               DUMBBELLROWING            "),
    DUMBBELLSHRUGS("               DUMBBELLSHRUGS            "),
    ELBOWLIFTS("                   ELBOWLIFTS                "),
    FLAT("                         FLAT                      "),
    FLATBARBELL("                  FLATBARBELL               "),
    FRONTRAISE("                   FRONTRAISE                "),
    HAMMER("                       HAMMER                    "),
    HEADSTAND("                    HEADSTAND                 "),
    INCLINE("                      INCLINE                   "),
    LATERAL("                      LATERAL                   "),
    LATPULLDOWN("                  LATPULLDOWN               "),
    LEGRAISE("                     LEGRAISE                  "),
    LUNGES("                       LUNGES                    "),
    MILITARY("                     MILITARY                  "),
    OVERHEAD("                     OVERHEAD                  "),
    PRESS("                        PRESS                     "),
    PSEUDOPLANCHE("                PSEUDOPLANCHE             "),
    PULLUP("                       PULLUP                    "),
    PUSHUPS("                      PUSHUPS                   "),
    REVERSEFLYDUMBBELLVERSION("    REVERSEFLYDUMBBELLVERSION "),
    SEATEDROW("                    SEATEDROW                 "),
    SHOULDERPRESS("                SHOULDERPRESS             "),
    SIDEBEND("                     SIDEBEND                  "),
    SQUATS("                       SQUATS                    "),
    STARPLANK("                    STARPLANK                 "),
    SUPERMAN("                     SUPERMAN                  "),
    TREADMILL("                    TREADMILL                 "),
    TRICEPS_EXTENTIONS("           TRICEPS_EXTENTIONS        "),
    UPRIGHT("                      UPRIGHT                   "),
    /**
     * The semicolon closes the constant list so the members below can follow; a constant added
     * after PLANK needs the semicolon moved to the new last entry.
     */
    PLANK("                        PLANK                   ");

    /**
     * Whether the exercise is done; a new plan's exercises start not done.
     */
    val checked = false

    /**
     * Getter with no backing field: each read runs the when below and returns an R.drawable id,
     * for example SQUATS.imageResId yields R.drawable.squats and TRICEPS_EXTENTIONS yields
     * R.drawable.triceps_extentions.
     */
    val imageResId: Int get() {
        // The when has one branch per constant and no else, so it is exhaustive over the enum;
        // adding a constant without a branch here stops compilation instead of falling back to a
        // default image.
        return when (this) {
            // Each drawable name is the constant name in lower case, so a new exercise needs an
            // image resource with that name before its branch compiles.
            BARBELLCURLS -> R.drawable.barbellcurls
            BARPUSHDOWN -> R.drawable.barpushdown
            BENCHDIPS -> R.drawable.benchdips
            BICEPSCURL -> R.drawable.bicepscurl
            BWCALFRAISE -> R.drawable.bwcalfraise
            BWDECLINEPUSHUPS -> R.drawable.bwdeclinepushups
            BWDIAMOND -> R.drawable.bwdiamond
            BWINCLINEPUSHUPS -> R.drawable.bwinclinepushups
            BWLUNGES -> R.drawable.bwlunges
            BWSQUATS -> R.drawable.bwsquats
            BWTRICEPEXTENSION -> R.drawable.bwtricepextension
            CALFRAISE -> R.drawable.calfraise
            CHINUPS -> R.drawable.chinups
            CONCENTRATIONCURL -> R.drawable.concentrationcurl
            CROSSOVER -> R.drawable.crossover
            CRUNCHES -> R.drawable.crunches
            CURLS -> R.drawable.curls
            DEADLIFT -> R.drawable.deadlift
            DECLINEBARBELL -> R.drawable.declinebarbell
            DECLINEDUMBBELLPRESS -> R.drawable.declinedumbbellpress
            DOORFRAMEROWS -> R.drawable.doorframerows
            DUMBBELLROWING -> R.drawable.dumbbellrowing
            DUMBBELLSHRUGS -> R.drawable.dumbbellshrugs
            ELBOWLIFTS -> R.drawable.elbowlifts
            FLAT -> R.drawable.flat
            FLATBARBELL -> R.drawable.flatbarbell
            FRONTRAISE -> R.drawable.frontraise
            HAMMER -> R.drawable.hammer
            HEADSTAND -> R.drawable.headstand
            INCLINE -> R.drawable.incline
            LATERAL -> R.drawable.lateral
            LATPULLDOWN -> R.drawable.latpulldown
            LEGRAISE -> R.drawable.legraise
            LUNGES -> R.drawable.lunges
            MILITARY -> R.drawable.military
            OVERHEAD -> R.drawable.overhead
            PRESS -> R.drawable.press
            PSEUDOPLANCHE -> R.drawable.pseudoplanche
            PULLUP -> R.drawable.pullup
            PUSHUPS -> R.drawable.pushups
            REVERSEFLYDUMBBELLVERSION -> R.drawable.reverseflydumbbellversion
            SEATEDROW -> R.drawable.seatedrow
            SHOULDERPRESS -> R.drawable.shoulderpress
            SIDEBEND -> R.drawable.sidebend
            SQUATS -> R.drawable.squats
            STARPLANK -> R.drawable.starplank
            SUPERMAN -> R.drawable.superman
            TREADMILL -> R.drawable.treadmill
            TRICEPS_EXTENTIONS -> R.drawable.triceps_extentions
            UPRIGHT -> R.drawable.upright
            PLANK -> R.drawable.plank
        }
    }
}
