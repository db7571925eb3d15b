package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.MelvaLor.internet.org.R;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.view.GridViewBuilder;
import com.uc.widget.DialogBlock;

import java.util.List;

/**
 * A scrollable panel that shows the local skin items and the plus item
 * in a grid pattern.
 */
public final class SkinListView extends SkinSelectionPanel {
	/**
	 * The bounds of the rounded background drawn by the mask image views of the items.
	 */
	final RectF cardRect = new RectF();
	
	/**
	 * The paint used to draw the rounded background of the mask image views.
	 */
	final Paint cardPaint = new Paint();
	/**
	 * @param context The android context of this panel.
	 * @param ctrl The controller that handles the edit actions.
	 * @param src The source of the listed items.
	 */
	public SkinListView(Context context, SkinEditController ctrl, SkinDataProvider src) {
		super(context, ctrl, src);
	}

	/**
	 * @return Half of the portrait item spacing, used as the space around each item.
	 */
	@Override
	protected final int getColumnCount() {
		// The float dimension is truncated before halving, so 25.6 px gives 25 and then 12. Odd
		// pixel counts lose their remainder.
		return (int) ThemeResources.getDimension(R.dimen.skin_list_item_space_in_portrait) / 2;
	}
	
	@Override
	protected final AbsListView createListView() {
		GridViewBuilder builder = GridViewBuilder.create(new SkinItemsProvider(this), 
				new SkinItemSelectableChecker(this), 
				new SkinItemAdapter(this), new SkinPlusAdapter(this));
		
		// The starting column count comes from the current orientation. onContentChanged sets it
		// again on later content changes.
		builder.numColumns = columnCount();
		builder.applyDefaults();
		builder.setOnItemClickListener(new SkinItemClickListener(this));
		return builder.build(getContext());
	}
	
	/**
	 * Configures the alignment (gravity) of an item within its row.
	 * If a row has more than one column, the first item of the row
	 * is aligned left, the last one right and the others centered.
	 *
	 * @param index The position in the list of the item
	 *  being configured.
	 * 
	 * @return int The gravity of the item.
	 * @see Gravity
	 */
	private int gravityForPosition(int index) {
		int column = columnCount();
		int gravity = Gravity.CENTER;
		
		// With one column, or none, every item stays centered. This guard also keeps index %
		// column from running with a column count of zero.
		if (1 < column) {
			int lastColumn = column - 1;
			
			switch (index % column) {
			case 0:
				// This is the first column in the row,
				// align it left.
				gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT; break;
				
			// Middle columns match neither case and keep CENTER.
			default:
				if (lastColumn == (index % column)) {
					// This is the last column in the row,
					// align it right.
					gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT; break;
				}
			}
		}
		
		return gravity;
	}
	
	/**
	 * Aligns the holder of the item based on its position in the list.
	 */
	protected final void applyHolderGravity(DialogBlock holder, int index) {
		int gravity = gravityForPosition(index);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.getContentView().getLayoutParams();
		params.gravity = gravity;
		
		// The params object was already changed in place. The content view is given its params
		// again, to relayout, only while the holder is attached.
		if (null != holder.getParent() && holder.getParent() instanceof ViewGroup) {
			holder.getContentView().setLayoutParams(params);
		}
	}
	
	/**
	 * Aligns the item based on its position in the list.
	 */
	protected final void applyItemGravity(SkinItemBase item, int index) {
		item.setGravity(gravityForPosition(index));
	}
	
	@Override
	public final String getTitle() {
		return ThemeResources.getString(966);
	}
	
	/**
	 * @return The number of skin items that are neither built in nor unset.
	 */
	@Override
	protected final int getTotalCount() {
		int count = 0;
		
		// Only installed skins count. Built-in skins, unset skins and non-skin entries such as the
		// plus item are skipped.
		for (CropMarker item : (List<CropMarker>) this.dataSource.getItems()) {
			if (item instanceof SkinItem && !SkinUtils.isBuiltinSkin(item) && !SkinUtils.isUnsetSkin(item)) {
				++count;
			}
		}
		
		return count;
	}
	
	@Override
	protected final void onContentChanged() {
		super.onContentChanged();
		
		int column = columnCount();
		
		((GridView) getListView()).setNumColumns(column);
		
		// Sides and top get the same per-item space; the bottom stays 0.
		int space = getColumnCount();
		((GridView) getListView()).setPadding(space, space, space, 0);
	}
	
	/**
	 * Determines the number of columns of skin items to put in the list.
	 * If the orientation is portrait, the number of columns returned is two,
	 * otherwise the number of columns returned is determined by taking into
	 * account the width of the screen and the padding between items.
	 * 
	 * @return int The number of columns.
	 */
	private int columnCount() {
		int column;
		
		// Orientation 1 always yields two columns, whatever the screen width.
		if (1 == ViewHelper2.getOrientation()) {
			column = 2;
		} else {
			int maxSize = DeviceInfo.getMaxSize();
			int space = getColumnCount() * 2;
			// Example: maxSize 1280, space 24 and item width 200 give (1280 - 24) / (24 + 200) =
			// 5. The division floors and gives 0 when the screen is narrower than one item.
			column = (maxSize - space) / (space + SkinUtils.getSkinItemSize()[0]);
		}
		
		return column;
	}
}
