/*
 * What BannerManager adds banner views to, removes them from and restores them on.
 */
package com.uc.widget.banner;

import android.view.View;

public interface BannerHost
{
	public abstract boolean addView(View view);

	public abstract boolean removeView2(View view);

	public abstract void restoreView(View view);
}
