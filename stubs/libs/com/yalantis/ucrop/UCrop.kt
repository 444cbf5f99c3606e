// Stand-in for com.yalantis.ucrop.UCrop (uCrop, which no registry here serves): builds the crop request (source,
// destination, aspect ratio, options) as an intent for UCropActivity, and reads the cropped image's URI back from
// its result. The stand-in crops nothing: the picked image comes back as it is (see UCropActivity).
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(source: Uri, destination: Uri) {
    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withAspectRatio(x: Float, y: Float): UCrop = apply {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    fun withOptions(options: Options): UCrop = apply { extras.putAll(options.optionBundle) }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java).putExtras(extras)

    /** The look of the crop screen and the output quality. */
    class Options {
        internal val optionBundle = Bundle()

        fun setStatusBarColor(color: Int) = optionBundle.putInt("$PREFIX.StatusBarColor", color)

        fun setToolbarColor(color: Int) = optionBundle.putInt("$PREFIX.ToolbarColor", color)

        fun setCompressionQuality(quality: Int) = optionBundle.putInt("$PREFIX.CompressionQuality", quality)

        fun setToolbarTitle(title: String?) = optionBundle.putString("$PREFIX.UcropToolbarTitleText", title)

        fun setToolbarWidgetColor(color: Int) = optionBundle.putInt("$PREFIX.UcropToolbarWidgetColor", color)
    }

    companion object {
        private const val PREFIX = "com.yalantis.ucrop"
        internal const val EXTRA_INPUT_URI = "$PREFIX.InputUri"
        internal const val EXTRA_OUTPUT_URI = "$PREFIX.OutputUri"
        private const val EXTRA_ASPECT_RATIO_X = "$PREFIX.AspectRatioX"
        private const val EXTRA_ASPECT_RATIO_Y = "$PREFIX.AspectRatioY"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** The cropped image's URI from the crop screen's result. */
        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
