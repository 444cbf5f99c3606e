/*
 * Exposes main-screen state as LiveData plus one-shot events, and keeps a SharedPreferences flag
 * for whether the install referrer was handled. importPkPass reads the current user once in
 * viewModelScope and forwards the pass uri to openPassSection only when a user exists.
 * isInstallReferrerMissing and markReferrerSeen share the ARG_REFERRER key, so after
 * markReferrerSeen has run, isInstallReferrerMissing returns false.
 */
package cz.welnorex.portmonka

import cz.welnorex.portmonka.data.promo.PromotionRepository
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.rating.RatingRepository
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.card.CardDeepLink
import cz.welnorex.portmonka.net.model.update.AndroidConfig
import cz.welnorex.portmonka.data.update.UpdateRepository
import cz.welnorex.portmonka.data.user.UserRepository
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lc.AccountVratnePenizeRepository
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.data.general.GeneralRepository

class MainVM(
    private val userRepo: UserRepository,
    private val generalRepository: GeneralRepository,
    private val updateRepository: UpdateRepository,
    private val accountVratnePenizeRepository: AccountVratnePenizeRepository,
    private val sharedPreferences: SharedPreferences,
    private val promotionRepository: PromotionRepository,
    private val ratingRepository: RatingRepository
) : BaseVM(), ProgressAware {

    companion object {
        /**
         * Changing this string makes flags saved under the old key read as unset, so the referrer
         * would count as missing again.
         */
        const val ARG_REFERRER = "instal_referrer"
    }

    var optionalDialogAlreadySeen: Boolean = false
    /**
     * Starts at ProgressIdle, so observers see an idle state before any work begins.
     */
    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    val layoutConfig = MutableLiveData<LayoutConfig>()
    val logoutMessageLiveEvent = SingleLiveEvent<Any>()
    val cardDeepLinkEvent = SingleLiveEvent<CardDeepLink>()
    val pkPassAdded = SingleLiveEvent<Boolean>()
    val openPassSection = SingleLiveEvent<Uri>()
    val invokeRating = SingleLiveEvent<Unit>()
    val optionalUpdateEvent = SingleLiveEvent<AndroidConfig>()
    val mandatoryUpdateEvent = SingleLiveEvent<AndroidConfig>()

    fun importPkPass(uri: Uri) {
        viewModelScope.launch {
            // first() takes only the current user value and stops collecting, so a later sign-in
            // does not retrigger this import.
            val user = userRepo.observeCurrentUser().first()
            if (user != null) {
                openPassSection.postValue(uri)
            } else {
                //Either do nothing or show message that is for signed up users only
                Log.d("ticket", "importPkPass user not exist")
            }
        }
    }


    /**
     * getBoolean defaults to false when the key was never written, so a fresh install reports the
     * referrer as missing.
     */
    fun isInstallReferrerMissing(): Boolean = !sharedPreferences.getBoolean(ARG_REFERRER, false)

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences update at once, so
     * isInstallReferrerMissing sees the change immediately.
     */
    fun markReferrerSeen(): Unit = sharedPreferences.edit().putBoolean(ARG_REFERRER, true).apply()
}
