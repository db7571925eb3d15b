/*
 * Adapts an AgooService to IServiceCallBack, so that a stop() callback makes the wrapped service
 * call stopSelf().
 */
package unnamed;

import org.android.agoo.callback.IServiceCallBack;
import org.android.agoo.service.AgooService;

public final class AgooServiceCallback implements IServiceCallBack {
    final AgooService service;

    public AgooServiceCallback(AgooService service) {
        this.service = service;
    }

    @Override
    public final void stop() {
        this.service.stopSelf();
    }
}
