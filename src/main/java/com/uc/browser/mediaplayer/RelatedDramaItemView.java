/*
 * Grid cell for a related series. Its children stack in the order the constructor adds them: a
 * full-size text view at the back, the cover image at the left, the title to its right and a press
 * overlay on top. setCurrentItem shows the default cover and then starts a thumbnail load through
 * DramaImageListener. The adapter feeds status through setListener, setTitleVisible, setPlaying,
 * setLocked, setFullScreen and setStyle. Of these, setFullScreen recolours the title and gates the
 * press highlight, while setListener and setTitleVisible decide whether dispatchDraw puts a flag
 * bitmap in the top-right corner.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.uc.browser.myvideo.VideoThumbnailLoader;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class RelatedDramaItemView extends PlayerControls implements ImageLoadingListener {
	
	/** 画笔（用于绘制） */
	static final Paint sharedPaint = new Paint();

	/**
	 * Built once by getFlagPaint and shared by every instance, so its theme-based text size is
	 * fixed at first use.
	 */
	static Paint flagPaint = null;
	
	/**
	 * Holds the int given to setStyle, which the adapter passes as the selector's mode.
	 */
	int position = 0;
	
	/**
	 * DramaImageListener compares each finished load against this item's imageUrl.
	 */
	VideoItem item;
	
	/** 预览图 */
	private ImageView coverView;
	
	/** 是否启用 */
	boolean enabled = true;
	
	private TextView titleView;
	
    /**
     * Full-size RelatedDramaItemTextView, added first so it lies beneath every other child.
     */
    private TextView titleTextView;
	
    /** 预览图工具 */
    private VideoThumbnailLoader imageLoader;
    
	/**
	 * Set through setTitleVisible; when playStatus is anything other than playing, it makes
	 * dispatchDraw draw the flag.
	 */
	private boolean nextPlay = false;
	
	boolean selected = false;

	boolean downloaded = false;
	
	/**
	 * Set by setListener and read only in dispatchDraw.
	 */
	PlayStatus playStatus;
	
	Point flagPoint = null;
	
	Rect  flagRect = null;
	
	float flagHeight;
    float flagWidth;
    String flagText;
    float nextPlayFlagWidth;

    /** Lazily creates the shared paint for the flag text. */
    static Paint getFlagPaint() {
        if (null == flagPaint) {
            Paint paint = new Paint();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize((int) DramaSelectorView.getThemeConfig().getDimension(R.dimen.media_controller_drama_selector_downloaded_flag_textsize));
            paint.setAntiAlias(true);
            paint.setColor(0xFFFFFFFF);
            flagPaint = paint;
        }
        return flagPaint;
    }

    /**
     * Later children draw over earlier ones, so the add order sets the stacking from back to
     * front: text view, cover, title, press mask.
     */
    public RelatedDramaItemView(Context context) {
        super(context);
        flagHeight = DramaSelectorView.getThemeConfig().getDimension(R.dimen.media_controller_drama_selector_downloaded_flag_height);
        flagWidth = DramaSelectorView.getThemeConfig().getDimension(R.dimen.media_controller_drama_selector_downloaded_flag_width);
        ThemeManager.getInstance().getThemeResources();
        flagText = ThemeResources.getString(1664);
        nextPlayFlagWidth = DramaSelectorView.getThemeConfig().getDimension(R.dimen.media_controller_drama_selector_next_play_flag_width);
        // Default row height; the adapter replaces it for related series.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,  (int) DramaSelectorView.getThemeConfig().getDimension(R.dimen.drama_view_grid_view_contain_size)));
        int tmp=(int) ThemeResources.getDimension(R.dimen.drama_view_grid_view_preview_top_bottom_padding);
        setPadding(0, tmp, 0, tmp);
        if (null == titleTextView) {
        	titleTextView = new RelatedDramaItemTextView(this, getContext());
        }
        FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        titleLp.gravity = Gravity.CENTER;
        addView(titleTextView, titleLp);
        if (null == coverView) {
        	coverView = new ImageView(getContext());
        }
        // The placeholder cover shows until setCurrentItem starts a load.
        coverView.setBackgroundDrawable(defaultCoverDrawable());
        FrameLayout.LayoutParams imageLp = new FrameLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.drama_view_grid_view_preview_image_width), (int) ThemeResources.getDimension(R.dimen.drama_view_grid_view_preview_image_height));
        imageLp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        tmp=(int) DramaSelectorView.getThemeConfig().getDimension(R.dimen.drama_view_grid_item_view_padding);
        imageLp.setMargins(tmp, tmp, tmp, tmp);
        addView(coverView, imageLp);
        View titleView = getTitleView();
        FrameLayout.LayoutParams tvLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvLp.gravity = Gravity.LEFT | Gravity.TOP;
        tmp=(int) ThemeResources.getDimension(R.dimen.drama_view_grid_view_preview_image_margin);
        // The title's left margin adds the cover width to the preview margin so the title starts
        // right of the cover; for example, margin 8 and width 100 give 108.
        tvLp.setMargins(tmp
        		+ (int) ThemeResources.getDimension(R.dimen.drama_view_grid_view_preview_image_width), tmp, tmp, tmp);
        addView(titleView, tvLp);
        addView(getMaskView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    	Context viewContext = mContext;
    	imageLoader = new DramaImageListener(this);
    }
    
	@Override
    public final VideoItem getCurrentItem() {
        return item;
    }
	
	@Override
    public final void setCurrentItem(VideoItem tag) {
		if (null != tag) {
			item = tag;
			getTitleView().setText(item.title.trim());
			coverView.setBackgroundDrawable(defaultCoverDrawable());
			if (null != imageLoader && null != item) {
				imageLoader.loadImage(item.imageUrl, coverView, false);
			}
		}
	}
	
    /**
     * Fetched and tinted anew on each call; the constructor, setCurrentItem and DramaImageListener
     * all use it as the placeholder.
     */
    static Drawable defaultCoverDrawable() {
        ThemeManager.getInstance().getThemeResources();
        return VideoUtils.applyThemeTint(ThemeResources.getDrawable("my_video_related.png"));
    }    

	@Override
    public final TextView getTitleView() {
        if (null == titleView) {
            titleView = new TextView(getContext());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            		DramaSelectorView.getThemeConfig().getDimension(R.dimen.drama_view_drama_font_size));
            titleView.setGravity(Gravity.CENTER);
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            updateTitleColor();
        }
        return titleView;
    }
    
    private View maskView;
    
    final View getMaskView() {
        if (null == maskView) {
            maskView = new PressOverlayView(this, getContext());
        }
        return maskView;
    }
    
    /**
     * Picks the normal or disabled title colour from enabled, and does nothing before the title
     * exists.
     */
    private void updateTitleColor() {
        if (null != titleView) {
            if (enabled) {
                titleView.setTextColor(DramaSelectorView.getThemeConfig()
                		.getColor("drama_view_drama_font_color"));
            } else {
                titleView.setTextColor(DramaSelectorView.getThemeConfig()
                		.getColor("drama_view_drama_font_color_disable"));
            }
        }
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (nextPlay && PlayStatus.playing != playStatus) {
        	DramaSelectorView.getThemeConfig();
        	Bitmap bitmap=ThemeResources.getBitmap("drama_new_flag.png");
            sharedPaint.reset();
            canvas.drawBitmap(bitmap, getWidth() - bitmap.getWidth(), 0, sharedPaint);
        }
   }
    
	@Override
	public final void setListener(PlayStatus status) {
		playStatus = status;
	}
	
 	@Override
	public final void hideControls() {
		// A transparent mask clears the press colour set by PressOverlayView.
		getMaskView().setBackgroundColor(0x00000000);
	}

	@Override
	public final void setFullScreen(boolean full) {
		if (enabled != full) {
			enabled = full;
	        updateTitleColor();
	        invalidate();
		}
	}

	@Override
	public final void setTitleVisible(boolean nextPlay) {
		this.nextPlay = nextPlay;
	}

	@Override
	public final void setPlaying(boolean playing) {
		this.downloaded = playing;
	}
	    
    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }

	@Override
	public final void setLocked(boolean locked) {
		selected = locked;
	}
	
    @Override
    public final void onLoadingComplete(String key, View view, Bitmap backgroundDrawable) {
	   	 if (null != coverView) {
	  		 BitmapDrawable bkgDrawable = null;
	  		 if (null != backgroundDrawable) {
	  			 bkgDrawable = new BitmapDrawable(mContext.getResources(),  backgroundDrawable);
	  			 ThemeManager.getInstance().getThemeResources().transformDrawable(bkgDrawable);
	  		 }
	  		 coverView.setBackgroundDrawable(bkgDrawable);
	  	 }
    }
    
   @Override
   public final void onLoadingFailed(String key, View view, FailReason failureType) {
   }
   
   @Override
    public final void onLoadingStarted(String key, View view) {
   }

	@Override
	public final void setStyle(int position) {
		this.position = position;
	}
}
