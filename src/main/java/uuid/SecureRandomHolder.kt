/*
 * Holds one process-wide SecureRandom, created when the object first loads.
 */
package uuid

import java.security.SecureRandom

object SecureRandomHolder {
    val random: SecureRandom = SecureRandom()
}
