/*
 * Exposes account events to the screen and starts loading store data as soon as the view model is
 * created. The login event is the repository's own object, while unauthorized events are relayed
 * through a mediator; the init block loads stores and then categories in one coroutine.
 */
package cz.welnorex.portmonka.vratnepenize.activity

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.vratnepenize.store.StoreRepository
import cz.welnorex.portmonka.vratnepenize.core.BaseVM
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.launch
import lc.AccountVratnePenizeRepository as AccountRepository
import observers.SourceObserver
import cz.welnorex.portmonka.core.LayoutConfig

class VratnePenizeVM(
    val accountRepository: AccountRepository,
    private val storeRepository: StoreRepository
) : BaseVM() {
    /**
     * Holds no value until something sets one.
     */
    val layoutConfig = MutableLiveData<LayoutConfig>()
    
    val loginEvent: SingleLiveEvent<Boolean> = accountRepository.loginEvent
    /**
     * A MediatorLiveData only observes its source while it has active observers of its own.
     */
    val unauthorizedEvent = MediatorLiveData<Unit>().apply {
        addSource(accountRepository.unauthorizedEvent, SourceObserver(this))
    }
    
    init {
        // The calls run in sequence, so categories load only after loadStores returns, and not at
        // all if it throws.
        viewModelScope.launch {
            storeRepository.loadStores()
            storeRepository.loadCategories()
        }
        
    }
}
