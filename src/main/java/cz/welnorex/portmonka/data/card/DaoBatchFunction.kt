/*
 * Packs several database and repository operations into one function object, picks the operation
 * by the integer kind and takes its inputs from the untyped first and second fields. For kinds 0
 * to 3 the invoke argument is the open SQLite connection. Kinds 1 to 3 pass it on to static
 * helpers on other DAOs. Each branch casts its inputs, so a kind paired with values of the wrong
 * types throws ClassCastException.
 */
package cz.welnorex.portmonka.data.card

import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.data.general.CountryDaoImpl
import cz.welnorex.portmonka.data.promo.PromoDao
import cz.welnorex.portmonka.data.promo.UserPromotionEntity
import cz.welnorex.portmonka.passes.model.enums.UserCustomType
import cz.welnorex.portmonka.passes.persistence.PassDaoImpl
import cz.welnorex.portmonka.passes.persistence.PassRepository
import app.pass.db.PassEntity
import app.pass.db.PassLastUpdateEntity

internal class DaoBatchFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val list = second as ArrayList<*>
                val _connection = p1 as SQLiteConnection
                val _sql = first as String
                val _stmt = _connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    for (item in list) {
                        // Each list element binds to the next positional parameter, starting at 1.
                        // For example, [4, 7, 9] binds 4, 7 and 9 to the first three placeholders,
                        // so the SQL needs one ? per element. Every element must be a Number or
                        // the cast fails.
                        _stmt.bindLong(_argIndex, (item as Number).toLong())
                        _argIndex++
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            1 -> {
                val _connection = p1 as SQLiteConnection
                return CountryDaoImpl.runSaveToken(
                    second as CountryDaoImpl,
                    first as String,
                    _connection,
                )
            }

            2 -> {
                val _connection = p1 as SQLiteConnection
                return PromoDao.insertUserPromotion(
                    first as PromoDao,
                    second as UserPromotionEntity,
                    _connection,
                )
            }

            3 -> {
                val entity = second as PassLastUpdateEntity
                val _connection = p1 as SQLiteConnection
                return PassDaoImpl.insertPassLastUpdate(
                    first as PassDaoImpl,
                    entity,
                    _connection,
                )
            }

            else -> {
                // Any kind outside 0 to 3 reaches this branch, where the invoke argument is a
                // PassEntity rather than a connection.
                val pass = p1 as PassEntity
                return PassRepository.ensurePassItemSettings(
                    first as PassRepository,
                    second as UserCustomType,
                    pass,
                )
            }
        }
    }

    /**
     * This shorthand for kind 1 stores the token in first and the DAO in second, which matches the
     * casts in branch 1.
     */
    constructor(dao: CountryDaoImpl, token: String) : this(1, token, dao)
}
