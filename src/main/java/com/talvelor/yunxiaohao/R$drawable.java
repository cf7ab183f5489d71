/*
 * Declares a fixed table of named int constants and nothing else: it has no methods, no mutable
 * state and no instances. Each field is a public static final int with a literal initializer,
 * which makes it a compile-time constant that Java copies into every class reading it when that
 * class is compiled. A changed value here therefore reaches such readers only after they are
 * recompiled too. Names run in ASCII order while values rise by exactly one per field, from
 * 0x7f080007 to 0x7f0802c5, giving 703 distinct values that all share the 0x7f08 upper half.
 */
package com.talvelor.yunxiaohao;

/**
 * Final, and its only constructor is private, so the type can be neither subclassed nor
 * instantiated from outside. Every read goes through the class name; for example, R$drawable.gou
 * evaluates to 0x7f080145.
 */
public final class R$drawable {
    /**
     * Lowest value in the table and the base for all the others: the field at zero-based position
     * n holds 0x7f080007 + n. In decimal this is 2131230727, the form it takes in string
     * concatenation or Integer.toString. Because the top byte 0x7f is below 0x80, every value here
     * is positive, so signed int comparison and sorting agree with the hex order.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

    public static final int abc_action_bar_item_background_material = 0x7f080008;

    public static final int abc_btn_borderless_material = 0x7f080009;

    public static final int abc_btn_check_material = 0x7f08000a;

    /**
     * The suffixes 000 and 015 have the same width, so their text order matches their numeric
     * order. These two sit side by side at 0x7f08000b and 0x7f08000c, just after
     * abc_btn_check_material at 0x7f08000a, which is a shorter name sharing their leading part.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;

    public static final int abc_btn_colored_material = 0x7f08000d;

    public static final int abc_btn_default_mtrl_shape = 0x7f08000e;

    public static final int abc_btn_radio_material = 0x7f08000f;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;

    /**
     * The zero-padded suffixes 00001 and 00012 keep string order equal to numeric order, so these
     * two are adjacent at 0x7f080012 and 0x7f080013. Unpadded suffixes, as in the emoji_kf_ and
     * gcimg runs below, do not keep that property.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;

    public static final int abc_cab_background_internal_bg = 0x7f080014;

    public static final int abc_cab_background_top_material = 0x7f080015;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;

    public static final int abc_control_background_material = 0x7f080017;

    public static final int abc_dialog_material_background = 0x7f080018;

    public static final int abc_edit_text_material = 0x7f080019;

    public static final int abc_ic_ab_back_material = 0x7f08001a;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;

    public static final int abc_ic_clear_material = 0x7f08001c;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;

    public static final int abc_ic_go_search_api_material = 0x7f08001e;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;

    public static final int abc_ic_menu_overflow_material = 0x7f080021;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;

    public static final int abc_ic_search_api_material = 0x7f080025;

    /**
     * Ordering goes by character code, not by meaning. Every abc_ic_star_black_ name precedes
     * every abc_ic_star_half_black_ name because b (0x62) is below h (0x68). As a result, the
     * three black sizes take 0x7f080026 to 0x7f080028 and the three half sizes take 0x7f080029 to
     * 0x7f08002b.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080026;

    public static final int abc_ic_star_black_36dp = 0x7f080027;

    public static final int abc_ic_star_black_48dp = 0x7f080028;

    public static final int abc_ic_star_half_black_16dp = 0x7f080029;

    public static final int abc_ic_star_half_black_36dp = 0x7f08002a;

    public static final int abc_ic_star_half_black_48dp = 0x7f08002b;

    public static final int abc_ic_voice_search_api_material = 0x7f08002c;

    public static final int abc_item_background_holo_dark = 0x7f08002d;

    public static final int abc_item_background_holo_light = 0x7f08002e;

    public static final int abc_list_divider_material = 0x7f08002f;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080030;

    public static final int abc_list_focused_holo = 0x7f080031;

    public static final int abc_list_longpressed_holo = 0x7f080032;

    public static final int abc_list_pressed_holo_dark = 0x7f080033;

    public static final int abc_list_pressed_holo_light = 0x7f080034;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080038;

    public static final int abc_list_selector_holo_dark = 0x7f080039;

    public static final int abc_list_selector_holo_light = 0x7f08003a;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;

    public static final int abc_popup_background_mtrl_mult = 0x7f08003c;

    public static final int abc_ratingbar_indicator_material = 0x7f08003d;

    public static final int abc_ratingbar_material = 0x7f08003e;

    public static final int abc_ratingbar_small_material = 0x7f08003f;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;

    /**
     * The suffixes 000 and 005 share a width, so they sort numerically at 0x7f080041 and
     * 0x7f080042. The neighbouring abc_scrubber_control_off_mtrl_alpha comes first at 0x7f080040
     * because o is below t at the first letter after abc_scrubber_control_.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;

    public static final int abc_seekbar_thumb_material = 0x7f080045;

    public static final int abc_seekbar_tick_mark_material = 0x7f080046;

    public static final int abc_seekbar_track_material = 0x7f080047;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;

    public static final int abc_spinner_textfield_background_material = 0x7f080049;

    public static final int abc_switch_thumb_material = 0x7f08004a;

    public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;

    public static final int abc_tab_indicator_material = 0x7f08004c;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;

    public static final int abc_text_cursor_material = 0x7f08004e;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004f;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080050;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080051;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080052;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080053;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080054;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080055;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080056;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080057;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080058;

    public static final int abc_textfield_search_material = 0x7f080059;

    /**
     * Last of the 84 fields with the abc_ prefix. That run is contiguous from 0x7f080007 through
     * 0x7f08005a, so a value in that closed range belongs to an abc_ name and a value outside it
     * does not.
     */
    public static final int abc_vector_test = 0x7f08005a;

    /**
     * Worked check of the position rule: 84 fields precede this one, 84 is 0x54, and 0x7f080007 +
     * 0x54 = 0x7f08005b, which matches the literal. The same arithmetic holds for every field here
     * because no value is skipped or repeated. Keeping this spacing means that inserting a name
     * shifts every later value by one.
     */
    public static final int arrow_down = 0x7f08005b;

    public static final int arrow_up = 0x7f08005c;

    /**
     * The authsdk_ run is eight consecutive fields, 0x7f08005d to 0x7f080064. Within it, order
     * follows only the text after the shared prefix, so bg_loading_dialog comes before the
     * checkbox_ names because b is below c.
     */
    public static final int authsdk_bg_loading_dialog = 0x7f08005d;

    public static final int authsdk_checkbox_checked_bg = 0x7f08005e;

    public static final int authsdk_checkbox_uncheck_bg = 0x7f08005f;

    public static final int authsdk_dialog_login_btn_bg = 0x7f080060;

