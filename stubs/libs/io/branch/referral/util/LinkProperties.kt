// Stand-in for io.branch.referral.util.LinkProperties (Branch SDK, which no registry here serves): the control
// parameters ($ios_deepview, $uri_redirect_mode, ...) a link carries.
package io.branch.referral.util

class LinkProperties {
    internal val controlParams = LinkedHashMap<String, String>()

    fun addControlParameter(key: String, value: String): LinkProperties = apply { controlParams[key] = value }
}
