/*
 * Re-exposes three colour resource ids of the vratnepenize module's R class as static fields.
 */
package resources;

import cz.welnorex.portmonka.vratnepenize.R;

/**
 * Colours of the cashback (vratnepenize) screens.
 */
public final class ColorIds {

    public static final int black = R.color.black;
    public static final int red = R.color.red;
    public static final int white = R.color.white;

    private ColorIds() {}
}
