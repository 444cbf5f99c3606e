package cz.welnorex.portmonka.passes;

/**
 * Styles of the passes screens.
 */
public final class StyleResources {

    public static final int BackSideDialogStyle = R.style.BackSideDialogStyle;

    private StyleResources() {}
}
