package com.lorriria.sdk;

public final class R {
   public static final class anim {
      public static final int modo_loading_ani = 2130771978;
   }

   public static final class bool {
      public static final int abc_action_bar_embed_tabs = 2130903040;
   }

   public static final class color {
      public static final int helf_translucent_background = 2130968630;
      public static final int modo_actionsheet_blue = 2130968648;
      public static final int modo_bg = 2130968649;
      public static final int modo_black = 2130968650;
      public static final int modo_blue = 2130968651;
      public static final int modo_c6c6c6 = 2130968652;
      public static final int modo_cdcd = 2130968653;
      public static final int modo_eaeaea = 2130968654;
      public static final int modo_f3f3f3 = 2130968655;
      public static final int modo_f4 = 2130968656;
      public static final int modo_green = 2130968657;
      public static final int modo_line = 2130968658;
      public static final int modo_main_color = 2130968659;
      public static final int modo_red = 2130968660;
      public static final int modo_text_fir = 2130968661;
      public static final int modo_text_sec = 2130968662;
      public static final int modo_white = 2130968663;
      public static final int notification_action_color_filter = 2130968664;
      public static final int notification_icon_bg_color = 2130968665;
      public static final int notification_material_background_media_default_color = 2130968666;
      public static final int primary_text_default_material_dark = 2130968671;
      public static final int ripple_material_light = 2130968676;
      public static final int secondary_text_default_material_dark = 2130968678;
      public static final int secondary_text_default_material_light = 2130968679;
      public static final int translucent_background = 2130968688;
   }

   public static final class dimen {
      public static final int main_button_margin = 2131034195;
      public static final int main_button_width = 2131034196;
      public static final int modo_et_margin = 2131034197;
      public static final int notification_action_icon_size = 2131034198;
      public static final int notification_action_text_size = 2131034199;
      public static final int notification_big_circle_margin = 2131034200;
      public static final int notification_content_margin_start = 2131034201;
      public static final int notification_large_icon_height = 2131034202;
      public static final int notification_large_icon_width = 2131034203;
      public static final int notification_main_column_padding_top = 2131034204;
      public static final int notification_media_narrow_margin = 2131034205;
      public static final int notification_right_icon_size = 2131034206;
      public static final int notification_right_side_padding_top = 2131034207;
      public static final int notification_small_icon_background_padding = 2131034208;
      public static final int notification_small_icon_size_as_large = 2131034209;
      public static final int notification_subtext_size = 2131034210;
      public static final int notification_top_pad = 2131034211;
      public static final int notification_top_pad_large_text = 2131034212;
      public static final int text_bigest = 2131034213;
      public static final int text_btn = 2131034214;
      public static final int text_fir = 2131034215;
      public static final int text_item = 2131034216;
      public static final int text_main = 2131034217;
      public static final int text_sec = 2131034218;
      public static final int text_tips = 2131034219;
      public static final int window_height = 2131034220;
      public static final int window_margin = 2131034221;
   }

   public static final class drawable {
      public static final int alert_bg = 2131099731;
      public static final int alert_btn_left_pressed = 2131099732;
      public static final int alert_btn_right_pressed = 2131099733;
      public static final int alert_btn_single_pressed = 2131099734;
      public static final int alertdialog_left_selector = 2131099735;
      public static final int alertdialog_right_selector = 2131099736;
      public static final int alertdialog_single_selector = 2131099737;
      public static final int modo_button_color_line_bg = 2131099741;
      public static final int modo_button_gray_bg = 2131099742;
      public static final int modo_button_main_bg = 2131099743;
      public static final int modo_button_main_selector_bg = 2131099744;
      public static final int modo_item_bg = 2131099745;
      public static final int modo_item_bottom_bg = 2131099746;
      public static final int modo_item_top_bg = 2131099747;
      public static final int modo_ll_bg = 2131099748;
      public static final int modo_loading = 2131099749;
      public static final int modo_login_style_bg = 2131099750;
      public static final int modo_main_ll = 2131099751;
      public static final int notification_action_background = 2131099752;
      public static final int notification_bg = 2131099753;
      public static final int notification_bg_low = 2131099754;
      public static final int notification_bg_low_normal = 2131099755;
      public static final int notification_bg_low_pressed = 2131099756;
      public static final int notification_bg_normal = 2131099757;
      public static final int notification_bg_normal_pressed = 2131099758;
      public static final int notification_icon_background = 2131099759;
      public static final int notification_template_icon_bg = 2131099760;
      public static final int notification_template_icon_low_bg = 2131099761;
      public static final int notification_tile_bg = 2131099762;
      public static final int notify_panel_notification_icon_bg = 2131099763;
      public static final int trans_bg = 2131099765;
   }

