/*
 * Builds the Koin dependency graph for the app and exposes it as allModules. viewModelModule
 * registers the shared OkHttpClient with its authenticator and interceptors, a PassModelMapper,
 * FirebaseAnalytics, a card flow factory and most screen view models. Most of its entries delegate
 * to a private class implementing Function2<Scope, ParametersHolder, T>: the definition lambda
 * creates that class and calls it with the current scope and parameters, and invoke fills each
 * constructor argument with scope.get(). vratnePenizeModule wires its own Retrofit services, Room
 * database, repositories, one shared SingleLiveEvent and its screens' view models with positional
 * get() calls. Koin runs these lambdas only when something is requested, so a dependency defined
 * in another module resolves whatever its place in the list.
 */
package cz.welnorex.portmonka

import analytics2.analyticsModule
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import cz.welnorex.portmonka.cards.add.AddNewCardViewModel
import cz.welnorex.portmonka.cards.content.base.EditCardContentVM
import cz.welnorex.portmonka.cards.detail.CardFlowFactory
import cz.welnorex.portmonka.cards.detail.CardPagerViewModel
import cz.welnorex.portmonka.cards.detail.map.MapVM
import cz.welnorex.portmonka.cards.detail.promotions.CardPromotionsVM
import cz.welnorex.portmonka.cards.detail.store.StoreDetailVM
import cz.welnorex.portmonka.cards.main.MainCardsVM
import cz.welnorex.portmonka.cards.search.SearchCardsVM
import cz.welnorex.portmonka.cards.synchronization.SynchronizationViewModel
import cz.welnorex.portmonka.core.AuthHeaderInterceptor
import cz.welnorex.portmonka.core.ConnectionCloseInterceptor
import cz.welnorex.portmonka.core.TokenAuthenticator
import cz.welnorex.portmonka.core.UnauthorizedInterceptor
import cz.welnorex.portmonka.data.dataModules
import cz.welnorex.portmonka.data.repositoryModule
import cz.welnorex.portmonka.error.ErrorVM
import cz.welnorex.portmonka.faq.FaqVM
import cz.welnorex.portmonka.fullscreenimage.FullScreenImageViewModel
import cz.welnorex.portmonka.leaflets.DeeplinkViewModel
import cz.welnorex.portmonka.leaflets.campaign.LeafletCampaignVM
import cz.welnorex.portmonka.leaflets.detail.LeafletDetailVM
import cz.welnorex.portmonka.login.credentials.login.CredentialsLoginVM
import cz.welnorex.portmonka.login.credentials.register.CredentialsRegisterVM
import cz.welnorex.portmonka.login.forgottenPassword.ForgottenPasswordVM
import cz.welnorex.portmonka.login.router.AccountRouterVM
import cz.welnorex.portmonka.membership.web.MembershipWebVM
import cz.welnorex.portmonka.menu.MenuVM
import cz.welnorex.portmonka.passes.PassesConfiguration
import cz.welnorex.portmonka.passes.model.api.UserAgentInterceptor
import cz.welnorex.portmonka.passes.passesModule
import cz.welnorex.portmonka.passes.persistence.PassModelMapper
import cz.welnorex.portmonka.password.ChangePasswordViewModel
import cz.welnorex.portmonka.products.ProductsViewModel
import cz.welnorex.portmonka.products.categories.CategoriesViewModel
import cz.welnorex.portmonka.products.subcategories.SubCategoriesViewModel
import cz.welnorex.portmonka.profile.ProfileViewModel
import cz.welnorex.portmonka.promos.detail.PromoDetailVM
import cz.welnorex.portmonka.promos.main.PromosVM
import cz.welnorex.portmonka.sandbox.SandboxVM
import cz.welnorex.portmonka.scan.ScanCardActivityVM
import cz.welnorex.portmonka.settings.SettingsViewModel
import cz.welnorex.portmonka.tutorial.TutorialViewModel
import cz.welnorex.portmonka.update.UpdateViewModel
import cz.welnorex.portmonka.webview.GoPayWebviewViewModel
import cz.welnorex.portmonka.vratnepenize.account.cashback.RequestCashBackVM
import cz.welnorex.portmonka.vratnepenize.account.login.LoginVratnePenizeVM
import cz.welnorex.portmonka.vratnepenize.account.notsigned.AccountNotSignedVM
import cz.welnorex.portmonka.vratnepenize.account.registration.RegistrationVM
import cz.welnorex.portmonka.vratnepenize.account.reset.ResetPasswordVratnePenizeVM
import cz.welnorex.portmonka.vratnepenize.account.signed.AccountSignedVM
import cz.welnorex.portmonka.vratnepenize.account.transaction.TransactionHistoryVM
import cz.welnorex.portmonka.vratnepenize.activity.VratnePenizeVM
import cz.welnorex.portmonka.vratnepenize.database.VratnePenizeDatabase
import cz.welnorex.portmonka.vratnepenize.dialog.info.InfoDialogVM
import cz.welnorex.portmonka.vratnepenize.home.pager.HomePagerVM
import cz.welnorex.portmonka.vratnepenize.info.HomeScreenPage
import cz.welnorex.portmonka.vratnepenize.info.InfoVM
import cz.welnorex.portmonka.vratnepenize.net.VratnePenizeApi
import cz.welnorex.portmonka.vratnepenize.store.StoreApi
import cz.welnorex.portmonka.vratnepenize.store.StoreListVM
import cz.welnorex.portmonka.vratnepenize.store.StoreRepository as VratnePenizeStoreRepository
import cz.welnorex.portmonka.vratnepenize.store.StoreRepositoryImpl as VratnePenizeStoreRepositoryImpl
import androidx.room.Room
import app.analytics.SingleLiveEvent
import lc.AccountVratnePenizeRepository
import lc.AccountVratnePenizeRepositoryImpl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import tools.toolsModule

