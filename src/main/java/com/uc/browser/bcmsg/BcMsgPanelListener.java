/*
 * Connects the panel's web view back to the panel. URL loads are intercepted and handed to the
 * panel's loadUrl, and sync results are forwarded as message 1356.
 */
package com.uc.browser.bcmsg;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.browser.webwindow.PageListener;
import com.uc.browser.webwindow.WebViewController;
import com.uc.uidl.bridge.MessagePackerController;

// Referenced classes of package com.uc.browser.bcmsg:
//            BcMsgPanel

final class BcMsgPanelListener extends PageListener {

	private BcMsgPanelListener(BcMsgPanel bcmsgpanel) {
		panel = bcmsgpanel;
	}

	/**
	 * The byte argument is ignored.
	 */
	BcMsgPanelListener(BcMsgPanel bcmsgpanel, byte byte0) {
		this(bcmsgpanel);
	}

	@Override
	public final boolean shouldOverrideUrl(WebViewController webviewcontroller,
			String s) {
		panel.loadUrl(s);
		// Every URL is reported as handled here, after being passed to the panel.
		return true;
	}

	@Override
	public final void onSyncResult(IGenenalSyncResult igenenalsyncresult) {
		MessagePackerController.getInstance().sendMessage(1356, 0, 0,
				igenenalsyncresult);
	}

	final BcMsgPanel panel;
}
