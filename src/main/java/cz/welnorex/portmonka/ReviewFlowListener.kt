package cz.welnorex.portmonka

import android.app.Activity
import android.content.Intent
import android.os.Handler
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

/**
 * The two fields mean different things per interface: a stream and an AtomicInteger in call(), a
 * review manager and MainActivity in d().
 */
class ReviewFlowListener(private val stream: Any?,
                         private val readResult: Any?) : I1.d_2<Any?>, io.sentry.instrumentation.file.a_2.a_3<Int> {
    @Throws(IOException::class)
    override fun call(): Int {
        val read = (stream as io.sentry.instrumentation.file.f).a.read()
        (readResult as AtomicInteger).set(read)
        // The byte read goes to readResult; the return is 1 when a byte was read, 0 at end of
        // stream (-1).
        return if (read != -1) 1 else 0
    }

    override fun d(flow: I1.i<Any?>) {
        // A flow where m() is false launches nothing.
        if (flow.m()) {
            val reviewInfo = flow.i() as J1.a_2
            val reviewManager = stream as J1.e
            val activity: Activity = readResult as MainActivity
            val task = if (reviewInfo.b()) {
                I1.l.e(null)
            } else {
                // Launches the review dialog and completes the task through the result receiver.
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.a())
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                val completionSource = I1.j<Any?>()
                val handler: Handler = reviewManager.b
                intent.putExtra("result_receiver", J1.d_2(handler, completionSource))
                activity.startActivity(intent)
                completionSource.a
            }
            task.b(Y1.b_2(activity, 3))
        }
    }
}
