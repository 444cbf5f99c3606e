/*
 * Bindings for the store list screen and its rows. The search field reports each text change to
 * StoreListVM as the full-text filter, and the refresh indicator follows progressRefreshState. The
 * list shows vm.items, with headers and stores in separate row layouts. A tap on a store row
 * becomes a StoreLink set on the view model's openStoreLinkEvent.
 */
package uc

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil.load
import cz.welnorex.portmonka.vratnepenize.R
import cz.welnorex.portmonka.vratnepenize.store.StoreListVM
import entity.Store
import entity.StoreCategory
import stores.HeaderItem
import stores.StoreLink

/** fragment_store_list: search, pull to refresh and the store list (headers and stores). */
class FragmentStoreListBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 1) {
    val editSearch: EditText = root.requireViewById<EditText>(R.id.editSearch)
    val swipeRefreshStoreList: SwipeRefreshLayout = root.requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshStoreList)
    val recyclerStores: RecyclerView = root.requireViewById<RecyclerView>(R.id.recyclerStores)
    private val vm get() = vmVariable as StoreListVM?

    init {
        // The editable may be null, and null is sent as an empty filter.
        editSearch.doAfterTextChanged { text -> vm?.onFullTextFilterChanged(text ?: "") }
    }

    override fun bindViews() {
        val vm = vm ?: return
        // This is the only LiveData slot, index 0, so every change in refresh progress reruns this
        // pass.
        swipeRefreshStoreList.isRefreshing = live(0, vm.progressRefreshState) == true
        // The adapter is built once and then kept. This pass reruns on each refresh change, and
        // replacing the adapter every time would rebind every row.
        if ((recyclerStores.adapter as? BoundListAdapter<*>) == null) {
            recyclerStores.adapter = BoundListAdapter<Any>(vm.items, vm) { item ->
                if (item is HeaderItem) R.layout.item_store_header else R.layout.item_store_vratne_penize
            }
        }
    }
}

/** item_store_vratne_penize: a partner store; a tap opens its page. */
class ItemStoreVratnePenizeBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val imageLogo: ImageView = root.requireViewById<ImageView>(R.id.imageLogo)
    val textTitle: TextView = root.requireViewById<TextView>(R.id.textTitle)
    val textDiscount: TextView = root.requireViewById<TextView>(R.id.textDiscount)

    init {
        root.setOnClickListener {
            // A store without a retailer url ignores the tap. Otherwise the event value is set
            // synchronously, on the main thread where click listeners run.
            val url = (itemVariable as Store?)?.urlRetailer ?: return@setOnClickListener
            (vmVariable as StoreListVM?)?.openStoreLinkEvent?.value = StoreLink(url)
        }
    }

    override fun bindViews() {
        val store = itemVariable as Store? ?: return
        // Coil loads the logo into the view asynchronously.
        imageLogo.load(store.logo)
        setText(textTitle, store.title)
        setText(textDiscount, store.discount)
    }
}

/** item_store_category: a category's name. */
class ItemStoreCategoryBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val textCategoryName: TextView = root as TextView

    override fun bindViews() {
        setText(textCategoryName, (itemVariable as StoreCategory?)?.name)
    }
}
