package res;

import cz.welnorex.portmonka.vratnepenize.R;

/**
 * View and menu item ids of the cashback (vratnepenize) activity.
 */
public final class Ids {

    public static final int action_logout = R.id.action_logout;
    public static final int nav_host_fragment = R.id.nav_host_fragment;

    private Ids() {}
}
