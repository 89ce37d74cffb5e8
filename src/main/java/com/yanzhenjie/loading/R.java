package com.yanzhenjie.loading;

public final class R {
    private R() {}

    public static final class layout {
        public static final int loading_wait_dialog = 2131493351;

        private layout() {}
    }
    public static final class string {
        public static final int loading_default_messsage = 2131690059;

        private string() {}
    }
    public static final class style {
        public static final int loadingDialog = 2131755545;

        public static final int loadingDialog_Loading = 2131755546;

        private style() {}
    }
    public static final class id {
        public static final int loading_tv_message = 2131297724;

        public static final int loading_view = 2131297725;

        private id() {}
    }
}
