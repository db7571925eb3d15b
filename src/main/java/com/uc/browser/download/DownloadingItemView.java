/*
 * Shows one unfinished download as a list row: icon, name, speed text, current and total size, a
 * two-level progress bar, an action button, a proxy flag and a preview tag. refreshView maps the
 * task's download_state to a DownloadTaskPresenter subclass, replacing the presenter only when the
 * kind changes, then calls updateViews. Theme colors and drawables are reapplied only when the
 * presenter was replaced or on onReset, while text and progress are rewritten on every pass.
 * Progress is drawn at once through onProgress or handed to a ProgressAnimator that reports back
 * to onProgress.
 */
package com.uc.browser.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.internet.org.R;
import com.uc.browser.UcParams;
import com.uc.framework.theme.SolidColorDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.file.FileIconResolver;
import com.uc.upload.FileUtil;

public final class DownloadingItemView extends DownloadItemView implements ProgressListener {
    private TextView currentSizeView;
    /**
     * These views are package-private so ItemClickListener can tell which one was clicked.
     */
    ImageView iconView;
    private ProgressAnimator progressUpdater;
    private DownloadTaskPresenter presenter;
    ImageView actionView;
    ImageView partialFlagView;
    /**
     * One listener is shared by the action button, the partial flag and the icon, and it tells
     * them apart by view identity.
     */
    private View.OnClickListener clickListener2 = new ItemClickListener(this);
    private TextView nameView;
    private TextView speedView;
    private TextView totalSizeView;
    private DownloadProgressBar progressBar;
    private TextView previewView;

    public DownloadingItemView(Context context, DownloadTaskData downloadTaskData) {
        super(context, downloadTaskData);
        this.iconView = (ImageView) this.itemView.findViewById(R.id.download_task_icon);
        this.actionView = (ImageView) this.itemView.findViewById(R.id.download_task_btn);
        this.partialFlagView = (ImageView) this.itemView.findViewById(R.id.download_no_partial_flag);
        this.nameView = (TextView) this.itemView.findViewById(R.id.download_task_name);
        this.speedView = (TextView) this.itemView.findViewById(R.id.download_task_speed);
        this.currentSizeView = (TextView) this.itemView.findViewById(R.id.download_cursize);
        this.progressBar = (DownloadProgressBar) this.itemView.findViewById(R.id.download_task_progress);
        // A maximum of 1000 matches the per-mille scale that onProgress computes.
        this.progressBar.setMax(1000);
        this.actionView.setOnClickListener(this.clickListener2);
        this.nameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        this.nameView.setSingleLine(true);
        this.totalSizeView = (TextView) this.itemView.findViewById(R.id.download_file_size);
        this.previewView = (TextView) this.itemView.findViewById(R.id.download_task_preview_indicator);
        this.progressUpdater = new ProgressAnimator(1000, this);
        // Runs last because updateViews touches every view found above; with a non-null task this
        // first pass always creates a presenter and so loads all theme resources.
        refreshView();
    }

