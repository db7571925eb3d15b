/*
 * Shows a cloud sync guide panel inflated from a layout resource: a picture, tip text and a
 * clickable help line. guideMode 0 picks one tip string and image, and any other value picks
 * another. The constructor splits the tip into firstLine, secondLine and a joined fullText, which
 * updateLayout later chooses between; updateLayout also reapplies the image, margins and colors,
 * and runs again on every layout-changed notification. Clicking the help line calls
 * clickHandler.onDone when a handler is set.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.customview.BaseView;
import com.uc.customview.ClickListener;
import com.uc.customview.adapter.AdapterViewContainer;
import com.uc.customview.adapter.TextViewAdapter;
import com.uc.customview.fill.EllipsisTextView;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

public final class CloudSyncGuideView extends AdapterViewContainer implements ClickListener, NotifyListener {
   private EllipsisTextView picView;
   private EllipsisTextView textView;
   private EllipsisTextView textView2;
   private EllipsisTextView helpView;
   
   private int guideMode = 0;
   private ViewGroup container = null;
   private String titleText = null;
   private String firstLine = null;
   private String secondLine = null;
   private String fullText = null;
   private String imageName = null;
   private ThemeResources strings = null;
   /**
    * Set by other code; onClick does nothing while it is null.
    */
   BookmarkDoneListener clickHandler = null;

   public CloudSyncGuideView(Context context, int guideMode)
   {
       this.guideMode = guideMode;
       NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_LAYOUT_CHANGED);
       strings = ThemeManager.getInstance().getTheme();
       container = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.bookmark_cloudsync_guide, null);
       setAdapter(new TextViewAdapter(container));
       fullText = "";
       firstLine = "";
       secondLine = "";
       // Both switch branches replace this empty array before it is read.
       String text[] = {};
       switch (guideMode)
       {
       case 0: // '\0'
           // The theme returned here is discarded; the string itself comes from the static
           // ThemeResources.getString.
           ThemeManager.getInstance().getTheme();
           fullText = ThemeResources.getString(1404);
           text = fullText.split("\n");
           imageName = "cloud_sync_pc_guide.png"; 
           break;
       default:
           ThemeManager.getInstance().getTheme();
           fullText = ThemeResources.getString(1405);
           text = fullText.split("\n");
           imageName = "cloud_sync_pad_guide.png";
           break;
       }
       // The first two lines are shown separately; the joined text is used in landscape
       fullText = "";
       // For "A\nB\nC" this gives firstLine "A", secondLine "B" and fullText "ABC": lines are
       // joined with no separator, and lines after the second appear only in fullText. A tip with
       // no newline leaves secondLine empty.
       for (int i = 0; i < text.length; i++)
       {
           if (i == 0)
               firstLine = text[i];
           else
           if (i == 1)
           {
               secondLine = text[i];
           }
           fullText = (new StringBuilder(String.valueOf(fullText))).append(text[i]).toString();
       }

       ThemeManager.getInstance().getTheme();
       titleText = ThemeResources.getString(1403);
       picView = (EllipsisTextView)findViewById(R.id.bookmarkcloud_sync_guide_pic);
       textView = (EllipsisTextView)findViewById(R.id.bookmarkcloud_sync_guide_text);
       textView.singleLine = false;
       textView2 = (EllipsisTextView)findViewById(R.id.bookmarkcloud_sync_guide_text2);
       helpView = (EllipsisTextView)findViewById(R.id.bookmarkcloud_sync_guide_help);
       textView2.singleLine = false;
       textView.setText(firstLine);
       textView2.setText(secondLine);
       helpView.setText(titleText);
       helpView.singleLine = false;
       // helpView is the only view given this listener here, so onClick comes from it.
       helpView.setClickListener(this);
       // updateLayout must come last because it reads the views, container and imageName set
       // above.
       updateLayout();
       return;
   }

   public final void updateLayout()
   {
       Drawable drawable;
       Drawable drawables[];

       ThemeManager.getInstance().getTheme();
       drawable = ThemeResources.getDrawable(imageName);
       // The same drawable fills the first two slots of the array and the third is left null.
       drawables = (new Drawable[] {
           drawable, drawable, null
       });
       picView.setBackgroundDrawable(drawables);
       helpView.normalColor = ThemeResources.getColor("bookmark_cloudsync_helpLink");
       int guidePicMarginTop = (int)ThemeResources.getDimension(R.dimen.cloudsync_bookmark_helppic_margintop);
       int guideTextMarginTop = (int)ThemeResources.getDimension(R.dimen.cloudsync_bookmark_guide_text_margintop);
       int guideHelpMarginBottom = (int)ThemeResources.getDimension(R.dimen.cloudsync_bookmark_help_text_marginbottom);
       // Orientation 2 swaps in the _land dimension values for all three margins; any other
       // orientation keeps the defaults read just above.
       if (ViewHelper2.getOrientation() == 2)
       {
           guidePicMarginTop = (int)ThemeResources.getDimension(R.dimen.cloudsync_bookmark_helppic_margintop_land);
           guideTextMarginTop = (int)ThemeResources.getDimension(R.dimen.cloudsync_bookmark_guide_text_margintop_land);
           guideHelpMarginBottom = (int)ThemeResources.getDimension(R.dimen.cloudsync_bookmark_help_text_marginbottom_land);
       }
       ((android.widget.RelativeLayout.LayoutParams)((TextView)container.findViewById(R.id.bookmarkcloud_sync_guide_pic)).getLayoutParams()).topMargin = guidePicMarginTop;
       ((android.widget.RelativeLayout.LayoutParams)((TextView)container.findViewById(R.id.bookmarkcloud_sync_guide_text)).getLayoutParams()).topMargin = guideTextMarginTop;
       ((android.widget.RelativeLayout.LayoutParams)((TextView)container.findViewById(R.id.bookmarkcloud_sync_guide_help)).getLayoutParams()).bottomMargin = guideHelpMarginBottom;
       // Text is rewritten on every call, so a switch out of orientation 2 restores the two
       // separate lines and makes textView2 visible again.
       if (ViewHelper2.getOrientation() == 2)
       {
           textView2.setVisibility((byte) 8);
           textView.setText(fullText);
       } else
       {
           textView2.setVisibility((byte) 0);
           textView.setText(firstLine);
           textView2.setText(secondLine);
       }
       // Tip colors are looked up again on every call, not cached.
       textView.normalColor = ThemeResources.getColor("bookmark_cloudsync_guide_tip");
       textView2.normalColor = ThemeResources.getColor("bookmark_cloudsync_guide_tip");
       return;
   }

   @Override
   public final void onClick(BaseView view)
   {
       if (clickHandler != null)
           clickHandler.onDone();
       return;
   }

   @Override
   public final void notify(NotifyEvent notifyevent)
   {
       // Other event types are ignored.
       if (notifyevent.type == NotificationCenter.NOTIFY_LAYOUT_CHANGED)
           updateLayout();
       return;
   }
}
