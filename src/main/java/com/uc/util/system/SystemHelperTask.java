/*
 * Runnable that holds a helper and a context, ready to be run later.
 */
package com.uc.util.system;

import android.content.Context;

final class SystemHelperTask implements Runnable {

    final SystemHelper helper;

    final Context context;

    SystemHelperTask(SystemHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public final void run() {
    }

}
