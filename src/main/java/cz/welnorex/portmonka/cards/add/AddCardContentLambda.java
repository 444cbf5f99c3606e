/*
 * Holds the arguments for one of three calls and replays them when invoke is given a Composer.
 * Variants 0 and 1 call the add card screen or the card search, each with a navigator, modifier
 * and view model. Variant 2 calls a show code button with a text and a click callback. first and
 * second are untyped and cast in invoke by variant, so what they hold must match it.
 */
package cz.welnorex.portmonka.cards.add;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import cz.welnorex.portmonka.cards.search.SearchCardsComposables;
import cz.welnorex.portmonka.cards.search.SearchCardsViewModel;
import cz.welnorex.portmonka.promos.detail.component.ActivationComponents;

import kotlin.Unit;

public final class AddCardContentLambda implements Function2 {
    // 0 recomposes the add card screen, 1 the card search, any other value the show code button
    public final int variant;
    /**
     * Holds the navigator for variants 0 and 1, and the button text for variant 2.
     */
    public final Object first;
    /**
     * Holds the view model for variants 0 and 1, and the Function1 click callback for variant 2.
     */
    public final Object second;
    public final Modifier.Companion modifier;
    public final int changed;

    /**
     * Always variant 2: a String and an Function1 callback for the show code button.
     */
    public AddCardContentLambda(String text, Function1 onClick, Modifier.Companion modifier, int changed) {
        this.variant = 2;
        this.first = text;
        this.second = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * variant must be 0 or 1 here, with an AddNewCardViewModel or a SearchCardsViewModel
     * respectively. Any other value reaches the default branch, which casts the navigator to
     * String and throws ClassCastException.
     */
    public AddCardContentLambda(navigation.Navigator navigator, Modifier.Companion modifier, ViewModel viewModel, int changed, int variant) {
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
                Modifier.Companion companion = this.modifier;
                // The cast happens only when invoke runs. A view model of the wrong type is
                // therefore not caught at construction but fails on the replayed call.
                AddNewCardViewModel addNewCardViewModel = (AddNewCardViewModel) this.second;
                AddCardScreenKt.AddCardComposable((navigation.Navigator) this.first, companion, addNewCardViewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier.Companion companion = this.modifier;
                SearchCardsViewModel searchCardsViewModel = (SearchCardsViewModel) this.second;
                SearchCardsComposables.SearchCardsComposable((navigation.Navigator) this.first, companion, searchCardsViewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 onClick = (Function1) this.second;
                Modifier.Companion companion = this.modifier;
                // The text and the callback are read back from first and second, as stored by the
                // four-argument constructor.
                ActivationComponents.showCodeButton((String) this.first, onClick, companion, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