/**
 * Despite its name, this module also holds the network and analytics singletons. Each lambda
 * receives the Scope as this and the ParametersHolder as it and passes both to a new factory
 * object. No factory here reads the parameters, so values passed with parametersOf are ignored.
 */
private val viewModelModule = module {
    // factory, unlike single, builds a new CardFlowFactory on every request; CardDetailFactory
    // only asks the scope for a card repository.
    factory { CardDetailFactory()(this, it) }

    // This single and the next three build the network pieces: TokenAuthenticator here, then
    // UnauthorizedInterceptor, AuthHeaderInterceptor and ConnectionCloseInterceptor. The
    // Core*Factory class names do not reflect the types they return, so look up a definition by
    // its return type.
    single { CoreModuleFactory()(this, it) }

    single { CoreAutoLoginFactory()(this, it) }

    single { CoreUserFactory()(this, it) }

    single { CoreStorageFactory()(this, it) }

    // One OkHttpClient for the container. Building it first resolves TokenAuthenticator and,
    // through it, the definitions that authenticator asks for, so a failure in any of them shows
    // up on the client's first use.
    single { NetworkClientFactory()(this, it) }

    // Registers a single PassModelMapper, which only needs a Context.
    single { PersistenceFactory()(this, it) }

    // One FirebaseAnalytics instance, built from the container's Context.
    single { AnalyticsFactory()(this, it) }

    // Each viewModel definition is created through the Android ViewModel store, so repeated
    // requests from the same owner return one instance while different owners get their own.
    viewModel { CardSearchViewModelFactory()(this, it) }

    viewModel { ScanViewModelFactory()(this, it) }

    viewModel { CardContentViewModelFactory()(this, it) }

    viewModel { ForgottenPasswordViewModelFactory()(this, it) }

    viewModel { ProfileViewModelFactory()(this, it) }

    viewModel { CardDetailViewModelFactory()(this, it) }

    viewModel { CardMapViewModelFactory()(this, it) }

    viewModel { CardPromotionsViewModelFactory()(this, it) }

    viewModel { CardStoreViewModelFactory()(this, it) }

    viewModel { PromoDetailViewModelFactory()(this, it) }

    viewModel { LeafletViewModelFactory()(this, it) }

    viewModel { SettingsScreenViewModelFactory()(this, it) }

    viewModel { FaqViewModelFactory()(this, it) }

    viewModel { CampaignViewModelFactory()(this, it) }

    viewModel { LeafletDetailViewModelFactory()(this, it) }

    viewModel { PasswordViewModelFactory()(this, it) }

    viewModel { UpdateViewModelFactory()(this, it) }

    viewModel { WebViewViewModelFactory()(this, it) }

    viewModel { FullScreenImageViewModelFactory()(this, it) }

    viewModel { MembershipWebViewModelFactory()(this, it) }

    viewModel { SandboxViewModelFactory()(this, it) }

    viewModel { ErrorViewModelFactory()(this, it) }

    viewModel { SynchronizationViewModelFactory()(this, it) }

    viewModel { TutorialViewModelFactory()(this, it) }

    viewModel { CategoriesViewModelFactory()(this, it) }

    viewModel { SubcategoriesViewModelFactory()(this, it) }

    // SettingsViewModelFactory builds MainViewModel, while SettingsScreenViewModelFactory on the
    // earlier line builds SettingsViewModel.
    viewModel { SettingsViewModelFactory()(this, it) }

    viewModel { ProductListViewModelFactory()(this, it) }

    viewModel { LoginViewModelFactory()(this, it) }

    viewModel { LoginRouterViewModelFactory()(this, it) }

    viewModel { RegisterViewModelFactory()(this, it) }

    viewModel { PromoMainViewModelFactory()(this, it) }

    viewModel { CardsMainViewModelFactory()(this, it) }

    viewModel { MenuViewModelFactory()(this, it) }

    viewModel { AddCardViewModelFactory()(this, it) }
}

