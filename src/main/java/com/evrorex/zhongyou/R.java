package com.evrorex.zhongyou;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class anim {
		public static final int item_anim = 0x7f040000;
		public static final int push_left_in = 0x7f040001;
		public static final int push_left_out = 0x7f040002;
		public static final int push_right_in = 0x7f040003;
		public static final int push_right_out = 0x7f040004;
	}
	public static final class attr {
		public static final int activeColor = 0x7f01000f;
		public static final int activeRadius = 0x7f010017;
		public static final int activeType = 0x7f010015;
		public static final int behindOffset = 0x7f010003;
		public static final int behindScrollScale = 0x7f010005;
		public static final int behindWidth = 0x7f010004;
		public static final int centered = 0x7f010012;
		public static final int circleSeparation = 0x7f010016;
		public static final int fadeDegree = 0x7f01000b;
		public static final int fadeEnabled = 0x7f01000a;
		public static final int fadeOut = 0x7f010013;
		public static final int inactiveColor = 0x7f010010;
		public static final int inactiveType = 0x7f010014;
		public static final int mode = 0x7f010000;
		public static final int radius = 0x7f010011;
		public static final int selectorDrawable = 0x7f01000d;
		public static final int selectorEnabled = 0x7f01000c;
		public static final int shadowDrawable = 0x7f010008;
		public static final int shadowWidth = 0x7f010009;
		public static final int sidebuffer = 0x7f01000e;
		public static final int touchModeAbove = 0x7f010006;
		public static final int touchModeBehind = 0x7f010007;
		public static final int viewAbove = 0x7f010001;
		public static final int viewBehind = 0x7f010002;
	}
	public static final class color {
		public static final int GP_btn_n_textColor = 0x7f06003e;
		public static final int GP_btn_p_textColor = 0x7f06003f;
		public static final int GP_nav_bottom_n_textColor = 0x7f060040;
		public static final int GP_nav_bottom_p_textColor = 0x7f060041;
		public static final int GP_nav_top_n_textColor = 0x7f060042;
		public static final int GP_nav_top_p_textColor = 0x7f060043;
		/** 通用颜色定义
             */
		public static final int TextColorBlack = 0x7f060000;
		public static final int TextColorGray = 0x7f060002;
		public static final int TextColorWhite = 0x7f060001;
		public static final int ToastBgColor = 0x7f060003;
		public static final int activity_bg_color = 0x7f060010;
		public static final int background_yellow = 0x7f060024;
		public static final int bao = 0x7f060026;
		public static final int bgColor = 0x7f060008;
		public static final int bg_black = 0x7f060021;
		public static final int black = 0x7f060035;
		public static final int blue = 0x7f060036;
		public static final int bottom_button_bg = 0x7f060022;
		public static final int btnColor = 0x7f060004;
		public static final int buy_lottery_content_title = 0x7f060027;
		public static final int buy_lottery_count_down = 0x7f060028;
		public static final int charts_yellow_bg_color = 0x7f060031;
		public static final int check_blue = 0x7f060038;
		public static final int content_txt_6 = 0x7f06002c;
		public static final int content_txt_A = 0x7f06002d;
		public static final int content_txt_red = 0x7f06002e;
		public static final int content_txt_red_C = 0x7f06002b;
		public static final int dialog_tiltle_blue = 0x7f06000e;
		public static final int dialog_title_blue = 0x7f06003a;
		public static final int downLoadBackFocus = 0x7f06000c;
		public static final int downLoadBackNomal = 0x7f06000b;
		public static final int downLoadBackPressed = 0x7f06000d;
		public static final int downLoadTextNomal = 0x7f060009;
		public static final int downLoadTextPressed = 0x7f06000a;
		public static final int gold = 0x7f060034;
		public static final int gray = 0x7f060017;
		public static final int gray_same = 0x7f060030;
		public static final int green = 0x7f060016;
		public static final int grey = 0x7f060037;
		public static final int input_box_name = 0x7f06002a;
		public static final int lightgrey = 0x7f060018;
		public static final int list_bg_n = 0x7f06003d;
		public static final int list_bg_p = 0x7f06003c;
		public static final int navpage = 0x7f060044;
		public static final int none = 0x7f060013;
		public static final int orange = 0x7f060015;
		public static final int price_color = 0x7f06000f;
		public static final int prompt_txt = 0x7f060029;
		public static final int pull_to_refresh_label_color = 0x7f06003b;
		public static final int red = 0x7f060014;
		public static final int round_progress_bar_bg_off = 0x7f060025;
		public static final int secondbtntextColor = 0x7f060006;
		public static final int textColorforCheckBox = 0x7f060007;
		public static final int textColorforItemTitle = 0x7f060005;
		public static final int text_black = 0x7f06001b;
		public static final int text_blue = 0x7f06001d;
		public static final int text_dark = 0x7f06001c;
		public static final int text_dark_blue = 0x7f060020;
		public static final int text_dark_green = 0x7f06001f;
		public static final int text_dark_yellow = 0x7f06001e;
		public static final int text_date = 0x7f060012;
		public static final int text_grey = 0x7f06001a;
		public static final int text_num_gray = 0x7f060039;
		public static final int text_tint = 0x7f060019;
		public static final int text_tittle = 0x7f060011;
		public static final int text_view_border = 0x7f060023;
		public static final int textcolor = 0x7f060045;
		public static final int transparent = 0x7f060032;
		public static final int white = 0x7f060033;
		public static final int white_sam = 0x7f06002f;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f0a0000;
		public static final int activity_vertical_margin = 0x7f0a0001;
		public static final int dialog_bottom_margin = 0x7f0a0005;
		public static final int dialog_btn_close_right_margin = 0x7f0a0006;
		public static final int dialog_btn_close_top_margin = 0x7f0a0007;
		public static final int dialog_left_margin = 0x7f0a0002;
		public static final int dialog_right_margin = 0x7f0a0004;
		public static final int dialog_title_height = 0x7f0a0009;
		public static final int dialog_title_logo_left_margin = 0x7f0a0008;
		public static final int dialog_top_margin = 0x7f0a0003;
	}
	public static final class drawable {
		public static final int a_1 = 0x7f020000;
		public static final int a_2 = 0x7f020001;
		public static final int a_3 = 0x7f020002;
		public static final int aaaaa = 0x7f020003;
		public static final int ab_1 = 0x7f020004;
		public static final int ab_2 = 0x7f020005;
		public static final int ab_3 = 0x7f020006;
		public static final int abc = 0x7f020007;
		public static final int abc1 = 0x7f020008;
		public static final int abc2 = 0x7f020009;
		public static final int asknow = 0x7f02000a;
		public static final int asknowedit = 0x7f02000b;
		public static final int autologin = 0x7f02000c;
		public static final int b1 = 0x7f02000d;
		public static final int b2 = 0x7f02000e;
		public static final int b3 = 0x7f02000f;
		public static final int b4 = 0x7f020010;
		public static final int b_1 = 0x7f020011;
		public static final int b_k_f = 0x7f020012;
		public static final int b_k_t = 0x7f020013;
		public static final int back_f = 0x7f020014;
		public static final int back_style = 0x7f020015;
		public static final int back_t = 0x7f020016;
		public static final int background = 0x7f020017;
		public static final int background1 = 0x7f020018;
		public static final int barchannel = 0x7f020019;
		public static final int bg_btn = 0x7f02001a;
		public static final int bg_content = 0x7f02001b;
		public static final int bg_delwords = 0x7f02001c;
		public static final int bg_delwords_nor = 0x7f02001d;
		public static final int bg_delwords_sel = 0x7f02001e;
		public static final int bg_title = 0x7f02001f;
		public static final int big_fg = 0x7f020020;
		public static final int blue = 0x7f020021;
		public static final int bpush_gray_logo = 0x7f020022;
		public static final int bpush_list_item_bg = 0x7f020023;
		public static final int bpush_message_prompt = 0x7f020024;
		public static final int bpush_return_btn = 0x7f020025;
		public static final int bpush_top_bg = 0x7f020026;
		public static final int btn_shopping_cart_clicked = 0x7f020027;
		public static final int btn_shopping_cart_unclick = 0x7f020028;
		public static final int but_clicked = 0x7f020029;
		public static final int but_unclick = 0x7f02002a;
		public static final int butt = 0x7f02002b;
		public static final int butt_1 = 0x7f02002c;
		public static final int butt_2 = 0x7f02002d;
		public static final int button = 0x7f02002e;
		public static final int button_dianji = 0x7f02002f;
		public static final int c_f = 0x7f020030;
		public static final int c_t = 0x7f020031;
		public static final int caidanfenge = 0x7f020032;
		public static final int cang = 0x7f020033;
		public static final int cantuan = 0x7f020034;
		public static final int chakandaijinquanxiao = 0x7f020035;
		public static final int checkbox = 0x7f020036;
		public static final int chouti_1 = 0x7f020037;
		public static final int chouti_2 = 0x7f020038;
		public static final int classifcation = 0x7f020039;
		public static final int classify_no = 0x7f02003a;
		public static final int classify_yes = 0x7f02003b;
		public static final int close_normal = 0x7f02003c;
		public static final int close_press = 0x7f02003d;
		public static final int close_selector = 0x7f02003e;
		public static final int d_1 = 0x7f02003f;
		public static final int d_2 = 0x7f020040;
		public static final int d_b = 0x7f020041;
		public static final int d_h_b = 0x7f020042;
		public static final int d_t_1 = 0x7f020043;
		public static final int d_x = 0x7f020044;
		public static final int del_pic = 0x7f020045;
		public static final int dialog_bg = 0x7f020046;
		public static final int dialog_bg_click = 0x7f020047;
		public static final int dialog_bg_normal = 0x7f020048;
		public static final int dialog_button_colorlist = 0x7f020049;
		public static final int dialog_button_submit = 0x7f02004a;
		public static final int dialog_cut_line = 0x7f02004b;
		public static final int dialog_split_h = 0x7f02004c;
		public static final int dialog_split_v = 0x7f02004d;
		public static final int dian = 0x7f02004e;
		public static final int dianclicked = 0x7f02004f;
		public static final int dianhua = 0x7f020050;
		public static final int dianhuahaoma = 0x7f020051;
		public static final int dianhuahaomabutton = 0x7f020052;
		public static final int djj = 0x7f020053;
		public static final int dot_focused = 0x7f020054;
		public static final int dot_normal = 0x7f020055;
		public static final int doumaidianji_0 = 0x7f020056;
		public static final int drawer_fg = 0x7f020057;
		public static final int drawerbutton = 0x7f020058;
		public static final int edit_f = 0x7f020059;
		public static final int edit_t = 0x7f02005a;
		public static final int editbiankuang1 = 0x7f02005b;
		public static final int editbiankuang2 = 0x7f02005c;
		public static final int editfocus = 0x7f02005d;
		public static final int edittext = 0x7f02005e;
		public static final int em_f = 0x7f02005f;
		public static final int em_t = 0x7f020060;
		public static final int emailbutton = 0x7f020061;
		public static final int expand = 0x7f020062;
		public static final int expander_ic_folder1 = 0x7f020063;
		public static final int f_g = 0x7f020064;
		public static final int f_o_1 = 0x7f020065;
		public static final int f_o_2 = 0x7f020066;
		public static final int fangda = 0x7f020067;
		public static final int fanhui = 0x7f020068;
		public static final int fantupian_left = 0x7f020069;
		public static final int fantupian_right = 0x7f02006a;
		public static final int fenlei = 0x7f02006b;
		public static final int g_1 = 0x7f02006c;
		public static final int g_2 = 0x7f02006d;
		public static final int g_3 = 0x7f02006e;
		public static final int g_4 = 0x7f02006f;
		public static final int gengxin = 0x7f020070;
		public static final int gerezhongxinfengexian = 0x7f020071;
		public static final int get_f = 0x7f020072;
		public static final int get_t = 0x7f020073;
		public static final int getcode = 0x7f020074;
		public static final int goasknow = 0x7f020075;
		public static final int goods_divider = 0x7f020076;
		public static final int goods_info_bottom_bg = 0x7f020077;
		public static final int goods_info_photo = 0x7f020078;
		public static final int goodsinfo_btn_left_clicked = 0x7f020079;
		public static final int goodsinfo_btn_left_unclick = 0x7f02007a;
		public static final int goodsinfo_btn_right_clicked = 0x7f02007b;
		public static final int goodsinfo_btn_right_no_unclick = 0x7f02007c;
		public static final int goodsinfo_btn_right_unclick = 0x7f02007d;
		public static final int goumaidianji_1 = 0x7f02007e;
		public static final int greed = 0x7f02007f;
		public static final int groupchannel = 0x7f020080;
		public static final int guide = 0x7f020081;
		public static final int h_o_1 = 0x7f020082;
		public static final int h_o_2 = 0x7f020083;
		public static final int head_default = 0x7f020084;
		public static final int hui_dan = 0x7f020085;
		public static final int hui_right = 0x7f020086;
		public static final int ic_launcher = 0x7f020087;
		public static final int ic_preference_one_pressed = 0x7f020088;
		public static final int icon = 0x7f020089;
		public static final int icon1 = 0x7f02008a;
		public static final int icon_all = 0x7f02008b;
		public static final int icon_delwords = 0x7f02008c;
		public static final int iconzyw = 0x7f02008d;
		public static final int image_background = 0x7f02008e;
		public static final int index_refresh = 0x7f02008f;
		public static final int informationchannel = 0x7f020090;
		public static final int item_class = 0x7f020091;
		public static final int item_class_listview = 0x7f020092;
		public static final int itembackground = 0x7f020093;
		public static final int j_1 = 0x7f020094;
		public static final int j_2 = 0x7f020095;
		public static final int jiantou = 0x7f020096;
		public static final int jifen = 0x7f020097;
		public static final int jifen_9 = 0x7f020098;
		public static final int jshdd = 0x7f020099;
		public static final int jshqg1 = 0x7f02009a;
		public static final int jshqg2 = 0x7f02009b;
		public static final int jshqg3 = 0x7f02009c;
		public static final int jybtj1 = 0x7f02009d;
		public static final int jybtj2 = 0x7f02009e;
		public static final int jybtj3 = 0x7f02009f;
		public static final int kaujie = 0x7f0200a0;
		public static final int kxtejia = 0x7f0200a1;
		public static final int kxtejia_no = 0x7f0200a2;
		public static final int l_1 = 0x7f0200a3;
		public static final int l_2 = 0x7f0200a4;
		public static final int l_3 = 0x7f0200a5;
		public static final int l_4 = 0x7f0200a6;
		public static final int l_f = 0x7f0200a7;
		public static final int l_t = 0x7f0200a8;
		public static final int left = 0x7f0200a9;
		public static final int left_drawing = 0x7f0200aa;
		public static final int left_f = 0x7f0200ab;
		public static final int left_t = 0x7f0200ac;
		public static final int leftbottom = 0x7f0200ad;
		public static final int lefttop = 0x7f0200ae;
		public static final int lishi = 0x7f0200af;
		public static final int listview_bg = 0x7f0200b0;
		public static final int liuyan = 0x7f0200b1;
		public static final int login = 0x7f0200b2;
		public static final int loginForm = 0x7f02015b;
		public static final int login_f = 0x7f0200b3;
		public static final int login_t = 0x7f0200b4;
		public static final int loginbutton = 0x7f0200b5;
		public static final int logintop = 0x7f0200b6;
		public static final int longbutton = 0x7f0200b7;
		public static final int moreback = 0x7f0200b8;
		public static final int msgoff = 0x7f0200b9;
		public static final int msgon = 0x7f0200ba;
		public static final int normal = 0x7f0200bb;
		public static final int now = 0x7f0200bc;
		public static final int orange_f = 0x7f0200bd;
		public static final int orange_t = 0x7f0200be;
		public static final int orangebutton = 0x7f0200bf;
		public static final int p_1 = 0x7f0200c0;
		public static final int p_2 = 0x7f0200c1;
		public static final int p_3 = 0x7f0200c2;
		public static final int p_4 = 0x7f0200c3;
		public static final int p_s_1 = 0x7f0200c4;
		public static final int p_s_2 = 0x7f0200c5;
		public static final int past = 0x7f0200c6;
		public static final int pay_btn_style = 0x7f0200c7;
		public static final int pay_btnh = 0x7f0200c8;
		public static final int pay_btnq = 0x7f0200c9;
		public static final int pay_f = 0x7f0200ca;
		public static final int pay_style = 0x7f0200cb;
		public static final int pay_t = 0x7f0200cc;
		public static final int personal = 0x7f0200cd;
		public static final int personalcenterinfo = 0x7f0200ce;
		public static final int ph_f = 0x7f0200cf;
		public static final int ph_t = 0x7f0200d0;
		public static final int phonebutton = 0x7f0200d1;
		public static final int pig_icon = 0x7f0200d2;
		public static final int popup_bg = 0x7f0200d3;
		public static final int progressdrawable = 0x7f0200d4;
		public static final int qbtj1 = 0x7f0200d5;
		public static final int qbtj2 = 0x7f0200d6;
		public static final int qbtj3 = 0x7f0200d7;
		public static final int qianbi = 0x7f0200d8;
		public static final int qiangoubutton = 0x7f0200d9;
		public static final int radioback = 0x7f0200da;
		public static final int radiobutton = 0x7f0200db;
		public static final int radiobuttonback = 0x7f0200dc;
		public static final int red = 0x7f0200dd;
		public static final int refresh = 0x7f0200de;
		public static final int refresh_button = 0x7f0200df;
		public static final int refresh_push = 0x7f0200e0;
		public static final int right = 0x7f0200e1;
		public static final int rightbottom = 0x7f0200e2;
		public static final int righttop = 0x7f0200e3;
		public static final int s_1 = 0x7f0200e4;
		public static final int s_2 = 0x7f0200e5;
		public static final int s_e_1 = 0x7f0200e6;
		public static final int s_e_2 = 0x7f0200e7;
		public static final int s_p_1 = 0x7f0200e8;
		public static final int s_p_2 = 0x7f0200e9;
		public static final int scanhisorytu = 0x7f0200ea;
		public static final int scanhistorykuang = 0x7f0200eb;
		public static final int scdd = 0x7f0200ec;
		public static final int scj = 0x7f0200ed;
		public static final int search = 0x7f0200ee;
		public static final int searchkkxx = 0x7f0200ef;
		public static final int shade_bg = 0x7f0200f0;
		public static final int shang = 0x7f0200f1;
		public static final int shaping = 0x7f0200f2;
		public static final int shengyushijian_bj = 0x7f0200f3;
		public static final int shiyan = 0x7f0200f4;
		public static final int shiyand = 0x7f0200f5;
		public static final int shiyandm = 0x7f0200f6;
		public static final int shiyanm = 0x7f0200f7;
		public static final int shiyant = 0x7f0200f8;
		public static final int shiyantm = 0x7f0200f9;
		public static final int shop_img1 = 0x7f0200fa;
		public static final int shop_img10 = 0x7f0200fb;
		public static final int shop_img11 = 0x7f0200fc;
		public static final int shop_img12 = 0x7f0200fd;
		public static final int shop_img13 = 0x7f0200fe;
		public static final int shop_img14 = 0x7f0200ff;
		public static final int shop_img15 = 0x7f020100;
		public static final int shop_img16 = 0x7f020101;
		public static final int shop_img17 = 0x7f020102;
		public static final int shop_img2 = 0x7f020103;
		public static final int shop_img3 = 0x7f020104;
		public static final int shop_img4 = 0x7f020105;
		public static final int shop_img5 = 0x7f020106;
		public static final int shop_img6 = 0x7f020107;
		public static final int shop_img7 = 0x7f020108;
		public static final int shop_img8 = 0x7f020109;
		public static final int shop_img9 = 0x7f02010a;
		public static final int shopcenterdibu = 0x7f02010b;
		public static final int shopchannel = 0x7f02010c;
		public static final int shopping = 0x7f02010d;
		public static final int shouye = 0x7f02010e;
		public static final int shuxian = 0x7f02010f;
		public static final int simple_notification_icon = 0x7f020110;
		public static final int sousuo = 0x7f020111;
		public static final int spinner = 0x7f020112;
		public static final int spinner_arrow = 0x7f020113;
		public static final int star_icon = 0x7f020114;
		public static final int subfield_btn_left_clicked = 0x7f020115;
		public static final int subfield_btn_left_unclick = 0x7f020116;
		public static final int subfield_btn_middle_clicked = 0x7f020117;
		public static final int subfield_btn_middle_unclick = 0x7f020118;
		public static final int subfield_btn_right_clicked = 0x7f020119;
		public static final int subfield_btn_right_unclick = 0x7f02011a;
		public static final int switcher = 0x7f02011b;
		public static final int tabbar = 0x7f02011c;
		public static final int tabbar_n = 0x7f02011d;
		public static final int tejia = 0x7f02011e;
		public static final int tejiaqianggou = 0x7f02011f;
		public static final int tejitubiao1 = 0x7f020120;
		public static final int tejitubiao2 = 0x7f020121;
		public static final int tejitubiao3 = 0x7f020122;
		public static final int tejitubiao4 = 0x7f020123;
		public static final int tejitubiao5 = 0x7f020124;
		public static final int tejitubiao6 = 0x7f020125;
		public static final int tejitubiao7 = 0x7f020126;
		public static final int text = 0x7f020127;
		public static final int textbg = 0x7f020128;
		public static final int textcolor = 0x7f020129;
		public static final int tijiao_btn = 0x7f02012a;
		public static final int title = 0x7f02012b;
		public static final int title_background = 0x7f02012c;
		public static final int top = 0x7f02012d;
		public static final int tuijian = 0x7f02012e;
		public static final int tupiandi = 0x7f02012f;
		public static final int unpaycheck = 0x7f020130;
		public static final int unpaycheck_f = 0x7f020131;
		public static final int unpaycheck_t = 0x7f020132;
		public static final int wenbenkuang = 0x7f020133;
		public static final int wenbentupian = 0x7f020134;
		public static final int wenbentupianxiaohui = 0x7f020135;
		public static final int xbtj1 = 0x7f020136;
		public static final int xbtj2 = 0x7f020137;
		public static final int xbtj3 = 0x7f020138;
		public static final int xpsj1 = 0x7f020139;
		public static final int xpsj2 = 0x7f02013a;
		public static final int xpsj3 = 0x7f02013b;
		public static final int xuanze1 = 0x7f02013c;
		public static final int xuanze2 = 0x7f02013d;
		public static final int yanshidm1 = 0x7f02013e;
		public static final int yanzhengma = 0x7f02013f;
		public static final int yellow_btn_clicked = 0x7f020140;
		public static final int yellow_btn_unclick = 0x7f020141;
		public static final int yellow_button = 0x7f020142;
		public static final int you = 0x7f020143;
		public static final int youjiantou = 0x7f020144;
		public static final int yptj1 = 0x7f020145;
		public static final int yptj2 = 0x7f020146;
		public static final int yptj3 = 0x7f020147;
		public static final int yuyin = 0x7f020148;
		public static final int zhongyoutubiao = 0x7f020149;
		public static final int zhxx = 0x7f02014a;
		public static final int zixun1 = 0x7f02014b;
		public static final int zixun2 = 0x7f02014c;
		public static final int zixun3 = 0x7f02014d;
		public static final int zixun4 = 0x7f02014e;
		public static final int ztg1 = 0x7f02014f;
		public static final int ztg10 = 0x7f020150;
		public static final int ztg11 = 0x7f020151;
		public static final int ztg12 = 0x7f020152;
		public static final int ztg2 = 0x7f020153;
		public static final int ztg3 = 0x7f020154;
		public static final int ztg4 = 0x7f020155;
		public static final int ztg5 = 0x7f020156;
		public static final int ztg6 = 0x7f020157;
		public static final int ztg7 = 0x7f020158;
		public static final int ztg8 = 0x7f020159;
		public static final int ztg9 = 0x7f02015a;
	}
	public static final class id {
		public static final int AlipayTitle = 0x7f0900d1;
		public static final int CheckBox10 = 0x7f0900b0;
		public static final int CheckBox11 = 0x7f0900b1;
		public static final int CheckBox12 = 0x7f0900b2;
		public static final int CheckBox13 = 0x7f0900b3;
		public static final int CheckBox14 = 0x7f0900b4;
		public static final int CheckBox15 = 0x7f0900b5;
		public static final int CheckBox16 = 0x7f0900b6;
		public static final int CheckBox3 = 0x7f0900a9;
		public static final int CheckBox4 = 0x7f0900aa;
		public static final int CheckBox5 = 0x7f0900ab;
		public static final int CheckBox6 = 0x7f0900ac;
		public static final int CheckBox7 = 0x7f0900ad;
		public static final int CheckBox8 = 0x7f0900ae;
		public static final int CheckBox9 = 0x7f0900af;
		public static final int FHbutton = 0x7f0900a7;
		public static final int IntroactionFengexian = 0x7f090408;
		public static final int IntroactionTV = 0x7f09040e;
		public static final int IntroactioneditText1 = 0x7f09040a;
		public static final int IntroactioneditText2 = 0x7f090409;
		public static final int IntroactiontextView1 = 0x7f090407;
		public static final int ItemImage = 0x7f0902e1;
		public static final int ItemText = 0x7f0902e2;
		public static final int Relative1 = 0x7f090396;
		public static final int SharePic = 0x7f0904bc;
		public static final int aa = 0x7f0903cd;
		public static final int ac = 0x7f0903d8;
		public static final int accountCashScanDName = 0x7f090309;
		public static final int accountCashScanFHButton1 = 0x7f090308;
		public static final int accountCashScanRelative1 = 0x7f090307;
		public static final int accountCashScanRelative2 = 0x7f09030b;
		public static final int accountCashScanRelative3 = 0x7f090311;
		public static final int accountManageFHButton1 = 0x7f090229;
		public static final int accountManageGoodsDName = 0x7f09022a;
		public static final int accountManageRelative1 = 0x7f090228;
		public static final int accountManageRelative2 = 0x7f09022d;
		public static final int accountManageRelative21 = 0x7f090237;
		public static final int accountManageRelative22 = 0x7f09023a;
		public static final int accountManageRelative3 = 0x7f09022c;
		public static final int accountManageRelative31 = 0x7f09022e;
		public static final int accountManageRelative32 = 0x7f090231;
		public static final int accountManageRelative4 = 0x7f090321;
		public static final int accountManageRelative41 = 0x7f090322;
		public static final int accountManageSCButton1 = 0x7f09022b;
		public static final int accountManageeditText21 = 0x7f09023f;
		public static final int accountManageeditText31 = 0x7f090235;
		public static final int accountManageeditText32 = 0x7f090234;
		public static final int accountManageeditText41 = 0x7f090327;
		public static final int accountManageeditText43 = 0x7f090326;
		public static final int accountManageetextView44 = 0x7f090233;
		public static final int accountManageetextView45 = 0x7f090328;
		public static final int accountManagetebutton22 = 0x7f090239;
		public static final int accountManagetebutton32 = 0x7f090230;
		public static final int accountManagetebutton42 = 0x7f090324;
		public static final int accountManagetextView21 = 0x7f090238;
		public static final int accountManagetextView22 = 0x7f09023b;
		public static final int accountManagetextView23 = 0x7f09023c;
		public static final int accountManagetextView24 = 0x7f09023e;
		public static final int accountManagetextView31 = 0x7f09022f;
		public static final int accountManagetextView32 = 0x7f090232;
		public static final int accountManagetextView33 = 0x7f090236;
		public static final int accountManagetextView41 = 0x7f090323;
		public static final int accountManagetextView42 = 0x7f090325;
		public static final int accountManagetextViewTishi = 0x7f09023d;
		public static final int accountTV = 0x7f0901dc;
		public static final int address = 0x7f0902f9;
		public static final int addressTV = 0x7f0901f8;
		public static final int alertPerInfoButton1 = 0x7f09032d;
		public static final int alertPerInfoDName = 0x7f09032c;
		public static final int alertPerInfoFHButton1 = 0x7f09032b;
		public static final int alertPerInfoLiner1 = 0x7f09032e;
		public static final int alertPerInfoLiner2 = 0x7f090338;
		public static final int alertPerInfoLiner3 = 0x7f09033f;
		public static final int alertPerInfoRelative1 = 0x7f09032a;
		public static final int alertPerInfoRelative11 = 0x7f09032f;
		public static final int alertPerInfoRelative12 = 0x7f090332;
		public static final int alertPerInfoRelative13 = 0x7f090335;
		public static final int alertPerInfoRelative21 = 0x7f090339;
		public static final int alertPerInfoRelative22 = 0x7f09033c;
		public static final int alertPerInfoRelative31 = 0x7f090340;
		public static final int alertPerInfoRelative32 = 0x7f090344;
		public static final int alertPerInfoRelative33 = 0x7f090347;
		public static final int alertPerInfoRelative34 = 0x7f09034a;
		public static final int alertPerInfoRelative35 = 0x7f09034d;
		public static final int alertPerInfoeditText132 = 0x7f090337;
		public static final int alertPerInfoeditText421 = 0x7f090346;
		public static final int alertPerInfoeditText431 = 0x7f090349;
		public static final int alertPerInfoeditText441 = 0x7f09034c;
		public static final int alertPerInfoeditText451 = 0x7f09034f;
		public static final int alertPerInfotextView111 = 0x7f090330;
		public static final int alertPerInfotextView112 = 0x7f090331;
		public static final int alertPerInfotextView121 = 0x7f090333;
		public static final int alertPerInfotextView122 = 0x7f090334;
		public static final int alertPerInfotextView131 = 0x7f090336;
		public static final int alertPerInfotextView211 = 0x7f09033a;
		public static final int alertPerInfotextView212 = 0x7f09033b;
		public static final int alertPerInfotextView221 = 0x7f09033d;
		public static final int alertPerInfotextView41 = 0x7f090341;
		public static final int alertPerInfotextView42 = 0x7f090345;
		public static final int alertPerInfotextView43 = 0x7f090348;
		public static final int alertPerInfotextView44 = 0x7f09034b;
		public static final int alertPerInfotextView45 = 0x7f09034e;
		public static final int alertResetPswButton1 = 0x7f090353;
		public static final int alertResetPswDName = 0x7f090352;
		public static final int alertResetPswFHButton1 = 0x7f090351;
		public static final int alertResetPswRelative1 = 0x7f090350;
		public static final int alertResetPswRelative2 = 0x7f090354;
		public static final int alertResetPswRelative3 = 0x7f090357;
		public static final int alertResetPswRelative4 = 0x7f09035a;
		public static final int alertResetPsweditText1 = 0x7f090356;
		public static final int alertResetPsweditText2 = 0x7f090359;
		public static final int alertResetPsweditText3 = 0x7f09035c;
		public static final int alertResetPswtextView1 = 0x7f090355;
		public static final int alertResetPswtextView2 = 0x7f090358;
		public static final int alertResetPswtextView3 = 0x7f09035b;
		public static final int alterPerInfoDName = 0x7f09036d;
		public static final int alterPerInfoFHButton1 = 0x7f09036c;
		public static final int alterPerInfoRelative1 = 0x7f09036b;
		public static final int alterPerInfobutton1 = 0x7f09036e;
		public static final int alterPerInfobutton2 = 0x7f09036f;
		public static final int alterPerInfobutton3 = 0x7f090370;
		public static final int asktime = 0x7f090267;
		public static final int bankNameTV = 0x7f0901da;
		public static final int banksLV = 0x7f0900be;
		public static final int baocun = 0x7f0901e8;
		public static final int baogeintergralchangetextView1 = 0x7f09011b;
		public static final int baogeintergralchangetextView2 = 0x7f09011c;
		public static final int baogeintergralchangetextView3 = 0x7f09011d;
		public static final int baogeintergralchangetextView4 = 0x7f09011e;
		public static final int baogeintergraleveryyeartextView1 = 0x7f090121;
		public static final int baogeintergraleveryyeartextView2 = 0x7f090122;
		public static final int baogeintergraleveryyeartextView3 = 0x7f090123;
		public static final int baogeintergraleveryyeartextView4 = 0x7f090124;
		public static final int baogeintergralexchangeindenttextView1 = 0x7f090125;
		public static final int baogeintergralexchangeindenttextView2 = 0x7f090126;
		public static final int baogeintergralexchangeindenttextView3 = 0x7f090127;
		public static final int baogeintergralexchangeindenttextView4 = 0x7f090128;
		public static final int bargainAccountDName = 0x7f090373;
		public static final int bargainAccountFHButton1 = 0x7f090372;
		public static final int bargainAccountRelative1 = 0x7f090371;
		public static final int bargainAccountbutton1 = 0x7f090374;
		public static final int bargainAccountbutton2 = 0x7f090375;
		public static final int bargainAccountbutton3 = 0x7f090376;
		public static final int bargainAccountbutton4 = 0x7f090377;
		public static final int bargainAccountbutton5 = 0x7f090378;
		public static final int bargainChannelEditText1 = 0x7f090498;
		public static final int bargainChannelItemcheckBox1 = 0x7f0900d7;
		public static final int bargainChannelItemtextView1 = 0x7f0900d6;
		public static final int bargainChannelItemtextView2 = 0x7f0900d8;
		public static final int bargainChannelItemtextView3 = 0x7f0900da;
		public static final int bargainChannelItemtextView4 = 0x7f0900dc;
		public static final int bargainChannelItemtextView5 = 0x7f0900de;
		public static final int bargainChannelItemtextView6 = 0x7f0900d9;
		public static final int bargainChannelItemtextView7 = 0x7f0900dd;
		public static final int bargainChannelItemtextView8 = 0x7f0900db;
		public static final int bargainChannelItemtextView9 = 0x7f0900df;
		public static final int bargainChannelListDName = 0x7f090383;
		public static final int bargainChannelListFHButton1 = 0x7f090382;
		public static final int bargainChannelListRelative1 = 0x7f090381;
		public static final int bargainChannelListlistView1 = 0x7f090384;
		public static final int bargainDName = 0x7f0900f1;
		public static final int bargainDSpinner1 = 0x7f0900f2;
		public static final int bargainDetailFHButton1 = 0x7f0900f0;
		public static final int bargainDetailRelative1 = 0x7f0900ef;
		public static final int bargainDetailSpinner2 = 0x7f0900fb;
		public static final int bargainDetailbutton1 = 0x7f0900f9;
		public static final int bargainDetailtextView1 = 0x7f0900f6;
		public static final int bargainDetailtextView2 = 0x7f0900f7;
		public static final int bargainDetailtextViewName = 0x7f0900f5;
		public static final int bargainEdit2 = 0x7f090423;
		public static final int bargainEdit22 = 0x7f090329;
		public static final int bargainEdit32 = 0x7f090320;
		public static final int bargainFavouritesCLButton2 = 0x7f090388;
		public static final int bargainFavouritesDName = 0x7f090387;
		public static final int bargainFavouritesFHButton1 = 0x7f090386;
		public static final int bargainFavouritesRelative1 = 0x7f090385;
		public static final int bargainFavouriteslistView1 = 0x7f090389;
		public static final int bargainGridView = 0x7f0900e3;
		public static final int bargainImageView1 = 0x7f090104;
		public static final int bargainLinerLayout1 = 0x7f090105;
		public static final int bargainListFHbutton1 = 0x7f09010b;
		public static final int bargainRelativeLayout1 = 0x7f0900e1;
		public static final int bargainSearchButton = 0x7f090499;
		public static final int bargainTextview1 = 0x7f090106;
		public static final int bargainTextview2 = 0x7f090107;
		public static final int bargainTextview3 = 0x7f090108;
		public static final int bargainTextview4 = 0x7f090109;
		public static final int bargaincancelItemcheckBox1 = 0x7f090142;
		public static final int bargaincancelItemtextView6 = 0x7f090143;
		public static final int bargaincancelItemtextView7 = 0x7f090144;
		public static final int bargaincancelItemtextView8 = 0x7f090145;
		public static final int bargaindetailLeftIBT = 0x7f0900f3;
		public static final int bargaindetailRightIBT = 0x7f0900f4;
		public static final int bargainsLinearLayout1 = 0x7f09010c;
		public static final int bargainsListView1 = 0x7f09010f;
		public static final int bargainsRelativeLayout1 = 0x7f09010a;
		public static final int bargainsSpinner1 = 0x7f09010d;
		public static final int bargainsSpinner2 = 0x7f09010e;
		public static final int basketItemEdit1 = 0x7f090116;
		public static final int basketItemimageView1 = 0x7f090110;
		public static final int basketItemtextView1 = 0x7f090111;
		public static final int basketItemtextView2 = 0x7f090113;
		public static final int basketItemtextView3 = 0x7f090115;
		public static final int basketItemtextView4 = 0x7f090112;
		public static final int basketItemtextView5 = 0x7f090114;
		public static final int blin = 0x7f0901e1;
		public static final int bpush_download_icon = 0x7f090136;
		public static final int bpush_download_progress = 0x7f09013a;
		public static final int bpush_media_list_from_text = 0x7f090140;
		public static final int bpush_media_list_img = 0x7f09013e;
		public static final int bpush_media_list_return_btn = 0x7f09013b;
		public static final int bpush_media_list_time_text = 0x7f090141;
		public static final int bpush_media_list_title = 0x7f09013f;
		public static final int bpush_media_none_layout = 0x7f09013c;
		public static final int bpush_progress_percent = 0x7f090137;
		public static final int bpush_progress_text = 0x7f090139;
		public static final int bpush_progress_title = 0x7f090138;
		public static final int bpush_type_listview = 0x7f09013d;
		public static final int btnClose = 0x7f09048a;
		public static final int btnSend = 0x7f09048b;
		public static final int btnSendTencent = 0x7f0904d8;
		public static final int btn_refresh = 0x7f0900d2;
		public static final int btnkill = 0x7f0904d7;
		public static final int button = 0x7f090129;
		public static final int button0 = 0x7f090480;
		public static final int button1 = 0x7f090086;
		public static final int buttonDSFJS = 0x7f0904a2;
		public static final int buttonLogin = 0x7f090263;
		public static final int buttonZYJS = 0x7f09049e;
		public static final int cancelBargainGoodsDName = 0x7f09037b;
		public static final int cancelBargainGoodsFHButton1 = 0x7f09037a;
		public static final int cancelBargainGoodsRelative1 = 0x7f090379;
		public static final int cancelBargainGoodslistView1 = 0x7f09037c;
		public static final int caozuo = 0x7f0904be;
		public static final int cb_login_autologin = 0x7f090264;
		public static final int cellImage1 = 0x7f0901e0;
		public static final int cellLin = 0x7f0901df;
		public static final int chakanshangpinBT = 0x7f090450;
		public static final int channelDetailDName = 0x7f09037f;
		public static final int channelDetailFHButton1 = 0x7f09037e;
		public static final int channelDetailLiner1 = 0x7f090257;
		public static final int channelDetailLiner2 = 0x7f0900e5;
		public static final int channelDetailRelative1 = 0x7f09037d;
		public static final int channelDetailRelative2 = 0x7f090242;
		public static final int channelDetailtextView1 = 0x7f090244;
		public static final int channelDetailtextView10 = 0x7f09024d;
		public static final int channelDetailtextView11 = 0x7f09024e;
		public static final int channelDetailtextView12 = 0x7f09024f;
		public static final int channelDetailtextView13 = 0x7f090250;
		public static final int channelDetailtextView14 = 0x7f090251;
		public static final int channelDetailtextView15 = 0x7f090252;
		public static final int channelDetailtextView16 = 0x7f090253;
		public static final int channelDetailtextView17 = 0x7f090254;
		public static final int channelDetailtextView18 = 0x7f090255;
		public static final int channelDetailtextView19 = 0x7f090256;
		public static final int channelDetailtextView2 = 0x7f090245;
		public static final int channelDetailtextView20 = 0x7f090243;
		public static final int channelDetailtextView21 = 0x7f0900e6;
		public static final int channelDetailtextView211 = 0x7f0900e7;
		public static final int channelDetailtextView22 = 0x7f0900e8;
		public static final int channelDetailtextView221 = 0x7f0900e9;
		public static final int channelDetailtextView23 = 0x7f0900ea;
		public static final int channelDetailtextView231 = 0x7f0900eb;
		public static final int channelDetailtextView24 = 0x7f0900ec;
		public static final int channelDetailtextView241 = 0x7f0900ed;
		public static final int channelDetailtextView25 = 0x7f0900ee;
		public static final int channelDetailtextView3 = 0x7f090246;
		public static final int channelDetailtextView4 = 0x7f090247;
		public static final int channelDetailtextView5 = 0x7f090248;
		public static final int channelDetailtextView6 = 0x7f090249;
		public static final int channelDetailtextView7 = 0x7f09024a;
		public static final int channelDetailtextView8 = 0x7f09024b;
		public static final int channelDetailtextView9 = 0x7f09024c;
		public static final int channelitemtetextView6 = 0x7f09014b;
		public static final int channelitemtextView1 = 0x7f090146;
		public static final int channelitemtextView2 = 0x7f090147;
		public static final int channelitemtextView3 = 0x7f090148;
		public static final int channelitemtextView4 = 0x7f090149;
		public static final int channelitemtextView5 = 0x7f09014a;
		public static final int channelunDetailDName = 0x7f09045d;
		public static final int channelunDetailFHButton1 = 0x7f09045c;
		public static final int channelunDetailLiner1 = 0x7f0900c2;
		public static final int channelunDetailRelative1 = 0x7f09045b;
		public static final int channelunDetailRelative2 = 0x7f090201;
		public static final int channelunDetailtextView1 = 0x7f090202;
		public static final int channelunDetailtextView10 = 0x7f09020b;
		public static final int channelunDetailtextView11 = 0x7f09020c;
		public static final int channelunDetailtextView12 = 0x7f09020d;
		public static final int channelunDetailtextView13 = 0x7f09020e;
		public static final int channelunDetailtextView14 = 0x7f09020f;
		public static final int channelunDetailtextView15 = 0x7f090210;
		public static final int channelunDetailtextView16 = 0x7f090211;
		public static final int channelunDetailtextView17 = 0x7f090212;
		public static final int channelunDetailtextView18 = 0x7f090214;
		public static final int channelunDetailtextView19 = 0x7f090215;
		public static final int channelunDetailtextView2 = 0x7f090203;
		public static final int channelunDetailtextView20 = 0x7f090216;
		public static final int channelunDetailtextView3 = 0x7f090204;
		public static final int channelunDetailtextView4 = 0x7f090205;
		public static final int channelunDetailtextView5 = 0x7f090206;
		public static final int channelunDetailtextView6 = 0x7f090207;
		public static final int channelunDetailtextView7 = 0x7f090208;
		public static final int channelunDetailtextView8 = 0x7f090209;
		public static final int channelunDetailtextView9 = 0x7f09020a;
		public static final int checkBox0 = 0x7f0900a8;
		public static final int checkBox1 = 0x7f090010;
		public static final int checkBox10 = 0x7f09001b;
		public static final int checkBox11 = 0x7f09001e;
		public static final int checkBox12 = 0x7f09001f;
		public static final int checkBox13 = 0x7f090020;
		public static final int checkBox14 = 0x7f090021;
		public static final int checkBox15 = 0x7f090022;
		public static final int checkBox16 = 0x7f090023;
		public static final int checkBox17 = 0x7f090024;
		public static final int checkBox2 = 0x7f090013;
		public static final int checkBox3 = 0x7f090012;
		public static final int checkBox4 = 0x7f090015;
		public static final int checkBox5 = 0x7f090016;
		public static final int checkBox6 = 0x7f090019;
		public static final int checkBox7 = 0x7f090017;
		public static final int checkBox8 = 0x7f090018;
		public static final int checkBox9 = 0x7f09001a;
		public static final int check_timeline_supported_btn = 0x7f090173;
		public static final int commentDName = 0x7f090027;
		public static final int commentFHButton1 = 0x7f090026;
		public static final int commentIn = 0x7f09002a;
		public static final int commentlistView1 = 0x7f09002e;
		public static final int consultDName = 0x7f090030;
		public static final int consultFHButton1 = 0x7f09002f;
		public static final int consultRelative1 = 0x7f090025;
		public static final int content = 0x7f090033;
		public static final int contentImage1 = 0x7f09012c;
		public static final int contentImage2 = 0x7f090130;
		public static final int contentImage3 = 0x7f090132;
		public static final int contentImage4 = 0x7f090134;
		public static final int contentImage5 = 0x7f09012e;
		public static final int contentTV = 0x7f0901b5;
		public static final int contentradio0 = 0x7f09012d;
		public static final int contentradio1 = 0x7f090131;
		public static final int contentradio2 = 0x7f090133;
		public static final int contentradio3 = 0x7f090135;
		public static final int contentradio4 = 0x7f09012f;
		public static final int danjia = 0x7f090224;
		public static final int dealedDetailDName = 0x7f090426;
		public static final int dealedDetailFHButton1 = 0x7f090425;
		public static final int dealedDetailRelative1 = 0x7f090424;
		public static final int dealedGoodsBiaogelistView1 = 0x7f090427;
		public static final int delete = 0x7f09017e;
		public static final int dengji = 0x7f09018c;
		public static final int describeButton3 = 0x7f09003d;
		public static final int describeDName = 0x7f090038;
		public static final int describeFHButton1 = 0x7f090037;
		public static final int describeFXButton2 = 0x7f090039;
		public static final int describeLinerLayout1 = 0x7f09003a;
		public static final int describeRelative1 = 0x7f090036;
		public static final int describeRelativeLayout1 = 0x7f09003b;
		public static final int dialog_button_group = 0x7f090153;
		public static final int dialog_content_view = 0x7f090152;
		public static final int dialog_divider = 0x7f090150;
		public static final int dialog_message = 0x7f090151;
		public static final int dialog_split_v = 0x7f090155;
		public static final int dialog_title = 0x7f09014f;
		public static final int dianhua = 0x7f0901d1;
		public static final int dianji = 0x7f0904e6;
		public static final int dizhi = 0x7f0901cd;
		public static final int djjTV = 0x7f090190;
		public static final int djjlin = 0x7f0901e9;
		public static final int drawerContentbutton1 = 0x7f090164;
		public static final int drawerContentbutton2 = 0x7f090165;
		public static final int drawerContentbutton3 = 0x7f090166;
		public static final int drawerbutton1 = 0x7f090159;
		public static final int drawerbutton2 = 0x7f09015a;
		public static final int drawerbutton3 = 0x7f09015b;
		public static final int drawerbutton4 = 0x7f09015c;
		public static final int drawerbutton5 = 0x7f09015d;
		public static final int drawerbutton6 = 0x7f09015f;
		public static final int drawerbutton7 = 0x7f090163;
		public static final int drawerbutton8 = 0x7f090161;
		public static final int drawerimageView1 = 0x7f090158;
		public static final int duihuanLayout = 0x7f0901fa;
		public static final int edit = 0x7f09019d;
		public static final int edit_image = 0x7f0904da;
		public static final int edit_text = 0x7f0904db;
		public static final int email = 0x7f0902f7;
		public static final int emailResetButton1 = 0x7f09016a;
		public static final int emailResetButton2 = 0x7f09016e;
		public static final int emailResetLay0ut2 = 0x7f09016b;
		public static final int emailResetLayout1 = 0x7f090167;
		public static final int emailResetTextView1 = 0x7f090168;
		public static final int emailResetTextView2 = 0x7f09016c;
		public static final int emailReseteditText1 = 0x7f090169;
		public static final int emailReseteditText2 = 0x7f09016d;
		public static final int endtime = 0x7f0901f7;
		public static final int etEdit = 0x7f090493;
		public static final int et_tencent_share_text = 0x7f0900cd;
		public static final int everyDayTaskgridView1 = 0x7f0903c3;
		public static final int everyTaskItemtextView1 = 0x7f090174;
		public static final int everyTaskItemtextView2 = 0x7f090175;
		public static final int everyTaskItemtextView3 = 0x7f090176;
		public static final int everyTaskItemtextView4 = 0x7f090177;
		public static final int everyTaskItemtextView5 = 0x7f090178;
		public static final int everyTaskItemtextView6 = 0x7f090179;
		public static final int everyTaskItemtextView7 = 0x7f09017a;
		public static final int ex_listview = 0x7f090064;
		public static final int favouritesDelete = 0x7f090101;
		public static final int favouritestextView1 = 0x7f090183;
		public static final int favouritestextView2 = 0x7f090185;
		public static final int favouritestextView3 = 0x7f090187;
		public static final int favouritestextView4 = 0x7f090189;
		public static final int favouritestextView5 = 0x7f090184;
		public static final int favouritestextView6 = 0x7f090186;
		public static final int favouritestextView7 = 0x7f090188;
		public static final int favouritestextView8 = 0x7f09018a;
		public static final int fill = 0x7f090005;
		public static final int flPic = 0x7f090490;
		public static final int framelayout = 0x7f0904d2;
		public static final int freegoodsgridView1 = 0x7f0903d2;
		public static final int fujiashuliang = 0x7f0901f3;
		public static final int fukuanzhuangtai = 0x7f0902ed;
		public static final int fullscreen = 0x7f090003;
		public static final int gallery_tencent_share = 0x7f0900ce;
		public static final int getRegisterCodeButton1 = 0x7f090478;
		public static final int giftIV = 0x7f09018d;
		public static final int giftNameTV = 0x7f09018e;
		public static final int goodCommentsDName = 0x7f09039a;
		public static final int goodCommentsFHButton1 = 0x7f090399;
		public static final int goodCommentsRelative1 = 0x7f090398;
		public static final int goodCommentslistView1 = 0x7f09039b;
		public static final int goodDButton1 = 0x7f090058;
		public static final int goodDButton2 = 0x7f090059;
		public static final int goodDButton3 = 0x7f09005a;
		public static final int goodDButton4 = 0x7f09005b;
		public static final int goodDButton5 = 0x7f09005c;
		public static final int goodDName = 0x7f090042;
		public static final int goodDSpinner2 = 0x7f09005e;
		public static final int goodDTextView2 = 0x7f09004b;
		public static final int goodDTextView3 = 0x7f090050;
		public static final int goodDTextView4 = 0x7f090052;
		public static final int goodDTextView5 = 0x7f090054;
		public static final int goodDTextViewHY = 0x7f09004d;
		public static final int goodDTextViewName = 0x7f09004a;
		public static final int goodDetailFHButton1 = 0x7f090041;
		public static final int goodDetailRelative1 = 0x7f090040;
		public static final int goodDlinearLayout1 = 0x7f090055;
		public static final int goodHanFormButton1 = 0x7f090062;
		public static final int goodHanFormDName = 0x7f090063;
		public static final int goodHanFormEdit2 = 0x7f0901eb;
		public static final int goodHanFormRelative1 = 0x7f090061;
		public static final int goodHanFormspinner1 = 0x7f09033e;
		public static final int goodHanFormspinner2 = 0x7f090343;
		public static final int goodHanFormspinner3 = 0x7f090342;
		public static final int goodHanFormtextView1 = 0x7f0901ca;
		public static final int goodImageView1 = 0x7f0901ee;
		public static final int goodLinerLayout1 = 0x7f0901ef;
		public static final int goodRefresh = 0x7f0901b2;
		public static final int goodSpinner1 = 0x7f090043;
		public static final int goodTextview2 = 0x7f0901f0;
		public static final int goodTextview3 = 0x7f0901f1;
		public static final int gooddetaillinearlayout = 0x7f090049;
		public static final int gooddetaillinearlayout2 = 0x7f090053;
		public static final int gooddetaillinearlayout3 = 0x7f090057;
		public static final int gooddetailrelativelayout = 0x7f09005d;
		public static final int gooddetailrelativelayout2 = 0x7f090044;
		public static final int goodlistFHbutton = 0x7f09006f;
		public static final int goodsListButton1 = 0x7f090072;
		public static final int goodsListListSpinner1 = 0x7f090073;
		public static final int goodsListListSpinner2 = 0x7f090074;
		public static final int goodsListListView1 = 0x7f090075;
		public static final int goodsListRelativeLayout1 = 0x7f09006e;
		public static final int goodsListRelativeLayout2 = 0x7f090071;
		public static final int goodsscreeningyes = 0x7f090076;
		public static final int goto_send_btn = 0x7f090171;
		public static final int goumaizuhe = 0x7f0901a5;
		public static final int gridview = 0x7f090079;
		public static final int gridview1 = 0x7f09007c;
		public static final int gridview2 = 0x7f09007f;
		public static final int gridview3 = 0x7f090082;
		public static final int groupChannelTitle = 0x7f090084;
		public static final int groupChannellistView1 = 0x7f090089;
		public static final int groupChannelspinner1 = 0x7f090088;
		public static final int groupDName = 0x7f09008c;
		public static final int groupDSpinner1 = 0x7f09008d;
		public static final int groupDTextView10 = 0x7f09009f;
		public static final int groupDTextView11 = 0x7f0900a0;
		public static final int groupDTextView12 = 0x7f0900a1;
		public static final int groupDTextView14 = 0x7f0900a3;
		public static final int groupDTextView2 = 0x7f090090;
		public static final int groupDTextView3 = 0x7f090092;
		public static final int groupDTextView9 = 0x7f09009e;
		public static final int groupDTextViewLishi = 0x7f0900a4;
		public static final int groupDetailButton2 = 0x7f090098;
		public static final int groupDetailFHButton1 = 0x7f09008b;
		public static final int groupDetailLeftIBT = 0x7f09008e;
		public static final int groupDetailRelative1 = 0x7f09008a;
		public static final int groupDetailRightIBT = 0x7f09008f;
		public static final int groupDetailfg = 0x7f09009d;
		public static final int groupQuxiaoBT = 0x7f090451;
		public static final int groupRelative1 = 0x7f0901bc;
		public static final int group_name = 0x7f090181;
		public static final int groupfragmentlistView1 = 0x7f0900a6;
		public static final int groupprice = 0x7f090093;
		public static final int groupradio0 = 0x7f0901aa;
		public static final int groupradio1 = 0x7f0901ab;
		public static final int groupradio2 = 0x7f0901ac;
		public static final int groupsEdit1 = 0x7f0901a8;
		public static final int groupsFHButton1 = 0x7f0901a7;
		public static final int groupsRelativeLayout1 = 0x7f0901a6;
		public static final int groupspager = 0x7f0901ad;
		public static final int groupsradioGroup1 = 0x7f0901a9;
		public static final int handInButton = 0x7f0901ed;
		public static final int hjjfTV = 0x7f0901fc;
		public static final int huangou = 0x7f0901d7;
		public static final int huiYuanLayout = 0x7f09004c;
		public static final int huifuBT = 0x7f09021a;
		public static final int huoquyanzheng = 0x7f090367;
		public static final int ib_details_title_back = 0x7f0900ca;
		public static final int ib_tencent_share_send = 0x7f0900cc;
		public static final int id = 0x7f0902eb;
		public static final int image = 0x7f0901e7;
		public static final int image01 = 0x7f0904e3;
		public static final int image02 = 0x7f0904e4;
		public static final int image03 = 0x7f0904e5;
		public static final int image1 = 0x7f0902ca;
		public static final int image10 = 0x7f0902d8;
		public static final int image11 = 0x7f0902d9;
		public static final int image12 = 0x7f0902da;
		public static final int image13 = 0x7f090296;
		public static final int image14 = 0x7f090299;
		public static final int image14_L = 0x7f090298;
		public static final int image15 = 0x7f09029b;
		public static final int image16 = 0x7f0902a0;
		public static final int image17 = 0x7f0902a2;
		public static final int image18 = 0x7f0902a5;
		public static final int image18_L = 0x7f0902a4;
		public static final int image19 = 0x7f0902aa;
		public static final int image2 = 0x7f0902cb;
		public static final int image20 = 0x7f0902ad;
		public static final int image20_L = 0x7f0902ac;
		public static final int image21 = 0x7f0902af;
		public static final int image22 = 0x7f0902b4;
		public static final int image23 = 0x7f0902b6;
		public static final int image24 = 0x7f0902b9;
		public static final int image24_L = 0x7f0902b8;
		public static final int image25 = 0x7f0902be;
		public static final int image26 = 0x7f0902c1;
		public static final int image26_L = 0x7f0902c0;
		public static final int image27 = 0x7f0902c3;
		public static final int image3 = 0x7f0902cd;
		public static final int image4 = 0x7f0902ce;
		public static final int image40 = 0x7f09027e;
		public static final int image41 = 0x7f090285;
		public static final int image42 = 0x7f09028c;
		public static final int image5 = 0x7f0902d1;
		public static final int image6 = 0x7f0902d2;
		public static final int image7 = 0x7f0902d3;
		public static final int image8 = 0x7f0902d4;
		public static final int image9 = 0x7f0902d7;
		public static final int imageView1 = 0x7f090193;
		public static final int imageView2 = 0x7f0904b0;
		public static final int image_item = 0x7f0901a0;
		public static final int imagepic = 0x7f09017c;
		public static final int imagexuanze = 0x7f0900e0;
		public static final int img = 0x7f0901f6;
		public static final int img1 = 0x7f0904e0;
		public static final int imgView = 0x7f0904d4;
		public static final int imge1 = 0x7f0904a5;
		public static final int imge2 = 0x7f0904a7;
		public static final int imge3 = 0x7f0904aa;
		public static final int imge4 = 0x7f0904ad;
		public static final int imgv = 0x7f0901ff;
		public static final int inPayingItemRelative1 = 0x7f0904c3;
		public static final int inPayingItemcheckBox1 = 0x7f0904cc;
		public static final int inPayingItemtextView1 = 0x7f0904c4;
		public static final int inPayingItemtextView11 = 0x7f0904c5;
		public static final int inPayingItemtextView2 = 0x7f0904c6;
		public static final int inPayingItemtextView21 = 0x7f0904c7;
		public static final int inPayingItemtextView3 = 0x7f0904c8;
		public static final int inPayingItemtextView31 = 0x7f0904c9;
		public static final int inPayingItemtextView4 = 0x7f0904ca;
		public static final int inPayingItemtextView41 = 0x7f0904cb;
		public static final int inPayingItemtextView5 = 0x7f0904d0;
		public static final int inPayingItemtextView6 = 0x7f0904ce;
		public static final int inPayingItemtextView7 = 0x7f0904cd;
		public static final int inPayingItemtextView8 = 0x7f0904cf;
		public static final int inPayingItemtextView9 = 0x7f0904d1;
		public static final int indexButtonchouti = 0x7f0901b1;
		public static final int indexLiner1 = 0x7f0901ae;
		public static final int infInfCommentsDName = 0x7f09039e;
		public static final int infInfCommentsFHButton1 = 0x7f09039d;
		public static final int infInfCommentsRelative1 = 0x7f09039c;
		public static final int infInfCommentslistView1 = 0x7f09039f;
		public static final int infnAskNowButton2 = 0x7f090395;
		public static final int infnAskNowDName = 0x7f090394;
		public static final int infnAskNowFHButton1 = 0x7f090393;
		public static final int infnAskNowRelative1 = 0x7f090392;
		public static final int infnAskNowRelative4 = 0x7f09021d;
		public static final int infnAskNowRelative5 = 0x7f090220;
		public static final int infnAskNowlistView1 = 0x7f090397;
		public static final int infnAskNowtextView3 = 0x7f09021e;
		public static final int infnAskNowtextView4 = 0x7f090221;
		public static final int infnMyQuestionsDName = 0x7f0903a2;
		public static final int infnMyQuestionsFhButton1 = 0x7f0903a1;
		public static final int infnMyQuestionsRelative1 = 0x7f0903a0;
		public static final int infnMyQuestionslistView1 = 0x7f0903a3;
		public static final int informationButton1 = 0x7f0901c0;
		public static final int informationDName = 0x7f0903a6;
		public static final int informationEditText1 = 0x7f0901be;
		public static final int informationFHButton1 = 0x7f0903a5;
		public static final int informationFHbutton = 0x7f0901bd;
		public static final int informationGridView = 0x7f0901bf;
		public static final int informationListFHbutton = 0x7f0901c4;
		public static final int informationListRelativeLayout1 = 0x7f0901c3;
		public static final int informationListlistView1 = 0x7f0901c5;
		public static final int informationRelative1 = 0x7f0903a4;
		public static final int informationRelativeLayout1 = 0x7f09014d;
		public static final int informationbutton1 = 0x7f0901ba;
		public static final int informationbutton2 = 0x7f0901bb;
		public static final int informationedtext = 0x7f0901b8;
		public static final int informationetextView4 = 0x7f0901b6;
		public static final int informationpcibutton1 = 0x7f0903a7;
		public static final int informationpcibutton2 = 0x7f0903a8;
		public static final int informationpcibutton3 = 0x7f0903a9;
		public static final int informationpcibutton4 = 0x7f0903aa;
		public static final int integralDName = 0x7f0903ad;
		public static final int integralEveryDayTaskDName = 0x7f0903c0;
		public static final int integralEveryDayTaskFHButton1 = 0x7f0903bf;
		public static final int integralEveryDayTaskRelative1 = 0x7f0903be;
		public static final int integralEveryDayTaskRelative2 = 0x7f0903c1;
		public static final int integralEveryDayTaskRelative3 = 0x7f0903c2;
		public static final int integralEveryyearDName = 0x7f0903f0;
		public static final int integralEveryyearFHButton1 = 0x7f0903ef;
		public static final int integralEveryyearRelative1 = 0x7f0903ee;
		public static final int integralEveryyearlinearLayout1 = 0x7f0903f1;
		public static final int integralEveryyearlistView1 = 0x7f0903f6;
		public static final int integralEveryyeartextView1 = 0x7f0903f2;
		public static final int integralEveryyeartextView2 = 0x7f0903f3;
		public static final int integralEveryyeartextView3 = 0x7f0903f4;
		public static final int integralEveryyeartextView4 = 0x7f0903f5;
		public static final int integralExchangeDaijinquanDName = 0x7f0903f9;
		public static final int integralExchangeDaijinquanFHButton1 = 0x7f0903f8;
		public static final int integralExchangeDaijinquanRelative1 = 0x7f0903f7;
		public static final int integralExchangeDaijinquanRelative2 = 0x7f0903fa;
		public static final int integralExchangeDaijinquanRelative3 = 0x7f0903fc;
		public static final int integralExchangeDaijinquanRelative4 = 0x7f0903fb;
		public static final int integralExchangeGoodDName = 0x7f0903c6;
		public static final int integralExchangeGoodFHButton1 = 0x7f0903c5;
		public static final int integralExchangeGoodRelative1 = 0x7f0903c4;
		public static final int integralExchangeindentDName = 0x7f0903ff;
		public static final int integralExchangeindentFHButton1 = 0x7f0903fe;
		public static final int integralExchangeindentRelative1 = 0x7f0903fd;
		public static final int integralExchangeindentlinearLayout1 = 0x7f090400;
		public static final int integralExchangeindentlistView1 = 0x7f090405;
		public static final int integralExchangeindenttextView1 = 0x7f090401;
		public static final int integralExchangeindenttextView2 = 0x7f090402;
		public static final int integralExchangeindenttextView3 = 0x7f090403;
		public static final int integralExchangeindenttextView4 = 0x7f090404;
		public static final int integralFHButton1 = 0x7f0903ac;
		public static final int integralIrregularForDaijinquanDName = 0x7f0903ca;
		public static final int integralIrregularForDaijinquanFHButton1 = 0x7f0903c9;
		public static final int integralIrregularForDaijinquanRelative1 = 0x7f0903c8;
		public static final int integralIrregularForFreegoodDName = 0x7f0903d1;
		public static final int integralIrregularForFreegoodFHButton1 = 0x7f0903d0;
		public static final int integralIrregularForFreegoodRelative1 = 0x7f0903cf;
		public static final int integralMyPrizeFreeGoodDName = 0x7f0903e4;
		public static final int integralMyPrizeFreeGoodFHButton1 = 0x7f0903e3;
		public static final int integralMyPrizeFreeGoodRelative1 = 0x7f0903e2;
		public static final int integralMyPrizeFreeGoodlinearLayout1 = 0x7f0903e5;
		public static final int integralMyPrizeFreeGoodlistView1 = 0x7f0903ea;
		public static final int integralMyPrizeFreeGoodtextView1 = 0x7f0903e6;
		public static final int integralMyPrizeFreeGoodtextView2 = 0x7f0903e7;
		public static final int integralMyPrizeFreeGoodtextView3 = 0x7f0903e8;
		public static final int integralMyPrizeFreeGoodtextView4 = 0x7f0903e9;
		public static final int integralParticipateButton1 = 0x7f0903d6;
		public static final int integralParticipateDName = 0x7f0903d5;
		public static final int integralParticipateFHButton1 = 0x7f0903d4;
		public static final int integralParticipatelative1 = 0x7f0903d3;
		public static final int integralParticipatelative2 = 0x7f0903d7;
		public static final int integralParticipatelative3 = 0x7f0903da;
		public static final int integralParticipatelative31 = 0x7f0903db;
		public static final int integralParticipatelative311 = 0x7f0903dc;
		public static final int integralParticipatelative32 = 0x7f0903dd;
		public static final int integralParticipatelative4 = 0x7f0903de;
		public static final int integralParticipatelative41 = 0x7f0903df;
		public static final int integralParticipatelative411 = 0x7f0903e0;
		public static final int integralParticipatelative42 = 0x7f0903e1;
		public static final int integralRelative1 = 0x7f0903ab;
		public static final int integralbutton1 = 0x7f0903ae;
		public static final int integralbutton10 = 0x7f0903b9;
		public static final int integralbutton11 = 0x7f0903ba;
		public static final int integralbutton2 = 0x7f0903af;
		public static final int integralbutton3 = 0x7f0903b0;
		public static final int integralbutton4 = 0x7f0903b1;
		public static final int integralbutton5 = 0x7f0903b2;
		public static final int integralbutton6 = 0x7f0903b3;
		public static final int integralbutton7 = 0x7f0903b4;
		public static final int integralbutton8 = 0x7f0903b7;
		public static final int integralbutton88 = 0x7f0903b5;
		public static final int integralbutton9 = 0x7f0903b8;
		public static final int integralfoGoodhandformCommit = 0x7f0901c9;
		public static final int integralfoGoodhandformDName = 0x7f0901c8;
		public static final int integralfoGoodhandformFHButton1 = 0x7f0901c7;
		public static final int integralfoGoodhandformRelative1 = 0x7f0901c6;
		public static final int integralsChangeDName = 0x7f0903ec;
		public static final int integralsChangeFHButton1 = 0x7f0903eb;
		public static final int integralsChangeRelative1 = 0x7f090120;
		public static final int integralsExchangeGoodlistView1 = 0x7f0901fb;
		public static final int intergralchangelistView1 = 0x7f0903ed;
		public static final int intergralforgooditemtextView2 = 0x7f0901d4;
		public static final int intergralforgooditemtextView4 = 0x7f0901d6;
		public static final int iregularfodaijinquanlistView1 = 0x7f0903ce;
		public static final int irregularfordaijinquantextView12 = 0x7f0903cc;
		public static final int itemImageView1 = 0x7f0901d8;
		public static final int item_gallery = 0x7f090056;
		public static final int ivDelPic = 0x7f090492;
		public static final int ivImage = 0x7f090491;
		public static final int ivshareimg = 0x7f090487;
		public static final int jfcountTV = 0x7f0901fd;
		public static final int jiage = 0x7f09017d;
		public static final int jiarugouwuche = 0x7f090060;
		public static final int jiarugouwucheBT = 0x7f090218;
		public static final int jiarushouchang = 0x7f09005f;
		public static final int jiesheng = 0x7f090097;
		public static final int jiesuangouwuche = 0x7f090180;
		public static final int jifen = 0x7f0901d5;
		public static final int jinyinbituijian = 0x7f0902a9;
		public static final int jsh_jiage1 = 0x7f09027f;
		public static final int jsh_jiage1_2 = 0x7f090281;
		public static final int jsh_jiage1_3 = 0x7f090283;
		public static final int jsh_jiage2 = 0x7f090286;
		public static final int jsh_jiage2_2 = 0x7f090288;
		public static final int jsh_jiage2_3 = 0x7f09028a;
		public static final int jsh_jiage3 = 0x7f09028d;
		public static final int jsh_jiage3_2 = 0x7f09028f;
		public static final int jsh_jiage3_3 = 0x7f090291;
		public static final int jsh_title = 0x7f09027b;
		public static final int jsh_tv = 0x7f09027c;
		public static final int jshdingdan = 0x7f090278;
		public static final int jushihuiqianggou = 0x7f09027d;
		public static final int jybtj_title = 0x7f0902a7;
		public static final int jybtj_tv = 0x7f0902a8;
		public static final int kanbuqing = 0x7f09002d;
		public static final int kefu = 0x7f0900d4;
		public static final int kefuming = 0x7f090268;
		public static final int launch_wx_btn = 0x7f090172;
		public static final int layerslayout = 0x7f0901af;
		public static final int layout_bargindetails_history = 0x7f0900fa;
		public static final int left = 0x7f090000;
		public static final int leftIBT = 0x7f090046;
		public static final int leftRelativeLayout = 0x7f0900e2;
		public static final int left_button = 0x7f090154;
		public static final int lijiqinggou = 0x7f0900fc;
		public static final int lin = 0x7f09011a;
		public static final int lin1 = 0x7f09017b;
		public static final int lin2 = 0x7f09017f;
		public static final int lin3 = 0x7f0904a9;
		public static final int lin4 = 0x7f0904ac;
		public static final int linGON = 0x7f0901e3;
		public static final int linLayout = 0x7f0901e2;
		public static final int line = 0x7f0901b7;
		public static final int line2 = 0x7f0901b9;
		public static final int linearLayout1 = 0x7f090085;
		public static final int linearlayout = 0x7f090091;
		public static final int linearlayout2 = 0x7f090099;
		public static final int liner2 = 0x7f09012b;
		public static final int lingone = 0x7f0901e6;
		public static final int lingquGift = 0x7f09018f;
		public static final int lingquVoucher = 0x7f090191;
		public static final int linin1 = 0x7f0904a6;
		public static final int linin2 = 0x7f0904a8;
		public static final int linin3 = 0x7f0904ab;
		public static final int linin4 = 0x7f0904ae;
		public static final int list_dialog = 0x7f09014e;
		public static final int list_text = 0x7f090157;
		public static final int listview = 0x7f090069;
		public static final int liuyan = 0x7f0901d2;
		public static final int liyou = 0x7f0900a2;
		public static final int llImage = 0x7f09048c;
		public static final int ll_text_limit_unit = 0x7f09048e;
		public static final int lledtext = 0x7f090029;
		public static final int loginFHbutton1 = 0x7f09025c;
		public static final int loginForm = 0x7f09025e;
		public static final int logineditName = 0x7f09025f;
		public static final int logineditPwd = 0x7f090260;
		public static final int loginregisterNick = 0x7f09025d;
		public static final int loginrelativeLayout1 = 0x7f09025b;
		public static final int logintextLostPwd = 0x7f090262;
		public static final int logintextRegister = 0x7f090261;
		public static final int logout = 0x7f090306;
		public static final int losetPswFHButton1 = 0x7f09047d;
		public static final int losetPswTextView1 = 0x7f09047e;
		public static final int lv_popup_list = 0x7f0904b3;
		public static final int mainView = 0x7f0900cf;
		public static final int main_radio = 0x7f090007;
		public static final int margin = 0x7f090002;
		public static final int messageInFHButton1 = 0x7f090418;
		public static final int messageInRelative1 = 0x7f090417;
		public static final int messageIntextView1 = 0x7f090419;
		public static final int moneymall = 0x7f0902f3;
		public static final int moneyspecial = 0x7f0902f2;
		public static final int more_back = 0x7f0904dc;
		public static final int myview = 0x7f09014c;
		public static final int name = 0x7f090031;
		public static final int nameTV = 0x7f0901de;
		public static final int neirong = 0x7f0900d3;
		public static final int newcontent = 0x7f090226;
		public static final int newslistview = 0x7f0901b0;
		public static final int newstime = 0x7f0901c2;
		public static final int newstitle = 0x7f0901c1;
		public static final int newtime = 0x7f090227;
		public static final int newtitle = 0x7f090225;
		public static final int no = 0x7f090035;
		public static final int notificationImage = 0x7f0902e7;
		public static final int notificationPercent = 0x7f0902e9;
		public static final int notificationProgress = 0x7f0902ea;
		public static final int notificationTitle = 0x7f0902e8;
		public static final int notification_icon = 0x7f0902e3;
		public static final int notification_text = 0x7f0902e5;
		public static final int notification_time = 0x7f0902e6;
		public static final int notification_title = 0x7f0902e4;
		public static final int oauth_webView = 0x7f0904d6;
		public static final int overDateTV = 0x7f090102;
		public static final int paipinbianhao = 0x7f0904bf;
		public static final int paipinmingcheng = 0x7f0904c0;
		public static final int panicBargainGoodsDName = 0x7f09038c;
		public static final int panicBargainGoodsFHButton1 = 0x7f09038b;
		public static final int panicBargainGoodsRelative1 = 0x7f09038a;
		public static final int panicBargainGoodslistView1 = 0x7f09038d;
		public static final int parameterDName = 0x7f090067;
		public static final int parameterFHButton1 = 0x7f090066;
		public static final int parameterLinearLayout1 = 0x7f090068;
		public static final int parameterPrice1 = 0x7f09003f;
		public static final int parameterRelative1 = 0x7f090065;
		public static final int parameterprice2 = 0x7f09003e;
		public static final int participatelistView1 = 0x7f0903d9;
		public static final int pb = 0x7f0900ba;
		public static final int pciMoreDName = 0x7f090411;
		public static final int pciMoreFHButton1 = 0x7f090410;
		public static final int pciMoreRelative1 = 0x7f09040f;
		public static final int pciMorebutton2 = 0x7f090412;
		public static final int pciMorebutton3 = 0x7f090413;
		public static final int pciMorebutton4 = 0x7f090414;
		public static final int pciMorebutton5 = 0x7f090415;
		public static final int pciMorebutton6 = 0x7f090416;
		public static final int pcibutton1 = 0x7f0904bb;
		public static final int peisong = 0x7f090222;
		public static final int peisongfei = 0x7f090223;
		public static final int personalCSADItemtextView1 = 0x7f090428;
		public static final int personalCSADItemtextView2 = 0x7f09042a;
		public static final int personalCSADItemtextView3 = 0x7f09042c;
		public static final int personalCSADItemtextView4 = 0x7f09042e;
		public static final int personalCSADItemtextView5 = 0x7f090429;
		public static final int personalCSADItemtextView6 = 0x7f09042b;
		public static final int personalCSADItemtextView7 = 0x7f09042d;
		public static final int personalCSADItemtextView8 = 0x7f09042f;
		public static final int personalCSAGItemtextView1 = 0x7f0901d9;
		public static final int personalCSAGItemtextView2 = 0x7f0901db;
		public static final int personalCSAGItemtextView3 = 0x7f0901dd;
		public static final int personalCSAGItemtextView4 = 0x7f090455;
		public static final int personalCSAGItemtextView5 = 0x7f090452;
		public static final int personalCSAGItemtextView6 = 0x7f090453;
		public static final int personalCSAGItemtextView7 = 0x7f090454;
		public static final int personalCSAGItemtextView8 = 0x7f090456;
		public static final int personalCenterRelative1 = 0x7f0902fa;
		public static final int personalCenterRelative2 = 0x7f090302;
		public static final int personalCenterRelative3 = 0x7f0903b6;
		public static final int personalCenterRelativeInfo = 0x7f0902f0;
		public static final int personalCenterbutton1 = 0x7f0902fb;
		public static final int personalCenterbutton2 = 0x7f0902fc;
		public static final int personalCenterbutton5 = 0x7f090303;
		public static final int personalCenterbutton6 = 0x7f090304;
		public static final int personalCenterbutton7 = 0x7f090305;
		public static final int personalCenterbuttonbank = 0x7f090301;
		public static final int personalCentertextView1 = 0x7f0902ee;
		public static final int personalCentertextView11 = 0x7f0902f1;
		public static final int personalCentertextView3 = 0x7f0902f4;
		public static final int personalCentertextView4 = 0x7f0902f6;
		public static final int personalCentertextView5 = 0x7f0902f8;
		public static final int phResetButton1 = 0x7f090462;
		public static final int phResetButton2 = 0x7f090466;
		public static final int phResetLay0ut2 = 0x7f090463;
		public static final int phResetLayout1 = 0x7f09045f;
		public static final int phResetTextView1 = 0x7f090460;
		public static final int phResetTextView2 = 0x7f090464;
		public static final int phReseteditText1 = 0x7f090461;
		public static final int phReseteditText2 = 0x7f090465;
		public static final int photo = 0x7f090045;
		public static final int photonum = 0x7f0902f5;
		public static final int pic = 0x7f0901d3;
		public static final int picurl = 0x7f0900c4;
		public static final int postcodeTV = 0x7f0901f9;
		public static final int price = 0x7f090096;
		public static final int prize = 0x7f090217;
		public static final int proidTV = 0x7f0901b4;
		public static final int pull_adapter_view = 0x7f09000e;
		public static final int qbtj_title = 0x7f0902b1;
		public static final int qbtj_tv = 0x7f0902b2;
		public static final int qianbituijian = 0x7f0902b3;
		public static final int qingchu = 0x7f090241;
		public static final int quduihuanTV = 0x7f0901fe;
		public static final int queding = 0x7f09019e;
		public static final int quxiao = 0x7f09019f;
		public static final int quxiaoBT = 0x7f090219;
		public static final int radio_button0 = 0x7f090008;
		public static final int radio_button1 = 0x7f090009;
		public static final int radio_button2 = 0x7f09000a;
		public static final int radio_button3 = 0x7f09000b;
		public static final int radio_button4 = 0x7f09000c;
		public static final int radio_button5 = 0x7f09000d;
		public static final int recognisePhoneButton1 = 0x7f090360;
		public static final int recognisePhoneDName = 0x7f09035f;
		public static final int recognisePhoneFHButton1 = 0x7f09035e;
		public static final int recognisePhoneRelative1 = 0x7f09035d;
		public static final int recognisePhoneRelative2 = 0x7f090361;
		public static final int recognisePhoneRelative3 = 0x7f090364;
		public static final int recognisePhoneRelative4 = 0x7f090368;
		public static final int recognisePhoneeditText1 = 0x7f090366;
		public static final int recognisePhoneeditText2 = 0x7f09036a;
		public static final int recognisePhonetextView1 = 0x7f090362;
		public static final int recognisePhonetextView2 = 0x7f090363;
		public static final int recognisePhonetextView3 = 0x7f090365;
		public static final int recognisePhonetextView4 = 0x7f090369;
		public static final int refresh = 0x7f0902ef;
		public static final int reg_btn = 0x7f090170;
		public static final int registerButton2 = 0x7f090469;
		public static final int registerCode = 0x7f090479;
		public static final int registerCode1 = 0x7f09047a;
		public static final int registerEmail = 0x7f090474;
		public static final int registerEmail1 = 0x7f090475;
		public static final int registerFHButton1 = 0x7f090468;
		public static final int registerName = 0x7f09046d;
		public static final int registerName1 = 0x7f09046e;
		public static final int registerNick = 0x7f09046b;
		public static final int registerNick1 = 0x7f09046c;
		public static final int registerPh = 0x7f090476;
		public static final int registerPh1 = 0x7f090477;
		public static final int registerPsw = 0x7f090470;
		public static final int registerPsw1 = 0x7f090471;
		public static final int registerPswInde = 0x7f090472;
		public static final int registerPswInde1 = 0x7f090473;
		public static final int registerRecod = 0x7f09047b;
		public static final int registerRecodEditText = 0x7f09047c;
		public static final int registerSex = 0x7f09046f;
		public static final int registerTextView1 = 0x7f090467;
		public static final int relative = 0x7f09000f;
		public static final int relativeLayout1 = 0x7f0903cb;
		public static final int relativeLayout2 = 0x7f09046a;
		public static final int result_tv = 0x7f09016f;
		public static final int right = 0x7f090001;
		public static final int rightButton1 = 0x7f090028;
		public static final int rightIBT = 0x7f090048;
		public static final int right_button = 0x7f090156;
		public static final int rl = 0x7f090087;
		public static final int rlTitle = 0x7f090489;
		public static final int rlTotal = 0x7f09048d;
		public static final int rl_splash = 0x7f090259;
		public static final int root = 0x7f090266;
		public static final int sacnHistoryItemimageView1 = 0x7f090481;
		public static final int sacnHistoryItemtextView11 = 0x7f090482;
		public static final int sacnHistoryItemtextView2 = 0x7f090483;
		public static final int sacnHistoryItemtextView21 = 0x7f090484;
		public static final int sacnHistoryItemtextView3 = 0x7f090485;
		public static final int sacnHistoryItemtextView31 = 0x7f090486;
		public static final int scanHistoryFHButton1 = 0x7f09041c;
		public static final int scanHistoryFHButton2 = 0x7f09041d;
		public static final int scanHistoryRelative1 = 0x7f09041b;
		public static final int scanHistorylistView1 = 0x7f09041e;
		public static final int scdingdan = 0x7f090277;
		public static final int scrollView1 = 0x7f09030a;
		public static final int search = 0x7f09019a;
		public static final int searchChannelEditText1 = 0x7f0904af;
		public static final int searchSearchButton = 0x7f09019b;
		public static final int searchSpinner = 0x7f090192;
		public static final int searchradioGroup1 = 0x7f09047f;
		public static final int selectLayout = 0x7f09004f;
		public static final int selectSpinner = 0x7f090051;
		public static final int selected_view = 0x7f090006;
		public static final int shangchengpindao = 0x7f0902c8;
		public static final int shangpinjia = 0x7f0901a3;
		public static final int shangpinming = 0x7f0901a4;
		public static final int sheng = 0x7f0901cb;
		public static final int shengyushijian = 0x7f09009c;
		public static final int shengyushijian11 = 0x7f090280;
		public static final int shengyushijian12 = 0x7f090282;
		public static final int shengyushijian13 = 0x7f090284;
		public static final int shengyushijian21 = 0x7f090287;
		public static final int shengyushijian22 = 0x7f090289;
		public static final int shengyushijian23 = 0x7f09028b;
		public static final int shengyushijian31 = 0x7f09028e;
		public static final int shengyushijian32 = 0x7f090290;
		public static final int shengyushijian33 = 0x7f090292;
		public static final int shi = 0x7f0901cc;
		public static final int shijian = 0x7f0900d5;
		public static final int shopAccouGroupDName = 0x7f090437;
		public static final int shopAccouGroupDealedDName = 0x7f0900bd;
		public static final int shopAccouGroupDealedFHButton1 = 0x7f0900bc;
		public static final int shopAccouGroupDealedRelative1 = 0x7f0900bb;
		public static final int shopAccouGroupDealedlistView1 = 0x7f090422;
		public static final int shopAccouGroupFHButton1 = 0x7f090436;
		public static final int shopAccouGroupRelative1 = 0x7f090435;
		public static final int shopAccouGroupUnDealedDName = 0x7f090459;
		public static final int shopAccouGroupUnDealedFHButton1 = 0x7f090458;
		public static final int shopAccouGroupUnDealedRelative1 = 0x7f090457;
		public static final int shopAccouGroupUnDealedlistView1 = 0x7f09045a;
		public static final int shopAccouGrouplistView1 = 0x7f090438;
		public static final int shopAccountDName = 0x7f090421;
		public static final int shopAccountFHButton1 = 0x7f090420;
		public static final int shopAccountFavouritesCLButton2 = 0x7f090433;
		public static final int shopAccountFavouritesDName = 0x7f090432;
		public static final int shopAccountFavouritesFHButton1 = 0x7f090431;
		public static final int shopAccountFavouritesRelative1 = 0x7f090430;
		public static final int shopAccountFavouriteslistView1 = 0x7f090434;
		public static final int shopAccountGroupDetailDName = 0x7f0900c1;
		public static final int shopAccountGroupDetailFHButton1 = 0x7f0900c0;
		public static final int shopAccountGroupDetailRelative1 = 0x7f0900bf;
		public static final int shopAccountGroupDetailRelative2 = 0x7f090439;
		public static final int shopAccountGroupDetailRelative3 = 0x7f09043a;
		public static final int shopAccountGroupDetaillistView1 = 0x7f0900c3;
		public static final int shopAccountGroupDetailtextView1 = 0x7f09043b;
		public static final int shopAccountGroupDetailtextView10 = 0x7f090444;
		public static final int shopAccountGroupDetailtextView11 = 0x7f090445;
		public static final int shopAccountGroupDetailtextView12 = 0x7f090446;
		public static final int shopAccountGroupDetailtextView13 = 0x7f090447;
		public static final int shopAccountGroupDetailtextView14 = 0x7f090448;
		public static final int shopAccountGroupDetailtextView15 = 0x7f09044a;
		public static final int shopAccountGroupDetailtextView16 = 0x7f09044b;
		public static final int shopAccountGroupDetailtextView17 = 0x7f09044c;
		public static final int shopAccountGroupDetailtextView18 = 0x7f09044d;
		public static final int shopAccountGroupDetailtextView19 = 0x7f09044e;
		public static final int shopAccountGroupDetailtextView2 = 0x7f09043c;
		public static final int shopAccountGroupDetailtextView20 = 0x7f09044f;
		public static final int shopAccountGroupDetailtextView3 = 0x7f09043d;
		public static final int shopAccountGroupDetailtextView4 = 0x7f09043e;
		public static final int shopAccountGroupDetailtextView5 = 0x7f09043f;
		public static final int shopAccountGroupDetailtextView6 = 0x7f090440;
		public static final int shopAccountGroupDetailtextView7 = 0x7f090441;
		public static final int shopAccountGroupDetailtextView8 = 0x7f090442;
		public static final int shopAccountGroupDetailtextView9 = 0x7f090443;
		public static final int shopAccountGroupDetailtextViewPrize = 0x7f090449;
		public static final int shopAccountRelative1 = 0x7f09041f;
		public static final int shopAccountbutton1 = 0x7f0902fd;
		public static final int shopAccountbutton2 = 0x7f0902fe;
		public static final int shopAccountbutton3 = 0x7f0902ff;
		public static final int shopAccountbutton4 = 0x7f090300;
		public static final int shopChannelImageView1 = 0x7f0902c9;
		public static final int shopChannelRight = 0x7f0902cc;
		public static final int shopChannelSpinner1 = 0x7f090497;
		public static final int shopChannelimageView3 = 0x7f0901e5;
		public static final int shopGradeTV = 0x7f0900ff;
		public static final int shopIdTV = 0x7f0900fd;
		public static final int shopListView1 = 0x7f09049a;
		public static final int shopListView11 = 0x7f0900e4;
		public static final int shopNameTV = 0x7f0900fe;
		public static final int shopcenterAboutDName = 0x7f0900b9;
		public static final int shopcenterAboutFHButton1 = 0x7f0900b8;
		public static final int shopcenterAboutRelative1 = 0x7f0900b7;
		public static final int shopcenterCLButton2 = 0x7f0903c7;
		public static final int shopcenterDName = 0x7f090496;
		public static final int shopcenterFHButton1 = 0x7f090495;
		public static final int shopcenterIntroactionButton2 = 0x7f09040d;
		public static final int shopcenterIntroactionDName = 0x7f09040c;
		public static final int shopcenterIntroactionFHButton1 = 0x7f09040b;
		public static final int shopcenterIntroactionRelative1 = 0x7f090406;
		public static final int shopcenterRelative1 = 0x7f090494;
		public static final int shopcenterlistView1 = 0x7f09049d;
		public static final int shopcenterlistView2 = 0x7f0904a1;
		public static final int shopcentertextView1 = 0x7f09049b;
		public static final int shopcentertextView11 = 0x7f09049c;
		public static final int shopcentertextView12 = 0x7f0904a0;
		public static final int shopcentertextView2 = 0x7f09049f;
		public static final int shoucang = 0x7f09027a;
		public static final int showDaijinquanDName = 0x7f0903bd;
		public static final int showDaijinquanFHButton1 = 0x7f0903bc;
		public static final int showDaijinquanRelative1 = 0x7f0903bb;
		public static final int shuliang = 0x7f09009a;
		public static final int shuxingming = 0x7f09021b;
		public static final int shuxingzhi = 0x7f09021c;
		public static final int slidingmenumain = 0x7f0904a4;
		public static final int spinner1 = 0x7f090194;
		public static final int spinner2 = 0x7f090195;
		public static final int spinner21 = 0x7f090240;
		public static final int spinner3 = 0x7f090196;
		public static final int spinner4 = 0x7f090197;
		public static final int spinner5 = 0x7f090198;
		public static final int spinner6 = 0x7f090199;
		public static final int spinneritem_title = 0x7f0904b1;
		public static final int spinnerimageView1 = 0x7f0904b2;
		public static final int startDateTV = 0x7f090100;
		public static final int statusTV = 0x7f090103;
		public static final int stroke = 0x7f090004;
		public static final int switch1 = 0x7f09041a;
		public static final int tabbutton = 0x7f090265;
		public static final int tanchu_act = 0x7f0904e2;
		public static final int tehuibutton1 = 0x7f09006b;
		public static final int tehuibutton2 = 0x7f09006c;
		public static final int tehuiimageView1 = 0x7f0904b4;
		public static final int tehuiitemtextView1 = 0x7f0904b5;
		public static final int tehuiitemtextView2 = 0x7f0904b7;
		public static final int tehuiitemtextView3 = 0x7f0904b9;
		public static final int tehuiitemtextView4 = 0x7f0904b6;
		public static final int tehuiitemtextView5 = 0x7f0904b8;
		public static final int tehuiitemtextView6 = 0x7f0904ba;
		public static final int tehuilistView = 0x7f09006d;
		public static final int tehuitextView1 = 0x7f09006a;
		public static final int tejiaImageView2 = 0x7f0902d0;
		public static final int tejiapindao = 0x7f0902cf;
		public static final int text = 0x7f09018b;
		public static final int text1 = 0x7f090077;
		public static final int text13 = 0x7f090297;
		public static final int text14 = 0x7f09029a;
		public static final int text15 = 0x7f09029c;
		public static final int text16 = 0x7f0902a1;
		public static final int text17 = 0x7f0902a3;
		public static final int text18 = 0x7f0902a6;
		public static final int text19 = 0x7f0902ab;
		public static final int text2 = 0x7f09007a;
		public static final int text20 = 0x7f0902ae;
		public static final int text21 = 0x7f0902b0;
		public static final int text22 = 0x7f0902b5;
		public static final int text23 = 0x7f0902b7;
		public static final int text24 = 0x7f0902ba;
		public static final int text25 = 0x7f0902bf;
		public static final int text26 = 0x7f0902c2;
		public static final int text27 = 0x7f0902c4;
		public static final int text3 = 0x7f09007d;
		public static final int text4 = 0x7f090080;
		public static final int text5 = 0x7f090117;
		public static final int text6 = 0x7f090118;
		public static final int text7 = 0x7f09012a;
		public static final int textView1 = 0x7f090011;
		public static final int textView10 = 0x7f0901ec;
		public static final int textView11 = 0x7f09030c;
		public static final int textView12 = 0x7f09030d;
		public static final int textView13 = 0x7f09030e;
		public static final int textView14 = 0x7f09030f;
		public static final int textView15 = 0x7f090310;
		public static final int textView2 = 0x7f090014;
		public static final int textView3 = 0x7f09001c;
		public static final int textView4 = 0x7f09001d;
		public static final int textView5 = 0x7f09015e;
		public static final int textView6 = 0x7f090160;
		public static final int textView7 = 0x7f090200;
		public static final int textView8 = 0x7f090162;
		public static final int textView9 = 0x7f0901ea;
		public static final int text_1 = 0x7f090078;
		public static final int text_2 = 0x7f09007b;
		public static final int text_3 = 0x7f09007e;
		public static final int text_4 = 0x7f090081;
		public static final int text_item = 0x7f0901a1;
		public static final int text_num = 0x7f0904d9;
		public static final int textcontent = 0x7f0904df;
		public static final int textone = 0x7f0904dd;
		public static final int textview = 0x7f0904a3;
		public static final int textview1 = 0x7f090312;
		public static final int textview10 = 0x7f09031b;
		public static final int textview11 = 0x7f09031c;
		public static final int textview12 = 0x7f09031d;
		public static final int textview13 = 0x7f09031e;
		public static final int textview14 = 0x7f09031f;
		public static final int textview2 = 0x7f090313;
		public static final int textview3 = 0x7f090314;
		public static final int textview4 = 0x7f090315;
		public static final int textview5 = 0x7f090316;
		public static final int textview6 = 0x7f090317;
		public static final int textview7 = 0x7f090318;
		public static final int textview8 = 0x7f090319;
		public static final int textview9 = 0x7f09031a;
		public static final int tijiao = 0x7f09019c;
		public static final int time = 0x7f0901e4;
		public static final int tiqianlianxi = 0x7f09004e;
		public static final int title = 0x7f090083;
		public static final int titleTV = 0x7f0901b3;
		public static final int titlename = 0x7f090032;
		public static final int tuangouChannelImageView1 = 0x7f0902d6;
		public static final int tuangoupindao = 0x7f0902d5;
		public static final int tv = 0x7f090119;
		public static final int tv1 = 0x7f09011f;
		public static final int tv_list_item = 0x7f090258;
		public static final int tv_shengyushijian = 0x7f09009b;
		public static final int tv_tencent_share_title = 0x7f0900cb;
		public static final int tv_text_limit = 0x7f09048f;
		public static final int tv_title = 0x7f09026b;
		public static final int tv_topbar_title = 0x7f090070;
		public static final int tvsharevalues = 0x7f090488;
		public static final int unPayBargainGoodsButton1 = 0x7f090391;
		public static final int unPayBargainGoodsDName = 0x7f090390;
		public static final int unPayBargainGoodsFHButton1 = 0x7f09038f;
		public static final int unPayBargainGoodsRelative1 = 0x7f09038e;
		public static final int unPayBargainGoodslistView1 = 0x7f090380;
		public static final int unPayBargainsRelative1 = 0x7f0904bd;
		public static final int undealedGoodsBiaogelistView1 = 0x7f09045e;
		public static final int v_dot0 = 0x7f0900c6;
		public static final int v_dot1 = 0x7f0900c7;
		public static final int v_dot2 = 0x7f0900c8;
		public static final int v_dot3 = 0x7f0900c9;
		public static final int v_l0 = 0x7f09026c;
		public static final int v_l1 = 0x7f09026d;
		public static final int v_l2 = 0x7f09026e;
		public static final int v_l3 = 0x7f09026f;
		public static final int v_l4 = 0x7f090270;
		public static final int v_l5 = 0x7f090271;
		public static final int v_l6 = 0x7f090272;
		public static final int v_l7 = 0x7f090273;
		public static final int v_l8 = 0x7f090274;
		public static final int v_l9 = 0x7f090275;
		public static final int v_l91 = 0x7f090276;
		public static final int version_tv = 0x7f09025a;
		public static final int vf_header = 0x7f09026a;
		public static final int viewflow = 0x7f090047;
		public static final int viewflowindic = 0x7f0904d3;
		public static final int vp = 0x7f0900c5;
		public static final int vsc = 0x7f090269;
		public static final int webView = 0x7f0900d0;
		public static final int webview = 0x7f09003c;
		public static final int webview_layout = 0x7f0904d5;
		public static final int xbtj_title = 0x7f0902bb;
		public static final int xbtj_tv = 0x7f0902bc;
		public static final int xianliangshuliang = 0x7f0901f4;
		public static final int xiaobiantuijian = 0x7f0902bd;
		public static final int xingming = 0x7f0901cf;
		public static final int xinlangconfirm = 0x7f0904e1;
		public static final int xinpinshangjia = 0x7f090295;
		public static final int xpsj_title = 0x7f090293;
		public static final int xpsj_tv = 0x7f090294;
		public static final int xuanze = 0x7f0901a2;
		public static final int yanzhengma = 0x7f09002b;
		public static final int yanzhengtupian = 0x7f09002c;
		public static final int yes = 0x7f090034;
		public static final int yonghu = 0x7f09021f;
		public static final int you = 0x7f0900a5;
		public static final int youbian = 0x7f0901ce;
		public static final int youjian = 0x7f0901d0;
		public static final int youpiaotuijian = 0x7f09029f;
		public static final int yptj_title = 0x7f09029d;
		public static final int yptj_tv = 0x7f09029e;
		public static final int yuanjiatextView1 = 0x7f090095;
		public static final int yuer_more = 0x7f0904de;
		public static final int yzmLinlayout = 0x7f0900f8;
		public static final int zaicizhifuBT = 0x7f090213;
		public static final int zekou = 0x7f090094;
		public static final int zhongyoushuliang = 0x7f0901f5;
		public static final int zhuangtai = 0x7f0902ec;
		public static final int zhutiguan_Gridview = 0x7f0902c7;
		public static final int zhxx = 0x7f090279;
		public static final int zixun1 = 0x7f0902dd;
		public static final int zixun2 = 0x7f0902de;
		public static final int zixun3 = 0x7f0902df;
		public static final int zixun4 = 0x7f0902e0;
		public static final int zixunChannelImageView1 = 0x7f0902dc;
		public static final int zixunpindao = 0x7f0902db;
		public static final int zongjia = 0x7f090182;
		public static final int zongshuliang = 0x7f0901f2;
		public static final int ztg_title = 0x7f0902c5;
		public static final int ztg_tv = 0x7f0902c6;
		public static final int zuihouchujia = 0x7f0904c2;
		public static final int zuihouchujiariqi = 0x7f0904c1;
	}
	public static final class layout {
		public static final int activity_gactivity_roupshaixuan = 0x7f030000;
		public static final int activity_goodcomment = 0x7f030001;
		public static final int activity_goodconsult = 0x7f030002;
		public static final int activity_gooddescribe = 0x7f030003;
		public static final int activity_gooddetail = 0x7f030004;
		public static final int activity_goodhandform = 0x7f030005;
		public static final int activity_goodparameter = 0x7f030006;
		public static final int activity_goodrecomment = 0x7f030007;
		public static final int activity_goodslist = 0x7f030008;
		public static final int activity_goodsscreening = 0x7f030009;
		public static final int activity_groupchannel = 0x7f03000a;
		public static final int activity_groupdetail = 0x7f03000b;
		public static final int activity_groupfragmentitem = 0x7f03000c;
		public static final int activity_groupsanxuan = 0x7f03000d;
		public static final int activity_main = 0x7f03000e;
		public static final int activity_pay = 0x7f03000f;
		public static final int activity_personal_center_bank_dealed = 0x7f030010;
		public static final int activity_personal_center_integral_for_indent_detail = 0x7f030011;
		public static final int activity_photo3d = 0x7f030012;
		public static final int activity_weixin = 0x7f030013;
		public static final int alipay = 0x7f030014;
		public static final int alipay_title = 0x7f030015;
		public static final int asknowitem = 0x7f030016;
		public static final int barchannellistitem = 0x7f030017;
		public static final int bargainchannel = 0x7f030018;
		public static final int bargainchanneldetatilsitem = 0x7f030019;
		public static final int bargaindetail = 0x7f03001a;
		public static final int bargainfavouritesitme = 0x7f03001b;
		public static final int bargainitem = 0x7f03001c;
		public static final int bargainslist = 0x7f03001d;
		public static final int basketgooditem = 0x7f03001e;
		public static final int biaogedealeddetatilsitem = 0x7f03001f;
		public static final int biaogeintergralchange = 0x7f030020;
		public static final int biaogeintergraleveryyear = 0x7f030021;
		public static final int biaogeintergralexchangeindent = 0x7f030022;
		public static final int biaogeintergralmyprizefreegood = 0x7f030023;
		public static final int biaogeirregularfordaijinquan = 0x7f030024;
		public static final int biaogeundealeddetatilsitem = 0x7f030025;
		public static final int bottom = 0x7f030026;
		public static final int bottom1 = 0x7f030027;
		public static final int bpush_download_progress = 0x7f030028;
		public static final int bpush_media_list = 0x7f030029;
		public static final int bpush_media_list_item = 0x7f03002a;
		public static final int cancelbargains = 0x7f03002b;
		public static final int channellistitem = 0x7f03002c;
		public static final int choujiangdialog = 0x7f03002d;
		public static final int custom_activity = 0x7f03002e;
		public static final int dialog = 0x7f03002f;
		public static final int dialog_alert = 0x7f030030;
		public static final int dialoglistview_item = 0x7f030031;
		public static final int drawer = 0x7f030032;
		public static final int drawontenter = 0x7f030033;
		public static final int emailreset = 0x7f030034;
		public static final int entry = 0x7f030035;
		public static final int everytaskitem = 0x7f030036;
		public static final int ex_list_child_item = 0x7f030037;
		public static final int ex_list_group_item = 0x7f030038;
		public static final int favouritesitem = 0x7f030039;
		public static final int fenlei_item = 0x7f03003a;
		public static final int freegoodsitem = 0x7f03003b;
		public static final int gaojisearch = 0x7f03003c;
		public static final int gouwuchedialog = 0x7f03003d;
		public static final int gridview = 0x7f03003e;
		public static final int gridviewone_item = 0x7f03003f;
		public static final int gridviewtwo_item = 0x7f030040;
		public static final int groudordercontent = 0x7f030041;
		public static final int groupslist = 0x7f030042;
		public static final int index = 0x7f030043;
		public static final int infomygoodcommentsitem = 0x7f030044;
		public static final int information_comment = 0x7f030045;
		public static final int informationchannel = 0x7f030046;
		public static final int informationdetail = 0x7f030047;
		public static final int informationitem = 0x7f030048;
		public static final int informationslist = 0x7f030049;
		public static final int integralforgoodshandform = 0x7f03004a;
		public static final int intergralforgoods = 0x7f03004b;
		public static final int item = 0x7f03004c;
		public static final int item1 = 0x7f03004d;
		public static final int item2 = 0x7f03004e;
		public static final int item_banks = 0x7f03004f;
		public static final int item_cell = 0x7f030050;
		public static final int item_cell_zx = 0x7f030051;
		public static final int item_classification_activity = 0x7f030052;
		public static final int item_comment = 0x7f030053;
		public static final int item_daijiquanchakan = 0x7f030054;
		public static final int item_dingdanclicen = 0x7f030055;
		public static final int item_dingdangrad = 0x7f030056;
		public static final int item_dingdanxinxi = 0x7f030057;
		public static final int item_dingdanzhifu = 0x7f030058;
		public static final int item_good = 0x7f030059;
		public static final int item_gouwuchebutton = 0x7f03005a;
		public static final int item_gouwucheshuoliang = 0x7f03005b;
		public static final int item_gridview = 0x7f03005c;
		public static final int item_group = 0x7f03005d;
		public static final int item_imglist = 0x7f03005e;
		public static final int item_integral_for_indent_detail = 0x7f03005f;
		public static final int item_listview_banks = 0x7f030060;
		public static final int item_listview_jifen = 0x7f030061;
		public static final int item_main_grid = 0x7f030062;
		public static final int item_personalcenterintegralforgoodscart = 0x7f030063;
		public static final int item_shangchengdingdanxinxi = 0x7f030064;
		public static final int item_shangchengdingdanxinxidi = 0x7f030065;
		public static final int item_shangchengshuxing = 0x7f030066;
		public static final int item_shangpinjieshao = 0x7f030067;
		public static final int item_tiwen = 0x7f030068;
		public static final int item_tuangou = 0x7f030069;
		public static final int item_zixunliebiao = 0x7f03006a;
		public static final int jianqieban = 0x7f03006b;
		public static final int lishi_item = 0x7f03006c;
		public static final int lishisearch = 0x7f03006d;
		public static final int list_add_personalcenterbargainchannedetail = 0x7f03006e;
		public static final int list_add_personalcentershop = 0x7f03006f;
		public static final int list_item_popupwindow = 0x7f030070;
		public static final int loadding = 0x7f030071;
		public static final int login = 0x7f030072;
		public static final int main = 0x7f030073;
		public static final int mycommentsitem = 0x7f030074;
		public static final int myquestionsitem = 0x7f030075;
		public static final int newspull_to_refresh_list = 0x7f030076;
		public static final int newspull_to_refresh_list1 = 0x7f030077;
		public static final int night_item = 0x7f030078;
		public static final int notification_custom_builder = 0x7f030079;
		public static final int notification_item = 0x7f03007a;
		public static final int panicbargains = 0x7f03007b;
		public static final int personalcenter = 0x7f03007c;
		public static final int personalcenteraccountcashscan = 0x7f03007d;
		public static final int personalcenteraccountmanage = 0x7f03007e;
		public static final int personalcenteralertpersonalinfo = 0x7f03007f;
		public static final int personalcenteralertpwd = 0x7f030080;
		public static final int personalcenteralertrecognisephone = 0x7f030081;
		public static final int personalcenteralterperinfo = 0x7f030082;
		public static final int personalcenterbargainaccount = 0x7f030083;
		public static final int personalcenterbargaincancel = 0x7f030084;
		public static final int personalcenterbargainchannedetail = 0x7f030085;
		public static final int personalcenterbargainchannellist = 0x7f030086;
		public static final int personalcenterbargainfavourites = 0x7f030087;
		public static final int personalcenterbargainpanic = 0x7f030088;
		public static final int personalcenterbargainunpay = 0x7f030089;
		public static final int personalcenterinfoasknow = 0x7f03008a;
		public static final int personalcenterinfogoodscomment = 0x7f03008b;
		public static final int personalcenterinfoinfoscomment = 0x7f03008c;
		public static final int personalcenterinfomyquestions = 0x7f03008d;
		public static final int personalcenterinformation = 0x7f03008e;
		public static final int personalcenterintegral = 0x7f03008f;
		public static final int personalcenterintegraldaijinquan = 0x7f030090;
		public static final int personalcenterintegraleverydaytask = 0x7f030091;
		public static final int personalcenterintegralforgoodscart = 0x7f030092;
		public static final int personalcenterintegralirregularfordaijinquan = 0x7f030093;
		public static final int personalcenterintegralirregularforfreegood = 0x7f030094;
		public static final int personalcenterintegralparticipate = 0x7f030095;
		public static final int personalcenterintegralprizeanfreegood = 0x7f030096;
		public static final int personalcenterintegralschange = 0x7f030097;
		public static final int personalcenterintegralseveryyear = 0x7f030098;
		public static final int personalcenterintegralsfordaijinquan = 0x7f030099;
		public static final int personalcenterintegralsforgoods = 0x7f03009a;
		public static final int personalcenterintegralsforindent = 0x7f03009b;
		public static final int personalcenterintroaction = 0x7f03009c;
		public static final int personalcenterlaterperinfo = 0x7f03009d;
		public static final int personalcentermore = 0x7f03009e;
		public static final int personalcentermoreaboutus = 0x7f03009f;
		public static final int personalcentermoremessagein = 0x7f0300a0;
		public static final int personalcentermorescanhistory = 0x7f0300a1;
		public static final int personalcentershopaccount = 0x7f0300a2;
		public static final int personalcentershopaccountdealed = 0x7f0300a3;
		public static final int personalcentershopaccountdealeddetail = 0x7f0300a4;
		public static final int personalcentershopaccountdealeditem = 0x7f0300a5;
		public static final int personalcentershopaccountfavourites = 0x7f0300a6;
		public static final int personalcentershopaccountgroup = 0x7f0300a7;
		public static final int personalcentershopaccountgroupdetail = 0x7f0300a8;
		public static final int personalcentershopaccountgroupitem = 0x7f0300a9;
		public static final int personalcentershopaccountundeal = 0x7f0300aa;
		public static final int personalcentershopaccountundealdetail = 0x7f0300ab;
		public static final int phreset = 0x7f0300ac;
		public static final int qqmain = 0x7f0300ad;
		public static final int register = 0x7f0300ae;
		public static final int resetpsw = 0x7f0300af;
		public static final int scanhistory = 0x7f0300b0;
		public static final int searchhistory = 0x7f0300b1;
		public static final int searchresultitem = 0x7f0300b2;
		public static final int searchsort = 0x7f0300b3;
		public static final int share1 = 0x7f0300b4;
		public static final int share_mblog_view = 0x7f0300b5;
		public static final int shop_account_listview_addview = 0x7f0300b6;
		public static final int shopcenter = 0x7f0300b7;
		public static final int shopchannel = 0x7f0300b8;
		public static final int shopping = 0x7f0300b9;
		public static final int sina_activity_main = 0x7f0300ba;
		public static final int slidingmenumain = 0x7f0300bb;
		public static final int sousuo = 0x7f0300bc;
		public static final int sousuojieguo = 0x7f0300bd;
		public static final int sousuosearch = 0x7f0300be;
		public static final int spinner_board = 0x7f0300bf;
		public static final int tabbutton = 0x7f0300c0;
		public static final int task_detail_popupwindow = 0x7f0300c1;
		public static final int tehuiitem = 0x7f0300c2;
		public static final int tencent_share_layout = 0x7f0300c3;
		public static final int top = 0x7f0300c4;
		public static final int unpaybargainitem = 0x7f0300c5;
		public static final int unpaybargainitemin = 0x7f0300c6;
		public static final int updatedialog = 0x7f0300c7;
		public static final int viewflow = 0x7f0300c8;
		public static final int viewflow_image_item = 0x7f0300c9;
		public static final int webview = 0x7f0300ca;
		public static final int weibo_sendbox = 0x7f0300cb;
		public static final int xinlang = 0x7f0300cc;
		public static final int xuanzesonghuo = 0x7f0300cd;
		public static final int zhongjiangitem = 0x7f0300ce;
		public static final int zhuti_item = 0x7f0300cf;
	}
	public static final class raw {
		public static final int city = 0x7f050000;
	}
	public static final class string {
		public static final int LoadContent = 0x7f07003e;
		public static final int action_settings = 0x7f07000e;
		public static final int app_name = 0x7f07000d;
		public static final int attention = 0x7f070010;
		public static final int binding = 0x7f070038;
		public static final int cancel = 0x7f070002;
		public static final int cancel_install_alipay = 0x7f070009;
		public static final int cancel_install_msp = 0x7f070008;
		public static final int check_sign_failed = 0x7f070042;
		public static final int close = 0x7f070015;
		public static final int confirm_install = 0x7f070041;
		public static final int confirm_install_hint = 0x7f070040;
		public static final int confirm_title = 0x7f070000;
		public static final int content_description_icon = 0x7f070003;
		public static final int custom_text_hint = 0x7f070016;
		public static final int del_pic = 0x7f07001a;
		public static final int delete_all = 0x7f070011;
		public static final int dingzhineirongbunengweikong = 0x7f07001b;
		public static final int down_fail = 0x7f07003a;
		public static final int down_sucess = 0x7f07003c;
		public static final int download = 0x7f070006;
		public static final int download_fail = 0x7f070007;
		public static final int ensure = 0x7f070001;
		public static final int errcode_cancel = 0x7f07001f;
		public static final int errcode_classification = 0x7f070022;
		public static final int errcode_deny = 0x7f070020;
		public static final int errcode_success = 0x7f07001e;
		public static final int errcode_unknown = 0x7f070021;
		public static final int hello = 0x7f070013;
		public static final int hello_world = 0x7f07000f;
		public static final int httpflunk = 0x7f070035;
		public static final int httpflunk2 = 0x7f070036;
		public static final int httpsuccess = 0x7f070037;
		public static final int insert_card = 0x7f070039;
		public static final int install_alipay = 0x7f07000c;
		public static final int install_msp = 0x7f07000b;
		public static final int is_downing = 0x7f07003b;
		public static final int loadTitle = 0x7f07003d;
		public static final int lostpwd = 0x7f070028;
		public static final int menu_settings = 0x7f070045;
		public static final int name = 0x7f070025;
		public static final int net_error = 0x7f070034;
		public static final int no = 0x7f070032;
		public static final int noclink = 0x7f070030;
		public static final int ok = 0x7f070012;
		public static final int paixu = 0x7f07002a;
		public static final int please_login = 0x7f070029;
		public static final int processing = 0x7f070005;
		public static final int pwd = 0x7f070027;
		public static final int quedingyaotuichuma = 0x7f070031;
		public static final int redo = 0x7f07000a;
		public static final int refresh = 0x7f070004;
		public static final int register = 0x7f07002b;
		public static final int remote_call_failed = 0x7f07003f;
		public static final int send = 0x7f070014;
		public static final int send_failed = 0x7f070019;
		public static final int send_sucess = 0x7f070018;
		public static final int server_erro = 0x7f070043;
		public static final int share_dialog_title = 0x7f070017;
		public static final int shurugeshibuzhengque = 0x7f07001c;
		public static final int task = 0x7f07002d;
		public static final int tipnull = 0x7f070023;
		public static final int tipregistercodel = 0x7f070026;
		public static final int tiptextno = 0x7f070024;
		public static final int title_activity_pay = 0x7f070046;
		public static final int title_activity_personal_center_bank_dealed = 0x7f070044;
		public static final int tjcg = 0x7f07001d;
		public static final int yes = 0x7f070033;
		public static final int yuanjia = 0x7f07002c;
		public static final int zhushi = 0x7f07002e;
		public static final int zhushi1 = 0x7f07002f;
	}
	public static final class style {
		public static final int AlertDialog = 0x7f080002;
		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
		public static final int ContentOverlay = 0x7f080010;
		public static final int MMButton = 0x7f08000e;
		public static final int MMLineActionButton = 0x7f08000b;
		public static final int MMLineButton = 0x7f08000d;
		public static final int MyDialog = 0x7f08000f;
		public static final int Mycheckbox = 0x7f080004;
		public static final int NavPage = 0x7f08000c;
		public static final int ThemeActivity = 0x7f080009;
		public static final int Translucent_NoTitle = 0x7f080007;
		public static final int Unpaycheckbox = 0x7f080005;
		public static final int button = 0x7f080008;
		public static final int dot_style = 0x7f080011;
		public static final int noAnimation = 0x7f08000a;
		public static final int registertext = 0x7f080006;
		public static final int tab_button_bottom = 0x7f080003;
	}
	public static final class styleable {
		/** Attributes that can be used with a CircleFlowIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeColor com.evrorex.zhongyou:activeColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeRadius com.evrorex.zhongyou:activeRadius}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeType com.evrorex.zhongyou:activeType}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_centered com.evrorex.zhongyou:centered}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_circleSeparation com.evrorex.zhongyou:circleSeparation}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_fadeOut com.evrorex.zhongyou:fadeOut}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_inactiveColor com.evrorex.zhongyou:inactiveColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_inactiveType com.evrorex.zhongyou:inactiveType}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_radius com.evrorex.zhongyou:radius}</code></td><td></td></tr>
           </table>
           @see #CircleFlowIndicator_activeColor
           @see #CircleFlowIndicator_activeRadius
           @see #CircleFlowIndicator_activeType
           @see #CircleFlowIndicator_centered
           @see #CircleFlowIndicator_circleSeparation
           @see #CircleFlowIndicator_fadeOut
           @see #CircleFlowIndicator_inactiveColor
           @see #CircleFlowIndicator_inactiveType
           @see #CircleFlowIndicator_radius
         */
		public static final int[] CircleFlowIndicator = {
			0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
			0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
			0x7f010017
		};
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:activeColor</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:activeColor
        */
		public static final int CircleFlowIndicator_activeColor = 0;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:activeRadius</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:activeRadius
        */
		public static final int CircleFlowIndicator_activeRadius = 8;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:activeType</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:activeType
        */
		public static final int CircleFlowIndicator_activeType = 6;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:centered</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:centered
        */
		public static final int CircleFlowIndicator_centered = 3;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:circleSeparation</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:circleSeparation
        */
		public static final int CircleFlowIndicator_circleSeparation = 7;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:fadeOut</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:fadeOut
        */
		public static final int CircleFlowIndicator_fadeOut = 4;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:inactiveColor</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:inactiveColor
        */
		public static final int CircleFlowIndicator_inactiveColor = 1;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:inactiveType</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:inactiveType
        */
		public static final int CircleFlowIndicator_inactiveType = 5;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:radius</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:radius
        */
		public static final int CircleFlowIndicator_radius = 2;
		/** Attributes that can be used with a SlidingMenu.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SlidingMenu_behindOffset com.evrorex.zhongyou:behindOffset}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindScrollScale com.evrorex.zhongyou:behindScrollScale}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindWidth com.evrorex.zhongyou:behindWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_fadeDegree com.evrorex.zhongyou:fadeDegree}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_fadeEnabled com.evrorex.zhongyou:fadeEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_mode com.evrorex.zhongyou:mode}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorDrawable com.evrorex.zhongyou:selectorDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorEnabled com.evrorex.zhongyou:selectorEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowDrawable com.evrorex.zhongyou:shadowDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowWidth com.evrorex.zhongyou:shadowWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeAbove com.evrorex.zhongyou:touchModeAbove}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeBehind com.evrorex.zhongyou:touchModeBehind}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_viewAbove com.evrorex.zhongyou:viewAbove}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_viewBehind com.evrorex.zhongyou:viewBehind}</code></td><td></td></tr>
           </table>
           @see #SlidingMenu_behindOffset
           @see #SlidingMenu_behindScrollScale
           @see #SlidingMenu_behindWidth
           @see #SlidingMenu_fadeDegree
           @see #SlidingMenu_fadeEnabled
           @see #SlidingMenu_mode
           @see #SlidingMenu_selectorDrawable
           @see #SlidingMenu_selectorEnabled
           @see #SlidingMenu_shadowDrawable
           @see #SlidingMenu_shadowWidth
           @see #SlidingMenu_touchModeAbove
           @see #SlidingMenu_touchModeBehind
           @see #SlidingMenu_viewAbove
           @see #SlidingMenu_viewBehind
         */
		public static final int[] SlidingMenu = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
			0x7f01000c, 0x7f01000d
		};
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:behindOffset</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:behindOffset
        */
		public static final int SlidingMenu_behindOffset = 3;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:behindScrollScale</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:behindScrollScale
        */
		public static final int SlidingMenu_behindScrollScale = 5;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:behindWidth</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:behindWidth
        */
		public static final int SlidingMenu_behindWidth = 4;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:fadeDegree</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:fadeDegree
        */
		public static final int SlidingMenu_fadeDegree = 11;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:fadeEnabled</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:fadeEnabled
        */
		public static final int SlidingMenu_fadeEnabled = 10;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:mode</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:mode
        */
		public static final int SlidingMenu_mode = 0;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:selectorDrawable</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:selectorDrawable
        */
		public static final int SlidingMenu_selectorDrawable = 13;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:selectorEnabled</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:selectorEnabled
        */
		public static final int SlidingMenu_selectorEnabled = 12;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:shadowDrawable</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:shadowDrawable
        */
		public static final int SlidingMenu_shadowDrawable = 8;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:shadowWidth</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:shadowWidth
        */
		public static final int SlidingMenu_shadowWidth = 9;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:touchModeAbove</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:touchModeAbove
        */
		public static final int SlidingMenu_touchModeAbove = 6;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:touchModeBehind</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:touchModeBehind
        */
		public static final int SlidingMenu_touchModeBehind = 7;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:viewAbove</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:viewAbove
        */
		public static final int SlidingMenu_viewAbove = 1;
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:viewBehind</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:viewBehind
        */
		public static final int SlidingMenu_viewBehind = 2;
		/** Attributes that can be used with a ViewFlow.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ViewFlow_sidebuffer com.evrorex.zhongyou:sidebuffer}</code></td><td></td></tr>
           </table>
           @see #ViewFlow_sidebuffer
         */
		public static final int[] ViewFlow = {
			0x7f01000e
		};
		/**
		  <p>This symbol is the offset of the <code>com.evrorex.zhongyou:sidebuffer</code>
          attribute's value.
          @attr name com.evrorex.zhongyou:sidebuffer
        */
		public static final int ViewFlow_sidebuffer = 0;
	};
}
