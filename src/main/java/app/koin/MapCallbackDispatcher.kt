/*
 * Routes unrelated single-argument callbacks through one class: the kind fixed at construction
 * selects the branch, and the argument is cast to whatever that branch expects, so a wrong
 * argument type fails with ClassCastException. Branches restore a MapPinState from a saved LatLng,
 * step from a context wrapper to its base context, build a navigation view model, and reset a
 * camera position. Three branches run SQL on a raw SQLiteConnection, each keyed on the user found
 * in the session table. Any kind outside 0 to 8 registers the pass feature's beans into a Koin
 * module. No state is kept between calls.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.koin

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.providers.PassPersistenceHelperProvider
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import cz.welnorex.portmonka.KoinModuleDefinition
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.passes.PassActivityViewModelFactory
import cz.welnorex.portmonka.passes.PassFragmentViewModelFactory
import cz.welnorex.portmonka.passes.PassPageViewModelFactory
import cz.welnorex.portmonka.passes.FrontViewModelFactory
import cz.welnorex.portmonka.passes.BackViewModelFactory
import cz.welnorex.portmonka.passes.model.api.PassApi
import cz.welnorex.portmonka.passes.model.api.PassUpdateApi
import cz.welnorex.portmonka.passes.persistence.PassDao
import cz.welnorex.portmonka.passes.persistence.PassDatabase
import cz.welnorex.portmonka.passes.persistence.PassItemSettingsDao
import cz.welnorex.portmonka.passes.persistence.PassItemSettingsDatabase
import cz.welnorex.portmonka.passes.persistence.PassPersistenceHelper
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.persistence.PassStore
import cz.welnorex.portmonka.passes.persistence.PermissionRationalePrefs
import cz.welnorex.portmonka.passes.ui.activity.PassesViewModel
import cz.welnorex.portmonka.passes.ui.fragment.PassesFragmentViewModel
import cz.welnorex.portmonka.passes.ui.fragment.page.PassesPageViewModel
import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel
import cz.welnorex.portmonka.passes.ui.fragment.back.BackPageDialogViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier._q

/**
 * Opting into Koin's internal API is needed because the default branch builds BeanDefinition and
 * instance factories directly and calls Module.indexPrimaryType instead of going through the
 * module DSL.
 */
@OptIn(KoinInternalApi::class)
class MapCallbackDispatcher(val kind: Int) : Function1<Any, Any?> {
    /**
     * Returns the branch's value, or Unit for the branches that exist only for their side effects
     * (4, 5, 7 and the registration branch).
     */
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            // This is the restore half of MapPinState.Saver. The saved LatLng becomes a new state
            // whose visibility, drag state and marker start at their defaults.
            0 -> MapPinState(p1 as LatLng)
            // ActivityNavigator's and NavDeepLinkBuilder's walk from a context to its base context.
            1 -> (p1 as Context).let { if (it is ContextWrapper) it.baseContext else null }
            // Identical to kind 1. A context that is not a ContextWrapper has no base to step to,
            // so null is returned and the walk ends there.
            2 -> (p1 as Context).let { if (it is ContextWrapper) it.baseContext else null }
            // FragmentNavigator's view model initializer (its class is internal to the library).
            3 -> {
                // The extras are only type-checked, and the view model is built without taking
                // anything from them.
                p1 as CreationExtras
                FragmentNavigator.ClearEntryStateViewModel()
            }
            4 -> {
                // Accepts a String and discards it. Any other argument type throws
                // ClassCastException before Unit is returned.
                p1 as String
                Unit
            }
            5 -> {
                val state = p1 as CameraPositionState
                // Replaces the whole camera position at once, in CameraPosition's argument order:
                // the fixed LatLng as the target, zoom 10, tilt 0 and bearing 0.
                state.position = (
                    CameraPosition(
                        LatLng(50.0755, 14.4378),
                        10f,
                        0f,
                        0f
                    )
                )
                Unit
            }

