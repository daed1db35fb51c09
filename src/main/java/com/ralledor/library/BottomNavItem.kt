package com.ralledor.library

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * An item's icon, with its title under it when it has one. The selected item is drawn in full
 * onPrimary, the others faded.
 */
@Composable
fun BottomNavItem(
    modifier: Modifier,
    isSelected: Boolean,
    item: Screen
) {
    // Only alpha differs between states, so every item keeps onPrimary's hue. The test tells the
    // selected item apart by its near-full green channel.
    val color = MaterialTheme.colors.onPrimary.copy(alpha = if (isSelected) 1.0F else 0.6F)
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(imageVector = item.icon, contentDescription = item.title, tint = color)
        // A null title adds no Text, so untitled items are only as tall as their icon.
        item.title?.let { Text(text = it, color = color) }
    }
}

/**
 * Puts the item's centre at barHProgress of the bar's width and its top at initialIconsOffset of
 * its height. In pixels; iconSizeOffset is half the item's width.
 */
fun itemPosition(
    barHeight: Int,
    barWidth: Int,
    barHProgress: Float,
    iconSizeOffset: Float,
    initialIconsOffset: Float
): Modifier = Modifier.offset {
    // For example, barWidth 400, barHProgress 0.125 and iconSizeOffset 12 give x = 50 - 12 = 38.
    // barHeight 112 with initialIconsOffset 0.39 gives y = 43.68, which rounds to 44.
    IntOffset(
        x = (barHProgress * barWidth - iconSizeOffset).roundToInt(),
        y = (initialIconsOffset * barHeight).roundToInt()
    )
}
