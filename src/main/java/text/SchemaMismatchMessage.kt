package text

/** Messages of the stories SDK's parsing errors: a prefix, then the detail when there is one. */
object SchemaMismatchMessage {
    fun build(prefix: String, detail: String?): String = if (detail == null) prefix else prefix + detail
}
