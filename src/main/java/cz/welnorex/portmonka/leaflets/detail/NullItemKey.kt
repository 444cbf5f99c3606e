/*
 * Defines a lambda that takes any value, including null, and always returns null.
 */
package cz.welnorex.portmonka.leaflets.detail

internal val NullItemKey = { _: Any? -> null }
