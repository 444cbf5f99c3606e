/*
 * Base for pager screens with stores: subclasses handle store selection and location changes,
 * while the view observes a one-shot search-store event and the list of visible menu item ids.
 */
package cz.welnorex.portmonka.cards.base.pager

import android.location.Location
import androidx.lifecycle.MutableLiveData
import cz.welnorex.portmonka.core.BaseVM
import app.analytics.SingleLiveEvent
import app.analytics.emit
import stores.StoreItem

abstract class PagerWithStoreViewModel : BaseVM() {

    abstract fun onStoreSelected(storeItem: StoreItem)

    abstract fun onLocationChanged(location : Location)

    val searchStoreLiveEvent = SingleLiveEvent<Any>()

    val visibleMenuItemsLiveData = MutableLiveData<List<Int>>()

    fun fireSearchStore(){
        searchStoreLiveEvent.emit()
    }

    fun setVisibleMenuItems(list : List<Int>){
        // Assigning value directly requires the main thread.
        visibleMenuItemsLiveData.value = list
    }

}
