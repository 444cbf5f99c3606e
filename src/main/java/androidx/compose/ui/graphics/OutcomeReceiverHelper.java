/*
 * Casts an object to an outcome receiver; a wrong type throws ClassCastException and null stays
 * null.
 */
package androidx.compose.ui.graphics;

import android.os.OutcomeReceiver;

public final class OutcomeReceiverHelper {
    public static OutcomeReceiver castToOutcomeReceiver(Object instance) {
        return (OutcomeReceiver) instance;
    }
}
