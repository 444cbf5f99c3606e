package cz.welnorex.portmonka.passes;

/**
 * Colours of the passes screens.
 */
public final class ColorResources {

    public static final int primary = R.color.primary;

    private ColorResources() {}
}
