package cz.welnorex.portmonka.passes.persistence

/**
 * The `"key" = "value";` entries of one `<locale>.lproj/pass.strings` file of a pass.
 */
class LocalizedStrings(
    val locale: String,
    val strings: Map<String, String>,
)
