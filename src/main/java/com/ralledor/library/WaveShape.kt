package com.ralledor.library

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.graphics.Shape

/**
 * Outline of the bar: a flat top edge half a fab down, but for one smooth wave, waveWidth wide,
 * that rises to the top at waveHProgress of the width. In pixels.
 */
fun createWaveShape(
    fabSize: Float,
    waveHProgress: Float,
    waveWidth: Float
): Shape = GenericShape { size, _ ->
    val edge = fabSize * 0.5F
    val centre = waveHProgress * size.width
    // Near either end of the bar, start or the wave's end can lie outside 0..width, and the path
    // runs past the edge.
    val start = centre - waveWidth * 0.5F
    val quarter = waveWidth * 0.25F
    moveTo(0.0F, edge)
    lineTo(start, edge)
    // The control points sit a quarter width in, so both curves meet the flat edge and the crest
    // level. At the curve's midpoint, a quarter width off centre, the edge is exactly halfway up.
    cubicTo(start + quarter, edge, start + quarter, 0.0F, centre, 0.0F)
    cubicTo(centre + quarter, 0.0F, centre + quarter, edge, centre + waveWidth * 0.5F, edge)
    lineTo(size.width, edge)
    lineTo(size.width, size.height)
    lineTo(0.0F, size.height)
    close()
}
