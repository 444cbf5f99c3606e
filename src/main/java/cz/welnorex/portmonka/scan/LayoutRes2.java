package cz.welnorex.portmonka.scan;

/**
 * Layouts of the card scanner.
 */
public final class LayoutRes2 {

    public static final int activity_scan = R.layout.activity_scan;

    private LayoutRes2() {}
}
