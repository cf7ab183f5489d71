/*
 * Declares the app's view id numbers as public static final int constants, one per name, with no
 * methods and no other state. Every value has the Android resource id layout 0xPPTTEEEE: package
 * byte 0x7f, type byte 0x09 and a 16-bit entry index. So ALT at 0x7f090000 is entry 0, and the
 * last constant, sgRzsqThreeZfbBtn, is entry 0x0636. Read in declaration order, the values rise by
 * one from each constant to the next, with a single jump from main_jx_hmd_lv (0x0331) to
 * pns_nav_return (0x04ae), so no two names share a value. The order mostly follows the character
 * codes of the names, with capitals before lowercase, but it departs from that in the sg, zenteLin
 * and melteVia groups.
 */
package com.talvelor.yunxiaohao;

/**
 * Resource identifier constants for views.
 */
public final class R$id
{
	/**
	 * ALT is entry index 0x0000, so its value is exactly the base 0x7f090000, which is 2131296256
	 * in decimal. Because 0x7f is below 0x80, the sign bit stays clear, so this value and every
	 * later one is a positive int. A log or debugger that prints the decimal form shows numbers
	 * starting at 2131296256 and rising by one per constant.
	 */
	public static final int ALT = 0x7f090000;
	/**
	 * CTRL is entry 1: 0x7f090000 + 1 = 0x7f090001, decimal 2131296257. Each value here is a Java
	 * constant expression, so the compiler copies the number into every class that names it. After
	 * a value is edited, classes that reference it keep the old number until they are recompiled
	 * too.
	 */
	public static final int CTRL = 0x7f090001;
	public static final int FUNCTION = 0x7f090002;
	/**
	 * FixedBehind comes after FUNCTION because names are ordered by character code. At the second
	 * character, 'U' (0x55) sorts before 'i' (0x69), so all-capital names can land ahead of
	 * mixed-case names with the same first letter. That is why FUNCTION is entry 0x0002 and
	 * FixedBehind is entry 0x0003.
	 */
	public static final int FixedBehind = 0x7f090003;
	public static final int FixedFront = 0x7f090004;
	/**
	 * IDCardBarLabel and IDCardRootContainer share a prefix and sit together as entries 0x0005 and
	 * 0x0006. Ids are ordinary ints, so two views carrying the same value would make a lookup by
	 * id match whichever is found first. The one-by-one numbering keeps every name on its own
	 * value, so any added name needs a number that no other constant here holds.
	 */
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
	 * SHIFT is entry 0x000f, decimal 2131296271 (2131296256 + 15), and SYM follows as 0x0010. The
	 * low sixteen bits carry the entry index, so going from 0x000f to 0x0010 only carries into the
	 * next hex digit. The type byte 0x09, in bits 16 to 23, is the same in every constant of this
	 * class.
	 */
	public static final int SHIFT = 0x7f09000f;
	public static final int SYM = 0x7f090010;
	public static final int Scale = 0x7f090011;
	public static final int Translate = 0x7f090012;
	/**
	 * The aboutUs_ names begin the lowercase-initial run at entry 0x0013. Lowercase letters have
	 * higher character codes than uppercase ones, so every name starting with a capital, ALT
	 * through Translate, is numbered before any name starting with a small letter.
	 */
	public static final int aboutUs_backBtn = 0x7f090013;
	public static final int aboutUs_bottom = 0x7f090014;
	public static final int aboutUs_bottomBtn = 0x7f090015;
	public static final int aboutUs_fwxyBtn = 0x7f090016;
	public static final int aboutUs_top = 0x7f090017;
	public static final int aboutUs_wfjbBtn = 0x7f090018;
	public static final int aboutUs_yszcBtn = 0x7f090019;
	/**
	 * accountSafe_titleBackBtn is numbered before accountSafe_title_tv because, after the shared
	 * text accountSafe_title, 'B' (0x42) sorts before '_' (0x5f). The same comparison decides the
	 * order of other pairs whose names differ by an underscore versus a letter at the same
	 * position.
	 */
	public static final int accountSafe_titleBackBtn = 0x7f09001a;
	public static final int accountSafe_title_tv = 0x7f09001b;
	/**
	 * action0 is entry 0x001c and comes before action_bar because the digit '0' (0x30) sorts
	 * before '_' (0x5f). In decimal its value is 2131296256 + 28 = 2131296284.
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
	/**
	 * add is entry 0x0031, decimal 2131296305. Any of these values works as a key for
	 * View.setTag(int, Object), which rejects a key whose top byte (key >>> 24) is below 2. Here
	 * that byte is 0x7f, that is 127.
	 */
	public static final int add = 0x7f090031;
	public static final int agentweb_webview_id = 0x7f090032;
	public static final int alertTitle = 0x7f090033;
	public static final int all = 0x7f090034;
	public static final int alpha = 0x7f090035;
	public static final int always = 0x7f090036;
	public static final int async = 0x7f090037;
	/**
	 * The authsdk_ names take a block of consecutive entries, 0x0038 through 0x0046, fifteen
	 * values in all. Counting a block as last minus first plus one, 0x46 − 0x38 + 1 = 15, works
	 * because each constant is exactly one above the constant before it.
	 */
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
	/**
	 * backBtn is numbered ahead of backFullImageBG and back_mask because, after the common prefix
	 * back, 'B' (0x42) and 'F' (0x46) both sort before '_' (0x5f). So backBtn is 0x0049, while
	 * back_mask comes only after the three backFull names, at 0x004d.
	 */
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
	/**
	 * bh_lxr_item_fgx, bh_lxr_item_name and bh_lxr_item_tx are entries 0x0056, 0x0057 and 0x0058.
	 * Names that share a prefix are adjacent only because of the name ordering, and the numbers
	 * carry no grouping of their own. Code should therefore compare an id against the named
	 * constant rather than test whether it falls in a numeric range.
	 */
	public static final int bh_lxr_item_fgx = 0x7f090056;
	public static final int bh_lxr_item_name = 0x7f090057;
	public static final int bh_lxr_item_tx = 0x7f090058;
	public static final int blocking = 0x7f090059;
	public static final int bottom = 0x7f09005a;
	public static final int bottomParent = 0x7f09005b;
	public static final int bt_form_submit = 0x7f09005c;
	public static final int btn1 = 0x7f09005d;
	public static final int btn2 = 0x7f09005e;
	public static final int btnCancel = 0x7f09005f;
	public static final int btnNext = 0x7f090060;
	public static final int btnSfzF = 0x7f090061;
	public static final int btnSfzZ = 0x7f090062;
	public static final int btnSubmit = 0x7f090063;
	public static final int btn_bottom = 0x7f090064;
	public static final int btn_myinfo_cancel = 0x7f090065;
	public static final int btn_myinfo_sure = 0x7f090066;
	public static final int btn_myinfo_title = 0x7f090067;
	public static final int btn_rcd = 0x7f090068;
	/**
	 * buttonPanel, entry 0x0069, is decimal 2131296361. A value can be split back into its parts
	 * with shifts and masks: (id >>> 24) & 0xff gives 0x7f, (id >>> 16) & 0xff gives 0x09, and id
	 * & 0xffff gives 0x0069, that is 105.
	 */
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
	/**
	 * chains is entry 0x0080, decimal 2131296384. The entry index has passed 127 here, but it
	 * lives in the low sixteen bits, so it stays apart from the type byte up to index 0xffff. That
	 * limit is far beyond the highest entry used here, 0x0636.
	 */
	public static final int chains = 0x7f090080;
	public static final int chart_content_lin = 0x7f090081;
	public static final int chart_from_container = 0x7f090082;
	public static final int chart_to_container = 0x7f090083;
	public static final int chat_content_iv = 0x7f090084;
	public static final int chat_content_iv_download = 0x7f090085;
	public static final int chat_content_pb_progress = 0x7f090086;
	public static final int chat_content_tv = 0x7f090087;
	public static final int chat_content_tv_name = 0x7f090088;
	public static final int chat_content_tv_size = 0x7f090089;
	public static final int chat_content_tv_status = 0x7f09008a;
	public static final int chat_edittext_layout = 0x7f09008b;
	public static final int chat_emoji_normal = 0x7f09008c;
	/**
	 * chat_from_layout_img comes after chat_emoji_normal and before chat_input, because after
	 * chat_ the letters compare as 'e', then 'f', then 'i'. The entry indexes 0x008c, 0x008d and
	 * 0x008e follow that order one by one.
	 */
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
	public static final int chatfrom_tv_name = 0x7f0900af;
	/**
	 * chatting_avatar_iv comes after chatfrom_tv_name because, after chat, 't' (0x74) is greater
	 * than 'f' (0x66). All chat_ names come before chatfrom because '_' (0x5f) is lower than both
	 * letters. Entry 0x00b0 is decimal 2131296432.
	 */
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
	public static final int city = 0x7f0900be;
	public static final int city_letterLv = 0x7f0900bf;
	public static final int city_listView = 0x7f0900c0;
	public static final int city_noData = 0x7f0900c1;
	public static final int city_queryEt = 0x7f0900c2;
	public static final int city_queryEtLl = 0x7f0900c3;
	public static final int city_searchResult = 0x7f0900c4;
	public static final int city_titleBackBtn = 0x7f0900c5;
	public static final int city_title_tv = 0x7f0900c6;
	/**
	 * clip_horizontal and clip_vertical are entries 0x00c7 and 0x00c8. Each constant is final, so
	 * its value cannot be reassigned at run time. The class is final as well, so no subclass can
	 * hide these fields with different values.
	 */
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
	 * container (0x00e5) comes before content (0x00e6) because, after cont, 'a' sorts before 'e'.
	 * content1 to content3 (0x00e7 to 0x00e9) follow content, because a name that is a prefix of
	 * another name sorts first.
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
	 * day is entry 0x0101, the first value whose entry index needs a third hex digit. In decimal
	 * it is 2131296256 + 257 = 2131296513.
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
	/**
	 * dialog_button is entry 0x011f and comes before dialog_jx_hmd_bottom_line because 'b' sorts
	 * before 'j'. The dialogFragment and dialogSy names come earlier still, because the capitals
	 * 'F' and 'S' have codes below '_' (0x5f).
	 */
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
	/**
	 * dimensions is entry 0x0138, decimal 2131296568. A switch over a view id can use these
	 * constants as case labels because each one is a constant expression. The case labels must be
	 * distinct, and the one-by-one numbering keeps that true.
	 */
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
	/**
	 * editContacts_CompanyEt and editContacts_JobEt come first in their group because their
	 * capital initials sort below the lowercase initials of backBtn, birthdayTv and the rest. The
	 * group spans entries 0x016a to 0x0173, ten values.
	 */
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
	/**
	 * The erp_field_ names occupy entries 0x017f to 0x0184. A value printed in hex, such as
	 * 0x7f090182, can be matched back to its name by subtracting 0x7f090000 and looking for entry
	 * 0x0182, which is erp_field_file_upload_tv_filename.
	 */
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
	/**
	 * feedbackBtnCommit opens the feedback group at entry 0x0191. The feedbackPhoto names are
	 * ordered by digit first: feedbackPhoto2 and its Delete and Img names (0x0198 to 0x019a) come
	 * before feedbackPhoto3 (0x019b). feedbackPhotoAdd comes after the photo 4 names because
	 * digits sort below capitals.
	 */
	public static final int feedbackBtnCommit = 0x7f090191;
	public static final int feedbackCL = 0x7f090192;
	public static final int feedbackEt = 0x7f090193;
	public static final int feedbackEtBg = 0x7f090194;
	public static final int feedbackEtLength = 0x7f090195;
	public static final int feedbackEtTel = 0x7f090196;
	public static final int feedbackEtUsername = 0x7f090197;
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
	public static final int feedbackRbQt = 0x7f0901a3;
    /**
     * feedbackRbZf (0x01a4, decimal 2131296676) and feedbackRbZh (0x01a5) differ only in their
     * last letter, and 'f' below 'h' sets their order. Both are plain ints, so the compiler
     * accepts one in place of the other. Picking the wrong one shows up only as the wrong view at
     * run time.
     */
    public static final int feedbackRbZf = 0x7f0901a4;
    public static final int feedbackRbZh = 0x7f0901a5;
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
    /**
     * ghost_view (0x01b6) comes before gl_surface (0x01b7) because, after g, 'h' sorts below 'l'.
     * gl_surface_local follows at 0x01b8 by the prefix rule.
     */
    public static final int ghost_view = 0x7f0901b6;
    public static final int gl_surface = 0x7f0901b7;
    public static final int gl_surface_local = 0x7f0901b8;
    /**
     * glide_custom_view_target_tag is entry 0x01b9, decimal 2131296697. Like the rest, it is a
     * plain int with no annotation, so nothing at compile time stops it from being passed where
     * another kind of resource id is expected. Only the shared type byte 0x09 sets these values
     * apart from other resource kinds in the same package.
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
    /**
     * idcardReturn (0x01cb) comes long after IDCardBarLabel (0x0005). The comparison is
     * case-sensitive, so 'i' (0x69) and 'I' (0x49) are different characters, and the two names
     * land in different parts of the numbering.
     */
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
    /**
     * The itemThjlList_ names, entries 0x01ec to 0x01f3, all come before item_address_img because
     * 'T' (0x54) sorts below '_' (0x5f). That is eight values, one per name.
     */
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
     * item_main_thjl_time_ (0x0210) differs from item_main_thjl_time (0x020f) only by a trailing
     * underscore. The shorter name sorts first because it is a prefix of the longer one. The two
     * are separate ids, so code that picks one by mistake compiles and silently targets the other
     * view.
     */
    public static final int item_main_thjl_time_ = 0x7f090210;
    public static final int item_main_wd_wdgn_cv = 0x7f090211;
    public static final int item_main_wd_wdgn_desc = 0x7f090212;
    public static final int item_main_wd_wdgn_img = 0x7f090213;
    public static final int item_main_wd_wdgn_title = 0x7f090214;
    /**
     * item_touch_helper_previous_elevation is entry 0x0215, decimal 2131296789. Entry indexes pass
     * 0x0200 (512) here, still far below the 65535 that the low sixteen bits allow.
     */
    public static final int item_touch_helper_previous_elevation = 0x7f090215;
    public static final int item_view_address_lin = 0x7f090216;
    public static final int item_view_address_name = 0x7f090217;
    public static final int item_view_address_select = 0x7f090218;
    public static final int item_wd_wdxhLL = 0x7f090219;
    public static final int item_wd_wdxhNum = 0x7f09021a;
    public static final int item_wd_wdxhStatusBtn = 0x7f09021b;
    public static final int item_wd_wdxhTv = 0x7f09021c;
    /**
     * The iv_ names take entries 0x021d to 0x022f, nineteen values, ordered from iv_accept_call to
     * iv_xbot_fileitem_type by plain character comparison.
     */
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
    /**
     * The kf_chat_card_ and kf_chat_rich_ names fill entries 0x0230 to 0x023b, with card before
     * rich because 'c' sorts below 'r'. Within card, content (0x0230) comes before icon, name, re,
     * send and title in plain letter order.
     */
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
    /**
     * ll_flow (0x024f) and ll_flow_multi (0x0250) follow the prefix rule, which gives ll_flow the
     * lower index. In decimal these are 2131296847 and 2131296848.
     */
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
    /**
     * The three ll_wb_ocr_edit_permission_item names, entries 0x025e to 0x0260, come before the
     * three ll_wb_ocr_guide_ names (0x0261 to 0x0263) because 'e' sorts below 'g'. The trailing
     * digits then set the order within each trio.
     */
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
    /**
     * login_BtnPasswordLogin is the first login_ entry, 0x026b, because its capital 'B' sorts
     * below every lowercase letter that starts the other login_ suffixes. login_Btnyhxy and
     * login_Btnyszc follow, ordered by 'h' before 's'.
     */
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
     * main_bh_0 through main_bh_9 are ten consecutive entries, 0x0283 to 0x028c, so in these
     * values main_bh_0 + n equals main_bh_n for n from 0 to 9. That arithmetic comes from how the
     * numbers fall out of the ordering, not from anything the code declares. Referring to each
     * name directly stays correct if the values are regenerated.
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
     * main_bh_quan_0 to main_bh_quan_9 run from 0x02aa to 0x02b3 and are followed by
     * main_bh_quan_jing and main_bh_quan_xing. Digits sort below letters, so the numbered names
     * take the lower indexes.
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
    /**
     * main_bh_tv0 is entry 0x02c6. The main_bh_tv names after it end with main_bh_tvjing and
     * main_bh_tvxing at 0x02cf and 0x02d0, in the same digits-before-letters order.
     */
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
    /**
     * main_bh_xh1, main_bh_xh1Desc and main_bh_xh1Parent form the first of five triples ending
     * with main_bh_xh5Parent at 0x02e0. In each triple, the bare name sorts before the longer
     * ones, and 'D' sorts before 'P'. The triple for k starts at 0x02d2 + 3 × (k − 1), so
     * main_bh_xh3 is 0x02d2 + 6 = 0x02d8.
     */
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
    /**
     * main_btnBh to main_btnWd, entries 0x02e2 to 0x02e6, come after every main_bh_ name because,
     * at the seventh character, 't' (0x74) is greater than 'h' (0x68).
     */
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
    /**
     * main_jx_bottomBtnDesc is entry 0x02f0, decimal 2131297008. It starts the main_jx_ group,
     * which runs to main_jx_hmd_lv at 0x0331, the last value before the jump in numbering.
     */
    public static final int main_jx_bottomBtnDesc = 0x7f0902f0;
    public static final int main_jx_btn_getXm = 0x7f0902f1;
    public static final int main_jx_dzkc_list = 0x7f0902f2;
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
    /**
     * main_jx_getXmRL (0x031a) comes after every main_jx_gddz_ name and before main_jx_gnjs_,
     * because after main_jx_g the letters 'd', 'e' and 'n' decide the order.
     */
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
     * main_jx_hmd_lv closes the first run of values at entry 0x0331, which is 817 entries after
     * ALT. The next constant jumps to 0x04ae, so entry indexes are not contiguous across the
     * class. An id cannot be computed from another by adding an offset across that jump.
     */
    public static final int main_jx_hmd_lv = 0x7f090331;
    /**
     * pns_nav_return starts the second run at 0x04ae, which is 0x04ae − 0x0331 = 381 above
     * main_jx_hmd_lv. From here the values again rise by one per constant. Its decimal value is
     * 2131296256 + 1198 = 2131297454.
     */
    public static final int pns_nav_return=0x7f0904ae;
    public static final int pns_nav_title=0x7f0904af;
    public static final int pns_optional_layer_container=0x7f0904b0;
    public static final int pns_protocol_checkbox=0x7f0904b1;
    public static final int pns_protocol_textview=0x7f0904b2;
    public static final int point=0x7f0904b3;
    public static final int popXcCancelBtn=0x7f0904b4;
    public static final int popXcXcBtn=0x7f0904b5;
    public static final int pop_Content=0x7f0904b6;
    public static final int pop_cancel=0x7f0904b7;
    public static final int pop_huixian=0x7f0904b8;
    public static final int pop_layout=0x7f0904b9;
    public static final int pop_pzxc_content=0x7f0904ba;
    public static final int pop_pzxc_pzBtn=0x7f0904bb;
    public static final int pop_pzxc_titleTv=0x7f0904bc;
    public static final int pop_pzxc_xcBtn=0x7f0904bd;
    public static final int pop_txt1=0x7f0904be;
    public static final int pop_txt2=0x7f0904bf;
    /**
     * pop_zf_WxBtn (0x04c0) comes before pop_zf_zfbBtn (0x04c1) because the capital 'W' sorts
     * below lowercase 'z'. Earlier, popXcCancelBtn and popXcXcBtn (0x04b4, 0x04b5) come before
     * pop_Content because 'X' sorts below '_'.
     */
    public static final int pop_zf_WxBtn=0x7f0904c0;
    public static final int pop_zf_zfbBtn=0x7f0904c1;
    public static final int positiveButton=0x7f0904c2;
    public static final int preload_view=0x7f0904c3;
    public static final int pressed=0x7f0904c4;
    public static final int proText=0x7f0904c5;
    public static final int progressBar=0x7f0904c6;
    public static final int progress_circular=0x7f0904c7;
    public static final int progress_horizontal=0x7f0904c8;
    public static final int pull_out=0x7f0904c9;
    public static final int pwd_tsTv=0x7f0904ca;
    public static final int pwd_xmmEt1=0x7f0904cb;
    public static final int pwd_xmmEt2=0x7f0904cc;
    public static final int pwd_ymmEt=0x7f0904cd;
    public static final int pwd_ymmLL=0x7f0904ce;
    public static final int pwd_ymmTv=0x7f0904cf;
    /**
     * qyBbjcContentTv is entry 0x04d0, decimal 2131297488. The qy names continue to qySqSureBtn at
     * 0x050c, sixty-one values. Within them, qyBbjc, with its capital 'B', comes before qyLD1 and
     * the later qyLogin and qySplash names.
     */
    public static final int qyBbjcContentTv=0x7f0904d0;
    public static final int qyBbjcLjsjBtn=0x7f0904d1;
    public static final int qyBbjcTv=0x7f0904d2;
    /**
     * qyLD1, qyLD2 and qyLD3 each head a block of names that share their prefix. qyLD1 alone is
     * 0x04d3 and qyLD1Btn follows at 0x04d4, because a name that is a prefix of another takes the
     * lower number. qyLD2 starts at 0x04de and qyLD3 at 0x04ea.
     */
    public static final int qyLD1=0x7f0904d3;
    public static final int qyLD1Btn=0x7f0904d4;
    public static final int qyLD1CloseBtn=0x7f0904d5;
    public static final int qyLD1CodeDelete=0x7f0904d6;
    public static final int qyLD1CodeEt=0x7f0904d7;
    public static final int qyLD1CodeGet=0x7f0904d8;
    public static final int qyLD1Desc=0x7f0904d9;
    public static final int qyLD1PhoneDelete=0x7f0904da;
    public static final int qyLD1PhoneEt=0x7f0904db;
    public static final int qyLD1PwdLogin=0x7f0904dc;
    public static final int qyLD1Title=0x7f0904dd;
    public static final int qyLD2=0x7f0904de;
    public static final int qyLD2AppDesc=0x7f0904df;
    public static final int qyLD2AppName=0x7f0904e0;
    public static final int qyLD2BackBtn=0x7f0904e1;
    public static final int qyLD2ClickVerifyBg=0x7f0904e2;
    public static final int qyLD2ClickVerifyBtn=0x7f0904e3;
    public static final int qyLD2ForgetPwd=0x7f0904e4;
    public static final int qyLD2Icon=0x7f0904e5;
    public static final int qyLD2LoginBtn=0x7f0904e6;
    public static final int qyLD2PhoneEt=0x7f0904e7;
    public static final int qyLD2PwdEt=0x7f0904e8;
    public static final int qyLD2Title=0x7f0904e9;
    public static final int qyLD3=0x7f0904ea;
    public static final int qyLD3AppDesc=0x7f0904eb;
    public static final int qyLD3AppDesc1=0x7f0904ec;
    public static final int qyLD3AppName=0x7f0904ed;
    public static final int qyLD3BackBtn=0x7f0904ee;
    public static final int qyLD3ClickVerifyBg=0x7f0904ef;
    public static final int qyLD3ClickVerifyBtn=0x7f0904f0;
    public static final int qyLD3CodeDelete=0x7f0904f1;
    public static final int qyLD3CodeEt=0x7f0904f2;
    public static final int qyLD3CodeGet=0x7f0904f3;
    public static final int qyLD3ForgetIcon=0x7f0904f4;
    public static final int qyLD3Icon=0x7f0904f5;
    public static final int qyLD3LoginBtn=0x7f0904f6;
    public static final int qyLD3NewPwdEt=0x7f0904f7;
    public static final int qyLD3NewPwdEt1=0x7f0904f8;
    public static final int qyLD3NextBtn=0x7f0904f9;
    public static final int qyLD3OkLL=0x7f0904fa;
    public static final int qyLD3PhoneEt=0x7f0904fb;
    public static final int qyLD3ReSetPwdLL=0x7f0904fc;
    public static final int qyLD3ResetPwd=0x7f0904fd;
    public static final int qyLD3Title=0x7f0904fe;
    public static final int qyLD3TopLL=0x7f0904ff;
    /**
     * qyLoginAppNameTv (0x0500) comes after all qyLD names because, after qyL, 'o' (0x6f) is
     * greater than 'D' (0x44). Entry 0x0500 is 1280, so the decimal value is 2131297536.
     */
    public static final int qyLoginAppNameTv=0x7f090500;
    public static final int qyLoginBeforeDescTv=0x7f090501;
    public static final int qyLoginBeforeNoBtn=0x7f090502;
    public static final int qyLoginBeforeTitleTv=0x7f090503;
    public static final int qyLoginCancel=0x7f090504;
    public static final int qyLoginSjdlBtn=0x7f090505;
    public static final int qyLoginYjdlBtn=0x7f090506;
    public static final int qySplashZcAgree=0x7f090507;
    public static final int qySplashZcContent=0x7f090508;
    public static final int qySplashZcExitBtn=0x7f090509;
    public static final int qySplashZcNoAgree=0x7f09050a;
    public static final int qySplashZcSureBtn=0x7f09050b;
    public static final int qySqSureBtn=0x7f09050c;
    /**
     * radio starts the r names at 0x050d. reason, reason2 and reason3 follow at 0x050e to 0x0510,
     * and reasonLl comes last at 0x0511 because 'L' (0x4c) sorts above the digits.
     */
    public static final int radio=0x7f09050d;
    public static final int reason=0x7f09050e;
    public static final int reason2=0x7f09050f;
    public static final int reason3=0x7f090510;
    public static final int reasonLl=0x7f090511;
    public static final int recentHint=0x7f090512;
    public static final int recent_city=0x7f090513;
    public static final int reclcle_question=0x7f090514;
    public static final int recommendBottom=0x7f090515;
    public static final int recommendContent=0x7f090516;
    public static final int recommendLeftTv=0x7f090517;
    public static final int recommendPeopleTv=0x7f090518;
    public static final int recommendRecommend=0x7f090519;
    public static final int recommendRightTv=0x7f09051a;
    public static final int recommendRule=0x7f09051b;
    public static final int recommend_title_backBtn=0x7f09051c;
    /**
     * recycler_view (0x051d) and recycler_view_item (0x051e) follow the prefix rule. refreshLayout
     * comes next at 0x051f because, after re, 'f' is greater than 'c'.
     */
    public static final int recycler_view=0x7f09051d;
    public static final int recycler_view_item=0x7f09051e;
    public static final int refreshLayout=0x7f09051f;
    public static final int render_local=0x7f090520;
    public static final int retry_button=0x7f090521;
    public static final int right=0x7f090522;
    public static final int right_icon=0x7f090523;
    public static final int right_layout=0x7f090524;
    public static final int right_side=0x7f090525;
    public static final int rl=0x7f090526;
    public static final int rlCenter=0x7f090527;
    public static final int rlTimeline=0x7f090528;
    public static final int rl_OneQuestion=0x7f090529;
    public static final int rl_bottom=0x7f09052a;
    public static final int rl_checkbg=0x7f09052b;
    public static final int rl_child_main=0x7f09052c;
    public static final int rl_detailRefresh=0x7f09052d;
    public static final int rl_item=0x7f09052e;
    public static final int rl_local=0x7f09052f;
    public static final int rl_logistics=0x7f090530;
    public static final int rl_master=0x7f090531;
    public static final int rl_menu_head=0x7f090532;
    public static final int rl_menu_shadow=0x7f090533;
    public static final int rl_pb=0x7f090534;
    public static final int rl_progress_top=0x7f090535;
    public static final int rl_refresh=0x7f090536;
    public static final int rl_rootview=0x7f090537;
    public static final int rl_shop_main=0x7f090538;
    public static final int rl_video_progress=0x7f090539;
    public static final int rl_xbot_fileitem=0x7f09053a;
    public static final int rl_xbot_form_addfile=0x7f09053b;
    public static final int root_layout=0x7f09053c;
    public static final int row=0x7f09053d;
    public static final int row_reverse=0x7f09053e;
    public static final int rule_sureBtn=0x7f09053f;
    public static final int rule_title_backBtn=0x7f090540;
    public static final int rv_logistics_rx=0x7f090541;
    public static final int rv_question=0x7f090542;
    public static final int rv_question_child=0x7f090543;
    public static final int rv_switch=0x7f090544;
    public static final int rv_tagName=0x7f090545;
    public static final int rv_tag_label=0x7f090546;
    public static final int rv_topbar=0x7f090547;
    public static final int rv_xbotform=0x7f090548;
    /**
     * save_image_matrix, save_non_transition_alpha and save_scale_type are entries 0x0549 to
     * 0x054b, ordered by 'i', 'n' and 's' after save_. Entry 0x0549 is decimal 2131297609.
     */
    public static final int save_image_matrix=0x7f090549;
    public static final int save_non_transition_alpha=0x7f09054a;
    public static final int save_scale_type=0x7f09054b;
    public static final int screen=0x7f09054c;
    public static final int scroll=0x7f09054d;
    public static final int scrollIndicatorDown=0x7f09054e;
    public static final int scrollIndicatorUp=0x7f09054f;
    public static final int scrollView=0x7f090550;
    public static final int scrollable=0x7f090551;
    public static final int search_badge=0x7f090552;
    public static final int search_bar=0x7f090553;
    public static final int search_button=0x7f090554;
    public static final int search_close_btn=0x7f090555;
    public static final int search_edit_frame=0x7f090556;
    public static final int search_go_btn=0x7f090557;
    public static final int search_mag_icon=0x7f090558;
    public static final int search_plate=0x7f090559;
    public static final int search_src_text=0x7f09055a;
    public static final int search_voice_btn=0x7f09055b;
    public static final int second=0x7f09055c;
    /**
     * The selectMethod_ names, 0x055d to 0x0560, come before select_dialog_listview (0x0561) and
     * selected (0x0562). After select, 'M' (0x4d) sorts below '_' (0x5f), which sorts below 'e'
     * (0x65).
     */
    public static final int selectMethod_codeVerifyBtn=0x7f09055d;
    public static final int selectMethod_pwdVerifyBtn=0x7f09055e;
    public static final int selectMethod_titleBackBtn=0x7f09055f;
    public static final int selectMethod_title_tv=0x7f090560;
    public static final int select_dialog_listview=0x7f090561;
    public static final int selected=0x7f090562;
    /**
     * settingBbjcBtn through settingZxkfBtn (0x0563 to 0x056a) come before setting_new_i_title and
     * setting_title_backBtn because capitals sort below '_'. The two setting_ names are then
     * ordered by 'n' before 't'.
     */
    public static final int settingBbjcBtn=0x7f090563;
    public static final int settingGyBtn=0x7f090564;
    public static final int settingMsgNotify=0x7f090565;
    public static final int settingSignOutTv=0x7f090566;
    public static final int settingTyBtn=0x7f090567;
    public static final int settingYjjkBtn=0x7f090568;
    public static final int settingZxBtn=0x7f090569;
    public static final int settingZxkfBtn=0x7f09056a;
    public static final int setting_new_i_title=0x7f09056b;
    public static final int setting_title_backBtn=0x7f09056c;
    /**
     * The sgBase names begin the sg run at 0x056d. From here the values still rise by one per
     * constant, but the names are no longer all in character order. sgDrateNo names appear after
     * sgGywmYszc, and the zenteLin and melteVia groups come after sgItemThRightIcon.
     */
    public static final int sgBaseLeft=0x7f09056d;
    public static final int sgBaseLeftIcon=0x7f09056e;
    public static final int sgBaseRight=0x7f09056f;
    public static final int sgBaseTopRight=0x7f090570;
    public static final int sgBaseTopRightImg=0x7f090571;
    public static final int sgBaseTv=0x7f090572;
    public static final int sgBaseTvTwoBottom=0x7f090573;
    public static final int sgBaseTvTwoParent=0x7f090574;
    public static final int sgBaseTvTwoTop=0x7f090575;
    public static final int sgBhFl=0x7f090576;
    public static final int sgBhLxrBtn=0x7f090577;
    public static final int sgBhThBtn=0x7f090578;
    /**
     * sgDxDeleteBtn opens the sgDx group at 0x0579, which runs to sgDxRightTopDialogTv2 at 0x0598,
     * thirty-two values. Within it, sgDxInfo names sort ahead of sgDxItem names because 'n' is
     * below 't'.
     */
    public static final int sgDxDeleteBtn=0x7f090579;
    public static final int sgDxInfoBottomParent=0x7f09057a;
    public static final int sgDxInfoContentEt=0x7f09057b;
    public static final int sgDxInfoEtLengthTv=0x7f09057c;
    public static final int sgDxInfoRv=0x7f09057d;
    public static final int sgDxInfoRvItemLeft=0x7f09057e;
    public static final int sgDxInfoRvItemLeftContent=0x7f09057f;
    public static final int sgDxInfoRvItemLeftTime=0x7f090580;
    public static final int sgDxInfoRvItemRight=0x7f090581;
    public static final int sgDxInfoRvItemRightContent=0x7f090582;
    public static final int sgDxInfoRvItemRightContentP=0x7f090583;
    public static final int sgDxInfoRvItemRightState=0x7f090584;
    public static final int sgDxInfoRvItemRightTime=0x7f090585;
    public static final int sgDxInfoSendBtn=0x7f090586;
    public static final int sgDxItemContent=0x7f090587;
    public static final int sgDxItemImg=0x7f090588;
    public static final int sgDxItemTime=0x7f090589;
    public static final int sgDxItemTitle=0x7f09058a;
    public static final int sgDxItemUs=0x7f09058b;
    public static final int sgDxLv=0x7f09058c;
    public static final int sgDxNewBtn=0x7f09058d;
    public static final int sgDxNoData=0x7f09058e;
    public static final int sgDxQueryDelete=0x7f09058f;
    public static final int sgDxQueryEt=0x7f090590;
    public static final int sgDxQueryIcon=0x7f090591;
    public static final int sgDxQueryParent=0x7f090592;
    public static final int sgDxRightTopBtn=0x7f090593;
    public static final int sgDxRightTopDialog=0x7f090594;
    public static final int sgDxRightTopDialogClose=0x7f090595;
    public static final int sgDxRightTopDialogTitle=0x7f090596;
    public static final int sgDxRightTopDialogTv1=0x7f090597;
    public static final int sgDxRightTopDialogTv2=0x7f090598;
    /**
     * sgFkjyAddPhoto1 to sgFkjyAddPhoto3 and sgFkjyAddPhotoBtn (0x0599 to 0x059c) again show
     * digits sorting before capitals. The sgFkjyPhoto names pair each photo with its Del name, for
     * example sgFkjyPhoto2 at 0x05a4 and sgFkjyPhoto2Del at 0x05a5.
     */
    public static final int sgFkjyAddPhoto1=0x7f090599;
    public static final int sgFkjyAddPhoto2=0x7f09059a;
    public static final int sgFkjyAddPhoto3=0x7f09059b;
    public static final int sgFkjyAddPhotoBtn=0x7f09059c;
    public static final int sgFkjyBottomBtn=0x7f09059d;
    public static final int sgFkjyContentEt=0x7f09059e;
    public static final int sgFkjyEtLength=0x7f09059f;
    public static final int sgFkjyNameEt=0x7f0905a0;
    public static final int sgFkjyPhoneEt=0x7f0905a1;
    public static final int sgFkjyPhoto1=0x7f0905a2;
    public static final int sgFkjyPhoto1Del=0x7f0905a3;
    public static final int sgFkjyPhoto2=0x7f0905a4;
    public static final int sgFkjyPhoto2Del=0x7f0905a5;
    public static final int sgFkjyPhoto3=0x7f0905a6;
    public static final int sgFkjyPhoto3Del=0x7f0905a7;
    public static final int sgFkjyTypeQt=0x7f0905a8;
    public static final int sgFkjyTypeZf=0x7f0905a9;
    public static final int sgFkjyTypeZh=0x7f0905aa;
    /**
     * sgGywmYhxy (0x05ab) and sgGywmYszc (0x05ac) are ordered by 'h' before 's'. Entry 0x05ac is
     * decimal 2131297708.
     */
    public static final int sgGywmYhxy=0x7f0905ab;
    public static final int sgGywmYszc=0x7f0905ac;
    /**
     * sgDrateNoJkBtn takes 0x05ad, one above sgGywmYszc, even though 'D' sorts before 'G'. From
     * here numeric order and name order disagree, so a constant's name cannot be inferred from
     * where its value falls, or the reverse. Match names to values only through the declarations.
     */
    public static final int sgDrateNoJkBtn=0x7f0905ad;
    public static final int sgDrateNoJkDesc=0x7f0905ae;
    public static final int sgDrateNoJkMoneyLeft=0x7f0905af;
    public static final int sgDrateNoJkMoneyRight=0x7f0905b0;
    public static final int sgDrateNoJkTitle=0x7f0905b1;
    public static final int sgDrateNoNkBtn=0x7f0905b2;
    public static final int sgDrateNoNkDesc=0x7f0905b3;
    public static final int sgDrateNoNkDescBottom=0x7f0905b4;
    public static final int sgDrateNoNkMoneyLeft=0x7f0905b5;
    public static final int sgDrateNoNkMoneyRight=0x7f0905b6;
    public static final int sgDrateNoNkTitle=0x7f0905b7;
    public static final int sgDrateNoSureBtn=0x7f0905b8;
    public static final int sgDrateNoTcJkOld=0x7f0905b9;
    /**
     * Inside the sgDrateNo block, the Wxzf, Yezf and Zfb groups each come as Btn, Icon, Img
     * triples in that letter order. For example, sgDrateNoWxzfBtn, sgDrateNoWxzfIcon and
     * sgDrateNoWxzfImg are 0x05bb, 0x05bc and 0x05bd.
     */
    public static final int sgDrateNoWtyBtn=0x7f0905ba;
    public static final int sgDrateNoWxzfBtn=0x7f0905bb;
    public static final int sgDrateNoWxzfIcon=0x7f0905bc;
    public static final int sgDrateNoWxzfImg=0x7f0905bd;
    public static final int sgDrateNoYezfBtn=0x7f0905be;
    public static final int sgDrateNoYezfIcon=0x7f0905bf;
    public static final int sgDrateNoYezfImg=0x7f0905c0;
    public static final int sgDrateNoYkBtn=0x7f0905c1;
    public static final int sgDrateNoYkDesc=0x7f0905c2;
    public static final int sgDrateNoYkMoneyLeft=0x7f0905c3;
    public static final int sgDrateNoYkMoneyRight=0x7f0905c4;
    public static final int sgDrateNoYkTitle=0x7f0905c5;
    public static final int sgDrateNoZfbBtn=0x7f0905c6;
    public static final int sgDrateNoZfbIcon=0x7f0905c7;
    public static final int sgDrateNoZfbImg=0x7f0905c8;
    /**
     * The sgHyzx names fill 0x05c9 to 0x05d3, eleven values. sgHyzxYtyBtn (0x05cf) comes before
     * sgHyzxYtyBtn1 (0x05d0) by the prefix rule, and both come before sgHyzxYtyIcon because 'B'
     * sorts below 'I'.
     */
    public static final int sgHyzxDescTv=0x7f0905c9;
    public static final int sgHyzxHygzBtn=0x7f0905ca;
    public static final int sgHyzxJsshBtn=0x7f0905cb;
    public static final int sgHyzxSureBtn=0x7f0905cc;
    public static final int sgHyzxTimeTv=0x7f0905cd;
    public static final int sgHyzxTopBg=0x7f0905ce;
    public static final int sgHyzxYtyBtn=0x7f0905cf;
    public static final int sgHyzxYtyBtn1=0x7f0905d0;
    public static final int sgHyzxYtyIcon=0x7f0905d1;
    public static final int sgHyzxZsfzBtn=0x7f0905d2;
    public static final int sgHyzxZxzkBtn=0x7f0905d3;
    /**
     * The sgItem names run from sgItemDxBjBg at 0x05d4 to sgItemThRightIcon at 0x05dd, ten values.
     * Each name has to be referenced exactly as declared, since Java matches field names character
     * for character.
     */
    public static final int sgItemDxBjBg=0x7f0905d4;
    public static final int sgItemDxBjIcon=0x7f0905d5;
    public static final int sgItemDxightIcon=0x7f0905d6;
    public static final int sgItemLxrBjBg=0x7f0905d7;
    public static final int sgItemLxrBjBtn=0x7f0905d8;
    public static final int sgItemLxrBjIcon=0x7f0905d9;
    public static final int sgItemLxrJtIcon=0x7f0905da;
    public static final int sgItemLxrLine=0x7f0905db;
    public static final int sgItemThLine=0x7f0905dc;
    public static final int sgItemThRightIcon=0x7f0905dd;
    /**
     * zenteLinBottomParent is 0x05de, right after sgItemThRightIcon, even though 'z' is the
     * highest lowercase letter used. The zenteLin group runs to zenteLinZxtqcloseBtn at 0x05f2,
     * twenty-one values. Within that span it keeps character order, for example
     * zenteLinZxTqParent, with capital 'T', before zenteLinZxtqBottomBtn.
     */
    public static final int zenteLinBottomParent=0x7f0905de;
    public static final int zenteLinCardB=0x7f0905df;
    public static final int zenteLinCardImg=0x7f0905e0;
    public static final int zenteLinGv=0x7f0905e1;
    public static final int zenteLinSqsxTv1=0x7f0905e2;
    public static final int zenteLinSqsxTv2=0x7f0905e3;
    public static final int zenteLinSureBtn=0x7f0905e4;
    public static final int zenteLinTopDesc=0x7f0905e5;
    public static final int zenteLinTopParent=0x7f0905e6;
    public static final int zenteLinWgsmBottomBtn=0x7f0905e7;
    public static final int zenteLinWgsmContentTv=0x7f0905e8;
    public static final int zenteLinWgsmDescTv=0x7f0905e9;
    public static final int zenteLinWgsmTitleTv=0x7f0905ea;
    public static final int zenteLinWgsmcloseBtn=0x7f0905eb;
    public static final int zenteLinWgsxTv=0x7f0905ec;
    public static final int zenteLinYtyBtn=0x7f0905ed;
    public static final int zenteLinYtyIcon=0x7f0905ee;
    public static final int zenteLinZxTqParent=0x7f0905ef;
    public static final int zenteLinZxtqBottomBtn=0x7f0905f0;
    public static final int zenteLinZxtqTitleTv=0x7f0905f1;
    public static final int zenteLinZxtqcloseBtn=0x7f0905f2;
    /**
     * melteViaCb opens another group at 0x05f3 that again sits outside name order, between
     * zenteLin and sgLxr. It spans 0x05f3 to 0x0600, fourteen values. melteViaYtyIcon at 0x0600 is
     * decimal 2131297792.
     */
    public static final int melteViaCb=0x7f0905f3;
    public static final int melteViaCodeTv=0x7f0905f4;
    public static final int melteViaContentParent=0x7f0905f5;
    public static final int melteViaDescTv=0x7f0905f6;
    public static final int melteViaLoginBtn=0x7f0905f7;
    public static final int melteViaOtherBtn=0x7f0905f8;
    public static final int melteViaPhoneEt=0x7f0905f9;
    public static final int melteViaPwdEt=0x7f0905fa;
    public static final int melteViaTypeTv=0x7f0905fb;
    public static final int melteViaXyTv=0x7f0905fc;
    public static final int melteViaXyTv1=0x7f0905fd;
    public static final int melteViaYjdlBtn=0x7f0905fe;
    public static final int melteViaYtyBtn=0x7f0905ff;
    public static final int melteViaYtyIcon=0x7f090600;
    /**
     * sgLxrAddBtn resumes the sg names at 0x0601. The sgLxr group runs to sgLxrUploadBtn at
     * 0x060e, fourteen values, and keeps character order within itself, with the sgLxrQuery names
     * ahead of sgLxrSideBar and sgLxrTop.
     */
    public static final int sgLxrAddBtn=0x7f090601;
    public static final int sgLxrDataParent=0x7f090602;
    public static final int sgLxrDeleteBtn=0x7f090603;
    public static final int sgLxrDownLoadBtn=0x7f090604;
    public static final int sgLxrLv=0x7f090605;
    public static final int sgLxrNoDataParent=0x7f090606;
    public static final int sgLxrOpenPermission=0x7f090607;
    public static final int sgLxrQueryDelete=0x7f090608;
    public static final int sgLxrQueryEt=0x7f090609;
    public static final int sgLxrQueryIcon=0x7f09060a;
    public static final int sgLxrQueryParent=0x7f09060b;
    public static final int sgLxrSideBar=0x7f09060c;
    public static final int sgLxrTop=0x7f09060d;
    public static final int sgLxrUploadBtn=0x7f09060e;
    /**
     * The sgMyInfoDialog names (0x060f to 0x0613) come before sgMyInfoName because 'D' sorts below
     * 'N'. After them, names such as sgMyInfoPhone (0x0618) are followed directly by a matching
     * Btn name, here sgMyInfoPhoneBtn (0x0619).
     */
    public static final int sgMyInfoDialogBackBtn=0x7f09060f;
    public static final int sgMyInfoDialogBgBg=0x7f090610;
    public static final int sgMyInfoDialogEt=0x7f090611;
    public static final int sgMyInfoDialogSaveBtn=0x7f090612;
    public static final int sgMyInfoDialogTitleTv=0x7f090613;
    public static final int sgMyInfoName=0x7f090614;
    public static final int sgMyInfoNameBtn=0x7f090615;
    public static final int sgMyInfoNc=0x7f090616;
    public static final int sgMyInfoNcBtn=0x7f090617;
    public static final int sgMyInfoPhone=0x7f090618;
    public static final int sgMyInfoPhoneBtn=0x7f090619;
    public static final int sgMyInfoRoot=0x7f09061a;
    public static final int sgMyInfoSr=0x7f09061b;
    public static final int sgMyInfoSrBtn=0x7f09061c;
    public static final int sgMyInfoTx=0x7f09061d;
    public static final int sgMyInfoTxBtn=0x7f09061e;
    public static final int sgMyInfoXb=0x7f09061f;
    public static final int sgMyInfoXbBtn=0x7f090620;
    public static final int sgNewVDesc1Tv=0x7f090621;
    public static final int sgNewVDescTv=0x7f090622;
    public static final int sgNewVSureBtn=0x7f090623;
    public static final int sgNewVVTv=0x7f090624;
    /**
     * The sgPopLongItemClick names, 0x0625 to 0x0628, order their endings Call, Copy, Del and
     * SendMsg by comparing 'a' with 'o' after the shared 'C', then by first letter. sgPopParent
     * and sgPopThItemClickParent follow at 0x0629 and 0x062a.
     */
    public static final int sgPopLongItemClickCall=0x7f090625;
    public static final int sgPopLongItemClickCopy=0x7f090626;
    public static final int sgPopLongItemClickDel=0x7f090627;
    public static final int sgPopLongItemClickSendMsg=0x7f090628;
    public static final int sgPopParent=0x7f090629;
    public static final int sgPopThItemClickParent=0x7f09062a;
    /**
     * sgRzsqFourSureBtn (0x062b) comes before the sgRzsqOne names because 'F' sorts below 'O'. The
     * sgRzsqThree names follow because 'T' sorts above 'O'.
     */
    public static final int sgRzsqFourSureBtn=0x7f09062b;
    public static final int sgRzsqOnePzFBtn=0x7f09062c;
    public static final int sgRzsqOnePzZBtn=0x7f09062d;
    public static final int sgRzsqOneSureBtn=0x7f09062e;
    public static final int sgRzsqThreeDescTv=0x7f09062f;
    public static final int sgRzsqThreePrice1Tv=0x7f090630;
    public static final int sgRzsqThreePriceTv=0x7f090631;
    public static final int sgRzsqThreeSureBtn=0x7f090632;
    public static final int sgRzsqThreeWxzfBtn=0x7f090633;
    public static final int sgRzsqThreeWxzfIcon=0x7f090634;
    public static final int sgRzsqThreeWxzfImg=0x7f090635;
    /**
     * sgRzsqThreeZfbBtn holds the highest value, 0x7f090636. Entry 0x0636 is 1590, so the decimal
     * value is 2131296256 + 1590 = 2131297846. Any added id must differ from every value above.
     */
    public static final int sgRzsqThreeZfbBtn=0x7f090636;
}
