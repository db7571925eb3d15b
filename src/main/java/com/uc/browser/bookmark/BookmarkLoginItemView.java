/*
 * Login prompt row for the bookmark list. It inflates a layout, wraps it in a text-view adapter,
 * and finds a button and a tip text, filling both with theme strings and turning off their
 * singleLine flag. A click on the button goes to listener.onLoginClick. applyTheme sets the
 * button's normal and pressed backgrounds, its text colours and the tip colour from the current
 * theme, and can be called again to restyle the row. Any exception during construction is reported
 * and not rethrown, leaving only the parts set up before it.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.MelvaLor.internet.org.R;
import com.uc.customview.BaseView;
import com.uc.customview.ClickListener;
import com.uc.customview.adapter.TextViewAdapter;
import com.uc.customview.fill.EllipsisTextView;
import com.uc.customview.fill.IndexedView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;

public final class BookmarkLoginItemView extends IndexedView
    implements ClickListener
{
    private EllipsisTextView loginButton;
    private EllipsisTextView loginTip;
    BookmarkLoginListener listener;
    
    public BookmarkLoginItemView(Context context)
    {
        ViewGroup shell;
        try
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent view group.
            shell = (ViewGroup)inflater.inflate(R.layout.bookmark_login_item, null);
            TextViewAdapter adapter = new TextViewAdapter(shell);
            setAdapter(adapter);
            loginButton = (EllipsisTextView)findViewById(R.id.login_button);
            
            // A view that is not found is skipped here, and applyTheme checks for it again.
            if (loginButton != null)
            {
                ThemeManager.getInstance().getThemeResources();
                loginButton.setText(ThemeResources.getString(1401));
                loginButton.singleLine = false;
                loginButton.setClickListener(this);
            }
            loginTip = (EllipsisTextView)findViewById(R.id.login_tip);
            if (loginTip != null)
            {
                ThemeManager.getInstance().getThemeResources();
                loginTip.setText(ThemeResources.getString(1402));
                loginTip.singleLine = false;
            }
            applyTheme();
        }
        catch (Exception e)
        {
            // The exception is not rethrown, so construction still completes.
            ErrorReporter.report();
        }
        
    }
    
    public final void applyTheme()
    {
        ThemeManager.getInstance().getThemeResources();
        
        if (loginButton != null)
        {
            Drawable graphic = ThemeResources.getDrawable("return_item_right_btn.9.png");
            Drawable pressedGraphic = ThemeResources.getDrawable("return_item_right_btn_pressed.9.png");
            // The first entry is the normal background, the second the pressed one, and the third
            // is left null.
            Drawable[] ds = { graphic, pressedGraphic, null };
            loginButton.setBackgroundDrawable(ds);
            int textColor = ThemeResources.getColor("return_item_btn_text_color");
            loginButton.normalColor = textColor;
            int pressColor = ThemeResources.getColor("return_item_btn_text_pressed_color");
            loginButton.pressedColor = pressColor;
        }
        if (loginTip != null)
        {
            int tipColor = ThemeResources.getColor("bookmark_cloudsync_refresh_tip_color");
            loginTip.normalColor = tipColor;
        }
    }
    
    @Override
    public final int getPosition2()
    {
        // Always 2 for this row.
        return 2;
    }
    
    @Override
    public final void onClick(BaseView param)
    {
        // With no listener set, the click is ignored.
        if (listener != null)
            listener.onLoginClick();
    }
}
