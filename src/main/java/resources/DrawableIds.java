/*
 * Re-exposes six drawable resource ids of the vratnepenize module's R class as static int fields.
 * Each value is whatever R assigns at build time, so it should not be stored across builds.
 */
package resources;

import cz.welnorex.portmonka.vratnepenize.R;

/**
 * Drawables of the cashback (vratnepenize) screens.
 */
public final class DrawableIds {

    public static final int ic_bank = R.drawable.ic_bank;
    public static final int ic_cashback = R.drawable.ic_cashback;
    public static final int ic_click_and_buy = R.drawable.ic_click_and_buy;
    public static final int ic_select_store = R.drawable.ic_select_store;
    public static final int ic_send_recommendation = R.drawable.ic_send_recommendation;
    public static final int ic_transaction_history = R.drawable.ic_transaction_history;

    /**
     * The private constructor stops anyone from making an instance of this constants holder.
     */
    private DrawableIds() {}
}