   public static final class id {
      public static final int account_iv = 2131165184;
      public static final int account_list = 2131165185;
      public static final int account_register_btn = 2131165186;
      public static final int action0 = 2131165187;
      public static final int action_container = 2131165195;
      public static final int action_divider = 2131165197;
      public static final int action_image = 2131165198;
      public static final int action_text = 2131165204;
      public static final int actions = 2131165205;
      public static final int btn_neg = 2131165214;
      public static final int btn_pos = 2131165215;
      public static final int cancel_action = 2131165217;
      public static final int chronometer = 2131165219;
      public static final int edt_input = 2131165236;
      public static final int end_padder = 2131165238;
      public static final int get_sms_code_btn = 2131165242;
      public static final int icon = 2131165245;
      public static final int icon_group = 2131165246;
      public static final int ids_iv = 2131165247;
      public static final int img_line = 2131165250;
      public static final int info = 2131165251;
      public static final int lLayout_bg = 2131165254;
      public static final int line1 = 2131165255;
      public static final int line3 = 2131165256;
      public static final int login_btn = 2131165263;
      public static final int login_modo_btn = 2131165264;
      public static final int login_state_tv = 2131165265;
      public static final int login_vp = 2131165266;
      public static final int login_window = 2131165267;
      public static final int main_window = 2131165268;
      public static final int mdlogo_iv = 2131165269;
      public static final int media_actions = 2131165270;
      public static final int modo_account_ll = 2131165272;
      public static final int modo_account_reg_tv = 2131165273;
      public static final int modo_account_rl = 2131165274;
      public static final int modo_account_tv = 2131165275;
      public static final int modo_account_view = 2131165276;
      public static final int modo_auth_submit_btn = 2131165277;
      public static final int modo_authen_later_btn = 2131165278;
      public static final int modo_authen_on_btn = 2131165279;
      public static final int modo_binding_btn = 2131165280;
      public static final int modo_check_new_pwd_et = 2131165281;
      public static final int modo_check_new_pwd_iv = 2131165282;
      public static final int modo_customer_iv = 2131165283;
      public static final int modo_defend_iv = 2131165284;
      public static final int modo_et_account = 2131165285;
      public static final int modo_et_pwd = 2131165286;
      public static final int modo_forget_pwd_tv = 2131165287;
      public static final int modo_history_account_sp = 2131165288;
      public static final int modo_ids_et = 2131165289;
      public static final int modo_left_iv = 2131165290;
      public static final int modo_loading_pb = 2131165291;
      public static final int modo_login_welcome_tv = 2131165292;
      public static final int modo_new_pwd_et = 2131165293;
      public static final int modo_new_pwd_iv = 2131165294;
      public static final int modo_next_btn = 2131165295;
      public static final int modo_phone_et = 2131165296;
      public static final int modo_phone_iv = 2131165297;
      public static final int modo_play_btn = 2131165298;
      public static final int modo_pwd_can_see_iv = 2131165299;
      public static final int modo_pwd_rl = 2131165300;
      public static final int modo_real_name_et = 2131165301;
      public static final int modo_real_name_iv = 2131165302;
      public static final int modo_register_btn = 2131165303;
      public static final int modo_register_rl = 2131165304;
      public static final int modo_right_iv = 2131165305;
      public static final int modo_sms_et = 2131165306;
      public static final int modo_title_tv = 2131165307;
      public static final int modo_toast_tv = 2131165308;
      public static final int normal = 2131165313;
      public static final int notification_background = 2131165314;
      public static final int notification_main_column = 2131165315;
      public static final int notification_main_column_container = 2131165316;
      public static final int on_play_btn = 2131165317;
      public static final int pay_wb = 2131165319;
      public static final int phone_iv = 2131165321;
      public static final int phone_ll = 2131165322;
      public static final int phone_num_rl = 2131165323;
      public static final int phone_sms_rl = 2131165324;
      public static final int phone_tv = 2131165325;
      public static final int phone_view = 2131165326;
      public static final int pwd_iv = 2131165331;
      public static final int right_icon = 2131165333;
      public static final int right_side = 2131165334;
      public static final int root_view = 2131165335;
      public static final int status_bar_latest_event_content = 2131165362;
      public static final int text = 2131165366;
      public static final int text2 = 2131165367;
      public static final int time = 2131165370;
      public static final int title = 2131165372;
      public static final int txt_msg = 2131165382;
      public static final int txt_title = 2131165383;
      public static final int type_iv = 2131165384;
      public static final int type_name_tv = 2131165385;
      public static final int wechat_iv = 2131165388;
      public static final int window_iv = 2131165389;
   }

