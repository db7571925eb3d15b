/*
 * Two message kind codes; ManagementListView moves only KIND_SECONDARY items between the enabled
 * and disabled lists.
 */
package com.uc.browser.msgcenter;

/**
 * 应用消息条目对应的类型。
 * 
 */
public final class ItemKind {
	public final static int KIND_PRIMARY = 1;
	public final static int KIND_SECONDARY = 2;
	
	/** 所有分类。 */
    private final static int[] KINDS = new int[]{KIND_PRIMARY, KIND_SECONDARY};

    protected ItemKind() {
    }
}
