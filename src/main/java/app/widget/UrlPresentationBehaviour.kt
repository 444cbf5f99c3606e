package app.widget

/**
 * The viewer's link behaviour is read back with LinkTarget.valueOf, so both names are one type.
 */
typealias UrlPresentationBehaviour = LinkTarget
