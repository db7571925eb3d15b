/*
 * Puts banners into a BannerHost and takes them out again on close clicks, timed messages or
 * direct calls. createBanner hands out a BannerBuilder wired to a BannerClickListener for that id.
 * show() first clears the current banners, then wraps the new view and can post an auto-dismiss
 * message that BannerHandler turns into remove(). The banners list is shared with
 * BannerClickListener, and theme and reattach notifications fan out over it.
 */
package com.uc.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotifyListener;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BannerManager implements NotifyListener
{
	private Context context;
	private Animation.AnimationListener animListener = new SlideAnimationListener(this);
	private Animation slideDownAnim;
	private Animation slideUpAnim;
	public Handler handler = new BannerHandler(this, getClass().getName() + "65");
	public BannerHost host;
	/**
	 * Holds BannerItem objects; show() and remove() change it, and BannerClickListener walks it to
	 * find the clicked banner.
	 */
	public List banners = new ArrayList();

	public BannerManager(Context context, BannerHost bannerHost)
	{
		super();
		this.context = context;
		host = bannerHost;
		// NOTIFY_ID_3 re-themes every banner and NOTIFY_ID_1 hands the banner views back to the
		// host; see notify().
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_1);
	}

	/**
	 * Returns null for ids of zero or below instead of letting BannerBuilder throw.
	 */
	public final BannerBuilder createBanner(int bannerId)
	{
		if (bannerId <= 0)
			return null;
		else
			return new BannerBuilder(bannerId, context, new BannerClickListener(this, bannerId));
	}

	public final void show(BannerItem banner, int autoDismissTime)
	{
		if (banner == null)
			return;
		// Existing banners go first, without animation and as not clicked, so their listeners get
		// onBannerDismissed before the new banner appears.
		if (banners.size() > 0)
		{
			for (int i = banners.size() - 1; i >= 0; i--)
			{
				BannerItem b = (BannerItem) banners.get(i);
				remove(b.bannerId, false, false);
			}

		}
		// With no host or no view, nothing is shown, but the old banners have already been removed
		// by this point.
		if (host == null || banner.view == null)
		{
			return;
		} else
		{
			// The view is wrapped in a clickable FrameLayout and banner.view then points at the
			// wrapper, so later removal, slides and restores act on the wrapper while the show
			// animation plays on the inner view.
			View child = banner.view;
			FrameLayout parent = new FrameLayout(context);
			parent.setClickable(true);
			parent.addView(child);
			host.addView(parent);
			banner.view = parent;
			Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.banner_show);
			child.startAnimation(showAnim);
			banners.add(banner);
			// A time of 0 or less keeps the banner until it is removed; for example, 3000 posts a
			// what-1 message that BannerHandler handles after 3000 ms.
			if (autoDismissTime > 0)
			{
				Message msg = Message.obtain(handler, 1);
				msg.obj = banner;
				handler.sendMessageDelayed(msg, autoDismissTime);
			}
			return;
		}
	}

	public final void dismiss(int bannerId, boolean animated)
	{
		remove(bannerId, animated, false);
	}

	public final void slideAll(boolean up)
	{
		if (host != null && banners.size() != 0)
		{
			BannerItem banner;
			for (Iterator iterator1 = banners.iterator(); iterator1.hasNext();)
			{
				banner = (BannerItem)iterator1.next();
				View child = banner.view;
				// Both slide animations are built once on first use and shared by all banners;
				// each moves by the toolbar_height dimension over 200 ms, for example -48 px up or
				// 48 px down.
				if (slideUpAnim == null)
				{
					int distance = (int) context.getResources().getDimension(R.dimen.toolbar_height);
					slideUpAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F, -distance);
					slideUpAnim.setDuration(200L);
					slideUpAnim.setAnimationListener(animListener);
				}
				if (slideDownAnim == null)
				{
					int distance = (int) context.getResources().getDimension(R.dimen.toolbar_height);
					slideDownAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F, distance);
					slideDownAnim.setDuration(200L);
					slideDownAnim.setAnimationListener(animListener);
				}
				child.startAnimation(up ? slideUpAnim : slideDownAnim);
			}

		}
	}

	/**
	 * Searches from the end for the first banner with this id; if none matches, nothing happens
	 * and no listener is called.
	 */
	public final void remove(int bannerId, boolean animated, boolean clicked)
	{
		for (int i = banners.size() - 1; i >= 0; i--)
		{
			BannerItem banner = (BannerItem) banners.get(i);
			if (banner.bannerId == bannerId)
			{
				if (animated)
				{
					int hide_id = R.anim.banner_hide;
					Animation animation = AnimationUtils.loadAnimation(context, hide_id);
					banner.view.startAnimation(animation);
				}
				host.removeView2(banner.view);
				banners.remove(i);
				// Clears every pending what-1 message, so a timer set by show() can't fire after
				// the banner has been removed.
				handler.removeMessages(1);
				// BannerClickListener passes clicked as true here, while BannerHandler and
				// dismiss() pass false.
				if (banner.listener != null)
					banner.listener.onBannerDismissed(bannerId, clicked);
				return;
			}
		}

	}

	public final void hideItem(int bannerId, boolean animated, boolean clicked)
	{
		remove(bannerId, animated, clicked);
	}

	final void reattachViews()
	{
		if (host != null)
		{
			for (Iterator iterator = banners.iterator(); iterator.hasNext();)
			{
				BannerItem b = (BannerItem) iterator.next();
				host.restoreView(b.view);
			}

		}
	}

	@Override
	public final void notify(NotifyEvent event)
	{
		if (event.type == NotificationCenter.NOTIFY_ID_3)
		{
			BannerItem banner;
			// The loop's update clause calls onThemeChanged on each banner right after it is
			// fetched.
			for (Iterator iterator = banners.iterator(); iterator.hasNext(); banner.onThemeChanged())
				banner = (BannerItem) iterator.next();

		} else
		if (event.type == NotificationCenter.NOTIFY_ID_1)
			reattachViews();
	}
}
