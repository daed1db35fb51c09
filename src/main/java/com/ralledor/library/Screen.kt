package com.ralledor.library

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One destination of the bar: its icon and, optionally, a title shown under it.
 */
class Screen(
    val icon: ImageVector,
    val title: String? = null
) {
    /**
     * Only null counts as no title.
     */
    val hasTitle: Boolean
        get() = title != null
}
