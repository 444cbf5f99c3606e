/*
 * Stores the arguments for one of three calls and repeats the call when invoke is given a
 * Composer. Variant 0 calls a search item with a text and a Function1 callback. Variant 1 calls
 * the forgotten password screen, and other values call the settings screen, each of these two
 * taking a navigator, modifier and view model. first and second are cast in invoke by variant, so
 * what they hold must match it.
 */
package cz.welnorex.portmonka.cards.add;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import cz.welnorex.portmonka.login.forgottenPassword.ForgottenPasswordScreenKt;
import cz.welnorex.portmonka.login.forgottenPassword.ForgottenPasswordVM;
import cz.welnorex.portmonka.settings.SettingsScreenKt;
import cz.welnorex.portmonka.settings.SettingsViewModel;

import kotlin.Unit;

public final class AddCardRouteLambda implements Function2 {
    // 0 recomposes the search item, 1 the forgotten password screen, any other value the settings screen
    public final int variant;
    /**
     * Holds the String text for variant 0 and the navigator for any other variant.
     */
    public final Object first;
    public final Modifier.Companion modifier;
    /**
     * Holds the Function1 callback for variant 0 and the view model for any other variant.
     */
    public final Object second;
    public final int changed;

    /**
     * Always variant 0: a String and an Function1 callback for the search item.
     */
    public AddCardRouteLambda(String text, Function1 onClick, Modifier.Companion modifier, int changed) {
        this.variant = 0;
        this.first = text;
        this.second = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * variant must not be 0 here, because 0 makes invoke cast the navigator to String and throw
     * ClassCastException. Variant 1 needs a ForgottenPasswordVM, and any other value, such as 2,
     * needs a SettingsViewModel.
     */
    public AddCardRouteLambda(navigation.Navigator navigator, Modifier.Companion modifier, ViewModel viewModel, int changed, int variant) {
        this.variant = variant;
        this.first = navigator;
        this.modifier = modifier;
        this.second = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 onClick = (Function1) this.second;
                Modifier.Companion companion = this.modifier;
                AddCardScreenKt.SearchItem((String) this.first, onClick, companion, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                // The flags are computed inline the same way as in variant 0: bit 0 is set on
                // changed before updateChangedFlags.
                ForgottenPasswordScreenKt.ForgottenPasswordComposable((navigation.Navigator) this.first, this.modifier, (ForgottenPasswordVM) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                // Every value other than 0 and 1 lands here, so the stored view model must be a
                // SettingsViewModel, or the cast throws ClassCastException.
                SettingsScreenKt.SettingsComposable((navigation.Navigator) this.first, this.modifier, (SettingsViewModel) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
