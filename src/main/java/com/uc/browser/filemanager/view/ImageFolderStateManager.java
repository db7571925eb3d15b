/*
 * Keeps a load state and a file path on each View, stored in a SparseArray under keys 0 and 1 in
 * the view's own tag. It advances the state through a fixed table indexed by the current LoadState
 * and a ViewEvent. dispatchEvent looks up the next state and, unless it is null or UN_DEFIND,
 * stores it and then tells the listener, which does all UI work. Table cells not set in the static
 * block keep Java's default 0, so they resolve to the LoadState with ordinal 0. The tag accessors
 * are static, so a view's tags can be read or written without an instance.
 */
package com.uc.browser.filemanager.view;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Array;

/**
 * 图片文件夹浏览-状态管理器.
 */
public final class ImageFolderStateManager
{
    /**
     * 状态转换表.
     */
    private static final int transitions[][];
	
	/**
	 * 状态监听器，UI视图改变不由状态管理器负责
	 */
	StateChangeListener listener;
	
	public ImageFolderStateManager()
	{
		
	}
	
    public static LoadState getState(View view)
    {
        // Null when the view is null or no state has been stored yet.
        return (LoadState)getTag(view, 0);
    }

    private static Object getTag(View view, int key)
    {
        SparseArray sparsearray = getViewTags(view);
        if (sparsearray != null)
        {
            return sparsearray.get(key);
        } else
        {
            return null;
        }
    }

    /**
     * Creates and attaches an empty SparseArray on first use. If the view's tag already holds
     * another kind of object, the cast throws ClassCastException, so these views' tags must be
     * left to this class.
     */
    private static SparseArray getViewTags(View view)
    {
        SparseArray sparsearray = null;
        if (view != null)
        {
            sparsearray = (SparseArray)view.getTag();
            if (sparsearray == null)
            {
                sparsearray = new SparseArray();
                view.setTag(sparsearray);
            }
        }
        return sparsearray;
    }

    private static void putTag(View view, int key, Object value)
    {
        SparseArray sparsearray = getViewTags(view);
        if (sparsearray != null)
            sparsearray.put(key, value);
    }

    public static void setState(View view, LoadState state)
    {
        if (state != null && view != null)
        {
            // Key 0 holds the state and key 1 the path; null states, paths or views are ignored
            // and leave any earlier value in place.
            putTag(view, 0, state);
        }
    }

    public static void setPath(View view, String path)
    {
        if (path != null && view != null)
        {
            putTag(view, 1, path);
        }
    }

    public static String getPath(View view)
    {
        return (String)getTag(view, 1);
    }
    
    /**
     * 由监听器自行决定UI如何变化.
     */
    final void notifyStateChanged(View view, LoadState oldState, LoadState newState)
    {
        // The state is stored before the listener runs, so a getState call from inside
        // onStateChanged already sees newState.
        setState(view, newState);
        if (listener != null)
        {
            listener.onStateChanged(view, oldState, newState);
        }
    }

    /**
     * View是关键逻辑节点
     */
    public final void dispatchEvent(View view, ViewEvent event)
    {
        // The view must already carry a state, because nextState reads its ordinal.
        LoadState oldState = getState(view);
        LoadState newState = nextState(oldState, event);
        if (newState != null && LoadState.UN_DEFIND != newState)
        {
            notifyStateChanged(view, oldState, newState);
        }
    }

    /**
     * 查状态转换表得到下一个状态.
     */
    static LoadState nextState(LoadState oldState, ViewEvent event)
    {
        // Row is the state, column the event: LOADING with loadSuccess gives IMAGE_DISPLAYING,
        // while a cell never set yields values()[0].
        int newState = transitions[oldState.ordinal()][event.ordinal()];
        return LoadState.values()[newState];
    }

	static {
        // Sized by the number of LoadState and ViewEvent constants, so adding a constant grows the
        // table automatically, and its new cells start at 0.
        int i[] = {
            LoadState.values().length, ViewEvent.values().length
        };
        transitions = (int[][])Array.newInstance(Integer.TYPE, i);
        // From UN_INIT every getView event starts a load and an error goes to LOADED_FAIL.
        transitions[LoadState.UN_INIT.ordinal()][ViewEvent.getView_scrolling_fileNameSame_withBitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        transitions[LoadState.UN_INIT.ordinal()][ViewEvent.getView_scrollIdel_fileNameSame_withBitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        transitions[LoadState.UN_INIT.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withBitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        transitions[LoadState.UN_INIT.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withBitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        transitions[LoadState.UN_INIT.ordinal()][ViewEvent.getView_scrolling_fileNameSame_withoutbitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        transitions[LoadState.UN_INIT.ordinal()][ViewEvent.getView_scrollIdel_fileNameSame_withoutbitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        transitions[LoadState.UN_INIT.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withoutbitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        transitions[LoadState.UN_INIT.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withoutBitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        transitions[LoadState.UN_INIT.ordinal()][ViewEvent.errorHappen.ordinal()] = LoadState.LOADED_FAIL.ordinal();
        transitions[LoadState.LOADING.ordinal()][ViewEvent.loadSuccess.ordinal()] = LoadState.IMAGE_DISPLAYING.ordinal();
        // A rebind to a different file with a cached bitmap jumps straight to IMAGE_DISPLAYING;
        // without a cache it stays in LOADING, which onStateChanged treats as a restart.
        transitions[LoadState.LOADING.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withBitmapCache.ordinal()] = LoadState.IMAGE_DISPLAYING.ordinal();
        transitions[LoadState.LOADING.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withBitmapCache.ordinal()] = LoadState.IMAGE_DISPLAYING.ordinal();
        transitions[LoadState.LOADING.ordinal()][ViewEvent.errorHappen.ordinal()] = LoadState.LOADED_FAIL.ordinal();
        transitions[LoadState.LOADING.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withoutbitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        transitions[LoadState.LOADING.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withoutBitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        // From LOADED_FAIL only the fileNameDiff events are set: the icon now shows another file,
        // so a cached bitmap is displayed directly or a fresh load begins.
        transitions[LoadState.LOADED_FAIL.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withBitmapCache.ordinal()] = LoadState.IMAGE_DISPLAYING.ordinal();
        transitions[LoadState.LOADED_FAIL.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withBitmapCache.ordinal()] = LoadState.IMAGE_DISPLAYING.ordinal();
        transitions[LoadState.LOADED_FAIL.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withoutbitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        transitions[LoadState.LOADED_FAIL.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withoutBitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        transitions[LoadState.IMAGE_DISPLAYING.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withBitmapCache.ordinal()] = LoadState.IMAGE_DISPLAYING.ordinal();
        transitions[LoadState.IMAGE_DISPLAYING.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withBitmapCache.ordinal()] = LoadState.IMAGE_DISPLAYING.ordinal();
        transitions[LoadState.IMAGE_DISPLAYING.ordinal()][ViewEvent.getView_scrolling_fileNameDiff_withoutbitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        transitions[LoadState.IMAGE_DISPLAYING.ordinal()][ViewEvent.getView_scrollIdel_fileNameDiff_withoutBitmapCache.ordinal()] = LoadState.LOADING.ordinal();
        transitions[LoadState.IMAGE_DISPLAYING.ordinal()][ViewEvent.errorHappen.ordinal()] = LoadState.LOADED_FAIL.ordinal();		
	}
}
