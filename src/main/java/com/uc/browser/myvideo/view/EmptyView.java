package com.uc.browser.myvideo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;

public final class EmptyView extends RelativeLayout implements NotifyListener {
    private ImageView icon;
    private LinearLayout rootLayout = null;
    private TextView text;
    private String iconKey;

    public EmptyView(Context context) {
        super(context);
        this.rootLayout = (LinearLayout) ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.my_video_empty_view, null);
        this.rootLayout.setVisibility(View.VISIBLE);
        this.icon = (ImageView) this.rootLayout.findViewById(R.id.my_video_empty_view_image);
        this.text = (TextView) this.rootLayout.findViewById(R.id.my_video_empty_view_text);
        setGravity(Gravity.CENTER);
        addView(this.rootLayout);
        refreshTheme();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (NotificationCenter.NOTIFY_ID_3 == event.type) {
            refreshTheme();
        }
    }

    private void refreshTheme() {
        ThemeManager.getInstance().getTheme();
        setBackgroundColor(ThemeResources.getColor("my_video_empty_view_background_color"));
        this.text.setTextColor(ThemeResources.getColor("my_video_empty_view_text_color"));
        refreshIcon();
    }

    public final void setText(String content) {
        if (StringUtils2.isNotEmpty(content)) {
            this.text.setText(content);
        }
    }

    private void refreshIcon() {
        if (this.iconKey == null) {
            this.icon.setImageDrawable(null);
            return;
        }
        ThemeManager.getInstance().getTheme();
        Drawable iconDrawable = VideoUtils.applyThemeTint(ThemeResources.getDrawable(this.iconKey));
        this.icon.setImageDrawable(iconDrawable);
    }

    public final void setIconKey(String iconKey) {
        this.iconKey = iconKey;
        refreshIcon();
    }
}
