package com.ixrorix.zbradio.activity;

/**
 * Holds the integer id of each string resource the app uses, one constant per entry. Each value
 * must equal the id of the entry with the same name in the resource table packaged with the app.
 * If a constant drifts from that table, Resources.getString returns some other text or throws
 * Resources.NotFoundException. These are static final int fields set to literals, so Java copies
 * their values into every class that reads them at compile time. Changing a number here without
 * recompiling every caller leaves those callers on the old value. The same rule lets callers use
 * these constants as switch case labels. No two constants may share a value, or both names would
 * resolve to the same text.
 */
public final class R$string
{
  /**
   * Every id here has the same upper 16 bits, 0x7F0A. The high byte 0x7F is the package byte
   * Android gives to application resources. The next byte, 0x0A, is the type index that string
   * entries use in this table. The low 16 bits are the entry index within that type. Worked
   * example: 2131362094 minus 2131361792 (0x7F0A0000) is 302, so this constant is 0x7F0A012E and
   * names entry 302.
   */
  public static final int UMAppUpdate = 2131362094;
  /**
   * The UM* ids form one unbroken run from 2131362086 to 2131362099, entries 294 to 307. They are
   * declared in name order, not value order, so neighbouring lines here are not neighbouring ids.
   */
  public static final int UMBreak_Network = 2131362086;
  public static final int UMDialog_InstallAPK = 2131362098;
  public static final int UMGprsCondition = 2131362092;
  public static final int UMIgnore = 2131362096;
  public static final int UMNewVersion = 2131362088;
  public static final int UMNotNow = 2131362095;
  public static final int UMTargetSize = 2131362091;
  public static final int UMToast_IsUpdating = 2131362097;
  public static final int UMUpdateCheck = 2131362099;
  public static final int UMUpdateContent = 2131362089;
  public static final int UMUpdateNow = 2131362093;
  public static final int UMUpdateSize = 2131362090;
  public static final int UMUpdateTitle = 2131362087;
  public static final int abc_action_bar_home_description = 2131361793;
  public static final int abc_action_bar_up_description = 2131361794;
  public static final int abc_action_menu_overflow_description = 2131361795;
  /**
   * This is the lowest id in the class, entry 0, exactly 0x7F0A0000. The highest is
   * press_again_exit at 2131362195, entry 403. Every value is far below Integer.MAX_VALUE
   * (2147483647), so adding small offsets cannot overflow. None of them is 0, which Android treats
   * as "no resource", so callers can still use 0 to mean "no string".
   */
  public static final int abc_action_mode_done = 2131361792;
  public static final int abc_activity_chooser_view_see_all = 2131361802;
  public static final int abc_activitychooserview_choose_application = 2131361801;
  public static final int abc_searchview_description_clear = 2131361798;
  public static final int abc_searchview_description_query = 2131361797;
  public static final int abc_searchview_description_search = 2131361796;
  public static final int abc_searchview_description_submit = 2131361799;
  public static final int abc_searchview_description_voice = 2131361800;
  public static final int abc_shareactionprovider_share_with = 2131361804;
  public static final int abc_shareactionprovider_share_with_application = 2131361803;
  public static final int about_update_text1 = 2131362105;
  public static final int about_update_text2 = 2131362106;
  public static final int about_us_to = 2131362020;
  public static final int action_settings = 2131361913;
  public static final int actionbar_activity_not_found = 2131362054;
  /**
   * Declaration order follows neither the names strictly nor the values. Lookups go by value only,
   * so moving or sorting these fields changes nothing at run time.
   */
  public static final int intro = 2131362056;
  public static final int activity_time = 2131361959;
  public static final int add_credit = 2131361960;
  public static final int add_photos = 2131361938;
  public static final int all_line = 2131362027;
  public static final int anchor_name = 2131361922;
  public static final int app_downloading = 2131361849;
  /**
   * Worked example of the entry index: 2131361867 minus 2131361792 is 75, so this id is
   * 0x7F0A004B.
   */
  public static final int app_name = 2131361867;
  public static final int auto_popup_text_false = 2131362129;
  public static final int auto_popup_text_true = 2131362128;
  public static final int auto_update = 2131362100;
  public static final int auto_update_code = 2131362109;
  public static final int auto_update_text1 = 2131362108;
  public static final int banquan = 2131362018;
  public static final int banquansuoyou = 2131362019;
  public static final int big_car = 2131361876;
  public static final int binding_new_phone = 2131362000;
  public static final int binding_phone = 2131362001;
  public static final int btn_check = 2131362107;
  public static final int btn_default = 2131362115;
  public static final int btn_download_file = 2131362180;
  public static final int btn_ignore_update = 2131362188;
  public static final int btn_is_ignore = 2131362178;
  public static final int btn_show_dialog = 2131362172;
  public static final int btn_show_notification = 2131362173;
  public static final int btn_show_ui = 2131362182;
  public static final int btn_start_download = 2131362184;
  public static final int btn_start_install = 2131362186;
  public static final int buyer_notice = 2131361948;
  public static final int can_not_sales_return = 2131361950;
  public static final int can_sales_return = 2131361951;
  public static final int cancel = 2131361852;
  public static final int cancel_install_alipay = 2131361896;
  public static final int cancel_install_msp = 2131361895;
  public static final int car_num_hint = 2131361873;
  public static final int car_sbh = 2131361874;
  public static final int change_password = 2131361930;
  public static final int clsbh = 2131361870;
  public static final int code_space = 2131362159;
  public static final int confirm_title = 2131361888;
  public static final int content_description_icon = 2131361890;
  public static final int content_empty_error = 2131361945;
  public static final int cphm = 2131361869;
  public static final int create = 2131361934;
  public static final int credits = 2131361933;
  public static final int data_refresh_time = 2131361881;
  public static final int default_text = 2131362114;
  public static final int delta_text_false = 2131362126;
  public static final int delta_text_true = 2131362125;
  public static final int detail = 2131361935;
  public static final int dialog_listener_not_null = 2131362147;
  public static final int dialog_listener_null = 2131362146;
  public static final int dialog_listener_text = 2131362145;
  public static final int dialog_text = 2131362136;
  public static final int disconnect = 2131361915;
  public static final int douban = 2131361829;
  public static final int download = 2131361893;
  public static final int download_faield = 2131361848;
  public static final int download_fail = 2131361894;
  public static final int download_file_code = 2131362179;
  public static final int download_listener_not_null = 2131362151;
  public static final int download_listener_null = 2131362150;
  public static final int download_listener_text = 2131362149;
  public static final int drawer_close = 2131362104;
  public static final int drawer_open = 2131362103;
  public static final int dropbox = 2131361839;
  public static final int email = 2131361824;
  public static final int empty = 2131361917;
  public static final int end_date = 2131361954;
  public static final int ensure = 2131361889;
  public static final int event_begin = 2131361904;
  public static final int event_duration = 2131361906;
  public static final int event_end = 2131361905;
  public static final int event_tip = 2131362026;
  public static final int evernote = 2131361831;
  public static final int facebook = 2131361820;
  public static final int failed_to_start_incentive_page = 2131361847;
  public static final int false_text = 2131362117;
  public static final int female = 2131361972;
  public static final int finish = 2131361853;
  public static final int flickr = 2131361837;
  public static final int flush_cache = 2131361911;
  public static final int force_update = 2131362101;
  public static final int forget_password = 2131361984;
  public static final int foursquare = 2131361834;
  public static final int get_password = 2131361997;
  public static final int get_verification = 2131361996;
  public static final int goods_empty = 2131361916;
  public static final int google_plus_client_inavailable = 2131361809;
  public static final int googleplus = 2131361833;
  public static final int gslk_chukou = 2131362031;
  public static final int gslk_churukou = 2131362029;
  public static final int gslk_rukou = 2131362030;
  public static final int gslk_search_tip = 2131362028;
  public static final int hello_world = 2131361912;
  public static final int home_gslk = 2131362021;
  public static final int home_gslk_end = 2131362024;
  public static final int home_gslk_start = 2131362022;
  public static final int home_gslk_startvalue = 2131362023;
  public static final int i_related = 2131361937;
  public static final int ignore_update_code = 2131362187;
  public static final int incentive_title = 2131361846;
  public static final int input_phone = 2131362003;
  public static final int input_phone_number = 2131361994;
  public static final int input_verification_code = 2131361995;
  public static final int instagram = 2131361841;
  public static final int instagram_client_inavailable = 2131361812;
  public static final int install_alipay = 2131361899;
  public static final int install_msp = 2131361898;
  public static final int is_ignore_code = 2131362177;
  public static final int js_in_webview = 2131361910;
  public static final int jzbh = 2131361879;
  public static final int jzdabh = 2131361872;
  public static final int jzhm = 2131361871;
  public static final int jzhm_hint = 2131361878;
  public static final int jzjf = 2131361880;
  public static final int kaixin = 2131361823;
  public static final int kv_event = 2131361902;
  public static final int linkedin = 2131361832;
  public static final int list_friends = 2131361861;
  public static final int loading = 2131361914;
  public static final int loading_failed = 2131361980;
  public static final int login = 2131361932;
  public static final int login_failed = 2131362007;
  public static final int login_first = 2131361979;
  public static final int login_succeed = 2131362006;
  public static final int look_more_detail = 2131361949;
  public static final int loving_family = 2131361961;
  public static final int make_crash = 2131361901;
  public static final int man = 2131361971;
  public static final int manual_update_code = 2131362111;
  public static final int manual_update_text1 = 2131362110;
  public static final int mingdao = 2131361844;
  public static final int mingdao_share_content = 2131361850;
  public static final int mobile_error = 2131361953;
  public static final int mobile_regular_expression = 2131361962;
  public static final int multi_share = 2131361857;
  public static final int my_activity = 2131361925;
  public static final int my_credits = 2131361927;
  public static final int my_info = 2131361923;
  public static final int my_message = 2131361929;
  public static final int my_order = 2131361924;
  public static final int my_sound = 2131361926;
  public static final int neteasemicroblog = 2131361828;
  public static final int net_buwending = 2131361883;
  public static final int network_failed = 2131361981;
  public static final int no_location_info = 2131361940;
  public static final int no_net = 2131361882;
  public static final int normal_event = 2131361903;
  public static final int note_get_password = 2131361998;
  public static final int notification_text = 2131362137;
  public static final int oldUserPwd = 2131361986;
  public static final int old_pwd_wrong = 2131361975;
  public static final int online_config = 2131361900;
  /**
   * The five order_error ids run from 2131361964 to 2131361968 with no gaps, so order_error__3 + 2
   * equals order_error__5 in this table. That holds only while the resource table keeps these
   * entries adjacent and in this order. Read each constant by name rather than computing one from
   * another.
   */
  public static final int order_error__3 = 2131361964;
  public static final int order_error__4 = 2131361965;
  public static final int order_error__5 = 2131361966;
  public static final int order_error__6 = 2131361967;
  public static final int order_error__7 = 2131361968;
  public static final int order_generated = 2131361963;
  public static final int order_info = 2131361947;
  public static final int page_stack = 2131361907;
  public static final int page_tabs = 2131361908;
  public static final int pay_sign_error = 2131361969;
  public static final int phone_not_register = 2131362004;
  public static final int phone_number = 2131361993;
  public static final int phone_or_email = 2131361982;
  public static final int pinterest = 2131361836;
  public static final int pinterest_client_inavailable = 2131361811;
  public static final int please_entry_correct_phone_or_email = 2131362016;
  public static final int please_entry_pwe = 2131362010;
  public static final int please_entry_username = 2131362011;
  public static final int population = 2131361921;
  public static final int press_again_exit = 2131362195;
  public static final int price = 2131361919;
  public static final int price_1 = 2131361920;
  public static final int processing = 2131361892;
  public static final int publish = 2131361936;
  public static final int pull_to_refresh = 2131361863;
  public static final int pull_to_refresh_pull_label = 2131361885;
  public static final int pull_to_refresh_refreshing_label = 2131361887;
  public static final int pull_to_refresh_release_label = 2131361886;
  public static final int pwd_error = 2131362008;
  public static final int pwd_reset_failed = 2131362017;
  public static final int qq = 2131361835;
  public static final int qq_client_inavailable = 2131361810;
  public static final int qq_login = 2131361991;
  public static final int qzone = 2131361816;
  public static final int radio_announcement = 2131361928;
  public static final int redo = 2131361897;
  public static final int refresh = 2131361891;
  public static final int refreshing = 2131361865;
  public static final int register = 2131361988;
  public static final int register_failed = 2131362014;
  public static final int register_succeed = 2131362013;
  public static final int release_to_refresh = 2131361864;
  public static final int renren = 2131361822;
  public static final int renren_login = 2131361992;
  public static final int reset_password = 2131361999;
  public static final int rich_notification_text_false = 2131362132;
  public static final int rich_notification_text_true = 2131362131;
  public static final int save = 2131361970;
  public static final int search_tip = 2131362025;
  public static final int select_one_plat_at_least = 2131361860;
  public static final int select_pay_way = 2131361952;
  public static final int select_picture_from_album = 2131361943;
  public static final int setting = 2131361931;
  public static final int shake2share = 2131361866;
  public static final int share = 2131361856;
  public static final int share_canceled = 2131361859;
  public static final int share_completed = 2131361858;
  public static final int share_failed = 2131361862;
  public static final int share_news = 2131361941;
  public static final int share_to = 2131361855;
  public static final int share_to_mingdao = 2131361851;
  public static final int share_to_qzone = 2131361845;
  public static final int sharing = 2131361854;
  public static final int shop_info = 2131361946;
  public static final int shortmessage = 2131361825;
  public static final int show_current_location = 2131361939;
  public static final int show_dialog_code = 2131362174;
  public static final int show_notification_code = 2131362175;
  public static final int silent_update = 2131362102;
  public static final int silent_update_code = 2131362113;
  public static final int silent_update_text1 = 2131362112;
  public static final int sina_login = 2131361989;
  public static final int sinaweibo = 2131361814;
  public static final int smail_car = 2131361875;
  public static final int social_analytics = 2131361909;
  public static final int sohumicroblog = 2131361826;
  public static final int sohusuishenkan = 2131361827;
  public static final int spb_default_speed = 2131361884;
  public static final int speak_something = 2131361942;
  public static final int splendid_activity = 2131361918;
  public static final int start_download_code = 2131362183;
  public static final int start_install_code = 2131362185;
  public static final int style_text_dialog = 2131362134;
  public static final int style_text_notification = 2131362135;
  public static final int take_a_picture = 2131361944;
  public static final int tencentweibo = 2131361815;
  public static final int thridLogin = 2131361990;
  public static final int ticket_des = 2131361958;
  public static final int ticket_no = 2131361956;
  public static final int ticket_pwd = 2131361957;
  public static final int true_text = 2131362116;
  public static final int tumblr = 2131361838;
  public static final int twitter = 2131361821;
  public static final int two_pwd_no_match = 2131362012;
  /**
   * The umeng_common ids run from 2131362057 to 2131362071 without a gap, entries 265 to 279.
   * Their declaration order is by name, so their values do not rise line by line.
   */
  public static final int umeng_common_action_cancel = 2131362061;
  public static final int umeng_common_action_continue = 2131362060;
  public static final int umeng_common_action_info_exist = 2131362057;
  public static final int umeng_common_action_pause = 2131362059;
  public static final int umeng_common_download_failed = 2131362067;
  public static final int umeng_common_download_finish = 2131362068;
  public static final int umeng_common_download_notification_prefix = 2131362062;
  public static final int umeng_common_icon = 2131362071;
  public static final int umeng_common_info_interrupt = 2131362058;
  public static final int umeng_common_network_break_alert = 2131362066;
  public static final int umeng_common_patch_finish = 2131362069;
  public static final int umeng_common_pause_notification_prefix = 2131362063;
  public static final int umeng_common_silent_download_finish = 2131362070;
  public static final int umeng_common_start_download_notification = 2131362064;
  public static final int umeng_common_start_patch_notification = 2131362065;
  public static final int umeng_example_fb_home_btn_simple = 2131362053;
  public static final int umeng_example_home_btn_ad = 2131362034;
  public static final int umeng_example_home_btn_analytics = 2131362032;
  public static final int umeng_example_home_btn_fb = 2131362036;
  public static final int umeng_example_home_btn_plus = 2131362038;
  public static final int umeng_example_home_btn_tools = 2131362035;
  public static final int umeng_example_home_btn_update = 2131362037;
  public static final int umeng_example_home_btn_xp = 2131362033;
  public static final int umeng_example_home_btn_xp_ufp = 2131362039;
  public static final int umeng_example_home_hint_wait = 2131362055;
  public static final int umeng_example_xp_home_btn_banner = 2131362041;
  public static final int umeng_example_xp_home_btn_banner_ufp = 2131362042;
  public static final int umeng_example_xp_home_btn_container = 2131362040;
  public static final int umeng_example_xp_home_btn_container_header = 2131362051;
  public static final int umeng_example_xp_home_btn_custom = 2131362047;
  public static final int umeng_example_xp_home_btn_handler = 2131362043;
  public static final int umeng_example_xp_home_btn_handler_ufp = 2131362044;
  public static final int umeng_example_xp_home_btn_push_header = 2131362049;
  public static final int umeng_example_xp_home_btn_tab = 2131362045;
  public static final int umeng_example_xp_home_btn_textlink = 2131362050;
  public static final int umeng_example_xp_home_btn_wap = 2131362046;
  public static final int umeng_example_xp_home_btn_wap_ufp = 2131362048;
  public static final int umeng_example_xp_home_handler_icons = 2131362052;
  public static final int umeng_fb_back = 2131362074;
  public static final int umeng_fb_contact_info = 2131362077;
  public static final int umeng_fb_contact_info_hint = 2131362072;
  public static final int umeng_fb_contact_title = 2131362076;
  public static final int umeng_fb_contact_update_at = 2131362073;
  public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131362085;
  public static final int umeng_fb_notification_content_formatter_single_msg = 2131362084;
  public static final int umeng_fb_notification_ticker_text = 2131362083;
  public static final int umeng_fb_powered_by = 2131362082;
  public static final int umeng_fb_reply_content_default = 2131362080;
  public static final int umeng_fb_reply_content_hint = 2131362078;
  public static final int umeng_fb_reply_date_default = 2131362081;
  public static final int umeng_fb_send = 2131362079;
  public static final int umeng_fb_title = 2131362075;
  public static final int update_callback_text1 = 2131362138;
  public static final int update_callback_text2 = 2131362139;
  public static final int update_callback_text3 = 2131362140;
  public static final int update_callback_text4 = 2131362144;
  public static final int update_callback_text5 = 2131362148;
  public static final int update_code_end = 2131362158;
  public static final int update_custom = 2131362170;
  public static final int update_default = 2131362169;
  public static final int update_failed = 2131361973;
  /**
   * This id sits among the update_* names but its value, 2131361977, is nowhere near theirs. The
   * place of a declaration says nothing about its value.
   */
  public static final int username_be_used = 2131361977;
  public static final int update_listener_not_null = 2131362143;
  public static final int update_listener_null = 2131362142;
  public static final int update_listener_text = 2131362141;
  public static final int update_process_text1 = 2131362152;
  public static final int update_process_text2 = 2131362153;
  public static final int update_process_text3 = 2131362154;
  public static final int update_process_text4 = 2131362155;
  public static final int update_process_text5 = 2131362156;
  public static final int update_process_text6 = 2131362168;
  public static final int update_process_text7 = 2131362171;
  public static final int update_process_text8 = 2131362176;
  public static final int update_process_text9 = 2131362181;
  /**
   * Each update_result_* id is directly followed by its update_toast_* partner:
   * 2131362160/2131362161, 2131362162/2131362163, 2131362164/2131362165 and 2131362166/2131362167.
   * As with every id in this class, code should name both constants rather than add 1 to the
   * first.
   */
  public static final int update_result_no = 2131362162;
  public static final int update_result_nonewifi = 2131362164;
  public static final int update_result_timeout = 2131362166;
  public static final int update_result_yes = 2131362160;
  public static final int update_return_code = 2131362157;
  public static final int update_setting_text1 = 2131362118;
  public static final int update_setting_text2 = 2131362119;
  public static final int update_setting_text3 = 2131362120;
  public static final int update_setting_text4_1 = 2131362123;
  public static final int update_setting_text4_2 = 2131362124;
  public static final int update_setting_text5 = 2131362127;
  public static final int update_setting_text6 = 2131362133;
  public static final int update_setting_text7 = 2131362130;
  public static final int update_succeed = 2131361974;
  public static final int update_toast_no = 2131362163;
  public static final int update_toast_nonewifi = 2131362165;
  public static final int update_toast_timeout = 2131362167;
  public static final int update_toast_yes = 2131362161;
  public static final int upload_failed = 2131361976;
  public static final int userPwd = 2131361985;
  public static final int user_login = 2131362009;
  public static final int user_not_exist = 2131361978;
  public static final int user_re_Pwd = 2131361987;
  public static final int user_register = 2131361983;
  public static final int value_date = 2131361955;
  public static final int verification_wrong = 2131362005;
  public static final int vkontakte = 2131361840;
  public static final int wc = 2131361877;
  public static final int website = 2131361806;
  public static final int wechat = 2131361817;
  public static final int wechat_client_inavailable = 2131361808;
  public static final int wechatfavorite = 2131361819;
  public static final int wechatmoments = 2131361818;
  public static final int weibo_oauth_regiseter = 2131361805;
  public static final int weibo_upload_content = 2131361807;
  public static final int wifi_only_text_false = 2131362122;
  public static final int wifi_only_text_true = 2131362121;
  public static final int wz_empty = 2131361868;
  /**
   * The six xlistview ids are consecutive, 2131362189 to 2131362194, entries 397 to 402. The
   * header hints take the lower values even though the footer hints are declared first.
   */
  public static final int xlistview_footer_hint_normal = 2131362193;
  public static final int xlistview_footer_hint_ready = 2131362194;
  public static final int xlistview_header_hint_loading = 2131362191;
  public static final int xlistview_header_hint_normal = 2131362189;
  public static final int xlistview_header_hint_ready = 2131362190;
  public static final int xlistview_header_last_time = 2131362192;
  public static final int yixin = 2131361842;
  public static final int yixin_client_inavailable = 2131361813;
  public static final int yixinmoments = 2131361843;
  public static final int you_binding_phone = 2131362002;
  public static final int youdao = 2131361830;
}
