/*
 * Packs several unrelated one-argument operations into a single Function1, so that one class can
 * stand in for many lambdas. The `kind` fixed at construction picks the operation, and no other
 * state is kept between calls. Each branch casts its untyped input to the type it needs, so a
 * mismatched input fails with ClassCastException. Some branches forward to library helpers, one
 * registers the app's Koin definitions on a Module, two run SQLite statements on a connection, one
 * reports a failure, and the rest return Unit or the input unchanged. SequenceUtils uses kind 0 as
 * its identity transformer.
 */
package app.sequence

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHostKt
import androidx.room.RoomRawQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase

import com.google.firebase.analytics.FirebaseAnalytics

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

import app.factory.FactoryScopeLambda
import app.koin.AutoLoginScopeLambda
import app.koin.ComponentScopeLambda
import app.koin.MapModuleFunctions
import app.koin.NetworkScopeLambda
import app.koin.PassItemScopeLambda
import app.koin.PortmonkaScopeLambda
import app.koin.SettingsScopeLambda

import cz.welnorex.portmonka.AppModule
import cz.welnorex.portmonka.KoinModuleDefinition
import cz.welnorex.portmonka.MainViewModel
import cz.welnorex.portmonka.base.AuthenticationDelegate
import cz.welnorex.portmonka.base.BaseItem
import cz.welnorex.portmonka.cards.add.AddNewCardViewModel
import cz.welnorex.portmonka.cards.content.base.EditCardContentVM
import cz.welnorex.portmonka.cards.detail.CardFlowFactory
import cz.welnorex.portmonka.cards.detail.CardPagerViewModel
import cz.welnorex.portmonka.cards.detail.map.MapVM
import cz.welnorex.portmonka.cards.detail.promotions.CardPromotionsVM
import cz.welnorex.portmonka.cards.detail.store.StoreDetailViewModel
import cz.welnorex.portmonka.cards.main.MainCardsViewModel
import cz.welnorex.portmonka.cards.search.SearchCardsViewModel
import cz.welnorex.portmonka.core.AuthHeaderInterceptor
import cz.welnorex.portmonka.core.ConnectionCloseInterceptor
import cz.welnorex.portmonka.core.TokenAuthenticator
import cz.welnorex.portmonka.core.UnauthorizedInterceptor
import cz.welnorex.portmonka.faq.FaqViewModel
import cz.welnorex.portmonka.leaflets.DeeplinkViewModel
import cz.welnorex.portmonka.leaflets.campaign.LeafletCampaignVM
import cz.welnorex.portmonka.leaflets.detail.LeafletDetailVM
import cz.welnorex.portmonka.login.credentials.login.CredentialsLoginVM
import cz.welnorex.portmonka.login.credentials.register.CredentialsRegisterViewModel
import cz.welnorex.portmonka.login.forgottenPassword.ForgottenPasswordVM
import cz.welnorex.portmonka.login.router.AccountRouterViewModel
import cz.welnorex.portmonka.menu.MenuVM
import cz.welnorex.portmonka.passes.PassesConfiguration
import cz.welnorex.portmonka.passes.persistence.PassModelMapper
import cz.welnorex.portmonka.password.ChangePasswordViewModel
import cz.welnorex.portmonka.products.categories.CategoriesViewModel
import cz.welnorex.portmonka.products.filter.FilterActionsInterface
import cz.welnorex.portmonka.products.subcategories.SubCategoriesViewModel
import cz.welnorex.portmonka.products.ProductsViewModel
import cz.welnorex.portmonka.profile.ProfileViewModel
import cz.welnorex.portmonka.promos.detail.PromoDetailViewModel
import cz.welnorex.portmonka.promos.main.PromosVM
import cz.welnorex.portmonka.scan.ScanCardViewModel
import cz.welnorex.portmonka.settings.SettingsViewModel
import cz.welnorex.portmonka.tutorial.TutorialViewModel
import cz.welnorex.portmonka.update.UpdateViewModel
import cz.welnorex.portmonka.webview.GoPayWebviewViewModel

import component.ScopedComponent
import config.NetConfiguration
import logging.Logger
import network.NetworkClient
import service.AppService

import analytics2.AnalyticsLogger
import app.cards.dialog.CardPhotoDialogActions

/**
 * Single function object whose behaviour is selected by [kind].
 */
