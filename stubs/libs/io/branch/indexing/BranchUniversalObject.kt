// Stand-in for io.branch.indexing.BranchUniversalObject (Branch SDK, which no registry here serves): the content a
// link shares. generateShortUrl builds the link on this machine, https://walletapp2.app-link.example/?<fields>, with the fields as
// query parameters: $canonical_identifier, $og_title, $og_description, $og_image_url, the custom metadata and the
// link properties' control parameters; the session of an intent with that link hands them back (see Branch).
package io.branch.indexing

import android.content.Context
import android.net.Uri
import io.branch.referral.Branch
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties

class BranchUniversalObject {
    enum class CONTENT_INDEX_MODE { PUBLIC, PRIVATE }

    private var canonicalIdentifier: String? = null
    private var title: String? = null
    private var description: String? = null
    private var imageUrl: String? = null
    private var indexMode = CONTENT_INDEX_MODE.PUBLIC
    private var localIndexMode = CONTENT_INDEX_MODE.PUBLIC

    val contentMetadata = ContentMetadata()

    fun setCanonicalIdentifier(canonicalIdentifier: String) = apply { this.canonicalIdentifier = canonicalIdentifier }

    fun setTitle(title: String) = apply { this.title = title }

    fun setContentDescription(description: String) = apply { this.description = description }

    fun setContentImageUrl(imageUrl: String) = apply { this.imageUrl = imageUrl }

    fun setContentIndexingMode(mode: CONTENT_INDEX_MODE) = apply { indexMode = mode }

    fun setLocalIndexMode(mode: CONTENT_INDEX_MODE) = apply { localIndexMode = mode }

    /** Builds the link and hands it to the callback on the main thread. */
    fun generateShortUrl(context: Context, linkProperties: LinkProperties, callback: Branch.BranchLinkCreateListener) {
        val builder = Uri.Builder().scheme("https").authority(Branch.LINK_HOST).path("/")
        fun put(key: String, value: String?) {
            if (value != null) builder.appendQueryParameter(key, value)
        }
        put("\$canonical_identifier", canonicalIdentifier)
        put("\$og_title", title)
        put("\$og_description", description)
        put("\$og_image_url", imageUrl)
        contentMetadata.customMetadata.forEach { (key, value) -> put(key, value) }
        linkProperties.controlParams.forEach { (key, value) -> put(key, value) }
        val url = builder.build().toString()
        Branch.log("link created: $url")
        Branch.mainHandler.post { callback.onLinkCreate(url, null) }
    }
}
