package cz.welnorex.portmonka

import a9.PromotionRepository
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import b9.RatingRepository
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.card.CardDeepLink
import cz.welnorex.portmonka.net.model.update.AndroidConfig
import e9.UpdateRepository
import f9.UserRepository
import k.SingleLiveEvent
import kotlinx.coroutines.launch
import lc.AccountVratnePenizeRepository
import p.ProgressAware
import p.ProgressIdle
import p.ProgressState
import r8.LayoutConfig
import w8.GeneralRepository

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
        const val ARG_REFERRER = "instal_referrer"
    }

    var optionalDialogAlreadySeen: Boolean = false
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
            val user = userRepo.currentUser()
            // Passes open only for a signed-in user; otherwise the uri is dropped and only a debug
            // line is logged.
            if (user != null) {
                openPassSection.postValue(uri)
            } else {
                //Either do nothing or show message that is for signed up users only
                Log.d("ticket", "importPkPass user not exist")
            }
        }
    }


    /**
     * True until markReferrerSeen has run once, because a key that was never stored reads as
     * false.
     */
    fun isInstallReferrerMissing(): Boolean = !sharedPreferences.getBoolean(ARG_REFERRER, false)

    /**
     * apply writes to disk in the background, but the in-memory value changes at once, so
     * isInstallReferrerMissing returns false right after this call.
     */
    fun markReferrerSeen(): Unit = sharedPreferences.edit().putBoolean(ARG_REFERRER, true).apply()
}