            // Reads the promoHash of the user whose id is the first userId the session subquery
            // yields. With no session row the subquery is NULL and no user matches, so step()
            // returns false and the result is null. use closes the statement on every path,
            // including exceptions.
            6 -> {
                (p1 as SQLiteConnection).prepare(
                    "\n        SELECT promoHash\n        FROM user_entity u\n        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)\n    "
                ).use { st ->
                    if (st.step()) {
                        // A stored NULL is checked explicitly rather than read as text, so the
                        // branch returns null for it.
                        if (st.isNull(0)) {
                            (null as String?)
                        } else {
                            st.getText(0)
                        }
                    } else {
                        null
                    }
                }
            }

            // Sets the session user's full-brightness flag. step() executes the UPDATE and its
            // Boolean result is discarded. With no session row nothing is updated and no error is
            // raised.
            7 -> {
                (p1 as SQLiteConnection).prepare(
                    "\n        UPDATE user_entity\n        SET isFullBrightnessSet = 1\n        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)\n    "
                ).use { st -> st.step() }
                Unit
            }

            8 -> {
                val db = p1 as SQLiteConnection
                val _sql =
                    "\n        SELECT c.* \n        FROM COUNTRY_ENTITY c\n        WHERE c.id = (\n            SELECT countryId \n            FROM user_entity u \n            WHERE u.id = (\n                SELECT u.id \n                FROM user_entity u \n                INNER JOIN session_entity s on u.id = s.userId \n                LIMIT 1\n            )\n        )\n    "
                // The statement is closed in the finally block below, so it is released both when
                // the row maps and when the empty-result exception is thrown.
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    // Column positions are resolved by name before stepping. getColumnIndexOrThrow
                    // throws if the c.* result lacks any of the four columns.
                    val _columnIndexOfId: Int =
                        getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfCountryCode: Int =
                        getColumnIndexOrThrow(_stmt, "countryCode")
                    val _columnIndexOfLoyaltyProgramsHash: Int =
                        getColumnIndexOrThrow(_stmt, "loyaltyProgramsHash")
                    val _columnIndexOfLeafletCampaignHash: Int =
                        getColumnIndexOrThrow(_stmt, "leafletCampaignHash")
                    val _result: CountryEntity
                    // Only one row is read. If the session user has no matching country (no
                    // session, a NULL countryId, or an id with no COUNTRY_ENTITY row), the call
                    // throws instead of returning null.
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpCountryCode: String
                        _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                        // Only id and countryCode go through the constructor. The two hash columns
                        // are assigned afterwards as nullable properties, and a stored NULL stays
                        // null.
                        _result = CountryEntity(_tmpId, _tmpCountryCode)
                        val _tmpLoyaltyProgramsHash: String?
                        if (_stmt.isNull(_columnIndexOfLoyaltyProgramsHash)) {
                            _result.loyaltyProgramsHash = null
                        } else {
                            _tmpLoyaltyProgramsHash = _stmt.getText(_columnIndexOfLoyaltyProgramsHash)
                            _result.loyaltyProgramsHash = _tmpLoyaltyProgramsHash
                        }
                        val _tmpLeafletCampaignHash: String?
                        if (_stmt.isNull(_columnIndexOfLeafletCampaignHash)) {
                            _result.leafletCampaignHash = null
                        } else {
                            _tmpLeafletCampaignHash = _stmt.getText(_columnIndexOfLeafletCampaignHash)
                            _result.leafletCampaignHash = _tmpLeafletCampaignHash
                        }
                    } else {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <cz.welnorex.portmonka.`data`.general.CountryEntity>.")
                    }
                    _result
                } finally {
                    _stmt.close()
                }

            }

            else -> {
                // Registers the pass feature's beans directly into the given module, all under the
                // root-scope qualifier, with no secondary types bound.
                val module = p1 as Module
                // Singleton beans go through SingleInstanceFactory. They are created on first
                // request, and the same instance is returned after that.
                val singleton = Kind.Singleton
                // Koin's root scope qualifier.
                val qualifier = _q("_root_")

                // Each definition pairs a type with a provider function, and the provider runs
                // only when that type is resolved. For that reason, the registration order here
                // does not have to follow dependency order.
                val passApiDefinition = BeanDefinition(qualifier, PassApi::class, null, PassApiProvider(5), singleton)
                module.indexPrimaryType(SingleInstanceFactory(passApiDefinition))

                val passUpdateApiDefinition =
                    BeanDefinition(qualifier, PassUpdateApi::class, null, PassUpdateApiProvider(7), singleton)
                module.indexPrimaryType(SingleInstanceFactory(passUpdateApiDefinition))

                val persistenceHelperDefinition = BeanDefinition(
                    qualifier, PassPersistenceHelper::class, null, PassPersistenceHelperProvider(4), singleton
                )
                module.indexPrimaryType(SingleInstanceFactory(persistenceHelperDefinition))

                // PassDatabase is built by MapModuleFunctions(4), which passes the scope and
                // parameters on to PassesModule.providePassDatabase.
                val passDatabaseDefinition =
                    BeanDefinition(qualifier, PassDatabase::class, null, MapModuleFunctions(4), singleton)
                module.indexPrimaryType(SingleInstanceFactory(passDatabaseDefinition))

                val itemSettingsDatabaseDefinition = BeanDefinition(
                    qualifier, PassItemSettingsDatabase::class, null, KoinModuleDefinition(2), singleton
                )
                module.indexPrimaryType(SingleInstanceFactory(itemSettingsDatabaseDefinition))

                val itemSettingsDaoDefinition =
                    BeanDefinition(qualifier, PassItemSettingsDao::class, null, ItemSettingsDaoProvider(3), singleton)
                module.indexPrimaryType(SingleInstanceFactory(itemSettingsDaoDefinition))

                val passDaoDefinition = BeanDefinition(qualifier, PassDao::class, null, PassDaoProvider(2), singleton)
                module.indexPrimaryType(SingleInstanceFactory(passDaoDefinition))

                val passStoreDefinition =
                    BeanDefinition(qualifier, PassStore::class, null, PassStoreProvider(3), singleton)
                module.indexPrimaryType(SingleInstanceFactory(passStoreDefinition))

                val passRepositoryDefinition =
                    BeanDefinition(qualifier, PassRepository::class, null, PassRepositoryProvider(3), singleton)
                module.indexPrimaryType(SingleInstanceFactory(passRepositoryDefinition))

                val rationalePrefsDefinition = BeanDefinition(
                    qualifier, PermissionRationalePrefs::class, null, RationalePrefsProvider(3), singleton
                )
                module.indexPrimaryType(SingleInstanceFactory(rationalePrefsDefinition))

                // View models use the factory kind. FactoryInstanceFactory calls the provider on
                // every request, so each caller receives a new instance.
                val factory = Kind.Factory

                val passesViewModelDefinition =
                    BeanDefinition(qualifier, PassesViewModel::class, null, PassActivityViewModelFactory(), factory)
                module.indexPrimaryType(FactoryInstanceFactory(passesViewModelDefinition))

                val passesFragmentViewModelDefinition = BeanDefinition(
                    qualifier, PassesFragmentViewModel::class, null, PassFragmentViewModelFactory(), factory
                )
                module.indexPrimaryType(FactoryInstanceFactory(passesFragmentViewModelDefinition))

                val passesPageViewModelDefinition =
                    BeanDefinition(qualifier, PassesPageViewModel::class, null, PassPageViewModelFactory(), factory)
                module.indexPrimaryType(FactoryInstanceFactory(passesPageViewModelDefinition))

                val frontPageViewModelDefinition =
                    BeanDefinition(qualifier, FrontPageViewModel::class, null, FrontViewModelFactory(), factory)
                module.indexPrimaryType(FactoryInstanceFactory(frontPageViewModelDefinition))

                val backPageDialogViewModelDefinition =
                    BeanDefinition(qualifier, BackPageDialogViewModel::class, null, BackViewModelFactory(), factory)
                module.indexPrimaryType(FactoryInstanceFactory(backPageDialogViewModelDefinition))

                // Registration has no result of its own. Its only effect is the mutated module.
                Unit
            }
        }
    }

}
