/*
 * Adapts an ElectionService to IServiceCallBack, so that a stop() callback makes that service call
 * stopSelf() on itself.
 */
package unnamed;

import org.android.agoo.callback.IServiceCallBack;
import org.android.agoo.service.ElectionService;

public final class ElectionServiceCallback implements IServiceCallBack {
    final ElectionService service;

    public ElectionServiceCallback(ElectionService service) {
        this.service = service;
    }

    @Override
    public final void stop() {
        this.service.stopSelf();
    }
}
