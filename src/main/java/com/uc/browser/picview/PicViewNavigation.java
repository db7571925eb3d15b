/*
 * Navigation overlay inflated from picturemode_navigation: top text and image, left and right
 * titles and buttons split by a middle line, all themed here. Clicks on the right title or button
 * call the window's clearItems, clicks on the left ones call showLoading, and clicks elsewhere on
 * the overlay call toggleChrome. Only the PicViewWindow constructor sets a listener, so with the
 * XML constructors every click does nothing.
 */
package com.uc.browser.picview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public class PicViewNavigation extends RelativeLayout implements View.OnClickListener {

    /**
     * Stays null for the XML constructors.
     */
    private PicViewWindow listener = null;

    private ImageView topImage;
    private ImageView leftButton;
    private ImageView rightButton;
    private ImageView middleLine;
    private TextView leftTitle;
    private TextView rightTitle;
    private TextView topText;

    public PicViewNavigation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public PicViewNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /** The window that the clicks go to. */
    public PicViewNavigation(Context context, PicViewWindow listener) {
        // initViews runs inside this chained call before the listener is set, so initViews cannot
        // use it.
        this(context, (AttributeSet) null);
        this.listener = listener;
    }

    /**
     * Every id must exist in the layout, because each result is used without a check.
     */
    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.picturemode_navigation,
                this, true);

        topText = (TextView) this
                .findViewById(R.id.picturemode_navigation_top_text);
        topImage = (ImageView) this
                .findViewById(R.id.picturemode_navigation_top_image);
        leftTitle = (TextView) this
                .findViewById(R.id.picturemode_navigation_left_title);
        rightTitle = (TextView) this
                .findViewById(R.id.picturemode_navigation_right_title);
        leftButton = (ImageView) this
                .findViewById(R.id.picturemode_navigation_left_button);
        rightButton = (ImageView) this
                .findViewById(R.id.picturemode_navigation_right_button);
        middleLine = (ImageView) this
                .findViewById(R.id.picturemode_navigation_middle_line);
        
        ThemeManager.getInstance().ensureLoaded();
        // Each side button gets a normal image and a pressed background from the theme.
        leftButton.setImageDrawable(ThemeResources.getDrawable(
        		"picture_mode_previous_page_button.xml"));
        leftButton.setBackgroundDrawable(ThemeResources.getDrawable(
        		"picture_mode_previous_page_button_pressed.xml"));
        rightButton.setImageDrawable(ThemeResources.getDrawable(
        		"picture_mode_next_page_button.xml"));
        rightButton.setBackgroundDrawable(ThemeResources.getDrawable(
        		"picture_mode_next_page_button_pressed.xml"));
        middleLine.setBackgroundDrawable(ThemeResources.getDrawable(
        		"picture_mode_navigation_separate_line.png"));
        ThemeManager.getInstance().ensureLoaded();
        topText.setText(ThemeResources.getString(2562));
        topImage.setBackgroundDrawable(ThemeResources.getDrawable(
        		"picture_mode_navigation_top_image.png"));

        // The root and four children share this listener. onClick tells them apart by id, and a
        // root with no matching id falls to the default case.
        setOnClickListener(this);
        leftTitle.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The title and the button on each side trigger the same call.
        switch (v.getId()) {
        case R.id.picturemode_navigation_right_title:
        case R.id.picturemode_navigation_right_button:
            if (listener != null) {
                listener.clearItems();
            }
            break;
        case R.id.picturemode_navigation_left_title:
        case R.id.picturemode_navigation_left_button:
            if (listener != null) {
                listener.showLoading();
            }
            break;
        default:
            if (listener != null) {
                listener.toggleChrome();
            }
            break;
        }
    }

}
