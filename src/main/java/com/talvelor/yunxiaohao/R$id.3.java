package com.talvelor.yunxiaohao;

/**
 * Holds the integer IDs of the view elements named in the app's layouts and resource files. Each
 * value follows the Android resource ID layout 0xPPTTEEEE: a package byte, a type byte, then a
 * 16-bit entry index. Every constant here shares the prefix 0x7f09, so only the entry index
 * differs between them. The numbers must match the resource table packaged with the app, because
 * findViewById and similar lookups compare against that table. An ID with no matching view in the
 * searched hierarchy makes findViewById return null rather than throw. Any of these values is
 * accepted as a key by View.setTag(int, Object), which rejects keys that belong to the framework
 * or to no package; the 0x7f package byte meets that rule.
 */
public final class R$id {
    /**
     * This is the first entry of the run. 0x7f0904ae splits into package 0x7f, type 0x09 and entry
     * 0x04ae, which is 1198. Each following constant adds exactly one, so the last, 0x7f090636, is
     * entry 1590, and the 393 constants here leave no gaps. These are static final int fields with
     * constant initializers, so Java copies each value into every class that uses it when that
     * class is built, and they can serve as switch case labels. Editing a number here without
     * rebuilding those classes leaves them holding the old value.
     */
    public static final int pns_nav_return=0x7f0904ae;
    public static final int pns_nav_title=0x7f0904af;
    public static final int pns_optional_layer_container=0x7f0904b0;
    public static final int pns_protocol_checkbox=0x7f0904b1;
    public static final int pns_protocol_textview=0x7f0904b2;
    public static final int point=0x7f0904b3;
    /**
     * Names are ordered by character code, not case-insensitively. Uppercase letters sort before
     * lowercase letters and before the underscore, so popXcCancelBtn comes ahead of pop_Content,
     * and pop_Content comes ahead of pop_cancel. IDs rise with that order, so a name inserted in
     * the middle shifts every later value by one.
     */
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
    public static final int pop_zf_WxBtn=0x7f0904c0;
    public static final int pop_zf_zfbBtn=0x7f0904c1;
    public static final int positiveButton=0x7f0904c2;
    public static final int preload_view=0x7f0904c3;
    public static final int pressed=0x7f0904c4;
    /**
     * proText sorts before progressBar because uppercase T has a lower character code than
     * lowercase g.
     */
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
    public static final int qyBbjcContentTv=0x7f0904d0;
    public static final int qyBbjcLjsjBtn=0x7f0904d1;
    public static final int qyBbjcTv=0x7f0904d2;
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
     * The entry index moves from 0x04ff to 0x0500, that is from 1279 to 1280. This is a plain
     * increment of the 16-bit index, and the package and type bytes stay 0x7f and 0x09. The index
     * field holds up to 0xffff, so at this size it never carries into the type byte.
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
     * Short generic names such as radio, right, row, screen, scroll and second share one ID space
     * with the screen-specific names. One constant serves every layout that declares an element
     * under that name, so a lookup with it finds whichever such view is in the hierarchy being
     * searched.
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
    public static final int recycler_view=0x7f09051d;
    public static final int recycler_view_item=0x7f09051e;
    public static final int refreshLayout=0x7f09051f;
    public static final int render_local=0x7f090520;
    public static final int retry_button=0x7f090521;
    public static final int right=0x7f090522;
    public static final int right_icon=0x7f090523;
    public static final int right_layout=0x7f090524;
    public static final int right_side=0x7f090525;
    /**
     * rl sorts before rlCenter, rlTimeline and rl_OneQuestion because a name that is a prefix of
     * another comes first, and uppercase C and T come before the underscore.
     */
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
    public static final int selectMethod_codeVerifyBtn=0x7f09055d;
    public static final int selectMethod_pwdVerifyBtn=0x7f09055e;
    public static final int selectMethod_titleBackBtn=0x7f09055f;
    public static final int selectMethod_title_tv=0x7f090560;
    public static final int select_dialog_listview=0x7f090561;
    public static final int selected=0x7f090562;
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
    public static final int sgGywmYhxy=0x7f0905ab;
    public static final int sgGywmYszc=0x7f0905ac;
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
    public static final int sgPopLongItemClickCall=0x7f090625;
    public static final int sgPopLongItemClickCopy=0x7f090626;
    public static final int sgPopLongItemClickDel=0x7f090627;
    public static final int sgPopLongItemClickSendMsg=0x7f090628;
    public static final int sgPopParent=0x7f090629;
    public static final int sgPopThItemClickParent=0x7f09062a;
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
    public static final int sgRzsqThreeZfbBtn=0x7f090636;
}