    public static final int authsdk_dialog_shape_corner = 0x7f080061;

    public static final int authsdk_load_dot_white = 0x7f080062;

    public static final int authsdk_return_bg = 0x7f080063;

    public static final int authsdk_waiting_icon = 0x7f080064;

    /**
     * hide sorts before show because h is below s, which gives these two the values 0x7f080065 and
     * 0x7f080066. Under the one-step spacing, no third value lies between them.
     */
    public static final int avd_hide_password = 0x7f080065;

    public static final int avd_show_password = 0x7f080066;

    public static final int background_circle = 0x7f080067;

    /**
     * The bg_ run holds 17 fields from 0x7f080068 to 0x7f080078. background_circle sits just
     * before it at 0x7f080067 because, at the second character, a is below g.
     */
    public static final int bg_bottom_sheet = 0x7f080068;

    public static final int bg_chat_tag_label = 0x7f080069;

    public static final int bg_circle_fe6b6b = 0x7f08006a;

    public static final int bg_common_bottom_sheet = 0x7f08006b;

    public static final int bg_common_button = 0x7f08006c;

    public static final int bg_dialog_left_white = 0x7f08006d;

    public static final int bg_dialog_right_white = 0x7f08006e;

    public static final int bg_edittext = 0x7f08006f;

    public static final int bg_flow_item = 0x7f080070;

    public static final int bg_item_click = 0x7f080071;

    public static final int bg_order_bg_radis = 0x7f080072;

    public static final int bg_order_button = 0x7f080073;

    public static final int bg_order_button_fill = 0x7f080074;

    public static final int bg_round_white = 0x7f080075;

    public static final int bg_search = 0x7f080076;

    public static final int bg_voice_to_text = 0x7f080077;

    public static final int bg_white_coner = 0x7f080078;

    public static final int bt_scale = 0x7f080079;

    public static final int camera_icon = 0x7f08007a;

    public static final int chat_unreadcount = 0x7f08007b;

    public static final int common_line_draw_dash = 0x7f08007c;

    /**
     * Six design_ fields occupy 0x7f08007d to 0x7f080082. design_ic_visibility precedes
     * design_ic_visibility_off because a name that is a prefix of another always sorts first, the
     * same rule that places each shorter name ahead of its extended forms throughout the table.
     */
    public static final int design_bottom_navigation_item_background = 0x7f08007d;

    public static final int design_fab_background = 0x7f08007e;

    public static final int design_ic_visibility = 0x7f08007f;

    public static final int design_ic_visibility_off = 0x7f080080;

    public static final int design_password_eye = 0x7f080081;

    public static final int design_snackbar_background = 0x7f080082;

    public static final int dialog_background = 0x7f080083;

    public static final int dx_info_bg_left = 0x7f080084;

    public static final int dx_info_bg_right = 0x7f080085;

    /**
     * Start of the 40-field emoji_kf_ run, 0x7f080086 to 0x7f0800ad. Its numeric suffixes are
     * compared as text, so the order is 1, 10 to 19, 2, 20 to 29, 3, 30 to 39, 4, 40, then 5 to 9.
     * A suffix number therefore cannot be turned into a value by adding it to this field's value.
     */
    public static final int emoji_kf_1 = 0x7f080086;

    public static final int emoji_kf_10 = 0x7f080087;

    public static final int emoji_kf_11 = 0x7f080088;

    public static final int emoji_kf_12 = 0x7f080089;

    public static final int emoji_kf_13 = 0x7f08008a;

    public static final int emoji_kf_14 = 0x7f08008b;

    public static final int emoji_kf_15 = 0x7f08008c;

    public static final int emoji_kf_16 = 0x7f08008d;

    public static final int emoji_kf_17 = 0x7f08008e;

    public static final int emoji_kf_18 = 0x7f08008f;

    public static final int emoji_kf_19 = 0x7f080090;

    /**
     * Worked case of the text ordering: the ten names emoji_kf_10 to emoji_kf_19 lie between
     * emoji_kf_1 and this one. That makes emoji_kf_2 equal to 0x7f080086 + 11 = 0x7f080091, while
     * 0x7f080087 belongs to emoji_kf_10.
     */
    public static final int emoji_kf_2 = 0x7f080091;

    public static final int emoji_kf_20 = 0x7f080092;

    public static final int emoji_kf_21 = 0x7f080093;

    public static final int emoji_kf_22 = 0x7f080094;

    public static final int emoji_kf_23 = 0x7f080095;

    public static final int emoji_kf_24 = 0x7f080096;

    public static final int emoji_kf_25 = 0x7f080097;

    public static final int emoji_kf_26 = 0x7f080098;

    public static final int emoji_kf_27 = 0x7f080099;

    public static final int emoji_kf_28 = 0x7f08009a;

    public static final int emoji_kf_29 = 0x7f08009b;

    public static final int emoji_kf_3 = 0x7f08009c;

    public static final int emoji_kf_30 = 0x7f08009d;

    public static final int emoji_kf_31 = 0x7f08009e;

    public static final int emoji_kf_32 = 0x7f08009f;

    public static final int emoji_kf_33 = 0x7f0800a0;

    public static final int emoji_kf_34 = 0x7f0800a1;

    public static final int emoji_kf_35 = 0x7f0800a2;

    public static final int emoji_kf_36 = 0x7f0800a3;

    public static final int emoji_kf_37 = 0x7f0800a4;

    public static final int emoji_kf_38 = 0x7f0800a5;

    public static final int emoji_kf_39 = 0x7f0800a6;

    public static final int emoji_kf_4 = 0x7f0800a7;

    /**
     * emoji_kf_40 lands between emoji_kf_4 and emoji_kf_5 at 0x7f0800a8. As a result, the final
     * five fields of the run, emoji_kf_5 to emoji_kf_9, hold 0x7f0800a9 through 0x7f0800ad.
     */
    public static final int emoji_kf_40 = 0x7f0800a8;

    public static final int emoji_kf_5 = 0x7f0800a9;

    public static final int emoji_kf_6 = 0x7f0800aa;

    public static final int emoji_kf_7 = 0x7f0800ab;

    public static final int emoji_kf_8 = 0x7f0800ac;

    public static final int emoji_kf_9 = 0x7f0800ad;

    public static final int flex_divider = 0x7f0800ae;

    /**
     * Start of the 150-field gcimg run, 0x7f0800af to 0x7f080144, with suffixes 1 through 150 each
     * appearing once. As with emoji_kf_, the suffixes sort as text, so the run's lowest and
     * highest values belong to gcimg1 and gcimg99, not to gcimg1 and gcimg150.
     */
    public static final int gcimg1 = 0x7f0800af;

    public static final int gcimg10 = 0x7f0800b0;

