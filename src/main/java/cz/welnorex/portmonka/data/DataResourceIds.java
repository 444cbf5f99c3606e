/*
 * Holds three integer resource identifiers as constants, and the private constructor prevents
 * instances.
 */
package cz.welnorex.portmonka.data;

/**
 * Resource IDs
 */
public final class DataResourceIds {
    private DataResourceIds() {}

    public static final int firebase_common_keep = 2131886080;
    public static final int leaflet_regions_cz = 2131886083;
    public static final int leaflet_regions_sk = 2131886084;
}
