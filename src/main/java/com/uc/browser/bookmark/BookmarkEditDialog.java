/*
 * Dialog body for editing a bookmark's title, URL and folder, with its behaviour chosen by the
 * integer mode. onClose applies the current theme's drawables, colours and paddings to every view;
 * in mode 11 the folder row can be pressed, and in other modes it is plain. When the confirm
 * button is pressed, onButtonCheck packs the typed title and URL into a Bundle, adding the folder
 * id and path in the default mode, and passes it to a different callback method for each mode. In
 * mode 11 a click on the folder row sends the same fields through onShowDialog.
 */
package com.uc.browser.bookmark;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;

@Deprecated
public final class BookmarkEditDialog implements View.OnClickListener, com.uc.widget.dialog.DialogViewItem, com.uc.widget.dialog.OnDialogKeyCodeFilter {
  private TextView labelOne;
  private TextView labelTwo;
  private TextView labelThree;
  private EditText titleInput;
  private EditText urlInput;
  private TextView titleHint;
  private TextView urlHint;
  private TextView detailTitle;
  private TextView dirPathHint;
  /**
   * Package-visible, unlike the other views; its text is read back as the dirPath value in the
   * default and mode-11 bundles.
   */
  TextView folderPath;
  private ScrollView scrollView;
  private LinearLayout contentLayout;

  /**
   * Theme colour keys resolved in onClose: hintColorKey colours dirPathHint and folderColorKey
   * colours folderPath.
   */
  private String hintColorKey;
  private String folderColorKey;
  private String labelOneColorKey;
  private String labelTwoColorKey;
  private String labelThreeColorKey;

  /**
   * Id of the chosen folder, sent as dirId together with folderPath's text.
   */
  long dirId;
  /**
   * 11 makes the folder row clickable, and 12 and 13 select the save and add-bundle paths in
   * onButtonCheck; any other value, 11 included, takes the default restore path there.
   */
  private int mode;
  private ImageView leftBg;
  private ImageView middleBg;
  private ImageView rightBg;
  /**
   * Theme drawable names for leftBg, middleBg and rightBg, looked up again on every onClose call.
   */
  private String leftBgName;
  private String middleBgName;
  private String rightBgName;

  private BookmarkActionListener callback;

  @Override
  public final View getView() {
    return scrollView;
  }