/**
 * The cash-back module (VratnePenizeActivity): its backend (vratne_penize_url), its partner-store database, its
 * account and store repositories, and its screens' view models. The home pager and its info page share one
 * page-change event.
 */
private val vratnePenizeModule = module {
    // Each of these two singles calls VratnePenizeApi.retrofit with the base URL read from string
    // resources and creates a different service interface from it. androidContext() requires the
    // container to have been started with an Android context.
    single { VratnePenizeApi.retrofit(androidContext().getString(R.string.vratne_penize_url)).create(VratnePenizeApi::class.java) }
    single { VratnePenizeApi.retrofit(androidContext().getString(R.string.vratne_penize_url)).create(StoreApi::class.java) }
    // One Room database under VratnePenizeDatabase.DATABASE_NAME; build() does not open the file,
    // the first query does.
    single { Room.databaseBuilder(androidContext(), VratnePenizeDatabase::class.java, VratnePenizeDatabase.DATABASE_NAME).build() }
    // The DAO comes from the single database, so every consumer of it works on that one database
    // instance.
    single { get<VratnePenizeDatabase>().storeDao() }
    // The interface is named in single<...> so that consumers asking for
    // AccountVratnePenizeRepository, not the Impl, find this definition. Its two arguments are
    // looked up by the constructor's parameter types.
    single<AccountVratnePenizeRepository> { AccountVratnePenizeRepositoryImpl(get(), get()) }
    single<VratnePenizeStoreRepository> { VratnePenizeStoreRepositoryImpl(get(), get()) }
    // Koin keys this definition by the class SingleLiveEvent because the HomeScreenPage type
    // argument is erased. Every get() for a SingleLiveEvent, whatever its element type, receives
    // this same object.
    single { SingleLiveEvent<HomeScreenPage>() }
    // Positional get() takes each argument's type from the constructor, so reordering parameters
    // of different types needs no change here.
    viewModel { VratnePenizeVM(get(), get()) }
    viewModel { HomePagerVM(get(), get()) }
    viewModel { InfoVM(get()) }
    // InfoDialogVM and AccountNotSignedVM take no arguments, so nothing is looked up for them.
    viewModel { InfoDialogVM() }
    viewModel { AccountNotSignedVM() }
    viewModel { AccountSignedVM(get()) }
    viewModel { LoginVratnePenizeVM(get()) }
    viewModel { RegistrationVM(get()) }
    viewModel { ResetPasswordVratnePenizeVM(get()) }
    viewModel { RequestCashBackVM(get()) }
    viewModel { TransactionHistoryVM(get()) }
    viewModel { StoreListVM(get(), get()) }
}

// The data modules come first, followed by the remaining feature modules.
val allModules: List<Module> = dataModules + listOf(
    repositoryModule,
    viewModelModule,
    vratnePenizeModule,
    passesModule,
    analyticsModule,
    toolsModule
)

/**
 * Each named argument is filled by scope.get(), whose type comes from the matching constructor
 * parameter, not from the name.
 */
private class MenuViewModelFactory : Function2<Scope, ParametersHolder, MenuVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MenuVM(
        userRepository = scope.get(),
        passRepository = scope.get(),
        analyticsDelegate = scope.get()
    )
}


/**
 * Attaches the token authenticator, a user-agent interceptor and two network interceptors to a
 * builder taken from the container, then builds the client.
 */
