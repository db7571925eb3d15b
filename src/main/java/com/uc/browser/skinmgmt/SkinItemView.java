package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.hosts.ThemeResources;

/**
 * A skin item that is rendered in the SkinListView.
 */
final class SkinItemView extends SkinItemBase {
	/**
	 * The view which shows the old version or checking flag.
	 */
	private View flagView;
	/**
	 * The image view which shows the skin's image.
	 */
	private ImageView imageView;
	/**
	 * The image view which shows the rotating loading icon.
	 */
	ImageView loadingView;
	/**
	 * The rectangle of the source bitmap which is drawn when rounding its corners.
	 */
	final Rect srcRect = new Rect();
	/**
	 * The bounds of the rounded rect drawn when rounding the corners of a bitmap.
	 */
	final RectF dstRect = new RectF();
	/**
	 * This is a text view which is contained in the skin item.
	 */
	private TextView nameView;
	/**
	 * This is a text view which is contained in the download overlay.
	 */
	private TextView downloadView;
	/**
	 * Will be true if this item is to be highlighted.
	 */
	private boolean highlighted;
	/**
	 * Will be true if the mask view is shown.
	 */
	private boolean editable;
	/**
	 * Will be true if the old version flag is shown.
	 */
	private boolean usingFlag;
	/**
	 * Will be true if the checking flag is shown.
	 */
	private boolean checking;
	/**
	 * This is a view which is overlaid on the skin item icon image view.
	 */
	private RoundColorImageView maskView;
	/**
	 * The paint used when rounding the corners of a bitmap.
	 */
	private Paint paint;
	/**
	 * The reused bitmap which holds the rounded image.
	 */
	Bitmap bitmap;
	/**
	 * The canvas which draws into the reused bitmap.
	 */
	Canvas canvas;
	
	/**
	 * The list view which this skin item will be displayed in.
	 */
	final SkinListView owner;

	/**
	 * Draws the given bitmap with rounded corners into the item's reused bitmap.
	 * 
	 * @param item The item whose bitmap, canvas and paint are used.
	 * @param source The bitmap to draw.
	 * @param radius The corner radius.
	 * @return Bitmap The reused bitmap holding the rounded image.
	 */
	static Bitmap createRoundedBitmap(SkinItemView item, Bitmap source, int radius) {
		// The result bitmap is sized to the skin item and kept. Each call overwrites the image
		// returned by the previous call.
		if (null == item.bitmap) {
			int[] size = SkinUtils.getSkinItemSize();
			item.bitmap = BitmapUtils.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
		}
		Bitmap result = item.bitmap;
		
		if (null == item.canvas) {
			item.canvas = new Canvas();
		}
		Canvas c = item.canvas;
		// The canvas is bound to the result bitmap again on every call.
		c.setBitmap(result);
		
		item.getPaint().setAntiAlias(true);
		// Clearing to fully transparent keeps the previous image from showing through.
		c.drawColor(0, PorterDuff.Mode.CLEAR);
		// Only the alpha of this fill matters. The opaque rounded rect becomes the mask for
		// SRC_IN.
		item.getPaint().setColor(0xFF0000FF);
		item.getPaint().setXfermode(null);
		// Both rects use the source size. Any part of a larger source beyond the item bitmap is
		// clipped.
		item.srcRect.set(0, 0, source.getWidth(), source.getHeight());
		item.dstRect.set(0, 0, source.getWidth(), source.getHeight());
		c.drawRoundRect(item.dstRect, radius, radius, item.getPaint());
		
		// Only keep the source pixels inside the rounded rect.
		item.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The same rect serves as source and destination, so the source is drawn 1:1 at the
		// origin. The paint keeps SRC_IN after this call.
		c.drawBitmap(source, item.srcRect, item.srcRect, item.getPaint());
		return result;
	}

	/**
	 * @param skinListView The list view which this skin item will be displayed in.
	 * @param context The android context this item will inherit from.
	 */
	public SkinItemView(SkinListView skinListView, Context context) {
		super(skinListView, context);
		
		this.owner = skinListView;
		setChecking(false);
		setUsing(false);
		setEditable(false);
	}
	
