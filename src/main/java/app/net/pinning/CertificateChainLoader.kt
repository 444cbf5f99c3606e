/*
 * Backs several no-argument lambdas with one invoke that switches on kind and casts owner, first
 * and second to the types that branch expects. Kind 0 and the fallback branch run a certificate
 * chain through a pinner's cleaner, and kind 1 loads callable annotations. Arguments of the wrong
 * type throw ClassCastException.
 */
package app.net.pinning

import deserialization.CallableKind
import deserialization.MemberDeserializer
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import proto.lite.ProtoMessage

// Shared body for several no-argument lambdas, selected by kind.
public class CertificateChainLoader(
  public val owner: Any?,
  public val first: Any?,
  public val kind: Int,
  public val second: Any?,
) : Lambda<Any?>(0), () -> Any? {
  override operator fun invoke(): Any? = when (kind) {
    0 -> {
      val cleaner = (owner as CertificatePinner).chainCleaner
      val chain = first as List<Certificate>
      // With no cleaner the chain is used as given, and second is the hostname.
      val certificates = if (cleaner != null) cleaner.clean(second as String, chain) else chain
      certificates.map { it as X509Certificate }
    }
    1 -> {
      val deserializer = owner as MemberDeserializer
      val container = deserializer.asProtoContainer(deserializer.context.containingDeclaration)
      val list = if (container != null) {
        deserializer.context.components.annotationLoader
          .loadCallableAnnotations(container, first as ProtoMessage, second as CallableKind)
          .toList()
      } else null
      list ?: emptyList()
    }
    else -> {
      // Unlike kind 0, a missing cleaner throws NullPointerException here.
      val cleaner = (owner as CertificatePinner).chainCleaner!!
      val peerCertificates = (first as Handshake).peerCertificates()
      cleaner.clean((second as Address).url.host, peerCertificates)
    }
  }
}
