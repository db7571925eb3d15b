package com.uc.browser.msgcenter;

/**
 * 该管理类用来保存SectionAdapter子类的View类型信息。
 */
public final class ViewTypes {
    /**
     * 该值与CellType的成员数量一致。
     */
    public final static int viewTypeCount = CellType.values().length;
}