    /**
     * gcimg100 directly follows gcimg10 at 0x7f0800b1 because gcimg10 is a prefix of it. The ten
     * names gcimg100 to gcimg109 fill 0x7f0800b1 to 0x7f0800ba, and only then does gcimg11 take
     * 0x7f0800bb.
     */
    public static final int gcimg100 = 0x7f0800b1;

    public static final int gcimg101 = 0x7f0800b2;

    public static final int gcimg102 = 0x7f0800b3;

    public static final int gcimg103 = 0x7f0800b4;

    public static final int gcimg104 = 0x7f0800b5;

    public static final int gcimg105 = 0x7f0800b6;

    public static final int gcimg106 = 0x7f0800b7;

    public static final int gcimg107 = 0x7f0800b8;

    public static final int gcimg108 = 0x7f0800b9;

    public static final int gcimg109 = 0x7f0800ba;

    public static final int gcimg11 = 0x7f0800bb;

    public static final int gcimg110 = 0x7f0800bc;

    public static final int gcimg111 = 0x7f0800bd;

    public static final int gcimg112 = 0x7f0800be;

    public static final int gcimg113 = 0x7f0800bf;

    public static final int gcimg114 = 0x7f0800c0;

    public static final int gcimg115 = 0x7f0800c1;

    public static final int gcimg116 = 0x7f0800c2;

    public static final int gcimg117 = 0x7f0800c3;

    public static final int gcimg118 = 0x7f0800c4;

    public static final int gcimg119 = 0x7f0800c5;

    public static final int gcimg12 = 0x7f0800c6;

    public static final int gcimg120 = 0x7f0800c7;

    public static final int gcimg121 = 0x7f0800c8;

    public static final int gcimg122 = 0x7f0800c9;

    public static final int gcimg123 = 0x7f0800ca;

    public static final int gcimg124 = 0x7f0800cb;

    public static final int gcimg125 = 0x7f0800cc;

    public static final int gcimg126 = 0x7f0800cd;

    public static final int gcimg127 = 0x7f0800ce;

    public static final int gcimg128 = 0x7f0800cf;

    public static final int gcimg129 = 0x7f0800d0;

    public static final int gcimg13 = 0x7f0800d1;

    public static final int gcimg130 = 0x7f0800d2;

    public static final int gcimg131 = 0x7f0800d3;

    public static final int gcimg132 = 0x7f0800d4;

    public static final int gcimg133 = 0x7f0800d5;

    public static final int gcimg134 = 0x7f0800d6;

    public static final int gcimg135 = 0x7f0800d7;

    public static final int gcimg136 = 0x7f0800d8;

    public static final int gcimg137 = 0x7f0800d9;

    public static final int gcimg138 = 0x7f0800da;

    public static final int gcimg139 = 0x7f0800db;

    public static final int gcimg14 = 0x7f0800dc;

    public static final int gcimg140 = 0x7f0800dd;

    public static final int gcimg141 = 0x7f0800de;

    public static final int gcimg142 = 0x7f0800df;

    public static final int gcimg143 = 0x7f0800e0;

    public static final int gcimg144 = 0x7f0800e1;

    public static final int gcimg145 = 0x7f0800e2;

    public static final int gcimg146 = 0x7f0800e3;

    public static final int gcimg147 = 0x7f0800e4;

    public static final int gcimg148 = 0x7f0800e5;

    public static final int gcimg149 = 0x7f0800e6;

    public static final int gcimg15 = 0x7f0800e7;

    /**
     * gcimg150, the largest suffix, falls between gcimg15 and gcimg16 at 0x7f0800e8. That places
     * it two above gcimg149 at 0x7f0800e6, with gcimg15 in between, and well below the run's top
     * value.
     */
    public static final int gcimg150 = 0x7f0800e8;

    public static final int gcimg16 = 0x7f0800e9;

    public static final int gcimg17 = 0x7f0800ea;

    public static final int gcimg18 = 0x7f0800eb;

    public static final int gcimg19 = 0x7f0800ec;

    /**
     * Worked count: after gcimg1 come gcimg10 to gcimg19 (10 names) and gcimg100 to gcimg150 (51
     * names), 61 in total. So gcimg2 is 0x7f0800af + 62 = 0x7f0800ed.
     */
    public static final int gcimg2 = 0x7f0800ed;

    public static final int gcimg20 = 0x7f0800ee;

    public static final int gcimg21 = 0x7f0800ef;

    public static final int gcimg22 = 0x7f0800f0;

    public static final int gcimg23 = 0x7f0800f1;

    public static final int gcimg24 = 0x7f0800f2;

    public static final int gcimg25 = 0x7f0800f3;

    public static final int gcimg26 = 0x7f0800f4;

    public static final int gcimg27 = 0x7f0800f5;

    public static final int gcimg28 = 0x7f0800f6;

    public static final int gcimg29 = 0x7f0800f7;

    public static final int gcimg3 = 0x7f0800f8;

    public static final int gcimg30 = 0x7f0800f9;

    public static final int gcimg31 = 0x7f0800fa;

    public static final int gcimg32 = 0x7f0800fb;

    public static final int gcimg33 = 0x7f0800fc;

    public static final int gcimg34 = 0x7f0800fd;

    public static final int gcimg35 = 0x7f0800fe;

    public static final int gcimg36 = 0x7f0800ff;

    public static final int gcimg37 = 0x7f080100;

    public static final int gcimg38 = 0x7f080101;

    public static final int gcimg39 = 0x7f080102;

    public static final int gcimg4 = 0x7f080103;

    public static final int gcimg40 = 0x7f080104;

    public static final int gcimg41 = 0x7f080105;

    public static final int gcimg42 = 0x7f080106;

    public static final int gcimg43 = 0x7f080107;

    public static final int gcimg44 = 0x7f080108;

    public static final int gcimg45 = 0x7f080109;

    public static final int gcimg46 = 0x7f08010a;

    public static final int gcimg47 = 0x7f08010b;

    public static final int gcimg48 = 0x7f08010c;

    public static final int gcimg49 = 0x7f08010d;

    public static final int gcimg5 = 0x7f08010e;

    public static final int gcimg50 = 0x7f08010f;

    public static final int gcimg51 = 0x7f080110;

    public static final int gcimg52 = 0x7f080111;

    public static final int gcimg53 = 0x7f080112;

    public static final int gcimg54 = 0x7f080113;

    public static final int gcimg55 = 0x7f080114;

    public static final int gcimg56 = 0x7f080115;

    public static final int gcimg57 = 0x7f080116;

    public static final int gcimg58 = 0x7f080117;

    public static final int gcimg59 = 0x7f080118;

    public static final int gcimg6 = 0x7f080119;

    public static final int gcimg60 = 0x7f08011a;

    public static final int gcimg61 = 0x7f08011b;

    public static final int gcimg62 = 0x7f08011c;

