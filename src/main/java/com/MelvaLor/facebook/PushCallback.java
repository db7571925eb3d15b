/*
 * Single-method task interface for each step of the push flow, run with an application context.
 */
package com.MelvaLor.facebook;

import android.content.Context;

interface PushCallback {
    void onComplete(Context context);
}
