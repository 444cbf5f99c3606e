/*
 * Captures every argument of the Leaflet composable, including its changed and defaults masks, and
 * repeats them as one call when invoked with a Composer and an int. All fields are final, so each
 * invoke makes the same call, and only the Composer that is passed in changes.
 */
package cz.welnorex.portmonka.leaflets.campaign;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.ZonedDateTime;

public final class CampaignBannerComposable implements Function2 {

    public final long id;

    public final String title;

    public final String subtitle;

    public final ZonedDateTime validFrom;

    public final ZonedDateTime validTill;
    public final Function1 onClick;
    public final Modifier modifier;

    public final boolean flag;

    public final int changed;

    /**
     * Passed through unchanged as the last argument of Leaflet, unlike changed, which is adjusted
     * on each invoke.
     */
    public final int defaults;

    public CampaignBannerComposable(long id, String title, String subtitle, ZonedDateTime validFrom, ZonedDateTime validTill, Function1 onClick, Modifier modifier, boolean flag, int changed, int defaults) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.validFrom = validFrom;
        this.validTill = validTill;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only bit 0 is forced on, and the other bits of changed reach updateChangedFlags as they
        // were. For example, 10 (0b1010) becomes 11 (0b1011).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String subtitle = this.subtitle;
        boolean flag = this.flag;
        int defaults = this.defaults;
        LeafletCampaignScreenKt.Leaflet(this.id, this.title, subtitle, this.validFrom, this.validTill, this.onClick, this.modifier, flag, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
