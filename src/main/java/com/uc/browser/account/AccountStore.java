/*
 * Persists accounts in the "data_account" table of the shared DataStore. Each account is a
 * top-level row whose children, by position, are a captcha group (index 0), a bound-items group
 * (index 1) and a settings group (index 2). saveAccount finds or creates the row by user id and
 * writes the fields, logoutAccounts resets login state on all rows, and loadLatestAccount picks a
 * logged-in row and hands it to readAccount. A stored status of 2002 marks a logged-in row and
 * 2001 a logged-out one.
 */
package com.uc.browser.account;

import com.MelvaLor.model.SettingFlags;
import com.ucweb.data.DataStore;

import java.util.Iterator;

public final class AccountStore {
    /**
     * Writes accountInfo into its row, first creating the row and its default children when no row
     * has the same userId. A null accountInfo does nothing.
     */
    public static void saveAccount(AccountInfo accountInfo) {
        DataStore instance;
        int subItem;
        int groupItem;
        if (accountInfo != null) {
            int findRowByUserId = findRowByUserId(accountInfo.userId);
            // Stores in a setting flag whether the lookup returned a row id above zero.
            SettingFlags.setBoolean("1909c26db08c1888e0a1800490e0ad15", findRowByUserId > 0);
            if (findRowByUserId < 0) {
                // New account: create its row together with the default sub-items
                instance = DataStore.getInstance();
                // Passing -1 as the parent creates a top-level row. The children below are created
                // in the order type 2, 3, 5 because later lookups fetch them by child index 0, 1
                // and 2. Reordering these calls would put captcha data, bound items and settings
                // into the wrong groups.
                findRowByUserId = instance.createItem("data_account", -1);
                if (findRowByUserId >= 0) {
                    instance.updateItemInt("data_account", "account_item_type", 2, instance.createItem("data_account", findRowByUserId));
                    instance.updateItemInt("data_account", "account_item_type", 3, instance.createItem("data_account", findRowByUserId));
                    subItem = instance.createItem("data_account", findRowByUserId);
                    instance.updateItemInt("data_account", "account_item_type", 5, subItem);
                    // The type-5 group gets one type-6 setting child holding remember_password_opt
                    // = "0". readAccount later reads this entry back, and the settings loop below
                    // rewrites it.
                    int settingItem = instance.createItem("data_account", subItem);
                    if (settingItem >= 0) {
                        instance.updateItemInt("data_account", "account_item_type", 6, settingItem);
                        instance.updateItemString("data_account", "ac_setting_key", "remember_password_opt", settingItem);
                        instance.updateItemString("data_account", "ac_setting_value", "0", settingItem);
                    }
                }
            }
            int loginStatus;
            // Only server status 20000 counts as a successful login and is stored as 2002. Any
            // other value, such as 0 or 50051, is stored as 2001.
            if (accountInfo.status == 20000) {
                loginStatus = 2002;
            } else {
                loginStatus = 2001;
            }
            instance = DataStore.getInstance();
            instance.updateItemInt("data_account", "ac_status", loginStatus, findRowByUserId);
            if (2002 == loginStatus) {
                // The login time is kept in whole seconds cast to int; loadLatestAccount compares
                // these values to find the newest login.
                instance.updateItemInt("data_account", "ac_last_login_time", (int) (System.currentTimeMillis() / 1000), findRowByUserId);
                if (accountInfo.loginName != null) {
                    instance.updateItemString("data_account", "ac_login_name", accountInfo.loginName, findRowByUserId);
                }
                // With remember-password off, the stored password is cleared to an empty string.
                // With it on, a null password leaves any earlier stored password in place.
                if (accountInfo.rememberPassword) {
                    if (!(accountInfo.password == null)) {
                        instance.updateItemString("data_account", "ac_password", accountInfo.password, findRowByUserId);
                    }
                } else {
                    instance.updateItemString("data_account", "ac_password", "", findRowByUserId);
                }
            }
            // A null ticket, nickname or avatar keeps whatever the row already holds, so a partial
            // AccountInfo does not erase stored values.
            if (accountInfo.ticket != null) {
                instance.updateItemString("data_account", "ac_ticket", accountInfo.ticket, findRowByUserId);
            }
            if (accountInfo.nickname != null) {
                instance.updateItemString("data_account", "ac_nickname", accountInfo.nickname, findRowByUserId);
            }
            instance.updateItemString("data_account", "ac_user_id", String.valueOf(accountInfo.userId), findRowByUserId);
            if (accountInfo.avatarUrl != null) {
                instance.updateItemString("data_account", "ac_avartar_url", accountInfo.avatarUrl, findRowByUserId);
            }
            // Child index 0 is the captcha group; when the row has no child there, one is created
            // and typed 2.
            groupItem = instance.getItemId("data_account", 0, findRowByUserId);
            if (groupItem < 0) {
                groupItem = instance.createItem("data_account", findRowByUserId);
                instance.updateItemInt("data_account", "account_item_type", 2, groupItem);
            }
            if (accountInfo.captchaId != null) {
                instance.updateItemString("data_account", "ac_captha_id", accountInfo.captchaId, groupItem);
            }
            if (accountInfo.captchaCode != null) {
                instance.updateItemString("data_account", "ac_captha_code", accountInfo.captchaCode, groupItem);
            }
            groupItem = instance.getItemId("data_account", 1, findRowByUserId);
            if (groupItem < 0) {
                groupItem = instance.createItem("data_account", findRowByUserId);
                instance.updateItemInt("data_account", "account_item_type", 3, groupItem);
            }
            // Each call appends a new type-4 child for every BindInfo under the index-1 group and
            // does not remove earlier children. A BindInfo with a null ticket still creates its
            // child but leaves ac_val unset.
            if (accountInfo.extraItems != null) {
                Iterator it = accountInfo.extraItems.iterator();
                while (it.hasNext()) {
                    BindInfo bindInfo = (BindInfo) it.next();
                    subItem = instance.createItem("data_account", groupItem);
                    instance.updateItemInt("data_account", "account_item_type", 4, subItem);
                    String value = bindInfo.ticket == null ? null : bindInfo.ticket.toString();
                    if (!(value == null)) {
                        instance.updateItemString("data_account", "ac_val", value, subItem);
                    }
                }
            }
            groupItem = instance.getItemId("data_account", 2, findRowByUserId);
            if (groupItem < 0) {
                groupItem = instance.createItem("data_account", findRowByUserId);
                instance.updateItemInt("data_account", "account_item_type", 5, groupItem);
            }
            // Scans the settings group for the remember_password_opt entry and sets it to "1" or
            // "0", but only after a successful login. Other settings, and every setting after a
            // failed login, stay untouched.
            int itemCount = instance.getItemCount("data_account", groupItem);
            for (subItem = 0; subItem < itemCount; subItem++) {
                int itemId = instance.getItemId("data_account", subItem, groupItem);
                if ("remember_password_opt".equals(instance.getItemString("data_account", "ac_setting_key", itemId, ""))) {
                    if (loginStatus == 2002) {
                        String value;
                        if (accountInfo.rememberPassword) {
                            value = "1";
                        } else {
                            value = "0";
                        }
                        instance.updateItemString("data_account", "ac_setting_value", value, itemId);
                    }
                }
            }
            instance.save("data_account");
        }
    }

