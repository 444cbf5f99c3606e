/*
 * Gives four consecutive fixed int identifiers, 2131230720 to 2131230723, readable names on a
 * class that cannot be instantiated.
 */
package cz.welnorex.portmonka.passes;

public final class FontResources {

    public static final int source_sans3_bold = 2131230720;
    public static final int source_sans3_light = 2131230721;
    public static final int source_sans3_regular = 2131230722;
    public static final int source_sans3_semibold = 2131230723;

    private FontResources() {}
}
