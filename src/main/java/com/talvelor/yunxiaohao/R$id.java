package com.talvelor.yunxiaohao;

/**
 * Resource identifier constants for views.
 */
public final class R$id
{
	/**
	 * Each value packs three fields: 0x7f is the package byte, 0x09 is the type byte every
	 * constant here shares, and the low 16 bits are the entry index. ALT is entry 0x0000, so
	 * 0x7f090000 equals 2131296256. The package byte is below 0x80, so every value is a positive
	 * int and none equals 0 or View.NO_ID (-1).
	 */
	public static final int ALT = 0x7f090000;
	public static final int CTRL = 0x7f090001;
	public static final int FUNCTION = 0x7f090002;
	public static final int FixedBehind = 0x7f090003;
	public static final int FixedFront = 0x7f090004;
	public static final int IDCardBarLabel = 0x7f090005;
	public static final int IDCardRootContainer = 0x7f090006;
	public static final int LyIcon = 0x7f090007;
	public static final int META = 0x7f090008;
	public static final int MatchLayout = 0x7f090009;
	public static final int ModifyMatchCodeCodeEt = 0x7f09000a;
	public static final int ModifyMatchCodeDesc = 0x7f09000b;
	public static final int ModifyMatchCodeSendBtn = 0x7f09000c;
	public static final int ModifyMatchCodeTitleBackBtn = 0x7f09000d;
	public static final int ModifyMatchCodeTitleSelectBtn = 0x7f09000e;
	/**
	 * Sorting compares raw character codes, not case-folded text. All capitalized names come
	 * before any lowercase name, so SHIFT follows ModifyMatchCodeTitleSelectBtn.
	 */
	public static final int SHIFT = 0x7f09000f;
	public static final int SYM = 0x7f090010;
	/**
	 * Scale follows SYM because 'Y' (0x59) sorts before 'c' (0x63). Comparing names with case
	 * ignored would reverse this pair and renumber both.
	 */
	public static final int Scale = 0x7f090011;
	public static final int Translate = 0x7f090012;
	/**
	 * This is the first lowercase name. Its index continues from Translate (0x12) to 0x13 = 19, so
	 * the uppercase and lowercase names form one numbering sequence.
	 */
	public static final int aboutUs_backBtn = 0x7f090013;
	/**
	 * A name that is a prefix of another sorts first, so aboutUs_bottom (0x14) precedes
	 * aboutUs_bottomBtn (0x15).
	 */
	public static final int aboutUs_bottom = 0x7f090014;
	public static final int aboutUs_bottomBtn = 0x7f090015;
	public static final int aboutUs_fwxyBtn = 0x7f090016;
	public static final int aboutUs_top = 0x7f090017;
	public static final int aboutUs_wfjbBtn = 0x7f090018;
	public static final int aboutUs_yszcBtn = 0x7f090019;
	public static final int accountSafe_titleBackBtn = 0x7f09001a;
	public static final int accountSafe_title_tv = 0x7f09001b;
	/**
	 * action0 sorts ahead of action_bar because '0' (0x30) is lower than '_' (0x5f). Digits come
	 * before the underscore in this ordering.
	 */
	public static final int action0 = 0x7f09001c;
	public static final int action_bar = 0x7f09001d;
	public static final int action_bar_activity_content = 0x7f09001e;
	public static final int action_bar_container = 0x7f09001f;
	public static final int action_bar_root = 0x7f090020;
	public static final int action_bar_spinner = 0x7f090021;
	public static final int action_bar_subtitle = 0x7f090022;
	public static final int action_bar_title = 0x7f090023;
	public static final int action_container = 0x7f090024;
	public static final int action_context_bar = 0x7f090025;
	public static final int action_divider = 0x7f090026;
	public static final int action_image = 0x7f090027;
	public static final int action_menu_divider = 0x7f090028;
	public static final int action_menu_presenter = 0x7f090029;
	public static final int action_mode_bar = 0x7f09002a;
	public static final int action_mode_bar_stub = 0x7f09002b;
	public static final int action_mode_close_button = 0x7f09002c;
	public static final int action_settings = 0x7f09002d;
	public static final int action_text = 0x7f09002e;
	public static final int actions = 0x7f09002f;
	public static final int activity_chooser_view_content = 0x7f090030;
	public static final int add = 0x7f090031;
	public static final int agentweb_webview_id = 0x7f090032;
	public static final int alertTitle = 0x7f090033;
	public static final int all = 0x7f090034;
	public static final int alpha = 0x7f090035;
	public static final int always = 0x7f090036;
	public static final int async = 0x7f090037;
	public static final int authsdk_back_btn = 0x7f090038;
	public static final int authsdk_checkbox_view = 0x7f090039;
	public static final int authsdk_iv_loading = 0x7f09003a;
	public static final int authsdk_lly_loading = 0x7f09003b;
	public static final int authsdk_login_view = 0x7f09003c;
	public static final int authsdk_logorl_view = 0x7f09003d;
	public static final int authsdk_nologobg_view = 0x7f09003e;
	public static final int authsdk_number_view = 0x7f09003f;
	public static final int authsdk_progressBar = 0x7f090040;
	public static final int authsdk_protocol_view = 0x7f090041;
	public static final int authsdk_switch_view = 0x7f090042;
	public static final int authsdk_title_rl = 0x7f090043;
	public static final int authsdk_title_tv = 0x7f090044;
	public static final int authsdk_title_view = 0x7f090045;
	public static final int authsdk_webview = 0x7f090046;
	public static final int auto = 0x7f090047;
	public static final int back = 0x7f090048;
	public static final int backBtn = 0x7f090049;
	public static final int backFullImageBG = 0x7f09004a;
	public static final int backFullImageView = 0x7f09004b;
	public static final int backFullRoundImageView = 0x7f09004c;
	public static final int back_mask = 0x7f09004d;
	public static final int background = 0x7f09004e;
	public static final int bannerContainer = 0x7f09004f;
	public static final int bar_bottom = 0x7f090050;
	public static final int bar_title = 0x7f090051;
	public static final int barrier = 0x7f090052;
	public static final int baseline = 0x7f090053;
	public static final int beginning = 0x7f090054;
	public static final int bgView = 0x7f090055;
	public static final int bh_lxr_item_fgx = 0x7f090056;
	public static final int bh_lxr_item_name = 0x7f090057;
	public static final int bh_lxr_item_tx = 0x7f090058;
	public static final int blocking = 0x7f090059;
	public static final int bottom = 0x7f09005a;
	public static final int bottomParent = 0x7f09005b;
	public static final int bt_form_submit = 0x7f09005c;
	/**
	 * btn1 and btn2 come before btnCancel because digits (0x30 to 0x39) are lower than uppercase
	 * letters (0x41 to 0x5a).
	 */
	public static final int btn1 = 0x7f09005d;
	public static final int btn2 = 0x7f09005e;
	public static final int btnCancel = 0x7f09005f;
	public static final int btnNext = 0x7f090060;
	public static final int btnSfzF = 0x7f090061;
	public static final int btnSfzZ = 0x7f090062;
	public static final int btnSubmit = 0x7f090063;
	/**
	 * btn_bottom follows btnSubmit because '_' (0x5f) is higher than every uppercase letter but
	 * lower than every lowercase one. The name order is digits, then uppercase, then underscore,
	 * then lowercase.
	 */
	public static final int btn_bottom = 0x7f090064;
	public static final int btn_myinfo_cancel = 0x7f090065;
	public static final int btn_myinfo_sure = 0x7f090066;
	public static final int btn_myinfo_title = 0x7f090067;
	public static final int btn_rcd = 0x7f090068;
	public static final int buttonPanel = 0x7f090069;
	public static final int buyBindTel_btnYes = 0x7f09006a;
	public static final int buyBindTel_dialog3 = 0x7f09006b;
	public static final int buyBindTel_dialog4 = 0x7f09006c;
	public static final int buyBindTel_dialog5 = 0x7f09006d;
	public static final int buyBindTel_dialog6 = 0x7f09006e;
	public static final int buyBindTel_dialog_img1 = 0x7f09006f;
	public static final int buyBindTel_dialog_img2 = 0x7f090070;
	public static final int buyBindTel_dialog_img3 = 0x7f090071;
	public static final int buyBindTel_dialog_img4 = 0x7f090072;
	public static final int buyBindTel_dialog_img5 = 0x7f090073;
	public static final int buyBindTel_dialog_img6 = 0x7f090074;
	public static final int call_return = 0x7f090075;
	public static final int call_return_linear = 0x7f090076;
	public static final int camera_mask = 0x7f090077;
	public static final int cancel = 0x7f090078;
	public static final int cancel_action = 0x7f090079;
	public static final int cancel_linear = 0x7f09007a;
	public static final int center = 0x7f09007b;
	public static final int centerLine = 0x7f09007c;
	public static final int centerLine1 = 0x7f09007d;
	public static final int center_horizontal = 0x7f09007e;
	public static final int center_vertical = 0x7f09007f;
	public static final int chains = 0x7f090080;
	public static final int chart_content_lin = 0x7f090081;
	public static final int chart_from_container = 0x7f090082;
	public static final int chart_to_container = 0x7f090083;
	/**
	 * chat_content_iv precedes chat_edittext_layout by plain character order. Entries that look
	 * related, such as the chat_ and chatting_ names, get adjacent numbers only when their names
	 * sort together.
	 */
	public static final int chat_content_iv = 0x7f090084;
	public static final int chat_content_iv_download = 0x7f090085;
	public static final int chat_content_pb_progress = 0x7f090086;
	public static final int chat_content_tv = 0x7f090087;
	public static final int chat_content_tv_name = 0x7f090088;
	public static final int chat_content_tv_size = 0x7f090089;
	public static final int chat_content_tv_status = 0x7f09008a;
	public static final int chat_edittext_layout = 0x7f09008b;
	public static final int chat_emoji_normal = 0x7f09008c;
	public static final int chat_from_layout_img = 0x7f09008d;
	public static final int chat_input = 0x7f09008e;
	public static final int chat_investigate_ll = 0x7f09008f;
	public static final int chat_iv_robot_useful = 0x7f090090;
	public static final int chat_iv_robot_useless = 0x7f090091;
	public static final int chat_list = 0x7f090092;
	public static final int chat_ll_robot_useful = 0x7f090093;
	public static final int chat_ll_robot_useless = 0x7f090094;
	public static final int chat_more = 0x7f090095;
	public static final int chat_press_to_speak = 0x7f090096;
	public static final int chat_queue_ll = 0x7f090097;
	public static final int chat_queue_tv = 0x7f090098;
	public static final int chat_rl_robot = 0x7f090099;
	public static final int chat_rl_robot_result = 0x7f09009a;
	public static final int chat_send = 0x7f09009b;
	public static final int chat_set_mode_keyboard = 0x7f09009c;
	public static final int chat_set_mode_voice = 0x7f09009d;
	public static final int chat_title = 0x7f09009e;
	public static final int chat_to_layout_img = 0x7f09009f;
	public static final int chat_to_text_layout = 0x7f0900a0;
	public static final int chat_to_video_icon = 0x7f0900a1;
	public static final int chat_tv_back = 0x7f0900a2;
	public static final int chat_tv_convert = 0x7f0900a3;
	public static final int chat_tv_robot_result = 0x7f0900a4;
	public static final int chat_tv_robot_useful = 0x7f0900a5;
	public static final int chat_tv_robot_useless = 0x7f0900a6;
	public static final int chat_video_chr = 0x7f0900a7;
	public static final int chat_video_iv_endcall = 0x7f0900a8;
	public static final int chat_video_iv_switch = 0x7f0900a9;
	public static final int chat_video_rl = 0x7f0900aa;
	public static final int chat_video_rl_time = 0x7f0900ab;
	public static final int chat_video_tv_time = 0x7f0900ac;
	public static final int chat_video_tv_title = 0x7f0900ad;
	public static final int chat_webview = 0x7f0900ae;
	/**
	 * chatfrom_tv_name comes after every chat_ entry because '_' (0x5f) is lower than 'f' (0x66).
	 * The chat_, chatfrom_, chatting_ and chatto_ groups sort as four separate runs.
	 */
	public static final int chatfrom_tv_name = 0x7f0900af;
	public static final int chatting_avatar_iv = 0x7f0900b0;
	public static final int chatting_content_itv = 0x7f0900b1;
	public static final int chatting_state_iv = 0x7f0900b2;
	public static final int chatting_time_tv = 0x7f0900b3;
	public static final int chatting_tv_to_investigate = 0x7f0900b4;
	public static final int chatting_unread_flag = 0x7f0900b5;
	public static final int chatting_voice_anim = 0x7f0900b6;
	public static final int chatting_voice_play_anim_tv = 0x7f0900b7;
	public static final int chatting_voice_second_tv = 0x7f0900b8;
	public static final int chatting_withdraw_tv = 0x7f0900b9;
	public static final int chatto_content_layout = 0x7f0900ba;
	public static final int checkbox = 0x7f0900bb;
	public static final int chronometer = 0x7f0900bc;
	public static final int circle_view = 0x7f0900bd;
	/**
	 * city sorts before city_letterLv because it is a prefix of it. City_letterLv in turn precedes
	 * clip_horizontal at the second character, 'i' before 'l'.
	 */
	public static final int city = 0x7f0900be;
	public static final int city_letterLv = 0x7f0900bf;
	public static final int city_listView = 0x7f0900c0;
	public static final int city_noData = 0x7f0900c1;
	public static final int city_queryEt = 0x7f0900c2;
	public static final int city_queryEtLl = 0x7f0900c3;
	public static final int city_searchResult = 0x7f0900c4;
	public static final int city_titleBackBtn = 0x7f0900c5;
	public static final int city_title_tv = 0x7f0900c6;
	public static final int clip_horizontal = 0x7f0900c7;
	public static final int clip_vertical = 0x7f0900c8;
	public static final int close_pic = 0x7f0900c9;
	public static final int close_pic_bank = 0x7f0900ca;
	public static final int collapseActionView = 0x7f0900cb;
	public static final int column = 0x7f0900cc;
	public static final int column_reverse = 0x7f0900cd;
	public static final int commonDialogHX = 0x7f0900ce;
	public static final int commonTv2Rl = 0x7f0900cf;
	public static final int common_dialog_img1 = 0x7f0900d0;
	public static final int common_dialog_img2 = 0x7f0900d1;
	public static final int common_dialog_img3 = 0x7f0900d2;
	public static final int complete_button = 0x7f0900d3;
	public static final int contactsInfo_backBtn = 0x7f0900d4;
	public static final int contactsInfo_callBtn = 0x7f0900d5;
	public static final int contactsInfo_descRemarksTv = 0x7f0900d6;
	public static final int contactsInfo_descTv = 0x7f0900d7;
	public static final int contactsInfo_editBtn = 0x7f0900d8;
	public static final int contactsInfo_editRemarksTv = 0x7f0900d9;
	public static final int contactsInfo_fxmpBtn = 0x7f0900da;
	public static final int contactsInfo_kjssBtn = 0x7f0900db;
	public static final int contactsInfo_msgBtn = 0x7f0900dc;
	public static final int contactsInfo_nameTv = 0x7f0900dd;
	public static final int contactsInfo_phoneTv = 0x7f0900de;
	public static final int contactsInfo_remarksBtn = 0x7f0900df;
	public static final int contactsInfo_thjlBtn = 0x7f0900e0;
	public static final int contactsInfo_title = 0x7f0900e1;
	public static final int contactsInfo_topBottomLine = 0x7f0900e2;
	public static final int contactsInfo_topBtns = 0x7f0900e3;
	public static final int contactsInfo_tx = 0x7f0900e4;
	/**
	 * container (0xe5) and content (0xe6) are adjacent but unrelated. Look up views by constant
	 * name and never by a nearby numeric value.
	 */
	public static final int container = 0x7f0900e5;
	public static final int content = 0x7f0900e6;
	public static final int content1 = 0x7f0900e7;
	public static final int content2 = 0x7f0900e8;
	public static final int content3 = 0x7f0900e9;
	public static final int contentImg = 0x7f0900ea;
	public static final int contentPanel = 0x7f0900eb;
	public static final int content_container = 0x7f0900ec;
	public static final int content_desc = 0x7f0900ed;
	public static final int content_view = 0x7f0900ee;
	public static final int coordinator = 0x7f0900ef;
	public static final int currencyGlyxBtn = 0x7f0900f0;
	public static final int currencyQchcBtn = 0x7f0900f1;
	public static final int currency_title_backBtn = 0x7f0900f2;
	public static final int custom = 0x7f0900f3;
	public static final int customPanel = 0x7f0900f4;
	public static final int custom_layout_bg = 0x7f0900f5;
	public static final int custom_layout_bottom_content = 0x7f0900f6;
	public static final int custom_layout_bottom_timestamp = 0x7f0900f7;
	public static final int custom_layout_content = 0x7f0900f8;
	public static final int custom_layout_icon_left = 0x7f0900f9;
	public static final int custom_layout_icon_right = 0x7f0900fa;
	public static final int custom_layout_main_board = 0x7f0900fb;
	public static final int custom_layout_main_board_3 = 0x7f0900fc;
	public static final int custom_layout_title = 0x7f0900fd;
	public static final int custom_layout_top_right_button = 0x7f0900fe;
	public static final int custom_layout_top_right_icon = 0x7f0900ff;
	public static final int cutFirm_title_backBtn = 0x7f090100;
	/**
	 * day is entry 0x101 = 257. This is the first index that needs the ninth bit, and the packing
	 * still holds because the entry field spans 16 bits, up to 0xffff.
	 */
	public static final int day = 0x7f090101;
	public static final int decor_content_parent = 0x7f090102;
	public static final int default_activity_button = 0x7f090103;
	public static final int desc = 0x7f090104;
	public static final int desc1 = 0x7f090105;
	public static final int desc2 = 0x7f090106;
	public static final int descTitle = 0x7f090107;
	public static final int design_bottom_sheet = 0x7f090108;
	public static final int design_menu_item_action_area = 0x7f090109;
	public static final int design_menu_item_action_area_stub = 0x7f09010a;
	public static final int design_menu_item_text = 0x7f09010b;
	public static final int design_navigation_view = 0x7f09010c;
	public static final int details_label = 0x7f09010d;
	public static final int dialogFragmentLxrInfoEditBtn = 0x7f09010e;
	public static final int dialogFragmentLxrInfoEditContent = 0x7f09010f;
	public static final int dialogFragmentLxrInfoEditDeleteLL = 0x7f090110;
	public static final int dialogFragmentLxrInfoEditDeleteRb = 0x7f090111;
	public static final int dialogFragmentLxrInfoEditEditLL = 0x7f090112;
	public static final int dialogFragmentLxrInfoEditEditRb = 0x7f090113;
	public static final int dialogFragmentLxrInfoEditTitle = 0x7f090114;
	public static final int dialogFragmentMyInfoCancelBtn = 0x7f090115;
	public static final int dialogFragmentMyInfoDesc = 0x7f090116;
	public static final int dialogFragmentMyInfoEt = 0x7f090117;
	public static final int dialogFragmentMyInfoEtLength = 0x7f090118;
	public static final int dialogFragmentMyInfoSureBtn = 0x7f090119;
	public static final int dialogSyCb = 0x7f09011a;
	public static final int dialogSyDesc = 0x7f09011b;
	public static final int dialogSyTitle = 0x7f09011c;
	public static final int dialogSyWxtsLeftBtn = 0x7f09011d;
	public static final int dialogSyWxtsRightBtn = 0x7f09011e;
	public static final int dialog_button = 0x7f09011f;
	public static final int dialog_jx_hmd_bottom_line = 0x7f090120;
	public static final int dialog_jx_hmd_bottom_top_line = 0x7f090121;
	public static final int dialog_jx_hmd_cancel = 0x7f090122;
	public static final int dialog_jx_hmd_etBz = 0x7f090123;
	public static final int dialog_jx_hmd_etPhone = 0x7f090124;
	public static final int dialog_jx_hmd_sure = 0x7f090125;
	public static final int dialog_jx_zljt_btn = 0x7f090126;
	public static final int dialog_jx_zljt_content = 0x7f090127;
	public static final int dialog_jx_zljt_title = 0x7f090128;
	public static final int dialog_layout = 0x7f090129;
	public static final int dialog_message = 0x7f09012a;
	public static final int dialog_recorder_iv_rd = 0x7f09012b;
	public static final int dialog_recorder_iv_voice = 0x7f09012c;
	public static final int dialog_recorder_tv = 0x7f09012d;
	public static final int dialog_recorder_tv_time = 0x7f09012e;
	public static final int dialog_title = 0x7f09012f;
	public static final int dialog_yhxy_yszc_bottom = 0x7f090130;
	public static final int dialog_yhxy_yszc_sc = 0x7f090131;
	public static final int dialog_zysx1 = 0x7f090132;
	public static final int dialog_zysx2 = 0x7f090133;
	public static final int dialog_zysx3 = 0x7f090134;
	public static final int dialog_zysx4 = 0x7f090135;
	public static final int dialog_zysx5 = 0x7f090136;
	public static final int dialog_zysx6 = 0x7f090137;
	public static final int dimensions = 0x7f090138;
	public static final int direct = 0x7f090139;
	public static final int direct_seeding = 0x7f09013a;
	public static final int direct_seeding_linear = 0x7f09013b;
	public static final int disableHome = 0x7f09013c;
	public static final int djsTv = 0x7f09013d;
	public static final int drop_single = 0x7f09013e;
	public static final int dx_edit_addlxr = 0x7f09013f;
	public static final int dx_edit_addressee = 0x7f090140;
	public static final int dx_edit_addresseeTv = 0x7f090141;
	public static final int dx_edit_bottom_leftImg = 0x7f090142;
	public static final int dx_edit_bottom_leftRl = 0x7f090143;
	public static final int dx_edit_bottom_leftTv = 0x7f090144;
	public static final int dx_edit_btn_send = 0x7f090145;
	public static final int dx_edit_item_name = 0x7f090146;
	public static final int dx_edit_item_tx = 0x7f090147;
	public static final int dx_edit_list = 0x7f090148;
	public static final int dx_edit_message = 0x7f090149;
	public static final int dx_edit_rl_bottom = 0x7f09014a;
	public static final int dx_edit_selectFl = 0x7f09014b;
	public static final int dx_edit_titleBackBtn = 0x7f09014c;
	public static final int dx_edit_title_tv = 0x7f09014d;
	public static final int dx_edit_topRl = 0x7f09014e;
	public static final int dx_info_bottom_leftImg = 0x7f09014f;
	public static final int dx_info_bottom_leftRl = 0x7f090150;
	public static final int dx_info_bottom_leftTv = 0x7f090151;
	public static final int dx_info_btn_send = 0x7f090152;
	public static final int dx_info_left_img = 0x7f090153;
	public static final int dx_info_left_msg = 0x7f090154;
	public static final int dx_info_left_msg_img = 0x7f090155;
	public static final int dx_info_left_msg_time = 0x7f090156;
	public static final int dx_info_message = 0x7f090157;
	public static final int dx_info_msg_recycle_view = 0x7f090158;
	public static final int dx_info_right_img = 0x7f090159;
	public static final int dx_info_right_msg = 0x7f09015a;
	public static final int dx_info_right_msgL = 0x7f09015b;
	public static final int dx_info_right_msg_card = 0x7f09015c;
	public static final int dx_info_right_msg_status = 0x7f09015d;
	public static final int dx_info_right_msg_time = 0x7f09015e;
	public static final int dx_info_right_status = 0x7f09015f;
	public static final int dx_info_rl_bottom = 0x7f090160;
	public static final int dx_info_time = 0x7f090161;
	public static final int dx_info_titleBackBtn = 0x7f090162;
	public static final int dx_info_title_tv = 0x7f090163;
	public static final int dx_lxr_list = 0x7f090164;
	public static final int dx_lxr_queryEt = 0x7f090165;
	public static final int dx_lxr_queryImg = 0x7f090166;
	public static final int dx_lxr_sideBar = 0x7f090167;
	public static final int dx_lxr_titleBackBtn = 0x7f090168;
	public static final int dx_lxr_title_tv = 0x7f090169;
	public static final int editContacts_CompanyEt = 0x7f09016a;
	public static final int editContacts_JobEt = 0x7f09016b;
	public static final int editContacts_backBtn = 0x7f09016c;
	public static final int editContacts_birthdayTv = 0x7f09016d;
	public static final int editContacts_nameEt = 0x7f09016e;
	public static final int editContacts_okBtn = 0x7f09016f;
	public static final int editContacts_phoneEt = 0x7f090170;
	public static final int editContacts_remarksEt = 0x7f090171;
	public static final int editContacts_titleTv = 0x7f090172;
	public static final int editContacts_tx = 0x7f090173;
	public static final int editTopRight = 0x7f090174;
	public static final int editWdxh = 0x7f090175;
	public static final int editWdxhHx = 0x7f090176;
	public static final int editWdxhTv = 0x7f090177;
	public static final int edit_query = 0x7f090178;
	public static final int enable_service_text = 0x7f090179;
	public static final int end = 0x7f09017a;
	public static final int end_padder = 0x7f09017b;
	public static final int enhance_tab_view = 0x7f09017c;
	public static final int enterAlways = 0x7f09017d;
	public static final int enterAlwaysCollapsed = 0x7f09017e;
	public static final int erp_field_data_et_value = 0x7f09017f;
	public static final int erp_field_data_tv_name = 0x7f090180;
	public static final int erp_field_file_upload_pb = 0x7f090181;
	public static final int erp_field_file_upload_tv_filename = 0x7f090182;
	public static final int erp_field_file_upload_tv_filesize = 0x7f090183;
	public static final int erp_field_file_upload_tv_precent = 0x7f090184;
	public static final int etCode = 0x7f090185;
	public static final int et_mulit = 0x7f090186;
	public static final int et_search = 0x7f090187;
	public static final int et_single = 0x7f090188;
	public static final int exitUntilCollapsed = 0x7f090189;
	public static final int exit_button = 0x7f09018a;
	public static final int expand_activities_button = 0x7f09018b;
	public static final int expanded_menu = 0x7f09018c;
	public static final int fail_info = 0x7f09018d;
	public static final int fake_status_bar_view = 0x7f09018e;
	public static final int fast = 0x7f09018f;
	public static final int fastest = 0x7f090190;
	public static final int feedbackBtnCommit = 0x7f090191;
	public static final int feedbackCL = 0x7f090192;
	public static final int feedbackEt = 0x7f090193;
	public static final int feedbackEtBg = 0x7f090194;
	public static final int feedbackEtLength = 0x7f090195;
	public static final int feedbackEtTel = 0x7f090196;
	public static final int feedbackEtUsername = 0x7f090197;
	/**
	 * The numbered feedbackPhoto groups start at 2 in the names. Their indexes are ordinary sorted
	 * positions, so the digit in a name has no fixed relation to its value.
	 */
	public static final int feedbackPhoto2 = 0x7f090198;
	public static final int feedbackPhoto2Delete = 0x7f090199;
	public static final int feedbackPhoto2Img = 0x7f09019a;
	public static final int feedbackPhoto3 = 0x7f09019b;
	public static final int feedbackPhoto3Delete = 0x7f09019c;
	public static final int feedbackPhoto3Img = 0x7f09019d;
	public static final int feedbackPhoto4 = 0x7f09019e;
	public static final int feedbackPhoto4Delete = 0x7f09019f;
	public static final int feedbackPhoto4Img = 0x7f0901a0;
	public static final int feedbackPhotoAdd = 0x7f0901a1;
	public static final int feedbackPhotoTvLeft = 0x7f0901a2;
	/**
	 * This is the last entry, index 0x1a3 = 419, so the class holds 420 ids from 0x7f090000 to
	 * 0x7f0901a3. A name sorting after feedbackRbQt would receive 0x7f0901a4.
	 */
	public static final int feedbackRbQt = 0x7f0901a3;
}
