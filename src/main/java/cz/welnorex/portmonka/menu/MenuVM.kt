/*
 * Builds the menu screen's state from the user's profile and turns menu taps into analytics
 * events, navigation or a contact-email request. Taps write to two private flows, and the init
 * block combines those with the observed profile into one MenuUiState. Navigation and email
 * requests sit in the state until the UI clears them through onNavigationHandled or
 * clearContactEmail. Logging out signs the user out, starts clearing stored passes, and then sends
 * navigation to onboarding.
 */
package cz.welnorex.portmonka.menu

import android.os.Bundle
import analytics2.AnalyticsLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.analytics.AnalyticsDestination
import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.passes.persistence.PassRepository
import io.reactivex.internal.observers.EmptyCompletableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import menuitems.MenuDivider
import menuitems.MenuEntry
import menuitems.MenuItem2
import menuitems.MenuKind
import shape.ShapeAppearance as MenuPosition
import menuitems.MenuSpacer
import menuitems.MenuTitle

class MenuVM(
	private val userRepository: UserRepository,
	private val passRepository: PassRepository,
	analyticsDelegate: AnalyticsLogger
) : ViewModel(), AnalyticsLogger by analyticsDelegate {
	
	/**
	 * Only this class writes the state; uiState exposes the same flow read-only.
	 */
	private val _uiState = MutableStateFlow(MenuUiState())
	val uiState: StateFlow<MenuUiState> = _uiState
	
	/**
	 * Starts as null so combine can emit as soon as a profile arrives, without waiting for a tap.
	 */
	private val navigateToFlow = MutableStateFlow<NavAction?>(null)
	private val showContactEmailFlow = MutableStateFlow<Long?>(null)
	
	init {
		// The collection is tied to viewModelScope, so it stops when the ViewModel is cleared.
		viewModelScope.launch {
			combine(
				navigateToFlow,
				userRepository.observeUserProfile(),
				showContactEmailFlow
			) { navigateTo, userProfile, openContactEmail ->
				if (userProfile != null) {
					// Rows are grouped into sections, each opened by a divider and a title; TOP
					// and BOTTOM shape a two-row group, while NONE is used for the single tickets
					// row.
					val menuItems = buildList<MenuItem2> {
						val isAnonymousUser = userProfile.isAnonymous
						
						add(MenuDivider)
						add(MenuTitle(R.string.more_my_services))
						
						add(MenuEntry(MenuKind.TICKETS, MenuPosition.NONE))
						
						add(MenuDivider)
						add(MenuTitle(R.string.more_about_app))
						add(MenuEntry(MenuKind.FAQ, MenuPosition.TOP))
						add(MenuEntry(MenuKind.CONTACT, MenuPosition.BOTTOM))
						
						add(MenuDivider)
						add(MenuTitle(R.string.more_settings))
						add(MenuEntry(MenuKind.SETTINGS, MenuPosition.TOP))
						
						// Anonymous users get a login row in place of logout, so the section
						// always ends with exactly one of the two.
						if (isAnonymousUser) {
							add(MenuEntry(MenuKind.LOGIN, MenuPosition.BOTTOM))
						} else {
							add(MenuEntry(MenuKind.LOGOUT, MenuPosition.BOTTOM))
						}
						
						add(MenuSpacer())
					}
					
					// Only this branch sets loadingVisible to false, so loading stays visible
					// while the profile is null.
					MenuUiState(
						menuItems,
						userProfile,
						loadingVisible = false,
						navigateTo = navigateTo,
						openEmail = openContactEmail
					)
				} else {
					// Null result will result in skipping of prepared ui state.
					null
				}
			}.collect { if (it != null) _uiState.value = it }
		}
	}
	
	/**
	 * The pass clearing is started on the io scheduler but not awaited, so this returns once
	 * logOut finishes, and the caller can navigate before the passes are gone.
	 */
	private suspend fun logoutUser() {
		logEvent(tag = "menu_log_out")
		userRepository.logOut()
		passRepository.clearAllPasses()
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.subscribe(EmptyCompletableObserver())
	}
	
	fun onProfileClicked() {
		logEvent(tag = "profile_profile_anonymous")
		
		navigateToFlow.value = NavAction.Action(R.id.toProfile)
	}
	
	/**
	 * Every tap overwrites the pending navigation, so CONTACT and LOGOUT first clear it to null
	 * before doing their own work.
	 */
	fun onMenuClicked(menu: MenuEntry) {
		val result = when (menu.kind) {
			MenuKind.TICKETS -> {
				logEvent(
					null,
					"menu_tickets",
					listOf(
						AnalyticsDestination.FIREBASE,
						AnalyticsDestination.FACEBOOK
					)
				)
				NavAction.Action(R.id.toTicketFragment)
			}
			MenuKind.FAQ -> {
				logEvent(tag = "menu_faq")
				NavAction.Action(R.id.toFaq)
			}
			MenuKind.SETTINGS -> {
				logEvent(tag = "menu_settings")
				NavAction.Action(R.id.toSettings)
			}
			MenuKind.LOGIN -> NavAction.Action(R.id.toProfile)
			else -> null
				
		}
		
		navigateToFlow.value = result
		if (menu.kind == MenuKind.CONTACT) {
			logEvent(tag = "menu_contact")
			// The id is null when no profile has been loaded yet; the UI resets it with
			// clearContactEmail.
			showContactEmailFlow.value = uiState.value.userProfileEntity?.id
		}
		
		if (menu.kind == MenuKind.LOGOUT) {
			// Navigation runs only after logoutUser returns, so the onboarding screen opens once
			// the repository logout has finished.
			viewModelScope.launch {
				logoutUser()
				navigateToFlow.emit(
					NavAction.Action(
						R.id.toOnboardingFragment,
						navOptions = navOptions {
						}
					)
				)
			}
		}
	}
	
	fun onAboutClicked() {
		navigateToFlow.value = NavAction.Action(R.id.toAbout)
	}
	
	fun clearContactEmail() {
		showContactEmailFlow.value = null
	}
	
	/**
	 * A StateFlow skips a value equal to its current one, so without this reset a repeated equal
	 * action would not reach the UI again.
	 */
	fun onNavigationHandled() {
		navigateToFlow.value = null
	}
}
