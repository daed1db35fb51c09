/*
 * Opens a desktop window with a WaveComposable built from four sample screens, two titled and two
 * not. The selected index is one state value held by the window. The bar reads it as current, and
 * its onClick writes the tapped index back, so each tap recomposes the bar with the new selection.
 */
package com.ralledor.library

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application

/**
 * The tests reuse this list, and their checks assume exactly these four entries in this order.
 */
val exampleScreens = listOf(
    Screen(icon = Icons.Default.Home, title = "Home"),
    Screen(icon = Icons.Default.Search),
    Screen(icon = Icons.Default.Favorite, title = "Likes"),
    Screen(icon = Icons.Default.Person)
)

/**
 * Example window: a bar of four screens at the bottom; clicking an item moves the wave to it.
 */
fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "WaveComposable") {
        // Remembered so the selection survives recomposition; it starts at 0, the Home item.
        val current = remember { mutableStateOf(0) }
        // Supplies the onPrimary colour that BottomNavItem tints its items with.
        MaterialTheme {
            // BottomStart keeps the bar against the window's bottom-left corner.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                WaveComposable(
                    screens = exampleScreens,
                    current = current.value,
                    onClick = { current.value = it }
                )
            }
        }
    }
}
