package com.ralledor.library

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class WaveComposableTest {
    @get:Rule
    val rule = createComposeRule()
    private val current = mutableStateOf(0)
    private val taps = mutableListOf<Int>()
    /**
     * Items are the clickable nodes, and the tests assume their indices follow the order of the
     * screens.
     */
    private val items get() = rule.onAllNodes(hasClickAction())

    // The surface paints the window, so that no earlier frame shows through above the wave.
    private fun showBar(screens: List<Screen> = exampleScreens) = rule.setContent {
        MaterialTheme {
            Surface {
                WaveComposable(screens = screens, current = current.value, onClick = { taps += it })
            }
        }
    }

    @Test
    fun eachScreenHasAnItemCentredOnItsSlice() {
        showBar()
        val barWidth = rule.onRoot().getBoundsInRoot().right.value
        for ((i, screen) in exampleScreens.withIndex()) {
            val item = items[i].getBoundsInRoot()
            // Four equal slices put item i's centre at 0.125 + 0.25·i of the width, for example
            // 0.625 for i = 2.
            assertEquals(0.125F + 0.25F * i, (item.left + item.right).value * 0.5F / barWidth, 0.002F)
            // The top is a fraction of 112, the bar height in dp the test assumes. Untitled items
            // sit lower, at 0.45 against 0.39.
            assertEquals(if (screen.hasTitle) 0.39F else 0.45F, item.top.value / 112, 0.005F)
        }
        // Only the selected item is drawn in full onPrimary.
        val inFull = exampleScreens.indices.map { i ->
            items[i].captureToImage().toPixelMap().buffer.maxOf { Color(it).green } > 0.9F
        }
        assertEquals(listOf(true, false, false, false), inFull)
    }

    @Test
    fun emptyScreensDrawNoItem() {
        showBar(screens = emptyList())
        items.assertCountEquals(0)
    }

    @Test
    fun waveSlidesToTheSelectedItem() {
        showBar()
        // Where the top edge lies in a column, in dp: its first bar-coloured pixel.
        fun edgeAt(fraction: Float, dxDp: Int = 0) = rule.onRoot().captureToImage().toPixelMap().run {
            val x = (fraction * width + dxDp * rule.density.density).toInt()
            (0 until height).first { this[x, it] == Color(0xFF6200EE) } / rule.density.density
        }
        // Over the selected item the crest reaches the top. Elsewhere the edge sits 28 dp down,
        // half a fab.
        assertEquals(0F, edgeAt(0.125F), 1F)
        // A quarter of the wave's width off its centre, the edge is halfway up: a curve, not a step.
        assertEquals(14F, edgeAt(0.125F, dxDp = -26), 1.5F)
        assertEquals(28F, edgeAt(0.625F), 1F)

        // A frame to recompose, one to start the slide, then a third of the way: at neither item.
        rule.mainClock.autoAdvance = false
        // With autoAdvance off, the clock moves only through the calls below.
        current.value = 2
        rule.mainClock.advanceTimeByFrame()
        rule.mainClock.advanceTimeByFrame()
        rule.mainClock.advanceTimeBy(100)
        assertEquals(28F, edgeAt(0.125F), 1F)
        assertEquals(28F, edgeAt(0.625F), 1F)
        // After two frames and 310 ms, the slide has ended with the crest over item 2.
        rule.mainClock.advanceTimeBy(210)
        assertEquals(0F, edgeAt(0.625F), 1F)
    }

    @Test
    fun tapReportsTheItemIndex() {
        showBar()
        items[2].performClick()
        // onClick here only records the index, so current stays 0.
        assertEquals(listOf(2), taps)
    }
}
