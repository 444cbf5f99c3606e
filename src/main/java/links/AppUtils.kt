package links

object AppUtils {
    /** A link without a scheme ("www.example.com") gets https:// in front; others stay as they are. */
    fun normalizeLink(link: String): String =
        if (link.contains("://") || link.startsWith("mailto:") || link.startsWith("tel:")) link else "https://$link"
}
