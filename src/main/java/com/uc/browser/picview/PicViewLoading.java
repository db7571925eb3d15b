/*
 * Full-size loading overlay that inflates picturemode_loading_view and sets its text from
 * ThemeResources string 2561 and its image from the theme. The rotateAnimation field is created,
 * started and cleared by PicViewContainer. A click anywhere on the overlay calls the window's
 * toggleChrome, so the chrome can still be toggled while a picture loads.
 */
package com.uc.browser.picview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public class PicViewLoading extends RelativeLayout implements View.OnClickListener {
    /**
     * Null when the overlay comes from the XML constructors; clicks then do nothing.
     */
    private PicViewWindow listener = null;

    private TextView loadingText = null;
    ImageView loadingImage = null;

    /**
     * Non-null only while PicViewContainer has the spinner running.
     */
    RotateAnimation rotateAnimation = null;

    /**
     * Private; reached through the listener constructor, which sets the listener after the views
     * exist.
     */
    private PicViewLoading(Context context) {
        super(context);
        initViews();
    }

    public PicViewLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public PicViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PicViewLoading(Context context, PicViewWindow listener) {
        this(context);
        this.listener = listener;
    }

    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.picturemode_loading_view, this, true);
        this.loadingText = (TextView) this.findViewById(R.id.picture_mode_loading_text);
        this.loadingImage = (ImageView) this.findViewById(R.id.picture_mode_loading_image);
        ThemeManager.getInstance().ensureLoaded();
        loadingText.setText(ThemeResources.getString(2561));
        ThemeManager.getInstance().ensureLoaded();
        loadingImage.setBackgroundDrawable(ThemeResources.getDrawable("picture_mode_image_loading.png"));
        // The whole overlay is the click target.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
        if (listener != null) {
            listener.toggleChrome();
        }
    }
}
