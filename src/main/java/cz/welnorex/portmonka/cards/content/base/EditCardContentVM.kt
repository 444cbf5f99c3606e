/*
 * Backs the screen for creating or editing a card's content. Each form field and one-shot signal
 * lives in its own MutableStateFlow, and the public setters write to those flows. Once the
 * authentication callback runs, init launches one of three init coroutines, chosen by the launch
 * type, and passes this instance to it. It then merges every flow into a single
 * EditCardContentUiState. save() uses the same launch type to hand the instance to a create or
 * update coroutine, and the UI resets each handled signal through its clear method.
 */
package cz.welnorex.portmonka.cards.content.base

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsLogger
import app.analytics.NavAction
import customization.CustomCardDefaults
import cz.welnorex.portmonka.base.AuthenticationDelegate
import cz.welnorex.portmonka.cards.add.ScanResult
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.LoyaltyProgramWithSeller
import cz.welnorex.portmonka.data.card.getDefaultBarCodeType
import cz.welnorex.portmonka.data.card.toApiKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Uses Kotlin interface delegation, so methods such as logEventWithDefaults and checkUserState are
 * called directly on this instance but run on the injected delegates.
 */
class EditCardContentVM(
    internal val cardRepository: CardDao,

    authenticationDelegate: AuthenticationDelegate,
    analyticsDelegate: AnalyticsLogger,

    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    AuthenticationDelegate by authenticationDelegate,
    AnalyticsLogger by analyticsDelegate {

    /**
     * The launchType from these arguments decides the branch taken in init, save and
     * setCustomCardIcon.
     */
    private val args = EditCardContentFragmentArgs.fromSavedStateHandle(savedStateHandle)

    // State
    private val _uiState = MutableStateFlow(EditCardContentUiState())
    /**
     * Holds the default EditCardContentUiState() until the combining collector in init starts;
     * after that, only that collector writes to it.
     */
    val uiState: StateFlow<EditCardContentUiState> = _uiState
    private val navigateTo = MutableStateFlow<NavAction?>(null)
    internal val loadingVisible = MutableStateFlow(false)
    /**
     * Starts at the default barcode type's API key, and only a successful onScanResult replaces it
     * here.
     */
    internal val codeType = MutableStateFlow(getDefaultBarCodeType.apiKey)
    internal val code = MutableStateFlow("")
    internal val name = MutableStateFlow("")
    internal val number = MutableStateFlow("")
    private val scanRequested = MutableStateFlow(false)
    private val unsupportedCodeType = MutableStateFlow(false)
    internal val loyaltyProgram = MutableStateFlow<LoyaltyProgramWithSeller?>(null)
    internal val logo = MutableStateFlow<String?>(null)
    internal val iconId = MutableStateFlow<String?>(null)
    internal val color = MutableStateFlow<String?>(null)
    /**
     * Three states: null means no update result yet, which is also the value
     * clearCardUpdateSuccess restores.
     */
    internal val cardUpdateSuccess = MutableStateFlow<Boolean?>(null)
    internal val iconColor = MutableStateFlow<String?>(null)
    internal val cardCreated = MutableStateFlow(false)
    internal val cardCreationFail = MutableStateFlow(false)
    internal val isCustomCard = MutableStateFlow(false)
    internal val editing = MutableStateFlow(false)
    internal val showNameLabel = MutableStateFlow(true)
    internal val selectedCustomIcon = MutableStateFlow<CustomCardIcon?>(null)
    internal val selectedCustomColor = MutableStateFlow<CustomCardColor?>(null)

    // Button disabled when missing mandatory info
    private val buttonEnabled: Flow<Boolean> = combine(code, name, number, loyaltyProgram) { code, name, number, loyaltyProgram ->
        val notAllCodesPresent = (loyaltyProgram?.loyaltyProgram?.isCodeMandatory == true && code.isEmpty() ||
                (loyaltyProgram?.loyaltyProgram?.isNumberMandatory == true && number.isEmpty()))
        // With a null loyaltyProgram both mandatory checks are false, so only the name matters.
        // Example: isCodeMandatory true, code "", name "Gold" gives notAllCodesPresent true, so
        // the button is disabled.
        return@combine !notAllCodesPresent && name.isNotEmpty()
    }


    /**
     * Sends one analytics event whose bundle carries the card name and the kind of edit.
     */
    fun trackPhotoEdited(name: String, editType: String) {
        val params = bundleOf(
            "name" to name,
            "edit_type" to editType
        )

        logEventWithDefaults("cards_photo_edited_main", params)
    }

    fun setCode(codeValue: String) {
        this.code.value = codeValue
    }

    /**
     * Writes the raw card and icon colours along with the selected object so the three flows stay
     * consistent.
     */
    fun setCustomColor(customColor: CustomCardColor) {
        this.color.value = customColor.cardColor
        this.iconColor.value = customColor.iconColor
        this.selectedCustomColor.value = customColor
    }

    /**
     * The icon resource and id are stored as strings. Only Create and Edit launches log a
     * photo-edit event; DeepLink logs nothing.
     */
    fun setCustomCardIcon(customCardIcon: CustomCardIcon) {
        logo.value = customCardIcon.iconRes.toString()
        iconId.value = customCardIcon.iconId.toString()
        selectedCustomIcon.value = customCardIcon

        when (args.launchType) {
            is CardContentLaunchType.Create -> {
                trackPhotoEdited(name.value, "create")
            }
            is CardContentLaunchType.Edit -> {
                trackPhotoEdited(name.value, "edit")
            }
            is CardContentLaunchType.DeepLink -> {

            }
        }
    }

    fun setName(nameValue: String) {
        this.name.value = nameValue
    }

    fun setNumber(numberValue: String) {
        this.number.value = numberValue
    }

    fun requestScan() {
        scanRequested.value = true
    }

    /**
     * toApiKey maps the ZXing format name. When it returns null, only the unsupported flag is
     * raised and the current code and codeType stay as they are; otherwise both change together.
     */
    fun onScanResult(scanResult: ScanResult) {
        val codeType = toApiKey(scanResult.zxingFormatName)
        if (codeType != null) {
            code.value = scanResult.barcode
            this.codeType.value = codeType
        } else {
            unsupportedCodeType.value = true
        }
    }

    fun setShowNameLabel(showNameLabel: Boolean) {
        this.showNameLabel.value = showNameLabel
    }

    /**
     * Each call launches a new coroutine. DeepLink shares the Create path but skips the
     * "cards_add_new_card" event, and Edit passes the card id to the update coroutine.
     */
    fun save() {
        when (val launch = args.launchType) {
            is CardContentLaunchType.Create -> {
                logEventWithDefaults("cards_add_new_card")
                viewModelScope.launch { cz.welnorex.portmonka.cards.content.base.CreateCardCoroutine(this@EditCardContentVM) }
            }
            is CardContentLaunchType.Edit -> {
                viewModelScope.launch { cz.welnorex.portmonka.cards.content.base.UpdateCardCoroutine(this@EditCardContentVM, launch.cardId) }
            }
            is CardContentLaunchType.DeepLink -> {
                viewModelScope.launch { cz.welnorex.portmonka.cards.content.base.CreateCardCoroutine(this@EditCardContentVM) }
            }
        }
    }

    /**
     * This and the following clear methods return a one-shot signal to its idle value once the UI
     * has handled it, so the next UI state no longer reports it.
     */
    fun clearCardCreated() {
        cardCreated.value = false
    }

    fun clearCardCreationFail() {
        cardCreationFail.value = false
    }

    fun clearCardUpdateSuccess() {
        cardUpdateSuccess.value = null
    }

    fun clearNavigateTo() {
        navigateTo.value = null
    }

    fun cancelScanRequest() {
        scanRequested.value = false
    }

    fun clearUnsupportedCodeType() {
        unsupportedCodeType.value = false
    }

    /**
     * Applies the same flow writes as setCustomCardIcon and setCustomColor, but without analytics.
     * It also marks the card as custom and hides loading. random() throws NoSuchElementException
     * if either defaults list is empty.
     */
    internal fun applyRandomCustomDefaults() {
        isCustomCard.value = true
        val randomIcon = CustomCardDefaults.icons().random()
        val randomColor = CustomCardDefaults.colors().random()

        logo.value = randomIcon.iconRes.toString()
        iconId.value = randomIcon.iconId.toString()
        selectedCustomIcon.value = randomIcon

        color.value = randomColor.cardColor
        iconColor.value = randomColor.iconColor
        selectedCustomColor.value = randomColor
        loadingVisible.value = false
    }

    init {
        // All startup work, including the UI state merge, runs inside this callback, so uiState
        // keeps its default until checkUserState invokes it.
        authenticationDelegate.checkUserState(viewModelScope) {
            when (val launch = args.launchType) {
                is CardContentLaunchType.Create -> {
                    viewModelScope.launch {
                        cz.welnorex.portmonka.cards.content.base.InitCreateCoroutine(this@EditCardContentVM, launch)
                    }
                }
                is CardContentLaunchType.Edit -> {
                    viewModelScope.launch {
                        cz.welnorex.portmonka.cards.content.base.InitEditCoroutine(this@EditCardContentVM, launch.cardId)
                    }
                }
                is CardContentLaunchType.DeepLink -> {
                    viewModelScope.launch {
                        cz.welnorex.portmonka.cards.content.base.InitDeeplinkCoroutine(this@EditCardContentVM, launch.deepLinkParams)
                    }
                }
            }

            // Merge all single state flows into the exposed UI state
            viewModelScope.launch {
                // The vararg combine hands the lambda an array in argument order, so every index
                // below must match its flow's position in this list: for example, name is eighth,
                // so it is objects[7]. Inserting or reordering a flow shifts the indices, which
                // would break these casts. showNameLabel at index 17 feeds showCardName.
                combine (
                    loadingVisible, navigateTo, unsupportedCodeType, code, codeType, scanRequested, buttonEnabled, name, logo, number, cardCreated, cardCreationFail, isCustomCard, color, iconColor, cardUpdateSuccess, editing, showNameLabel, selectedCustomIcon, selectedCustomColor
                ) { objects ->
                    EditCardContentUiState(
                        logo = objects[8] as String?,
                        color = objects[13] as String?,
                        iconColor = objects[14] as String?,
                        name = objects[7] as String,
                        code = objects[3] as String,
                        codeType = objects[4] as String,
                        number = objects[9] as String,
                        editing = objects[16] as Boolean,
                        navigateTo = objects[1] as NavAction?,
                        loadingVisible = objects[0] as Boolean,
                        scanRequested = objects[5] as Boolean,
                        buttonEnabled = objects[6] as Boolean,
                        unsupportedCodeType = objects[2] as Boolean,
                        cardCreated = objects[10] as Boolean,
                        cardCreationFail = objects[11] as Boolean,
                        cardUpdateSuccess = objects[15] as Boolean?,
                        isCustomCard = objects[12] as Boolean,
                        showCardName = objects[17] as Boolean,
                        selectedIcon = objects[18] as CustomCardIcon?,
                        selectedColor = objects[19] as CustomCardColor?
                    )
                }.collect { newState ->
                    _uiState.update { newState }
                }
            }
        }
    }
}
