/*
 * Measures an event's duration with pause support and converts it to a chosen time unit.
 * setTimerState moves startTime forward and banks paused-out time in eventAccumulatedDuration, and
 * duration adds the running span to that bank. Ends are read from SystemClock.elapsedRealtime, so
 * start and resume times must use that clock.
 */
package com.zennotec.analytics.core.timer;

import android.os.SystemClock;

import com.zennotec.analytics.common.utils.LogUtils;

import java.util.concurrent.TimeUnit;

public class EventTimer {

    private long startTime;
    private long endTime;
    private long eventAccumulatedDuration; //暂停之前的累计的耗时
    private boolean isPaused = false;
    private final TimeUnit timeUnit; //结果的时间单位
    private static final long MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000L;

    public EventTimer(TimeUnit timeUnit, long startMilliTime) {
        this.startTime = startMilliTime;
        this.timeUnit = timeUnit;
        this.eventAccumulatedDuration = 0;
        // -1 means no end time is fixed yet.
        this.endTime = -1;
    }

    /**
     * When paused, the end equals startTime, so only banked time counts. Otherwise the first call
     * reads the clock into endTime, and later calls reuse that stored end rather than reading the
     * clock again.
     */
    public float duration() {
        long endMilliTime;
        if (isPaused) {
            // 暂停的时候，取值 endTime 为上次 startTime 的值
            endMilliTime = this.startTime;
            this.endTime = this.startTime;
        } else {
            if (this.endTime < 0) {
                endMilliTime = (SystemClock.elapsedRealtime());
                this.endTime = endMilliTime;
            } else {
                endMilliTime = this.endTime;
            }
        }

        long eventDurationMillis = endMilliTime - this.startTime + eventAccumulatedDuration;
        //事件时长不合理 认为异常，直接返回 0
        if (eventDurationMillis < 0 || eventDurationMillis > MILLISECONDS_PER_DAY) {
            return 0;
        }
        try {
            float eventDuration = eventDurationMillis;
            // Units other than these four stay in milliseconds. E.g. 90500 ms gives 90.5 in
            // SECONDS and 1.508 in MINUTES after rounding.
            if (timeUnit == TimeUnit.MILLISECONDS) {
                //毫秒无需换算
            } else if (timeUnit == TimeUnit.SECONDS) {
                eventDuration = eventDuration / 1000.0f;
            } else if (timeUnit == TimeUnit.MINUTES) {
                eventDuration = (eventDuration / 1000.0f) / 60;
            } else if (timeUnit == TimeUnit.HOURS) {
                eventDuration = ((eventDuration / 1000.0f) / 60) / 60;
            }

            if (eventDuration < 0) {
                return 0;
            }
            // Rounds to three decimal places.
            return (float) Math.round(eventDuration * 1000) / 1000;
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return 0;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getEventAccumulatedDuration() {
        return eventAccumulatedDuration;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEventAccumulatedDuration(long eventAccumulatedDuration) {
        this.eventAccumulatedDuration = eventAccumulatedDuration;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * E.g. start 1000, pause at 4000 banks 3000 and moves start to 4000; resume at 10000 moves
     * start to 10000 without banking, so duration at 12000 is 2000 + 3000 = 5000 ms, provided
     * duration was not called in between.
     */
    public void setTimerState(boolean isPause, long resumeAt) {
        this.isPaused = isPause;
        // 暂停累计时长
        if (isPause) {
            eventAccumulatedDuration += (resumeAt - this.startTime);
        }
        // 因为 resume 实现为重新设置 startTime，所以 pause 对于下次 resume 的影响
        // 只有记录 eventAccumulatedDuration 不够
        // 需要借助 isPause (即 pause 是否生效) 来避免多次 pause 的问题
        this.startTime = resumeAt;
    }

}
