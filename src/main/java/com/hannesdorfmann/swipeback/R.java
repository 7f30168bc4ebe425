package com.hannesdorfmann.swipeback;

public final class R {

    public static final class anim {

        public static final int swipeback_slide_left_in = 0x7f010020;
        public static final int swipeback_slide_left_out = 0x7f010021;
        public static final int swipeback_slide_right_in = 0x7f010022;
        public static final int swipeback_slide_right_out = 0x7f010023;
        public static final int swipeback_stack_right_in = 0x7f010024;
        public static final int swipeback_stack_right_out = 0x7f010025;
        public static final int swipeback_stack_to_back = 0x7f010026;
        public static final int swipeback_stack_to_front = 0x7f010027;
    }

    public static final class attr {

        public static final int sbBezelSize = 0x7f040166;
        public static final int sbContentBackground = 0x7f040167;
        public static final int sbDivider = 0x7f040168;
        public static final int sbDividerAsShadowColor = 0x7f040169;
        public static final int sbDividerEnabled = 0x7f04016a;
        public static final int sbDividerSize = 0x7f04016b;
        public static final int sbDrawOverlay = 0x7f04016c;
        public static final int sbMaxAnimationDuration = 0x7f04016d;
        public static final int sbSwipeBackBackground = 0x7f04016e;
        public static final int sbSwipeBackPosition = 0x7f04016f;
        public static final int sbSwipeBackSize = 0x7f040170;
        public static final int sbTransformer = 0x7f040171;
        public static final int swipeBackStyle = 0x7f0401a0;
    }

    public static final class color {

        public static final int sb__defaultBackground = 0x7f06009f;
        public static final int sb__defaultDivider = 0x7f0600a0;
        public static final int sb__defaultText = 0x7f0600a1;
    }

    public static final class dimen {

        public static final int arrow_height = 0x7f070053;
        public static final int arrow_to_text_space = 0x7f070054;
        public static final int arrow_width = 0x7f070055;
    }

    public static final class drawable {

        public static final int swipeback_arrow_left = 0x7f08010c;
    }

    public static final class id {

        public static final int arrowBottom = 0x7f090026;
        public static final int arrowTop = 0x7f090027;
        public static final int bottom = 0x7f09002b;
        public static final int end = 0x7f09007d;
        public static final int left = 0x7f0900de;
        public static final int right = 0x7f09013d;
        public static final int sbActiveViewPosition = 0x7f090162;
        public static final int sbContent = 0x7f090163;
        public static final int sbSwipeBackView = 0x7f090164;
        public static final int sb__content = 0x7f090165;
        public static final int sb__swipeBack = 0x7f090166;
        public static final int sb__swipeBackContainer = 0x7f090167;
        public static final int sb__translationX = 0x7f090168;
        public static final int sb__translationY = 0x7f090169;
        public static final int start = 0x7f09018d;
        public static final int text = 0x7f090195;
        public static final int top = 0x7f0901a3;
    }

    public static final class integer {

        public static final int back_slide_in_duration = 0x7f0a0003;
        public static final int back_slide_out_duration = 0x7f0a0004;
        public static final int slide_in_duration = 0x7f0a000b;
        public static final int slide_out_duration = 0x7f0a000c;
        public static final int stack_duration = 0x7f0a000d;
    }

    public static final class layout {

        public static final int swipeback_default = 0x7f0b0075;
    }

    public static final class string {

        public static final int swipeback_back = 0x7f0e011e;
    }

    public static final class style {

        public static final int Widget = 0x7f0f0146;
        public static final int Widget_SwipeBack = 0x7f0f019c;
        public static final int swipeBackText = 0x7f0f01ad;
    }

    public static final class styleable {

        public static final int[] SwipeBack = {
            0x7f040166, 0x7f040167, 0x7f040168, 0x7f040169,
            0x7f04016a, 0x7f04016b, 0x7f04016c, 0x7f04016d,
            0x7f04016e, 0x7f04016f, 0x7f040170, 0x7f040171
        };
        public static final int SwipeBack_sbBezelSize = 0;
        public static final int SwipeBack_sbContentBackground = 1;
        public static final int SwipeBack_sbDivider = 2;
        public static final int SwipeBack_sbDividerAsShadowColor = 3;
        public static final int SwipeBack_sbDividerEnabled = 4;
        public static final int SwipeBack_sbDividerSize = 5;
        public static final int SwipeBack_sbDrawOverlay = 6;
        public static final int SwipeBack_sbMaxAnimationDuration = 7;
        public static final int SwipeBack_sbSwipeBackBackground = 8;
        public static final int SwipeBack_sbSwipeBackPosition = 9;
        public static final int SwipeBack_sbSwipeBackSize = 10;
        public static final int SwipeBack_sbTransformer = 11;
    }
}