    /**
     * Resets login state on every stored row, not only the row matching accountInfo, when
     * accountInfo's status is 20000 or 50051. The status becomes 2001 and the ticket and captcha
     * values are emptied. With any other status the loop changes nothing, although save still runs
     * whenever rows exist.
     */
    public static void logoutAccounts(AccountInfo accountInfo) {
        if (accountInfo != null) {
            DataStore instance = DataStore.getInstance();
            int itemCountDefault = instance.getItemCountDefault("data_account");
            if (itemCountDefault > 0) {
                for (int i = 0; i < itemCountDefault; i++) {
                    int itemIdDefault = instance.getItemIdDefault("data_account", i);
                    if (accountInfo.status == 20000 || accountInfo.status == 50051) {
                        instance.updateItemInt("data_account", "ac_status", 2001, itemIdDefault);
                        instance.updateItemString("data_account", "ac_ticket", "", itemIdDefault);
                        // Captcha values live on child index 0, so a row without that child only
                        // gets its status and ticket reset.
                        int itemId = instance.getItemId("data_account", 0, itemIdDefault);
                        if (itemId >= 0) {
                            instance.updateItemString("data_account", "ac_captha_id", "", itemId);
                            instance.updateItemString("data_account", "ac_captha_code", "", itemId);
                        }
                    }
                }
                instance.save("data_account");
            }
        }
    }

