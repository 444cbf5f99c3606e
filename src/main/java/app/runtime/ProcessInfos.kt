/*
 * Builds process detail records from the running processes that share the app's uid.
 * getSameUidProcesses turns each matching ActivityManager entry into a record with all three flag
 * bits set. getCurrentProcessInfo picks the record with this process's pid and builds a fallback
 * through buildProcessInfo when the system list lacks it.
 */
package app.runtime

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import report.CrashReport
import report.ProcessDetailsData

object ProcessInfos {
    /**
     * Fallback records always get defaultProcess false, and importance 0 unless it is given. All
     * three flag bits are set even though the values are defaults.
     */
    fun buildProcessInfo(processName: String, pid: Int, importance: Int = 0): ProcessDetailsData {
        val builder = ProcessDetailsData.Builder()
        builder.processName = processName
        builder.pid = pid
        builder.importance = importance
        builder.defaultProcess = false
        // Flag bits 1, 2 and 4 mark pid, importance and defaultProcess as set.
        builder.setFields = (builder.setFields.toInt() or 1 or 2 or 4).toByte()
        return builder.build()
    }

    fun getCurrentProcessInfo(context: Context): CrashReport.Session.Event.Application.ProcessDetails {
        val currentPid = Process.myPid()
        // When no same-uid process has this pid, the name comes from Process.myProcessName on API
        // 34 and above. On 28 to 33 it comes from Application.getProcessName, with empty text for
        // null, and older versions use empty text.
        return getSameUidProcesses(context).firstOrNull { it.pid == currentPid }
            ?: buildProcessInfo(
                processName = if (Build.VERSION.SDK_INT > 33) Process.myProcessName() else if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() ?: "" else "",
                pid = currentPid,
            )
    }

    fun getSameUidProcesses(context: Context): List<ProcessDetailsData> {
        val currentUid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        // A missing or non-ActivityManager service, or a null process list, yields an empty list
        // rather than an error.
        val activityManager = context.getSystemService("activity") as? ActivityManager
        return activityManager?.runningAppProcesses.orEmpty()
            .filterNotNull()
            .filter { it.uid == currentUid }
            .map { processInfo ->
                ProcessDetailsData.Builder().apply {
                    // One entry without a process name throws and aborts the whole list, not just
                    // that entry.
                    val name = processInfo.processName ?: throw NullPointerException("Null processName")
                    processName = name
                    pid = processInfo.pid
                    setFields = (setFields.toInt() or 1).toByte()
                    importance = processInfo.importance
                    setFields = (setFields.toInt() or 2).toByte()
                    // True only for the process whose name equals applicationInfo.processName.
                    defaultProcess = name == currentProcessName
                    setFields = (setFields.toInt() or 4).toByte()
                }.build()
            }
    }
}
