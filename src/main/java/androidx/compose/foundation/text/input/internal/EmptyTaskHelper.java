/*
 * Holds one static method whose empty body does nothing when called.
 */
package androidx.compose.foundation.text.input.internal;

public final class EmptyTaskHelper {
    @SuppressWarnings("unused")
    public static void noOp() {
    }
}
