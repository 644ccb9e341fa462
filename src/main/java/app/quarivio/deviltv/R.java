package app.quarivio.deviltv;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int colorAccent = 0x7f06002f;

    public static final int colorAppsBackground = 0x7f060030;

    public static final int colorBackground = 0x7f060031;

    public static final int colorBackgroundDialog = 0x7f060032;

    public static final int colorBackgroundScorecard = 0x7f060033;

    public static final int colorBlack = 0x7f060034;

    public static final int colorBlue = 0x7f060035;

    public static final int colorBlueBackground = 0x7f060036;

    public static final int colorCenter = 0x7f060037;

    public static final int colorCommonText = 0x7f060038;

    public static final int colorDarkBlue = 0x7f060039;

    public static final int colorDarkBlueHistory = 0x7f06003a;

    public static final int colorDeepBlue = 0x7f06003b;

    public static final int colorDeepGreen = 0x7f06003c;

    public static final int colorDeepPurple = 0x7f06003d;

    public static final int colorEnd = 0x7f06003e;

    public static final int colorGray = 0x7f06003f;

    public static final int colorGreen = 0x7f060040;

    public static final int colorHint = 0x7f060041;

    public static final int colorIcon = 0x7f060042;

    public static final int colorLightPink = 0x7f060043;

    public static final int colorLink = 0x7f060044;

    public static final int colorMaroon = 0x7f060045;

    public static final int colorMatchBackground = 0x7f060046;

    public static final int colorNotification = 0x7f060047;

    public static final int colorOrange = 0x7f060048;

    public static final int colorOrangeButton = 0x7f060049;

    public static final int colorPayment = 0x7f06004a;

    public static final int colorPaymentSelect = 0x7f06004b;

    public static final int colorPrimary = 0x7f06004c;

    public static final int colorPrimaryDark = 0x7f06004d;

    public static final int colorPrimaryNav = 0x7f06004e;

    public static final int colorPurple = 0x7f06004f;

    public static final int colorRed = 0x7f060050;

    public static final int colorSelected = 0x7f060051;

    public static final int colorStart = 0x7f060052;

    public static final int colorTextBoxBackground = 0x7f060053;

    public static final int colorTextColor = 0x7f060054;

    public static final int colorWarmGrey = 0x7f060055;

    public static final int colorWhite = 0x7f060056;

    public static final int colorYellow = 0x7f060057;

    public static final int gnt_ad_green = 0x7f060099;

    public static final int gnt_black = 0x7f06009a;

    public static final int gnt_blue = 0x7f06009b;

    public static final int gnt_gray = 0x7f06009c;

    public static final int gnt_green = 0x7f06009d;

    public static final int gnt_outline = 0x7f06009e;

    public static final int gnt_red = 0x7f06009f;

    public static final int gnt_test_background_color = 0x7f0600a0;

    public static final int gnt_test_background_color_2 = 0x7f0600a1;

    public static final int gnt_white = 0x7f0600a2;

    public static final int ic_launcher_background = 0x7f0600a5;
  }

  public static final class dimen {
    private dimen() {}

    public static final int offset = 0x7f070422;

    public static final int pageMargin = 0x7f070423;

    public static final int pageMarginAndOffset = 0x7f070424;
  }

  public static final class drawable {
    private drawable() {}

    public static final int apps_logo = 0x7f080078;

    public static final int background_gradient_cuv = 0x7f08007b;

    public static final int background_image = 0x7f08007c;

    public static final int background_trans = 0x7f08007d;

    public static final int bdix = 0x7f08007e;

    public static final int bill_card = 0x7f08007f;

    public static final int button_g_bg = 0x7f080088;

    public static final int button_g_bg_yellow = 0x7f080089;

    public static final int focus_background = 0x7f0800f1;

    public static final int focus_background_slider = 0x7f0800f2;

    public static final int google_banner = 0x7f0800f3;

    public static final int ic_add = 0x7f0800f6;

    public static final int ic_apps_info = 0x7f0800f7;

    public static final int ic_arrow_back = 0x7f0800f8;

    public static final int ic_arrow_back_player = 0x7f0800fa;

    public static final int ic_arrow_forward_player = 0x7f0800fb;

    public static final int ic_backward = 0x7f0800fc;

    public static final int ic_code = 0x7f080105;

    public static final int ic_communicate = 0x7f080106;

    public static final int ic_cross = 0x7f080107;

    public static final int ic_email = 0x7f080108;

    public static final int ic_exit = 0x7f080109;

    public static final int ic_expand = 0x7f08010a;

    public static final int ic_fiber_manual_record_red = 0x7f08010d;

    public static final int ic_forward = 0x7f08010e;

    public static final int ic_fullscreen_open = 0x7f08010f;

    public static final int ic_grid_channel = 0x7f080110;

    public static final int ic_launcher_background = 0x7f080112;

    public static final int ic_launcher_foreground = 0x7f080113;

    public static final int ic_live_tv = 0x7f080114;

    public static final int ic_logout = 0x7f080115;

    public static final int ic_minus = 0x7f080119;

    public static final int ic_mode = 0x7f08011a;

    public static final int ic_movie = 0x7f08011b;

    public static final int ic_movie_menu = 0x7f08011c;

    public static final int ic_new_connection = 0x7f080122;

    public static final int ic_next = 0x7f080123;

    public static final int ic_out_of_service = 0x7f080124;

    public static final int ic_pause = 0x7f080125;

    public static final int ic_payment = 0x7f080126;

    public static final int ic_play = 0x7f080127;

    public static final int ic_play_btn = 0x7f080128;

    public static final int ic_previous = 0x7f080129;

    public static final int ic_telegram = 0x7f08012b;

    public static final int ic_transit_enterexit = 0x7f08012c;

    public static final int ic_tv_menu = 0x7f08012d;

    public static final int live_tv = 0x7f08012e;

    public static final int new_connection = 0x7f08016b;

    public static final int primary_background = 0x7f080179;

    public static final int rounded_selected = 0x7f08017a;

    public static final int side_border = 0x7f08017b;

    public static final int solid_deep_icon = 0x7f08017c;

    public static final int tv_banner = 0x7f080180;

    public static final int website = 0x7f080181;
  }

  public static final class id {
    private id() {}

    public static final int appBar = 0x7f0a0055;

    public static final int btnSubmit = 0x7f0a006d;

    public static final int btnWatchNow = 0x7f0a006e;

    public static final int cardViewBDIX = 0x7f0a0074;

    public static final int cardViewDetails = 0x7f0a0075;

    public static final int cardViewEntertainment = 0x7f0a0076;

    public static final int cardViewItem = 0x7f0a0077;

    public static final int cardViewLiveTV = 0x7f0a0078;

    public static final int cardViewNewConnection = 0x7f0a0079;

    public static final int checkboxRememberMe = 0x7f0a0084;

    public static final int circularImageViewNav = 0x7f0a0088;

    public static final int current_time = 0x7f0a009c;

    public static final int drawerLayoutFilter = 0x7f0a00bd;

    public static final int drawer_filter = 0x7f0a00be;

    public static final int drawer_layout = 0x7f0a00bf;

    public static final int exo_pause = 0x7f0a00ed;

    public static final int exo_play = 0x7f0a00ee;

    public static final int imageView = 0x7f0a0131;

    public static final int imageView1 = 0x7f0a0132;

    public static final int imageView2 = 0x7f0a0133;

    public static final int imageView3 = 0x7f0a0134;

    public static final int imageView4 = 0x7f0a0135;

    public static final int imageViewBackward = 0x7f0a0136;

    public static final int imageViewBanner = 0x7f0a0137;

    public static final int imageViewChannel = 0x7f0a0138;

    public static final int imageViewCross = 0x7f0a0139;

    public static final int imageViewForward = 0x7f0a013a;

    public static final int imageViewLogo = 0x7f0a013b;

    public static final int imageViewNotFound = 0x7f0a013c;

    public static final int imageViewNotFoundSlider = 0x7f0a013d;

    public static final int imageViewOutOfService = 0x7f0a013e;

    public static final int imageViewPromotion = 0x7f0a013f;

    public static final int imageViewSearch = 0x7f0a0140;

    public static final int imageViewShare = 0x7f0a0141;

    public static final int imageView_grid_channel = 0x7f0a0142;

    public static final int imageView_resize_mode = 0x7f0a0143;

    public static final int img_full_scr = 0x7f0a0144;

    public static final int in = 0x7f0a0146;

    public static final int inputPassword = 0x7f0a014a;

    public static final int inputPhone = 0x7f0a014b;

    public static final int live_tv = 0x7f0a015e;

    public static final int ly1 = 0x7f0a015f;

    public static final int ly2 = 0x7f0a0160;

    public static final int lyChannel = 0x7f0a0161;

    public static final int lyEmailSubmit = 0x7f0a0162;

    public static final int lySelected = 0x7f0a0163;

    public static final int main = 0x7f0a0165;

    public static final int nav_dark_theme = 0x7f0a01a2;

    public static final int nav_exit = 0x7f0a01a3;

    public static final int nav_light_theme = 0x7f0a01a4;

    public static final int nav_live_tv = 0x7f0a01a5;

    public static final int nav_movie = 0x7f0a01a6;

    public static final int nav_view = 0x7f0a01a7;

    public static final int player_view = 0x7f0a01e1;

    public static final int progressBar = 0x7f0a01e6;

    public static final int progressBar2 = 0x7f0a01e7;

    public static final int progressBarDia = 0x7f0a01e8;

    public static final int progressBarSlider = 0x7f0a01e9;

    public static final int recyclerView = 0x7f0a01ef;

    public static final int recyclerViewSlider = 0x7f0a01f0;

    public static final int rlControls = 0x7f0a01f8;

    public static final int rlHeader = 0x7f0a01f9;

    public static final int rlHeaderInfo = 0x7f0a01fa;

    public static final int rlLayoutControl = 0x7f0a01fb;

    public static final int rlVideoControl = 0x7f0a01fc;

    public static final int scrollView = 0x7f0a0207;

    public static final int seek_bar = 0x7f0a0213;

    public static final int seekbar_layout = 0x7f0a0214;

    public static final int st = 0x7f0a0233;

    public static final int swipeRefreshLayout = 0x7f0a0243;

    public static final int textInputLayoutPassword = 0x7f0a0255;

    public static final int textInputLayoutPhone = 0x7f0a0256;

    public static final int toolbar = 0x7f0a026a;

    public static final int total_time = 0x7f0a026e;

    public static final int tvAppsName = 0x7f0a027b;

    public static final int tvChannelName = 0x7f0a027c;

    public static final int tvDescription = 0x7f0a027d;

    public static final int tvDetails = 0x7f0a027e;

    public static final int tvDeveloped = 0x7f0a027f;

    public static final int tvEmail = 0x7f0a0280;

    public static final int tvOverview = 0x7f0a0281;

    public static final int tvPoweredBy = 0x7f0a0282;

    public static final int tvSerial = 0x7f0a0283;

    public static final int tvTelegram = 0x7f0a0284;

    public static final int tvTitle = 0x7f0a0285;

    public static final int tvVersion = 0x7f0a0286;

    public static final int webView = 0x7f0a0298;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_all_channel = 0x7f0d001c;

    public static final int activity_category_wise_movie = 0x7f0d001d;

    public static final int activity_contact_us = 0x7f0d001e;

    public static final int activity_home = 0x7f0d001f;

    public static final int activity_login = 0x7f0d0020;

    public static final int activity_main = 0x7f0d0021;

    public static final int activity_movie_category = 0x7f0d0022;

    public static final int activity_movie_details = 0x7f0d0023;

    public static final int activity_movie_player = 0x7f0d0024;

    public static final int activity_video_player = 0x7f0d0025;

    public static final int activity_web_page_loader = 0x7f0d0026;

    public static final int app_bar_main = 0x7f0d0027;

    public static final int channel_layout = 0x7f0d0028;

    public static final int content_home_main = 0x7f0d0029;

    public static final int custom_controls = 0x7f0d002a;

    public static final int custom_controls_for_movie = 0x7f0d002b;

    public static final int custom_toolbar = 0x7f0d002d;

    public static final int movie_category_layout = 0x7f0d005f;

    public static final int movie_list_layout = 0x7f0d0060;

    public static final int nav_header_main = 0x7f0d0081;

    public static final int promotion_dialog_layout = 0x7f0d0091;

    public static final int slider_channel_vertical_layout = 0x7f0d0095;
  }

  public static final class menu {
    private menu() {}

    public static final int activity_home_main_drawer = 0x7f0f0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_foreground = 0x7f100001;

    public static final int ic_launcher_round = 0x7f100002;
  }

  public static final class string {
    private string() {}

    public static final int about_us = 0x7f13001b;

    public static final int app_name = 0x7f13001d;

    public static final int app_name_version = 0x7f13001e;

    public static final int app_power = 0x7f13001f;

    public static final int app_question_mark = 0x7f130020;

    public static final int app_version = 0x7f130021;

    public static final int apps_info = 0x7f130023;

    public static final int background_location_permission_message = 0x7f130024;

    public static final int change_language = 0x7f130031;

    public static final int change_password = 0x7f130032;

    public static final int check_apps_update = 0x7f130036;

    public static final int communications = 0x7f13004a;

    public static final int country = 0x7f13004b;

    public static final int default_notification_channel_id = 0x7f13004c;

    public static final int email = 0x7f13004d;

    public static final int english = 0x7f13004e;

    public static final int facebook = 0x7f130089;

    public static final int forgot_password = 0x7f13008b;

    public static final int full_name = 0x7f13008c;

    public static final int gcm_defaultSenderId = 0x7f13008d;

    public static final int gmail = 0x7f13008e;

    public static final int google_api_key = 0x7f13008f;

    public static final int google_app_id = 0x7f130090;

    public static final int google_crash_reporting_api_key = 0x7f130091;

    public static final int google_storage_bucket = 0x7f130092;

    public static final int hello_blank_fragment = 0x7f130093;

    public static final int img_content_description = 0x7f130096;

    public static final int live_tv = 0x7f130098;

    public static final int location_permission_message = 0x7f130099;

    public static final int login_with = 0x7f13009a;

    public static final int menu_account = 0x7f1300c2;

    public static final int menu_dark_theme = 0x7f1300c3;

    public static final int menu_exit = 0x7f1300c4;

    public static final int menu_extra_earning = 0x7f1300c5;

    public static final int menu_faq = 0x7f1300c6;

    public static final int menu_home = 0x7f1300c7;

    public static final int menu_light_theme = 0x7f1300c8;

    public static final int menu_live_chat = 0x7f1300c9;

    public static final int menu_login = 0x7f1300ca;

    public static final int menu_logout = 0x7f1300cb;

    public static final int menu_more = 0x7f1300cc;

    public static final int menu_order = 0x7f1300cd;

    public static final int menu_profile = 0x7f1300ce;

    public static final int menu_rating = 0x7f1300cf;

    public static final int menu_share = 0x7f1300d0;

    public static final int menu_wallet = 0x7f1300d1;

    public static final int mobile_no = 0x7f1300d2;

    public static final int msg_failed = 0x7f1300d3;

    public static final int msg_whoops = 0x7f1300d4;

    public static final int nav_billing = 0x7f130117;

    public static final int nav_develop_by = 0x7f130118;

    public static final int nav_movie = 0x7f130119;

    public static final int nav_new_connection = 0x7f13011a;

    public static final int navigation_drawer_close = 0x7f13011d;

    public static final int navigation_drawer_open = 0x7f13011e;

    public static final int no = 0x7f13011f;

    public static final int notification_permission_message = 0x7f130120;

    public static final int option_no = 0x7f130121;

    public static final int option_ok = 0x7f130122;

    public static final int option_retry = 0x7f130123;

    public static final int others = 0x7f130124;

    public static final int otp = 0x7f130125;

    public static final int password = 0x7f130126;

    public static final int password_confirm = 0x7f130127;

    public static final int payment_information = 0x7f13012d;

    public static final int payment_warning = 0x7f13012e;

    public static final int personal_information = 0x7f13012f;

    public static final int press_again_to_close_player = 0x7f130130;

    public static final int press_again_to_exit = 0x7f130131;

    public static final int privacy_policy = 0x7f130132;

    public static final int project_id = 0x7f130133;

    public static final int referral_your_friends = 0x7f130134;

    public static final int remember_me = 0x7f130135;

    public static final int report_issue = 0x7f130136;

    public static final int retry = 0x7f130137;

    public static final int setting = 0x7f13013c;

    public static final int sign_up = 0x7f13013f;

    public static final int submit = 0x7f130141;

    public static final int tc = 0x7f130142;

    public static final int update = 0x7f130143;

    public static final int whops = 0x7f130144;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 0x7f14000b;

    public static final int AppTheme_AppBarOverlay = 0x7f14000c;

    public static final int AppTheme_PopupOverlay = 0x7f14000d;

    public static final int BasicDialog = 0x7f140125;

    public static final int CustomDialog = 0x7f140129;

    public static final int CustomTextAppearanceTab = 0x7f14012a;

    public static final int EditTextInputLayoutStyle = 0x7f14012b;

    public static final int EditTextInputLayoutStyleCommon = 0x7f14012c;

    public static final int SpinnerInputLayoutStyle = 0x7f1401e1;

    public static final int roundedImageViewRounded = 0x7f1404fc;

    public static final int spinnerTheme = 0x7f1404fd;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f160000;

    public static final int data_extraction_rules = 0x7f160001;

    public static final int network_security_config = 0x7f160006;
  }
}
