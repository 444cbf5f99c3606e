/*
 * Returns a producer that builds a new CameraPositionState and applies init to it on each call.
 */
package cz.welnorex.portmonka.cards.detail.map

import com.google.maps.android.compose.CameraPositionState

internal fun CameraPositionStateFactory(init: CameraPositionState.() -> Unit): () -> CameraPositionState = {
    CameraPositionState().apply(init)
}
