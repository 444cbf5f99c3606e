/*
 * Supplies Koin single definitions: each invocation resolves one dependency from the scope, picked
 * by the integer fixed at construction.
 */
package cz.welnorex.portmonka.data

import cz.welnorex.portmonka.database.PortmonkaDatabase
import cz.welnorex.portmonka.net.client.StoreApi
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

// kind 0 provides the general DAO, any other value the store API client.
internal class DataSingleDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
        override fun invoke(scope: Scope, params: ParametersHolder): Any {
            val result = when (kind) {
                // Gets the database from the scope with no qualifier or parameters, and returns
                // its general DAO.
                0 -> scope.get<PortmonkaDatabase>(PortmonkaDatabase::class, null, null).getGeneralDao()
                else -> scope.get<Retrofit>(Retrofit::class, null, null).create(StoreApi::class.java)
            }
           return result
        }

}
