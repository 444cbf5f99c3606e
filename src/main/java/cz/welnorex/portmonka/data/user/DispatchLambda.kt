/*
 * Ids 0 and 1 treat the argument as an SQLiteConnection and insert captured through target's DAO.
 * Id 2 ignores the argument and calls PassRepository.deleteFile. Every other id calls
 * PassRepository.updatePassRemote with target, captured and the argument.
 */
package cz.welnorex.portmonka.data.user

import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.passes.persistence.PassDaoImpl
import cz.welnorex.portmonka.passes.persistence.PassRepository

// Shared body of several single-argument lambdas; [id] selects which one runs.
class DispatchLambda(
    val id: Int,
    val target: Any?,
    val captured: Any?
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(argument: Any?): Any? {
        // Each branch casts target, captured and argument to the types it needs. An id whose types
        // don't match still constructs without error and fails with ClassCastException only when
        // invoked.
        when (this.id) {
            0 -> {
                val connection = argument as SQLiteConnection
                return UserDaoImpl.insertUserProfileEntity(
                    target as UserDaoImpl,
                    captured as UserProfileEntity,
                    connection
                )
            }
            1 -> {
                val connection = argument as SQLiteConnection
                return PassDaoImpl.insertAssociatedStoreIdentifiers(
                    target as PassDaoImpl,
                    captured as List<Nothing>,
                    connection
                )
            }
            2 -> {
                return PassRepository.deleteFile(
                    target as PassRepository,
                    captured as kotlin.jvm.internal.I_2
                )
            }
            else -> {
                return PassRepository.updatePassRemote(
                    target as PassRepository,
                    captured as v4.b_2,
                    argument as v4.e
                )
            }
        }
    }
}
