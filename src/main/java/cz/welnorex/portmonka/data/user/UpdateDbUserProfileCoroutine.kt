/*
 * Replaces the stored user profile with one built from an API account. It then stores the
 * account's social accounts and FCM options under the new row id, pushes the options to settings
 * and saves a content hash if one is given.
 */
package cz.welnorex.portmonka.data.user

import cz.welnorex.portmonka.net.model.profile.UserAccount

internal class UpdateDbUserProfileCoroutine(private val apiAccount: UserAccount,
                                            private val userId: Long,
                                            private val repository: UserRepositoryImpl,
                                            private val contentHash: String?) {

    suspend operator fun invoke(): Unit? {
        val userProfileEntity: UserProfileEntity

        // Without a profile object, only role, password flag, email and API id go into the entity,
        // and options are left out.
        if (apiAccount.profile != null) {
            userProfileEntity = UserProfileEntity(apiAccount.profile, userId, apiAccount.hasPassword,
                    apiAccount.role, apiAccount.email, apiAccount.options, apiAccount.id)
        } else {
            userProfileEntity = UserProfileEntity(userId = userId, type = apiAccount.role,
                    hasPassword = apiAccount.hasPassword, registrationEmail = apiAccount.email, userApiId = apiAccount.id)
        }

        // The old profile is deleted first, and its FcmOptionEntity rows go with it through their
        // cascade.
        repository.userDao.deleteUserProfile()

        // The returned row id, not userId, links the social and FCM rows below.
        val userProfileId = repository.userDao.insertUserProfile(userProfileEntity)
        val socialAccountEntities = apiAccount.socialAccounts?.map {
            SocialAccountEntity(userProfileId, it.providerName, it.providerId, it.createdAt)
        }

        if (socialAccountEntities != null) {
            repository.userDao.insertSocialAccounts(ArrayList(socialAccountEntities))
        }

        val fcmOptionEntities = apiAccount.options?.fcm?.map {
            FcmOptionEntity(userProfileId, it.option, it.state)
        }

        if (fcmOptionEntities != null) {
            repository.userDao.insertFcmOptions(ArrayList(fcmOptionEntities))
        }

        if (apiAccount.options != null) {
            repository.settingsRepository.updateOptions(apiAccount.options)
        }

        // Returns null when contentHash is null, otherwise the result of the hash update.
        return contentHash?.let {
            repository.userDao.updateProfileInfoHash(it)
        }
    }
}
