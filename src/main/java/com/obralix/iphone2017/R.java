package com.obralix.iphone2017;

public final class R {
    public static final class anim {
        public static final int disappear=0x7f040000;
        public static final int grow_from_bottom=0x7f040001;
        public static final int grow_from_bottomleft_to_topright=0x7f040002;
        public static final int grow_from_bottomright_to_topleft=0x7f040003;
        public static final int grow_from_top=0x7f040004;
        public static final int grow_from_topleft_to_bottomright=0x7f040005;
        public static final int grow_from_topright_to_bottomleft=0x7f040006;
        public static final int pump_bottom=0x7f040007;
        public static final int pump_top=0x7f040008;
        public static final int rail=0x7f040009;
        public static final int shrink_from_bottom=0x7f04000a;
        public static final int shrink_from_bottomleft_to_topright=0x7f04000b;
        public static final int shrink_from_bottomright_to_topleft=0x7f04000c;
        public static final int shrink_from_top=0x7f04000d;
        public static final int shrink_from_topleft_to_bottomright=0x7f04000e;
        public static final int shrink_from_topright_to_bottomleft=0x7f04000f;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int bg=0x7f080000;
        public static final int dashboard_color=0x7f080003;
        public static final int header=0x7f080002;
        public static final int white_color=0x7f080001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int textSize=0x7f060002;
    }
    public static final class drawable {
        public static final int action_item_btn=0x7f020000;
        public static final int action_item_selected=0x7f020001;
        public static final int alarm=0x7f020002;
        public static final int alarm_drawable=0x7f020003;
        public static final int alarm_selected=0x7f020004;
        public static final int app_icon=0x7f020005;
        public static final int arrow_down=0x7f020006;
        public static final int arrow_up=0x7f020007;
        public static final int background=0x7f020008;
        public static final int btn_ring=0x7f020009;
        public static final int cross=0x7f02000a;
        public static final int dialog_full_holo_dark=0x7f02000b;
        public static final int download=0x7f02000c;
        public static final int equalizer=0x7f02000d;
        public static final int equalizer_=0x7f02000e;
        public static final int fav=0x7f02000f;
        public static final int favorite=0x7f020010;
        public static final int ic_media_play=0x7f020011;
        public static final int menu_icon=0x7f020012;
        public static final int next=0x7f020013;
        public static final int notification=0x7f020014;
        public static final int open=0x7f020015;
        public static final int pause=0x7f020016;
        public static final int play=0x7f020017;
        public static final int popup=0x7f020018;
        public static final int previous=0x7f020019;
        public static final int rating=0x7f02001a;
        public static final int rating_image=0x7f02001b;
        public static final int recommended=0x7f02001c;
        public static final int ringtone=0x7f02001d;
        public static final int ringtone_button_icon=0x7f02001e;
        public static final int save=0x7f02001f;
        public static final int setting=0x7f020020;
        public static final int settings_quick=0x7f020021;
        public static final int share=0x7f020022;
        public static final int splash_icon=0x7f020023;
        public static final int sync_3=0x7f020024;
        public static final int tbl_column=0x7f020025;
        public static final int tbl_column1=0x7f020026;
        public static final int tbl_column3=0x7f020027;
        public static final int top_header=0x7f020028;
        public static final int unfav=0x7f020029;
    }
    public static final class id {
        public static final int GVRingtones=0x7f0b0022;
        public static final int LLChildGridView=0x7f0b000b;
        public static final int action_settings=0x7f0b0024;
        public static final int arrow_down=0x7f0b001f;
        public static final int arrow_up=0x7f0b001e;
        public static final int btnRingtone=0x7f0b0008;
        public static final int header=0x7f0b0002;
        public static final int imageView1=0x7f0b0003;
        public static final int imageView3=0x7f0b000a;
        public static final int imageView4=0x7f0b0009;
        public static final int imgFreeApp=0x7f0b0005;
        public static final int imgNext=0x7f0b001b;
        public static final int imgPlay=0x7f0b001a;
        public static final int imgPrevious=0x7f0b0019;
        public static final int imgRefresh=0x7f0b0021;
        public static final int imgSetting=0x7f0b0015;
        public static final int ivCross=0x7f0b0013;
        public static final int ivDefualt=0x7f0b000d;
        public static final int ivFav=0x7f0b0010;
        public static final int ivOpenDownload=0x7f0b0012;
        public static final int ivPlay=0x7f0b000f;
        public static final int ivQuickAction=0x7f0b0011;
        public static final int iv_icon=0x7f0b0000;
        public static final int llDetailsArea=0x7f0b0017;
        public static final int ringtoneName=0x7f0b0020;
        public static final int scrollView1=0x7f0b0006;
        public static final int scroller=0x7f0b001c;
        public static final int seekbarMP=0x7f0b0018;
        public static final int startAppBanner=0x7f0b0007;
        public static final int tableRow2=0x7f0b000c;
        public static final int tbl1=0x7f0b0014;
        public static final int textView1=0x7f0b0004;
        public static final int tracks=0x7f0b001d;
        public static final int tvRingtoneName=0x7f0b000e;
        public static final int tv_title=0x7f0b0001;
        public static final int txtSongTitle=0x7f0b0016;
        public static final int viewpager=0x7f0b0023;
    }
    public static final class layout {
        public static final int action_item_horizontal=0x7f030000;
        public static final int action_item_vertical=0x7f030001;
        public static final int activity_dashboard=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int child_gridview=0x7f030004;
        public static final int child_gridview_download=0x7f030005;
        public static final int child_gridview_fav=0x7f030006;
        public static final int child_gridview_ringtone=0x7f030007;
        public static final int horiz_separator=0x7f030008;
        public static final int play_details=0x7f030009;
        public static final int popup_horizontal=0x7f03000a;
        public static final int popup_vertical=0x7f03000b;
        public static final int ringtones_gridview=0x7f03000c;
        public static final int view_pager=0x7f03000d;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class raw {
        public static final int a_circuit_ios7=0x7f050000;
        public static final int a_ios_7_apple=0x7f050001;
        public static final int a_ios_7_silk_ringtone=0x7f050002;
        public static final int a_iphone6_clock_alert1=0x7f050003;
        public static final int a_iphone_5_original=0x7f050004;
        public static final int a_iphone_5s=0x7f050005;
        public static final int a_iphone_6=0x7f050006;
        public static final int a_iphone_6_ringtone=0x7f050007;
        public static final int a_iphone_6s=0x7f050008;
        public static final int a_iphone_7_leaked_2017=0x7f050009;
        public static final int a_iphone_sms=0x7f05000a;
        public static final int a_iphone_sms_new=0x7f05000b;
        public static final int a_new_ios_remix=0x7f05000c;
        public static final int a_night_owl_ios_7=0x7f05000d;
        public static final int a_radiate_ios_7=0x7f05000e;
        public static final int a_sencha_ios_7=0x7f05000f;
        public static final int a_summit_ios_7=0x7f050010;
        public static final int a_twinkle_ios_7=0x7f050011;
        public static final int apex=0x7f050012;
        public static final int apple_dub=0x7f050013;
        public static final int apple_i_phone_6=0x7f050014;
        public static final int assi_wecker=0x7f050015;
        public static final int bailando=0x7f050016;
        public static final int bamboo=0x7f050017;
        public static final int blues=0x7f050018;
        public static final int boing=0x7f050019;
        public static final int breathing=0x7f05001a;
        public static final int by_the_ocean=0x7f05001b;
        public static final int chalky=0x7f05001c;
        public static final int constellation=0x7f05001d;
        public static final int cosmic=0x7f05001e;
        public static final int crystals=0x7f05001f;
        public static final int death_of_apple=0x7f050020;
        public static final int flow=0x7f050021;
        public static final int getdown=0x7f050022;
        public static final int getitright=0x7f050023;
        public static final int goingtogetyou=0x7f050024;
        public static final int google_nexus_7=0x7f050025;
        public static final int groovy=0x7f050026;
        public static final int guitar_2012=0x7f050027;
        public static final int hyperspace=0x7f050028;
        public static final int i_phone4s_whistle=0x7f050029;
        public static final int i_phone_4s_2012_new=0x7f05002a;
        public static final int illumination=0x7f05002b;
        public static final int iphone6sr=0x7f05002c;
        public static final int iphone_4s_hq=0x7f05002d;
        public static final int iphone_5_original=0x7f05002e;
        public static final int iphone_5s_5c=0x7f05002f;
        public static final int iphone_5s_tune=0x7f050030;
        public static final int iphone_6_new=0x7f050031;
        public static final int iphonesoft=0x7f050032;
        public static final int knocking=0x7f050033;
        public static final int laser_alarm=0x7f050034;
        public static final int meditation=0x7f050035;
        public static final int musicbox=0x7f050036;
        public static final int new_iphone=0x7f050037;
        public static final int playful=0x7f050038;
        public static final int raindrops_sms=0x7f050039;
        public static final int riverflow=0x7f05003a;
        public static final int softest_tone=0x7f05003b;
        public static final int space=0x7f05003c;
        public static final int stargaze=0x7f05003d;
        public static final int starrynight=0x7f05003e;
        public static final int summit=0x7f05003f;
        public static final int sunnyday=0x7f050040;
        public static final int teasersms=0x7f050041;
        public static final int tension=0x7f050042;
        public static final int tingle=0x7f050043;
        public static final int viptone=0x7f050044;
        public static final int waves=0x7f050045;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int Animations=0x7f090002;
        public static final int Animations_PopDownMenu=0x7f090003;
        public static final int Animations_PopDownMenu_Center=0x7f090004;
        public static final int Animations_PopDownMenu_Left=0x7f090005;
        public static final int Animations_PopDownMenu_Reflect=0x7f090007;
        public static final int Animations_PopDownMenu_Right=0x7f090006;
        public static final int Animations_PopUpMenu=0x7f090008;
        public static final int Animations_PopUpMenu_Center=0x7f090009;
        public static final int Animations_PopUpMenu_Left=0x7f09000a;
        public static final int Animations_PopUpMenu_Reflect=0x7f09000c;
        public static final int Animations_PopUpMenu_Right=0x7f09000b;
    }
}
