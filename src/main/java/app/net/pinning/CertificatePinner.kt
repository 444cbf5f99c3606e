/*
 * Holds a set of pins and an optional chain cleaner, and builds equality and hashing from both;
 * DEFAULT carries no pins and no cleaner.
 */
package app.net.pinning

import app.net.tls.ChainCleaner
import java.security.cert.X509Certificate

public class CertificatePinner(
  public val pins: Set<Pin>,
  public val chainCleaner: ChainCleaner?,
) {
  public fun check(hostname: String, certificateChainProvider: () -> List<X509Certificate>) {
    // With an empty pin set, check returns at once without calling the certificate provider.
    val iterator = pins.iterator()
    if (iterator.hasNext()) {
      iterator.next()
      // Pins hold no pattern, so matching any configured pin fails on the missing pattern.
      val pattern: String? = null
      pattern!!.startsWith("**.", ignoreCase = false)
      throw NullPointerException()
    }
  }

  override fun equals(other: Any?): Boolean {
    return other is CertificatePinner &&
      other.pins == pins &&
      other.chainCleaner == chainCleaner
  }

  override fun hashCode(): Int {
    // The hash starts at 37 and multiplies by 41 at each step, and a null cleaner adds 0. For
    // DEFAULT this gives (37*41+0)*41+0 = 62197, since an empty set hashes to 0.
    var result = 37
    result = result * 41 + pins.hashCode()
    result = result * 41 + (chainCleaner?.hashCode() ?: 0)
    return result
  }

  public companion object {
    public val DEFAULT: CertificatePinner = CertificatePinner(ArrayList<Pin>().toSet(), null)
  }

  public class Pin {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Any two Pin instances are equal, since Pin holds no state.
      if (other !is Pin) return false
      return true
    }

    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = throw NullPointerException()
  }
}
