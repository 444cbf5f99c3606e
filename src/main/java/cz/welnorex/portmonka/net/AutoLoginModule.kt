/*
 * Builds the Koin graph for the backend clients. One Moshi with custom type adapters backs a
 * MoshiConverterFactory. A single shared Retrofit.Builder uses that converter, the composed base
 * URL and an RxJava2 call adapter. The builder is finished twice: once with the unqualified
 * OkHttpClient for the default Retrofit, and once with the qualified auto-login OkHttpClient,
 * which only AuthClient uses.
 */
package cz.welnorex.portmonka.net

import app.koin.PassApiProvider
import app.koin.PassUpdateApiProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import config.NetConfiguration
import cz.welnorex.portmonka.KoinModuleDefinition
import cz.welnorex.portmonka.net.adapters.CountryAdapter
import cz.welnorex.portmonka.net.adapters.CustomLocalDate
import cz.welnorex.portmonka.net.adapters.CustomZonedDateTime
import cz.welnorex.portmonka.net.adapters.FcmOptionAdapter
import cz.welnorex.portmonka.net.adapters.OrderStateAdapter
import cz.welnorex.portmonka.net.adapters.PromoCodeResourceAdapter
import cz.welnorex.portmonka.net.adapters.SocialNetworkAdapter
import cz.welnorex.portmonka.net.adapters.TermOptionAdapter
import cz.welnorex.portmonka.net.adapters.UUIDAdapter
import cz.welnorex.portmonka.net.adapters.UpdateTypeAdapter
import cz.welnorex.portmonka.net.adapters.VoucherTypeAdapter
import cz.welnorex.portmonka.net.client.AuthClient
import cz.welnorex.portmonka.net.client.DeviceApi
import cz.welnorex.portmonka.net.client.LeafletApi
import cz.welnorex.portmonka.net.client.NewsState
import cz.welnorex.portmonka.net.client.LoyaltyCardApi
import cz.welnorex.portmonka.net.client.PromotionApi
import cz.welnorex.portmonka.net.client.StoreApi
import cz.welnorex.portmonka.net.client.UserApi
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.net.model.profile.FcmOption
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import cz.welnorex.portmonka.net.model.profile.TermOption
import cz.welnorex.portmonka.net.model.promotion.PromoCodeResource
import cz.welnorex.portmonka.net.model.promotion.VoucherType
import cz.welnorex.portmonka.net.model.update.UpdateType
import cz.welnorex.portmonka.passes.PassesConfiguration
import cz.welnorex.portmonka.passes.model.api.PassApi
import cz.welnorex.portmonka.passes.model.api.PassUpdateApi
import cz.welnorex.portmonka.passes.model.api.UserAgentInterceptor
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import url.BaseUrlComposer

/**
 * The backend's clients. The main OkHttpClient (token authenticator and interceptors) is built by
 * NetworkClientFactory in AppModules; the auto-login client has no authenticator, so the anonymous
 * re-login it makes cannot recurse into another refresh.
 */
