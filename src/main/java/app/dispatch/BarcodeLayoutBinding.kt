/*
 * Activity-result contract that launches the given Intent unchanged and returns the result code
 * with the returned Intent as one Pair.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.activity.result.contract.ActivityResultContract

class BarcodeLayoutBinding : ActivityResultContract<Any, Any>() {
    override fun createIntent(context: Context, input: Any): Intent {
        // Input that is not an Intent throws ClassCastException.
        val intent = input!! as Intent
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any {
        val pair = Pair.create(resultCode, intent)
        return pair
    }
}
