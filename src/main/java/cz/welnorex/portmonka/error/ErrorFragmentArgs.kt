package cz.welnorex.portmonka.error

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the error screen: the exception's class, its message and its stack
 * trace (each may be missing).
 */
data class ErrorFragmentArgs(
    val cls: String? = null,
    val message: String? = null,
    val stackTrace: String? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("cls", cls)
        putString("message", message)
        putString("stackTrace", stackTrace)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ErrorFragmentArgs {
            bundle.classLoader = ErrorFragmentArgs::class.java.classLoader
            return ErrorFragmentArgs(bundle.getString("cls"), bundle.getString("message"), bundle.getString("stackTrace"))
        }
    }
}
