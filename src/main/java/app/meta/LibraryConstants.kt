/*
 * Holds a shared default value marked for use only within the same library group.
 */
package app.meta

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object LibraryConstants {

	const val DEFAULT_VALUE = 0
}
