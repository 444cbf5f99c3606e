package res;

import cz.welnorex.portmonka.vratnepenize.R;

/**
 * Themes of the cashback (vratnepenize) activity.
 */
public final class StyleIds {

    public static final int VratnePenizeTheme = R.style.VratnePenizeTheme;

    private StyleIds() {}
}