    /**
     * Scans the top-level rows in order, comparing ac_user_id, and returns the first matching row
     * id. Negative row ids are skipped. Returns -1 when str is null or no row matches.
     */
    static int findRowByUserId(String str) {
        if (str != null) {
            DataStore instance = DataStore.getInstance();
            int itemCountDefault = instance.getItemCountDefault("data_account");
            for (int i = 0; i < itemCountDefault; i++) {
                int itemIdDefault = instance.getItemIdDefault("data_account", i);
                if (itemIdDefault >= 0) {
                    if (str.equals(instance.getItemString("data_account", "ac_user_id", itemIdDefault, ""))) {
                        return itemIdDefault;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns the logged-in row with the largest ac_last_login_time, or null when no row has
     * status 2002. Example: rows A (2002, time 100), B (2001, time 500) and C (2002, time 300)
     * give C; B is ignored despite its later time.
     */
    public static AccountInfo loadLatestAccount() {
        AccountInfo accountInfo = null;
        DataStore instance = DataStore.getInstance();
        int itemCountDefault = instance.getItemCountDefault("data_account");
        if (itemCountDefault > 0) {
            int lastLoggedInRow = -1;
            int latestLoginTime = -1;
            int latestRow = -1;
            // Prefer the logged-in account with the most recent login time
            for (int i = 0; i < itemCountDefault; i++) {
                int row = instance.getItemIdDefault("data_account", i);
                int status = instance.getItemIntOrDefault("data_account", "ac_status", row, 2001);
                int loginTime = instance.getItemIntOrDefault("data_account", "ac_last_login_time", row, -1);
                if (status == 2002) {
                    if (loginTime > latestLoginTime) {
                        latestLoginTime = loginTime;
                        latestRow = row;
                    }
                    lastLoggedInRow = row;
                }
            }
            // When no logged-in row has a login time (missing times read as -1, which never
            // exceeds the start value -1), the last logged-in row in scan order is used instead.
            if (latestRow < 0 && lastLoggedInRow >= 0) {
                latestRow = lastLoggedInRow;
            }
            if (latestRow >= 0) {
                accountInfo = readAccount(latestRow);
            }
        }
        return accountInfo;
    }

    /**
     * Builds an AccountInfo from row i, reading missing strings as "" and a missing status as
     * 2001. Returns null for a negative i. Captcha fields, extra items and the login time are not
     * read back.
     */
    static AccountInfo readAccount(int i) {
        if (i < 0) {
            return null;
        }
        DataStore instance = DataStore.getInstance();
        String userId = instance.getItemString("data_account", "ac_user_id", i, "");
        String loginName = instance.getItemString("data_account", "ac_login_name", i, "");
        String password = instance.getItemString("data_account", "ac_password", i, "");
        String ticket = instance.getItemString("data_account", "ac_ticket", i, "");
        String nickname = instance.getItemString("data_account", "ac_nickname", i, "");
        String avatarUrl = instance.getItemString("data_account", "ac_avartar_url", i, "");
        int status = instance.getItemIntOrDefault("data_account", "ac_status", i, 2001);
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.userId = userId;
        accountInfo.loginName = loginName;
        accountInfo.nickname = nickname;
        accountInfo.password = password;
        accountInfo.avatarUrl = avatarUrl;
        DataStore settingsStore = DataStore.getInstance();
        boolean rememberPassword = false;
        // rememberPassword becomes true only when the index-2 settings group holds a
        // remember_password_opt entry whose value is not "0". A missing group or entry gives
        // false, and the loop stops at the first matching entry.
        int settingsGroup = settingsStore.getItemId("data_account", 2, i);
        if (settingsGroup >= 0) {
            int itemCount = settingsStore.getItemCount("data_account", settingsGroup);
            for (int index = 0; index < itemCount; index++) {
                int settingId = settingsStore.getItemId("data_account", index, settingsGroup);
                if (settingId >= 0 && "remember_password_opt".equals(settingsStore.getItemString("data_account", "ac_setting_key", settingId, ""))) {
                    if (!settingsStore.getItemString("data_account", "ac_setting_value", settingId, "0").equals("0")) {
                        rememberPassword = true;
                    }
                    break;
                }
            }
        }
        accountInfo.rememberPassword = rememberPassword;
        accountInfo.ticket = ticket;
        accountInfo.status = status;
        return accountInfo;
    }
}