class DispatchingFunction(
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * The value of kind is never checked at construction, so a wrong number only shows up when
     * invoke runs and the input cast or the branch result does not fit the caller.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Identity: returns the very reference it was given, null included, which lets
        // flattenSequence leave elements untouched when a sequence has no transformer of its own.
        0 -> input
        // Kinds 1 to 3 only cast the input to the type the helper expects and return whatever that
        // helper returns.
        1 -> NavHostKt.p(input as AnimatedContentTransitionScope<NavBackStackEntry>)
        2 -> RoomRawQuery.a(input as SQLiteStatement)
        3 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.a(input as SupportSQLiteDatabase)
        // Registration only: no instance is built here, because Koin runs each definition lambda
        // only when its type is first requested.
        4 -> {
            // Registers the application's dependency definitions in the given module
            val module = input as Module
            // Every definition below is attached to the root scope qualifier, so each can be
            // resolved from the global container without opening a scope.
            val qualifier = ScopeRegistry.rootScopeQualifier

            // BeanDefinition takes, in order, the scope qualifier, the primary type used as the
            // lookup key, an optional name qualifier (null means unnamed), the lambda that builds
            // the instance, and the kind.
            val deeplinkDefinition = BeanDefinition(
                qualifier,
                DeeplinkViewModel::class,
                null,
                AppModule.LeafletViewModelFactory(),
                Kind.Factory
            )
            // FactoryInstanceFactory builds a fresh instance on every lookup, so two screens
            // asking for this view model never share one. indexPrimaryType stores the factory
            // under a key made from type, name qualifier and scope, so a second unnamed root
            // definition for the same type would land on the same key.
            module.indexPrimaryType(FactoryInstanceFactory(deeplinkDefinition))

            val mainDefinition = BeanDefinition(
                qualifier,
                MainViewModel::class,
                null,
                AppModule.SettingsViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(mainDefinition))

            val loginDefinition = BeanDefinition(
                qualifier,
                CredentialsLoginVM::class,
                null,
                AppModule.LoginViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(loginDefinition))

            val accountRouterDefinition = BeanDefinition(
                qualifier,
                AccountRouterViewModel::class,
                null,
                AppModule.LoginRouterViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(accountRouterDefinition))

            val registerDefinition = BeanDefinition(
                qualifier,
                CredentialsRegisterViewModel::class,
                null,
                AppModule.RegisterViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(registerDefinition))

            val promosDefinition = BeanDefinition(
                qualifier,
                PromosVM::class,
                null,
                AppModule.PromoMainViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(promosDefinition))

            val mainCardsDefinition = BeanDefinition(
                qualifier,
                MainCardsViewModel::class,
                null,
                AppModule.CardsMainViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(mainCardsDefinition))

            val menuDefinition = BeanDefinition(
                qualifier,
                MenuVM::class,
                null,
                AppModule.MenuViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(menuDefinition))

            val addCardDefinition = BeanDefinition(
                qualifier,
                AddNewCardViewModel::class,
                null,
                AppModule.AddCardViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(addCardDefinition))

            val searchCardsDefinition = BeanDefinition(
                qualifier,
                SearchCardsViewModel::class,
                null,
                AppModule.CardSearchViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(searchCardsDefinition))

            val scanCardDefinition = BeanDefinition(
                qualifier,
                ScanCardViewModel::class,
                null,
                AppModule.ScanViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(scanCardDefinition))

            val editCardContentDefinition = BeanDefinition(
                qualifier,
                EditCardContentVM::class,
                null,
                AppModule.CardContentViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(editCardContentDefinition))

            val forgottenPasswordDefinition = BeanDefinition(
                qualifier,
                ForgottenPasswordVM::class,
                null,
                AppModule.ForgottenPasswordViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(forgottenPasswordDefinition))

            val profileDefinition = BeanDefinition(
                qualifier,
                ProfileViewModel::class,
                null,
                AppModule.ProfileViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(profileDefinition))

            val cardPagerDefinition = BeanDefinition(
                qualifier,
                CardPagerViewModel::class,
                null,
                AppModule.CardDetailViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(cardPagerDefinition))

            val mapDefinition = BeanDefinition(
                qualifier,
                MapVM::class,
                null,
                AppModule.CardMapViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(mapDefinition))

            val cardPromotionsDefinition = BeanDefinition(
                qualifier,
                CardPromotionsVM::class,
                null,
                AppModule.CardPromotionsViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(cardPromotionsDefinition))

            val storeDetailDefinition = BeanDefinition(
                qualifier,
                StoreDetailViewModel::class,
                null,
                AppModule.CardStoreViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(storeDetailDefinition))

            val promoDetailDefinition = BeanDefinition(
                qualifier,
                PromoDetailViewModel::class,
                null,
                AppModule.PromoDetailViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(promoDetailDefinition))

            val settingsDefinition = BeanDefinition(
                qualifier,
                SettingsViewModel::class,
                null,
                AppModule.SettingsScreenViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(settingsDefinition))

            val faqDefinition = BeanDefinition(
                qualifier,
                FaqViewModel::class,
                null,
                AppModule.FaqViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(faqDefinition))

            val leafletCampaignDefinition = BeanDefinition(
                qualifier,
                LeafletCampaignVM::class,
                null,
                AppModule.CampaignViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(leafletCampaignDefinition))

            val leafletDetailDefinition = BeanDefinition(
                qualifier,
                LeafletDetailVM::class,
                null,
                AppModule.LeafletDetailViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(leafletDetailDefinition))

            val changePasswordDefinition = BeanDefinition(
                qualifier,
                ChangePasswordViewModel::class,
                null,
                AppModule.PasswordViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(changePasswordDefinition))

            val updateDefinition = BeanDefinition(
                qualifier,
                UpdateViewModel::class,
                null,
                AppModule.UpdateViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(updateDefinition))

            val webviewDefinition = BeanDefinition(
                qualifier,
                GoPayWebviewViewModel::class,
                null,
                AppModule.WebViewViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(webviewDefinition))

            val tutorialDefinition = BeanDefinition(
                qualifier,
                TutorialViewModel::class,
                null,
                AppModule.TutorialViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(tutorialDefinition))

            val categoriesDefinition = BeanDefinition(
                qualifier,
                CategoriesViewModel::class,
                null,
                AppModule.CategoriesViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(categoriesDefinition))

            val subCategoriesDefinition = BeanDefinition(
                qualifier,
                SubCategoriesViewModel::class,
                null,
                AppModule.SubcategoriesViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(subCategoriesDefinition))

            val productsDefinition = BeanDefinition(
                qualifier,
                ProductsViewModel::class,
                null,
                AppModule.ProductListViewModelFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(productsDefinition))

            // From here the definitions switch to Kind.Singleton, each paired with
            // SingleInstanceFactory rather than FactoryInstanceFactory.
            val tokenAuthenticatorDefinition = BeanDefinition(
                qualifier,
                TokenAuthenticator::class,
                null,
                AppModule.CoreModuleFactory(),
                Kind.Singleton
            )
            // SingleInstanceFactory creates the TokenAuthenticator on first request and returns
            // that same object for every later lookup in the root scope.
            module.indexPrimaryType(SingleInstanceFactory(tokenAuthenticatorDefinition))

            val unauthorizedInterceptorDefinition = BeanDefinition(
                qualifier,
                UnauthorizedInterceptor::class,
                null,
                AppModule.CoreAutoLoginFactory(),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(unauthorizedInterceptorDefinition))

            val authHeaderInterceptorDefinition = BeanDefinition(
                qualifier,
                AuthHeaderInterceptor::class,
                null,
                AppModule.CoreUserFactory(),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(authHeaderInterceptorDefinition))

            val connectionCloseInterceptorDefinition = BeanDefinition(
                qualifier,
                ConnectionCloseInterceptor::class,
                null,
                AppModule.CoreStorageFactory(),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(connectionCloseInterceptorDefinition))

            val networkClientDefinition = BeanDefinition(
                qualifier,
                NetworkClient::class,
                null,
                AppModule.NetworkClientFactory(),
                Kind.Singleton
            )
            // This unnamed NetworkClient is the one returned by a plain lookup of the type with no
            // qualifier.
            module.indexPrimaryType(SingleInstanceFactory(networkClientDefinition))

            // A second NetworkClient definition: the StringQualifier gives it its own key, so it
            // sits beside the unnamed one above and is returned only when a lookup names this
            // qualifier.
            val autoLoginClientDefinition = BeanDefinition(
                qualifier,
                NetworkClient::class,
                StringQualifier("AutoLoginComponent"),
                ComponentScopeLambda(2),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(autoLoginClientDefinition))

            val passesConfigurationDefinition = BeanDefinition(
                qualifier,
                PassesConfiguration::class,
                null,
                PortmonkaScopeLambda(1),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(passesConfigurationDefinition))

            val netConfigurationDefinition = BeanDefinition(
                qualifier,
                NetConfiguration::class,
                null,
                SettingsScopeLambda(1),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(netConfigurationDefinition))

            val passModelMapperDefinition = BeanDefinition(
                qualifier,
                PassModelMapper::class,
                null,
                AppModule.PersistenceFactory(),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(passModelMapperDefinition))

            val appServiceDefinition = BeanDefinition(
                qualifier,
                AppService::class,
                null,
                AutoLoginScopeLambda(2),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(appServiceDefinition))

            // FirebaseAnalytics is a singleton too, so every consumer shares the one instance
            // built by AnalyticsFactory.
            val analyticsDefinition = BeanDefinition(
                qualifier,
                FirebaseAnalytics::class,
                null,
                AppModule.AnalyticsFactory(),
                Kind.Singleton
            )
            module.indexPrimaryType(SingleInstanceFactory(analyticsDefinition))

            // The remaining helper and action types go back to Kind.Factory with
            // FactoryInstanceFactory, so each lookup gets its own instance.
            val scopedComponentDefinition = BeanDefinition(
                qualifier,
                ScopedComponent::class,
                null,
                NetworkScopeLambda(3),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(scopedComponentDefinition))

            val authenticationDelegateDefinition = BeanDefinition(
                qualifier,
                AuthenticationDelegate::class,
                null,
                FactoryScopeLambda(1),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(authenticationDelegateDefinition))

            val analyticsLoggerDefinition = BeanDefinition(
                qualifier,
                AnalyticsLogger::class,
                null,
                MapModuleFunctions(2),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(analyticsLoggerDefinition))

            val cardPhotoDialogDefinition = BeanDefinition(
                qualifier,
                CardPhotoDialogActions::class,
                null,
                KoinModuleDefinition(0),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(cardPhotoDialogDefinition))

            val filterActionsDefinition = BeanDefinition(
                qualifier,
                FilterActionsInterface::class,
                null,
                PassItemScopeLambda(1),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(filterActionsDefinition))

            val cardFlowDefinition = BeanDefinition(
                qualifier,
                CardFlowFactory::class,
                null,
                AppModule.CardDetailFactory(),
                Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(cardFlowDefinition))
            // Unit is the branch's value, so kind 4 returns Unit rather than the result of the
            // last registration call.
            Unit
        }
        // Kinds 5, 9 and 10 ignore their input, even null, and return Unit, acting as do-nothing
        // callbacks.
        5 -> Unit
        // Deletes every row of seller_entity on the given connection and returns Unit.
        6 -> {
            // The connection is only borrowed: this branch closes the statement it prepared but
            // never the connection, which stays with the caller.
            val db = input as SQLiteConnection
            // There is no WHERE clause, so the whole table is emptied; running it on an empty
            // table deletes nothing and is not an error.
            val statement = db.prepare("DELETE FROM seller_entity")
            try {
                // One step executes the DELETE. Its Boolean result is ignored because a DELETE
                // produces no rows to read.
                statement.step()
            } finally {
                // Closing in finally releases the prepared statement even when step throws, so a
                // failed delete does not leave the statement open on the connection.
                statement.close()
            }
            Unit
        }
        7 -> {
            val db = input as SQLiteConnection
            // The inner query joins user_entity to session_entity and takes one user id that has a
            // session row. The outer query reads that user's areNotificationsOn. The leading and
            // trailing newlines and spaces in the string do not affect how SQLite parses it.
            val statement = db.prepare(
                "\n" +
                        "        SELECT areNotificationsOn\n" +
                        "        FROM user_entity u\n" +
                        "        WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)\n" +
                        "    "
            )
            try {
                // step returns true when a row exists. The column is read as a long and narrowed
                // to Int, and any non-zero value counts as on, so a stored 1 gives true and 0
                // gives false.
                if (statement.step()) {
                    (statement.getLong(0).toInt() != 0)
                } else {
                    // With no session there is no row, and the result defaults to false. This
                    // branch returns a Boolean, unlike the Unit of kind 6.
                    false
                }
            } finally {
                // The statement is closed after the Boolean has been computed, and the value of
                // the try expression still becomes the branch result.
                statement.close()
            }
        }
        8 -> {
            // Handles a failure passed in as a Throwable. The stack trace goes to standard error,
            // a fixed message is then logged under the FCM tag, and the branch returns Unit. The
            // throwable's own message is not part of the logged text.
            val it = input as Throwable
            it.printStackTrace()
            Logger.tag("FCM")
            Logger.log("pk passes update failed")
            Unit
        }
        // Same do-nothing behaviour as kind 5.
        9 -> Unit
        // Every kind not listed, including negatives and values above 10, reaches the else branch
        // below, which casts the input to BaseItem and returns its value().
        10 -> Unit
        else -> (input as BaseItem).value()
    }
}
