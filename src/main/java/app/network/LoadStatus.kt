package app.network

/**
 * State of a stories load: running, done, or failed.
 */
enum class LoadStatus {
    LOADING,
    SUCCESS,
    FAILED
}