    public static final int gcimg63 = 0x7f08011d;

    public static final int gcimg64 = 0x7f08011e;

    public static final int gcimg65 = 0x7f08011f;

    public static final int gcimg66 = 0x7f080120;

    public static final int gcimg67 = 0x7f080121;

    public static final int gcimg68 = 0x7f080122;

    public static final int gcimg69 = 0x7f080123;

    public static final int gcimg7 = 0x7f080124;

    public static final int gcimg70 = 0x7f080125;

    public static final int gcimg71 = 0x7f080126;

    public static final int gcimg72 = 0x7f080127;

    public static final int gcimg73 = 0x7f080128;

    public static final int gcimg74 = 0x7f080129;

    public static final int gcimg75 = 0x7f08012a;

    public static final int gcimg76 = 0x7f08012b;

    public static final int gcimg77 = 0x7f08012c;

    public static final int gcimg78 = 0x7f08012d;

    public static final int gcimg79 = 0x7f08012e;

    public static final int gcimg8 = 0x7f08012f;

    public static final int gcimg80 = 0x7f080130;

    public static final int gcimg81 = 0x7f080131;

    public static final int gcimg82 = 0x7f080132;

    public static final int gcimg83 = 0x7f080133;

    public static final int gcimg84 = 0x7f080134;

    public static final int gcimg85 = 0x7f080135;

    public static final int gcimg86 = 0x7f080136;

    public static final int gcimg87 = 0x7f080137;

    public static final int gcimg88 = 0x7f080138;

    public static final int gcimg89 = 0x7f080139;

    public static final int gcimg9 = 0x7f08013a;

    public static final int gcimg90 = 0x7f08013b;

    public static final int gcimg91 = 0x7f08013c;

    public static final int gcimg92 = 0x7f08013d;

    public static final int gcimg93 = 0x7f08013e;

    public static final int gcimg94 = 0x7f08013f;

    public static final int gcimg95 = 0x7f080140;

    public static final int gcimg96 = 0x7f080141;

    public static final int gcimg97 = 0x7f080142;

    public static final int gcimg98 = 0x7f080143;

    /**
     * Last gcimg field and the largest value of that run, 0x7f080144. gou follows at 0x7f080145
     * because, at the second character, o is above c.
     */
    public static final int gcimg99 = 0x7f080144;

    public static final int gou = 0x7f080145;

    public static final int ic_cancel_transparent_2dp = 0x7f080146;

    public static final int ic_file_download_black_24dp = 0x7f080147;

    public static final int ic_icon_hide = 0x7f080148;

    public static final int ic_kf_tabquestion = 0x7f080149;

    public static final int ic_launcher_background = 0x7f08014a;

    public static final int ic_launcher_foreground = 0x7f08014b;

    public static final int ic_mtrl_chip_checked_black = 0x7f08014c;

    public static final int ic_mtrl_chip_checked_circle = 0x7f08014d;

    public static final int ic_mtrl_chip_close_circle = 0x7f08014e;

    /**
     * All ic_ names come before ico_make because an underscore (0x5f) is below o (0x6f) at the
     * third character. ico_make in turn precedes every icon_ name because underscore is below n at
     * the fourth. This places the ic_ fields at 0x7f080146 to 0x7f08014e, this one at 0x7f08014f,
     * and the icon_ run from 0x7f080150.
     */
    public static final int ico_make = 0x7f08014f;

    public static final int icon_address_arrow_selected = 0x7f080150;

    public static final int icon_back = 0x7f080151;

    public static final int icon_checkmore = 0x7f080152;

    public static final int icon_common_problem_group_close = 0x7f080153;

    public static final int icon_common_problem_group_open = 0x7f080154;

    public static final int icon_common_problem_search_close = 0x7f080155;

    /**
     * Order depends only on the characters as written. icon_cpmmon_problem_child follows
     * icon_common_problem_search_close because o is below p at the seventh character, and it
     * precedes icon_delete_emoji because c is below d.
     */
    public static final int icon_cpmmon_problem_child = 0x7f080156;

    public static final int icon_delete_emoji = 0x7f080157;

    public static final int icon_shop_close = 0x7f080158;

    public static final int icon_video_big = 0x7f080159;

    public static final int icon_video_small = 0x7f08015a;

    public static final int image_download_fail_icon = 0x7f08015b;

    /**
     * First of 106 consecutive kf_ fields, 0x7f08015c to 0x7f0801c5. The two fields just before
     * it, ic_ and image_ names at 0x7f08015a and 0x7f08015b, end the i names.
     */
    public static final int kf_accept_call = 0x7f08015c;

    public static final int kf_ask_like_icon_liked = 0x7f08015d;

    public static final int kf_bg_my_label_selected = 0x7f08015e;

    public static final int kf_bg_my_label_unselected = 0x7f08015f;

    public static final int kf_bg_xbot_tiem = 0x7f080160;

    public static final int kf_bg_xbot_tiempress = 0x7f080161;

    public static final int kf_btn_recorder_normal = 0x7f080162;

    public static final int kf_btn_recorder_press = 0x7f080163;

    public static final int kf_calling_linear = 0x7f080164;

    public static final int kf_camera_switch = 0x7f080165;

    public static final int kf_cancel = 0x7f080166;

    public static final int kf_chat_camera = 0x7f080167;

    public static final int kf_chat_camera_f = 0x7f080168;

    public static final int kf_chat_camera_t = 0x7f080169;

    public static final int kf_chat_failure_msgs = 0x7f08016a;

    public static final int kf_chat_file_download = 0x7f08016b;

    public static final int kf_chat_file_icon = 0x7f08016c;

    public static final int kf_chat_file_icon_from = 0x7f08016d;

    public static final int kf_chat_input_bg = 0x7f08016e;

    public static final int kf_chat_press_speak_btn = 0x7f08016f;

    public static final int kf_chat_send_btn_selector = 0x7f080170;

    public static final int kf_chat_tips_bg = 0x7f080171;

    public static final int kf_chat_unreadcount = 0x7f080172;

    /**
     * kf_chatfrom_voice_playing precedes its _f1, _f2 and _f3 variants because it is their prefix,
     * so the four take 0x7f080173 to 0x7f080176. The kf_chatto_ group repeats the same layout at
     * 0x7f08017a to 0x7f08017d.
     */
    public static final int kf_chatfrom_voice_playing = 0x7f080173;

    public static final int kf_chatfrom_voice_playing_f1 = 0x7f080174;

    public static final int kf_chatfrom_voice_playing_f2 = 0x7f080175;

    public static final int kf_chatfrom_voice_playing_f3 = 0x7f080176;

    public static final int kf_chatrow_video = 0x7f080177;

    public static final int kf_chatrow_video_red = 0x7f080178;

