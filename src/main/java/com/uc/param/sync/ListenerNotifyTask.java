/*
 * Last link of the response chain: it reads the server type and request type kept by the
 * originating parse task and passes them to the manager's business-result dispatch.
 */
package com.uc.param.sync;

final class ListenerNotifyTask implements Runnable{
    
    final ResultPostTask postTask;

    ListenerNotifyTask(ResultPostTask postTask) {
        this.postTask = postTask;
    }

    @Override
    public final void run() {

        postTask.handleTask.parseTask.manager.dispatchBusinessResult(postTask.handleTask.parseTask.serverType,
                postTask.handleTask.parseTask.usReqType);
    }
}
