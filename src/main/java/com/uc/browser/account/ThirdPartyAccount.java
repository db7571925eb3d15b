/*
 * Describes a linked third-party account built from a Ticket. The receiver text becomes the url
 * and the sender text the nickname, the url's host selects the platform code, and the payload
 * bytes are decoded into an icon. The no-argument constructor leaves platform at -1 and the other
 * fields null.
 */
package com.uc.browser.account;

import android.graphics.Bitmap;

import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.cache.Ticket;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.BitmapUtils;

public final class ThirdPartyAccount {
    /* 平台类型  1001 腾讯 1002 新浪 1003 淘宝 1004 支付宝  */
    public int platform = -1;

    private String iconPath;

    public String url;

    private String nickname;

    private Bitmap icon;

    ThirdPartyAccount(Ticket ticket) {
        url = (ticket.receiver == null) ? null : ticket.receiver.toString();
        nickname = (ticket.sender != null) ? ticket.sender.toString() : null;
        if (url != null) {
            final String host = URLUtil.getHostFromUrl(url);
            if (host != null) {
                // Substring checks run in this order, so the first domain found in the host wins,
                // and a null url, a null host or an unmatched host leaves platform at -1.
                if (host.contains("weibo.com")) {
                    platform = 1002;
                } else if (host.contains("alipay.com")) {
                    platform = 1004;
                } else if (host.contains("qq.com")) {
                    platform = 1001;
                } else if (host.contains("taobao.com")) {
                    platform = 1003;
                }
            }
        }
        byte[] bytes = ticket.payload;
        if (bytes != null) {
            icon = BitmapUtils.decodeBytes(bytes);
        }
    }

    public ThirdPartyAccount() {
    }

    public final Bitmap getIcon() {
        // With no decoded payload, the icon is loaded from the theme by iconPath and cached, so
        // later calls skip the lookup.
        if (icon == null) {
            ThemeManager.getInstance().prepare();
            icon = ThemeResources.getBitmap(iconPath);
        }
        return icon;
    }
}
