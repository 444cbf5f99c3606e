package cz.welnorex.portmonka.passes;

/**
 * Strings of the pass scanner.
 */
public final class PassStrings {

    public static final int pass_scan_content_not_supported = R.string.pass_scan_content_not_supported;

    private PassStrings() {}
}
