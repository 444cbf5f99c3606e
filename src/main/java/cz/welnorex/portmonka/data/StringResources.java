package cz.welnorex.portmonka.data;

import cz.welnorex.portmonka.R;

/**
 * Strings of the data layer: the product catalogue base URLs.
 */
public final class StringResources {

    public static final int products_url = R.string.products_url;
    public static final int products_url_sk = R.string.products_url_sk;

    private StringResources() {}
}
