package com.velnonex.builder;

public final class R {
    public static final class anim {
        public static final int pull_slide_in_bottom_anim=0x7f040000;
        public static final int pull_slide_in_from_bottom_anim=0x7f040001;
        public static final int pull_slide_in_from_top_anim=0x7f040002;
        public static final int pull_slide_out_bottom_anim=0x7f040003;
        public static final int pull_slide_out_to_bottom_anim=0x7f040004;
        public static final int pull_slide_out_to_top_anim=0x7f040005;
    }
    public static final class attr {
        public static final int collapsedHeight=0x7f010013;
        public static final int dragView=0x7f010017;
        public static final int fadeColor=0x7f010015;
        public static final int flingVelocity=0x7f010016;
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        public static final int shadowHeight=0x7f010014;
    }
    public static final class color {
        public static final int background=0x7f070001;
        public static final int black_txt=0x7f07000c;
        public static final int builder_bg=0x7f070000;
        public static final int c_333=0x7f070008;
        public static final int c_B3B3B3=0x7f070010;
        public static final int c_eee=0x7f070009;
        public static final int c_fb664d=0x7f070011;
        public static final int c_text_more=0x7f07000e;
        public static final int ccc=0x7f070006;
        public static final int ddd=0x7f070007;
        public static final int default_text_color=0x7f070013;
        public static final int eee=0x7f07000d;
        public static final int folder_text_color=0x7f070014;
        public static final int gray_txt=0x7f07000b;
        public static final int line=0x7f07000a;
        public static final int pop_diver=0x7f07000f;
        public static final int red_bitian=0x7f070012;
        public static final int tab_text=0x7f070005;
        public static final int w_progress_bg=0x7f070004;
        public static final int white=0x7f070002;
        public static final int wjmm=0x7f070003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050003;
        public static final int activity_vertical_margin=0x7f050004;
        public static final int folder_cover_size=0x7f050002;
        public static final int header_footer_left_right_padding=0x7f050019;
        public static final int header_footer_top_bottom_padding=0x7f05001a;
        public static final int image_size=0x7f050000;
        public static final int indicator_corner_radius=0x7f05001c;
        public static final int indicator_internal_padding=0x7f05001d;
        public static final int indicator_right_padding=0x7f05001b;
        public static final int item_headimg_size=0x7f050016;
        public static final int item_headimg_xsize=0x7f050017;
        public static final int padding_l=0x7f050006;
        public static final int padding_ll=0x7f050014;
        public static final int padding_m=0x7f050005;
        public static final int padding_m_l=0x7f050018;
        public static final int padding_s=0x7f050012;
        public static final int padding_xl=0x7f050007;
        public static final int padding_xl_m=0x7f050009;
        public static final int padding_xl_s=0x7f050008;
        public static final int padding_xxl=0x7f05000a;
        public static final int padding_xxxl=0x7f050013;
        public static final int space_size=0x7f050001;
        public static final int text_size_l=0x7f05000f;
        public static final int text_size_m=0x7f05000e;
        public static final int text_size_s=0x7f05000d;
        public static final int text_size_title=0x7f050011;
        public static final int text_size_xl=0x7f050010;
        public static final int text_size_xs=0x7f05000c;
        public static final int text_size_xxs=0x7f05000b;
        public static final int text_size_xxl=0x7f050015;
    }
    public static final class drawable {
        public static final int about_bg=0x7f020000;
        public static final int action_btn=0x7f020001;
        public static final int all_list_arrow_icon=0x7f020002;
        public static final int asv=0x7f020003;
        public static final int asy=0x7f020004;
        public static final int bg_detail=0x7f020005;
        public static final int bg_dialog=0x7f020006;
        public static final int bg_login=0x7f020007;
        public static final int bt_queding=0x7f020008;
        public static final int bt_quxiao=0x7f020009;
        public static final int bt_shanchu=0x7f02000a;
        public static final int btn_back=0x7f02000b;
        public static final int btn_selected=0x7f02000c;
        public static final int btn_unselected=0x7f02000d;
        public static final int btn_wxkh_selector=0x7f02000e;
        public static final int button_login=0x7f02000f;
        public static final int button_logout_up=0x7f020010;
        public static final int button_save_down=0x7f020011;
        public static final int button_save_selector=0x7f020012;
        public static final int button_save_up=0x7f020013;
        public static final int default_check=0x7f020014;
        public static final int default_check_s=0x7f020015;
        public static final int default_error=0x7f020016;
        public static final int edit_login_bg=0x7f020017;
        public static final int ic_launcher=0x7f020018;
        public static final int ic_menu_back=0x7f020019;
        public static final int icon_addpic_focused=0x7f02001a;
        public static final int icon_addpic_unfocused=0x7f02001b;
        public static final int icon_arr_bottom=0x7f02001c;
        public static final int icon_back=0x7f02001d;
        public static final int icon_data_select=0x7f02001e;
        public static final int icon_head_bg=0x7f02001f;
        public static final int icon_msg=0x7f020020;
        public static final int icon_phone=0x7f020021;
        public static final int icon_queding_focused=0x7f020022;
        public static final int icon_queding_unfocused=0x7f020023;
        public static final int icon_quxiao_focused=0x7f020024;
        public static final int icon_quxiao_unfocused=0x7f020025;
        public static final int icon_shanchu_focused=0x7f020026;
        public static final int icon_shanchu_unfocused=0x7f020027;
        public static final int icon_tab_gr=0x7f020028;
        public static final int icon_tab_gr_c=0x7f020029;
        public static final int icon_tab_work=0x7f02002a;
        public static final int icon_tab_work_c=0x7f02002b;
        public static final int icon_work_dw=0x7f02002c;
        public static final int item_selector=0x7f02002d;
        public static final int launcher=0x7f02002e;
        public static final int login_logo_bg=0x7f02002f;
        public static final int login_password_icon=0x7f020030;
        public static final int login_user_icon=0x7f020031;
        public static final int personal_about=0x7f020032;
        public static final int personal_default=0x7f020033;
        public static final int personal_jifen=0x7f020034;
        public static final int personal_msg=0x7f020035;
        public static final int personal_qianbao=0x7f020036;
        public static final int personal_renzheng=0x7f020037;
        public static final int personal_setting=0x7f020038;
        public static final int pull_default_ptr_flip=0x7f020039;
        public static final int pull_default_ptr_rotate=0x7f02003a;
        public static final int pull_indicator_arrow=0x7f02003b;
        public static final int pull_indicator_bg_bottom=0x7f02003c;
        public static final int pull_indicator_bg_top=0x7f02003d;
        public static final int select_cancel_selector=0x7f02003e;
        public static final int select_conform_selector=0x7f02003f;
        public static final int selector_indicator=0x7f020040;
        public static final int tab_gr_selector=0x7f020041;
        public static final int tab_work_selector=0x7f020042;
        public static final int text_indicator=0x7f020043;
        public static final int welcome=0x7f020044;
        public static final int work_item_click_selector=0x7f020045;
        public static final int work_title_click_common_selector=0x7f020046;
        public static final int work_title_click_selector=0x7f020047;
    }
    public static final class id {
        public static final int action_settings=0x7f080078;
        public static final int both=0x7f080003;
        public static final int btn_back=0x7f080043;
        public static final int btn_conform_order=0x7f08003e;
        public static final int btn_fragment=0x7f08004b;
        public static final int btn_get_order=0x7f08003b;
        public static final int btn_get_work=0x7f08003f;
        public static final int btn_head_right=0x7f080063;
        public static final int btn_image_head_right=0x7f080067;
        public static final int btn_login=0x7f080013;
        public static final int btn_refuce_order=0x7f080040;
        public static final int category_btn=0x7f080055;
        public static final int checkmark=0x7f080070;
        public static final int commit=0x7f080044;
        public static final int cover=0x7f08006a;
        public static final int disabled=0x7f080000;
        public static final int edit_pwd=0x7f080012;
        public static final int edit_title=0x7f080041;
        public static final int edit_user=0x7f080011;
        public static final int fl_inner=0x7f080073;
        public static final int flip=0x7f080008;
        public static final int footer=0x7f080054;
        public static final int frame=0x7f080014;
        public static final int grid=0x7f080052;
        public static final int head=0x7f080064;
        public static final int head_image=0x7f08001b;
        public static final int head_title=0x7f080062;
        public static final int icon_arrow=0x7f080061;
        public static final int image=0x7f08006e;
        public static final int image_grid=0x7f080009;
        public static final int image_head_right=0x7f080066;
        public static final int img_line=0x7f080050;
        public static final int img_msg=0x7f080038;
        public static final int img_phone=0x7f080037;
        public static final int img_place=0x7f080010;
        public static final int img_qr=0x7f080047;
        public static final int indicator=0x7f08006b;
        public static final int item_classes=0x7f080072;
        public static final int item_grida_image=0x7f080069;
        public static final int item_image=0x7f080071;
        public static final int lay_all_order=0x7f08005d;
        public static final int lay_detail=0x7f08002e;
        public static final int lay_foot=0x7f08000c;
        public static final int lay_get_order_0=0x7f08003d;
        public static final int lay_img_head=0x7f080019;
        public static final int lay_item=0x7f08005b;
        public static final int lay_line=0x7f08004f;
        public static final int lay_other_order=0x7f08005c;
        public static final int line1=0x7f08000b;
        public static final int line2=0x7f08000f;
        public static final int list=0x7f080018;
        public static final int list_finish_order=0x7f08004c;
        public static final int list_get_order=0x7f08004d;
        public static final int list_my_order=0x7f080057;
        public static final int manualOnly=0x7f080004;
        public static final int mark_conform=0x7f080048;
        public static final int mark_dialog_view=0x7f080045;
        public static final int mask=0x7f08006f;
        public static final int name=0x7f08006c;
        public static final int noScrollgridview=0x7f080042;
        public static final int pb_more=0x7f08000d;
        public static final int personal_image=0x7f080058;
        public static final int personal_logout=0x7f080028;
        public static final int personal_message=0x7f08005a;
        public static final int personal_name=0x7f080059;
        public static final int photo_bt_del=0x7f08002c;
        public static final int photo_bt_enter=0x7f08002d;
        public static final int photo_bt_exit=0x7f08002b;
        public static final int photo_relativeLayout=0x7f08002a;
        public static final int preview=0x7f080056;
        public static final int pullDownFromTop=0x7f080005;
        public static final int pullFromEnd=0x7f080002;
        public static final int pullFromStart=0x7f080001;
        public static final int pullUpFromBottom=0x7f080006;
        public static final int pull_to_refresh_image=0x7f080074;
        public static final int pull_to_refresh_progress=0x7f080075;
        public static final int pull_to_refresh_sub_text=0x7f080077;
        public static final int pull_to_refresh_text=0x7f080076;
        public static final int rg_tab=0x7f08004e;
        public static final int rotate=0x7f080007;
        public static final int size=0x7f08006d;
        public static final int tab_group=0x7f080015;
        public static final int tab_home=0x7f080016;
        public static final int tab_personal=0x7f080017;
        public static final int text_age=0x7f08001e;
        public static final int text_count=0x7f080024;
        public static final int text_head=0x7f08001a;
        public static final int text_level=0x7f080026;
        public static final int text_mail=0x7f080020;
        public static final int text_name=0x7f08001c;
        public static final int text_time=0x7f080022;
        public static final int timeline_area=0x7f080053;
        public static final int txt_age=0x7f08001f;
        public static final int txt_connect=0x7f080034;
        public static final int txt_connect_name=0x7f080035;
        public static final int txt_connect_phone=0x7f080036;
        public static final int txt_dg_mark_title=0x7f080046;
        public static final int txt_empty=0x7f08000a;
        public static final int txt_head_right=0x7f080068;
        public static final int txt_head_title=0x7f080065;
        public static final int txt_level=0x7f080027;
        public static final int txt_load_more=0x7f08000e;
        public static final int txt_name=0x7f08001d;
        public static final int txt_project_address=0x7f080032;
        public static final int txt_project_book_time=0x7f08003c;
        public static final int txt_project_comunite=0x7f080049;
        public static final int txt_project_money=0x7f080033;
        public static final int txt_project_name=0x7f08002f;
        public static final int txt_project_phone=0x7f08005f;
        public static final int txt_project_sort=0x7f08004a;
        public static final int txt_project_sort_all=0x7f08005e;
        public static final int txt_project_statu=0x7f080030;
        public static final int txt_project_time=0x7f080060;
        public static final int txt_project_tip=0x7f080039;
        public static final int txt_project_tip_detail=0x7f08003a;
        public static final int txt_project_type=0x7f080031;
        public static final int txt_work_age=0x7f080023;
        public static final int txt_work_time=0x7f080025;
        public static final int txt_work_type=0x7f080021;
        public static final int view_pager=0x7f080051;
        public static final int viewpager=0x7f080029;
    }
    public static final class integer {
        public static final int animTime=0x7f090000;
    }
    public static final class layout {
        public static final int activity_default=0x7f030000;
        public static final int activity_empty=0x7f030001;
        public static final int activity_list_more=0x7f030002;
        public static final int activity_login=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_newfpkh_viewpager_content=0x7f030005;
        public static final int activity_personal_msg=0x7f030006;
        public static final int activity_photo=0x7f030007;
        public static final int activity_project_detail=0x7f030008;
        public static final int activity_project_detail_test=0x7f030009;
        public static final int activity_selectimg=0x7f03000a;
        public static final int activity_upload_image=0x7f03000b;
        public static final int cmp_customer_actionbar=0x7f03000c;
        public static final int dialog_qr=0x7f03000d;
        public static final int finish_order_item=0x7f03000e;
        public static final int fragment=0x7f03000f;
        public static final int fragment_finish_order=0x7f030010;
        public static final int fragment_get_order=0x7f030011;
        public static final int fragment_home=0x7f030012;
        public static final int fragment_multi_image=0x7f030013;
        public static final int fragment_my_order=0x7f030014;
        public static final int fragment_personal=0x7f030015;
        public static final int get_order_item=0x7f030016;
        public static final int get_order_item_test=0x7f030017;
        public static final int head_tab_work=0x7f030018;
        public static final int head_tab_work_common=0x7f030019;
        public static final int item_published_grida=0x7f03001a;
        public static final int list_item_camera=0x7f03001b;
        public static final int list_item_folder=0x7f03001c;
        public static final int list_item_image=0x7f03001d;
        public static final int my_order_item=0x7f03001e;
        public static final int personal_item=0x7f03001f;
        public static final int pull_to_refresh_header_horizontal=0x7f030020;
        public static final int pull_to_refresh_header_vertical=0x7f030021;
        public static final int welcome=0x7f030022;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class string {
        public static final int action_settings=0x7f060014;
        public static final int app_name=0x7f060000;
        public static final int cancel=0x7f06001b;
        public static final int findnewv=0x7f060017;
        public static final int folder_all=0x7f060001;
        public static final int hello_world=0x7f060015;
        public static final int msg_amount_limit=0x7f060004;
        public static final int msg_no_camera=0x7f060003;
        public static final int preview=0x7f060002;
        public static final int pull_to_refresh=0x7f060011;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f06000c;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f06000e;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f06000d;
        public static final int pull_to_refresh_pull_label=0x7f060005;
        public static final int pull_to_refresh_pull_label_des=0x7f060009;
        public static final int pull_to_refresh_refreshing_label=0x7f060007;
        public static final int pull_to_refresh_refreshing_label_des=0x7f06000b;
        public static final int pull_to_refresh_release_label=0x7f060006;
        public static final int pull_to_refresh_release_label_des=0x7f06000a;
        public static final int pull_to_refresh_tap_label=0x7f060008;
        public static final int pull_to_refresh_time_str=0x7f06000f;
        public static final int pull_to_refresh_time_str_none=0x7f060010;
        public static final int q_des=0x7f060018;
        public static final int refresh_after_unpull=0x7f060012;
        public static final int refreshing=0x7f060013;
        public static final int sure_update=0x7f060019;
        public static final int update=0x7f06001a;
        public static final int upwaring=0x7f060016;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0001;
        public static final int AppTheme=0x7f0a0002;
        public static final int loading_dialog=0x7f0a0003;
        public static final int popup_from_bottom_animation=0x7f0a0000;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a EcmPullToRefresh.
         */
        public static final int[] EcmPullToRefresh={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrAdapterViewBackground}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrAdapterViewBackground
         */
        public static final int EcmPullToRefresh_ptrAdapterViewBackground=16;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrAnimationStyle}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrAnimationStyle
         */
        public static final int EcmPullToRefresh_ptrAnimationStyle=12;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrDrawable}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrDrawable
         */
        public static final int EcmPullToRefresh_ptrDrawable=6;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrDrawableBottom}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrDrawableBottom
         */
        public static final int EcmPullToRefresh_ptrDrawableBottom=18;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrDrawableEnd}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrDrawableEnd
         */
        public static final int EcmPullToRefresh_ptrDrawableEnd=8;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrDrawableStart}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrDrawableStart
         */
        public static final int EcmPullToRefresh_ptrDrawableStart=7;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrDrawableTop}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrDrawableTop
         */
        public static final int EcmPullToRefresh_ptrDrawableTop=17;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrHeaderBackground}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrHeaderBackground
         */
        public static final int EcmPullToRefresh_ptrHeaderBackground=1;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrHeaderSubTextColor}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrHeaderSubTextColor
         */
        public static final int EcmPullToRefresh_ptrHeaderSubTextColor=3;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrHeaderTextAppearance}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrHeaderTextAppearance
         */
        public static final int EcmPullToRefresh_ptrHeaderTextAppearance=10;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrHeaderTextColor}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrHeaderTextColor
         */
        public static final int EcmPullToRefresh_ptrHeaderTextColor=2;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrListViewExtrasEnabled}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrListViewExtrasEnabled
         */
        public static final int EcmPullToRefresh_ptrListViewExtrasEnabled=14;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrMode}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrMode
         */
        public static final int EcmPullToRefresh_ptrMode=4;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrOverScroll}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrOverScroll
         */
        public static final int EcmPullToRefresh_ptrOverScroll=9;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrRefreshableViewBackground}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrRefreshableViewBackground
         */
        public static final int EcmPullToRefresh_ptrRefreshableViewBackground=0;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrRotateDrawableWhilePulling}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrRotateDrawableWhilePulling
         */
        public static final int EcmPullToRefresh_ptrRotateDrawableWhilePulling=15;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrScrollingWhileRefreshingEnabled}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrScrollingWhileRefreshingEnabled
         */
        public static final int EcmPullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrShowIndicator}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrShowIndicator
         */
        public static final int EcmPullToRefresh_ptrShowIndicator=5;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#ptrSubHeaderTextAppearance}
         * attribute's value can be found in the {@link #EcmPullToRefresh} array.
         * @attr name com.velnonex.builder:ptrSubHeaderTextAppearance
         */
        public static final int EcmPullToRefresh_ptrSubHeaderTextAppearance=11;
        /**
         * Attributes that can be used with a HeadView.
         */
        public static final int[] HeadView={
            0x010101e1
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#title}
         * attribute's value can be found in the {@link #HeadView} array.
         * @attr name android:title
         */
        public static final int HeadView_android_title=0;
        /**
         * Attributes that can be used with a PersonalItemView.
         */
        public static final int[] PersonalItemView={
            0x01010119, 0x0101014f
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#src}
         * attribute's value can be found in the {@link #PersonalItemView} array.
         * @attr name android:src
         */
        public static final int PersonalItemView_android_src=0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#text}
         * attribute's value can be found in the {@link #PersonalItemView} array.
         * @attr name android:text
         */
        public static final int PersonalItemView_android_text=1;
        /**
         * Attributes that can be used with a SlidingUpPanelLayout.
         */
        public static final int[] SlidingUpPanelLayout={
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017
        };
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#collapsedHeight}
         * attribute's value can be found in the {@link #SlidingUpPanelLayout} array.
         * @attr name com.velnonex.builder:collapsedHeight
         */
        public static final int SlidingUpPanelLayout_collapsedHeight=0;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#dragView}
         * attribute's value can be found in the {@link #SlidingUpPanelLayout} array.
         * @attr name com.velnonex.builder:dragView
         */
        public static final int SlidingUpPanelLayout_dragView=4;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#fadeColor}
         * attribute's value can be found in the {@link #SlidingUpPanelLayout} array.
         * @attr name com.velnonex.builder:fadeColor
         */
        public static final int SlidingUpPanelLayout_fadeColor=2;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#flingVelocity}
         * attribute's value can be found in the {@link #SlidingUpPanelLayout} array.
         * @attr name com.velnonex.builder:flingVelocity
         */
        public static final int SlidingUpPanelLayout_flingVelocity=3;
        /**
         * <p>This symbol is the offset where the {@link com.velnonex.builder.R.attr#shadowHeight}
         * attribute's value can be found in the {@link #SlidingUpPanelLayout} array.
         * @attr name com.velnonex.builder:shadowHeight
         */
        public static final int SlidingUpPanelLayout_shadowHeight=1;
    }
}