    /**
     * reloadTheme true fetches colors and drawables again; false only rewrites text, visibility
     * and progress.
     */
    private void updateViews(boolean reloadTheme) {
        if (this.taskInfo != null) {
            Drawable icon = FileIconResolver.getFileIcon(this.taskInfo.getString("download_taskname"));
            this.iconView.setImageDrawable(icon);
        }
        if (reloadTheme && UcParams.isProxyEnabled()) {
            ThemeManager.getInstance().getTheme();
            this.partialFlagView.setImageDrawable(ThemeResources.getDrawable("download_no_partial_flag.png"));
        }
        // The partial flag and its click handling are shown only when a proxy is set and the
        // task cannot resume.
        if (!UcParams.isProxyEnabled() || this.taskInfo == null || this.taskInfo.supportsResume() || this.partialFlagView == null) {
            if (this.partialFlagView != null) {
                this.partialFlagView.setVisibility(View.GONE);
                this.partialFlagView.setOnClickListener(null);
            }
            this.iconView.setOnClickListener(null);
        } else {
            this.partialFlagView.setVisibility(View.VISIBLE);
            this.partialFlagView.setOnClickListener(this.clickListener2);
            this.iconView.setOnClickListener(this.clickListener2);
        }
        if (this.presenter != null && reloadTheme) {
            ThemeManager.getInstance().getTheme();
            // The action button shows the presenter's pause icon drawable, which initDrawables
            // chose from isPaused.
            Drawable drawable = this.presenter.pauseIconDrawable;
            this.actionView.setBackgroundDrawable(drawable);
        }
        if (this.taskInfo != null) {
            String title = "";
            // Type 102 tasks show their download_title, others show the task name, and a null name
            // leaves the title empty.
            if (this.taskInfo.getInt("download_type") == 102) {
                title = this.taskInfo.getString("download_title");
            } else if (this.taskInfo.getString("download_taskname") != null) {
                title = this.taskInfo.getString("download_taskname");
            }
            String displayTitle = TextUtils.isEmpty(title) ? "" : title;
            if (reloadTheme) {
                ThemeManager.getInstance().getTheme();
                this.nameView.setTextColor(ThemeResources.getColor("download_task_name_text_normal_inter"));
            }
            this.nameView.setText(displayTitle);
        }
        if (this.presenter != null && this.taskInfo != null) {
            if (reloadTheme) {
                Drawable progressDrawable = this.presenter.getProgressDrawable();
                ThemeManager.getInstance().getTheme();
                // The background and both fills get the same top and bottom inset, so all three
                // keep the same height.
                Drawable backgroundDrawable = createInsetDrawable(new SolidColorDrawable(ThemeResources.getColor("download_task_progress_bg")));
                this.progressBar.setProgressDrawable(backgroundDrawable);
                this.progressBar.setFillDrawables(createInsetDrawable(progressDrawable), createInsetDrawable(this.presenter.progressLowDrawable));
            }
            long currentSize = this.taskInfo.getCurrentSize();
            long cursizeLow = this.taskInfo.getCursizeLow();
            // The animator is used only when the state is in the common message id set and the
            // task has a DownloadTaskEx; otherwise any running animation is stopped and the
            // current values are drawn directly.
            if (!(com.uc.browser.download.service.MessageIds.getCommonMessageIds().contains(Integer.valueOf(this.taskInfo.getInt("download_state"))) && this.taskInfo.getTaskEx() != null)) {
                this.progressUpdater.stop();
                onProgress(currentSize, cursizeLow);
            } else {
                DownloadTaskEx taskEx = this.taskInfo.getTaskEx();
                // The animator gets the current sizes along with the previous byte counts kept on
                // the task extension.
                this.progressUpdater.setRange(currentSize, cursizeLow, taskEx.previousBytes, taskEx.previousTotalBytes);
                this.progressUpdater.start();
            }
        }
        // The preview tag appears only for a video task whose duration check reports expired;
        // otherwise it is hidden.
        if (VideoDurationHelper.isVideoTask(this.taskInfo) && VideoDurationHelper.isDurationExpired(this.taskInfo)) {
            if (reloadTheme) {
                ThemeManager.getInstance().getTheme();
                this.previewView.setBackgroundDrawable(ThemeResources.getDrawable("preview_indicate.9.png"));
                this.previewView.setTextColor(ThemeResources.getColor("download_preview_text_color"));
            }
            TextView textView = this.previewView;
            ThemeManager.getInstance().getTheme();
            textView.setText(ThemeResources.getString(498));
            this.previewView.setVisibility(View.VISIBLE);
        } else {
            this.previewView.setVisibility(View.GONE);
        }
        if (this.taskInfo != null) {
            ThemeManager.getInstance().getTheme();
            long size = this.taskInfo.getSize();
            // A size of 0 or less shows resource string 1180 instead of a formatted size.
            String sizeText = size <= 0 ? ThemeResources.getString(1180) : FileUtil.formatSize((float) size);
            if (reloadTheme) {
                this.totalSizeView.setTextColor(ThemeResources.getColor("download_task_recivespeed_text_normal"));
            }
            this.totalSizeView.setText(sizeText);
        }
        if (this.presenter != null) {
            // This is the presenter's cached text, so it changes only after the presenter is
            // replaced or refreshed.
            this.speedView.setText(this.presenter.getDisplayText());
        }
        if (reloadTheme) {
            ThemeManager.getInstance().getTheme();
            this.currentSizeView.setTextColor(ThemeResources.getColor("download_task_recivespeed_text_normal_inter"));
        }
    }

