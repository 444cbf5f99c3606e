/*
 * Separate IllegalStateException subtype, so callers can catch this case alone.
 */
package cz.welnorex.portmonka.data.user

class UnableToDeleteAccountException : IllegalStateException()
