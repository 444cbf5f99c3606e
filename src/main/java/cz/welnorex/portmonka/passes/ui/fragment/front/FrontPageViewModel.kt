/*
 * Holds the state of the front-page screen for one pass and turns user actions into repository
 * calls and one-shot events. loadPass watches the stored pass and reloads it on every change; each
 * load either fills the field lists and pass or signals an error. changeActionType marks the pass
 * LOADING, then deletes it or changes its type, and afterwards posts analytics and deletion events
 * that FrontPageFragment reacts to. The brightness methods come from the injected
 * AdaptableBrightnessInterface by delegation.
 */
package cz.welnorex.portmonka.passes.ui.fragment.front

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import brightness.AdaptableBrightnessInterface
import cz.welnorex.portmonka.passes.model.enums.ActionType
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import cz.welnorex.portmonka.passes.model.enums.UserCustomType
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.ui.base.BaseViewModel
import app.analytics.SingleLiveEvent as LiveEvent
import app.analytics.SingleLiveEvent
import app.pass.item.FieldItem
import app.pass.item.PassItem

class FrontPageViewModel(
    private val passRepository: PassRepository,
    adaptableBrightnessInterfaceImpl: AdaptableBrightnessInterface
) :
    BaseViewModel(), AdaptableBrightnessInterface by adaptableBrightnessInterfaceImpl {

    /**
     * Pairs an event name with the chosen action type; the fragment maps the name to an analytics
     * event.
     */
    val logActionEvent = LiveEvent<Pair<String, ActionType>>()

    val pass = MutableLiveData<PassItem>()

    val showTypeChooserDialog = LiveEvent<UserCustomType>()

    val passDeleted = SingleLiveEvent<Any>()

    val showBackPage = SingleLiveEvent<Any>()

    /**
     * Starts true so progress is shown before the first load finishes.
     */
    val showProgress = MutableLiveData(true)

    val showErrorMessageAndPopUp = SingleLiveEvent<Any>()

    var secondaryFields: ObservableArrayList<FieldItem> = ObservableArrayList()
        private set

    var auxiliaryFields: ObservableArrayList<FieldItem> = ObservableArrayList()
        private set

    fun loadPass(passId: String) {
        // Each emission of the observed pass triggers a fresh load of the full item.
        subscribeFlowable(
            passRepository.observePass(passId),
            onNext = { reloadPass(passId) },
            onError = { }
        )
        // Loads once immediately instead of waiting for the first emission.
        reloadPass(passId)
    }

    fun reloadPass(passId: String) {
        // Progress is shown again for every reload, not only the first one.
        showProgress.value = true
        // A pass that is no longer stored ends empty, which fails like a load error.
        subscribeSingle(passRepository.getPassItem(passId).toSingle(), ::onPassLoaded, ::onPassLoadFailed)
    }

    private fun onPassLoaded(pass: PassItem) {
        // The field lists are rebuilt before pass is set, so anything reacting to the new pass
        // reads lists that match it.
        secondaryFields = ObservableArrayList<FieldItem>().apply {
            addAll(pass.secondaryFields)
        }
        auxiliaryFields = ObservableArrayList<FieldItem>().apply {
            addAll(pass.auxiliaryFields)
        }
        this.pass.value = pass
        showProgress.value = false
    }

    /**
     * Any failure, including the empty result for a missing pass, shows the error dialog, after
     * which the fragment leaves the screen.
     */
    private fun onPassLoadFailed(throwable: Throwable) {
        showErrorMessageAndPopUp.postValue(Any())
        showProgress.value = false
    }

    fun onBackPageClicked() {
        trackEvent("pk_pass_rotate")
        showBackPage.value = Any()
    }

    fun onMoreClicked() {
        // Nothing happens until a pass has been loaded.
        pass.value?.let {
            showTypeChooserDialog.value = it.userCustomType
        }
    }

    fun changeActionType(currentType: UserCustomType, position: Int) {
        // Without a loaded pass or a page derived from its user type, the action is ignored.
        val passId = pass.value?.id ?: return
        val page = pass.value?.userCustomType?.toPage() ?: return
        // position is the index the dialog reports, in ActionType declaration order.
        val selectedActionType = ActionType.values()[position]

        // TRASH always proceeds; any other type proceeds only if it differs from the current one,
        // so picking the type the pass already has does nothing.
        if (selectedActionType == ActionType.TRASH || selectedActionType != currentType.toActionType())
            // The pass is first set to LOADING on its page, and only after that completes does
            // andThen run the delete or the type change.
            subscribeCompletable(passRepository.updateVisibilityState(
                page = page,
                passId = passId,
                visibleState = PassVisibilityState.LOADING
            ).andThen(
                when (selectedActionType) {
                    ActionType.TRASH ->
                        passRepository.deletePass(id = passId)
                            .doFinally {
                                // doFinally runs on completion or error, so these events are
                                // posted even if the deletion fails.
                                logActionEvent.postValue(Pair("pk_pass_delete", selectedActionType))
                                passDeleted.postValue(Any())
                            }

                    else -> passRepository.changePassType(
                        type = selectedActionType.toUserCustomType(),
                        id = passId,
                    ).doFinally {
                        // As with deletion, the categorize event is posted whether or not the type
                        // change succeeds.
                        logActionEvent.postValue(Pair("pk_pass_categorize", selectedActionType))
                    }
                }
            ))

    }
}
