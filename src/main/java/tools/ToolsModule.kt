package tools

import analytics2.AnalyticsEventLogger
import analytics2.AnalyticsLogger
import app.cards.dialog.CardPhotoDialogActions
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import cz.welnorex.portmonka.KoinModuleDefinition
import cz.welnorex.portmonka.base.AuthenticationDelegate
import cz.welnorex.portmonka.base.AuthenticationDelegateImpl
import cz.welnorex.portmonka.dialog.ResultDialogViewModel
import cz.welnorex.portmonka.products.filter.FilterActionsInterface
import cz.welnorex.portmonka.products.filter.FilterActionsInterfaceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The helpers the screens' view models are built with (each lookup gets a new one): the analytics
 * logger (Facebook's events only once the Facebook SDK is set up from the manifest's app id), the
 * Facebook events logger itself, the login check of screens a link may open, the card photo dialog state and the product
 * filter actions; and the result dialog's view model.
 */
val toolsModule = module {
    factory<AnalyticsLogger> { AnalyticsEventLogger(get(), if (FacebookSdk.isInitialized()) get() else null) }
    factory { AppEventsLogger.newLogger(androidContext()) }
    factory<AuthenticationDelegate> { AuthenticationDelegateImpl(get()) }
    factory<CardPhotoDialogActions> { KoinModuleDefinition(0)(this, it) as CardPhotoDialogActions }
    factory<FilterActionsInterface> { FilterActionsInterfaceImpl() }
    viewModel { ResultDialogViewModel() }
}
