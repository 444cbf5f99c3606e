/*
 * Converts the single launchType navigation argument to and from a Bundle, and reads it from a
 * SavedStateHandle, always under the key "launchType". toBundle and fromBundle choose Parcelable
 * or Serializable storage by checking CardContentLaunchType's class at run time, so that type must
 * implement one of them. An enum qualifies because every Java enum is Serializable.
 */
package cz.welnorex.portmonka.cards.content.base

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class EditCardContentFragmentArgs(
    val launchType: CardContentLaunchType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that is both Parcelable and Serializable is
        // stored as a parcelable.
        if (Parcelable::class.java.isAssignableFrom(CardContentLaunchType::class.java)) {
            result.putParcelable("launchType", this.launchType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardContentLaunchType::class.java)) {
            result.putSerializable("launchType", this.launchType as Serializable)
        } else {
            throw UnsupportedOperationException(CardContentLaunchType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditCardContentFragmentArgs {
            // This is set before reading so the bundle can load the argument's class when it
            // unparcels the value.
            bundle.classLoader = EditCardContentFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("launchType")) {
                if (!Parcelable::class.java.isAssignableFrom(CardContentLaunchType::class.java) && !Serializable::class.java.isAssignableFrom(
                        CardContentLaunchType::class.java
                    )
                ) throw UnsupportedOperationException(
                    CardContentLaunchType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
                // A value of another type stored under this key fails here with a
                // ClassCastException.
                val launchType = bundle["launchType"] as CardContentLaunchType?
                if (launchType == null) throw IllegalArgumentException("Argument \"launchType\" is marked as non-null but was passed a null value.")
                EditCardContentFragmentArgs(launchType)
            } else {
                throw IllegalArgumentException("Required argument \"launchType\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditCardContentFragmentArgs {
            // A missing key and a stored null both end in this same exception.
            val launchType = savedStateHandle.get<CardContentLaunchType>("launchType")
                ?: throw IllegalArgumentException("Required argument \"launchType\" is missing or null")
            return EditCardContentFragmentArgs(launchType)
        }
    }


}
