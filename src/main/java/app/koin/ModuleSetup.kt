/*
 * Runs one of several jobs on a single argument, chosen by a fixed id. Id 6 registers the data
 * layer singletons in a Koin module, and id 7 adds UpdateService as a secondary type of the update
 * repository. Ids 8 and up run fixed SQL on a connection, and the low ids cast their argument or
 * pass it to other helpers. Id 6 builds ModuleSetup(7) itself, so one class works both as a module
 * body and as an options callback. Each branch casts its argument first, so an argument of the
 * wrong type throws ClassCastException before any work is done.
 */
package app.koin

import android.content.SharedPreferences
import android.view.View

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavControllerViewModelKt
import androidx.navigation.Navigation
import androidx.navigation.compose.NavHostKt
import androidx.sqlite.SQLiteConnection

import arch.util.Rotate

import cz.welnorex.portmonka.data.AutoLoginFactory
import cz.welnorex.portmonka.data.CardFactory
import cz.welnorex.portmonka.data.GeneralApiFactory
import cz.welnorex.portmonka.data.GeneralFactory
import cz.welnorex.portmonka.data.LeafletsFactory
import cz.welnorex.portmonka.data.NewsFactory
import cz.welnorex.portmonka.data.PreferencesFactory
import cz.welnorex.portmonka.data.PromoFactory
import cz.welnorex.portmonka.data.RatingFactory
import cz.welnorex.portmonka.data.SettingsFactory
import cz.welnorex.portmonka.data.StoreFactory
import cz.welnorex.portmonka.data.UpdateFactory
import cz.welnorex.portmonka.data.UserFactory
import cz.welnorex.portmonka.data.autologin.AutologinRepository
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.CardService
import cz.welnorex.portmonka.data.card.CardsRepository
import cz.welnorex.portmonka.data.general.GeneralApi
import cz.welnorex.portmonka.data.general.GeneralRepository
import cz.welnorex.portmonka.data.leaflets.LeafletsApi
import cz.welnorex.portmonka.data.leaflets.LeafletsRepository
import cz.welnorex.portmonka.data.news.NewsDao
import cz.welnorex.portmonka.data.news.NewsRepository
import cz.welnorex.portmonka.data.products.ProductsRepository
import cz.welnorex.portmonka.data.products.ProductsService
import cz.welnorex.portmonka.data.promo.PromoDao
import cz.welnorex.portmonka.data.promo.PromoRepository
import cz.welnorex.portmonka.data.promo.PromoService
import cz.welnorex.portmonka.data.rating.RatingApi
import cz.welnorex.portmonka.data.rating.RatingRepository
import cz.welnorex.portmonka.data.seller.SellerApi
import cz.welnorex.portmonka.data.seller.SellerRepository
import cz.welnorex.portmonka.data.settings.SettingsDao
import cz.welnorex.portmonka.data.settings.SettingsRepository
import cz.welnorex.portmonka.data.store.StoreRepository
import cz.welnorex.portmonka.data.update.UpdateRepository
import cz.welnorex.portmonka.data.update.UpdateService
import cz.welnorex.portmonka.data.user.UserDao
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.database.InMemoryDatabase
import cz.welnorex.portmonka.database.PortmonkaDatabase

import factories.CardServiceFactory
import imaging.BitmapLoader
import network.NetworkConfiguration
import options.PreferenceOptions
import preferences.PreferenceStore
import storage.SharedPreferencesFactory

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry

import java.io.File

/**
 * Holds no state except the id, which is set at construction, so one instance always runs the same
 * branch.
 */
class ModuleSetup(val id: Int) : (Any?) -> Any? {

