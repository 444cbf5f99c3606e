/*
 * Carries the membership id between a Bundle and a typed object. toBundle and fromBundle use the
 * same "membershipId" key, so a value written by one reads back through the other.
 */
package cz.welnorex.portmonka.membership.web

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation argument of the membership sign-up page: the loyalty programme's id, stored under
 * "membershipId".
 */
data class MembershipWebArgs(val membershipId: Long) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putLong("membershipId", membershipId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MembershipWebArgs {
            bundle.classLoader = MembershipWebArgs::class.java.classLoader
            // getLong would return 0 for a missing key, so a missing key is rejected here instead.
            require(bundle.containsKey("membershipId")) { "Required argument \"membershipId\" is missing and does not have an android:defaultValue" }
            return MembershipWebArgs(bundle.getLong("membershipId"))
        }
    }
}
