/*
 * Error carrying the URL whose download was rejected because its reported content type was not
 * that of a pass.
 */
package cz.welnorex.portmonka.passes.util.work

class InvalidPassUrlException(val url: String) : Throwable()