private class NetworkClientFactory : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        val authenticator = scope.get<TokenAuthenticator>()
        // apply changes this builder object in place before build(), so anything its own
        // definition already set on it stays in the resulting client.
        val builder = scope.get<OkHttpClient.Builder>()
        val authHeaderInterceptor = scope.get<AuthHeaderInterceptor>()
        val connectionCloseInterceptor = scope.get<ConnectionCloseInterceptor>()
        val passesConfiguration = scope.get<PassesConfiguration>()

        return builder.apply {
            // OkHttp calls the authenticator when a response returns 401. The authenticator then
            // either supplies a request to retry or returns null to give up.
            this.authenticator(authenticator)
            // An application interceptor runs once per call, before retries and redirects.
            // PassesConfiguration is handed to it when the interceptor is constructed.
            this.addInterceptor(UserAgentInterceptor(passesConfiguration))
            // Network interceptors run on each request that reaches the network, in the order
            // added, so the auth header is set before ConnectionCloseInterceptor sees the request.
            // They are skipped for responses served from cache.
            this.addNetworkInterceptor(authHeaderInterceptor)
            this.addNetworkInterceptor(connectionCloseInterceptor)
        }.build()
    }
}

/**
 * getInstance returns the FirebaseAnalytics instance for the given context; Context comes from the
 * container's Android context.
 */
private class AnalyticsFactory : Function2<Scope, ParametersHolder, FirebaseAnalytics> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FirebaseAnalytics.getInstance(
        scope.get<Context>()
    )
}

/**
 * The context argument is resolved by the constructor parameter's type; the parameter name plays
 * no part in the lookup.
 */
private class PersistenceFactory : Function2<Scope, ParametersHolder, PassModelMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PassModelMapper (
        context = scope.get()
    )
}

private class CardSearchViewModelFactory : Function2<Scope, ParametersHolder, SearchCardsVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SearchCardsVM(
        cardRepository = scope.get()
    )
}

/**
 * ProductsViewModel takes a SavedStateHandle from the scope along with its repository, filter
 * actions, URL composer and analytics delegate.
 */
private class ProductListViewModelFactory : Function2<Scope, ParametersHolder, ProductsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProductsViewModel(
        productsRepository = scope.get(),
        filterActionsInterface = scope.get(),
        productsBaseUrlComposer = scope.get(),
        analyticsDelegate = scope.get(),
        savedStateHandle = scope.get()
    )
}

/**
 * ScanCardActivityVM, FaqVM and GoPayWebviewViewModel take no dependencies; their factories
 * ignore the scope.
 */
private class ScanViewModelFactory : Function2<Scope, ParametersHolder, ScanCardActivityVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ScanCardActivityVM()
}

/**
 * CardPagerViewModel needs seven arguments: saved state, card, promotion and leaflet repositories,
 * a flow loader, a card pager actions interface and analytics. A missing definition for any of
 * them fails when the screen first asks for this view model.
 */
private class CardDetailViewModelFactory :
    Function2<Scope, ParametersHolder, CardPagerViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CardPagerViewModel(
        savedStateHandle = scope.get(),
        cardRepository = scope.get(),
        promotionRepository = scope.get(),
        leafletsRepository = scope.get(),
        flowLoader = scope.get(),
        cardPagerActionsInterface = scope.get(),
        analyticsDelegate = scope.get()
    )
}

/**
 * MapVM reads the saved state together with card and promotion repositories, so the hosting
 * screen's arguments reach it through SavedStateHandle.
 */
private class CardMapViewModelFactory : Function2<Scope, ParametersHolder, MapVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MapVM(
        savedStateHandle = scope.get(),
        cardRepository = scope.get(),
        promotionRepo = scope.get(),
        analyticsDelegate = scope.get()
    )
}

private class CardPromotionsViewModelFactory :
    Function2<Scope, ParametersHolder, CardPromotionsVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CardPromotionsVM(
        analyticsDelegate = scope.get()
    )
}

/**
 * StoreDetailVM needs only saved state and the card repository.
 */
private class CardStoreViewModelFactory : Function2<Scope, ParametersHolder, StoreDetailVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = StoreDetailVM(
        savedStateHandle = scope.get(),
        cardRepository = scope.get()
    )
}

private class FaqViewModelFactory : Function2<Scope, ParametersHolder, FaqVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FaqVM()
}

private class WebViewViewModelFactory : Function2<Scope, ParametersHolder, GoPayWebviewViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GoPayWebviewViewModel()
}

private class FullScreenImageViewModelFactory : Function2<Scope, ParametersHolder, FullScreenImageViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FullScreenImageViewModel()
}

private class MembershipWebViewModelFactory : Function2<Scope, ParametersHolder, MembershipWebVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MembershipWebVM(
        cardRepository = scope.get()
    )
}

/**
 * SandboxVM, ErrorVM and FullScreenImageViewModel also take no arguments, so these factories
 * ignore the scope.
 */
