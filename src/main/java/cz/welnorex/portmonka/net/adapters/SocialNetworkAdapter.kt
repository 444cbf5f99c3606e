package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import cz.welnorex.portmonka.net.model.profile.SocialNetwork.FACEBOOK
import cz.welnorex.portmonka.net.model.profile.SocialNetwork.GOOGLE
import cz.welnorex.portmonka.net.model.profile.SocialNetwork.UNKNOWN
import y3.F_2
import y3.o_2
import y3.r
import y3.u_2
import y3.y_2

/**
 * Only exact FACEBOOK or GOOGLE names match; everything else reads as UNKNOWN.
 */
class SocialNetworkAdapter : r<SocialNetwork>() {
    @o_2
    override fun b(reader: u_2): SocialNetwork {
        val value = reader.Q()
        val facebookSocialNetwork = FACEBOOK
        if (value == facebookSocialNetwork.nameString) {
            return facebookSocialNetwork
        } else {
            val googleSocialNetwork = GOOGLE
            if (value == googleSocialNetwork.nameString) {
                return googleSocialNetwork
            } else {
                return UNKNOWN
            }
        }
    }

    /**
     * A null value writes nothing; UNKNOWN is written as its own nameString.
     */
    @F_2
    override fun d(writer: y_2, value: SocialNetwork?) {
        value?.let {
            val nameString = it.nameString
            writer.M(nameString)
        }
    }
}
