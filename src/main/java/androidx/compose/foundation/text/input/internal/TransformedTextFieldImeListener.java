/*
 * Listens for text field state changes and forwards each change to a static helper on the
 * transformed state class, together with the wrapped listener and the transformed state.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.input.TextFieldCharSequence;
import androidx.compose.foundation.text.input.TextFieldState;

public final class TransformedTextFieldImeListener implements TextFieldState.NotifyImeListener {

    /**
     * Set once in the constructor and handed to the helper with every change.
     */
    public final TextFieldState.NotifyImeListener listener;
    public final TransformedTextFieldState transformedState;

    public TransformedTextFieldImeListener(
            TransformedTextFieldState transformedState,
            TextFieldState.NotifyImeListener listener
    ) {
        this.listener = listener;
        this.transformedState = transformedState;
    }

    @Override
    public final void onChange(TextFieldCharSequence oldValue, TextFieldCharSequence newValue, boolean restartImeIfContentChanges) {
        // The old value, new value and restart flag are passed through unchanged, alongside both
        // stored fields.
        TransformedTextFieldState.a(listener, transformedState, oldValue, newValue, restartImeIfContentChanges);
    }
}
