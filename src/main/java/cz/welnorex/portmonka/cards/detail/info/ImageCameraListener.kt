package cz.welnorex.portmonka.cards.detail.info

import android.Manifest
import android.content.DialogInterface

/**
 * The camera chosen as a side's photo source: asks for the camera permission, whose result
 * (CardInfoFragment.onRequestPermissionsResult, by the side's code) starts the camera.
 */
class ImageCameraListener(private val fragment: CardInfoFragment, private val side: CardInfoFragment.Side) : DialogInterface.OnClickListener {
    @Suppress("DEPRECATION")
    override fun onClick(dialog: DialogInterface?, which: Int) =
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), side.code)
}
