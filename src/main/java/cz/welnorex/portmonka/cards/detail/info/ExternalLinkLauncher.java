/*
 * Handles a Boolean argument by opening the URL held in the shared Compose state: when the value
 * is true it builds an intent in external-link mode for that URL and hands it to the activity
 * result launcher, and when it is false nothing is launched.
 */
package cz.welnorex.portmonka.cards.detail.info;

import android.content.Context;
import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import cz.welnorex.portmonka.extensions.IntentExtensionsKt;

import intents.LinkIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExternalLinkLauncher implements Function1 {
    public final ManagedActivityResultLauncher $launcher;
    public final Context $context;
    public final MutableState $urlState;

    public ExternalLinkLauncher(ManagedActivityResultLauncher managedActivityResultLauncher, Context context, MutableState mutableState) {
        this.$launcher = managedActivityResultLauncher;
        this.$context = context;
        this.$urlState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean, or this cast throws a ClassCastException.
        if (((Boolean) obj).booleanValue()) {
            String url = (String) this.$urlState.getValue();
            // A null URL in the state becomes an empty string before the intent is built.
            Intent intent = IntentExtensionsKt.createIntent(this.$context, url == null ? "" : url, LinkIntent.Mode.EXTERNAL);
            this.$launcher.launch(intent);
        }
        return Unit.INSTANCE;
    }
}
