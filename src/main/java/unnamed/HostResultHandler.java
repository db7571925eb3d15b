/*
 * Applies host lookup results to a ColumbusPushController. A non-empty host becomes the
 * controller's push host, port and connection URL, followed by onHostChanged; a failure is logged
 * and its code is passed back to the controller.
 */
package unnamed;

import com.uc.util.log.Logger;
import android.text.TextUtils;

final class HostResultHandler implements HostCallback {

	final ColumbusPushController manager;

	HostResultHandler(ColumbusPushController manager) {
		this.manager = manager;
	}

	@Override
	public final void onHostReady(String host, int port) {
		if (TextUtils.isEmpty(host) == false) {
			this.manager.pushHost = host;
			this.manager.pushPort = port;
			String address = String.format("http://%s:%d", host, port);
			this.manager.connection.url = address;
			this.manager.onHostChanged();
		}
		// Runs on both outcomes, including when the host is empty.
		ColumbusPushController.access$3600(this.manager);
	}

	@Override
	public final void onHostFailed(int errorCode, String errorMsg) {
		Logger.log("ChunkedPush", "connect_host[" + errorMsg + "]---->[" + errorCode + "]");

		ColumbusPushController.access$3600(this.manager);

		ColumbusPushController.access$3000(this.manager, errorCode, -1L);
	}
}
