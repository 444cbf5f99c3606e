/*
 * Success callback that ignores its list argument and only writes a fixed debug log line.
 */
package cz.welnorex.portmonka.passes.ui.activity

import android.util.Log

object PassUpdatedLogger: (List<*>?) -> Unit {
    override fun invoke(list: List<*>?) {
        Log.d("PassesFragmentViewModel", "Pass updated")
    }
}
