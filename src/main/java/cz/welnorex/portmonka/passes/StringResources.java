package cz.welnorex.portmonka.passes;

public final class StringResources {

    /**
     * This is 0x7F110002; the ID below is one lower, 0x7F110001.
     */
    public static final int pass_update_hours_ago_format = 2131820546;

    public static final int mtrl_badge_content_description = 2131820545;

    private StringResources() {}
}
