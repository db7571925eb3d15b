/*
 * Stand-in for the fail reason of the app's obfuscated copy of Universal Image Loader 1.8.x
 * (com.a.a.b.a.a_2 = FailReason); it wraps the served 1.8.4 reason.
 */
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public final class a_2 {
    private final FailReason reason;

    public a_2(FailReason reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason == null ? "UNKNOWN" : String.valueOf(reason.getType());
    }
}
