/*
 * Loads the Android config once, then merges it with the click flags, the support contact id and
 * the localized texts into one UpdateScreenUiState published on uiState. A change to any source
 * flow emits a new state. The flag methods come in set and clear pairs, so the screen can react to
 * each action and then reset it. updateTexts reads the config cached during that merge, so before
 * the first emission it gives empty texts.
 */
package cz.welnorex.portmonka.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.update.UpdateRepository
import cz.welnorex.portmonka.data.user.UserProfileEntity
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.model.update.AndroidConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class UpdateViewModel(
    private val updateRepository: UpdateRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Holds a default UpdateScreenUiState until the config has loaded and the first combined state
     * arrives.
     */
    val uiState = MutableStateFlow(UpdateScreenUiState())
    private val isUpdateApplicationClicked = MutableStateFlow(false)
    /**
     * A non-null value is the user id for a pending support request; null means nothing is
     * pending.
     */
    private val contactSupport = MutableStateFlow<Long?>(null)
    private val localUpdateData = MutableStateFlow<AndroidConfig?>(null)
    private val title = MutableStateFlow("")
    private val message = MutableStateFlow("")

    init {
        viewModelScope.launch {
            // This suspend call runs once per ViewModel, and combine starts only after it returns,
            // so no state is emitted before the config exists.
            val settings = updateRepository.getAndroidConfig()
            combine(
                flowOf(settings),
                isUpdateApplicationClicked,
                contactSupport,
                title, message
            ) { config, isClicked, contactId, title, message ->
                // Keep the loaded config so the texts can be picked per language later
                localUpdateData.value = config
                // Each emission rebuilds the whole state, so setting only title still carries the
                // current config, flags and message.
                UpdateScreenUiState(config, isClicked, contactId, title, message)
            }.collect { uiState.value = it }
        }
    }

    /**
     * Only "cs" and "sk" are matched; any other code, including an empty one, uses eng. A missing
     * config or text becomes "", for example "de" with no eng title gives an empty title.
     */
    fun updateTexts(language: String) {
        title.value = when (language) {
            "cs" -> localUpdateData.value?.title?.cs
            "sk" -> localUpdateData.value?.title?.sk
            else -> localUpdateData.value?.title?.eng
        } ?: ""

        message.value = when (language) {
            "cs" -> localUpdateData.value?.message?.cs
            "sk" -> localUpdateData.value?.message?.sk
            else -> localUpdateData.value?.message?.eng
        } ?: ""
    }

    fun onContactUsClicked() {
        viewModelScope.launch {
            // With no profile the id is null, so no support request becomes pending.
            val localUser: UserProfileEntity? = userRepository.getUserProfile(false)
            contactSupport.value = localUser?.id
        }
    }

    fun onUpdateClicked() {
        isUpdateApplicationClicked.value = true
    }

    fun clearContactSupport() {
        contactSupport.value = null
    }

    fun resetUpdateClick() {
        isUpdateApplicationClicked.value = false
    }
}
