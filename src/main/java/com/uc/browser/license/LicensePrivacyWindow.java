/*
 * Full-screen window that shows the license pages and the agree controls. The constructor inflates
 * the layout, places a LicenseView in it and registers this window as the view's listener. Link
 * clicks and return-button clicks therefore come back through onUrlClicked and onReturnClicked,
 * which switch pages with showPage. The agree button is wired to AgreeClickListener together with
 * the checkbox, which starts checked. Title and tool bars are hidden, and touches that no child
 * consumes stop at this window.
 */
package com.uc.browser.license;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.WindowView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.CheckBox;

/**
 * 用户协议以及隐私声明的显示界面。 同意用户协议和声明之前，不可进入其他界面。
 */
public final class LicensePrivacyWindow extends WindowView implements LicenseViewListener {
    /**
     * 所属的窗口
     */
    LicenseWindow        owner;
    /**
     * 是否第一次绘制
     */
    private boolean      firstDraw = true;

    /**
     * 显示声明的视图
     */
    private LicenseView  licenseView;

    /**
     * 主显示界面
     */
    private RelativeLayout licenseContainer;

    /**
     * 是否点击同意
     */
    boolean              agreed;

    /**
     * 新建用户协议以及隐私声明的显示界面
     * 
     * @param context 工作的context
     * @param listener 引用的窗口
     */
    public LicensePrivacyWindow(Context context, LicenseWindow listener) {
        super(context, listener);
        // The same object is also passed to the superclass as its listener.
        owner = listener;

        // init/show 第一页的内容
        ViewGroup contentView = this.contentView;
        if (licenseContainer == null) {
            licenseContainer = (RelativeLayout) ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.user_privacy, null);

            LinearLayout container = (LinearLayout) licenseContainer
                    .findViewById(R.id.licenseview_container);
            licenseView = new LicenseView(mContext);
            licenseView.listener = this;
            // The first page is shown before the view is attached; unlike the other three pages it
            // hides the return buttons.
            showPage("ext:lp:lp_hello");
            container.addView(licenseView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            CheckBox checkBox = (CheckBox) licenseContainer.findViewById(R.id.uCCheckBox1);
            ThemeManager.getInstance().getTheme();
            checkBox.setText(ThemeResources.getString(867));
            // Starting checked means agreeing without touching the box records true.
            checkBox.setChecked(true);
            checkBox.updateTheme();

            Button button = (Button) licenseContainer.findViewById(R.id.uCButton1);
            ThemeManager.getInstance().getTheme();
            button.setText(ThemeResources.getString(1092));
            button.setOnClickListener(new AgreeClickListener(this, checkBox));
        }
        contentView.addView(licenseContainer, getContentLayoutParams());

        setTitleBarVisible(false);
        setToolBarVisible(false);
    }

    /**
     * 显示 url 指向的页面内容
     * 
     * @param url 当前需要显示的页面的url
     */
    private void showPage(String url) {
        // Each known key loads a themed string as HTML; an unrecognised url leaves the current
        // page unchanged.
        if ("ext:lp:lp_hello".equals(url)) {
            ThemeManager.getInstance().getTheme();
            licenseView.setHtmlContent(ThemeResources.getString(1753));
            licenseView.setButtonsVisibility(View.GONE);
        } else if ("ext:lp:lp_agreement".equals(url)) {
            ThemeManager.getInstance().getTheme();
            licenseView.setHtmlContent(ThemeResources.getString(1754));
            licenseView.setButtonsVisibility(View.VISIBLE);
        } else if ("ext:lp:lp_private".equals(url)) {
            ThemeManager.getInstance().getTheme();
            licenseView.setHtmlContent(ThemeResources.getString(1755));
            licenseView.setButtonsVisibility(View.VISIBLE);
        } else if ("ext:lp:lp_plan".equals(url)) {
            ThemeManager.getInstance().getTheme();
            licenseView.setHtmlContent(ThemeResources.getString(1756));
            licenseView.setButtonsVisibility(View.VISIBLE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onUrlClicked(String url) {
        showPage(url);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onReturnClicked() {
        showPage("ext:lp:lp_hello");
    }

    /**
     * 第一次绘制时重置首次绘制标记
     */
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        if (firstDraw) {
            firstDraw = false;
        }

        super.dispatchDraw(canvas);
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        
        // Always reporting the touch as handled keeps touches that no child consumes from going
        // further.
        return true;
    }
    
    /**
     * 标记缓存失效
     */
    @Override
    public final void draw(Canvas canvas) {
        interactionState = 1;
        super.draw(canvas);
    }

    /**
     * 标记缓存失效
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        interactionState = 1;
        return super.dispatchKeyEvent(event);
    }

    /**
     * 标记缓存失效
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 标记缓存失效
     */
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        interactionState = 1;
        super.onLayout(changed, left, top, right, bottom);
    }
}
