package app.ui

import android.util.Log

object StackTraces {
    /**
     * The stack trace as text; empty for no exception.
     */
    fun stackString(e: Throwable?): String = if (e == null) "" else Log.getStackTraceString(e)
}
