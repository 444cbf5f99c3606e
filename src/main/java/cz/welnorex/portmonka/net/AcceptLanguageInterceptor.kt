package cz.welnorex.portmonka.net

import C7.G_2
import C7.w
import H7.f

import java.util.Locale

/**
 * Sends only the language code of the current default locale, with no region (for example "cs",
 * not "cs-CZ").
 */
class AcceptLanguageInterceptor : w {

    override fun a(chain: f): G_2 {
        // Read on every request, so a locale change takes effect on the next call.
        val acceptedLanguage = Locale.getDefault().language
        val request = chain.e.b().c("Accept-Language", acceptedLanguage).a()

        return chain.b(request)
    }
}
