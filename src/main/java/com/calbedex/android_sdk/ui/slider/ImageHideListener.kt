package com.calbedex.android_sdk.ui.slider

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * An adapter for [AnimatorListenerAdapter] hiding the image view of [CalbedexMeHandlerActivity]
 * when the animation ends.
 */
class ImageHideListener(private val activity: CalbedexMeHandlerActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // GONE after the fade, so the image stops taking layout space and touches.
        activity.imageView.visibility = View.GONE
    }
}
