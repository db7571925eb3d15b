/*
 * Shows a list of FileItem objects as FileItemView2 rows and caches each row's child views in a
 * ViewHolder stored as the view tag. Binding sets the name, the date, the size or child count, and
 * an icon chosen by the directory flag and kind. It then snaps the row's scroll so the selection
 * box shows in mode 1 and is hidden in every other mode. Icons come from the current theme when
 * the adapter is built or when loadIcons runs again.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.MelvaLor.internet.org.R;
import com.uc.browser.bitmapcache.FileUtils;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.List;

public final class FileListAdapter2 extends BaseAdapter {
    private Drawable folderIcon;
    private Drawable imageIcon;
    private Drawable documentIcon;
    private Drawable audioIcon;
    private Drawable videoIcon;
    private Drawable apkIcon;
    private Drawable compressIcon;
    private Drawable skinIcon;
    private Drawable defaultIcon;
    /**
     * Selection mode, read on each bind: 1 shows the rows' selection boxes, and any other value
     * scrolls them out of view. A change reaches a row only when that row is rebound.
     */
    public int mode = 0;
    private Context context;
    /**
     * List of FileItem; a position is an index into it and also serves as the item id.
     */
    private List items;

    public FileListAdapter2(Context context, List items, int mode) {
        this.context = context;
        this.mode = mode;
        this.items = items;
        loadIcons();
    }

    /**
     * Reloads every icon from the current theme; rows already shown keep their old drawables until
     * they are rebound.
     */
    public final void loadIcons() {
        ThemeManager.getInstance().getCurrentTheme();
        this.folderIcon = ThemeResources.getDrawable("fileicon_folder.png");
        this.imageIcon = ThemeResources.getDrawable("fileicon_image.png");
        this.documentIcon = ThemeResources.getDrawable("fileicon_document.png");
        this.audioIcon = ThemeResources.getDrawable("fileicon_audio.png");
        this.videoIcon = ThemeResources.getDrawable("fileicon_video.png");
        this.apkIcon = ThemeResources.getDrawable("fileicon_apk.png");
        this.compressIcon = ThemeResources.getDrawable("fileicon_compressfile.png");
        this.skinIcon = ThemeResources.getDrawable("fileicon_skin.png");
        this.defaultIcon = ThemeResources.getDrawable("fileicon_default.png");
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row gets a holder that points at its children and takes the item height from the
        // theme. A recycled row reuses the holder stored in its tag.
        if (view == null) {
            Context context = this.context;
            view = new FileItemView2(context);
            viewHolder = new ViewHolder(this);
            viewHolder.nameView = ((FileItemView2) view).nameView;
            viewHolder.sizeView = ((FileItemView2) view).sizeView;
            viewHolder.timeView = ((FileItemView2) view).timeView;
            viewHolder.iconView = ((FileItemView2) view).iconView;
            viewHolder.checkBoxView = ((FileItemView2) view).checkBoxView;
            viewHolder.swipeState = ((FileItemView2) view).swipeState;
            ThemeManager.getInstance().getCurrentTheme();
            int itemHeight = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_height);
            ((FileItemView2) view).setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        FileItem fileItem = (FileItem) this.items.get(position);
        // The second element of the split path is shown as the file name.
        String[] splitParentPath = FileUtils.splitParentPath(fileItem.path);
        viewHolder.nameView.setText(splitParentPath[1]);
        viewHolder.timeView.setText(FileUtils.formatModifiedDate(fileItem.dateAdded));
        if (fileItem.isDirectory) {
            viewHolder.iconView.setImageDrawable(this.folderIcon);
            // A directory shows its rank field formatted as a resource count instead of a byte
            // size.
            viewHolder.sizeView.setText(FileUtils.formatResourceCount(fileItem.rank));
        } else {
            viewHolder.sizeView.setText(FileUtils.formatFileSize(fileItem.size));
            // Kinds 1 to 5 and kind 7 have their own icons; kind 8 and every other value, 6
            // included, get the default icon.
            switch (fileItem.kind) {
                case 1:
                    viewHolder.iconView.setImageDrawable(this.apkIcon);
                    break;
                case 2:
                    viewHolder.iconView.setImageDrawable(this.videoIcon);
                    break;
                case 3:
                    viewHolder.iconView.setImageDrawable(this.audioIcon);
                    break;
                case 4:
                    viewHolder.iconView.setImageDrawable(this.imageIcon);
                    break;
                case 5:
                    viewHolder.iconView.setImageDrawable(this.documentIcon);
                    break;
                case 7:
                    viewHolder.iconView.setImageDrawable(this.compressIcon);
                    break;
                case 8:
                    viewHolder.iconView.setImageDrawable(this.defaultIcon);
                    break;
                default:
                    viewHolder.iconView.setImageDrawable(this.defaultIcon);
                    break;
            }
        }
        // Updated on every bind, because a recycled row may now stand for a different position.
        viewHolder.swipeState.position = position;
        viewHolder.checkBoxView.setSelected(fileItem.selected);
        FileItemView2 fileItemView2 = (FileItemView2) view;
        int currentMode = this.mode;
        // The scroll distance is refreshed before the snap so the jump uses the current theme
        // dimensions.
        fileItemView2.updateScrollDistance(currentMode);
        // Snaps without animation. Example: in mode 1, a row in state 1 scrolls back to 0 and
        // becomes state 2. In mode 0, a row in state 2 scrolls to scrollDistance and becomes state
        // 1. A row already in the matching state is left alone.
        if (currentMode == 1) {
            if (fileItemView2.scrollState == 1) {
                fileItemView2.scrollTo(0, 0);
                fileItemView2.scrollState = 2;
            }
        } else if (fileItemView2.scrollState == 2) {
            fileItemView2.scrollTo(fileItemView2.scrollDistance, 0);
            fileItemView2.scrollState = 1;
        }
        return view;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
}
