/*
 * List adapter for the SMS chooser dialog that sendSms builds: each row inflates the send_msg_item
 * layout and shows the label and icon of the ResolveInfo at that index, loaded through the
 * PackageManager. Row 0 is the blank ad entry, so it gets only a fixed drawable and no label. A
 * null list gives zero rows, and item ids are just the positions.
 */
package com.uc.util.device;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;

import java.util.List;

final class ResolverAdapter extends BaseAdapter {
	final DeviceInfo2 outer;
	final LayoutInflater inflater;
	final List resolveList;
	final PackageManager packageManager;

	ResolverAdapter(DeviceInfo2 outer2, List resolveList,
			LayoutInflater inflater, PackageManager packageManager) {
		this.outer = outer2;
		this.resolveList = resolveList;
		this.inflater = inflater;
		this.packageManager = packageManager;
	}

	public final int getCount() {
		return resolveList != null ? resolveList.size() : 0;
	}

	public final Object getItem(int index) {
		return resolveList != null ? (ResolveInfo) resolveList.get(index) : null;
	}

	public final long getItemId(int index) {
		return (long) index;
	}

	public final View getView(int index, View convertView, ViewGroup viewGroup) {
		View view = null;
		TextView strTex = null;
		ImageView imgView = null;

		// Reuses the recycled row view when the list passes one, else inflates a new one without
		// attaching it to the parent.
		if (convertView != null) {
			view = convertView;
		} else {
			view = inflater.inflate(R.layout.send_msg_item, viewGroup, false);
		}

		strTex = (TextView) view.findViewById(R.id.resolverItemTextView);
		imgView = (ImageView) view.findViewById(R.id.resolverItemImageView);

		if (index == 0) {
			imgView.setImageDrawable(DeviceInfo2.sContext.getResources()
					.getDrawable(R.drawable.call_master));
		} else {
			strTex
					.setText(((ResolveInfo) resolveList.get(index))
							.loadLabel(packageManager));
			imgView.setImageDrawable(((ResolveInfo) resolveList.get(index))
					.loadIcon(packageManager));
		}

		return view;
	}
}
