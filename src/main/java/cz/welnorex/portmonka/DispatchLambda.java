/*
 * A no-argument callback that forwards one value to invokeMethod: kind 0 passes $payload as a
 * MainTab, and any other kind passes the URL read from $payload as Products.
 */
package cz.welnorex.portmonka;

import cz.welnorex.portmonka.net.model.products.Products;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchLambda implements Function0<Unit> {
    public final int $kind;
    public final Object $payload;
    public final Function1 invokeMethod;

    /**
     * Arguments arrive as callback, payload, kind. The URL is read when invoke runs, not here.
     */
    public DispatchLambda(Function1 function1, Object obj, int i) {
        this.$kind = i;
        this.invokeMethod = function1;
        this.$payload = obj;
    }

    @Override
    public final Unit invoke() {
        switch (this.$kind) {
            case 0:
                this.invokeMethod.invoke((MainTab) this.$payload);
                return Unit.INSTANCE;
            default:
                Products this_safeCall = (Products) this.$payload;
                String url = this_safeCall.getUrl();
                this.invokeMethod.invoke(url);
                return Unit.INSTANCE;
        }
    }
}