  /**
   * Reads every theme resource again on each call, so calling it after a theme change repaints the
   * whole dialog; all views and key fields must be non-null beforehand.
   */
  @Override
  public final void onClose() {
    com.uc.framework.theme.ThemeManager.getInstance().getResources();
    com.uc.util.hosts.ThemeResources res = com.uc.framework.theme.ThemeManager.getInstance().getResources();
    leftBg.setBackgroundDrawable(res.getDrawable(leftBgName));
    middleBg.setBackgroundDrawable(res.getDrawable(middleBgName));
    rightBg.setBackgroundDrawable(res.getDrawable(rightBgName));
    labelOne.setTextColor(res.getColor(labelOneColorKey));
    labelTwo.setTextColor(res.getColor(labelTwoColorKey));
    labelThree.setTextColor(res.getColor(labelThreeColorKey));
    dirPathHint.setTextColor(res.getColor(hintColorKey));
    folderPath.setTextColor(res.getColor(folderColorKey));

    res = com.uc.framework.theme.ThemeManager.getInstance().getResources();
    com.uc.widget.ThreePieceDrawable folderPathBg;
    // Mode 11 uses the active folder background and gives folderPath a state list that shows the
    // pressed colour while touched and the normal colour otherwise. The empty state array matches
    // every state, so it must be added after the pressed entry.
    if (mode == 11) {
      folderPathBg = new com.uc.widget.ThreePieceDrawable(new Drawable[] {
          res.getDrawable("bookmark_adddlg_folder_active_bg_left.9.png"),
          res.getDrawable("bookmark_adddlg_folder_active_bg_middle.9.png"),
          res.getDrawable("bookmark_adddlg_folder_active_bg_right.9.png")});
      android.graphics.drawable.StateListDrawable statelist = new android.graphics.drawable.StateListDrawable();
      Drawable colordrawable = new ColorDrawable(res.getColor("bookmark_newdlg_folderregion_detail_pressed_color"));
      statelist.addState(new int[] { android.R.attr.state_pressed }, colordrawable);
      colordrawable = new ColorDrawable(res.getColor("bookmark_newdlg_folderregion_detail_normal_color"));
      statelist.addState(new int[0], colordrawable);
      this.folderPath.setBackgroundDrawable(statelist);
    } else {
      folderPathBg = new com.uc.widget.ThreePieceDrawable(new Drawable[] {
          res.getDrawable("bookmark_adddlg_folder_bg_left.9.png"),
          res.getDrawable("bookmark_adddlg_folder_bg_middle.9.png"),
          res.getDrawable("bookmark_adddlg_folder_bg_right.9.png")});
      // Removes any state list set on an earlier call made in mode 11.
      folderPath.setBackgroundDrawable(null);
    }
    folderPathBg.setRatio(0.14F);
    contentLayout.setBackgroundDrawable(folderPathBg);

    int padding = (int)res.getDimension(R.dimen.dialog_edittext_xpadding );
    folderPath.setPadding(padding, 0, padding, 0);

    titleHint.setTextColor(res.getColor("dialog_input_text_text_color"));
    titleHint.setBackgroundDrawable(res.getDrawable("dialog_input_text_normal.9.png"));

    urlHint.setTextColor(res.getColor("dialog_input_text_text_color"));
    urlHint.setBackgroundDrawable(res.getDrawable("dialog_input_text_normal.9.png"));

    titleInput.setTextColor(res.getColorStateList("editview_text_color_selector.xml"));
    titleInput.setBackgroundDrawable(res.getDrawable("dialog_input_edit_selector.xml"));

    urlInput.setTextColor(res.getColorStateList("editview_text_color_selector.xml"));
    urlInput.setBackgroundDrawable(res.getDrawable("dialog_input_edit_selector.xml"));

    detailTitle.setTextColor(res.getColor("bookmark_newdlg_detail_title_text_color"));

    int leftPadding = (int)com.uc.util.hosts.ThemeResources.getDimension(R.dimen.dialog_edittext_xpadding);
    int rightPadding = (int)com.uc.util.hosts.ThemeResources.getDimension(R.dimen.dialog_edittext_xpadding_right);

    // Hint labels get the right-specific padding on their right edge, while the edit boxes use the
    // left padding on both sides.
    titleHint.setPadding(leftPadding, 0, rightPadding, 0);
    urlHint.setPadding(leftPadding, 0, rightPadding, 0);
    dirPathHint.setPadding(leftPadding, 0, rightPadding, 0);
    titleInput.setPadding(leftPadding, 0, leftPadding, 0);
    urlInput.setPadding(leftPadding, 0, leftPadding, 0);
  }

  /**
   * Only the confirm button triggers work, and the result is false in every case because isProcess
   * is never changed. Example: mode 13 with title "A" and url "u" sends {title=A, url=u,
   * disableConfirmDialog=true} to onAddBundle.
   */
  @Override
  public final boolean onButtonCheck(com.uc.widget.dialog.AbstractDialog dialog, int which) {
    boolean isProcess = false;
    String title = this.titleInput.getText().toString();
    String url = this.urlInput.getText().toString();
    String path = this.folderPath.getText().toString();
    Bundle data = new Bundle();
    if (com.uc.widget.dialog.DialogLayoutBuilder.confirmButtonId == which) {
      switch (mode) {
      case 12:
        data.putString("title", title);
        data.putString("url", url);
        if (callback != null) {
          callback.onSaveState(data);
        }
        break;
      case 13:
        data.putString("title", title);
        data.putString("url", url);
        data.putBoolean("disableConfirmDialog", true);
        if (callback != null) {
          callback.onAddBundle(data);
        }
        break;
      default:
        // The default path, also taken in mode 11, checks the callback before it fills the bundle,
        // and adds the folder id and path to the title and URL.
        if (callback != null) {
          data.putString("title", title);
          data.putString("url", url);
          data.putLong("dirId", dirId);
          data.putString("dirPath", path);
          callback.onRestoreState(data);
        }
        break;
      }
    }
    return isProcess;
  }

  @Override
  public final void onClick(View v) {
    // Only mode 11 reacts to clicks; the bundle carries the current, unconfirmed input along with
    // the folder id and path.
    if (this.mode == 11) {
      if (callback != null) {
        String title = this.titleInput.getText().toString();
        String url = this.urlInput.getText().toString();
        String path = this.folderPath.getText().toString();
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("url", url);
        data.putString("dirPath", path);
        data.putLong("dirId", dirId);
        callback.onShowDialog(data);
      }
    }
  }

}
