/*
 * Navigation destination ids of the cashback screens, each equal to the R.id entry of the same
 * name; the private constructor keeps the class from being instantiated.
 */
package hc;

import cz.welnorex.portmonka.vratnepenize.R;

/**
 * Navigation destinations of the cashback (vratnepenize) screens.
 */
public final class NavigationIds {

    public static final int infoDialog = R.id.infoDialog;
    public static final int requestCashbackFragment = R.id.requestCashbackFragment;
    public static final int transactionHistoryFragment = R.id.transactionHistoryFragment;

    private NavigationIds() {}
}