   public static final class integer {
      public static final int cancel_button_image_alpha = 2131230722;
      public static final int status_bar_notification_info_maxnum = 2131230723;
   }

   public static final class layout {
      public static final int modo_activity_authen = 2131296288;
      public static final int modo_activity_authen_tips = 2131296289;
      public static final int modo_activity_find_pwd_fir = 2131296290;
      public static final int modo_activity_find_pwd_sec = 2131296291;
      public static final int modo_activity_find_pwd_thir = 2131296292;
      public static final int modo_activity_login = 2131296293;
      public static final int modo_activity_main = 2131296294;
      public static final int modo_activity_pay_web = 2131296295;
      public static final int modo_activity_register = 2131296296;
      public static final int modo_activity_warm = 2131296297;
      public static final int modo_customer = 2131296298;
      public static final int modo_fragment_account_login = 2131296299;
      public static final int modo_fragment_phone_login = 2131296300;
      public static final int modo_item_account = 2131296301;
      public static final int modo_layout_window = 2131296302;
      public static final int modo_loading_pb = 2131296303;
      public static final int modo_logintype_item = 2131296304;
      public static final int modo_title_view = 2131296305;
      public static final int notification_action = 2131296306;
      public static final int notification_action_tombstone = 2131296307;
      public static final int notification_media_action = 2131296308;
      public static final int notification_media_cancel_action = 2131296309;
      public static final int notification_template_big_media = 2131296310;
      public static final int notification_template_big_media_custom = 2131296311;
      public static final int notification_template_big_media_narrow = 2131296312;
      public static final int notification_template_big_media_narrow_custom = 2131296313;
      public static final int notification_template_custom_big = 2131296314;
      public static final int notification_template_icon_group = 2131296315;
      public static final int notification_template_lines_media = 2131296316;
      public static final int notification_template_media = 2131296317;
      public static final int notification_template_media_custom = 2131296318;
      public static final int notification_template_part_chronometer = 2131296319;
      public static final int notification_template_part_time = 2131296320;
      public static final int view_alertdialog = 2131296325;
   }

   public static final class mipmap {
      public static final int modo_account = 2131361797;
      public static final int modo_agreenment_not = 2131361798;
      public static final int modo_agreenment_on = 2131361799;
      public static final int modo_customer = 2131361800;
      public static final int modo_defend = 2131361801;
      public static final int modo_eye = 2131361802;
      public static final int modo_finish_btn = 2131361803;
      public static final int modo_left_btn = 2131361804;
      public static final int modo_logo = 2131361805;
      public static final int modo_more_account = 2131361806;
      public static final int modo_no_eye = 2131361807;
      public static final int modo_phone = 2131361808;
      public static final int modo_pwd = 2131361809;
      public static final int modo_small_logo = 2131361810;
      public static final int modo_webchat = 2131361811;
   }

