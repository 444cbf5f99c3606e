/*
 * Bundles one-argument callbacks behind a single Function1, and the caseIndex fixed at
 * construction picks the body. Cases 2 and 3 each run one SQL write on a given SQLiteConnection.
 * Case 4 fills a Koin Module with singleton definitions. Every index other than 0 to 4 maps a list
 * of locations to ids. Each case casts its argument first, so an argument of a mismatched type
 * throws ClassCastException.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.internal.NavControllerImpl
import androidx.sqlite.SQLiteConnection
import coil.compose.AsyncImagePainter
import cz.welnorex.portmonka.net.client.ProductsApi
import di.DefinitionLambda
import di.FactoryLambda
import di.ProviderLambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import retrofit2.Retrofit
import app.pass.db.Location

// Several single-argument lambdas merged into one class; caseIndex selects the body.
class SwitchLambda(
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Returns the state unchanged, so this case is an identity mapping.
            0 -> p1 as AsyncImagePainter.State
            1 -> {
                p1 as NavOptionsBuilder
                NavControllerImpl.l(p1)
            }
            2 -> {
                val db = p1 as SQLiteConnection
                db.prepare("DELETE FROM promotion_entity").let { s ->
                    try {
                        // The finally block releases the statement even if step throws.
                        s.step()
                    } finally {
                        s.close()
                    }
                }
                Unit
            }
            3 -> {
                val db = p1 as SQLiteConnection
                // When no user has a session row, the subquery gives NULL and nothing is updated.
                // Otherwise only the one user LIMIT 1 picks gets areNotificationsOn set to 1.
                db.prepare(
                    """
        UPDATE user_entity
        SET areNotificationsOn = 1
        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """
                ).let {
                    try {
                        it.step()
                    } finally {
                        it.close()
                    }
                }
                Unit
            }

            4 -> {
                // Registers the products Retrofit builder, the Retrofit instance and the API as singletons.
                val s = p1 as Module
                s.a(SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, Retrofit.Builder::class, StringQualifier("ProductsRetrofitBuilder"), DefinitionLambda(4), Kind.Singleton)))
                s.a(SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, Retrofit::class, StringQualifier("Products"), ProviderLambda(3), Kind.Singleton)))
                // ProductsApi is registered without a qualifier, unlike the two Retrofit entries,
                // which their string qualifiers tell apart.
                s.a(SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ProductsApi::class, null, FactoryLambda(4), Kind.Singleton)))

                Unit
            }

            else -> {
                // Skips locations whose details or id is null and keeps the input order. For
                // example, three locations where one has no details give a two-element list.
                val p1 = p1 as List<Location>
                (p1).mapNotNull { v -> v.details()?.id() }
            }
        }
    }
}
