/*
 * Packs unrelated roles into one class, with each constructor fixing kind and filling source. Kind
 * 3 holds one affix-pattern provider per plural form and answers the affix queries from it. Kind 1
 * wraps an instance factory whose Context get turns into a preferences DataStore. Kind 2 holds an
 * error message built from a numeric code and returned by toString, and kinds 0 and 4 hold a
 * connection pool and a delegate. Each method casts source to its own role's type, so calling it
 * on another kind throws ClassCastException.
 */
package app.net.pinning

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.ibm.icu.impl.StandardPlural
import com.ibm.icu.impl.number.AffixPatternProvider
import com.ibm.icu.impl.number.DecimalFormatProperties
import com.ibm.icu.impl.number.PatternStringParser
import com.ibm.icu.impl.number.PropertiesAffixPatternProvider
import com.ibm.icu.text.CurrencyPluralInfo
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool
import datastore.CorruptionFallback
import datastore.PreferencesFileProducer
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import java.util.Objects
import runtime.Delegate

// Plays one of several roles, chosen by kind; source holds the state of that role.
public class MultiFacadeAdapter private constructor(
  public val kind: Int,
  public var source: Any?
) : Factory<Any>, AffixPatternProvider {
  /**
   * Kind 4: requireNonNull throws NullPointerException for a null delegate before the object
   * exists.
   */
  constructor(source: Delegate) : this(4, Objects.requireNonNull(source))

  constructor(pluralInfo: CurrencyPluralInfo, properties: DecimalFormatProperties) :
    this(3, arrayOfNulls<PropertiesAffixPatternProvider>(StandardPlural.COUNT)) {
    // One properties copy is reused for all forms, and each pass parses its pattern into that copy
    // before a provider is built from it. The caller's properties are left untouched.
    val pluralProperties = DecimalFormatProperties()
    pluralProperties.copyFrom(properties)
    for (plural in StandardPlural.VALUES) {
      val keyword = plural.keyword
      var pattern: String? = pluralInfo.pluralCountToCurrencyUnitPattern[keyword]
      // The fallback order is the form's own pattern, then the other pattern, then the default.
      // For example, a missing few falls to other, and if that is missing too, to the default.
      if (pattern == null) {
        // The other form skips the second lookup, which would only repeat the first.
        if (keyword != "other") {
          pattern = pluralInfo.pluralCountToCurrencyUnitPattern["other"]
        }
        if (pattern == null) {
          pattern = CurrencyPluralInfo.defaultCurrencyPluralPattern
        }
      }
      PatternStringParser.parseToExistingProperties(pattern, pluralProperties, 0)
      (source as Array<PropertiesAffixPatternProvider?>)[plural.ordinal] =
        PropertiesAffixPatternProvider(pluralProperties)
    }
  }

  constructor(factory: InstanceFactory) : this(1, factory)

  constructor() : this(0, RealConnectionPool(TaskRunner.INSTANCE))

  /**
   * Kind 2: source starts empty and is replaced by the name plus a suffix chosen by the code.
   */
  constructor(name: String, node: Int) : this(2, "") {
    // Branches are tested in order, so 503 hits the >= 500 case and 409 hits the duplicate case
    // before >= 400. A code of 404 reads as invalid, and an unlisted negative code falls to the
    // generic suffix. The suffixes for -108, -109 and -119 start without a space.
    source = name + when {
      node == -113 -> " Check network connectivity or DNS settings."
      node == -114 -> " Branch API Error: Please enter your branch_key in your project's manifest file first."
      node == -104 -> " Did you forget to call init? Make sure you init the session before making Branch calls."
      node == -101 -> " Unable to initialize Branch. Check network connectivity or that your branch key is valid."
      node == -102 -> " Please add 'android.permission.INTERNET' in your applications manifest file."
      node == -105 -> " Unable to create a URL with that alias. If you want to reuse the alias, make sure to submit the same properties for all arguments and that the user is the same owner."
      node == -108 -> "BranchApp class can be used only with API level 14 or above. Please make sure your minimum API level supported is 14. If you wish to use API level below 14 consider calling getInstance(Context) instead."
      node == -109 -> "Branch instance is not created. Make  sure your Application class is an instance of BranchLikedApp."
      node == -110 -> " Unable create share options. Couldn't find applications on device to share the link."
      node == -111 -> " Request to Branch server timed out. Please check your internet connectivity"
      node == -117 -> " Tracking is disabled. Requested operation cannot be completed when tracking is disabled"
      node == -118 -> " Session initialization already happened. To force a new session, set intent extra, \"branch_force_new_session\", to true."
      node >= 500 || node == -112 -> " Unable to reach the Branch servers, please try again shortly."
      node == 409 || node == -115 -> " A resource with this identifier already exists."
      node >= 400 || node == -116 -> " The request was invalid"
      node == -119 -> "Intra-app linking (i.e. session reinitialization) requires an intent flag, \"branch_force_new_session\"."
      node == -120 -> " Task exceeded timeout."
      else -> " See exception message or logs for more details. "
    }
  }

  override fun positiveHasPlusSign(): Boolean {
    // Form-independent queries read the OTHER entry; only length, charAt and getString pick a
    // form from flags.
    val ordinal = StandardPlural.OTHER.ordinal
    return (source as Array<PropertiesAffixPatternProvider>)[ordinal].positiveHasPlusSign()
  }

  override fun hasNegativeSubpattern(): Boolean {
    val ordinal = StandardPlural.OTHER.ordinal
    return (source as Array<PropertiesAffixPatternProvider>)[ordinal].hasNegativeSubpattern()
  }

  override fun currencyAsDecimal(): Boolean {
    val ordinal = StandardPlural.OTHER.ordinal
    return (source as Array<PropertiesAffixPatternProvider>)[ordinal].currencyAsDecimal
  }

  // The low byte of the flags selects the plural form.
  override fun length(flags: Int): Int {
    // For example, flags 0x102 selects slot 2, and a low byte at or past the plural count throws
    // ArrayIndexOutOfBoundsException.
    return (source as Array<PropertiesAffixPatternProvider>)[flags and 0xff].length(flags)
  }

  override fun charAt(flags: Int, i: Int): Char {
    return (source as Array<PropertiesAffixPatternProvider>)[flags and 0xff].charAt(flags, i)
  }

  override fun containsSymbolType(type: Int): Boolean {
    val ordinal = StandardPlural.OTHER.ordinal
    return (source as Array<PropertiesAffixPatternProvider>)[ordinal].containsSymbolType(type)
  }

  override fun hasCurrencySign(): Boolean {
    val ordinal = StandardPlural.OTHER.ordinal
    return (source as Array<PropertiesAffixPatternProvider>)[ordinal].isCurrencyPattern
  }

  /**
   * Kind 1 only: the factory's instance must be a Context. Each call builds a new preferences
   * DataStore whose corrupt file is replaced using CorruptionFallback.
   */
  override fun get(): Any {
    val context = (source as InstanceFactory).instance as Context
    val store: DataStore<*>? = PreferenceDataStoreFactory.create(
      corruptionHandler = ReplaceFileCorruptionHandler(CorruptionFallback.INSTANCE),
      produceFile = PreferencesFileProducer(context, 0)
    )
    if (store == null) {
      throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
    return store
  }

  override fun getString(flags: Int): String {
    return (source as Array<PropertiesAffixPatternProvider>)[flags and 0xff].getString(flags)
  }

  override fun negativeHasMinusSign(): Boolean {
    val ordinal = StandardPlural.OTHER.ordinal
    return (source as Array<PropertiesAffixPatternProvider>)[ordinal].negativeHasMinusSign()
  }

  override fun hasBody(): Boolean {
    val ordinal = StandardPlural.OTHER.ordinal
    (source as Array<PropertiesAffixPatternProvider>)[ordinal]
    // This always returns true, though the read above still throws ClassCastException when source
    // is not the plural array.
    return true
  }

  override fun toString(): String {
    return when (kind) {
      // Only kind 2 has its own text, the built error message.
      2 -> source as String
      else -> super.toString()
    }
  }
}
