/*
 * Content-type function that ignores its argument and always returns null.
 */
package cz.welnorex.portmonka.leaflets

private val NullLambda: (Any?) -> Any? = { null }