    /**
     * kf_chatting_ lands between kf_chatrow_ and kf_chatto_: r is below t at the fifth letter
     * after kf_, and i is below o at the sixth. That yields 0x7f080179, between 0x7f080178 and
     * 0x7f08017a.
     */
    public static final int kf_chatting_setmode_keyboard_btn_normal = 0x7f080179;

    public static final int kf_chatto_voice_playing = 0x7f08017a;

    public static final int kf_chatto_voice_playing_f1 = 0x7f08017b;

    public static final int kf_chatto_voice_playing_f2 = 0x7f08017c;

    public static final int kf_chatto_voice_playing_f3 = 0x7f08017d;

    public static final int kf_checkbox_bg = 0x7f08017e;

    public static final int kf_coner_bg = 0x7f08017f;

    public static final int kf_d1 = 0x7f080180;

    public static final int kf_d2 = 0x7f080181;

    public static final int kf_dialog_loading_bg = 0x7f080182;

    public static final int kf_end_call = 0x7f080183;

    public static final int kf_face_del_ico_dafeult = 0x7f080184;

    public static final int kf_face_del_ico_pressed = 0x7f080185;

    public static final int kf_face_del_icon = 0x7f080186;

    public static final int kf_head_default_local = 0x7f080187;

    public static final int kf_head_default_right = 0x7f080188;

    public static final int kf_head_default_robot = 0x7f080189;

    public static final int kf_ic_arrow_left = 0x7f08018a;

    public static final int kf_ic_check_normal = 0x7f08018b;

    public static final int kf_ic_check_pressed = 0x7f08018c;

    public static final int kf_ic_cycle = 0x7f08018d;

    public static final int kf_ic_get_app_grey600_36dp = 0x7f08018e;

    public static final int kf_ic_launcher = 0x7f08018f;

    public static final int kf_ic_remove = 0x7f080190;

    public static final int kf_ic_upfile = 0x7f080191;

    public static final int kf_ic_voiceok = 0x7f080192;

    public static final int kf_icon_autotext = 0x7f080193;

    public static final int kf_icon_chat_emoji_checked = 0x7f080194;

    public static final int kf_icon_chat_emoji_normal = 0x7f080195;

    public static final int kf_icon_chat_file = 0x7f080196;

    public static final int kf_icon_chat_investigate = 0x7f080197;

    public static final int kf_icon_chat_photo = 0x7f080198;

    public static final int kf_icon_chat_pic = 0x7f080199;

    public static final int kf_icon_chat_question = 0x7f08019a;

    public static final int kf_icon_chat_vedio = 0x7f08019b;

    public static final int kf_icon_chat_voice = 0x7f08019c;

    public static final int kf_icon_chattype_add = 0x7f08019d;

    public static final int kf_icon_chattype_x = 0x7f08019e;

    public static final int kf_icon_close = 0x7f08019f;

    public static final int kf_icon_closeo = 0x7f0801a0;

    public static final int kf_icon_main_button = 0x7f0801a1;

    public static final int kf_icon_question_down = 0x7f0801a2;

    public static final int kf_icon_question_up = 0x7f0801a3;

    public static final int kf_icon_send = 0x7f0801a4;

    public static final int kf_image_download_fail_icon = 0x7f0801a5;

    public static final int kf_investigate_cancel_btn = 0x7f0801a6;

    public static final int kf_investigate_edittext = 0x7f0801a7;

    public static final int kf_investigate_ok_btn = 0x7f0801a8;

    public static final int kf_investigate_select = 0x7f0801a9;

    public static final int kf_investigate_unselect = 0x7f0801aa;

    public static final int kf_item_viewpager = 0x7f0801ab;

    public static final int kf_main_background = 0x7f0801ac;

    public static final int kf_offlinedialog_et_bg = 0x7f0801ad;

    public static final int kf_pic_thumb_bg = 0x7f0801ae;

    public static final int kf_progress_horizontal = 0x7f0801af;

    public static final int kf_radiobutton_selector = 0x7f0801b0;

    public static final int kf_recorder = 0x7f0801b1;

    public static final int kf_robot_useful_blue = 0x7f0801b2;

    public static final int kf_robot_useful_grey = 0x7f0801b3;

    public static final int kf_robot_useless_blue = 0x7f0801b4;

    public static final int kf_robot_useless_grey = 0x7f0801b5;

    public static final int kf_selector_firstmine_text_color = 0x7f0801b6;

    public static final int kf_selector_select_my_labels = 0x7f0801b7;

    /**
     * Digits (0x30 to 0x39) sort below underscore, so kf_v1 to kf_v7 all come before any kf_v_anim
     * name. They hold 0x7f0801b8 to 0x7f0801be, and kf_v_anim1 starts at 0x7f0801bf.
     */
    public static final int kf_v1 = 0x7f0801b8;

    public static final int kf_v2 = 0x7f0801b9;

    public static final int kf_v3 = 0x7f0801ba;

    public static final int kf_v4 = 0x7f0801bb;

    public static final int kf_v5 = 0x7f0801bc;

    public static final int kf_v6 = 0x7f0801bd;

    public static final int kf_v7 = 0x7f0801be;

    /**
     * Each kf_v_animN precedes kf_v_animN_left because it is the prefix of that name, so plain and
     * _left forms alternate. For N = 1 the pair is 0x7f0801bf and 0x7f0801c0, for N = 2 it is
     * 0x7f0801c1 and 0x7f0801c2, and N = 3 ends at 0x7f0801c4.
     */
    public static final int kf_v_anim1 = 0x7f0801bf;

    public static final int kf_v_anim1_left = 0x7f0801c0;

    public static final int kf_v_anim2 = 0x7f0801c1;

    public static final int kf_v_anim2_left = 0x7f0801c2;

    public static final int kf_v_anim3 = 0x7f0801c3;

    public static final int kf_v_anim3_left = 0x7f0801c4;

    public static final int kf_voice_to_short = 0x7f0801c5;

    /**
     * kprogresshud_spinner at 0x7f0801c6 closes the k names. It follows every kf_ name because p
     * is above f at the second character.
     */
    public static final int kprogresshud_spinner = 0x7f0801c6;

    public static final int launch_layout = 0x7f0801c7;

    /**
     * loading sorts before loading0 through loading6 as their common prefix, so these eight fields
     * run from 0x7f0801c8 to 0x7f0801cf. loading0 sits one above the plain name at 0x7f0801c9.
     */
    public static final int loading = 0x7f0801c8;

    public static final int loading0 = 0x7f0801c9;

    public static final int loading1 = 0x7f0801ca;

    public static final int loading2 = 0x7f0801cb;

    public static final int loading3 = 0x7f0801cc;

    public static final int loading4 = 0x7f0801cd;

    public static final int loading5 = 0x7f0801ce;

