/*
 * Parameterless callback whose kind, fixed at construction, selects a branch of invoke. Every
 * branch returns Unit.INSTANCE, so callers get no value back.
 */
package cz.welnorex.portmonka.products;

import cz.welnorex.portmonka.settings.SettingsEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProductsActionLambda implements Function0 {

    /**
     * Values other than 0 and 1 all fall into the default branch.
     */
    public final int kind;

    public ProductsActionLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ProductsEvents.ItemClick itemClick = ProductsEvents.ItemClick.INSTANCE;
                return Unit.INSTANCE;
            }
            case 1:
                return Unit.INSTANCE;
            default: {
                SettingsEvents.SocialNetworksClick socialNetworksClick = SettingsEvents.SocialNetworksClick.INSTANCE;
                return Unit.INSTANCE;
            }
        }
    }
}
