package com.uc.browser.myvideo.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.download.DownloadProgressBar;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class DownloadStorageView extends FrameLayout implements NotifyListener {
    public TextView storageText = null;
    public DownloadProgressBar progressBar = null;
    private Button openFolderButton = null;
    OnOpenFolderListener listener = null;
    private FrameLayout progressContainer = null;
    private RelativeLayout buttonContainer = null;

    public DownloadStorageView(Context context, OnOpenFolderListener listener) {
        super(context);
        this.listener = listener;
        this.buttonContainer = new RelativeLayout(context);
        ThemeManager.getInstance().getTheme();
        this.openFolderButton = new Button(context);
        this.openFolderButton.setId(1);
        this.openFolderButton.setText(ThemeResources.getString(R.string.my_video_offline_download_storage_open_download_dir));
        this.openFolderButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.my_video_download_storage_open_folder_textsize));
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ThemeManager.getInstance().getTheme();
        rl.rightMargin = (int) ThemeResources.getDimension(R.dimen.my_video_download_storage_open_folder_view_right_margin);
        rl.addRule(11);
        this.buttonContainer.addView(this.openFolderButton, rl);
        this.progressContainer = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams22 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.progressBar = new DownloadProgressBar(context);
        this.progressContainer.addView(this.progressBar, layoutParams22);
        this.storageText = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.storageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.my_video_download_storage_textsize));
        this.progressContainer.addView(this.storageText, params);
        rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ThemeManager.getInstance().getTheme();
        rl.leftMargin = (int) ThemeResources.getDimension(R.dimen.my_video_download_storage_left_margin);
        ThemeManager.getInstance().getTheme();
        rl.rightMargin = (int) ThemeResources.getDimension(R.dimen.my_video_download_storage_right_margin);
        rl.addRule(0, 1);
        this.buttonContainer.addView(this.progressContainer, rl);
        addView(this.buttonContainer);
        refreshTheme();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
        this.openFolderButton.setOnClickListener(new OpenFolderClickListener(this));
    }

    private void refreshTheme() {
        ThemeManager.getInstance().getTheme();
        this.progressBar.setProgressDrawable(ThemeResources.getDrawable("video_download_storageview_background.png"));
        this.progressBar.setProgressFill(ThemeResources.getDrawable("video_download_storageview_foreground.png"));
        this.storageText.setTextColor(ThemeResources.getColor("my_video_download_storage_textview_text_color"));
        this.openFolderButton.setTextColor(ThemeResources.getColor("my_video_download_storage_open_folder_text_color"));
        Button button = this.openFolderButton;
        ThemeManager.getInstance().getTheme();
        button.setBackgroundDrawable(ThemeResources.getDrawable("download_oprator_btn_bg.xml"));
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (NotificationCenter.NOTIFY_ID_3 == event.type) {
            refreshTheme();
        }
    }
}