    public static final int loading6 = 0x7f0801cf;

    /**
     * The main_jx_ names come in _f/_t and _n/_y pairs, and within each pair the final letter
     * decides the order. For example, hjhf_check_f precedes hjhf_check_t at 0x7f0801d0 and
     * 0x7f0801d1.
     */
    public static final int main_jx_hjhf_check_f = 0x7f0801d0;

    public static final int main_jx_hjhf_check_t = 0x7f0801d1;

    public static final int main_jx_ydy_check_n = 0x7f0801d2;

    public static final int main_jx_ydy_check_y = 0x7f0801d3;

    public static final int main_jx_zljs_check_n = 0x7f0801d4;

    public static final int main_jx_zljs_check_y = 0x7f0801d5;

    public static final int main_wd_back_black = 0x7f0801d6;

    public static final int marker = 0x7f0801d7;

    public static final int mtrl_snackbar_background = 0x7f0801d8;

    public static final int mtrl_tabs_default_indicator = 0x7f0801d9;

    public static final int navigation_empty_icon = 0x7f0801da;

    public static final int nogou = 0x7f0801db;

    /**
     * Eleven notification_ fields occupy 0x7f0801dc to 0x7f0801e6. notification_bg precedes
     * notification_bg_low, which precedes notification_bg_low_normal, each being a prefix of the
     * next.
     */
    public static final int notification_action_background = 0x7f0801dc;

    public static final int notification_bg = 0x7f0801dd;

    public static final int notification_bg_low = 0x7f0801de;

    public static final int notification_bg_low_normal = 0x7f0801df;

    public static final int notification_bg_low_pressed = 0x7f0801e0;

    public static final int notification_bg_normal = 0x7f0801e1;

    public static final int notification_bg_normal_pressed = 0x7f0801e2;

    public static final int notification_icon_background = 0x7f0801e3;

    public static final int notification_template_icon_bg = 0x7f0801e4;

    public static final int notification_template_icon_low_bg = 0x7f0801e5;

    public static final int notification_tile_bg = 0x7f0801e6;

    public static final int notify_panel_notification_icon_bg = 0x7f0801e7;

    public static final int phone_icon = 0x7f0801e8;

    public static final int pic_thumb_bg = 0x7f0801e9;

    public static final int progressbar_back = 0x7f0801ea;

    public static final int progressbar_color = 0x7f0801eb;

    public static final int progressbar_full = 0x7f0801ec;

    public static final int progressbar_refresh = 0x7f0801ed;

    public static final int qy_selector_check = 0x7f0801ee;

    public static final int qy_sy_dialog_top_radius = 0x7f0801ef;

    public static final int qy_xhxq_mffz = 0x7f0801f0;

    public static final int qy_xhxq_progress_mffz = 0x7f0801f1;

    public static final int radio_b_false = 0x7f0801f2;

    public static final int radio_b_true = 0x7f0801f3;

    /**
     * The selector_ run has 27 fields, 0x7f0801f4 to 0x7f08020e. setting follows at 0x7f08020f
     * because l is below t at the third character, and sg_ starts after it because e is below g at
     * the second.
     */
    public static final int selector_btn_down_status = 0x7f0801f4;

    public static final int selector_button = 0x7f0801f5;

    public static final int selector_checkbox_bg = 0x7f0801f6;

    public static final int selector_checkbox_jx_hjhf = 0x7f0801f7;

    public static final int selector_checkbox_jx_ydy = 0x7f0801f8;

    public static final int selector_checkbox_jx_zljs = 0x7f0801f9;

    public static final int selector_checkbox_sy_wxts = 0x7f0801fa;

    public static final int selector_checkbox_zx_info = 0x7f0801fb;

    public static final int selector_city_gridview = 0x7f0801fc;

    public static final int selector_dialog_fragment_btn_down_status = 0x7f0801fd;

    public static final int selector_dialog_fragment_delete_drawable = 0x7f0801fe;

    public static final int selector_dialog_fragment_edit_drawable = 0x7f0801ff;

    public static final int selector_emoji_focus = 0x7f080200;

    public static final int selector_fk_tab_bg = 0x7f080201;

    public static final int selector_jx_btn_bg_blue = 0x7f080202;

    public static final int selector_jx_btn_bg_gray = 0x7f080203;

    public static final int selector_main_bh = 0x7f080204;

    public static final int selector_main_dx = 0x7f080205;

    public static final int selector_main_jx = 0x7f080206;

    public static final int selector_main_sy = 0x7f080207;

    public static final int selector_main_wd = 0x7f080208;

    public static final int selector_more_focus = 0x7f080209;

    public static final int selector_payment_cb_bg = 0x7f08020a;

    public static final int selector_pickerview_btn = 0x7f08020b;

    public static final int selector_pop_long_click_btn = 0x7f08020c;

    public static final int selector_pop_long_tv_color = 0x7f08020d;

    public static final int selector_radio_bg = 0x7f08020e;

    public static final int setting = 0x7f08020f;

    /**
     * The 33 sg_ fields span 0x7f080210 to 0x7f080230, so the first of them sits 521 positions
     * after the base: 0x7f080007 + 0x209 = 0x7f080210.
     */
    public static final int sg_alpha_white_zz = 0x7f080210;

    public static final int sg_alpha_white_zz_yhq = 0x7f080211;

    public static final int sg_dialog_radios = 0x7f080212;

    public static final int sg_dialog_yhxy_btn_blue_bg = 0x7f080213;

    public static final int sg_dxinfo_rv_left_bg = 0x7f080214;

    public static final int sg_dxinfo_rv_right_bg = 0x7f080215;

    public static final int sg_kpy_bottom = 0x7f080216;

    public static final int sg_ktsq_top_bg = 0x7f080217;

    public static final int sg_loading_three_ball = 0x7f080218;

    public static final int sg_main_bottom_rg_bg = 0x7f080219;

    public static final int sg_main_bottom_rg_bg_wd = 0x7f08021a;

    public static final int sg_qrdd_yhj_bg = 0x7f08021b;

    public static final int sg_rzsq_ball = 0x7f08021c;

    public static final int sg_selector_bh_down_status = 0x7f08021d;

    public static final int sg_selector_hmlb_yzq_item_bg = 0x7f08021e;

    public static final int sg_selector_main_bh = 0x7f08021f;

    public static final int sg_selector_main_dx = 0x7f080220;

    public static final int sg_selector_main_sy = 0x7f080221;

    public static final int sg_selector_main_wd = 0x7f080222;

    public static final int sg_shape_black_radius_bg = 0x7f080223;

    public static final int sg_shape_hmlb_yzq_bg = 0x7f080224;

    public static final int sg_shape_white_radiu_kx_btn = 0x7f080225;

    public static final int sg_sy_dialog_bottom_radius = 0x7f080226;

