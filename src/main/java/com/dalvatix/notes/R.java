package com.dalvatix.notes;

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
        public static final int layout_bg=0x7f050000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int action_item_btn=0x7f020000;
        public static final int action_item_selected=0x7f020001;
        public static final int alarm_icons=0x7f020002;
        public static final int arrow_down=0x7f020003;
        public static final int arrow_up=0x7f020004;
        public static final int blue_128=0x7f020005;
        public static final int blue_256=0x7f020006;
        public static final int blue_32=0x7f020007;
        public static final int blue_folder=0x7f020008;
        public static final int button_bg=0x7f020009;
        public static final int colors_bg=0x7f02000a;
        public static final int delete_category_32=0x7f02000b;
        public static final int edit_blue=0x7f02000c;
        public static final int edit_category_32=0x7f02000d;
        public static final int edit_green=0x7f02000e;
        public static final int edit_red=0x7f02000f;
        public static final int edit_white=0x7f020010;
        public static final int edit_yellow=0x7f020011;
        public static final int edittext_bg=0x7f020012;
        public static final int export_bg=0x7f020013;
        public static final int font_extra=0x7f020014;
        public static final int font_large=0x7f020015;
        public static final int font_medium=0x7f020016;
        public static final int font_small=0x7f020017;
        public static final int green_128=0x7f020018;
        public static final int green_256=0x7f020019;
        public static final int green_32=0x7f02001a;
        public static final int green_folder=0x7f02001b;
        public static final int header_bg=0x7f02001c;
        public static final int ic_launcher=0x7f02001d;
        public static final int layout_bg=0x7f02001e;
        public static final int list_blue_single=0x7f02001f;
        public static final int list_green_single=0x7f020020;
        public static final int list_red_single=0x7f020021;
        public static final int list_white_single=0x7f020022;
        public static final int list_yellow_single=0x7f020023;
        public static final int menu_alarm=0x7f020024;
        public static final int menu_colors=0x7f020025;
        public static final int menu_font=0x7f020026;
        public static final int menu_ring=0x7f020027;
        public static final int menu_share32=0x7f020028;
        public static final int menu_shortcut32=0x7f020029;
        public static final int menu_vibrate=0x7f02002a;
        public static final int menu_view=0x7f02002b;
        public static final int menu_voice=0x7f02002c;
        public static final int new_folder=0x7f02002d;
        public static final int new_note=0x7f02002e;
        public static final int new_note_normal2=0x7f02002f;
        public static final int new_notes=0x7f020030;
        public static final int note_icon=0x7f020031;
        public static final int notes_bg=0x7f020032;
        public static final int pink_128=0x7f020033;
        public static final int pink_256=0x7f020034;
        public static final int pink_32=0x7f020035;
        public static final int pink_folder=0x7f020036;
        public static final int popup=0x7f020037;
        public static final int popup_bg=0x7f020038;
        public static final int popups=0x7f020039;
        public static final int quick_bg=0x7f02003a;
        public static final int save32=0x7f02003b;
        public static final int save_32=0x7f02003c;
        public static final int style_blue_bg=0x7f02003d;
        public static final int style_green_bg=0x7f02003e;
        public static final int style_pink_bg=0x7f02003f;
        public static final int style_white_bg=0x7f020040;
        public static final int style_yellow_bg=0x7f020041;
        public static final int white_128=0x7f020042;
        public static final int white_256=0x7f020043;
        public static final int white_32=0x7f020044;
        public static final int white_folder=0x7f020045;
        public static final int yellow_128=0x7f020046;
        public static final int yellow_256=0x7f020047;
        public static final int yellow_32=0x7f020048;
        public static final int yellow_folder=0x7f020049;
    }
    public static final class id {
        public static final int action_settings=0x7f0a002a;
        public static final int ad_holder=0x7f0a0008;
        public static final int arrow_down=0x7f0a0020;
        public static final int arrow_up=0x7f0a001f;
        public static final int bnAlarmSettings=0x7f0a001b;
        public static final int bnNewFolder=0x7f0a0009;
        public static final int bnNewNotes=0x7f0a000e;
        public static final int bncancel=0x7f0a0005;
        public static final int bnok=0x7f0a0004;
        public static final int bnsave=0x7f0a001a;
        public static final int btn_quit_alarm=0x7f0a0026;
        public static final int btn_set_alarm=0x7f0a0025;
        public static final int datePicker=0x7f0a0022;
        public static final int etHeader=0x7f0a0018;
        public static final int etbody=0x7f0a0019;
        public static final int etfoldername=0x7f0a0003;
        public static final int framelayout=0x7f0a000a;
        public static final int gvnotes=0x7f0a0012;
        public static final int iv_icon=0x7f0a0000;
        public static final int ivnotes=0x7f0a001c;
        public static final int linearLayout1=0x7f0a0021;
        public static final int llMainView=0x7f0a0027;
        public static final int llmain=0x7f0a0016;
        public static final int lpickateam=0x7f0a0002;
        public static final int lvfoldername=0x7f0a0010;
        public static final int lvlistmenu=0x7f0a000d;
        public static final int rlayout=0x7f0a0024;
        public static final int scroller=0x7f0a001d;
        public static final int startAppBanner1=0x7f0a0007;
        public static final int timePicker=0x7f0a0023;
        public static final int tracks=0x7f0a001e;
        public static final int tvAlarmMenu=0x7f0a0013;
        public static final int tvAllNotes=0x7f0a000f;
        public static final int tvColorMenu=0x7f0a0015;
        public static final int tvFoldername=0x7f0a0006;
        public static final int tvFontMenu=0x7f0a0014;
        public static final int tvHeaderText=0x7f0a000b;
        public static final int tvListMenu=0x7f0a0011;
        public static final int tvViewBody=0x7f0a0029;
        public static final int tvViewHeading=0x7f0a0028;
        public static final int tv_title=0x7f0a0001;
        public static final int tvcurrenttime=0x7f0a0017;
        public static final int tvgridmenu=0x7f0a000c;
    }
    public static final class layout {
        public static final int action_item_horizontal=0x7f030000;
        public static final int action_item_vertical=0x7f030001;
        public static final int foldername=0x7f030002;
        public static final int foldernameadapter=0x7f030003;
        public static final int horiz_separator=0x7f030004;
        public static final int listmenu=0x7f030005;
        public static final int mainfolder=0x7f030006;
        public static final int mainnotes=0x7f030007;
        public static final int notes_create=0x7f030008;
        public static final int notesadapter=0x7f030009;
        public static final int popup_horizontal=0x7f03000a;
        public static final int popup_vertical=0x7f03000b;
        public static final int time_dialog=0x7f03000c;
        public static final int viewnotes=0x7f03000d;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int body=0x7f070008;
        public static final int header=0x7f070007;
        public static final int hello_world=0x7f070002;
        public static final int new_note=0x7f070004;
        public static final int quit=0x7f070006;
        public static final int save=0x7f070009;
        public static final int set_alarm=0x7f070005;
        public static final int title_activity_demo=0x7f070003;
    }
    public static final class style {
        public static final int Animations=0x7f080002;
        public static final int Animations_PopDownMenu=0x7f080003;
        public static final int Animations_PopDownMenu_Center=0x7f080004;
        public static final int Animations_PopDownMenu_Left=0x7f080005;
        public static final int Animations_PopDownMenu_Reflect=0x7f080007;
        public static final int Animations_PopDownMenu_Right=0x7f080006;
        public static final int Animations_PopUpMenu=0x7f080008;
        public static final int Animations_PopUpMenu_Center=0x7f080009;
        public static final int Animations_PopUpMenu_Left=0x7f08000a;
        public static final int Animations_PopUpMenu_Reflect=0x7f08000c;
        public static final int Animations_PopUpMenu_Right=0x7f08000b;
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int CustomAlertDialog=0x7f08000d;
    }
}
