package com.uc.widget.titlebar.entrance;

/**
 * 标记接口。
 */
public interface TitleBarMarker {
}
