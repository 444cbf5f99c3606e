// Stand-in for com.google.maps.android.compose.DragState (maps-compose, not served here): the drag phases of a marker.
package com.google.maps.android.compose

enum class DragState {
    START, DRAG, END
}
