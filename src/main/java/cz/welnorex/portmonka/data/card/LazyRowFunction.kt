/*
 * Bundles six callbacks into one function object chosen by kind. They cover a batch SQL statement,
 * a page query, copying saved pass ids, adding lazy-list rows, unlocking after an error and
 * describing a key/value serial type. first and second carry each callback's fixed inputs, and the
 * invoke argument carries the run-time value. A call with mismatched types therefore fails on a
 * cast.
 */
package cz.welnorex.portmonka.data.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.passes.model.api.SaveResponse
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.model.enums.UserCustomType
import cz.welnorex.portmonka.passes.persistence.PassItemSettingsDaoImpl
import cz.welnorex.portmonka.promos.main.ItemContentTypeFunction
import cz.welnorex.portmonka.promos.main.ItemKeyFunction
import cz.welnorex.portmonka.promos.main.NullKeyFunction
import cz.welnorex.portmonka.promos.main.SegmentItemContent
import app.pass.db.PassWithFields

internal class LazyRowFunction(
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
                    // Parameters are numbered from 1 in list order. For example, [10, 20] binds 10
                    // to the first placeholder and 20 to the second.
                    for (item in list) {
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
                return PassItemSettingsDaoImpl.queryRowsByPage(
                    first as PassItemSettingsDaoImpl,
                    second as Page,
                    _connection,
                )
            }

            2 -> {
                val response = p1 as SaveResponse
                val passWithFields = first as PassWithFields
                val pass = passWithFields.pass
                // The pass is changed in place and the same PassWithFields is returned, so holders
                // of that object see the new pkPass id and uuid.
                pass.pkPassId = response.pkPass.id
                pass.pkPassUuid = response.pkPass.uuid
                val type = second as UserCustomType?
                if (type != null) {
                    pass.userCustomType = type
                }
                return passWithFields
            }

            3 -> {
                val _this = p1 as LazyListScope
                // Each list position becomes one lazy item. The key, content type and item content
                // all read from the same list, and second is the callback handed to each item's
                // content.
                _this.items(
                    count = (first as List<*>).size,
                    key = ItemKeyFunction(
                        R6.o_2(11),
                        first as List<*>,
                    ),
                    contentType = ItemContentTypeFunction(
                        NullKeyFunction,
                        first as List<*>,
                    ),
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        SegmentItemContent(
                            first as List<*>,
                            second as Function1<Any?, Any?>,
                        ),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                return Unit
            }

            4 -> {
                // The throwable is only cast. unlock is then called on first with the b value read
                // from second.
                p1 as Throwable
                val owner = (second as f7.e.a_2).b
                (first as f7.e).unlock(owner)
                return Unit
            }

            else -> {
                // Adds exactly two elements, named key and value in that order, whose descriptors
                // come from the serializers in first and second.
                val _this = p1 as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
                _this.element("key", (first as kotlinx.serialization.KSerializer<*>).descriptor)
                _this.element("value", (second as kotlinx.serialization.KSerializer<*>).descriptor)
                return Unit
            }
        }
    }
}