    public static final int sg_sy_dialog_sq_parent_bg = 0x7f080227;

    public static final int sg_sy_dialog_top_radius = 0x7f080228;

    /**
     * sg_sy_dialog_top_radius_line comes right after sg_sy_dialog_top_radius, at 0x7f080229 versus
     * 0x7f080228, because the shorter name is its prefix.
     */
    public static final int sg_sy_dialog_top_radius_line = 0x7f080229;

    public static final int sg_sy_hd_bg = 0x7f08022a;

    public static final int sg_tv_center_line = 0x7f08022b;

    public static final int sg_update_black_radius_bg = 0x7f08022c;

    public static final int sg_update_main_ljxh_btn = 0x7f08022d;

    public static final int sg_update_msin_sy_top_hm_bg = 0x7f08022e;

    public static final int sg_update_white_radius_bg = 0x7f08022f;

    public static final int sg_xjdx_et_content_bg = 0x7f080230;

    /**
     * shap_header_toast_background sorts before every shape_ name because underscore (0x5f) is
     * below e (0x65) at the fifth character. The 56 shape_ fields then run from 0x7f080232 to
     * 0x7f080269.
     */
    public static final int shap_header_toast_background = 0x7f080231;

    public static final int shape_alpha_bg_raduis_q = 0x7f080232;

    public static final int shape_alpha_bg_raduis_s = 0x7f080233;

    public static final int shape_bg_dialog_right_white = 0x7f080234;

    public static final int shape_bg_radius_grey = 0x7f080235;

    public static final int shape_bg_radius_top_white = 0x7f080236;

    public static final int shape_bg_radius_white = 0x7f080237;

    public static final int shape_bg_radius_white_bottom_r = 0x7f080238;

    public static final int shape_bg_radius_white_top_r = 0x7f080239;

    public static final int shape_bg_small_ball = 0x7f08023a;

    public static final int shape_border_white = 0x7f08023b;

    /**
     * shape_btn_blue_presse is a prefix of shape_btn_blue_pressed, so it comes first at
     * 0x7f08023c, with the longer name at 0x7f08023d. They are distinct constants with distinct
     * values.
     */
    public static final int shape_btn_blue_presse = 0x7f08023c;

    public static final int shape_btn_blue_pressed = 0x7f08023d;

    public static final int shape_btn_blue_radius = 0x7f08023e;

    public static final int shape_btn_gray_presse = 0x7f08023f;

    public static final int shape_buy_bind_tel_zysj_blue = 0x7f080240;

    public static final int shape_buy_bind_tel_zysj_red = 0x7f080241;

    public static final int shape_dialog_btn_status_off = 0x7f080242;

    public static final int shape_dialog_btn_status_on = 0x7f080243;

    public static final int shape_dialog_sy_wxts_alpha_btn = 0x7f080244;

    public static final int shape_dialog_sy_wxts_btn = 0x7f080245;

    public static final int shape_fk_btn_bg = 0x7f080246;

    public static final int shape_fk_tab_bg_f = 0x7f080247;

    public static final int shape_fk_tab_bg_t = 0x7f080248;

    public static final int shape_free_call_btn_bg = 0x7f080249;

    public static final int shape_gray_circle_bg = 0x7f08024a;

    public static final int shape_green_circle = 0x7f08024b;

    public static final int shape_jx_dzkc_tv_border = 0x7f08024c;

    public static final int shape_jx_gnjs_bottom_circle_q = 0x7f08024d;

    public static final int shape_jx_gnjs_bottom_circle_s = 0x7f08024e;

    public static final int shape_jx_kcb_edit_bg = 0x7f08024f;

    public static final int shape_jx_list_tv = 0x7f080250;

    public static final int shape_jx_thxq_tv_left = 0x7f080251;

    public static final int shape_jx_thxq_tv_right = 0x7f080252;

    public static final int shape_jx_ts_bg = 0x7f080253;

    public static final int shape_login_radius_gray = 0x7f080254;

    public static final int shape_login_radius_green = 0x7f080255;

    public static final int shape_main_bh_call_bg = 0x7f080256;

    public static final int shape_main_jx_lz_btn_bg = 0x7f080257;

    public static final int shape_main_lxr_et_bg = 0x7f080258;

    public static final int shape_main_sy_bg_border = 0x7f080259;

    public static final int shape_main_sy_bg_btn_join = 0x7f08025a;

    public static final int shape_main_sy_radius_bg = 0x7f08025b;

    public static final int shape_main_wd_raduis_border = 0x7f08025c;

    public static final int shape_match_code_et = 0x7f08025d;

    public static final int shape_perfect_info_next_bg = 0x7f08025e;

    public static final int shape_radiu_trans = 0x7f08025f;

    public static final int shape_tjyl_gz_bg = 0x7f080260;

    public static final int shape_update_sy_blue_s_q = 0x7f080261;

    public static final int shape_update_sy_msg_bg = 0x7f080262;

    public static final int shape_update_sy_msg_btn_bg = 0x7f080263;

    public static final int shape_wd_ytyz_bg = 0x7f080264;

    public static final int shape_white_bg_raduis = 0x7f080265;

    public static final int shape_xuxian_blue = 0x7f080266;

    public static final int shape_xuxian_gray = 0x7f080267;

    public static final int shape_zx_bottom_btn_bg = 0x7f080268;

    public static final int shape_zx_et_bg = 0x7f080269;

    public static final int stat_sys_third_app_notify = 0x7f08026a;

    /**
     * The _f and _t endings sort f before t, which gives 0x7f08026b and 0x7f08026c. The sy_ names
     * follow stat_sys_third_app_notify at 0x7f08026a because t is below y at the second character.
     */
    public static final int sy_dialog_wxts_check_f = 0x7f08026b;

    public static final int sy_dialog_wxts_check_t = 0x7f08026c;

    public static final int text_underline = 0x7f08026d;

    /**
     * The three timelline_dot_ fields order their last word by its first letter, b, f and n, and
     * take 0x7f08026e to 0x7f080270.
     */
    public static final int timelline_dot_bottom = 0x7f08026e;

    public static final int timelline_dot_first = 0x7f08026f;

    public static final int timelline_dot_normal = 0x7f080270;

    public static final int title_bar_back = 0x7f080271;

    /**
     * toast_back, toast_n and toast_y hold 0x7f080272 to 0x7f080274. Here toast_back leads because
     * b is below n.
     */
    public static final int toast_back = 0x7f080272;

    public static final int toast_n = 0x7f080273;

    public static final int toast_y = 0x7f080274;

    public static final int tooltip_frame_dark = 0x7f080275;

    public static final int tooltip_frame_light = 0x7f080276;