val apiModuleInternal = module {
    // Registers UpdateConfigApi as a singleton that ApiClientDefinition creates from the
    // unqualified Retrofit.
    single(definition = ApiClientDefinition())
    single { NetConfiguration() }
    // androidContext() needs the Android context to be registered when Koin starts; without it,
    // resolving this definition fails.
    single { BaseUrlComposer(androidContext()) }
    // The app version is fixed here, and the base URL is composed once, when this singleton is
    // first resolved.
    single { PassesConfiguration(appVersion = "5.0.44", baseUrl = get<BaseUrlComposer>().compose()) }
    // This is a factory, so each get() returns a new builder; the interceptor added for the
    // auto-login client therefore never reaches other clients built from this definition.
    factory {
        OkHttpClient.Builder()
            .connectTimeout(AutoLoginModule.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(AutoLoginModule.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(AutoLoginModule.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
    }
    // Each nullSafe() wrapper reads JSON null as null and writes null as JSON null, so the wrapped
    // adapter is only called for non-null values.
    single {
        Moshi.Builder().apply {
            add(KotlinJsonAdapterFactory())
            add(ZonedDateTime::class.java, CustomZonedDateTime().nullSafe())
            add(LocalDate::class.java, CustomLocalDate().nullSafe())
            add(UUID::class.java, UUIDAdapter().nullSafe())
            add(VoucherType::class.java, VoucherTypeAdapter().nullSafe())
            add(PromoCodeResource::class.java, PromoCodeResourceAdapter().nullSafe())
            // OrderStateAdapter is an object with annotated String conversion methods, not a
            // JsonAdapter, so Moshi builds the OrderState adapter from those methods.
            add(OrderStateAdapter)
            add(SocialNetwork::class.java, SocialNetworkAdapter().nullSafe())
            add(Country::class.java, CountryAdapter().nullSafe())
            add(FcmOption::class.java, FcmOptionAdapter().nullSafe())
            add(TermOption::class.java, TermOptionAdapter().nullSafe())
            add(UpdateType::class.java, UpdateTypeAdapter().nullSafe())
        }.build()
    }
    single { MoshiConverterFactory.create(get()) }
    // compose() runs once, when the builder is made.
    single {
        // Kept without a client; client() changes this one shared instance, so each build() below
        // takes the client set just before it.
        Retrofit.Builder()
            .baseUrl(get<BaseUrlComposer>().compose())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(get<MoshiConverterFactory>())
    }
    // The default Retrofit, made from the shared builder and the unqualified OkHttpClient;
    // UpdateConfigApi and UserApi through LeafletApi are created from it.
    single { get<Retrofit.Builder>().client(get<OkHttpClient>()).build() }
    // The auto-login client: a fresh 60-second builder with a UserAgentInterceptor added and no
    // authenticator set.
    single(named(AutoLoginModule.AUTO_LOGIN_COMPONENT_QUALIFIER)) {
        get<OkHttpClient.Builder>().addInterceptor(UserAgentInterceptor(get())).build()
    }
    // Uses the same qualifier name as the client above; Koin keys definitions by type plus
    // qualifier, so the OkHttpClient and Retrofit entries do not clash.
    single(named(AutoLoginModule.AUTO_LOGIN_COMPONENT_QUALIFIER)) {
        get<Retrofit.Builder>()
            .client(get<OkHttpClient>(named(AutoLoginModule.AUTO_LOGIN_COMPONENT_QUALIFIER)))
            .build()
    }
    // AuthClient alone is created from the auto-login Retrofit.
    single { get<Retrofit>(named(AutoLoginModule.AUTO_LOGIN_COMPONENT_QUALIFIER)).create(AuthClient::class.java) }
    single { get<Retrofit>().create(UserApi::class.java) }
    single { get<Retrofit>().create(DeviceApi::class.java) }
    single { get<Retrofit>().create(LoyaltyCardApi::class.java) }
    single { get<Retrofit>().create(StoreApi::class.java) }
    single { get<Retrofit>().create(PromotionApi::class.java) }
    single { get<Retrofit>().create(LeafletApi::class.java) }
    // The cast fails at resolution if the provider returns something that is not a NewsState.
    single<NewsState> { KoinModuleDefinition(1)(this, it) as NewsState }
    single<PassApi> { PassApiProvider(5)(this, it) }
    single<PassUpdateApi> { PassUpdateApiProvider(7)(this, it) }
}

object AutoLoginModule {

    /**
     * Value in seconds; it is applied to the connect, read and write timeouts of every client
     * built from the factory builder.
     */
    const val DEFAULT_TIMEOUT = 60L
    const val AUTO_LOGIN_COMPONENT_QUALIFIER = "AutoLoginComponent"
    val apiModule: Module get() = apiModuleInternal
}
