/*
 * Contains one static method with an empty body that does no work.
 */
package androidx.compose.foundation.text.input.internal;

public final class StubHelper {
    @SuppressWarnings("unused")
    public static void noOp() {
    }
}
