package com.talvelor.yunxiaohao;

/**
 * Resource identifier constants for view IDs, such as feedback buttons,
 * list items, menus, login fields and main screen controls.
 */
public final class R$id {
    /**
     * Each value packs three fields as 0xPPTTEEEE: package byte 0x7f for the app's own resources,
     * type byte 0x09 shared by every constant in this class, and a 16-bit entry index. For
     * example, 0x7f0901a4 splits into package 0x7f, type 0x09 and entry 0x01a4, which is index
     * 420.
     */
    public static final int feedbackRbZf = 0x7f0901a4;
    /**
     * These are static final int compile-time constants, so javac copies the literal value into
     * every class that reads them. If a value here changes, any class compiled against the old one
     * keeps using the old number until it is rebuilt.
     */
    public static final int feedbackRbZh = 0x7f0901a5;
    /**
     * Values are assigned in name order, one entry index per name. Adding or removing a name that
     * sorts earlier shifts every later value by one, so no number here should be stored, persisted
     * or compared outside the same build.
     */
    public static final int feedbackRg = 0x7f0901a6;
    public static final int file_icon = 0x7f0901a7;
    public static final int fill = 0x7f0901a8;
    public static final int fill_horizontal = 0x7f0901a9;
    public static final int fill_vertical = 0x7f0901aa;
    public static final int filled = 0x7f0901ab;
    public static final int fixed = 0x7f0901ac;
    public static final int flex_end = 0x7f0901ad;
    public static final int flex_start = 0x7f0901ae;
    public static final int footer_pb = 0x7f0901af;
    public static final int footer_tv = 0x7f0901b0;
    public static final int forever = 0x7f0901b1;
    public static final int frontFullImageBG = 0x7f0901b2;
    public static final int frontFullImageView = 0x7f0901b3;
    public static final int frontFullRoundImageView = 0x7f0901b4;
    public static final int front_mask = 0x7f0901b5;
    public static final int ghost_view = 0x7f0901b6;
    public static final int gl_surface = 0x7f0901b7;
    public static final int gl_surface_local = 0x7f0901b8;
    /**
     * This is an application resource ID (package byte 0x7f). That makes it valid as a key for
     * View.setTag(int, Object), which rejects keys that are not application resource IDs.
     */
    public static final int glide_custom_view_target_tag = 0x7f0901b9;
    public static final int gone = 0x7f0901ba;
    public static final int group_divider = 0x7f0901bb;
    public static final int groups = 0x7f0901bc;
    public static final int header_toast = 0x7f0901bd;
    public static final int header_toast_bigimg = 0x7f0901be;
    public static final int header_toast_content = 0x7f0901bf;
    public static final int header_toast_title = 0x7f0901c0;
    public static final int hello = 0x7f0901c1;
    public static final int home = 0x7f0901c2;
    public static final int homeAsUp = 0x7f0901c3;
    public static final int hour = 0x7f0901c4;
    public static final int icon = 0x7f0901c5;
    public static final int icon_group = 0x7f0901c6;
    public static final int id_btn_submit = 0x7f0901c7;
    public static final int id_dialog_loading_msg = 0x7f0901c8;
    public static final int id_dialog_question_title = 0x7f0901c9;
    public static final int id_et_content = 0x7f0901ca;
    public static final int idcardReturn = 0x7f0901cb;
    public static final int ifRoom = 0x7f0901cc;
    public static final int image = 0x7f0901cd;
    public static final int img = 0x7f0901ce;
    public static final int imgCycle = 0x7f0901cf;
    public static final int immersion_navigation_bar_view = 0x7f0901d0;
    public static final int immersion_status_bar_view = 0x7f0901d1;
    public static final int include_time = 0x7f0901d2;
    public static final int info = 0x7f0901d3;
    public static final int initPwd_titleBackBtn = 0x7f0901d4;
    public static final int initPwd_title_rightBtn = 0x7f0901d5;
    public static final int initPwd_title_tv = 0x7f0901d6;
    public static final int inputNewTelDesc = 0x7f0901d7;
    public static final int inputNewTelTelEt = 0x7f0901d8;
    public static final int inputNewTelTelTv = 0x7f0901d9;
    public static final int inputNewTelTitleBackBtn = 0x7f0901da;
    public static final int inputNewTelTitleNextTv = 0x7f0901db;
    public static final int inputNewTelTitleSelectBtn = 0x7f0901dc;
    public static final int investigate_btn_ll = 0x7f0901dd;
    public static final int investigate_cancel_btn = 0x7f0901de;
    public static final int investigate_et = 0x7f0901df;
    public static final int investigate_item_tv_name = 0x7f0901e0;
    public static final int investigate_list = 0x7f0901e1;
    public static final int investigate_list_tv_name = 0x7f0901e2;
    public static final int investigate_rg = 0x7f0901e3;
    public static final int investigate_save_btn = 0x7f0901e4;
    public static final int investigate_second_tg = 0x7f0901e5;
    public static final int investigate_tag_ll = 0x7f0901e6;
    public static final int investigate_title = 0x7f0901e7;
    public static final int invisible = 0x7f0901e8;
    public static final int inviteLeavemsgTip = 0x7f0901e9;
    public static final int isCreateLy = 0x7f0901ea;
    public static final int italic = 0x7f0901eb;
    public static final int itemThjlList_durations = 0x7f0901ec;
    public static final int itemThjlList_left = 0x7f0901ed;
    public static final int itemThjlList_line = 0x7f0901ee;
    public static final int itemThjlList_nameTv = 0x7f0901ef;
    public static final int itemThjlList_parent = 0x7f0901f0;
    public static final int itemThjlList_phoneTv = 0x7f0901f1;
    public static final int itemThjlList_selectRb = 0x7f0901f2;
    public static final int itemThjlList_statusImg = 0x7f0901f3;
    public static final int item_address_img = 0x7f0901f4;
    public static final int item_address_tv = 0x7f0901f5;
    public static final int item_iv_face = 0x7f0901f6;
    public static final int item_iv_more_img = 0x7f0901f7;
    public static final int item_iv_more_linear = 0x7f0901f8;
    public static final int item_iv_more_text = 0x7f0901f9;
    public static final int item_linear_face = 0x7f0901fa;
    public static final int item_main_dx_deleteBtn = 0x7f0901fb;
    public static final int item_main_dx_deleteBtnLL = 0x7f0901fc;
    public static final int item_main_dx_img = 0x7f0901fd;
    public static final int item_main_dx_sl = 0x7f0901fe;
    public static final int item_main_dx_status = 0x7f0901ff;
    public static final int item_main_dx_time = 0x7f090200;
    public static final int item_main_dx_tvMsg = 0x7f090201;
    public static final int item_main_dx_tvName = 0x7f090202;
    /**
     * Names are sorted by character code, so an uppercase letter sorts before an underscore. That
     * is why item_main_sy_rmhdParent (0x7f090203) comes before item_main_sy_rmhd_desc
     * (0x7f090204).
     */
    public static final int item_main_sy_rmhdParent = 0x7f090203;
    public static final int item_main_sy_rmhd_desc = 0x7f090204;
    public static final int item_main_sy_rmhd_img = 0x7f090205;
    public static final int item_main_sy_rmhd_tv = 0x7f090206;
    public static final int item_main_thjl_deleteBtn = 0x7f090207;
    public static final int item_main_thjl_deleteCheckCb = 0x7f090208;
    public static final int item_main_thjl_go = 0x7f090209;
    public static final int item_main_thjl_leftRl = 0x7f09020a;
    public static final int item_main_thjl_rightRl = 0x7f09020b;
    public static final int item_main_thjl_sl = 0x7f09020c;
    public static final int item_main_thjl_statusImg = 0x7f09020d;
    public static final int item_main_thjl_tel = 0x7f09020e;
    public static final int item_main_thjl_time = 0x7f09020f;
    /**
     * The trailing underscore makes this a separate identifier from item_main_thjl_time, and the
     * two values differ by one (0x7f09020f and 0x7f090210). A lookup with one name never finds a
     * view declared under the other.
     */
    public static final int item_main_thjl_time_ = 0x7f090210;
    public static final int item_main_wd_wdgn_cv = 0x7f090211;
    public static final int item_main_wd_wdgn_desc = 0x7f090212;
    public static final int item_main_wd_wdgn_img = 0x7f090213;
    public static final int item_main_wd_wdgn_title = 0x7f090214;
    public static final int item_touch_helper_previous_elevation = 0x7f090215;
    public static final int item_view_address_lin = 0x7f090216;
    public static final int item_view_address_name = 0x7f090217;
    public static final int item_view_address_select = 0x7f090218;
    public static final int item_wd_wdxhLL = 0x7f090219;
    public static final int item_wd_wdxhNum = 0x7f09021a;
    public static final int item_wd_wdxhStatusBtn = 0x7f09021b;
    public static final int item_wd_wdxhTv = 0x7f09021c;
    public static final int iv_accept_call = 0x7f09021d;
    public static final int iv_bottom_close = 0x7f09021e;
    public static final int iv_child_img = 0x7f09021f;
    public static final int iv_choose_flow = 0x7f090220;
    public static final int iv_closevideo = 0x7f090221;
    public static final int iv_cpmmon_problem_child = 0x7f090222;
    public static final int iv_delete_emoji = 0x7f090223;
    public static final int iv_delete_file = 0x7f090224;
    public static final int iv_end_call = 0x7f090225;
    public static final int iv_kf_closeup = 0x7f090226;
    public static final int iv_logistics_tx_img = 0x7f090227;
    public static final int iv_menu_arrow = 0x7f090228;
    public static final int iv_menu_select = 0x7f090229;
    public static final int iv_order_img = 0x7f09022a;
    public static final int iv_scale = 0x7f09022b;
    public static final int iv_shop_group_img = 0x7f09022c;
    public static final int iv_textrx_video = 0x7f09022d;
    public static final int iv_tip = 0x7f09022e;
    public static final int iv_xbot_fileitem_type = 0x7f09022f;
    public static final int kf_chat_card_content = 0x7f090230;
    public static final int kf_chat_card_icon = 0x7f090231;
    public static final int kf_chat_card_name = 0x7f090232;
    public static final int kf_chat_card_re = 0x7f090233;
    public static final int kf_chat_card_send = 0x7f090234;
    public static final int kf_chat_card_title = 0x7f090235;
    public static final int kf_chat_rich_content = 0x7f090236;
    public static final int kf_chat_rich_iv = 0x7f090237;
    public static final int kf_chat_rich_lin = 0x7f090238;
    public static final int kf_chat_rich_name = 0x7f090239;
    public static final int kf_chat_rich_title = 0x7f09023a;
    public static final int kf_chat_rich_tv_lin = 0x7f09023b;
    public static final int lLayout_content = 0x7f09023c;
    public static final int label = 0x7f09023d;
    public static final int labeled = 0x7f09023e;
    public static final int largeLabel = 0x7f09023f;
    public static final int lay_down = 0x7f090240;
    public static final int layout = 0x7f090241;
    public static final int layout_big_empty = 0x7f090242;
    public static final int layout_notice = 0x7f090243;
    public static final int layout_small_empty = 0x7f090244;
    public static final int left = 0x7f090245;
    public static final int left_image = 0x7f090246;
    public static final int left_layout = 0x7f090247;
    public static final int line = 0x7f090248;
    public static final int line1 = 0x7f090249;
    public static final int line3 = 0x7f09024a;
    public static final int listMode = 0x7f09024b;
    public static final int list_item = 0x7f09024c;
    public static final int ll_end = 0x7f09024d;
    public static final int ll_file = 0x7f09024e;
    public static final int ll_flow = 0x7f09024f;
    public static final int ll_flow_multi = 0x7f090250;
    public static final int ll_head = 0x7f090251;
    public static final int ll_hintView = 0x7f090252;
    public static final int ll_invite = 0x7f090253;
    public static final int ll_item = 0x7f090254;
    public static final int ll_kf_upbg = 0x7f090255;
    public static final int ll_order_content = 0x7f090256;
    public static final int ll_order_main = 0x7f090257;
    public static final int ll_other_title = 0x7f090258;
    public static final int ll_photo = 0x7f090259;
    public static final int ll_question = 0x7f09025a;
    public static final int ll_received_new_order_info = 0x7f09025b;
    public static final int ll_text_ok = 0x7f09025c;
    public static final int ll_voiceTotext = 0x7f09025d;
    public static final int ll_wb_ocr_edit_permission_item1 = 0x7f09025e;
    public static final int ll_wb_ocr_edit_permission_item2 = 0x7f09025f;
    public static final int ll_wb_ocr_edit_permission_item3 = 0x7f090260;
    public static final int ll_wb_ocr_guide_permission_item1 = 0x7f090261;
    public static final int ll_wb_ocr_guide_permission_item2 = 0x7f090262;
    public static final int ll_wb_ocr_guide_permission_item3 = 0x7f090263;
    public static final int ll_wb_ocr_permission_instruction = 0x7f090264;
    public static final int ll_xbot_file = 0x7f090265;
    public static final int ll_xbot_form = 0x7f090266;
    public static final int lng_city = 0x7f090267;
    public static final int loadImg = 0x7f090268;
    public static final int load_layout = 0x7f090269;
    public static final int locateHint = 0x7f09026a;
    public static final int login_BtnPasswordLogin = 0x7f09026b;
    public static final int login_Btnyhxy = 0x7f09026c;
    public static final int login_Btnyszc = 0x7f09026d;
    public static final int login_bottomLL = 0x7f09026e;
    public static final int login_btnGetCode = 0x7f09026f;
    public static final int login_etPassword = 0x7f090270;
    public static final int login_etPhone = 0x7f090271;
    public static final int login_etPwd = 0x7f090272;
    public static final int login_forgetPwd = 0x7f090273;
    public static final int login_showPwd = 0x7f090274;
    public static final int login_tvDesc = 0x7f090275;
    public static final int login_tvDescName = 0x7f090276;
    public static final int login_umeng_loginBtn = 0x7f090277;
    public static final int login_yhxyBtn = 0x7f090278;
    public static final int login_yhxyCb = 0x7f090279;
    public static final int lv_menu = 0x7f09027a;
    public static final int lxr_item_catalog = 0x7f09027b;
    public static final int lxr_item_fgx = 0x7f09027c;
    public static final int lxr_item_follow = 0x7f09027d;
    public static final int lxr_item_name = 0x7f09027e;
    public static final int lxr_item_tx = 0x7f09027f;
    public static final int ly_myinfo_changeaddress = 0x7f090280;
    public static final int ly_myinfo_changeaddress_child = 0x7f090281;
    public static final int mainParent = 0x7f090282;
    /**
     * main_bh_0 through main_bh_9 occupy ten consecutive entries, 0x7f090283 to 0x7f09028c, so the
     * ID for digit d equals main_bh_0 + d. For example, 0x7f090283 + 7 gives 0x7f09028a, which is
     * main_bh_7. This arithmetic holds only while no other name sorts inside the run.
     */
    public static final int main_bh_0 = 0x7f090283;
    public static final int main_bh_1 = 0x7f090284;
    public static final int main_bh_2 = 0x7f090285;
    public static final int main_bh_3 = 0x7f090286;
    public static final int main_bh_4 = 0x7f090287;
    public static final int main_bh_5 = 0x7f090288;
    public static final int main_bh_6 = 0x7f090289;
    public static final int main_bh_7 = 0x7f09028a;
    public static final int main_bh_8 = 0x7f09028b;
    public static final int main_bh_9 = 0x7f09028c;
    public static final int main_bh_addLxrBtn = 0x7f09028d;
    public static final int main_bh_btns = 0x7f09028e;
    public static final int main_bh_btnsNoLxr = 0x7f09028f;
    public static final int main_bh_call1 = 0x7f090290;
    public static final int main_bh_call2 = 0x7f090291;
    public static final int main_bh_checkKeyboardBtn = 0x7f090292;
    public static final int main_bh_checkKeyboardGo = 0x7f090293;
    public static final int main_bh_checkKeyboardImg = 0x7f090294;
    public static final int main_bh_checkKeyboardTv = 0x7f090295;
    public static final int main_bh_content = 0x7f090296;
    public static final int main_bh_deleteEtBtn = 0x7f090297;
    public static final int main_bh_deleteEtItemBtn = 0x7f090298;
    public static final int main_bh_hideBtn = 0x7f090299;
    public static final int main_bh_jing = 0x7f09029a;
    public static final int main_bh_jp = 0x7f09029b;
    public static final int main_bh_keyboard = 0x7f09029c;
    public static final int main_bh_keyboard_9 = 0x7f09029d;
    public static final int main_bh_keyboard_quan = 0x7f09029e;
    public static final int main_bh_keyboard_quan_1 = 0x7f09029f;
    public static final int main_bh_keyboard_quan_2 = 0x7f0902a0;
    public static final int main_bh_keyboard_quan_3 = 0x7f0902a1;
    public static final int main_bh_keyboard_quan_4 = 0x7f0902a2;
    public static final int main_bh_lxrList = 0x7f0902a3;
    public static final int main_bh_newLxrBtn = 0x7f0902a4;
    public static final int main_bh_newLxrGo = 0x7f0902a5;
    public static final int main_bh_newLxrImg = 0x7f0902a6;
    public static final int main_bh_newLxrTv = 0x7f0902a7;
    public static final int main_bh_noDataImg = 0x7f0902a8;
    public static final int main_bh_noDataRl = 0x7f0902a9;
    /**
     * main_bh_quan_0 through main_bh_quan_9 form another consecutive run, 0x7f0902aa to
     * 0x7f0902b3. The quan_jing and quan_xing entries follow directly after, and the same rule
     * applies: a new name sorting between them breaks any offset from main_bh_quan_0.
     */
    public static final int main_bh_quan_0 = 0x7f0902aa;
    public static final int main_bh_quan_1 = 0x7f0902ab;
    public static final int main_bh_quan_2 = 0x7f0902ac;
    public static final int main_bh_quan_3 = 0x7f0902ad;
    public static final int main_bh_quan_4 = 0x7f0902ae;
    public static final int main_bh_quan_5 = 0x7f0902af;
    public static final int main_bh_quan_6 = 0x7f0902b0;
    public static final int main_bh_quan_7 = 0x7f0902b1;
    public static final int main_bh_quan_8 = 0x7f0902b2;
    public static final int main_bh_quan_9 = 0x7f0902b3;
    public static final int main_bh_quan_jing = 0x7f0902b4;
    public static final int main_bh_quan_xing = 0x7f0902b5;
    public static final int main_bh_select = 0x7f0902b6;
    public static final int main_bh_selectFl = 0x7f0902b7;
    public static final int main_bh_select_cancelBtn = 0x7f0902b8;
    public static final int main_bh_sendMsgBtn = 0x7f0902b9;
    public static final int main_bh_sendMsgGo = 0x7f0902ba;
    public static final int main_bh_sendMsgImg = 0x7f0902bb;
    public static final int main_bh_sendMsgTv = 0x7f0902bc;
    public static final int main_bh_showTelBtn = 0x7f0902bd;
    public static final int main_bh_telEt = 0x7f0902be;
    public static final int main_bh_titleRl = 0x7f0902bf;
    public static final int main_bh_titleTv = 0x7f0902c0;
    public static final int main_bh_title_bjBtn = 0x7f0902c1;
    public static final int main_bh_title_cancelBtn = 0x7f0902c2;
    public static final int main_bh_title_hx = 0x7f0902c3;
    public static final int main_bh_title_img = 0x7f0902c4;
    public static final int main_bh_title_lxr_addIcon = 0x7f0902c5;
    public static final int main_bh_tv0 = 0x7f0902c6;
    public static final int main_bh_tv2 = 0x7f0902c7;
    public static final int main_bh_tv3 = 0x7f0902c8;
    public static final int main_bh_tv4 = 0x7f0902c9;
    public static final int main_bh_tv5 = 0x7f0902ca;
    public static final int main_bh_tv6 = 0x7f0902cb;
    public static final int main_bh_tv7 = 0x7f0902cc;
    public static final int main_bh_tv8 = 0x7f0902cd;
    public static final int main_bh_tv9 = 0x7f0902ce;
    public static final int main_bh_tvjing = 0x7f0902cf;
    public static final int main_bh_tvxing = 0x7f0902d0;
    public static final int main_bh_vp = 0x7f0902d1;
    public static final int main_bh_xh1 = 0x7f0902d2;
    public static final int main_bh_xh1Desc = 0x7f0902d3;
    public static final int main_bh_xh1Parent = 0x7f0902d4;
    public static final int main_bh_xh2 = 0x7f0902d5;
    public static final int main_bh_xh2Desc = 0x7f0902d6;
    public static final int main_bh_xh2Parent = 0x7f0902d7;
    public static final int main_bh_xh3 = 0x7f0902d8;
    public static final int main_bh_xh3Desc = 0x7f0902d9;
    public static final int main_bh_xh3Parent = 0x7f0902da;
    public static final int main_bh_xh4 = 0x7f0902db;
    public static final int main_bh_xh4Desc = 0x7f0902dc;
    public static final int main_bh_xh4Parent = 0x7f0902dd;
    public static final int main_bh_xh5 = 0x7f0902de;
    public static final int main_bh_xh5Desc = 0x7f0902df;
    public static final int main_bh_xh5Parent = 0x7f0902e0;
    public static final int main_bh_xing = 0x7f0902e1;
    public static final int main_btnBh = 0x7f0902e2;
    public static final int main_btnDx = 0x7f0902e3;
    public static final int main_btnJx = 0x7f0902e4;
    public static final int main_btnSy = 0x7f0902e5;
    public static final int main_btnWd = 0x7f0902e6;
    public static final int main_dx_edit = 0x7f0902e7;
    public static final int main_dx_list = 0x7f0902e8;
    public static final int main_dx_noDataImg = 0x7f0902e9;
    public static final int main_dx_noDataRl = 0x7f0902ea;
    public static final int main_dx_title = 0x7f0902eb;
    public static final int main_dx_title_img = 0x7f0902ec;
    public static final int main_dx_title_right = 0x7f0902ed;
    public static final int main_dx_title_tv = 0x7f0902ee;
    public static final int main_fl = 0x7f0902ef;
    public static final int main_jx_bottomBtnDesc = 0x7f0902f0;
    public static final int main_jx_btn_getXm = 0x7f0902f1;
    public static final int main_jx_dzkc_list = 0x7f0902f2;
    /**
     * These list-item IDs are not unique per row. Every inflated row reuses the same constant, so
     * a lookup with one of them must search within a single row's view, not the whole screen.
     */
    public static final int main_jx_dzkc_list_item_bjBtn = 0x7f0902f3;
    public static final int main_jx_dzkc_list_item_cb = 0x7f0902f4;
    public static final int main_jx_dzkc_list_item_desc = 0x7f0902f5;
    public static final int main_jx_dzkc_list_item_icon = 0x7f0902f6;
    public static final int main_jx_dzkc_list_item_playBtn = 0x7f0902f7;
    public static final int main_jx_dzkc_list_item_reStartBtn = 0x7f0902f8;
    public static final int main_jx_dzkc_list_item_rvLL = 0x7f0902f9;
    public static final int main_jx_dzkc_list_item_tv = 0x7f0902fa;
    public static final int main_jx_dzkc_list_item_tvLL = 0x7f0902fb;
    public static final int main_jx_dzkc_ly_icon = 0x7f0902fc;
    public static final int main_jx_dzkc_lz_check = 0x7f0902fd;
    public static final int main_jx_dzkc_lz_desc = 0x7f0902fe;
    public static final int main_jx_dzkc_lz_reLzBtn = 0x7f0902ff;
    public static final int main_jx_dzkc_lz_startBtn = 0x7f090300;
    public static final int main_jx_dzkc_lz_tv = 0x7f090301;
    public static final int main_jx_dzkc_mr_icon = 0x7f090302;
    public static final int main_jx_dzkc_titleBackBtn = 0x7f090303;
    public static final int main_jx_dzkc_title_tv = 0x7f090304;
    public static final int main_jx_dzkc_xt_check = 0x7f090305;
    public static final int main_jx_dzkc_xt_desc = 0x7f090306;
    public static final int main_jx_dzkc_xt_tv = 0x7f090307;
    public static final int main_jx_dzkc_zdy_check = 0x7f090308;
    public static final int main_jx_dzkc_zdy_desc = 0x7f090309;
    public static final int main_jx_dzkc_zdy_icon = 0x7f09030a;
    public static final int main_jx_dzkc_zdy_tv = 0x7f09030b;
    public static final int main_jx_dzkc_zdy_tvLL = 0x7f09030c;
    public static final int main_jx_fwkg_bottomBtnBlue = 0x7f09030d;
    public static final int main_jx_fwkg_bottomBtnRed = 0x7f09030e;
    public static final int main_jx_fwkg_titleBackBtn = 0x7f09030f;
    public static final int main_jx_gddz_buttonTopLL = 0x7f090310;
    public static final int main_jx_gddz_cjhf_Btn = 0x7f090311;
    public static final int main_jx_gddz_hjld_Btn = 0x7f090312;
    public static final int main_jx_gddz_hmdBtn = 0x7f090313;
    public static final int main_jx_gddz_kcsy_Btn = 0x7f090314;
    public static final int main_jx_gddz_md_icon = 0x7f090315;
    public static final int main_jx_gddz_titleBackBtn = 0x7f090316;
    public static final int main_jx_gddz_title_tv = 0x7f090317;
    public static final int main_jx_gddz_top_BtnLL = 0x7f090318;
    public static final int main_jx_gddz_zljc_Btn = 0x7f090319;
    public static final int main_jx_getXmRL = 0x7f09031a;
    public static final int main_jx_gnjs_ball1 = 0x7f09031b;
    public static final int main_jx_gnjs_ball2 = 0x7f09031c;
    public static final int main_jx_gnjs_ball3 = 0x7f09031d;
    public static final int main_jx_gnjs_ball4 = 0x7f09031e;
    public static final int main_jx_gnjs_play_Img = 0x7f09031f;
    public static final int main_jx_gnjs_titleBackBtn = 0x7f090320;
    public static final int main_jx_gnjs_vp = 0x7f090321;
    public static final int main_jx_gnjs_wast = 0x7f090322;
    public static final int main_jx_hjhf_gd1_icon = 0x7f090323;
    public static final int main_jx_hjhf_gd2_icon = 0x7f090324;
    public static final int main_jx_hjhf_gd3_icon = 0x7f090325;
    public static final int main_jx_hjhf_gd4_icon = 0x7f090326;
    public static final int main_jx_hjhf_item_icon = 0x7f090327;
    public static final int main_jx_hjhf_item_img = 0x7f090328;
    public static final int main_jx_hjhf_item_tv = 0x7f090329;
    public static final int main_jx_hjhf_list = 0x7f09032a;
    public static final int main_jx_hjhf_titleBackBtn = 0x7f09032b;
    public static final int main_jx_hjhf_title_tv = 0x7f09032c;
    public static final int main_jx_hjhf_topZy = 0x7f09032d;
    public static final int main_jx_hmd_btn = 0x7f09032e;
    public static final int main_jx_hmd_item_delete = 0x7f09032f;
    public static final int main_jx_hmd_item_tv = 0x7f090330;
    /**
     * This is the last entry in the run. Entry 0x0331 is index 817, so 0x01a4 through 0x0331 spans
     * 398 consecutive indices, one for each constant in this class, with no gaps and no repeats.
     */
    public static final int main_jx_hmd_lv = 0x7f090331;
}
