/*
 * Enumerates the ad placements, each tied to a fixed ad unit id string returned by getAdUnitId;
 * ENTRIES wraps values() as a Kotlin entries list.
 */
package app.ads;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdUnit {
    TOP_LIST("YOUR_TOP_LIST_AD_UNIT_ID"),
    SETTING_BANNER("YOUR_SETTING_BANNER_AD_UNIT_ID"),
    DETAIL_LIST("YOUR_DETAIL_LIST_AD_UNIT_ID");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String adUnitId;

    AdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final String getAdUnitId() {
        return adUnitId;
    }
}
