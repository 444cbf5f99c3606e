/*
 * Shows the cards tab with bottom and side navigation. When its view is created it attaches
 * observers to the view model's state, error and navigation LiveData, starts a load with separate
 * success and error actions, navigates to the start route and logs a tab-open event. The observers
 * are registered before the load and navigation calls that feed them.
 */
package cz.welnorex.portmonka.cards.router

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.CardsRouterBinding
import app.analytics.AnalyticsEvent as TrackingEvent
import app.analytics.AnalyticsDestination as TrackingProvider

class CardsRouterFragment : BaseFragment<CardsRouterBinding, CardsRouterVM>(
    R.layout.cards_router,
    CardsRouterVM::class
) {

    override val layoutConfig = LayoutConfig(
        withBottomNavigation = true,
        withSideNavigation = true
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(
            liveData = viewModel.state,
            observer = RouterStateObserver(this)
        )
        observe(
            liveData = viewModel.error,
            observer = RouterErrorObserver(this)
        )
        observe(
            liveData = viewModel.navigation,
            observer = RouterNavigationObserver(this)
        )
        // The load runs in the view model's own scope, so it is tied to the view model's lifetime
        // rather than the view's.
        viewModel.load(
            scope = viewModel.viewModelScope,
            action = RouterLoadAction(viewModel),
            errorAction = RouterErrorAction(viewModel)
        )
        // This runs on every view creation, including after the view is recreated, so the start
        // route is requested again each time.
        viewModel.navigate(viewModel.startRoute())
        // The event has no parameters (null) and goes to both the Firebase and Facebook
        // destinations.
        track(TrackingEvent(
            "general_tab_cards",
            null,
            listOf(TrackingProvider.FIREBASE, TrackingProvider.FACEBOOK)
        ))
    }
}