private class SandboxViewModelFactory : Function2<Scope, ParametersHolder, SandboxVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SandboxVM()
}

private class ErrorViewModelFactory : Function2<Scope, ParametersHolder, ErrorVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ErrorVM()
}

/**
 * SynchronizationViewModel takes the user and card repositories.
 */
private class SynchronizationViewModelFactory : Function2<Scope, ParametersHolder, SynchronizationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SynchronizationViewModel(
        userRepository = scope.get(),
        cardRepository = scope.get()
    )
}

private class LeafletDetailViewModelFactory :
    Function2<Scope, ParametersHolder, LeafletDetailVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LeafletDetailVM(
        leafletsRepository = scope.get(),
        analyticsDelegate = scope.get(),
        savedStateHandle = scope.get()
    )
}

/**
 * LeafletCampaignVM and MainViewModel are the only view models here that receive SharedPreferences
 * directly.
 */
private class CampaignViewModelFactory : Function2<Scope, ParametersHolder, LeafletCampaignVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LeafletCampaignVM(
        savedStateHandle = scope.get(),
        leafletsRepository = scope.get(),
        sharedPreferences = scope.get(),
        analyticsDelegate = scope.get()
    )
}

private class UpdateViewModelFactory : Function2<Scope, ParametersHolder, UpdateViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UpdateViewModel(
        updateRepository = scope.get(),
        userRepository = scope.get()
    )
}

/**
 * TutorialViewModel combines user, pass and general repositories with analytics.
 */
private class TutorialViewModelFactory : Function2<Scope, ParametersHolder, TutorialViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TutorialViewModel(
        userRepo = scope.get(),
        passRepository = scope.get(),
        generalRepository = scope.get(),
        analyticsDelegate = scope.get()
    )
}

private class PasswordViewModelFactory : Function2<Scope, ParametersHolder, ChangePasswordViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChangePasswordViewModel(
        userRepository = scope.get()
    )
}

private class LoginRouterViewModelFactory : Function2<Scope, ParametersHolder, AccountRouterVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountRouterVM {
        return AccountRouterVM(
            userRepo = scope.get(),
            passRepository = scope.get(),
            analyticsDelegate = scope.get()
        )
    }
}

/**
 * PromoDetailVM takes promotion, user and store repositories, saved state and analytics; this is
 * the app's storeRepository, not the aliased VratnePenizeStoreRepository.
 */
private class PromoDetailViewModelFactory :
    Function2<Scope, ParametersHolder, PromoDetailVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PromoDetailVM(
        promotionRepository = scope.get(),
        userRepository = scope.get(),
        storeRepository = scope.get(),
        savedStateHandle = scope.get(),
        analyticsDelegate = scope.get()
    )
}

private class PromoMainViewModelFactory : Function2<Scope, ParametersHolder, PromosVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PromosVM(
        promotionRepository = scope.get(),
        analyticsDelegate = scope.get()
    )
}

/**
 * Despite the class name, this builds MainViewModel. It asks for both userRepo and userRepository;
 * each is resolved from its own declared type, and if those types match, both receive what that
 * one definition returns.
 */
private class SettingsViewModelFactory : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MainViewModel(
        userRepo = scope.get(),
        generalRepository = scope.get(),
        updateRepository = scope.get(),
        sharedPreferences = scope.get(),
        ratingRepository = scope.get(),
        passRepository = scope.get(),
        userRepository = scope.get(),
        analyticsDelegate = scope.get()
    )
}

private class ProfileViewModelFactory : Function2<Scope, ParametersHolder, ProfileViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProfileViewModel(
        userRepository = scope.get(),
        analyticsDelegate = scope.get()
    )
}

private class ForgottenPasswordViewModelFactory :
    Function2<Scope, ParametersHolder, ForgottenPasswordVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ForgottenPasswordVM(
        userRepository = scope.get()
    )
}

private class RegisterViewModelFactory : Function2<Scope, ParametersHolder, CredentialsRegisterVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CredentialsRegisterVM(
        userRepo = scope.get(),
        analyticsDelegateImpl = scope.get()
    )
}

/**
 * EditCardContentVM also takes an authentication delegate in addition to the card repository,
 * analytics and saved state.
 */
private class CardContentViewModelFactory : Function2<Scope, ParametersHolder, EditCardContentVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = EditCardContentVM(
        cardRepository = scope.get(),
        authenticationDelegate = scope.get(),
        analyticsDelegate = scope.get(),
        savedStateHandle = scope.get()
    )
}

