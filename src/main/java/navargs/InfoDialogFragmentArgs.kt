/*
 * Carries the info dialog's type through navigation. toBundle writes it as a Serializable, and
 * fromBundle reads it back, throwing IllegalArgumentException when the key is missing or holds
 * null.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import cz.welnorex.portmonka.vratnepenize.dialog.info.InfoDialogType

/**
 * Navigation argument of the cash-back info dialog: which dialog to show, stored under
 * "dialogType".
 */
data class InfoDialogFragmentArgs(val dialogType: InfoDialogType) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("dialogType", dialogType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoDialogFragmentArgs {
            // Set first so the class of the serialized InfoDialogType can be resolved when the
            // bundle is read.
            bundle.classLoader = InfoDialogFragmentArgs::class.java.classLoader
            require(bundle.containsKey("dialogType")) { "Required argument \"dialogType\" is missing and does not have an android:defaultValue" }
            val dialogType = requireNotNull(bundle.getSerializable("dialogType") as InfoDialogType?) {
                "Argument \"dialogType\" is marked as non-null but was passed a null value."
            }
            return InfoDialogFragmentArgs(dialogType)
        }
    }
}
