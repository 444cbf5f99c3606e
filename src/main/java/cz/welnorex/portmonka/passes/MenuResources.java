/*
 * Names two consecutive fixed int identifiers on a non-instantiable class.
 */
package cz.welnorex.portmonka.passes;

public final class MenuResources {

    public static final int menu_pass = 2131623936;
    public static final int menu_pass_front_page = 2131623937;

    private MenuResources() {}
}
