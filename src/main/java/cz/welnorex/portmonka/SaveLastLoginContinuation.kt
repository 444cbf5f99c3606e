package cz.welnorex.portmonka

import cz.welnorex.portmonka.data.user.LoginType
import cz.welnorex.portmonka.net.model.login.GrantType

class SaveLastLoginContinuation(
		val viewModel: MainVM
) {
	suspend operator fun invoke() {
		val localLoginRepo = viewModel.userRepository
		val deletionAction = localLoginRepo.deleteAccount()
		if (deletionAction) {
			val userState = localLoginRepo.getSessionState()
			val sessionState = localLoginRepo.refreshSession()
			val actualState = userState
			val isAnonymous = sessionState.grantType === GrantType.ANONYMOUS
			// An anonymous grant with no session state saves the anonymous login type.
			if (isAnonymous && actualState == null) {
				localLoginRepo.savePasswordHash(LoginType.ANONYMOUSLY.type)
			} else {
				val noActualUser = actualState?.email == null
				// Non-anonymous sessions without an email save a hash of the fetched profile's
				// email, which is null if there is no profile.
				if (!isAnonymous && noActualUser) {
					val fetchedProfile = localLoginRepo.setAnalyticsConsent(false)
					val emailMatchedProfileHelper = localLoginRepo.saveProfileInfoHash(fetchedProfile?.email)
				}
			}
		}
	}
}
