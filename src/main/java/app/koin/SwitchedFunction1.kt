/*
 * One-argument function object whose job is picked by the integer given at construction: each
 * value from 0 to 9 casts the argument to a different type and does a separate task, and any other
 * value treats the argument as a KClass and looks up a serializer. The tasks include returning
 * false for a marker, configuring navigation options, hashing a list, several single-row reads and
 * one update on a SQLite connection, building a WorkManager success result and reading a category
 * name. The argument must match the type the chosen branch casts to, or a ClassCastException is
 * thrown.
 */
package app.koin

import kotlinx.serialization.serializerOrNull
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.ListenableWorker
import app.navigation.DispatchLambda
import com.google.android.gms.maps.model.Marker
import cz.welnorex.portmonka.products.categories.CategoriesItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlin.reflect.KClass

public class SwitchedFunction1(private val switchField: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        val i = this.switchField
        var result: Any? = null
        if (i == 0) {
            p0 as Marker
            return false
        }
        if (i == 1) {
            return androidx.navigation.compose.c(p0 as NavBackStackEntry)
        }
        // Pops back to the given destination id, with the pop options configured by
        // DispatchLambda(3).
        if (i == 2) {
            (p0 as NavOptionsBuilder).popUpTo(2131296708, DispatchLambda(3) as (PopUpToBuilder) -> Unit)
            return Unit
        }
        if (i == 3) {
            val chunk = p0 as List<*>
            // Follows the List contract: equal elements in the same order give equal hashes, and
            // an empty list gives 1.
            return chunk.hashCode()
        }
        if (i == 4) {
            val connection = p0 as SQLiteConnection
            val statement = connection.prepare("\n        SELECT d.hasUpdatedToken\n        FROM device_entity d\n        LIMIT 1\n    ")
            try {
                // When the table has no rows, step() returns false and so does this; otherwise a
                // nonzero stored integer means true. The finally block closes the statement even
                // if reading throws.
                return if (statement.step()) statement.getLong(0).toInt() != 0 else false
            } finally {
                statement.close()
            }
        }
        if (i == 5) {
            val connection = p0 as SQLiteConnection
            // The subquery takes the user of the first session row; no session, no matching user
            // or a NULL hash all give null.
            val statement = connection.prepare("\n        SELECT userPromoHash\n        FROM user_entity u\n        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)\n    ")
            try {
                return if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
            } finally {
                statement.close()
            }
        }
        if (i == 6) {
            val connection = p0 as SQLiteConnection
            val statement = connection.prepare("\n        SELECT u.isFullBrightnessSet\n        FROM user_entity u\n        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)\n    ")
            try {
                // Same shape as the device flag read: a missing session or user gives false.
                return if (statement.step()) statement.getLong(0).toInt() != 0 else false
            } finally {
                statement.close()
            }
        }
        if (i == 7) {
            val connection = p0 as SQLiteConnection
            // Touches only the user joined to one session row; with no session the subquery yields
            // NULL, the WHERE matches nothing and no row changes.
            val statement = connection.prepare("\n        UPDATE user_entity\n        SET isFirstLaunch = 0\n        WHERE user_entity.id = (\n            SELECT u.id \n            FROM user_entity u \n            INNER JOIN session_entity s on u.id = s.userId \n            LIMIT 1\n        )\n    ")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            return Unit
        }
        if (i == 8) {
            val uuid = p0 as String
            // The id is stored under one key and returned as the worker's successful output data.
            val pairs = arrayOf<Pair<String, Any?>>("key_data_uuid" to uuid)
            val builder = Data.Builder()
            val pair = pairs[0]
            builder.put(pair.first, pair.second)
            return ListenableWorker.Result.success(builder.build())
        }
        if (i == 9) {
            return (p0 as CategoriesItem).name
        }
        // Falls back to a polymorphic serializer for interfaces without their own serializer.
        val kClass = p0 as KClass<Any>
        val serializer: KSerializer<*>? = kClass.serializerOrNull()
        // A class without a serializer that is not an interface gives null.
        if (serializer == null) {
            if (kClass.java.isInterface) {
                result = PolymorphicSerializer(kClass)
            }
        } else {
            result = serializer
        }
        return result
    }
}
