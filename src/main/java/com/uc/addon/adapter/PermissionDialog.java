/*
 * Builds and runs the themed prompt that asks whether an addon may perform an action. The layout
 * has a title bar with the addon's icon, the addon name, a text for the requested permission and a
 * checkbox above the window's two buttons. The constructor builds the whole view tree from theme
 * dimensions, colours, drawables and numeric string ids, then fills it from the PermissionRequest.
 * Clicks report back through the PermissionListener. Each close path, whether a normal dismissal
 * or a failed show or dismiss, tells the listener the request is removed and notifies the
 * DialogCloseListener.
 */
package com.uc.addon.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.addon.engine.AddonEntry;
import com.uc.framework.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.Button;
import com.uc.widget.CheckBox;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;

public final class PermissionDialog extends DialogWrapper implements DialogInterface.OnDismissListener, View.OnClickListener {
    /**
     * Not set by this class; while it is null, close notifications are skipped.
     */
    DialogCloseListener closeListener;
    /**
     * Set only by the entry constructor here. While it is null, clicks just dismiss and nothing is
     * stored, resolved or removed.
     */
    PermissionListener listener;
    private TextView addonNameTitleView;
    private TextView addonNameView;
    private ImageView iconView;
    private TextView permissionDetailView;
    private TextView permissionTitleView;
    /**
     * Supplies the icon, the addon name and the action used to pick the permission text, and is
     * passed back in every listener call.
     */
    private PermissionRequest request;
    private TextView titleView;

    /** The first-use prompt of an addon bar entry: allowing starts the entry. */
    public PermissionDialog(Context context, String addonId, AddonEntry entry) {
        // Builds the dialog for the request that EntryStartListener derives from the addon id,
        // then installs a listener that starts the entry. The listener is assigned only after the
        // whole layout is built, and the constructor does not use it.
        this(context, EntryStartListener.requestFor(addonId));
        this.listener = new EntryStartListener(context, addonId, entry);
    }

