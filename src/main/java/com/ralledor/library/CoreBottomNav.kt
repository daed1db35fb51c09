/*
 * Draws a bottom navigation bar whose surface shape carries a wave that slides horizontally to the
 * selected screen, with one equal-width slot per screen. The selected index becomes an animated
 * fraction of the bar width, which is fed to createWaveShape. The surface's measured size is
 * stored in state and passed with each slot's center fraction to itemPosition to place each
 * BottomNavItem. Taps report the tapped index through onClick, and the caller moves the wave by
 * passing a new current.
 */
package com.ralledor.library

import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun WaveComposable(
    screens: List<Screen>,
    current: Int,
    onClick: (index: Int) -> Unit
) {
    val numberOfFab = screens.size
    // Wave width and FAB size are converted to pixels with the current density before being handed
    // to createWaveShape.
    val waveWidth = with(LocalDensity.current) { 104.dp.toPx() }
    val fabSize = with(LocalDensity.current) { 56.dp.toPx() }
    val initialIconFabOffset = 45.dp
    // Half of 45dp in pixels, used as each item's half-width until the item has been measured.
    val fabIconHalfSize = with(LocalDensity.current) { initialIconFabOffset.toPx() } * 0.5F
    // Keyed on numberOfFab, so the slot array and the measured sizes are recreated when the number
    // of screens changes.
    val barHProgressDefaultArray = remember(numberOfFab) {
        Array(numberOfFab) { 0.0F }
    }
    // Both sizes stay 0 until onSizeChanged runs after the first layout, so the first frame places
    // items against a zero-sized bar.
    val measuredWidth = remember(numberOfFab) { mutableStateOf(0) }
    val measuredHeight = remember(numberOfFab) { mutableStateOf(0) }
    val animationDurationMillis = 300
    val waveInitOffset = listOf(0.18F, 0.5F, 0.82F)
    // Each slot's center is itemHalfSize + itemSize * i. With 3 screens, itemSize is 1/3 and the
    // centers are about 0.167, 0.5 and 0.833.
    val itemSize = 1.0F / numberOfFab
    val itemHalfSize = itemSize * 0.5F
    Log.i("TAG",(itemHalfSize + itemSize * current).toString())
    // Moves the wave fraction to the selected slot's center over 300 ms. Going from current 0 to 2
    // with 3 screens animates it from 0.167 to 0.833.
    val waveHProgress = animateFloatAsState(
        targetValue = itemHalfSize + itemSize * current,
        animationSpec = tween(durationMillis = animationDurationMillis)
    )

    // This is refilled on every recomposition, but the values depend only on numberOfFab.
    for (i in 0 until numberOfFab) {
        barHProgressDefaultArray[i] = itemHalfSize + itemSize * i
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The shape is rebuilt from waveHProgress.value on each animation frame, which is what
        // makes the wave travel.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(112.dp)
                .onSizeChanged(
                    onSizeChanged = { measuredWidth.value = it.width; measuredHeight.value = it.height }
                ),
            shape = createWaveShape(
                fabSize = fabSize,
                waveHProgress = waveHProgress.value,
                waveWidth = waveWidth
            ),
            color = MaterialTheme.colors.primary,
            elevation = 8.dp
        ) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                for (vNavItemIndex in 0 until numberOfFab) {
                    val isVNavItemSelected = vNavItemIndex == current
                    val navItem = screens[vNavItemIndex]
                    // Remembered per loop position: the fallback half-width is replaced by half of
                    // the item's measured width once it is laid out.
                    val iconFabOffset = remember { mutableStateOf(fabIconHalfSize) }
                    // Items with a title get a different initialIconsOffset passed to
                    // itemPosition.
                    val maxIconOffset = if (navItem.hasTitle) 0.39F else 0.45F
                    val itemIconHProgress: Float = barHProgressDefaultArray[vNavItemIndex]

                    BottomNavItem(
                        modifier = itemPosition(
                            barHeight = measuredHeight.value,
                            barWidth = measuredWidth.value,
                            barHProgress = itemIconHProgress,
                            iconSizeOffset = iconFabOffset.value,
                            initialIconsOffset = maxIconOffset
                        )
                            .onSizeChanged(
                                onSizeChanged = {
                                    iconFabOffset.value = it.width * 0.5F
                                }
                            )
                            .graphicsLayer {
                                alpha = 1.0F
                            }
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                onClick(vNavItemIndex)
                            },
                        isSelected = isVNavItemSelected,
                        item = navItem
                    )
                }
            }
        }
    }
}
