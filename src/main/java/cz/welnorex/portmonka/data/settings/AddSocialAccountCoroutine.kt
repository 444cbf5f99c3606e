/*
 * Sends the social network's name string and the access token to the user API's addSocialAccount
 * call, run through safeApiCall on the repository's IO scope; invoking the object performs the
 * request and returns safeApiCall's result.
 */
package cz.welnorex.portmonka.data.settings

import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.model.profile.AddSocialAccountRequest
import cz.welnorex.portmonka.net.model.profile.SocialNetwork

class AddSocialAccountCoroutine(
    private val repository: SettingsRepositoryImpl,
    private val socialNetwork: SocialNetwork,
    private val accessToken: String
) {
    suspend operator fun invoke(): Any = safeApiCall(
        SettingsRepositoryImpl.getIoScope(repository)
    ) {
        SettingsRepositoryImpl.getUserApi(repository).addSocialAccount(
            AddSocialAccountRequest(socialNetwork.nameString, accessToken)
        )
    }
}
