/*
 * Adapts a target object and an integer kind into a one-argument function, where invoke casts
 * target and arg to the types that kind expects and acts on them. Kinds 0 and 2 hand off to
 * database helpers. Kind 1 runs a raw SQL update and kind 3 shares a pass file. Kind 4 inflates a
 * pass layout into a view stub, and any other kind stores a string into Compose state.
 */
package androidx.room

import android.content.Intent
import android.view.ViewStub
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.data.leaflets.LeafletDao_Impl
import cz.welnorex.portmonka.passes.databinding.FragmentPassFrontBinding
import cz.welnorex.portmonka.passes.ui.fragment.back.PassBackFragment
import cz.welnorex.portmonka.passes.ui.fragment.front.PassFrontFragment
import app.pass.item.PassItem
import java.io.File
import provider.FileUris

class DispatchFunction3(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> return RoomDatabase.f(target as RoomDatabase, arg as DatabaseConfiguration)
            // Kind 1 stores the hash on the user that the subquery picks from the user and session
            // join; if there is no session, the subquery yields NULL and no row is updated.
            1 -> {
                val hash = target as String
                val connection = arg as SQLiteConnection
                val statement: SQLiteStatement = connection.prepare("\n        UPDATE user_entity\n        SET loyaltyCardsHash = ?\n        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)\n    ")
                // The finally block closes the statement even when binding or stepping throws.
                try {
                    statement.bindText(1, hash)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            2 ->
                return LeafletDao_Impl.runLeafletQuery(
                    target as LeafletDao_Impl,
                    arg as SQLiteConnection,
                )
            // A null file does nothing and still returns Unit.
            3 -> {
                val file = arg as File?
                if (file != null) {
                    val intent = Intent()
                    intent.action = "android.intent.action.SEND"
                    val fragment: Fragment = target as PassBackFragment
                    val context = fragment.requireContext()
                    // The file is attached as a content Uri made by FileUris with the pkpass MIME
                    // type, and the chooser is shown with no title.
                    intent.putExtra("android.intent.extra.STREAM", FileUris.uriForFile(context, file))
                    intent.type = "application/vnd.apple.pkpass"
                    fragment.startActivity(Intent.createChooser(intent, null))
                }
                return Unit
            }
            4 -> {
                val item = arg as PassItem
                // The stub is read through the fragment's binding; when it is null, nothing is
                // inflated.
                val viewStub: ViewStub? =
                    ((target as PassFrontFragment).requireBinding() as FragmentPassFrontBinding).viewStubPass.viewStub
                if (viewStub != null) {
                    // The layout comes from the item's layout spec, so each pass type inflates its
                    // own layout.
                    viewStub.layoutResource = item.layoutSpec().itemLayoutRes
                    viewStub.inflate()
                }
                return Unit
            }
            else -> {
                (target as MutableState<String>).value = arg as String
                return Unit
            }
        }
    }
}
