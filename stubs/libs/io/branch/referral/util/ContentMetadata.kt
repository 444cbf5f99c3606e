// Stand-in for io.branch.referral.util.ContentMetadata (Branch SDK, which no registry here serves): the custom
// key/value pairs a shared object carries into its link.
package io.branch.referral.util

class ContentMetadata {
    internal val customMetadata = LinkedHashMap<String, String?>()

    fun addCustomMetadata(key: String, value: String?): ContentMetadata = apply { customMetadata[key] = value }
}
