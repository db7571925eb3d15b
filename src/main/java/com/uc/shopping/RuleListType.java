package com.uc.shopping;

/**
 * The kinds of shopping rule list that ShoppingManager loads from the server's parameters,
 * in the order the parameters come: each kind keeps its list at index kind - 1.
 */
final class RuleListType {
    /** gouwu_need_inject_list: pages that get the shopping script. */
    static final int INJECT_LIST = 1;
    /** gouwu_unid_list */
    static final int UNID_LIST = 2;
    /** quick_enter_taobao_normal_list */
    static final int TAOBAO_QUICK_ENTER_LIST = 3;
    /** quick_enter_tmall_normal_list */
    static final int TMALL_QUICK_ENTER_LIST = 4;

    private RuleListType() {
    }
}
