/*
 * Puts five unrelated calls behind one function object. kind picks the call, first and second are
 * fixed at construction, and the argument given to invoke supplies the rest: a continuation, a
 * disposable-effect scope, a database connection or a map. A cast throws ClassCastException if the
 * stored values don't fit the chosen kind.
 */
package app.storage

import androidx.collection.ArrayMap
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.r
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.data.promo.PromoDao
import cz.welnorex.portmonka.data.user.UserDaoImpl
import cz.welnorex.portmonka.data.user.UserProfileEntity
import cz.welnorex.portmonka.passes.persistence.PassDaoImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Single callback class whose behaviour is selected by kind.
internal class FieldFetcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
      val result = (first as BatchDao).applyBatch(second as ArrayList<*>, p1 as Continuation<Unit>)
      // A suspended call returns the COROUTINE_SUSPENDED marker, which is passed back so the
      // caller waits; a finished call is reported as Unit.
      if (result != COROUTINE_SUSPENDED) Unit else result
    }
    1 -> {
      val navigator = second as ComposeNavigator
      val scope = p1 as DisposableEffectScope
      r(first as State<Nothing>, navigator, scope)
    }
    2 -> PromoDao.upsertInternal(first as PromoDao, second as List<*>, p1 as SQLiteConnection)
    3 -> UserDaoImpl.upsert(first as UserDaoImpl, second as UserProfileEntity, p1 as SQLiteConnection)
    else -> {
      val map = p1 as ArrayMap<*, *>
      (first as PassDaoImpl).fetchRelationship(second as SQLiteConnection, map)
      Unit
    }
  }
}
