/*
 * Inflates the bookmark management title bar from a layout, looks up its select box, two delete
 * buttons (a text one and one showing a count), a sort button and an import/export image button,
 * and attaches a click listener to each. The constructor sets the starting enabled, text and
 * visibility states, hooks up listeners that are each built with this bar, and then styles
 * everything through applyTheme. applyTheme reads titles, colors, drawables and padding from
 * ThemeResources and can be run again later. Notify events are received but do nothing.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.titlebar.TitleBar;

/**
 * Inflates the bookmark management title bar and forwards its button clicks to mListener.
 */
public final class BookmarkTitleBar implements NotifyListener {
    private Context mContext;
    LinearLayout mDeleteInt;
    TextView mDeleteIntTextView;
    TextView mDeleteString;
    private ImageView mDeleteStringImage;
    TextView mExport;
    ViewGroup mLLayout;
    /**
     * Left null by the constructor; only code in this package can assign it.
     */
    BookmarkTitleBarListener mListener;
    RelativeLayout mRLayout;
    private TextView mText;
    /**
     * The import/export image button, which is shown while the sort button stays hidden.
     */
    private ImageButton textv;

    public BookmarkTitleBar(Context context) {
        this.mContext = context;
        // With a null root the bar is inflated without a parent, so whoever shows it must add
        // mRLayout to a container.
        this.mRLayout = (RelativeLayout) LayoutInflater.from(this.mContext).inflate(R.layout.bookmark_management_titlebar, null);
        this.mLLayout = (ViewGroup) this.mRLayout.findViewById(R.id.select_box);
        this.mLLayout.setClickable(true);
        this.mDeleteString = (TextView) this.mRLayout.findViewById(R.id.delete_button);
        this.mDeleteString.setClickable(true);
        // Both delete buttons start disabled with a "(0)" count.
        this.mDeleteString.setEnabled(false);
        ThemeManager.getInstance().ensureLoaded();
        this.mDeleteString.setText(ThemeResources.getString(358) + "(0)");
        // In this variant the count sits in mDeleteIntTextView and the label is the image set on
        // mDeleteStringImage in applyTheme, so its text holds only "(0)".
        this.mDeleteInt = (LinearLayout) this.mRLayout.findViewById(R.id.delete_button_int);
        this.mDeleteIntTextView = (TextView) this.mRLayout.findViewById(R.id.delete_textview_int);
        this.mDeleteStringImage = (ImageView) this.mRLayout.findViewById(R.id.delete_image);
        this.mDeleteInt.setClickable(true);
        this.mDeleteInt.setEnabled(false);
        this.mDeleteIntTextView.setText("(0)");
        this.mExport = (TextView) this.mRLayout.findViewById(R.id.sort_button);
        this.mExport.setClickable(true);
        ThemeManager.getInstance().ensureLoaded();
        this.mExport.setText(ThemeResources.getString(359));
        // 8 is View.GONE and 0 is View.VISIBLE: the sort button and text delete button are hidden,
        // while the import/export button and the delete button with a count are shown.
        this.mExport.setVisibility(View.GONE);
        this.textv = (ImageButton) this.mRLayout.findViewById(R.id.import_export_button);
        this.textv.setClickable(true);
        this.textv.setVisibility(View.VISIBLE);
        this.mDeleteString.setVisibility(View.GONE);
        this.mDeleteInt.setVisibility(View.VISIBLE);
        this.mText = (TextView) this.mRLayout.findViewById(R.id.title);
        // Each click listener is given this bar rather than a single view, so it can reach any of
        // the bar's fields.
        this.mLLayout.setOnClickListener(new SelectBoxClickListener(this));
        this.mDeleteString.setOnClickListener(new DeleteButtonClickListener(this));
        this.mDeleteInt.setOnClickListener(new DeleteIntClickListener(this));
        this.mExport.setOnClickListener(new SortButtonClickListener(this));
        this.textv.setOnClickListener(new ImportExportClickListener(this));
        // Called last because it styles every view looked up above.
        applyTheme();
    }

    /**
     * Reapplies title text, colors, backgrounds and padding, so it can be called again to restyle
     * the bar.
     */
    public final void applyTheme() {
        // The theme is loaded before any string, color, drawable or dimension is read from
        // ThemeResources.
        ThemeManager.getInstance().ensureLoaded();
        ThemeManager.getInstance().ensureLoaded();
        this.mText.setText(ThemeResources.getString(349));
        this.mText.setTextColor(ThemeResources.getColor("bookmark_management_title_color"));
        this.mDeleteString.setTextColor(ThemeResources.getColorStateList("bookmark_titlebar_text_color.xml"));
        this.mDeleteIntTextView.setTextColor(ThemeResources.getColorStateList("bookmark_titlebar_text_color.xml"));
        this.mExport.setTextColor(ThemeResources.getColorStateList("bookmark_titlebar_text_color.xml"));
        // Expects the select box to have at least one child; getChildAt(0) returns null otherwise.
        this.mLLayout.getChildAt(0).setBackgroundDrawable(ThemeResources.getDrawable("filemanager_titlebar_selectbox_bg.xml"));
        this.mDeleteString.setBackgroundDrawable(ThemeResources.getDrawable("bookmark_titlebar_button_bg.xml"));
        this.mExport.setBackgroundDrawable(ThemeResources.getDrawable("bookmark_titlebar_button_bg.xml"));
        // The background color comes from TitleBar rather than from a theme resource.
        this.mRLayout.setBackgroundDrawable(new ColorDrawable(TitleBar.getBackgroundColor()));
        // Set after the background so the bar ends up with no padding, whatever the drawable
        // brings.
        this.mRLayout.setPadding(0, 0, 0, 0);
        this.mDeleteStringImage.setImageDrawable(ThemeResources.getDrawable("btn_delete.png"));
        this.mDeleteInt.setBackgroundDrawable(ThemeResources.getDrawable("bookmark_titlebar_button_bg.xml"));
        this.textv.setBackgroundDrawable(ThemeResources.getDrawable("bookmark_titlebar_button_bg.xml"));
        this.textv.setImageDrawable(ThemeResources.getDrawable("btn_import_export.png"));
        // One horizontal padding is shared by all four buttons, with no vertical padding.
        int dimension = (int) ThemeResources.getDimension(R.dimen.boormark_management_button_xpadding);
        this.mDeleteString.setPadding(dimension, 0, dimension, 0);
        this.mDeleteInt.setPadding(dimension, 0, dimension, 0);
        this.mExport.setPadding(dimension, 0, dimension, 0);
        this.textv.setPadding(dimension, 0, dimension, 0);
    }

    /**
     * Events are ignored.
     */
    @Override
    public final void notify(NotifyEvent notifyEvent) {
    }
}
