/*
 * Turns raw sensor angles into a portrait or landscape label. Each callback snaps the angle to 0,
 * 90, 180 or 270 degrees and stores it, and getOrientation maps that stored value to a label
 * unless setState switched it off.
 */
package com.zennotec.analytics.core.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

public class HinaOrientationEventListener extends OrientationEventListener {

    private static final String ORIENTATION_PORTRAIT = "portrait";
    private static final String ORIENTATION_LANDSCAPE = "landscape";

    private static final int DEGREE_0 = 0;
    private static final int DEGREE_45 = 45;
    private static final int DEGREE_90 = 90;
    private static final int DEGREE_135 = 135;
    private static final int DEGREE_180 = 180;
    private static final int DEGREE_225 = 225;
    private static final int DEGREE_270 = 270;
    private static final int DEGREE_315 = 315;

    //使能
    private boolean mEnableState = true;
    //屏幕方向
    private int mCurrentOrientation;

    public HinaOrientationEventListener(Context context, int rate) {
        super(context, rate);
    }

    //获取方向
    public String getOrientation() {
        // Disabled gives null; setState only gates this method, and callbacks still update the
        // stored angle.
        if (!mEnableState) {
            return null;
        }
        if (mCurrentOrientation == DEGREE_0 || mCurrentOrientation == DEGREE_180) {
            return ORIENTATION_PORTRAIT;
        } else if (mCurrentOrientation == DEGREE_90 || mCurrentOrientation == DEGREE_270) {
            return ORIENTATION_LANDSCAPE;
        }
        return null;
    }

    //获取使能状态
    public boolean isEnableState() {
        return mEnableState;
    }

    //传感器角度变化
    @Override
    public void onOrientationChanged(int angle) {
        // -1 is the platform's unknown-orientation value, so the last known orientation is kept.
        if (-1 == angle) {
            return;
        }
        // Angles below 45 or above 315 snap to 0. The inner checks are strict, so exactly 45, 135,
        // 225 or 315 changes nothing; e.g. 100 becomes 90 (landscape), while 135 keeps the
        // previous value.
        if (angle >= DEGREE_45 && angle <= DEGREE_315) {
            if (angle > DEGREE_45 && angle < DEGREE_135) {
                this.mCurrentOrientation = DEGREE_90;
            } else if (angle > DEGREE_135 && angle < DEGREE_225) {
                this.mCurrentOrientation = DEGREE_180;
            } else if (angle > DEGREE_225 && angle < DEGREE_315) {
                this.mCurrentOrientation = DEGREE_270;
            }
        } else {
            this.mCurrentOrientation = DEGREE_0;
        }
    }

    //是否启动该监听器
    public void setState(boolean state) {
        mEnableState = state;
    }

}
