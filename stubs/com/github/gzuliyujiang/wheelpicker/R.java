// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served): the library's R class, written by hand. The library's resources are not in this build, so the
// attribute ids below name no resource: obtainStyledAttributes finds no value for them and callers get their defaults.
package com.github.gzuliyujiang.wheelpicker;

public final class R {

    private R() {
    }

    public static final class styleable {

        public static final int[] DateWheelLayout = {0x7f7f0001, 0x7f7f0002, 0x7f7f0003, 0x7f7f0004};
        public static final int DateWheelLayout_wheel_dateMode = 0;
        public static final int DateWheelLayout_wheel_yearLabel = 1;
        public static final int DateWheelLayout_wheel_monthLabel = 2;
        public static final int DateWheelLayout_wheel_dayLabel = 3;

        private styleable() {
        }
    }
}
