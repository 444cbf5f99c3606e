/*
 * Wraps an array of locales in a new locale list, keeping the array's order.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListFactory {
    public static LocaleList createLocaleList(Locale[] localeList) {
        return new LocaleList(localeList);
    }
}
