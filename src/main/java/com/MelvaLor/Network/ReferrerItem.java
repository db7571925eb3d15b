/*
 * Serializable per-host counter held in a ReferrerList, linked back to that list.
 */
package com.MelvaLor.Network;

import java.io.Serializable;

final class ReferrerItem implements Serializable {
    long count;
    final ReferrerList referrerList;

    ReferrerItem(ReferrerList referrerList) {
        this.referrerList = referrerList;
    }
}
