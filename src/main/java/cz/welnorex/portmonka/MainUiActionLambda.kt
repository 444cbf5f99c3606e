/*
 * Packs several one-argument callbacks into one class. The caseIndex fixed at construction picks
 * the branch, and captured holds the object that branch needs. Both captured and p are cast to the
 * types that branch expects, so a mismatched pairing throws ClassCastException. Branches route a
 * MainActivity event, run database work on an SQLiteConnection, hand a SaveResponse's pass id and
 * uuid to the captured item, feed a list adapter, copy text to the clipboard and switch on the
 * scanner torch.
 */
package cz.welnorex.portmonka

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.data.rating.RatingDaoImpl
import cz.welnorex.portmonka.passes.model.api.SaveResponse
import cz.welnorex.portmonka.passes.ui.fragment.page.PageFragment
import cz.welnorex.portmonka.scan.ScanCardActivity

@Suppress("UNCHECKED_CAST")
class MainUiActionLambda(val captured: Any?, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> return MainActivity.handleEvent(captured as MainActivity)
            1 -> invoke(captured as String, p as SQLiteConnection)
            2 -> return invoke(p as SQLiteConnection)
            3 -> {
                val response = p as SaveResponse
                val item = captured as v4.l
                val details = item.h()
                details.H(response.pkPass.id)
                details.G(response.pkPass.uuid)
                details.I(null)
                return item
            }
            4 -> {
                val adapter: RecyclerView.Adapter<*>? = (captured as PageFragment).binding().recyclerView.adapter
                // A list sent while the adapter is null or of another type is dropped.
                if (adapter is y.c_2) {
                    (adapter as ListAdapter<Any?, *>).submitList(p as List<Any?>)
                }
            }
            5 -> {
                val annotatedString = AnnotatedString(p as String)
                (captured as ClipboardManager).setText(annotatedString)
            }
            else -> (captured as ScanCardActivity).binding().zxingBarcodeScanner.barcodeView.setTorch(true)
        }
        // Only branches 0, 2 and 3 return their own value; every other branch ends here with Unit.
        return Unit
    }


    /**
     * Updates the user of the current session in the local database with the new promo hash.
     */
    private fun invoke(p: String, connection: SQLiteConnection) {
        // If session_entity is empty, the subquery yields NULL, id = NULL matches no row and
        // nothing is updated. With several sessions, LIMIT 1 takes whichever row SQLite returns
        // first.
        val statement: SQLiteStatement = connection.prepare("\n        UPDATE user_entity\n        SET userPromoHash = ?\n        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)\n    ")
        try {
            statement.bindText(1, p)
            statement.step()
        } finally {
            statement.close()
        }
    }


    private fun invoke(p: SQLiteConnection): Any? = RatingDaoImpl.runOnConnection(captured as RatingDaoImpl, p)
}