    public PermissionDialog(Context context, PermissionRequest request2) {
        super(context);
        this.context = context;
        this.request = request2;
        ThemeManager.getInstance().getResources();
        LinearLayout container = new LinearLayout(context);
        // The root column fills the width and takes the remaining height through weight 1 with
        // zero height. The same params are passed again when the column is added to the dialog
        // window.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1.0f;
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(lp);
        ThemeManager.getInstance().getResources();
        LinearLayout titleBar = new LinearLayout(context);
        // Title bar height comes from a theme dimension; its background is a nine-patch that
        // stretches to that height.
        titleBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_titlebar_height)));
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundDrawable(ThemeResources.getDrawable("dialog_title_background.9.png"));
        container.addView(titleBar);
        RelativeLayout mask = new RelativeLayout(context);
        ImageView icon0 = new ImageView(context);
        // The icon sits on a square background image. Both are centred in a RelativeLayout (rule
        // 13 is CENTER_IN_PARENT), the background sized by the mask dimension and the icon by the
        // icon dimension, so the icon shows inside its frame.
        int d = (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_titleicon_mask_size);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(d, d);
        lp2.addRule(13);
        icon0.setBackgroundDrawable(ThemeResources.getDrawable("addon_mgr_listitem_icon_bg.png"));
        icon0.setLayoutParams(lp2);
        mask.addView(icon0);
        // Left empty here and given the request's bitmap at the end of the constructor.
        this.iconView = new ImageView(context);
        int d2 = (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_titleicon_size);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(d2, d2);
        lp3.addRule(13);
        this.iconView.setLayoutParams(lp3);
        mask.addView(this.iconView);
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins around the icon frame, each read from its own theme dimension.
        lp4.setMargins((int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_titleicon_margin_left), (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_titleicon_margin_top), (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_titleicon_margin_right), (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_titleicon_margin_bottom));
        titleBar.addView(mask, lp4);
        // Title text is vertically centred and sized in raw pixels from a theme dimension.
        this.titleView = new TextView(context);
        this.titleView.setTextColor(ThemeResources.getColor("addon_permission_dialog_titlename_color"));
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_dialog_titlename_text_size));
        this.titleView.setGravity(Gravity.CENTER_VERTICAL);
        ThemeManager.getInstance().getResources();
        this.titleView.setText(ThemeResources.getString(1286));
        LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp5.gravity = Gravity.CENTER;
        titleBar.addView(this.titleView, lp5);
        // The body scrolls so that long permission text still fits. Weight 1 with zero height lets
        // it take the space left under the title bar.
        ScrollView contentView = new ScrollView(context);
        LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lp6.weight = 1.0f;
        contentView.setLayoutParams(lp6);
        // Gives the scroll view a themed scrollbar thumb and overscroll edge and glow drawables.
        ViewHelper2.setVerticalScrollThumb(contentView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setScrollViewEdgeGlow(contentView, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
        container.addView(contentView);
        LinearLayout subContainer = new LinearLayout(context);
        subContainer.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView holds one child; this column wraps its content height so it can grow past
        // the visible area and scroll.
        contentView.addView(subContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ThemeManager.getInstance().getResources();
        // Name section: a fixed label, then addonNameView, which is filled from the request.
        LinearLayout addonNameContainer = new LinearLayout(context);
        addonNameContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp7.setMargins((int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_addon_name_margin_left), (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_addon_name_margin_top), (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_addon_name_margin_right), (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_addon_name_margin_bottom));
        addonNameContainer.setLayoutParams(lp7);
        subContainer.addView(addonNameContainer);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.addonNameTitleView = new TextView(context);
        ThemeManager.getInstance().getResources();
        this.addonNameTitleView.setText(ThemeResources.getString(1287));
        this.addonNameTitleView.setTextColor(ThemeResources.getColor("addon_permission_dialog_addon_name_title_color"));
        this.addonNameTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_dialog_addonname_title_text_size));
        addonNameContainer.addView(this.addonNameTitleView, textLp);
        LinearLayout.LayoutParams textLp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.addonNameView = new TextView(context);
        this.addonNameView.setTextColor(ThemeResources.getColor("addon_permission_dialog_addon_name_color"));
        this.addonNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_dialog_addonname_text_size));
        // Keeps the default extra spacing of 0 and uses a 1.3 multiplier, so wrapped names get 30%
        // taller lines.
        this.addonNameView.setLineSpacing(0.0f, 1.3f);
        addonNameContainer.addView(this.addonNameView, textLp2);
        ThemeManager.getInstance().getResources();
        // Permission section: a fixed label, then permissionDetailView, which gets the
        // action-specific text below.
        LinearLayout permissionContainer = new LinearLayout(context);
        permissionContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp8.setMargins((int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_permission_margin_left), (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_permission_margin_top), (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_permission_margin_right), (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_permission_margin_bottom));
        permissionContainer.setLayoutParams(lp8);
        subContainer.addView(permissionContainer);
        LinearLayout.LayoutParams textLp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.permissionTitleView = new TextView(context);
        ThemeManager.getInstance().getResources();
        this.permissionTitleView.setText(ThemeResources.getString(1288));
        this.permissionTitleView.setTextColor(ThemeResources.getColor("addon_permission_dialog_permission_title_color"));
        this.permissionTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_dialog_permission_title_text_size));
        permissionContainer.addView(this.permissionTitleView, textLp3);
        LinearLayout.LayoutParams textLp4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.permissionDetailView = new TextView(context);
        this.permissionDetailView.setTextColor(ThemeResources.getColor("addon_permission_dialog_permission_detail_color"));
        this.permissionDetailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_dialog_permission_detail_text_size));
        this.permissionDetailView.setLineSpacing(0.0f, 1.3f);
        permissionContainer.addView(this.permissionDetailView, textLp4);
        ThemeManager.getInstance().getResources();
        ThemeManager.getInstance().getResources();
        String checkBoxText = ThemeResources.getString(1289);
        // The window creates the checkbox with id 1001, and onClick finds it by that same id, so
        // the two must stay equal.
        CheckBox cb = this.window.createCheckBox(checkBoxText, 1001);
        LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp9.setMargins((int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_checkbox_margin_left), (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_checkbox_margin_top), (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_checkbox_margin_right), (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_checkbox_margin_bottom));
        cb.setLayoutParams(lp9);
        cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_permission_dialog_checkbox_text_size));
        subContainer.addView(cb);
        // The content column goes into the dialog window with its weighted params; the divider
        // below is added the same way with its own margins.
        this.window.setNextChildLayout(17, (ViewGroup.LayoutParams) lp);
        this.window.addView(container);
        ImageView divider = new ImageView(context);
        LinearLayout.LayoutParams lp10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_divider_marginHorizontal);
        // Equal left and right margins from one dimension; the bottom margin uses its own
        // dimension and the top margin is 0.
        lp10.setMargins(margin, 0, margin, (int) ThemeResources.getDimension(R.dimen.addon_permission_dialog_divider_marginBottom));
        divider.setBackgroundDrawable(ThemeResources.getDrawable("newfunc_liner.9.png"));
        this.window.setNextChildLayout(17, (ViewGroup.LayoutParams) lp10);
        this.window.addView(divider);
        centerText();
        // The window's own buttons are reused and their ids, not the local names, decide what a
        // click does. The closeButtonId button gets string 1291, the confirmButtonId button gets
        // string 1290, and both route to onClick.
        Button closeButton = (Button) this.window.findViewById(AbstractDialog.closeButtonId);
        closeButton.setOnClickListener(this);
        ThemeManager.getInstance().getResources();
        closeButton.setText(ThemeResources.getString(1291));
        Button cancelButton = (Button) this.window.findViewById(AbstractDialog.confirmButtonId);
        cancelButton.setOnClickListener(this);
        ThemeManager.getInstance().getResources();
        cancelButton.setText(ThemeResources.getString(1290));
        // The closeButtonId button is marked as the window's highlighted button.
        this.window.highlightViewId = AbstractDialog.closeButtonId;
        ThemeResources res12 = ThemeManager.getInstance().getResources();
        // The permission text is chosen by the request's addonPackage. ActionPermissionRegistry
        // maps it to a string id, and an unmapped action falls back to id 1309. A mapped id whose
        // string is null also falls back to 1309.
        Integer permission = ActionPermissionRegistry.getPermissionCode(this.request.addonPackage);
        int i = 1309;
        if (permission != null) {
            i = permission.intValue();
        }
        String desc = ThemeResources.getString(i);
        TextView textView = this.permissionDetailView;
        if (desc == null) {
            desc = ThemeResources.getString(1309);
        }
        textView.setText(desc);
        // One drawable wraps the request's bitmap; it is handed to the theme resources and also
        // shown in iconView.
        BitmapDrawable icon1 = new BitmapDrawable(this.request.icon);
        res12.setIconDrawable(icon1);
        this.iconView.setImageDrawable(icon1);
        this.addonNameView.setText(this.request.addonName);
        // With this, onDismiss runs when the window is dismissed and does the request cleanup.
        this.window.setOnDismissListener(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // closeButtonId button: if the checkbox is ticked, "always_allow" is stored first. The
        // dialog is then dismissed and the request resolved, which runs the callbacks added to it.
        // With the box unticked, nothing is stored and the choice applies to this request only.
        if (id == AbstractDialog.closeButtonId) {
            if (((CheckBox) this.window.findViewById(1001)).isChecked() && this.listener != null) {
                this.listener.onPermissionChanged(this.request, "always_allow");
            }
            dismiss();
            if (this.listener != null) {
                this.listener.onRequestResolved(this.request);
            }
        } else if (id == AbstractDialog.confirmButtonId) {
            if (((CheckBox) this.window.findViewById(1001)).isChecked() && this.listener != null) {
                this.listener.onPermissionChanged(this.request, "always_prohibit");
            }
            dismiss();
        }
    }

    @Override
    public final void show() {
        // The view is refreshed before the window shows, and NOTIFY_ID_3 registration comes only
        // after a successful show. On any exception the request is removed and the close listener
        // is told, so a dialog that never appeared does not leave its request pending.
        try {
            refreshView();
            this.window.showDirectly();
            NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
        } catch (Exception e) {
            ErrorReporter.reportError();
            if (this.listener != null) {
                this.listener.onRequestRemoved(this.request);
            }
            if (this.closeListener != null) {
                this.closeListener.onClosed();
            }
        }
    }

    @Override
    public final void dismiss() {
        // Unregisters from NOTIFY_ID_3 before closing the window. If either step throws, it does
        // the same cleanup onDismiss does.
        try {
            NotificationCenter.getInstance().unregister(this, NotificationCenter.NOTIFY_ID_3);
            this.window.dismissDirectly();
        } catch (Exception e) {
            ErrorReporter.report();
            if (this.listener != null) {
                this.listener.onRequestRemoved(this.request);
            }
            if (this.closeListener != null) {
                this.closeListener.onClosed();
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onRequestRemoved(this.request);
        }
        if (this.closeListener != null) {
            this.closeListener.onClosed();
        }
    }
}