    /**
     * Side-effect branches return Unit, forwarding branches return the callee's result, and query
     * branches return a value or null. Any id not listed, including a negative one, falls to the
     * last branch and empties pass_last_update.
     */
    override fun invoke(argument: Any?): Any? {
        when (id) {
            0 -> {
                // Only checks the argument's type: a wrong type throws ClassCastException, and
                // otherwise nothing happens and Unit is returned.
                argument as B1.h
                return Unit
            }
            // Ids 1 to 3 cast the argument to the type the callee expects and return the callee's
            // result unchanged.
            1 -> return NavControllerViewModelKt.a(argument as CreationExtras)
            2 -> return Navigation.b(argument as View)
            3 -> return NavHostKt.j(argument as AnimatedContentTransitionScope<*>)
            4 -> {
                // Like id 0, accepts any String and ignores it.
                argument as String
                return Unit
            }
            // Returns whatever BitmapLoader.load gives for this file in the BY_EXIF_INFO rotation
            // mode. The file is not checked for existence here.
            5 -> return BitmapLoader.load(argument as File, Rotate.BY_EXIF_INFO)
            6 -> {
                // Registers the data layer singletons in the Koin module
                val module = argument as Module
                // Each registration below follows the same steps. A constructor function is
                // wrapped in a BeanDefinition keyed by the class it resolves as, then in a
                // SingleInstanceFactory so Koin builds it once on first request and reuses it.
                // indexPrimaryType then makes it findable by that class.
                val productsDefinitionFactory = ProductsRepositoryFactory(2)
                // One Kind and one root qualifier are shared by every definition in this module,
                // so all of them are root-scope singletons.
                val kind = Kind.Singleton
                // The null qualifier argument means each definition is looked up by its class
                // alone, with no name.
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // The products repository gets no options callback, unlike the twelve repository
                // and store registrations that follow it.
                val productsDefinition = BeanDefinition<Any?>(rootQualifier, ProductsRepository::class, null, productsDefinitionFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(productsDefinition))
                // Options objects are built before their definition but applied only after
                // indexPrimaryType. KoinDefinition.onOptions runs the callback on the already
                // indexed BeanDefinition and then indexes any secondary types the callback added.
                val userOptions = androidx.navigation.compose.q(4)
                val userConstructor = UserFactory()
                val userDefinition = BeanDefinition<Any?>(rootQualifier, UserRepository::class, null, userConstructor, kind)
                val userFactory = SingleInstanceFactory(userDefinition)
                module.indexPrimaryType(userFactory)
                KoinDefinition(module, userFactory).onOptions(userOptions)
                val cardOptions = CardOptions(6)
                val cardConstructor = CardFactory()
                val cardDefinition = BeanDefinition<Any?>(rootQualifier, CardsRepository::class, null, cardConstructor, kind)
                val cardFactory = SingleInstanceFactory(cardDefinition)
                module.indexPrimaryType(cardFactory)
                KoinDefinition(module, cardFactory).onOptions(cardOptions)
                val generalOptions = GeneralOptions(6)
                val generalConstructor = GeneralFactory()
                val generalDefinition = BeanDefinition<Any?>(rootQualifier, GeneralRepository::class, null, generalConstructor, kind)
                val generalFactory = SingleInstanceFactory(generalDefinition)
                module.indexPrimaryType(generalFactory)
                KoinDefinition(module, generalFactory).onOptions(generalOptions)
                val newsOptions = androidx.navigation.a_2(3)
                val newsConstructor = NewsFactory()
                val newsDefinition = BeanDefinition<Any?>(rootQualifier, NewsRepository::class, null, newsConstructor, kind)
                val newsFactory = SingleInstanceFactory(newsDefinition)
                module.indexPrimaryType(newsFactory)
                KoinDefinition(module, newsFactory).onOptions(newsOptions)
                val promoOptions = androidx.navigation.m(4)
                val promoConstructor = PromoFactory()
                val promoDefinition = BeanDefinition<Any?>(rootQualifier, PromoRepository::class, null, promoConstructor, kind)
                val promoFactory = SingleInstanceFactory(promoDefinition)
                module.indexPrimaryType(promoFactory)
                KoinDefinition(module, promoFactory).onOptions(promoOptions)
                val storeOptions = androidx.navigation.compose.m(2)
                val storeConstructor = StoreFactory()
                val storeDefinition = BeanDefinition<Any?>(rootQualifier, StoreRepository::class, null, storeConstructor, kind)
                val storeFactory = SingleInstanceFactory(storeDefinition)
                module.indexPrimaryType(storeFactory)
                KoinDefinition(module, storeFactory).onOptions(storeOptions)
                val settingsOptions = androidx.navigation.compose.n_2(3)
                val settingsConstructor = SettingsFactory()
                val settingsDefinition = BeanDefinition<Any?>(rootQualifier, SettingsRepository::class, null, settingsConstructor, kind)
                val settingsFactory = SingleInstanceFactory(settingsDefinition)
                module.indexPrimaryType(settingsFactory)
                KoinDefinition(module, settingsFactory).onOptions(settingsOptions)
                val leafletsOptions = androidx.navigation.o_2(2)
                val leafletsConstructor = LeafletsFactory()
                val leafletsDefinition = BeanDefinition<Any?>(rootQualifier, LeafletsRepository::class, null, leafletsConstructor, kind)
                val leafletsFactory = SingleInstanceFactory(leafletsDefinition)
                module.indexPrimaryType(leafletsFactory)
                KoinDefinition(module, leafletsFactory).onOptions(leafletsOptions)
                val preferencesOptions = PreferenceOptions(9)
                val preferencesConstructor = PreferencesFactory()
                val preferencesDefinition = BeanDefinition<Any?>(rootQualifier, PreferenceStore::class, null, preferencesConstructor, kind)
                val preferencesFactory = SingleInstanceFactory(preferencesDefinition)
                module.indexPrimaryType(preferencesFactory)
                KoinDefinition(module, preferencesFactory).onOptions(preferencesOptions)
                // For the update repository the callback is ModuleSetup(7). Once onOptions has run
                // it, UpdateService resolves to the same singleton as UpdateRepository.
                val updateOptions = ModuleSetup(7)
                val updateConstructor = UpdateFactory()
                val updateDefinition = BeanDefinition<Any?>(rootQualifier, UpdateRepository::class, null, updateConstructor, kind)
                val updateFactory = SingleInstanceFactory(updateDefinition)
                module.indexPrimaryType(updateFactory)
                KoinDefinition(module, updateFactory).onOptions(updateOptions)
                val ratingOptions = RatingOptions(3)
                val ratingConstructor = RatingFactory()
                val ratingDefinition = BeanDefinition<Any?>(rootQualifier, RatingRepository::class, null, ratingConstructor, kind)
                val ratingFactory = SingleInstanceFactory(ratingDefinition)
                module.indexPrimaryType(ratingFactory)
                KoinDefinition(module, ratingFactory).onOptions(ratingOptions)
                val autoLoginOptions = androidx.navigation.compose.q(5)
                val autoLoginConstructor = AutoLoginFactory()
                val autoLoginDefinition = BeanDefinition<Any?>(rootQualifier, AutologinRepository::class, null, autoLoginConstructor, kind)
                val autoLoginFactory = SingleInstanceFactory(autoLoginDefinition)
                module.indexPrimaryType(autoLoginFactory)
                KoinDefinition(module, autoLoginFactory).onOptions(autoLoginOptions)
                // From here on, no definition gets options, so each is reachable only by the one
                // class named in its BeanDefinition. SpecFactory branch 3 builds
                // SellerRepositoryImpl from a SellerDao resolved at creation time. A SellerDao
                // definition must therefore be in the loaded modules before the first lookup, and
                // this list registers none.
                val sellerRepositoryFactory = SpecFactory(3)
                val sellerRepositoryDefinition = BeanDefinition<Any?>(rootQualifier, SellerRepository::class, null, sellerRepositoryFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(sellerRepositoryDefinition))
                val productsServiceFactory = ServiceFactory(4)
                val productsServiceDefinition = BeanDefinition<Any?>(rootQualifier, ProductsService::class, null, productsServiceFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(productsServiceDefinition))
                // These factory classes take a numeric id like this one. The same class with
                // different ids builds unrelated types; for example, SpecFactory 3 and 2 build the
                // seller repository and the news DAO.
                val databaseFactory = DatabaseFactory(3)
                val databaseDefinition = BeanDefinition<Any?>(rootQualifier, PortmonkaDatabase::class, null, databaseFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(databaseDefinition))
                val userDaoFactory = DaoFactory(3)
                val userDaoDefinition = BeanDefinition<Any?>(rootQualifier, UserDao::class, null, userDaoFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(userDaoDefinition))
                val cardDaoFactory = StorageFactory(2)
                val cardDaoDefinition = BeanDefinition<Any?>(rootQualifier, CardDao::class, null, cardDaoFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(cardDaoDefinition))
                val generalApiFactory = GeneralApiFactory(0)
                val generalApiDefinition = BeanDefinition<Any?>(rootQualifier, GeneralApi::class, null, generalApiFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(generalApiDefinition))
                val cardServiceFactory = CardServiceFactory(1)
                val cardServiceDefinition = BeanDefinition<Any?>(rootQualifier, CardService::class, null, cardServiceFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(cardServiceDefinition))
                // SpecFactory branch 2 takes the news DAO from the PortmonkaDatabase singleton, so
                // the DAO comes from the one shared database. Dependencies are resolved at first
                // lookup, not here, so the order in which the two are registered does not matter.
                val newsDaoFactory = SpecFactory(2)
                val newsDaoDefinition = BeanDefinition<Any?>(rootQualifier, NewsDao::class, null, newsDaoFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(newsDaoDefinition))
                val promoServiceFactory = ServiceFactory(3)
                val promoServiceDefinition = BeanDefinition<Any?>(rootQualifier, PromoService::class, null, promoServiceFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(promoServiceDefinition))
                val promoDaoFactory = DatabaseFactory(2)
                val promoDaoDefinition = BeanDefinition<Any?>(rootQualifier, PromoDao::class, null, promoDaoFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(promoDaoDefinition))
                val settingsDaoFactory = DaoFactory(2)
                val settingsDaoDefinition = BeanDefinition<Any?>(rootQualifier, SettingsDao::class, null, settingsDaoFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(settingsDaoDefinition))
                val leafletsApiFactory = StorageFactory(1)
                val leafletsApiDefinition = BeanDefinition<Any?>(rootQualifier, LeafletsApi::class, null, leafletsApiFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(leafletsApiDefinition))
                val ratingApiFactory = RatingApiFactory(3)
                val ratingApiDefinition = BeanDefinition<Any?>(rootQualifier, RatingApi::class, null, ratingApiFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(ratingApiDefinition))
                val sellerApiFactory = SellerApiFactory(2)
                val sellerApiDefinition = BeanDefinition<Any?>(rootQualifier, SellerApi::class, null, sellerApiFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(sellerApiDefinition))
                val inMemoryDatabaseFactory = InMemoryDatabaseFactory(3)
                val inMemoryDatabaseDefinition = BeanDefinition<Any?>(rootQualifier, InMemoryDatabase::class, null, inMemoryDatabaseFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(inMemoryDatabaseDefinition))
                val networkFactory = NetworkFactory(5)
                val networkDefinition = BeanDefinition<Any?>(rootQualifier, NetworkConfiguration::class, null, networkFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(networkDefinition))
                // SharedPreferences is registered the same way as the app's own types, so other
                // definitions can get it from the scope by its class.
                val sharedPreferencesFactory = SharedPreferencesFactory(2)
                val sharedPreferencesDefinition = BeanDefinition<Any?>(rootQualifier, SharedPreferences::class, null, sharedPreferencesFactory, kind)
                module.indexPrimaryType(SingleInstanceFactory(sharedPreferencesDefinition))
                return Unit
            }
            7 -> {
                // Binds the update repository also as UpdateService
                val definition = argument as BeanDefinition<*>
                // Appending keeps any secondary types already set, where assigning a one-element
                // list would drop them. onOptions indexes the new type after this callback
                // returns.
                definition.secondaryTypes = definition.secondaryTypes + UpdateService::class
                return Unit
            }
            8 -> {
                val connection = argument as SQLiteConnection
                // Reads the password hash of the user that the first session row points to. With
                // several session rows, LIMIT 1 without ORDER BY leaves the choice of row to
                // SQLite.
                val statement = connection.prepare("\n        SELECT passHash\n        FROM user_entity u\n        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)\n    ")
                try {
                    // step() is false when no row matches, for example with no session row or a
                    // missing user row, and a NULL passHash also maps to null. Callers therefore
                    // get null both for "no user" and for "no hash".
                    return if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
                } finally {
                    // Closing in finally releases the prepared statement after the return inside
                    // try, and also when step or getText throws.
                    statement.close()
                }
            }
            9 -> {
                val connection = argument as SQLiteConnection
                // Returns the session user's id only when that user's isLoggedIn is 1. A session
                // pointing at a logged-out user yields null, and so does an empty session table or
                // a userId with no matching user row, because the inner join drops it.
                val statement = connection.prepare("SELECT u.id FROM user_entity u WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1) AND u.isLoggedIn = 1")
                try {
                    // The id is read as a Long. Null means no logged-in session user was found,
                    // not an error.
                    return if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            10 -> {
                val connection = argument as SQLiteConnection
                // Deletes every row, since there is no WHERE clause. The step result is ignored,
                // so an already empty table is not an error.
                val statement = connection.prepare("DELETE FROM pass_update")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            else -> {
                // Same pattern as id 10, applied to pass_last_update. This branch runs for id 11
                // and for every id not listed above.
                val connection = argument as SQLiteConnection
                val statement = connection.prepare("DELETE FROM pass_last_update")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
