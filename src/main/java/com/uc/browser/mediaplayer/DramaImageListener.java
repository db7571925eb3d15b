/*
 * Thumbnail loader tied to one RelatedDramaItemView. A finished bitmap becomes the target view's
 * theme-tinted background, and the themed default cover serves as placeholder.
 */
package com.uc.browser.mediaplayer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.uc.browser.myvideo.VideoThumbnailLoader;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.util.text.StringUtils2;

final class DramaImageListener extends VideoThumbnailLoader {
	
	final RelatedDramaItemView owner;
	
	DramaImageListener(RelatedDramaItemView form) {
		owner = form;
	}
	
	@Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// Only a load whose uri equals the current item's imageUrl is applied, so an image
		// requested for an earlier item of a reused cell is dropped.
		if (!StringUtils2.isEmpty(imageUri) 
		 && imageUri.equals(owner.item.imageUrl)) {
			view.setBackgroundDrawable(
					VideoUtils.applyThemeTint(
							new BitmapDrawable(owner.getContext().getResources(), bitmap)));
		}
	}
	
	@Override
	public final Drawable getDefaultDrawable() {
		return RelatedDramaItemView.defaultCoverDrawable();
	}
}
