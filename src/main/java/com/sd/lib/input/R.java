package com.sd.lib.input;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int lib_input_ic_edit_clear_normal = 2131231693;

        public static final int lib_input_ic_edit_clear_pressed = 2131231694;

        public static final int lib_input_ic_edit_password_invisible = 2131231695;

        public static final int lib_input_ic_edit_password_visible = 2131231696;

        public static final int lib_input_selector_edit_clear = 2131231697;

        public static final int lib_input_selector_edit_password = 2131231698;
    }
}
