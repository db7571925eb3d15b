/*
 * Holds a folder cell's icon, title and count views plus the owning adapter; it is set as the item
 * view's tag so getItemView can rebind recycled cells without looking the views up.
 */
package com.uc.browser.filemanager.view;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder
{

    ImageView icon;
    final ImageFolderAdapter adapter;
    TextView title;
    TextView count;
    
    public ItemViewHolder(ImageFolderAdapter adapter2, ImageView imageView, TextView textView,
            TextView textView2)
    {
        adapter = adapter2;
        icon = imageView;
        title = textView;
        count = textView2;
    }

}
