/*
 * Pairs a target object with an integer kind to make a one-argument function, so a single class
 * can serve many callbacks. invoke casts both target and arg to the types the kind expects and
 * then acts, often by delegating to a static helper on the target's class. A mismatched target or
 * argument throws ClassCastException at the cast.
 */
package androidx.room

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import androidx.sqlite.SQLiteConnection
import async.Producer
import cz.welnorex.portmonka.MainActivity
import cz.welnorex.portmonka.data.card.CardRepository
import cz.welnorex.portmonka.data.general.GeneralDao_Impl
import cz.welnorex.portmonka.data.leaflets.LeafletRepository
import cz.welnorex.portmonka.passes.persistence.PassFileStore
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.ui.activity.PassesActivity
import java.io.File
import java.util.concurrent.Callable
import result.LoadResult

class DispatchFunction1(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * A kind outside 0 to 6 treats arg as a MotionEvent and returns whether its action is
     * ACTION_DOWN, invoking target as a no-argument function only when it is.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> return CoroutinesRoom.Companion.a(target as Callable<*>, arg as SQLiteConnection)
            // Kind 1 starts PassesActivity from MainActivity and hands over the given Uri as the
            // intent's data.
            1 -> {
                val uri = arg as Uri
                val context = target as MainActivity
                val intent = Intent(context, PassesActivity::class.java)
                intent.data = uri
                context.startActivity(intent)
                return Unit
            }
            2 -> return CardRepository.handleCards(target as CardRepository, arg as List<*>)
            3 -> return GeneralDao_Impl.runGeneralQuery(target as GeneralDao_Impl, arg as SQLiteConnection)
            4 -> return LeafletRepository.handleLeaflets(target as LeafletRepository, arg as List<*>)
            // The file is not read here: the returned Producer calls readPassFile only when it
            // runs, and it passes along its own parameter.
            5 -> {
                val file: File = arg as File
                val store = target as PassFileStore
                return Producer {
                    PassFileStore.readPassFile(store, file, it)
                }
            }
            6 -> {
                val repository = target as PassRepository
                return PassRepository.handleResult(arg as LoadResult, repository)
            }
            else ->
                return ((arg as MotionEvent).action == MotionEvent.ACTION_DOWN).also { r -> if (r) (target as Function0<*>).invoke() }
        }
    }
}
