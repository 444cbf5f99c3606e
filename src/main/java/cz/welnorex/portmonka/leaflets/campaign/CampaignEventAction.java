/*
 * Binds a leaflet id and title to a click callback, so that the callback can be fired with no
 * arguments.
 */
package cz.welnorex.portmonka.leaflets.campaign;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.leaflet.LeafletClickData;

public final class CampaignEventAction implements Function0 {
    public final Function1 onClick;

    public final long id;

    public final String title;

    public CampaignEventAction(Function1 onClick, long id, String title) {
        this.onClick = onClick;
        this.id = id;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        String title = this.title;
        long id = this.id;
        this.onClick.invoke(new LeafletClickData(id, title));
        return Unit.INSTANCE;
    }
}
