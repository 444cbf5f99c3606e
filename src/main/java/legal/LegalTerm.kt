package legal

/**
 * One legal document the login and registration screens link to: its shown title and the address
 * of the document (a term without an address opens nothing).
 */
data class LegalTerm(
    val title: String,
    val url: String?,
)
