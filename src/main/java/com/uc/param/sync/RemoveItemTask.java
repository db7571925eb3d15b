/*
 * Runnable that deletes the stored payload for one resource code from ParamStore when it runs on a
 * scheduler thread.
 */
package com.uc.param.sync;

final class RemoveItemTask implements Runnable{

    final UsDataManager manager;

    final String resCode;

    RemoveItemTask(UsDataManager manager, String resCode) {
        this.manager = manager;

        this.resCode = resCode;
    }

    @Override
    public final void run() {
        ParamStore.remove(resCode);
    }
}
