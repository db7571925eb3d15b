/*
 * Forwards a click on the view it is attached to to the address bar's listener as a dismiss, and
 * does nothing when no listener is set.
 */
package com.uc.widget.titlebar;

import android.view.View;

final class AddressBarClickListener implements View.OnClickListener {
	final AddressInputView addressBar;
	
	AddressBarClickListener(AddressInputView addressBar) {
		this.addressBar = addressBar;
	}

	@Override
	public void onClick(View v) {
		if(addressBar.listener != null) addressBar.listener.onDismiss();
	}
}
