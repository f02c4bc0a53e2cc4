package com.sd.lib.dialogview;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        /**
         * 边线宽度
         */
        public static final int lib_dialogview_stroke = 0x7f0700a9;

        /**
         * 圆角
         */
        public static final int lib_dialogview_corner_button = 0x7f0700a7;

        /**
         * 按钮高度
         */
        public static final int lib_dialogview_height_button = 0x7f0700a8;
        public static final int lib_dialogview_view_confirm_margin_bottom_content = 0x7f0700aa;
        public static final int lib_dialogview_view_confirm_margin_left_content = 0x7f0700ab;
        public static final int lib_dialogview_view_confirm_margin_right_content = 0x7f0700ac;
        public static final int lib_dialogview_view_confirm_margin_top_content = 0x7f0700ad;
        public static final int lib_dialogview_view_confirm_margin_top_title = 0x7f0700ae;
        public static final int lib_dialogview_view_confirm_text_cancel = 0x7f0700af;
        public static final int lib_dialogview_view_confirm_text_confirm = 0x7f0700b0;
        public static final int lib_dialogview_view_confirm_text_content = 0x7f0700b1;
        public static final int lib_dialogview_view_confirm_text_title = 0x7f0700b2;
        public static final int lib_dialogview_view_menu_height_cancel = 0x7f0700b3;
        public static final int lib_dialogview_view_menu_height_item = 0x7f0700b4;
        public static final int lib_dialogview_view_menu_height_title = 0x7f0700b5;
        public static final int lib_dialogview_view_menu_margin_top_cancel = 0x7f0700b6;
        public static final int lib_dialogview_view_menu_text_cancel = 0x7f0700b7;
        public static final int lib_dialogview_view_menu_text_item = 0x7f0700b8;
        public static final int lib_dialogview_view_menu_text_title = 0x7f0700b9;
    }

    public static final class color {
        private color() {
        }

        public static final int lib_dialogview_bg_button_normal = 0x7f060069;
        public static final int lib_dialogview_bg_button_pressed = 0x7f06006a;
        public static final int lib_dialogview_stroke = 0x7f06006b;
        public static final int lib_dialogview_view_confirm_text_cancel = 0x7f06006c;
        public static final int lib_dialogview_view_confirm_text_confirm = 0x7f06006d;
        public static final int lib_dialogview_view_confirm_text_content = 0x7f06006e;
        public static final int lib_dialogview_view_confirm_text_title = 0x7f06006f;
        public static final int lib_dialogview_view_menu_text_cancel = 0x7f060070;
        public static final int lib_dialogview_view_menu_text_item = 0x7f060071;
        public static final int lib_dialogview_view_menu_text_title = 0x7f060072;

    }

    public static final class drawable {
        private drawable() {
        }

        public static final int lib_dialogview_bg_button_bottom_left_normal = 0x7f0803b8;
        public static final int lib_dialogview_bg_button_bottom_left_pressed = 0x7f0803b9;
        public static final int lib_dialogview_bg_button_bottom_right_normal = 0x7f0803ba;
        public static final int lib_dialogview_bg_button_bottom_right_pressed = 0x7f0803bb;
        public static final int lib_dialogview_bg_button_bottom_single_normal = 0x7f0803bc;
        public static final int lib_dialogview_bg_button_bottom_single_pressed = 0x7f0803bd;
        public static final int lib_dialogview_bg_dialog = 0x7f0803be;
        public static final int lib_dialogview_bg_menu_item_normal = 0x7f0803bf;
        public static final int lib_dialogview_bg_menu_item_pressed = 0x7f0803c0;
        public static final int lib_dialogview_bg_menu_title = 0x7f0803c1;
        public static final int lib_dialogview_ic_progress_circle_white = 0x7f0803c2;
        public static final int lib_dialogview_progress_bg_dialog = 0x7f0803c3;
        public static final int lib_dialogview_progress_progress_white = 0x7f0803c4;

        public static final int lib_dialogview_sel_bg_button_bottom_left = 0x7f0803c5;
        public static final int lib_dialogview_sel_bg_button_bottom_right = 0x7f0803c6;
        public static final int lib_dialogview_sel_bg_button_bottom_single = 0x7f0803c7;
        public static final int lib_dialogview_sel_bg_menu_item = 0x7f0803c8;

        public static final int lib_dialogview_stroke = 0x7f0803c9;
    }

    public static final class id {
        private id() {
        }

        public static final int fl_content = 0x7f0900e2;
        public static final int lv_content = 0x7f090303;
        public static final int pb_progress = 0x7f09034b;
        public static final int tv_cancel = 0x7f09048c;
        public static final int tv_confirm = 0x7f090499;
        public static final int tv_content = 0x7f09049a;
        public static final int tv_msg = 0x7f090502;
        public static final int tv_title = 0x7f09059a;
    }

    public static final class layout {
        private layout() {
        }

        public static final int lib_dialogview_item_view_menu = 0x7f0c0132;
        public static final int lib_dialogview_view_confirm = 0x7f0c0133;
        public static final int lib_dialogview_view_confirm_buttons = 0x7f0c0134;
        public static final int lib_dialogview_view_menu = 0x7f0c0135;
        public static final int lib_dialogview_view_progress = 0x7f0c0136;
    }

    public static final class string {
        private string() {
        }

        public static final int lib_dialogview_view_confirm_text_cancel = 0x7f0f00a3;
        public static final int lib_dialogview_view_confirm_text_confirm = 0x7f0f00a4;
        public static final int lib_dialogview_view_confirm_text_title = 0x7f0f00a5;
        public static final int lib_dialogview_view_menu_text_cancel = 0x7f0f00a6;
    }

    public static final class style {
        private style() {
        }

        public static final int lib_dialoger_background_dim = 0x7f10022f;
        public static final int lib_dialoger_default = 0x7f100230;
        public static final int lib_dialogview_view_confirm_text_cancel = 0x7f100231;
        public static final int lib_dialogview_view_confirm_text_confirm = 0x7f100232;
        public static final int lib_dialogview_view_confirm_text_content = 0x7f100233;
        public static final int lib_dialogview_view_confirm_text_title = 0x7f100234;

        public static final int lib_dialogview_view_menu_text_cancel = 0x7f100235;

        public static final int lib_dialogview_view_menu_text_item = 0x7f100236;
        public static final int lib_dialogview_view_menu_text_title = 0x7f100237;
    }
}
