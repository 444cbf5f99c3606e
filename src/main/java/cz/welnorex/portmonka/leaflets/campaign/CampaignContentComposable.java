/*
 * Repeats a call to LeafletCampaignScreen with thirteen captured arguments and two changed words
 * when invoked with a Composer and an int. The constructor only stores values. invoke rebuilds
 * both flag words on every run and appends 0 as the last argument.
 */
package cz.welnorex.portmonka.leaflets.campaign;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CampaignContentComposable implements Function2 {

    public final String title;

    public final String subtitle;

    public final String description;

    public final int count;

    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public final List firstList;

    public final List secondList;

    public final Function1 firstCallback;

    public final Function1 secondCallback;

    public final Function0 action;
    public final Modifier.Companion modifier;

    public final int changed;

    /**
     * The second changed word. Unlike changed, it never gets bit 0 forced on, because invoke sets
     * that bit only in the first word.
     */
    public final int changed1;

    public CampaignContentComposable(String title, String subtitle, String description, int count, boolean firstFlag, boolean secondFlag, boolean thirdFlag, List firstList, List secondList, Function1 firstCallback, Function1 secondCallback, Function0 action, Modifier.Companion modifier, int changed, int changed1) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.count = count;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.firstList = firstList;
        this.secondList = secondList;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // changed1 goes to updateChangedFlags as it is. For example, 8 stays 8 here, while changed
        // = 8 becomes 9 on the line above.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The trailing 0 sits in the slot where other calls in this package pass a defaults mask,
        // so no parameter of LeafletCampaignScreen is marked as defaulted.
        LeafletCampaignScreenKt.LeafletCampaignScreen(this.title, this.subtitle, this.description, this.count, this.firstFlag, this.secondFlag, this.thirdFlag, this.firstList, this.secondList, this.firstCallback, this.secondCallback, this.action, this.modifier, composer, changedFlags, changedFlags1, 0);
        return Unit.INSTANCE;
    }
}
