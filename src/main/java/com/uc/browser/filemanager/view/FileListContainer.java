/*
 * Hosts the themed list of one folder's items and drives it. A load runs as a LoadItemsTask posted
 * to the file cache manager, which hands its result back through this view's handler to
 * ShowItemsTask; that task replaces items and refreshes the adapter. The adapter reads items
 * through getListItems, so replacing the list reference is how new content appears. sendMessage
 * switches between browse mode 0 and selection mode 1, and also handles select-all and batch
 * delete. The click listeners check mode to decide between toggling selection and opening the
 * item.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.uc.browser.filecache.FileCacheManager;
import com.uc.browser.filecache.FileDataProvider;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.file.dialog.FileCommandListener;
import com.uc.browser.file.dialog.SelectionChangeListener;
import com.uc.browser.file.dialog.SelectionController;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotifyEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 文件目录列表。可以列出某一个目录下的内容<br>
 * <p>
 * 该视图显示的外观如下所示
 * <p>
 * <table border="1">
 * <tr>
 * <td>图标</td>
 * <td>文件或目录名称</td>
 * <td>修改时间<br>
 * 大小（文件）<br>
 * 包含资源个数</td>
 * </tr>
 * </table>
 * <p>
 * 该视图包括显示及操作两种模式
 * 
 */
public final class FileListContainer extends BaseFileView implements ItemSource, SelectionController,
        SelectionChangeListener {
    /**
     * Receives the toolbar refresh command (10) and the open-file command (2).
     */
    FileCommandListener controller;
    Context context;
    FileDataProvider dataManager;
    /**
     * Starts empty and is replaced as a whole by ShowItemsTask, not edited in place.
     */
    List items;
    FileListAdapter adapter;
    /**
     * Kept equal to the adapter's mode by setMode.
     */
    int mode = 0;
    /**
     * ShowItemsTask and ShowDialogTask are posted here.
     */
    Handler handler = new NamedHandler(getClass().getName() + "68");
    ViewType viewType;

    private ThemedListView listView;
    /** 在列表操作时，列表项需要通知下层控制View更新相关状态（如底部工具栏等） */
    SelectionChangeListener selectionListener;

    /**
     * @param context 上下文对象
     * @param menuHandeler
     * @param initDirectory 初始显示的目录
     */
    public FileListContainer(Context context, FileCommandListener menuHandeler, FileItem initDirectory,
            ViewType viewType) {
        super(context, menuHandeler, initDirectory);
        this.viewType = viewType;
        this.controller = menuHandeler;
        this.context = context;
        this.dataManager = FileCacheManager.getInstance();
        this.items = new ArrayList();

        // 初始化列表
        this.listView = new ThemedListView(this.context);

        // 添加布局
        this.addView(this.listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));

        // 初始化适配器
        this.adapter = new FileListAdapter(this.context, this, this.mode);
        // The adapter was given this container as its ItemSource, so it follows later replacements
        // of items.
        this.listView.setAdapter(this.adapter);
        // Loading is asynchronous, so the list stays empty until ShowItemsTask delivers the items.
        openItem(data);

        // 设置侦听器
        this.listView.setOnItemClickListener(new ItemClickListener(this));
        this.listView.setOnItemLongClickListener(new ItemLongClickListener(this));
    }

    /**
     * 重新加载文件数据
     */
    public void reload() {
        // Queues a fresh load. The command and selection callback below fire before the load
        // finishes, and ShowItemsTask sends command 10 again when it does.
        openItem(data);
        // 通知工具栏更新
        this.controller.onCommand(10, null);

        if (null != this.selectionListener) {
            this.selectionListener.onSelectionChanged();
        }
    }

    public void onShow() {
    }

    public List getItems() {
        return this.items;
    }

    /**
     * 设置选择/清除操作。
     * 
     * @param msg Message Data中的默认字段Boolean:selected
     * @see SelectionController#sendMessage(Message)
     */
    public void sendMessage(Message msg) {
        // A null message, or one whose what matches no case, does nothing.
        if (msg != null) {
            ArrayList list;
            switch (msg.what) {
            case 1:
                // 收集选中项并打开批量删除对话框
                list = new ArrayList();
                FileDataProvider mFileDataManager = FileCacheManager.getInstance();
                // The copy lets the collecting task walk a fixed list even if a load replaces
                // items meanwhile.
                ArrayList toyItems = new ArrayList();
                Iterator iter = items.iterator();
                while (iter.hasNext()) {
                    FileItem item = (FileItem) iter.next();
                    toyItems.add(item);
                }
                // The task fills list, then posts ShowDialogTask to this view's handler, which
                // opens the batch delete dialog with that list.
                mFileDataManager.post(new CollectSelectedTask(this, toyItems, list, mFileDataManager));
                break;
            case 0:
                // 全选/取消
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    // A bundle without the key reads as false, which clears every selection.
                    selectAll(bundle.getBoolean("selected"));
                }
                break;

            case 3:
                // 开始操作
                setMode(1);
                // Only rows currently attached are animated; the rest are snapped by getView when
                // they are bound.
                int count = listView.getChildCount();
                for (int index = 0; index < count; index++) {
                    FileItemView itemView = (FileItemView) listView.getChildAt(index);

                    if (itemView.scrollState == 1) {
                        itemView.animateScroll(2);

                        if (itemView.slideAnimator != null) {
                            itemView.slideAnimator.start();
                        }

                        // The state is set right after start, so later checks see the target state
                        // even while the slide is still running.
                        itemView.scrollState = 2;
                    }
                }
                break;
            case 4:
                // 停止操作
                setMode(0);
                count = listView.getChildCount();
                for (int index = 0; index < count; index++) {
                    FileItemView itemView = (FileItemView) listView.getChildAt(index);
                    if (itemView.scrollState == 2) {
                        itemView.animateScroll(1);

                        if (itemView.slideAnimator != null) {
                            itemView.slideAnimator.start();
                        }

                        itemView.scrollState = 1;
                    }
                }

                // Leaving selection mode also clears every selection and notifies the listener.
                selectAll(false);
                break;
            }
        }
    }

    public void setSelectionListener(SelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    public void refresh() {
    }

    public void notify(NotifyEvent event) {
    }

    public void onSelectionChanged() {
        if (null != this.selectionListener) {
            this.selectionListener.onSelectionChanged();
        }
    }

    public ViewType getViewType() {
        return this.viewType;
    }

    public void setIndexCallback(IndexCallback callback) {
        // Reports the current item count at once rather than storing the callback; a null callback
        // is ignored.
        if (callback != null) callback.onIndexSelected(this.items.size());
    }

    public List getListItems() {
        return this.items;
    }

    private void openItem(final FileItem item) {
        FileCacheManager.getInstance().post(new LoadItemsTask(this, item));
    }

    /**
     * Both copies must change together, since the click listeners read this one and getView reads
     * the adapter's.
     */
    private void setMode(int mode) {
        this.mode = mode;
        this.adapter.mode = mode;
    }

    /**
     * Leaves everything alone when items is null; otherwise marks every item, redraws and
     * notifies.
     */
    private void selectAll(boolean selected) {
        if (this.items != null) {
            Iterator i = items.iterator();
            while (i.hasNext()) {
                ((FileItem) i.next()).selected = selected;
            }
            this.adapter.notifyDataSetChanged();

            onSelectionChanged();
        }
    }
}