    @Override // com.uc.browser.download.DownloadItemView
    protected final void refreshView() {
        boolean changed;
        boolean reloadTheme;
        if (this.taskInfo != null) {
            // Each state selects one presenter class: 1003 and 1009 share FinishedSpeedItem, and
            // 1002 and every unlisted state use PendingTaskItem. Keeping a presenter of the right
            // class avoids rebuilding its drawables on every refresh.
            switch (this.taskInfo.getInt("download_state")) {
                case 1002:
                    if (!(this.presenter instanceof PendingTaskItem)) {
                        this.presenter = new PendingTaskItem(this.context, this.taskInfo);
                        changed = true;
                        break;
                    } else {
                        changed = false;
                        break;
                    }
                case 1003:
                case 1009:
                    if (!(this.presenter instanceof FinishedSpeedItem)) {
                        this.presenter = new FinishedSpeedItem(this.context, this.taskInfo);
                        changed = true;
                        break;
                    } else {
                        changed = false;
                        break;
                    }
                case 1004:
                    if (!(this.presenter instanceof DownloadOptionsPanel)) {
                        this.presenter = new DownloadOptionsPanel(this.context, this.taskInfo);
                        changed = true;
                        break;
                    } else {
                        changed = false;
                        break;
                    }
                case 1006:
                    if (!(this.presenter instanceof FailedTaskItem)) {
                        this.presenter = new FailedTaskItem(this.context, this.taskInfo);
                        changed = true;
                        break;
                    } else {
                        changed = false;
                        break;
                    }
                case 1007:
                    if (!(this.presenter instanceof DownloadTitlePanel)) {
                        this.presenter = new DownloadTitlePanel(this.context, this.taskInfo);
                        changed = true;
                        break;
                    } else {
                        changed = false;
                        break;
                    }
                case 1010:
                    if (!(this.presenter instanceof WaitingTaskItem)) {
                        this.presenter = new WaitingTaskItem(this.context, this.taskInfo);
                        changed = true;
                        break;
                    } else {
                        changed = false;
                        break;
                    }
                default:
                    if (!(this.presenter instanceof PendingTaskItem)) {
                        this.presenter = new PendingTaskItem(this.context, this.taskInfo);
                        changed = true;
                        break;
                    } else {
                        changed = false;
                        break;
                    }
            }
            // A kept presenter may still hold an older DownloadTaskData, so the current one is
            // always set.
            if (this.presenter != null) {
                this.presenter.setTask(this.taskInfo);
            }
            // Theme resources are reloaded only when the presenter was replaced; with no task the
            // presenter stays as it is and nothing is reloaded.
            reloadTheme = changed;
        } else {
            reloadTheme = false;
        }
        updateViews(reloadTheme);
    }

    @Override // com.uc.browser.download.DownloadItemView
    protected final View createView() {
        return LayoutInflater.from(this.context).inflate(R.layout.download_task_notfinish, null);
    }

    @Override // com.uc.browser.download.DownloadItemView
    protected final void bindView(DownloadTaskData downloadTaskData) {
        // Shows the context menu for the task with the presenter's TextSpec colors and texts;
        // nothing happens before a presenter exists or while there is no listener.
        if (this.presenter != null && this.itemListener != null) {
            TextSpec textSpec = this.presenter.getTextSpec();
            this.itemListener.showContextMenu(downloadTaskData, textSpec.colors, textSpec.texts);
        }
    }

    @Override // com.uc.browser.download.DownloadItemView
    protected final void updateView(DownloadTaskData downloadTaskData) {
        // Asks the list listener to open the task; with no listener the call is ignored.
        if (this.itemListener != null) {
            this.itemListener.openTask(downloadTaskData);
        }
    }

    /**
     * The inset is the screen density truncated to whole pixels, so a density of 2.75 gives 2 px
     * and 1.5 gives 1 px.
     */
    private static Drawable createInsetDrawable(Drawable drawable) {
        DisplayMetrics displayMetrics = AppContext.getDisplayMetrics2();
        int inset = (int) displayMetrics.density;
        return new InsetDrawable(drawable, 0, inset, 0, inset);
    }

    @Override // com.uc.browser.download.ProgressListener
    public final void onProgress(long current, long secondary) {
        int progress;
        int secondaryProgress;
        // Both values are scaled to the bar's 0..1000 range against the total size, so 500,000 of
        // 2,000,000 bytes gives 250. A size of 0 or less shows empty bars.
        long size = this.taskInfo.getSize();
        if (size > 0) {
            progress = (int) ((1000 * current) / size);
            secondaryProgress = (int) ((1000 * secondary) / size);
        } else {
            progress = 0;
            secondaryProgress = 0;
        }
        this.progressBar.setProgressAndSecondary(progress, secondaryProgress);
        // Negative counts are clamped only for the size text; the bar values above are computed
        // before this clamp.
        if (current < 0) {
            current = 0;
        }
        String sizeText = FileUtil.formatSize((float) current);
        this.currentSizeView.setText(sizeText);
    }

    @Override // com.uc.browser.download.ProgressListener
    public final void onFinish() {
    }

    @Override // com.uc.browser.download.DownloadItemView
    protected final void onReset() {
        // refresh picks the presenter's drawables again and drops its cached text, so
        // updateViews(true) then applies fresh theme values everywhere.
        if (this.presenter != null) {
            this.presenter.refresh();
        }
        updateViews(true);
    }
}
