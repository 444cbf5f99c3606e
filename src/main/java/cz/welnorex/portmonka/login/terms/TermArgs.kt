package cz.welnorex.portmonka.login.terms

import android.os.Bundle
import androidx.navigation.NavArgs
import cz.welnorex.portmonka.login.base.LoginType

/**
 * Navigation argument of the terms screen: the login type the accepted terms go back to, stored
 * under "type".
 */
data class TermArgs(val type: LoginType) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("type", type) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TermArgs {
            bundle.classLoader = TermArgs::class.java.classLoader
            require(bundle.containsKey("type")) { "Required argument \"type\" is missing and does not have an android:defaultValue" }
            return TermArgs(bundle.getParcelable("type")!!)
        }
    }
}
