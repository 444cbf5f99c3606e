package cz.welnorex.portmonka.cards.detail.info

import android.Manifest
import android.content.DialogInterface

/**
 * The gallery chosen as a side's photo source: asks for the storage permission, whose result
 * (CardInfoFragment.onRequestPermissionsResult, by the side's code) opens the gallery.
 */
class ImageGalleryListener(private val fragment: CardInfoFragment, private val side: CardInfoFragment.Side) : DialogInterface.OnClickListener {
    @Suppress("DEPRECATION")
    override fun onClick(dialog: DialogInterface?, which: Int) =
        fragment.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), side.code)
}
