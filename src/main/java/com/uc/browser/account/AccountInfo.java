/*
 * Holds one account's identity, credentials, ticket, captcha data and login status. An instance is
 * filled field by field, copied from another instance, or built from a parsed server response.
 * AccountStore reads these fields when it saves an account and builds new instances from stored
 * rows. The response constructor is where server values are turned into strings.
 */
package com.uc.browser.account;

import com.uc.util.text.StringUtils2;

import java.net.URLDecoder;
import java.util.ArrayList;

public class AccountInfo {
    public String userId;
    public String nickname;
    String avatarUrl;
    public String loginName;
    public String password;
    public String ticket;
    String captchaCode;
    String captchaId;
    public int status;
    /**
     * Raw list: AccountStore casts each element to BindInfo when saving, so only BindInfo objects
     * may be placed here.
     */
    ArrayList extraItems;
    private long lastLoginTime;
    public boolean rememberPassword;
    private int extraFlags;

    public AccountInfo() {
    }

    /**
     * Shallow copy: each field is copied by value or by reference, so both instances end up
     * sharing the same extraItems list object.
     */
    public AccountInfo(AccountInfo accountInfo) {
        this.userId = accountInfo.userId;
        this.nickname = accountInfo.nickname;
        this.avatarUrl = accountInfo.avatarUrl;
        this.loginName = accountInfo.loginName;
        this.password = accountInfo.password;
        this.ticket = accountInfo.ticket;
        this.captchaCode = accountInfo.captchaCode;
        this.captchaId = accountInfo.captchaId;
        this.status = accountInfo.status;
        this.extraItems = accountInfo.extraItems;
        this.lastLoginTime = accountInfo.lastLoginTime;
        this.rememberPassword = accountInfo.rememberPassword;
        this.extraFlags = accountInfo.extraFlags;
    }

    public AccountInfo(ServerResponse serverResponse) {
        // The token goes to captchaCode and the message to captchaId. A null value leaves the
        // field null rather than becoming the string "null".
        this.captchaCode = serverResponse.token == null ? null : serverResponse.token.toString();
        this.captchaId = serverResponse.message == null ? null : serverResponse.message.toString();
        String code;
        if (serverResponse.code == null) {
            code = null;
        } else {
            code = serverResponse.code.toString();
        }
        // The status is parsed from the response code. For example, "20000" gives 20000, while an
        // empty or non-numeric code such as "abc" leaves status at 0 because the parse error is
        // swallowed.
        if (StringUtils2.isNotEmpty(code)) {
            try {
                this.status = Integer.parseInt(code);
            } catch (Exception e) {
            }
        }
        LoginResponse loginResponse = serverResponse.data;
        // Without a data object, only the captcha fields and status are set. The ticket,
        // extraItems and account fields stay null.
        if (loginResponse != null) {
            this.ticket = loginResponse.code == null ? null : loginResponse.code.toString();
            this.extraItems = loginResponse.accounts;
            LoginAccountInfo loginAccountInfo = loginResponse.account;
            if (loginAccountInfo != null) {
                String avatar;
                if (loginAccountInfo.avatar == null) {
                    avatar = null;
                } else {
                    avatar = loginAccountInfo.avatar.toString();
                }
                // The avatar is URL-decoded only when it is non-empty, so an empty avatar leaves
                // avatarUrl null.
                if (StringUtils2.isNotEmpty(avatar)) {
                    this.avatarUrl = URLDecoder.decode(avatar);
                }
                // loginName takes the email value and password takes the phone value.
                this.loginName = loginAccountInfo.email == null ? null : loginAccountInfo.email.toString();
                this.nickname = loginAccountInfo.nickname == null ? null : loginAccountInfo.nickname.toString();
                this.userId = String.valueOf(loginAccountInfo.uid);
                this.password = loginAccountInfo.phone != null ? loginAccountInfo.phone.toString() : null;
            }
        }
    }
}
