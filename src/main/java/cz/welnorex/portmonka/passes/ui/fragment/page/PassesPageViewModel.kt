/*
 * Loads the pass list for one Page and exposes it together with loading and empty-message state,
 * plus events for scanning, opening a pass and scrolling. setup must run before loadPasses,
 * because loadPasses reads currentPage, which is set only there. Each list from the repository
 * replaces currentItems and updates the flags; an error reuses the last list so loading still
 * ends.
 */
package cz.welnorex.portmonka.passes.ui.fragment.page

import androidx.lifecycle.MutableLiveData
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.ui.base.BaseViewModel
import app.analytics.SingleLiveEvent as LiveEvent
import app.analytics.SingleLiveEvent
import app.pass.item.PassItem

class PassesPageViewModel(private val passRepository: PassRepository) : BaseViewModel() {

    private lateinit var currentPage: Page

    /**
     * -1 until an empty list selects one of the two messages.
     */
    val emptyMessageStringResLiveData = MutableLiveData(-1)
    val emptyMessageVisibilityLiveData = MutableLiveData(false)
    val loadingVisibilityLiveData = MutableLiveData(true)

    val smoothScrollToHeaderEvent = LiveEvent<Int>()

    val startScan = SingleLiveEvent<Any>()

    val goToPassDetail = LiveEvent<String>()

    private val _currentItems = MutableLiveData<List<PassItem>>()
    val currentItems get() = _currentItems

    /**
     * Both message ids stay -1 until setup supplies them.
     */
    private var emptyAllPageErrorMessageRes: Int = -1
    private var emptyCategoryPageErrorMessageRes: Int = -1

    fun setup(page: Page, emptyAllPageErrorMessageRes: Int, emptyCategoryPageErrorMessageRes: Int) {
        this.emptyAllPageErrorMessageRes = emptyAllPageErrorMessageRes
        this.emptyCategoryPageErrorMessageRes = emptyCategoryPageErrorMessageRes
        this.currentPage = page
    }

    fun loadPasses() {
        // doOnSubscribe hides the empty message and shows loading each time the subscription
        // starts.
        subscribeObservable(
            passRepository.getPassListFromSettings(currentPage)
                .doOnSubscribe { resetLoadingState() },
            ::onPassesLoaded,
            { onPassesLoaded(_currentItems.value.orEmpty()) }
        )
    }

    private fun resetLoadingState() {
        emptyMessageVisibilityLiveData.postValue(false)
        loadingVisibilityLiveData.postValue(true)
    }

    private fun onPassesLoaded(passes: List<PassItem>) {
        _currentItems.postValue(passes)
        loadingVisibilityLiveData.value = false
        if (passes.isEmpty()) {
            emptyMessageVisibilityLiveData.value = true
            // Page.ALL gets the all-passes message; every other page gets the category message.
            emptyMessageStringResLiveData.value = when (currentPage) {
                Page.ALL -> {
                    emptyAllPageErrorMessageRes
                }
                else -> {
                    emptyCategoryPageErrorMessageRes
                }
            }
        } else {
            emptyMessageVisibilityLiveData.value = false
        }
    }

    fun requestScan() {
        startScan.postValue(Any())
    }

    fun onPassItemClicked(item: PassItem) {
        // Only a COLLAPSED pass opens its detail; a tap on a pass in any other state, such as
        // LOADING during a type change, is ignored.
        when (item.visibilityState) {
            PassVisibilityState.COLLAPSED -> {
                goToPassDetail.postValue(item.id)
            }

            else -> {
            }
        }
    }

}
