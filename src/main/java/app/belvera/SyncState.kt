package app.belvera

/**
 * Progress of the base template download: not started, running, done, or failed (retried on the
 * next sync).
 */
internal enum class SyncState {
    IDLE,
    SYNCING,
    SUCCESS,
    FAILED,
}