   public static final class string {
      public static final int modo_account_limit = 2131427366;
      public static final int modo_account_null = 2131427367;
      public static final int modo_account_rule = 2131427368;
      public static final int modo_anonymous_tips = 2131427369;
      public static final int modo_app_name = 2131427370;
      public static final int modo_auth_ids_null = 2131427371;
      public static final int modo_auth_name_null = 2131427372;
      public static final int modo_authen = 2131427373;
      public static final int modo_authen_binding = 2131427374;
      public static final int modo_authen_dear = 2131427375;
      public static final int modo_authen_input_ids = 2131427376;
      public static final int modo_authen_input_real_name = 2131427377;
      public static final int modo_authen_later = 2131427378;
      public static final int modo_authen_on = 2131427379;
      public static final int modo_authen_play = 2131427380;
      public static final int modo_authen_tips = 2131427381;
      public static final int modo_authen_tips_title = 2131427382;
      public static final int modo_authen_warning = 2131427383;
      public static final int modo_authen_warning_long = 2131427384;
      public static final int modo_connect_service = 2131427385;
      public static final int modo_enter = 2131427386;
      public static final int modo_find_pwd = 2131427387;
      public static final int modo_find_pwd_account = 2131427388;
      public static final int modo_find_pwd_check_new_pwd = 2131427389;
      public static final int modo_find_pwd_modify_and_login = 2131427390;
      public static final int modo_find_pwd_new_pwd = 2131427391;
      public static final int modo_find_pwd_phone = 2131427392;
      public static final int modo_find_pwd_sms = 2131427393;
      public static final int modo_foget_pwd = 2131427394;
      public static final int modo_game_ch = 2131427395;
      public static final int modo_game_eg = 2131427396;
      public static final int modo_get_sms_code = 2131427397;
      public static final int modo_init_error_app_id = 2131427398;
      public static final int modo_login = 2131427399;
      public static final int modo_login_already = 2131427400;
      public static final int modo_login_by_modo = 2131427401;
      public static final int modo_login_by_phone = 2131427402;
      public static final int modo_login_welcome = 2131427403;
      public static final int modo_modo_user_agreement1 = 2131427404;
      public static final int modo_modo_user_agreement2 = 2131427405;
      public static final int modo_next = 2131427406;
      public static final int modo_no_login = 2131427407;
      public static final int modo_other_style = 2131427408;
      public static final int modo_pay = 2131427409;
      public static final int modo_phone_input = 2131427410;
      public static final int modo_phone_null = 2131427411;
      public static final int modo_pwd_input = 2131427412;
      public static final int modo_pwd_limit = 2131427413;
      public static final int modo_pwd_null = 2131427414;
      public static final int modo_read_and_agree = 2131427415;
      public static final int modo_register_account = 2131427416;
      public static final int modo_register_account_input = 2131427417;
      public static final int modo_register_and_login = 2131427418;
      public static final int modo_register_by_modo = 2131427419;
      public static final int modo_register_by_phone = 2131427420;
      public static final int modo_register_phone = 2131427421;
      public static final int modo_register_pwd = 2131427422;
      public static final int modo_sms_keep_time = 2131427423;
      public static final int modo_sms_not_null = 2131427424;
      public static final int modo_sms_retry = 2131427425;
      public static final int modo_submit = 2131427426;
      public static final int modo_user_agreement = 2131427427;
      public static final int modo_wrong_phone = 2131427428;
      public static final int status_bar_notification_info_overflow = 2131427432;
   }

   public static final class style {
      public static final int AlertDialogStyle = 2131492866;
      public static final int translucent = 2131493218;
   }
}
