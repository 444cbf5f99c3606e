package country

import cz.welnorex.portmonka.net.model.profile.Country
import java.util.Locale

/**
 * The country of the device's locale: Slovakia for a Slovak locale, else the Czech Republic.
 */
fun currentCountry(): Country =
    if (Locale.getDefault().country.equals(Country.SK.nameString, ignoreCase = true)) Country.SK else Country.CS