private class CardsMainViewModelFactory : Function2<Scope, ParametersHolder, MainCardsVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MainCardsVM(
        cardRepository = scope.get(),
        userRepository = scope.get(),
        analyticsDelegate = scope.get()
    )
}

private class AddCardViewModelFactory : Function2<Scope, ParametersHolder, AddNewCardViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AddNewCardViewModel(
        cardRepository = scope.get(),
        analyticsDelegate = scope.get()
    )
}

private class LoginViewModelFactory : Function2<Scope, ParametersHolder, CredentialsLoginVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CredentialsLoginVM(
        userRepo = scope.get(),
        passRepository = scope.get(),
        analyticsDelegate = scope.get()
    )
}


/**
 * LeafletViewModelFactory builds DeeplinkViewModel, which takes the leaflet repository, an
 * authentication delegate, saved state and analytics.
 */
private class LeafletViewModelFactory : Function2<Scope, ParametersHolder, DeeplinkViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DeeplinkViewModel(
        leafletsRepository = scope.get(),
        authenticationDelegate = scope.get(),
        savedStateHandle = scope.get(),
        analyticsDelegate = scope.get()
    )
}

/**
 * SubCategoriesViewModel and CategoriesViewModel share the products and settings repositories;
 * only the subcategory screen also takes filter actions and saved state.
 */
private class SubcategoriesViewModelFactory : Function2<Scope, ParametersHolder, SubCategoriesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubCategoriesViewModel {
        return SubCategoriesViewModel(
            productsRepository = scope.get(),
            filterActionsInterface = scope.get(),
            settingsRepository = scope.get(),
            savedStateHandle = scope.get(),
            analyticsDelegate = scope.get()
        )
    }
}


private class CategoriesViewModelFactory : Function2<Scope, ParametersHolder, CategoriesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CategoriesViewModel {
        return CategoriesViewModel(
            productsRepository = scope.get(),
            settingsRepository = scope.get(),
            analyticsDelegate = scope.get()
        )
    }
}

/**
 * SettingsViewModel takes seven repositories plus analytics. All of them are looked up when the
 * view model is first created, so a missing definition throws then rather than at startup.
 */
private class SettingsScreenViewModelFactory :
    Function2<Scope, ParametersHolder, SettingsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SettingsViewModel(
        settingsRepository = scope.get(),
        cardRepository = scope.get(),
        userRepository = scope.get(),
        newsRepository = scope.get(),
        promotionRepository = scope.get(),
        storeRepository = scope.get(),
        leafletsRepository = scope.get(),
        analyticsDelegate = scope.get()
    )
}

/**
 * TokenAuthenticator is given DAOs, a network configuration, the autologin repository,
 * OkHttpClient and Retrofit builders and an unauthorized interceptor. It does not take the
 * OkHttpClient built in NetworkClientFactory.
 */
private class CoreModuleFactory : Function2<Scope, ParametersHolder, TokenAuthenticator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TokenAuthenticator(
        userDao = scope.get(),
        generalDao = scope.get(),
        netConfiguration = scope.get(),
        autologinRepository = scope.get(),
        okHttpClientBuilder = scope.get(),
        retrofitBuilder = scope.get(),
        unauthorizedInterceptor = scope.get()
    )
}

/**
 * UnauthorizedInterceptor takes the event DAO and the autologin repository. Because it is
 * registered as single, every consumer shares this instance.
 */
private class CoreAutoLoginFactory : Function2<Scope, ParametersHolder, UnauthorizedInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnauthorizedInterceptor {
        return UnauthorizedInterceptor(
            eventDao = scope.get(),
            autologinRepository = scope.get()
        )
    }
}

/**
 * AuthHeaderInterceptor needs only the user DAO.
 */
private class CoreUserFactory : Function2<Scope, ParametersHolder, AuthHeaderInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthHeaderInterceptor {
        return AuthHeaderInterceptor(
            userDao = scope.get()
        )
    }
}

/**
 * ConnectionCloseInterceptor has no dependencies; the scope and parameters are unused.
 */
private class CoreStorageFactory : Function2<Scope, ParametersHolder, ConnectionCloseInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ConnectionCloseInterceptor()
}

/**
 * Because its result is registered with factory, this runs on every request and each caller
 * receives its own CardFlowFactory.
 */
private class CardDetailFactory : Function2<Scope, ParametersHolder, CardFlowFactory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CardFlowFactory(
        cardRepository = scope.get()
    )
}
