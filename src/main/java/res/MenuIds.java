package res;

import cz.welnorex.portmonka.vratnepenize.R;

/**
 * Menus of the cashback (vratnepenize) activity.
 */
public final class MenuIds {

    public static final int account_menu = R.menu.account_menu;

    private MenuIds() {}
}
