/*
 * Carries the one navigation argument of the result dialog, a ResultDialogFragmentParams, to and
 * from a Bundle under the key "resultParams". toBundle and fromBundle have to use the same key and
 * storage type. The fragment reads the argument through navArgs.
 */
package cz.welnorex.portmonka.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ResultDialogFragmentArgs(
    val resultParams: ResultDialogFragmentParams,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // ResultDialogFragmentParams implements Parcelable, so this check passes and the value is
        // stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(ResultDialogFragmentParams::class.java)) {
            result.putParcelable("resultParams", this.resultParams as Parcelable)
        } else{
            if (Serializable::class.java.isAssignableFrom(ResultDialogFragmentParams::class.java)) {
                result.putSerializable("resultParams", this.resultParams as Serializable)
            } else{
            throw UnsupportedOperationException(ResultDialogFragmentParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultDialogFragmentArgs {
            // Setting the app's class loader lets the Bundle find the ResultDialogFragmentParams
            // class when it unparcels the value.
            bundle.classLoader = ResultDialogFragmentArgs::class.java.classLoader
            val __resultParams : ResultDialogFragmentParams?
            if (bundle.containsKey("resultParams")) {
                if (Parcelable::class.java.isAssignableFrom(ResultDialogFragmentParams::class.java) || Serializable::class.java.isAssignableFrom(ResultDialogFragmentParams::class.java)) {
                    // The value is read back and cast to ResultDialogFragmentParams; a stored
                    // value of another type makes this cast throw ClassCastException.
                    __resultParams = bundle.get("resultParams") as ResultDialogFragmentParams?
                    if (__resultParams == null) {
                        // The argument is non-null, so an explicit null fails here with
                        // IllegalArgumentException instead of later in the dialog.
                        throw IllegalArgumentException("Argument \"resultParams\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ResultDialogFragmentParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default value, so a Bundle without the key also fails with
                // IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"resultParams\" is missing and does not have an android:defaultValue")
            }
            return ResultDialogFragmentArgs(__resultParams)
        }
    }
}
