/*
 * Builds one clickable category tile: an icon, a single-line title taken from the item's kind, and
 * a detail line built from the item's rank and size. The constructor first lays the three views
 * out in a vertical column. It then binds the FileItem, attaches a ClassificationClickListener
 * that reports itemInfo to the callback, applies theme colors and registers for NOTIFY_ID_3
 * events, each of which repeats applyTheme. Later binds refresh only the detail text and the icon
 * margin; the title is set once, and the icon follows itemInfo.kind at the next applyTheme. Sizes
 * and margins come from theme dimensions, and a separate set is used when
 * ViewHelper2.getOrientation() is not 1.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.filecache.FileTypeNames;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ViewHelper2;

import java.util.HashMap;
import java.util.Map;

public final class ClassificationItemView extends FrameLayout implements NotifyListener {
	@IField("mIconView")
	private ImageView iconView;
	@IField("mTitleView")
	private TextView titleView;
	@IField("mDetailView")
	private TextView detailView;
  /**
   * The item shown. ClassificationClickListener reads it at click time and applyTheme uses it to
   * pick the icon; bind replaces it.
   */
  FileItem itemInfo;
  ClassificationItemListener clickListener;
  private View contentView;

  /**
   * Maps a kind value to the file name of its icon drawable. The keys are boxed Byte objects, so
   * only a lookup that also boxes to Byte finds them; an Integer with the same value does not
   * match.
   */
  private static Map iconNames;
  
  static {
    if (iconNames == null) {
      iconNames = new HashMap();
      
      iconNames.put((byte) 1, "filemanager_classification_apk_icon.png");
      iconNames.put((byte) 2, "filemanager_classification_video_icon.png");
      iconNames.put((byte) 3, "filemanager_classification_music_icon.png");
      iconNames.put((byte) 4, "filemanager_classification_picture_icon.png");
      iconNames.put((byte) 5, "filemanager_classification_document_icon.png");
      iconNames.put((byte) 7, "filemanager_classification_compressed_package.png");
      iconNames.put((byte) 8, "filemanager_classification_other_icon.png");
      iconNames.put((byte) 9, "filemanager_classification_disk_icon.png");
    }
  }
  
  /**
   * Both arguments are asserted non-null before use. The order matters: the views must exist
   * before bind writes the detail text, and the click listener, theme and notification
   * registration come last.
   */
  public ClassificationItemView(Context context, FileItem data, ClassificationItemListener callback) {
    super(context);

    UCAssert.mustOk(data != null);
	  itemInfo = data;
	  
	  UCAssert.mustOk(callback != null);
    clickListener = callback;
    
	  if (contentView == null) {
	    ThemeManager instance = ThemeManager.getInstance();
	    instance.ensureInitialized();
	    LinearLayout.LayoutParams params;
	    
	    FrameLayout root = new FrameLayout(context);
	    
	    LinearLayout column = new LinearLayout(context);
	    column.setGravity(Gravity.CENTER_HORIZONTAL);
	    column.setOrientation(LinearLayout.VERTICAL);
	    
	    iconView = new ImageView(context);
	    iconView.setId(0x01);
	    instance.ensureInitialized();
	    int iconSize = (int) ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_icon_width);
	    params = new LinearLayout.LayoutParams(iconSize, iconSize);
	    // This is the same margin that bind reapplies, so the icon spacing follows the orientation
	    // in force at each bind.
	    params.bottomMargin = ClassificationItemView.getIconMargin();
	    column.addView(iconView, params);
      
	    titleView = new TextView(context);
	    titleView.setId(0x02);
	    titleView.setSingleLine();
	    titleView.setText(FileTypeNames.nameOf(itemInfo.kind));
	    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_title_text_size));
	    titleView.setPadding(0, 0, 0, 0);
	    
      params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Orientation value 1 takes the plain title margin; any other value takes the dimension
      // named for landscape.
      if (1 == ViewHelper2.getOrientation()) {
        instance.ensureInitialized();
        params.bottomMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_title_view_bottom_margin);
      } else {
        instance.ensureInitialized();
        params.bottomMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_title_view_bottom_margin_landscape);
      }
	    column.addView(titleView, params);
	    
	    detailView = new TextView(context);
	    detailView.setId(0x03);
	    detailView.setGravity(Gravity.CENTER);
	    detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_detail_view_text_size));
	    detailView.setPadding(0, 0, 0, 0);
	    
	    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    column.addView(detailView, params);
	    
	    root.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	    contentView = root;
	  }
    View view = contentView;
    // The inner frame wraps its content and is centered, so a larger tile leaves the column at its
    // natural size in the middle.
    LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER;
    addView(view, layoutParams);
    
    // For an item whose typeCode is not 11, bind does nothing and the detail view stays empty.
    bind(data);
    
    setOnClickListener(new ClassificationClickListener(this));
    applyTheme();
    
    /* Notify Theme */
    NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_3);
  }

  /**
   * Only a non-null item with typeCode 11 is accepted; anything else leaves itemInfo and the text
   * unchanged. The detail text comes from a theme string template. Its placeholders receive the
   * rank padded with spaces and the formatted size, so rank 3 fills the first placeholder with " 3
   * ". The template and the icon margin both depend on the orientation, so binding again after an
   * orientation change refreshes both.
   */
  public final void bind(FileItem data) {
    if (data != null && data.typeCode == 11) {
      itemInfo = data;

      int rank = data.rank;
      long size = data.size;
      String text;
      if (1 == ViewHelper2.getOrientation()) {
        ThemeManager.getInstance().ensureInitialized();
        text = StringUtils2.replaceStrPlaceholders(ThemeResources.getString(593), new String[] { " " + rank + " ", FileUtils.formatFileSize(size) });
      } else {
        ThemeManager.getInstance().ensureInitialized();
        text = StringUtils2.replaceStrPlaceholders(ThemeResources.getString(594), new String[] { " " + rank + " ", FileUtils.formatFileSize(size) });
      }
      detailView.setText(text);

      // This edits the bottom margin on the params object the icon was added with in the
      // constructor; the null checks skip this when that object is missing.
      if (iconView != null) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        if (params != null) {
          params.bottomMargin = ClassificationItemView.getIconMargin();
        }
      }
    }

  }
  
  /**
   * Returns the icon's bottom margin in pixels, with the theme dimension truncated to int.
   * Orientation 1 selects the plain value and any other value the landscape one.
   */
  private static int getIconMargin() {
    int bottomMargin;
    if (1 == ViewHelper2.getOrientation()) {
      ThemeManager.getInstance().ensureInitialized();
      bottomMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_icon_bottom_margin);
    } else {
      ThemeManager.getInstance().ensureInitialized();
      bottomMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_classification_item_view_icon_bottom_margin_on_screen_landscape);
    }
    return bottomMargin;
  }
  
  /**
   * Re-reads every themed value: the icon for itemInfo.kind, both text colors, and the background.
   * The background StateListDrawable has only a pressed state, so the click color shows while the
   * tile is pressed and nothing is drawn otherwise. This runs from the constructor and on each
   * NOTIFY_ID_3 event, so a new theme replaces all of these values.
   */
  private void applyTheme() {
    ThemeManager instance = ThemeManager.getInstance();
    instance.ensureInitialized();
    iconView.setImageDrawable(ThemeResources.getDrawable((String) iconNames.get(itemInfo.kind)));
    titleView.setTextColor(ThemeResources.getColor("filemanager_classification_item_view_title_text_color"));
    detailView.setTextColor(ThemeResources.getColor("filemanager_classification_item_view_detail_text_color"));
 
    ThemeManager.getInstance().ensureInitialized();
    int backgro = ThemeResources.getColor("filemanager_classification_item_view_click_background_color");
    ColorDrawable clickBackground = new ColorDrawable(backgro);
    
    int[] PRESSED = new int[] { android.R.attr.state_pressed };
    StateListDrawable background = new StateListDrawable();
    background.addState(PRESSED, clickBackground);
    this.setBackgroundDrawable(background);
  }

  @Override
  public final void notify(NotifyEvent event) {
    // Only the event type registered in the constructor re-applies the theme; all other events are
    // ignored.
    if (NotificationCenter.NOTIFY_ID_3 == event.type) {
      applyTheme();
    }
  }
}
