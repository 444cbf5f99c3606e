/*
 * Drives one page of a pass list. setPageConfig must run before loadItems, because currentPage is
 * lateinit and both empty-message resources default to -1. loadItems subscribes to the repository
 * stream for that page, replaces currentItems with each emission and clears the loading flag.
 * updateEmptyState then decides whether an empty message shows and which one. A click on a
 * collapsed pass emits a navigation event carrying the pass id.
 */
package cz.welnorex.portmonka.passes.ui.fragment.page

import androidx.annotation.StringRes
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData

import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import cz.welnorex.portmonka.passes.ui.base.BaseViewModel

import app.analytics.SingleLiveEvent

import model.Pass

import cz.welnorex.portmonka.passes.persistence.PassRepository

class PassesPageFragmentViewModel(private val passRepository: PassRepository) : BaseViewModel() {

    /**
     * Read by loadItems and updateEmptyState; reading it before setPageConfig throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentPage: Page
    private var emptyAllPageErrorMessageRes = -1
    private var emptyCategoryPageErrorMessageRes = -1

    fun setPageConfig(currentPage: Page,
                      @StringRes emptyAllPageErrorMessageRes: Int,
                      @StringRes emptyCategoryPageErrorMessageRes: Int) {
        this.emptyAllPageErrorMessageRes = emptyAllPageErrorMessageRes
        this.emptyCategoryPageErrorMessageRes = emptyCategoryPageErrorMessageRes
        this.currentPage = currentPage
    }

    /**
     * Starts at -1, so no real string resource is selected until updateEmptyState meets an empty
     * list.
     */
    val emptyMessageStringResLiveData = MutableLiveData<Int>(-1)
    val emptyMessageVisibilityLiveData = MutableLiveData<Boolean>(false)
    val loadingVisibilityLiveData = MutableLiveData<Boolean>(true)

    val smoothScrollToHeaderEvent = SingleLiveEvent<Int>()
    val goToPassDetail = SingleLiveEvent<String>()

    val currentItems: ObservableArrayList<Pass> = ObservableArrayList()

    fun loadItems() {
        // Show the loading state again whenever the stream is (re)subscribed
        val observable = passRepository.observeItems(currentPage)
                .doOnSubscribe {
                    emptyMessageVisibilityLiveData.postValue(false)
                    loadingVisibilityLiveData.postValue(true)
                }

        // The callbacks assign .value directly, which LiveData allows only on the main thread,
        // while doOnSubscribe uses postValue. On error the last loaded currentItems decide the
        // empty state, so a failure after a non-empty load leaves the message hidden.
        subscribeObservable(
            observable,
            onNext = {
                currentItems.clear()
                currentItems.addAll(it)
                loadingVisibilityLiveData.value = false
                updateEmptyState(it, currentPage)
            },
            onError = {
                it.printStackTrace()
                loadingVisibilityLiveData.value = false
                updateEmptyState(currentItems, currentPage)
            })
    }


    /**
     * Example: an empty list on Page.ALL shows emptyAllPageErrorMessageRes, and an empty list on
     * any other page shows the category message. A non-empty list only hides the message and keeps
     * the last resource id.
     */
    private fun updateEmptyState(list: List<Pass>, page: Page) {
        if (list.isEmpty()) {
            emptyMessageVisibilityLiveData.value = true
            emptyMessageStringResLiveData.value = when (page) {
                Page.ALL -> emptyAllPageErrorMessageRes
                else -> emptyCategoryPageErrorMessageRes
            }
        } else {
            emptyMessageVisibilityLiveData.value = false
        }
    }

    /**
     * Only COLLAPSED passes navigate; a click in any other state is ignored.
     */
    fun onPassClicked(item: Pass) {
        when (item.visibilityState) {
            PassVisibilityState.COLLAPSED -> goToPassDetail.postValue(item.id)
            else -> {
            }
        }
    }

}
