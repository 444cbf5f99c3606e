/*
 * Restartable composable body that picks one of three screens by caseId each time Compose calls it
 * with a Composer and a changed-flags integer. Case 0 hands the saveable-state holder and content
 * to NavBackStackEntryProviderKt.b. Case 1 draws the social login section. Every other caseId
 * draws the password change screen. The two Object fields are typed only on use, so each caseId
 * must be built with matching holder and content types or the casts fail at invocation.
 */
package androidx.navigation.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.login.social.SocialLoginKt;
import cz.welnorex.portmonka.password.ChangePasswordComposableKt;
import cz.welnorex.portmonka.password.ChangePasswordViewModel;

public final class g implements Function2 {
    public final int caseId;
    public final int changed;
    public final Object holder;
    public final Object content;

    /**
     * The first argument is the saved changed flags and the second is the case selector.
     */
    public g(int changed, int caseId, Object holder, Object content) {
        this.caseId = caseId;
        this.changed = changed;
        this.holder = holder;
        this.content = content;
    }

    @Override         // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        Composer composer;
        int flags;
        switch (this.caseId) {
            default: {
                composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // Sets the lowest bit of the saved flags before updateChangedFlags, so saved flags
                // 4 are passed on as 5 and 5 stays 5.
                flags = this.changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                ChangePasswordComposableKt.ChangePasswordComposable((Modifier.Companion)holder, (ChangePasswordViewModel)content, (Composer)composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                flags = this.changed | 1;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                // Here holder must be a Function1 and content the Modifier, the reverse of how the
                // default case uses the two slots.
                SocialLoginKt.SocialLoginSection((Function1)holder, (Modifier.Companion)content, (Composer)composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        SaveableStateHolder saveableStateHolder = (SaveableStateHolder)this.holder;
        Function2<Composer, Integer, Unit> function2 = (Function2<Composer, Integer, Unit>)this.content;
        int changedFlags = this.changed;
        Composer composer2 = (Composer)composerArg;
        int changedValue = ((Number)changedArg).intValue();
        // Unlike the other cases, the saved flags and the caller's changed value are both passed
        // on without setting the lowest bit here.
        return NavBackStackEntryProviderKt.b(saveableStateHolder, function2, changedFlags, composer2, changedValue);
    }
}
