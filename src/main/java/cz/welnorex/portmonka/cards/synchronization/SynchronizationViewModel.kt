package cz.welnorex.portmonka.cards.synchronization

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.SingleLiveEvent
import app.analytics.emit
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.user.UserRepository
import kotlinx.coroutines.launch

/**
 * The offer to move the data this device gathered before signing in (its anonymous account) into
 * the signed-in account. Yes moves it at the backend and reloads the cards; no leaves it. Either
 * answer marks the user's SyncWithAnonymousEntity pulled, and the offer closes.
 */
class SynchronizationViewModel(
    private val userRepository: UserRepository,
    private val cardRepository: CardDao,
) : BaseVM() {
    /** Set when the move failed: the offer stays open to try again. */
    val syncInfo = MutableLiveData<Boolean>()

    /** True while the move runs. */
    val syncState = MutableLiveData(false)

    /** Fires once the offer is answered. */
    val syncAction = SingleLiveEvent<Any>()

    fun confirmSync() {
        syncState.value = true
        viewModelScope.launch {
            val moved = userRepository.pullAnonymousData().isSuccess()
            if (moved) cardRepository.syncCards()
            syncState.value = false
            syncInfo.value = !moved
            if (moved) syncAction.emit()
        }
    }

    fun declineSync() {
        viewModelScope.launch {
            userRepository.declineAnonymousSync()
            syncAction.emit()
        }
    }
}
