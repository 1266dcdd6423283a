package com.bralefen.webview;

public final class R {

    private R(){

    }

    public static final class styleable {

        private styleable() {
        }

        public static final int RoundCornerWebView_leftBottomRadius = 0;
        public static final int RoundCornerWebView_leftTopRadius = 1;
        public static final int RoundCornerWebView_rightBottomRadius = 2;
        public static final int RoundCornerWebView_rightTopRadius = 3;
        public static final int[] RoundCornerWebView = {R.attr.leftBottomRadius, R.attr.leftTopRadius, R.attr.rightBottomRadius, R.attr.rightTopRadius};
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131427367;
    }

    public static final class attr {

        private attr() {
        }

        public static final int leftBottomRadius = 2130837666;
        public static final int leftTopRadius = 2130837667;
        public static final int rightBottomRadius = 2130837719;
        public static final int rightTopRadius = 2130837720;
    }
}
