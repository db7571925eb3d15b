/*
 * Dialog that hosts a caller-supplied view between a themed title row and a close button, sized to
 * nearly fill the screen. The constructor inflates the layout, inserts the view, wires the close
 * button and subscribes to screen-size changes. onStart themes the icon, title, button and window
 * background, sizes everything, then registers with DialogManager; onStop unsubscribes and
 * unregisters. Screen-size notifications resize the content while subscribed, and show and
 * dismiss2 swallow any throwable raised by the framework.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.dialog.DialogManager;
import com.uc.browser.dialog.ManagedDialog;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;

public final class NetDiskDialog extends BaseDialog implements ManagedDialog, NotifyListener {
    private View customView = null;

    public NetDiskDialog(Context context, View view) {
        super(context, R.style.dialog_theme);
        setContentView(R.layout.uc_net_disk_dlg);
        // These full-size params only hold until updateLayout replaces them with sizes derived
        // from the screen.
        if (view != null) {
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        ((ViewGroup) findViewById(R.id.uc_net_disk_dlg_content)).addView(view);
        // Kept for updateLayout, which resizes it on start and on each screen-size change.
        this.customView = view;
        ((Button) findViewById(R.id.uc_net_disk_dlg_close_id)).setOnClickListener(new NetDiskDialogCloseListener(this));
        getWindow().setWindowAnimations(R.style.contextmenu_anim);
        NotificationCenter.getInstance().register(this, NotificationCenter.SCREEN_SIZE_CHANGED);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The theme manager is refreshed before each group of theme lookups below.
        ThemeManager.getInstance().refresh();
        ((ImageView) findViewById(R.id.uc_net_disk_dlg_icon)).setImageDrawable(ThemeResources.getDrawable("newfunc_dialog_box_icon.png"));
        TextView textView = (TextView) findViewById(R.id.uc_net_disk_dlg_title_id);
        ThemeManager.getInstance().refresh();
        textView.setText(ThemeResources.getString(1075));
        textView.setTextColor(ThemeResources.getColor("dialog_text_color"));
        com.uc.widget.Button button = (com.uc.widget.Button) findViewById(R.id.uc_net_disk_dlg_close_id);
        ThemeManager.getInstance().refresh();
        button.setText(ThemeResources.getString(1076));
        button.setTextColor(ThemeResources.getColor("dialog_text_color"));
        getWindow().setBackgroundDrawable(ThemeResources.getDrawable("dialog_box_background.9.png"));
        // Sizing runs after theming on every start, so the window matches the current screen each
        // time it is shown.
        updateLayout();
        // Paired with the unregister call in onStop.
        DialogManager.register(this);
    }

    // Sizes the window and its content to the screen, leaving room for padding, title and close rows.
    private void updateLayout() {
        ThemeManager.getInstance().refresh();
        // The window loses one padding on each axis; for example, a 1080x1920 screen with 40-px
        // padding gives a 1040 by 1880 window.
        int i = (DeviceInfo.screenWidth - ((int) ThemeResources.getDimension(R.dimen.uc_net_disk_dialog_padding)));
        int i2 = (DeviceInfo.screenHeight - ((int) ThemeResources.getDimension(R.dimen.uc_net_disk_dialog_padding)));
        // The content loses four paddings on each axis, and its height also loses the close and
        // title rows; for example, 1080x1920 with 40-px padding, a 100-px close row and an 80-px
        // title row gives 920 by 1920 - 160 - 100 - 80 = 1580.
        int i3 = (DeviceInfo.screenWidth - (((int) ThemeResources.getDimension(R.dimen.uc_net_disk_dialog_padding)) << 2));
        int dimension = (((((DeviceInfo.screenHeight - (((int) ThemeResources.getDimension(R.dimen.uc_net_disk_dialog_padding)) << 2)) - ((int) ThemeResources.getDimension(R.dimen.uc_net_disk_dialog_close_line_height))) - ((int) ThemeResources.getDimension(R.dimen.uc_net_disk_dialog_title_line_height)))));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i3, dimension);
        this.customView.setLayoutParams(layoutParams);
        this.customView.requestLayout();
        // The window size is set last, after the content view has asked for a new layout.
        getWindow().setLayout(i, i2);
    }

    @Override
    public final void onStop() {
        // Undoes the constructor's subscription and onStart's registration.
        NotificationCenter.getInstance().unregister(this, NotificationCenter.SCREEN_SIZE_CHANGED);
        DialogManager.unregister(this);
    }

    @Override
    public final void notify(NotifyEvent notifyEvent) {
        if (notifyEvent.type == NotificationCenter.SCREEN_SIZE_CHANGED) {
            updateLayout();
        }
    }

    @Override
    public final void dismiss2() {
        // Any throwable from the framework dismiss is swallowed, so callers never see it.
        try {
            super.dismiss();
        } catch (Throwable th) {
        }
    }

    @Override
    public final void show() {
        // Any throwable from the framework show is swallowed in the same way.
        try {
            super.show();
        } catch (Throwable th) {
        }
    }
}
