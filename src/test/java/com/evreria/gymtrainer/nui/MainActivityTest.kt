package com.evreria.gymtrainer.nui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeShowsSixProgramTilesAndBulkOpensItsChooser() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tiles = buttons(activity.findViewById(android.R.id.content))
        assertEquals(listOf("Bulk", "Lean", "Strength", "Fitness", "Body Weight", "Weight Loss"),
            tiles.map { it.text.toString() })

        tiles[0].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChooserActivity::class.java.name, started.component!!.className)
        assertEquals("bulk_program", started.getStringExtra("program"))
    }
}
