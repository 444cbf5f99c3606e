/*
 * For a logged-in user, stores a login hash. An anonymous user with no session state gets the
 * anonymous login type saved. A non-anonymous user whose session has no email gets a freshly
 * fetched profile's email saved.
 */
package cz.welnorex.portmonka

import cz.welnorex.portmonka.data.user.LoginType
import cz.welnorex.portmonka.net.model.login.GrantType

class SaveLastLoginContinuation(
		val viewModel: MainViewModel
) {
	suspend operator fun invoke() {
		val localLoginRepo = viewModel.userRepository
		val deletionAction = localLoginRepo.isUserLoggedIn()
		if (deletionAction) {
			val userState = localLoginRepo.getSessionState()
			val sessionState = localLoginRepo.getUser()
			// The names are swapped: actualState holds the session state and sessionState holds
			// the user.
			val actualState = userState
			val isAnonymous = sessionState.grantType === GrantType.ANONYMOUS
			if (isAnonymous && actualState == null) {
				localLoginRepo.savePasswordHash(LoginType.ANONYMOUSLY.type)
			} else {
				val noActualUser = actualState?.email == null
				if (!isAnonymous && noActualUser) {
					val fetchedProfile = localLoginRepo.getUserProfile(false)
					val emailMatchedProfileHelper = localLoginRepo.saveProfileInfoHash(fetchedProfile?.email)
				}
			}
		}
	}
}
