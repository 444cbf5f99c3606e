/*
 * A two-argument function whose behaviour is fixed by the selector chosen at construction.
 * Selectors 0 to 2 read the arguments as a Scope2 and InstanceParams and fetch from the scope a
 * Context for a new UserIdSetter, a PortmonkaDatabase for its store DAO, or the PassRepository
 * qualified as AutoLoginComponent to create an AuthClient. Any other selector reads an accumulator
 * string and an element and joins them. Arguments of the wrong type fail at the cast.
 */
package analytics2

import android.content.Context

import cz.welnorex.portmonka.database.PortmonkaDatabase
import cz.welnorex.portmonka.net.client.AuthClient

import flowoptions.FlowCollectionOptions

import functions.TwoArgFunction

import cz.welnorex.portmonka.passes.persistence.PassRepository

import parameter.InstanceParams

import qualifier.NameQualifier

import scope.Scope2

// Shared factory body; the selector picks which dependency (or string join step) it produces.
class ServiceFactory(val selector: Int) : TwoArgFunction {
    override fun invoke(value1: Any?, value2: Any?): Any? {
        when (selector) {
            0 -> {
                val scope = value1 as Scope2
                val params = value2 as InstanceParams
                return analytics2.UserIdSetter(scope.get(Context::class, null, null) as Context)
            }
            1 -> {
                val scope = value1 as Scope2
                val params = value2 as InstanceParams
                return (scope.get(PortmonkaDatabase::class, null, null) as PortmonkaDatabase).storeDao()
            }
            2 -> {
                val scope = value1 as Scope2
                val params = value2 as InstanceParams
                val qualifier = NameQualifier("AutoLoginComponent")
                return (scope.get(PassRepository::class, qualifier, null) as PassRepository).create(AuthClient::class.java) as AuthClient
            }
            else -> {
                 val acc = value1 as String
                 val element = value2 as FlowCollectionOptions.Element
                // Only a non-empty accumulator gets a separator: "" with A gives "A", then "A"
                // with B gives "A, B", so a fold never starts with a comma.
                return if (acc.isEmpty()) "$element" else "$acc, $element"
            }
        }
    }
}
