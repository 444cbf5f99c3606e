/*
 * Holds the state of the pass back dialog. Loading a pass keeps passWithFields and the back field
 * list up to date, the display values are mapped from passWithFields, and one-shot events tell the
 * dialog to dismiss, toast, share a file or open a store link. Toggling auto update registers or
 * unregisters the device and reports progress and failure. Brightness calls go to the injected
 * implementation.
 */
package cz.welnorex.portmonka.passes.ui.fragment.back

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics4.AnalyticsEvents
import app.analytics.SingleLiveEvent as LiveEvent
import app.analytics.SingleLiveEvent
import app.pass.db.PassAssociatedStoreIdentifier
import app.pass.db.PassWithFields
import app.pass.item.BackFieldItem
import brightness.AdaptableBrightnessInterface
import cz.welnorex.portmonka.passes.StringResources
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.ui.base.BaseViewModel
import java.io.File

class BackPageDialogViewModel(
    val passRepository: PassRepository,
    adaptableBrightnessInterfaceImpl: AdaptableBrightnessInterface
) : BaseViewModel(), AdaptableBrightnessInterface by adaptableBrightnessInterfaceImpl {

    val dismissDialogEvent = SingleLiveEvent<Any>()
    val backFieldsLiveData = MutableLiveData<List<BackFieldItem>>()
    val toastLiveEvent = LiveEvent<Int>()
    val sharePkPass = LiveEvent<File>()
    val passWithFields = MutableLiveData<PassWithFields>()
    /**
     * Each mapped value recomputes whenever passWithFields gets a new pass and stays unset until
     * the first one arrives.
     */
    val geofenceAvailable = passWithFields.map { it.locations.isNotEmpty() }
    val geofenceImportance = passWithFields.map { it.locationImportance?.importance }
    /**
     * A null flag counts as allowed, so only an explicit true hides sharing.
     */
    val isShareVisible = passWithFields.map { it.passEntity.sharingProhibited != true }
    val associatedStoreIdentifiers = passWithFields.map { it.associatedStores }
    val associatedStoreIdentifiersVisible = associatedStoreIdentifiers.map { it.isNotEmpty() }
    val autoUpdateAvailable = passWithFields.map { !it.passEntity.isWebServiceURLNull }
    val autoUpdateOn = passWithFields.map { it.passEntity.autoUpdate }
    val description = passWithFields.map { it.passEntity.description }
    val lastUpdate = passWithFields.map { it.lastUpdate?.date }
    val openStoreIdentifier = LiveEvent<String>()

    /**
     * True while a register or unregister request is running.
     */
    val autoUpdateChangeProgress = MutableLiveData(false)

    /**
     * Both callbacks use postValue, so they may be called from any thread.
     */
    fun onAutoUpdateSuccess() {
        autoUpdateChangeProgress.postValue(false)
    }

    fun onAutoUpdateError(it: Throwable) {
        autoUpdateChangeProgress.postValue(false)
        toastLiveEvent.postValue(StringResources.pass_switch_auto_update_failed)
    }

    fun updateBackFields(passWithFields: PassWithFields) {
        this.passWithFields.value = passWithFields
        // secondItem alternates starting with true: fields 0, 2 and 4 get true, fields 1 and 3
        // false. Both colors come from the pass, so every row shares them.
        backFieldsLiveData.value = passWithFields.fields.mapIndexed { index, field ->
            BackFieldItem(
                key = field.key,
                label = field.label,
                value = field.value,
                labelColor = passWithFields.passEntity.effectiveColor,
                textColor = passWithFields.passEntity.foregroundColor,
                passId = field.passId,
                secondItem = index % 2 == 0,
            )
        }
    }

    fun loadPass(passId: String?){
        if (passId != null) {
            // updateBackFields runs for each pass the repository emits, so later changes to the
            // stored pass refresh the dialog.
            subscribeFlowable(passRepository.observePass(passId), ::updateBackFields)
        } else {
            // Without an id there is nothing to show, so the dialog is told to close.
            dismissDialogEvent.value = Any()
        }
    }

    fun dismissDialog(){
        dismissDialogEvent.value = Any()
    }

    fun onStoreIdentifierClick(storeIdentifier: PassAssociatedStoreIdentifier) {
        openStoreIdentifier.postValue(storeIdentifier.packageUrl)
    }

    fun setAutoUpdateEnabled(enabled: Boolean) {
        // Does nothing while no pass is loaded or when the requested state already equals the
        // current one.
        passWithFields.value?.passEntity?.let { pass ->
            if (enabled != pass.autoUpdate) {
                trackEvent("pk_pass_auto_update_change", AnalyticsEvents.enabledBundle(enabled))
                // Progress is set before the request starts and cleared by either callback.
                autoUpdateChangeProgress.value = true
                // Auto update is the pass web service's push registration of this device.
                runCompletable(if (enabled) {
                    passRepository.registerDevice(pass)
                } else {
                    passRepository.unregisterDevice(pass)
                }, ::onAutoUpdateSuccess, ::onAutoUpdateError)
            }
        }
    }
}
