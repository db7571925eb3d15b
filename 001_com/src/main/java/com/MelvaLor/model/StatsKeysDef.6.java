package com.MelvaLor.model;

/**
 * Every field is a static final String set from a literal, so it is a compile-time constant. Java
 * copies the literal into each class that reads it. After a value changes, every such class must
 * be recompiled, or it will keep sending the old key. The values are the keys that get reported,
 * so changing one splits the counts for that event between two keys.
 */
public class StatsKeysDef {
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_1 = "ksb_mcf_window_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_2 = "ksb_mcf_window_2";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_3 = "ksb_mcf_window_3";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_4 = "ksb_mcf_window_4";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_5 = "ksb_mcf_window_5";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_6 = "ksb_mcf_window_6";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_7 = "ksb_mcf_window_7";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_8 = "ksb_mcf_window_8";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_9 = "ksb_mcf_window_9";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_10 = "ksb_mcf_window_10";
    /**
     * The names carry a zero-padded two-digit index (01 to 04), but the values do not
     * ("ksb_mcf_sl_1" to "ksb_mcf_sl_4"). Building these keys as "ksb_mcf_sl_" plus a formatted
     * number must not pad.
     */
    public static final String STATS_KEY_NOVEL_KSB_MCF_SL_01 = "ksb_mcf_sl_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_SL_02 = "ksb_mcf_sl_2";
    public static final String STATS_KEY_NOVEL_KSB_MCF_SL_03 = "ksb_mcf_sl_3";
    public static final String STATS_KEY_NOVEL_KSB_MCF_SL_04 = "ksb_mcf_sl_4";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DISTANCE_1 = "ksb_mcf_distance_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DISTANCE_2 = "ksb_mcf_distance_2";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DISTANCE_3 = "ksb_mcf_distance_3";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DISTANCE_4 = "ksb_mcf_distance_4";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DISTANCE_5 = "ksb_mcf_distance_5";
    /**
     * The bare key and the _1/_2 keys are three separate strings. Reporting one does not count
     * toward the others.
     */
    public static final String STATS_KEY_NOVEL_KSB_MCF_AUTOREAD = "ksb_mcf_autoread";
    public static final String STATS_KEY_NOVEL_KSB_MCF_AUTOREAD_1 = "ksb_mcf_autoread_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_AUTOREAD_2 = "ksb_mcf_autoread_2";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WD_0 = "ksb_mcf_wd_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WD_1 = "ksb_mcf_wd_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WN_0 = "ksb_mcf_wn_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WN_1 = "ksb_mcf_wn_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_OM_0 = "ksb_mcf_om_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_OM_1 = "ksb_mcf_om_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_ST_0 = "ksb_mcf_st_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_ST_1 = "ksb_mcf_st_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_QD_0 = "ksb_mcf_qd_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_QD_1 = "ksb_mcf_qd_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_YL_0 = "ksb_mcf_yl_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_YL_1 = "ksb_mcf_yl_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_0 = "ksb_mcf_dh_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_1 = "ksb_mcf_dh_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_2 = "ksb_mcf_dh_2";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_3 = "ksb_mcf_dh_3";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_SC_0 = "ksb_mcf_dh_sc_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_SC_1 = "ksb_mcf_dh_sc_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_SC_2 = "ksb_mcf_dh_sc_2";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_SC_3 = "ksb_mcf_dh_sc_3";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_MD_0 = "ksb_mcf_dh_md_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_MD_1 = "ksb_mcf_dh_md_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_MD_2 = "ksb_mcf_dh_md_2";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_MD_3 = "ksb_mcf_dh_md_3";
    public static final String STATS_KEY_NOVEL_KSB_MD_EXIT = "ksb_md_exit";
    public static final String STATS_KEY_NOVEL_KSB_MD_EXIT_1 = "ksb_md_exit_1";
    public static final String STATS_KEY_NOVEL_KSB_MD_BUTTON = "ksb_md_button";
    public static final String STATS_KEY_NOVEL_KSB_MD_CONFIG = "ksb_md_config";
    public static final String STATS_KEY_NOVEL_KSB_MD_CONFIG_3 = "ksb_md_config_3";
    public static final String STATS_KEY_NOVEL_KSB_MD_CONFIG_4 = "ksb_md_config_4";
    public static final String STATS_KEY_NOVEL_KSB_MD_ENTER = "ksb_md_enter";
    public static final String STATS_KEY_NOVEL_KSB_MD_ENTER_1 = "ksb_md_enter_1";
    public static final String STATS_KEY_NOVEL_KSB_MD_ADDBOOK_3 = "ksb_md_addbook_3";
    public static final String STATS_KEY_NOVEL_KSB_MD_ADDBOOK_4 = "ksb_md_addbook_4";
    public static final String STATS_KEY_NOVEL_KSB_MD_READ_1 = "ksb_md_read_1";
    public static final String STATS_KEY_NOVEL_KSB_MD_ML_1 = "ksb_md_ml_1";
    public static final String STATS_KEY_NOVEL_KSB_MD_ML_2 = "ksb_md_ml_2";
    public static final String STATS_KEY_NOVEL_KSB_MD_ML_3 = "ksb_md_ml_3";
    public static final String STATS_KEY_NOVEL_KSB_MD_ADDBOOK_1 = "ksb_md_addbook_1";
    public static final String STATS_KEY_NOVEL_KSB_MD_ADDBOOK_2 = "ksb_md_addbook_2";
    public static final String STATS_KEY_NOVEL_KSB_M_3A = "ksb_m_3a";
    public static final String STATS_KEY_NOVEL_KSB_M_MD_3A = "ksb_m_md_3a";
    public static final String STATS_KEY_NOVEL_KSB_M_BD_3A = "ksb_m_bd_3a";
    public static final String STATS_KEY_NOVEL_KSB_M_SC_3A = "ksb_m_sc_3a";
    public static final String STATS_KEY_NOVEL_KSB_MLPX_1 = "ksb_mlpx_1";
    public static final String STATS_KEY_NOVEL_KSB_MLPX_2 = "ksb_mlpx_2";
    public static final String STATS_KEY_NOVEL_KSB_C_1 = "ksb_c_1";
    public static final String STATS_KEY_NOVEL_KSB_C_2 = "ksb_c_2";
    public static final String STATS_KEY_NOVEL_KSB_C_3 = "ksb_c_3";
    public static final String STATS_KEY_NOVEL_KSB_C_4 = "ksb_c_4";
    /**
     * The name keeps a lower-case suffix here. The value uses the same "4b", so it is a separate
     * key from C_4 ("ksb_c_4"), not a variant of it.
     */
    public static final String STATS_KEY_NOVEL_KSB_C_4b = "ksb_c_4b";
    public static final String STATS_KEY_NOVEL_KSB_C_5 = "ksb_c_5";
    public static final String STATS_KEY_NOVEL_KSB_C_6 = "ksb_c_6";
    public static final String STATS_KEY_NOVEL_KSB_C_7 = "ksb_c_7";
    public static final String STATS_KEY_NOVEL_KSB_C_8 = "ksb_c_8";
    public static final String STATS_KEY_NOVEL_KSB_C_9 = "ksb_c_9";
    public static final String STATS_KEY_NOVEL_KSB_C_11 = "ksb_c_11";
    public static final String STATS_KEY_NOVEL_KSB_C_12 = "ksb_c_12";
    public static final String STATS_KEY_NOVEL_KSB_C_13 = "ksb_c_13";
    /**
     * Values are all lower case even where the name ends in an upper-case letter. C_14A gives
     * "ksb_c_14a", and the same holds for E_1_3A, O_3A and the other ...3A/...5A keys.
     */
    public static final String STATS_KEY_NOVEL_KSB_C_14A = "ksb_c_14a";
    public static final String STATS_KEY_NOVEL_KSB_C_14B = "ksb_c_14b";
    public static final String STATS_KEY_NOVEL_KSB_C_15 = "ksb_c_15";
    public static final String STATS_KEY_NOVEL_KSB_C_17 = "ksb_c_17";
    public static final String STATS_KEY_NOVEL_KSB_C_18 = "ksb_c_18";
    public static final String STATS_KEY_NOVEL_KSB_C_18_1 = "ksb_c_18_1";
    public static final String STATS_KEY_NOVEL_KSB_C_18_2 = "ksb_c_18_2";
    public static final String STATS_KEY_NOVEL_KSB_C_18_3 = "ksb_c_18_3";
    public static final String STATS_KEY_NOVEL_KSB_C_18_4 = "ksb_c_18_4";
    public static final String STATS_KEY_NOVEL_KSB_C_18_5 = "ksb_c_18_5";
    public static final String STATS_KEY_NOVEL_KSB_C_18_6 = "ksb_c_18_6";
    public static final String STATS_KEY_NOVEL_KSB_C_18_7 = "ksb_c_18_7";
    /**
     * Like C_18 and C_21, this base key sits alongside numbered sub-keys (C_19_1 to C_19_3) that
     * share its prefix. Prefix matching on "ksb_c_19" would catch all four, and "ksb_c_1" would
     * also catch C_11 to C_19_3.
     */
    public static final String STATS_KEY_NOVEL_KSB_C_19= "ksb_c_19";
    public static final String STATS_KEY_NOVEL_KSB_C_19_1 = "ksb_c_19_1";
    public static final String STATS_KEY_NOVEL_KSB_C_19_2 = "ksb_c_19_2";
    public static final String STATS_KEY_NOVEL_KSB_C_19_3 = "ksb_c_19_3";
    public static final String STATS_KEY_NOVEL_KSB_C_20= "ksb_c_20";
    public static final String STATS_KEY_NOVEL_KSB_C_21= "ksb_c_21";
    public static final String STATS_KEY_NOVEL_KSB_C_21_1= "ksb_c_21_1";
    public static final String STATS_KEY_NOVEL_KSB_C_21_2= "ksb_c_21_2";
    /**
     * The value skips the "_c" segment the name carries: C_BD_SWITCHSOURCE maps to "ksb_bd_..."
     * rather than "ksb_c_bd_...". Its sibling C_BD_1 keeps the segment ("ksb_c_bd_1"). Any code
     * that groups keys by prefix will therefore file this one apart from the other C_BD keys.
     */
    public static final String STATS_KEY_NOVEL_KSB_C_BD_SWITCHSOURCE = "ksb_bd_swtichsource";
    public static final String STATS_KEY_NOVEL_KSB_C_BD_1 = "ksb_c_bd_1";
    /**
     * As with the BD variant above, the "c" in the name has no match in the value, which starts
     * with "ksb_md_". This puts it beside the MD_* keys in the value space rather than beside
     * C_MD_1, C_MD_4 and C_MD_15.
     */
    public static final String STATS_KEY_NOVEL_KSB_C_MD_SWITCHSOURCE = "ksb_md_switchsource";
    public static final String STATS_KEY_NOVEL_KSB_C_MD_4 = "ksb_c_md_4";
    public static final String STATS_KEY_NOVEL_KSB_C_MD_15 = "ksb_c_md_15";
    public static final String STATS_KEY_NOVEL_KSB_C_MD_1 = "ksb_c_md_1";
    public static final String STATS_KEY_NOVEL_KSB_RC_1 = "ksb_rc_1";
    public static final String STATS_KEY_NOVEL_KSB_RC_2 = "ksb_rc_2";
    public static final String STATS_KEY_NOVEL_KSB_RC_3 = "ksb_rc_3";
    public static final String STATS_KEY_NOVEL_KSB_RC_4 = "ksb_rc_4";
    public static final String STATS_KEY_NOVEL_KSB_RC_5 = "ksb_rc_5";
    public static final String STATS_KEY_NOVEL_KSB_RC_6 = "ksb_rc_6";
    public static final String STATS_KEY_NOVEL_KSB_RC_7 = "ksb_rc_7";
    public static final String STATS_KEY_NOVEL_KSB_RC_8 = "ksb_rc_8";
    public static final String STATS_KEY_NOVEL_KSB_RC_9 = "ksb_rc_9";
    public static final String STATS_KEY_NOVEL_KSB_RC_10 = "ksb_rc_10";
    public static final String STATS_KEY_NOVEL_KSB_RC_11 = "ksb_rc_11";
    public static final String STATS_KEY_NOVEL_KSB_RC_BD_1 = "ksb_rc_bd_1";
    public static final String STATS_KEY_NOVEL_KSB_RC_BD_2 = "ksb_rc_bd_2";
    public static final String STATS_KEY_NOVEL_KSB_RC_BD_3 = "ksb_rc_bd_3";
    public static final String STATS_KEY_NOVEL_KSB_RC_BD_4 = "ksb_rc_bd_4";
    public static final String STATS_KEY_NOVEL_KSB_RC_BD_10 = "ksb_rc_bd_10";
    public static final String STATS_KEY_NOVEL_KSB_RC_BD_11 = "ksb_rc_bd_11";
    public static final String STATS_KEY_NOVEL_KSB_FS_1 = "ksb_fs_1";
    public static final String STATS_KEY_NOVEL_KSB_FS_2 = "ksb_fs_2";
    public static final String STATS_KEY_NOVEL_KSB_FS_3 = "ksb_fs_3";
    public static final String STATS_KEY_NOVEL_KSB_FS_4 = "ksb_fs_4";
    public static final String STATS_KEY_NOVEL_KSB_FS_5 = "ksb_fs_5";
    public static final String STATS_KEY_NOVEL_KSB_FS_6 = "ksb_fs_6";
    public static final String STATS_KEY_NOVEL_KSB_FS_7 = "ksb_fs_7";
    public static final String STATS_KEY_NOVEL_KSB_FS_8 = "ksb_fs_8";
    public static final String STATS_KEY_NOVEL_KSB_FS_9 = "ksb_fs_9";
    public static final String STATS_KEY_NOVEL_KSB_E_2_6 = "ksb_e_2_6";
    public static final String STATS_KEY_NOVEL_KSB_E_MD_2 = "ksb_e_md_2";
    public static final String STATS_KEY_NOVEL_KSB_E_BD_2 = "ksb_e_bd_2";
    public static final String STATS_KEY_NOVEL_KSB_E_1_3A = "ksb_e_1_3a";
    public static final String STATS_KEY_NOVEL_KSB_E_2_3B = "ksb_e_2_3b";
    public static final String STATS_KEY_NOVEL_KSB_E_1_MD_3A = "ksb_e_1_md_3a";
    public static final String STATS_KEY_NOVEL_KSB_O_1 = "ksb_o_1";
    public static final String STATS_KEY_NOVEL_KSB_O_3A = "ksb_o_3a";
    public static final String STATS_KEY_NOVEL_KSB_O_MD_3A = "ksb_o_md_3a";
    public static final String STATS_KEY_NOVEL_KSB_O_BD_3A = "ksb_o_bd_3a";
    public static final String STATS_KEY_NOVEL_KSB_O_SC_3A = "ksb_o_sc_3a";
    public static final String STATS_KEY_NOVEL_KSB_O_W = "ksb_o_w";
    public static final String STATS_KEY_NOVEL_KSB_G_1 = "ksb_g_1";
    public static final String STATS_KEY_NOVEL_KSB_G_2 = "ksb_g_2";
    public static final String STATS_KEY_NOVEL_KSB_G_3 = "ksb_g_3";
    public static final String STATS_KEY_NOVEL_KSB_G_4 = "ksb_g_4";
    public static final String STATS_KEY_NOVEL_KSB_G_5 = "ksb_g_5";
    public static final String STATS_KEY_NOVEL_KSB_G_6 = "ksb_g_6";
    public static final String STATS_KEY_NOVEL_KSB_G_7 = "ksb_g_7";
    public static final String STATS_KEY_NOVEL_KSB_G_8 = "ksb_g_8";
    public static final String STATS_KEY_NOVEL_KSB_G_9 = "ksb_g_9";
    public static final String STATS_KEY_NOVEL_KSB_G_10 = "ksb_g_10";
    public static final String STATS_KEY_NOVEL_KSB_G_11 = "ksb_g_11";
    public static final String STATS_KEY_NOVEL_KSB_J_1 = "ksb_j_1";
    public static final String STATS_KEY_NOVEL_KSB_J_2 = "ksb_j_2";
    public static final String STATS_KEY_NOVEL_KSB_J_3 = "ksb_j_3";
    public static final String STATS_KEY_NOVEL_KSB_J_4 = "ksb_j_4";
    public static final String STATS_KEY_NOVEL_KSB_Q_1 = "ksb_q_1";
    public static final String STATS_KEY_NOVEL_KSB_Q_2 = "ksb_q_2";
    public static final String STATS_KEY_NOVEL_KSB_Q_3 = "ksb_q_3";
    public static final String STATS_KEY_NOVEL_KSB_Q_4 = "ksb_q_4";
    public static final String STATS_KEY_NOVEL_KSB_F_3B = "ksb_f_3b";
    public static final String STATS_KEY_NOVEL_KSB_F_MD = "ksb_f_md";
    public static final String STATS_KEY_NOVEL_KSB_F_BD = "ksb_f_bd";
    public static final String STATS_KEY_NOVEL_KSB_F_6 = "ksb_f_6";
    /**
     * These four names drop to a short form, but their values use the full word "menu"
     * ("ksb_menu_0" to "ksb_menu_3"). Neighbouring names with the same short form keep it in the
     * value, such as M_MD_5A giving "ksb_m_md_5a" and M_3A giving "ksb_m_3a". So a key cannot be
     * worked out from its constant name; always read the literal.
     */
    public static final String STATS_KEY_NOVEL_KSB_M_2 = "ksb_menu_2";
    public static final String STATS_KEY_NOVEL_KSB_M_3 = "ksb_menu_3";
    public static final String STATS_KEY_NOVEL_KSB_M_0 = "ksb_menu_0";
    public static final String STATS_KEY_NOVEL_KSB_M_1 = "ksb_menu_1";
    public static final String STATS_KEY_NOVEL_KSB_M_MD_5A = "ksb_m_md_5a";
    public static final String STATS_KEY_NOVEL_KSB_M_MD_6 = "ksb_m_md_6";
    public static final String STATS_KEY_NOVEL_KSB_M_BD_5A = "ksb_m_bd_5a";
    public static final String STATS_KEY_NOVEL_KSB_I_1 = "ksb_i_1";
    public static final String STATS_KEY_NOVEL_KSB_I_2 = "ksb_i_2";
    public static final String STATS_KEY_NOVEL_KSB_I_3 = "ksb_i_3";
    public static final String STATS_KEY_NOVEL_KSB_I_4 = "ksb_i_4";
    public static final String STATS_KEY_NOVEL_KSB_I_5 = "ksb_i_5";
    public static final String STATS_KEY_NOVEL_KSB_I_6 = "ksb_i_6";
    public static final String STATS_KEY_NOVEL_KSB_I_7 = "ksb_i_7";
    public static final String STATS_KEY_NOVEL_KSB_I_8 = "ksb_i_8";
    public static final String STATS_KEY_NOVEL_KSB_I_9 = "ksb_i_9";
    public static final String STATS_KEY_NOVEL_KSB_K_1 = "ksb_k_1";
    public static final String STATS_KEY_NOVEL_KSB_K_2 = "ksb_k_2";
    public static final String STATS_KEY_NOVEL_KSB_CA_1 = "ksb_ca_1";
    public static final String STATS_KEY_NOVEL_KSB_CA_7 = "ksb_ca_7";
    public static final String STATS_KEY_NOVEL_KSB_CA_6 = "ksb_ca_6";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_WEB1 = "ksb_ca_6_web1";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_WEB2 = "ksb_ca_6_web2";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_TXT1 = "ksb_ca_6_txt1";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_TXT2 = "ksb_ca_6_txt2";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_TXT3 = "ksb_ca_6_txt3";
    /**
     * Unlike the WEB/TXT/SM groups beside it, this pair is spelled in lower case in the name too.
     * The value matches it, giving "ksb_ca_6_hh1".
     */
    public static final String STATS_KEY_NOVEL_KSB_CA_6_hh1 = "ksb_ca_6_hh1";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_hh2 = "ksb_ca_6_hh2";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM1 = "ksb_ca_6_sm1";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM2 = "ksb_ca_6_sm2";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM3 = "ksb_ca_6_sm3";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM4 = "ksb_ca_6_sm4";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM5 = "ksb_ca_6_sm5";
    public static final String STATS_KEY_NOVEL_KSB_CA_2 = "ksb_ca_2";
    public static final String STATS_KEY_NOVEL_KSB_CA_8 = "ksb_ca_8";
    public static final String STATS_KEY_NOVEL_KSB_CA_8_Y = "ksb_ca_8_y";
    public static final String STATS_KEY_NOVEL_KSB_CA_3 = "ksb_ca_3";
    public static final String STATS_KEY_NOVEL_KSB_CA_4 = "ksb_ca_4";
    public static final String STATS_KEY_NOVEL_KSB_CA_5 = "ksb_ca_5";
    public static final String STATS_KEY_NOVEL_KSB_B_9 = "ksb_b_9";
    /**
     * The names have no MCF part, yet both values sit under the "ksb_mcf_" prefix with the other
     * MCF keys.
     */
    public static final String STATS_KEY_NOVEL_KSB_LIGHT_0 = "ksb_mcf_light_0";
    public static final String STATS_KEY_NOVEL_KSB_LIGHT_1 = "ksb_mcf_light_1";
}