	@Override
	protected final void setGravity(int gravity) {
		// Before the container exists, or while it is detached, gravity is not applied.
		if (null == this.container) {return;}
		
		if (null != getContainer().getLayoutParams() && null != getContainer().getParent()) {
			FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) getContainer().getLayoutParams();
			l.gravity = gravity;
			((ViewGroup) getContainer().getParent()).updateViewLayout(getContainer(), l);
		}
	}
	
	@Override
	public final void setItemPadding(int space) {
		// As in SkinPlusItem, the space becomes a container margin instead of padding on this
		// frame.
		super.setItemPadding(0);
		
		// The base constructor added the container with FrameLayout params from
		// createLayoutParams, so this cast holds.
		FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) getContainer().getLayoutParams();
		l.setMargins(space, space, space, space);
	}
	
	@Override
	protected final ViewGroup getContainer() {
		// The guard checks imageView, not container. The base class does not pre-create a
		// container here, and imageView and nameView must keep no initializers so that this first
		// build survives the constructor.
		if (null == this.imageView) {
			this.container = new SkinItemLayout(this, getContext());
			this.container.addView(getImageView(), new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
			this.container.addView(getNameView(), createTextParams());
		}
		return this.container;
	}
	
	/**
	 * @return FrameLayout.LayoutParams for the text view of this skin item.
	 */
	private static FrameLayout.LayoutParams createTextParams() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The name fills the width minus equal side margins and sits at the bottom left.
		params.gravity = Gravity.BOTTOM | Gravity.LEFT;
		params.leftMargin = (int) ThemeResources.getDimension(R.dimen.skin_item_text_left_margin);
		params.rightMargin = params.leftMargin;
		params.bottomMargin = (int) ThemeResources.getDimension(R.dimen.skin_item_text_bottom_margin);
		return params;
	}
	
	/**
	 * @return TextView the text view which shows the name of this skin item.
	 */
	final TextView getNameView() {
		if (null == this.nameView) {
			this.nameView = new TextView(getContext());
			// One line only; longer names end in an ellipsis.
			this.nameView.setMaxLines(1);
			this.nameView.setEllipsize(TextUtils.TruncateAt.END);
			this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
					(int) ThemeResources.getDimension(R.dimen.skin_item_text_size));
			this.nameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		}
		
		return this.nameView;
	}
	
	/**
	 * @return Paint used when rounding the corners of a bitmap.
	 */
	protected final Paint getPaint() {
		if (null == this.paint) {
			this.paint = new Paint();
			this.paint.setAntiAlias(true);
		}
		
		return this.paint;
	}
	
	/**
	 * This updates the position of the flag based on its relative offset to its parent.
	 */
	protected final void updateFlagPosition() {
		// The flag is positioned only while it is attached.
		if (null == this.flagView || null == getFlagView().getParent()) {return;}
		
		int margin = (int) ThemeResources.getDimension(R.dimen.skin_list_item_using_flag_margin);
		// The flag is pinned to the container's bottom-right corner, inset by the margin. For
		// example, width 224, container right 212 and margin 6 give a right margin of 6.
		int rightMargin = getWidth() - getContainer().getRight() - margin;
		int bottomMargin = getHeight() - getContainer().getBottom() - margin;
		FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) getFlagView().getLayoutParams();
		l.rightMargin = rightMargin;
		l.bottomMargin = bottomMargin;
		
		((ViewGroup) getFlagView().getParent()).updateViewLayout(getFlagView(), l);
	}
	
	@Override
	protected final void onRefresh() {
		super.onRefresh();
		
		getNameView().setTextColor(ThemeResources.getColor("skin_item_text_color"));
		
		// Each refresh returns early when its view is not attached, so hidden parts stay
		// untouched.
		refreshLoading();
		refreshDownloadText();
		refreshMask();
		
		// The old-version flag takes priority over the checking flag.
		if (this.usingFlag) {
			showOldVersionFlag();
		} else if (this.checking) {
			showCheckingFlag();
		}
	}
	
	/**
	 * Refreshes the image of the loading view.
	 */
	private void refreshLoading() {
		if (null == this.loadingView) {return;}
		
		if (null == this.getLoadingView().getParent()) {return;}
		
		this.getLoadingView().setImageDrawable(
				ThemeManager.getInstance().getTheme().getDrawable("wallpaper_list_view_item_view_loading.png"));
	}
	
	/**
	 * Refreshes the text color of the download view.
	 */
	private void refreshDownloadText() {
		if (null == this.downloadView) {return;}
		
		if (null == getDownloadView().getParent()) {return;}
		
		getDownloadView().setTextColor(ThemeResources.getColor("wallpaper_bottom_text_color"));
		getDownloadView().invalidate();
	}
	
	/**
	 * Displays the flag which notes that the skin item is an old version.
	 */
	private void showOldVersionFlag() {
		if (null != getFlagView().getParent()) {
			getFlagView().setBackgroundDrawable(
					ThemeManager.getInstance().getTheme().getDrawable("old_version_flag.png"));
		}
	}
	
	/**
	 * Display the flag which notes that the skin item is in checking state.
	 */
	private void showCheckingFlag() {
		if (null != getFlagView().getParent()) {
			getFlagView().setBackgroundDrawable(
					ThemeManager.getInstance().getTheme().getDrawable("checking_flag.png"));
		}
	}
	
	/**
	 * @param using If true, then display the old version flag.
	 */
	public final void setUsing(boolean using) {
		if (this.usingFlag != using) {
			this.usingFlag = using;
			updateFlag();
		}
	}
	
	/**
	 * @param cing If true, then display checking flag.
	 */
	public final void setChecking(boolean cing) {
		if (this.checking != cing) {
			this.checking = cing;
			updateFlag();
		}
	}
	
	/**
	 * This updates the flag to the old version or checking state whenever either
	 * the usingFlag or checking variable is changed.
	 */
	private void updateFlag() {
		// The flag is removed and added again with fresh params. The old-version flag wins over
		// checking.
		if (this.usingFlag) {
			removeFlag();
			if (null == getFlagView().getParent()) {
				addView(getFlagView(), createFlagParams());
				showOldVersionFlag();
			}
		} else {
			// The flag is detached first so that the checking branch can add it again with its own
			// drawable.
			if (null != this.flagView && null != getFlagView().getParent()) {
				removeView(getFlagView());
			}
			if (this.checking) {
				if (null == getFlagView().getParent()) {
					addView(getFlagView(), createFlagParams());
					showCheckingFlag();
				}
			} else {
				removeFlag();
			}
		}
	}
	
	/**
	 * Removes the flag view from this skin item.
	 */
	private void removeFlag() {
		if (null != this.flagView && null != getFlagView().getParent()) {
			removeView(this.flagView);
		}
	}
	
	/**
	 * The flag shows whether this skin item is an old version
	 * or is in checking state.
	 * 
	 * @return View
	 */
	private View getFlagView() {
		if (null == this.flagView) {
			this.flagView = new View(getContext());
		}
		return this.flagView;
	}
	
	/**
	 * @return FrameLayout.LayoutParams for the flag view.
	 */
	private static FrameLayout.LayoutParams createFlagParams() {
		// Both flags take their size from the checking drawable, which must exist in the theme.
		Drawable drawable = ThemeManager.getInstance().getTheme()
				.getDrawable("checking_flag.png");
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		return params;
	}
	
	/**
	 * @param edit If true, the mask view is shown over the image.
	 */
	public final void setEditable(boolean edit) {
		if (this.editable != edit) {
			this.editable = edit;
			if (this.editable) {
				// The mask is added after the image and name, so it draws above them and fills the
				// container.
				if (null == getMaskView().getParent()) {
					getContainer().addView(getMaskView(), new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
				}
				
				refreshMask();
			} else {
				// maskView is checked before getMaskView, so turning edit off never creates a mask
				// view.
				if (null != this.maskView && null != getMaskView().getParent()) {
					getContainer().removeView(getMaskView());
				}
			}
		}
	}
	
	/**
	 * Refreshes the image and background color of the mask view.
	 * If highlighted, use the edit mode color, otherwise the normal mode color.
	 */
	private void refreshMask() {
		// getMaskView may create the mask view here, but a detached mask is not styled.
		if (null == getMaskView().getParent()) {return;}
		
		getMaskView().setImageDrawable(SkinListView.getCheckedDrawable());
		
		if (this.highlighted) {
			getMaskView().setColor(ThemeResources.getColor("wallpaper_list_item_edit_mode_bg_color"));
		} else {
			getMaskView().setColor(ThemeResources.getColor("wallpaper_list_item_normal_mode_bg_color"));
		}
	}
	
	/**
	 * @param high If true, then this item will appear highlighted.
	 */
	public final void setHighlighted(boolean high) {
		this.highlighted = high;
		
		// An alpha of 51 is 20% of 255, so a mask that is not highlighted is faint.
		if (this.highlighted) {
			getMaskView().setAlpha(255);
		} else {
			getMaskView().setAlpha(51);
		}
		
		refreshMask();
	}
	
	/**
	 * @return RoundColorImageView
	 */
	private RoundColorImageView getMaskView() {
		if (null == this.maskView) {
			// The owner field is not yet set while the base constructor refreshes this item.
			this.maskView = new RoundColorImageView((SkinListView) this.adapter, getContext());
			this.maskView.setScaleType(ImageView.ScaleType.CENTER);
		}
		return this.maskView;
	}
	
	@Override
	protected final FrameLayout.LayoutParams createLayoutParams() {
		int[] size = SkinUtils.getSkinItemSize();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size[0], size[1]);
		params.gravity = Gravity.CENTER;
		
		return params;
	}
	
	/**
	 * @return The image view.
	 */
	public final ImageView getImageView() {
		if (null == this.imageView) {
			this.imageView = new SkinItemImageView(this, getContext());
			this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		return this.imageView;
	}
	
	/**
	 * Shows the download text view at the bottom of the item in place of the name.
	 */
	public final void showDownloadText() {
		// Only the first call adds the view. Repeated calls leave the existing text view in place.
		if (null == getDownloadView().getParent()) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, 
					(int) ThemeResources.getDimension(R.dimen.skin_item_download_now_height));
			params.gravity = Gravity.BOTTOM;
			getContainer().addView(getDownloadView(), params);
			refreshDownloadText();
			
			// The name is removed so that it does not overlap the download text at the bottom.
			if (null != this.nameView && null != getNameView().getParent()) {
				((ViewGroup) getNameView().getParent()).removeView(getNameView());
			}
		}
	}
	
	/**
	 * This is shown at the bottom of the skin item if the skin item is unset.
	 * 
	 * @return TextView The view which contains the download text.
	 */
	final TextView getDownloadView() {
		if (null == this.downloadView) {
			this.downloadView = new SkinItemTitleView(this, getContext());
			this.downloadView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(int) ThemeResources.getDimension(R.dimen.skin_item_download_text_size));
			this.downloadView.setGravity(Gravity.CENTER);
		}
		return this.downloadView;
	}
	
	/**
	 * Hides the download text and shows the name again.
	 */
	public final void hideDownloadText() {
		// Nothing changes unless the download text is currently shown.
		if (null == this.downloadView || null == getDownloadView().getParent()) {return;}
		
		getContainer().removeView(getDownloadView());
		
		// The name is restored with fresh text params at its bottom-left position.
		if (null == getNameView().getParent()) {
			getContainer().addView(getNameView(), createTextParams());
		}
	}
	
	/**
	 * This indicates that the skin is loading.
	 * 
	 * @return ImageView The image view containing the loading icon.
	 */
	final ImageView getLoadingView() {
		if (null == this.loadingView) {
			this.loadingView = new ImageView(getContext());
			this.loadingView.setScaleType(ImageView.ScaleType.CENTER);
		}
		return this.loadingView;
	}
	
	/**
	 * Shows the loading view over the item and starts rotating it.
	 */
	public final void showLoading() {
		// The view is added and the animation started only once. Repeated calls while it is
		// attached do not restart the rotation.
		if (null == getLoadingView().getParent()) {
			getContainer().addView(getLoadingView(), new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
			refreshLoading();
			getLoadingView().startAnimation(super.createRotateAnimation());
		}
	}
}
