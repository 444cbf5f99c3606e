package cz.welnorex.portmonka.passes;

/**
 * Strings of the pass barcode.
 */
public final class ResourceStrings {

    public static final int pass_expired_label = R.string.pass_expired_label;

    private ResourceStrings() {}
}
