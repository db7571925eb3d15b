/*
 * Builds one row of the address input suggestion list. It inflates or reuses a row layout and
 * shows an icon, a title line and a URL line for a SmartURLListInfo, and it attaches click and
 * long-click listeners. Both constructors run the same steps: set the context, the item and the
 * cleaned input text; call bindView to find the child views; call updateView to theme and fill
 * them; and call reset to attach listeners. updateView and reset need the views that bindView
 * looks up.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class SmartUrlItemView extends AddressItemBase {
   private LinearLayout rootView = null;
   private LinearLayout leftSide = null;
   private ImageView leftIcon = null;
   private ImageView rightIcon = null;
   private TextView topText = null;
   private TextView bottomText = null;

   /**
    * Stays null until bindView has run.
    */
   @Override
   public final View getContentView() {
      return this.rootView;
   }

   /**
    * Binds a freshly inflated layout first if rootView is still null.
    */
   @Override
   protected final void updateView() {
      ThemeManager.getInstance().getThemeResources();
      if (this.rootView == null) {
         this.bindView((View)null);
      }

      Drawable icon = ThemeResources.getDrawable("url_item_website.png");
      this.leftIcon.setImageDrawable(icon);
      icon = ThemeResources.getDrawable("url_list_arrows_fillin.png");
      this.rightIcon.setImageDrawable(icon);
      // The right icon, the left area and the whole row each get their own StateDrawable instance,
      // built from the same default and pressed color names.
      this.rightIcon.setBackgroundDrawable(
          createStateDrawable("address_input_view_listitem_default",
         "address_input_view_listitem_pressed"));
      
      this.leftSide.setBackgroundDrawable(
          createStateDrawable("address_input_view_listitem_default",
         "address_input_view_listitem_pressed"));
      this.setBackground(
          createStateDrawable("address_input_view_listitem_default",
         "address_input_view_listitem_pressed"));
      // The texts are filled only when itemInfo is set; with null info the row keeps whatever text
      // the layout already has.
      if (this.itemInfo != null) {
         this.topText.setTextColor(createColorStateList(
            "address_input_view_bottom_text_default",
            "address_input_view_bottom_text_pressed"));
         this.bottomText.setTextColor(createColorStateList(
            "address_input_view_title_default",
            "address_input_view_title_pressed"));
         String title;
         // The top line uses mTitle, or mShowContent when the title is null or empty. In that case
         // both lines show the content, and only the bottom one is passed through cleanRepeatDot.
         if (!TextUtils.isEmpty(this.itemInfo.mTitle)) {
            title = this.itemInfo.mTitle;
         } else {
            title = this.itemInfo.mShowContent;
         }

         // Each line passes the cleaned input text and the special text color to highlightMatch.
         this.topText.setText(this.highlightMatch(title, this.text,
            ThemeResources.getColor("address_input_view_url_special_text")));
         this.bottomText.setText(this.highlightMatch(URLUtil.cleanRepeatDot(this.itemInfo.mShowContent), this.text,
            ThemeResources.getColor("address_input_view_url_special_text")));
      }

   }

   /**
    * A null view inflates a new row. A given view is reused unless it contains a right_btn_text
    * child.
    */
   @Override
   public final void bindView(View view) {
      if (view == null) {
         this.rootView = (LinearLayout)this.inflater.inflate(R.layout.address_input_listview_item, null);
      } else {
         this.rootView = (LinearLayout)view;
         // a recycled row with a right button has another layout; inflate a fresh one
         if ((TextView)this.rootView.findViewById(R.id.right_btn_text) != null) {
            this.rootView = (LinearLayout)this.inflater.inflate(R.layout.address_input_listview_item, null);
         }
      }

      // These lookups expect the row layout to contain all five ids; if one is missing, its field
      // is null.
      this.leftSide = (LinearLayout)this.rootView.findViewById(R.id.left_side);
      this.leftIcon = (ImageView)this.rootView.findViewById(R.id.left_drawable);
      this.rightIcon = (ImageView)this.rootView.findViewById(R.id.right_drawable);
      this.topText = (TextView)this.rootView.findViewById(R.id.top_text_view);
      this.bottomText = (TextView)this.rootView.findViewById(R.id.bottom_text_view);
   }

   /**
    * Creates a new click listener on each call and shares it between the right icon and the left
    * area; a long press on the left area goes to a separate listener.
    */
   @Override
   protected final void reset() {
      this.clickListener = new TitleBarClickListener(this);
      this.rightIcon.setOnClickListener(this.clickListener);
      this.leftSide.setOnClickListener(this.clickListener);
      this.leftSide.setOnLongClickListener(new SmartUrlItemLongClickListener(this));
   }

   /**
    * True for a null or empty string.
    */
   static boolean isTitleEmpty(String title) {
      return android.text.TextUtils.isEmpty(title);
   }

   public SmartUrlItemView(Context context, SmartURLListInfo info, String input) {
      this.initContext(context);
      this.itemInfo = info;
      this.text = URLUtil.cleanRepeatDot(input);
      this.bindView((View)null);
      this.updateView();
      this.reset();
   }

   /**
    * Takes the context from the recycled layout, and initContext runs before bindView in case
    * bindView has to inflate a new row.
    */
   public SmartUrlItemView(LinearLayout layout, SmartURLListInfo info, String input) {
      this.itemInfo = info;
      this.text = URLUtil.cleanRepeatDot(input);
      Context context = layout.getContext();
      this.initContext(context);
      this.bindView(layout);
      this.updateView();
      this.reset();
   }
}