    /**
     * The 25 wb_ fields, 0x7f080277 to 0x7f08028f, all precede the wbcf_ run because underscore is
     * below c at the third character.
     */
    public static final int wb_bank_ocr_flash_off = 0x7f080277;

    public static final int wb_bank_ocr_flash_on = 0x7f080278;

    public static final int wb_nfc_round = 0x7f080279;

    public static final int wb_ocr_auth_top_dialog_bg = 0x7f08027a;

    public static final int wb_ocr_camera_img = 0x7f08027b;

    public static final int wb_ocr_custom_dialog_bg = 0x7f08027c;

    public static final int wb_ocr_dialog_camera = 0x7f08027d;

    public static final int wb_ocr_down_id = 0x7f08027e;

    public static final int wb_ocr_edit_permission_close_dialog = 0x7f08027f;

    public static final int wb_ocr_face_blue = 0x7f080280;

    public static final int wb_ocr_left_back = 0x7f080281;

    public static final int wb_ocr_left_back_bank = 0x7f080282;

    public static final int wb_ocr_left_exit = 0x7f080283;

    public static final int wb_ocr_mask = 0x7f080284;

    public static final int wb_ocr_mask_text = 0x7f080285;

    public static final int wb_ocr_nation_blue = 0x7f080286;

    public static final int wb_ocr_no_save_button = 0x7f080287;

    public static final int wb_ocr_permission_custom_dialog_bg = 0x7f080288;

    public static final int wb_ocr_protocal_image = 0x7f080289;

    public static final int wb_ocr_save_bg = 0x7f08028a;

    public static final int wb_ocr_save_button = 0x7f08028b;

    public static final int wb_ocr_toast_bg = 0x7f08028c;

    public static final int wb_ocr_upper_id = 0x7f08028d;

    public static final int wb_ocr_vehicle_license_original = 0x7f08028e;

    public static final int wb_ocr_vehicle_license_transcript = 0x7f08028f;

    /**
     * First of the 27 wbcf_ fields, 0x7f080290 to 0x7f0802aa. Their values continue directly from
     * the wb_ run with no gap.
     */
    public static final int wbcf_button_bg = 0x7f080290;

    public static final int wbcf_checkbox_style_b = 0x7f080291;

    public static final int wbcf_custom_auth_btn_checked = 0x7f080292;

    public static final int wbcf_custom_auth_btn_unchecked = 0x7f080293;

    public static final int wbcf_custom_long_tip_bg = 0x7f080294;

    public static final int wbcf_custom_protocol_text_bg = 0x7f080295;

    public static final int wbcf_custom_result_cancel_btn = 0x7f080296;

    public static final int wbcf_custom_result_yes_btn = 0x7f080297;

    public static final int wbcf_customer_long_tip_bg = 0x7f080298;

    public static final int wbcf_customer_long_tip_bg_white = 0x7f080299;

    public static final int wbcf_network_retry_tip_bg = 0x7f08029a;

    public static final int wbcf_ocr_checkbox_style = 0x7f08029b;

    public static final int wbcf_ocr_protocol_btn_checked = 0x7f08029c;

    public static final int wbcf_ocr_protocol_btn_unchecked = 0x7f08029d;

    public static final int wbcf_ocr_protocol_check = 0x7f08029e;

    public static final int wbcf_ocr_protocol_unchecked = 0x7f08029f;

    public static final int wbcf_permission_tip_bg = 0x7f0802a0;

    public static final int wbcf_protocol_btn_checked = 0x7f0802a1;

    public static final int wbcf_protocol_btn_unchecked = 0x7f0802a2;

    public static final int wbcf_protocol_text_bg = 0x7f0802a3;

    public static final int wbcf_protocol_text_bg_white = 0x7f0802a4;

    public static final int wbcf_round = 0x7f0802a5;

    public static final int wbcf_round_corner_bg = 0x7f0802a6;

    public static final int wbcf_round_corner_bg_cancel = 0x7f0802a7;

    public static final int wbcf_round_corner_bg_cancel_white = 0x7f0802a8;

    public static final int wbcf_round_corner_bg_press = 0x7f0802a9;

    public static final int wbcf_round_corner_dialog_bg = 0x7f0802aa;

    /**
     * welcome_bg precedes wheel_bg because e is below h at the second character, and wheel_
     * precedes white_ because e is below i at the third. These fields hold 0x7f0802ab through
     * 0x7f0802b0.
     */
    public static final int welcome_bg = 0x7f0802ab;

    public static final int welcome_sy_bottom_tv = 0x7f0802ac;

    public static final int wheel_bg = 0x7f0802ad;

    public static final int wheel_val = 0x7f0802ae;

    public static final int white_shape_radius = 0x7f0802af;

    public static final int white_shape_radius2 = 0x7f0802b0;

    /**
     * The 19 ykf_ fields span 0x7f0802b1 to 0x7f0802c3. Inside that run, the eight ykf_icon_file_
     * names take 0x7f0802b7 to 0x7f0802be, with default sorting first.
     */
    public static final int ykf_bg_flow_btn = 0x7f0802b1;

    public static final int ykf_bg_flowcount = 0x7f0802b2;

    public static final int ykf_bg_offline_tittle = 0x7f0802b3;

    public static final int ykf_ic_choose_flow = 0x7f0802b4;

    public static final int ykf_ic_hold_speak = 0x7f0802b5;

    public static final int ykf_ic_playvideo = 0x7f0802b6;

    public static final int ykf_icon_file_default = 0x7f0802b7;

    public static final int ykf_icon_file_jpg = 0x7f0802b8;

    public static final int ykf_icon_file_music = 0x7f0802b9;

    public static final int ykf_icon_file_pdf = 0x7f0802ba;

    public static final int ykf_icon_file_ppt = 0x7f0802bb;

    public static final int ykf_icon_file_video = 0x7f0802bc;

    public static final int ykf_icon_file_word = 0x7f0802bd;

    public static final int ykf_icon_file_xls = 0x7f0802be;

    public static final int ykf_main_btn_bg = 0x7f0802bf;

    public static final int ykf_radio_select_bg = 0x7f0802c0;

    public static final int ykf_radio_selected_bg = 0x7f0802c1;

    public static final int ykf_receive_msg_bg = 0x7f0802c2;

    public static final int ykf_send_msg_bg = 0x7f0802c3;

    /**
     * zx_info_no and zx_info_yes close the table, with no sorting before yes. zx_info_yes holds
     * the top value, 0x7f0802c5, which is 702 above the base and 2131231429 in decimal.
     */
    public static final int zx_info_no = 0x7f0802c4;

    public static final int zx_info_yes = 0x7f0802c5;

    /**
     * Only constructor and private, so code outside the class cannot create an instance. With no
     * instance fields, an instance would carry nothing, and the empty body runs no code.
     */
    private R$drawable() {
    }
}
