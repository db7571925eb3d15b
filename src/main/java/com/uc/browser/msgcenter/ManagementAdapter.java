/*
 * Builds the message-management list rows: header rows from String data and item rows from MsgItem
 * data, reusing convert views when the list offers them. The header type picks the header class,
 * and tips and group headers get a TitleHolder tag so recycled rows can be relabeled. Item rows
 * are MessageItemView instances wired to the owning ManagementListView as their switch listener.
 * Each bind refreshes the title, the kind-based description, the check state, the tag and the
 * rounded icon.
 */
package com.uc.browser.msgcenter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;

/**
 * 管理列表的推送消息显示，有Header的装饰。
 */
final class ManagementAdapter extends SectionAdapter {
    /**
     * 当前的父view。
     */
    final ManagementListView owner;
    
	ManagementAdapter(final ManagementListView aOwner) {
        super();
        owner = aOwner;
    }
	
	/**
	 * 当前管理类添加cell Header的view
	 * @return 返回当前cell Header的view的实例。
	 */
	@Override
    protected final View createTitleView(final Object aData, CellType aType,
			View aConvertView) {
		View tmpView = null;
		TitleHolder tmpHolder = null;
		// Non-String header data leaves tmpView null, which the mustNotNull assert below rejects.
		if (aData instanceof String) {
			if (aConvertView == null) {
				tmpHolder = new TitleHolder(this);
				if (CellType.GroupTitle == aType) {
					tmpView = new GroupTitleView(owner.getContext());
					tmpHolder.titleView = ((GroupTitleView) tmpView).getTitleView();
					tmpView.setTag(tmpHolder);
				} else if (CellType.TitleTips == aType) {
					tmpView = new MessageManagementTitleView(owner.getContext());
					tmpHolder.titleView = ((MessageManagementTitleView) tmpView).getTipsView();
					tmpView.setTag(tmpHolder);
				} else if (CellType.GroupEmptyTitle == aType) {
					tmpView = new EmptyTitleView(owner.getContext());
				} else {
					UCAssert.fail();
				}
				
			} else {
				tmpHolder = (TitleHolder) aConvertView.getTag();
				tmpView = aConvertView;
			}
			if (tmpHolder != null) {
				if (tmpHolder.titleView != null) {
					tmpHolder.titleView.setText((String) aData);
				}
			}
		}
		UCAssert.mustNotNull(tmpView);
        return tmpView;
	}

	/**
	 * 当前管理类添加普通cell的view
	 * @return 返回当前普通cell的view的实例。
	 */
	@Override
    protected final View createCellView(final Object aData, final CellType aType,
            View aConvertView) {
		UCAssert.mustOk(aData instanceof MsgItem);
	    final MessageItemView tmpVi;
	    UCAssert.mustNotNull(aData, "getChildView() aChildCacheData is null.");
        MsgItem msg = (MsgItem)aData;
        if (aData != null && aData instanceof MsgItem) {
            if (aConvertView == null) {
                // The cell type is fixed at construction; a recycled row keeps its background
                // type, which relies on ListView handing back views of the same view type.
                tmpVi = new MessageItemView(owner.getContext(), owner, aType);
            } else {
                tmpVi = (MessageItemView) aConvertView;
            }
            final MsgItem tmpItem = (MsgItem) aData;
            final String tmpTitle = tmpItem.title;
            final int kind = tmpItem.kind;
            String descTitle = null;
            // A kind other than the two known codes leaves descTitle null, which removes the
            // description line below.
            if (ItemKind.KIND_SECONDARY == kind) {
            	ThemeManager.getInstance().getTheme();
            	descTitle = ThemeResources.getString(1356);
            } else if (ItemKind.KIND_PRIMARY == kind) {
            	ThemeManager.getInstance().getTheme();
            	descTitle = ThemeResources.getString(1972);
            }
            if (tmpTitle != null) {
            	tmpVi.getTitleView().setText(tmpTitle);
            	// The parent check keeps a recycled row from adding the same title view twice,
            	// which Android rejects for a view that already has a parent.
            	if (tmpVi.getTitleView().getParent() == null) {
            		RelativeLayout.LayoutParams tmpTitleParams = new RelativeLayout.LayoutParams(
            				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            		tmpTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            		tmpVi.getItemContainer().addView(tmpVi.getTitleView(), tmpTitleParams);
            	}
            }
            if (descTitle != null) {
            	tmpVi.getDescriptionView().setText(descTitle);
            	if (tmpVi.getDescriptionView().getParent() == null) {
            		RelativeLayout.LayoutParams tmpDescParams = new RelativeLayout.LayoutParams(
            				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            		// The description is placed under the title by referring to the title's fixed
            		// id.
            		tmpDescParams.addRule(RelativeLayout.BELOW, tmpVi.getTitleView().getId());
            		tmpDescParams.addRule(RelativeLayout.CENTER_VERTICAL);
            		tmpVi.getItemContainer().addView(tmpVi.getDescriptionView(), tmpDescParams);
            	}
            } else {
            	// A recycled row may still hold a description from an earlier bind, so it is
            	// detached when this item has none.
            	if (tmpVi.getDescriptionView().getParent() != null) {
            		tmpVi.getItemContainer().removeView(tmpVi.getDescriptionView());
            	}
            }
            
            tmpVi.setChecked(tmpItem.checked);
            // ManagementListView and ManagementWindow read this MsgItem tag back when the switch
            // changes.
            tmpVi.setTag(aData);
        } else {
            tmpVi = null;
        }
        UCAssert.mustNotNull(tmpVi);
        if (msg.icon != null) {
        	Bitmap tmpBitmap = ManagementListView.roundBitmap(msg.icon);
            if (tmpBitmap != null) {
            	tmpVi.iconBitmap = tmpBitmap;
            	tmpVi.updateBitmapBackground();
            }
        } else if (tmpVi.iconBitmap != null) {
        	tmpVi.iconBitmap = null;
        	tmpVi.updateBitmapBackground();
        }
        return tmpVi;
	}
}
