/*
 * Builds one cell of the image-folder grid: the base item view plus a bottom bar holding a folder
 * icon, a single-line title and a count label, all styled from the current theme. The three child
 * views are created lazily by their getters with ids 1, 2 and 3. As a result, initView and
 * getBottomBar can run in either order and always share the same instances. getBottomBar assembles
 * them once into a RelativeLayout whose rules refer to those ids.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;

public final class ImageFolderItemView extends ImageItemView
{
    /**
     * Created on first access through getSelectedIcon, getOverlayButton and getSelectedDrawable
     * respectively; container holds all three.
     */
    private ImageView icon;
    private TextView title;
    private TextView count;
    private RelativeLayout container;

    @Override
    protected final ViewGroup getBottomBar()
    {
        RelativeLayout relativelayout;
        ImageView iconView;
        // Built only on the first call; later calls return the same container, so the children are
        // never added twice.
        if (container == null)
        {
            container = new RelativeLayout(getContext());
            relativelayout = container;
            iconView = getSelectedIcon();
            ThemeManager.getInstance().getThemeResources();
            // Icon size comes from theme dimensions, truncated to whole pixels.
            int k = (int)ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_icon_width);
            int l = (int)ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_icon_height);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(k, l);
            layoutParams.leftMargin = (int)ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_icon_left_margin);
            layoutParams.rightMargin = (int)ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_icon_right_margin);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            relativelayout.addView(iconView, layoutParams);
            RelativeLayout titleContainer = container;
            TextView titleView = getOverlayButton();
            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The title fills the space between the icon (id 1) and the count (id 3). It can name
            // id 3 before the count is added because RelativeLayout resolves sibling ids at layout
            // time.
            titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, 1);
            titleLayoutParams.addRule(RelativeLayout.LEFT_OF, 3);
            titleContainer.addView(titleView, titleLayoutParams);

            RelativeLayout countContainer = container;
            TextView countView = getSelectedDrawable();
            RelativeLayout.LayoutParams countLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The count is pinned to the right edge and sized to its text, reusing the icon's side
            // margins.
            countLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ThemeManager.getInstance().getThemeResources();
            countLayoutParams.leftMargin = (int)ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_icon_left_margin);
            countLayoutParams.rightMargin = (int)ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_icon_right_margin);
            countContainer.addView(countView, countLayoutParams);
        }
        return container;
    }

    public ImageFolderItemView(Context context1, FileItem file, ItemActionListener listener, boolean selectionEnabled)
    {
        super(context1, file, listener, selectionEnabled);
        // Runs after the base constructor, so the lazily created children exist and are themed by
        // the time construction ends.
        initView();
    }

    private ImageView getSelectedIcon()
    {
        if (icon == null)
        {
            icon = new ImageView(getContext());
            // Id 1 is the anchor that the title's RIGHT_OF rule refers to.
            icon.setId(1);
        }
        return icon;
    }

    public final TextView getOverlayButton()
    {
        if (title == null)
        {
            title = new TextView(getContext());
            title.setId(2);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setSingleLine();
            // Long names are cut to one line with a trailing ellipsis.
            title.setEllipsize(android.text.TextUtils.TruncateAt.END);
        }
        return title;
    }

    public final TextView getSelectedDrawable()
    {
        if (count == null)
        {
            count = new TextView(getContext());
            // Id 3 is the anchor that the title's LEFT_OF rule refers to.
            count.setId(3);
            count.setGravity(Gravity.CENTER_VERTICAL);
        }
        return count;
    }

    @Override
    public final void initView()
    {
        // Base setup runs first, then this class themes its own children.
        super.initView();
        ThemeManager.getInstance().getThemeResources();
        Drawable drawable = ThemeResources.getDrawable("image_folder_grid_item_view_icon.png");
        // The folder icon asset must exist in the theme; the assertion checks it before it is set.
        UCAssert.mustOk(drawable != null);
        getSelectedIcon().setImageDrawable(drawable);
        getOverlayButton().setTextColor(ThemeResources.getColor("filemanager_folder_grid_view_item_view_title_text_color"));
        getOverlayButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_title_text_size));
        getSelectedDrawable().setTextColor(ThemeResources.getColor("filemanager_folder_grid_view_item_view_file_count_text_color"));
        // The count reuses the title's text size dimension, in raw pixels.
        getSelectedDrawable().setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_title_text_size));
    }


}
