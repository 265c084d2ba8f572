/*
 * Holds the analytics SDK's settings. A nested Builder collects the values and raises flush
 * interval, flush batch size and cache size to fixed minimums. build() then copies each builder
 * field into a new HinaConfig. After that, the config can still change through its own setters,
 * which store values without those minimums, and through methods that switch the SDK on or off or
 * edit the auto-track bit mask. The isAutoTrack* checks each read one bit of that mask with an
 * OR-equality test, and other code in the package reads or writes the package-private fields
 * directly.
 */
package com.zennotec.analytics;

import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public class HinaConfig {

    /**
     * Set to false here but always overwritten by the constructor from the builder. It only takes
     * effect together with mTrackPageLeaveEnable, as isTrackFragmentPageLeaveEnable shows.
     */
    private boolean mTrackFragmentPageLeaveEnable = false;

    /**
     * 是否禁用 sdk
     */
    private boolean mDisableSDK;
    /**
     * 是否开启日志
     */
    private final boolean mEnableLog;

    /**
     * 数据上报的间隔
     */
    int mFlushInterval;
    /**
     * 数据上报条数不少于 50 条
     */
    int mFlushPendSize;
    /**
     * 最大缓存大小
     */
    long mMaxCacheSize;

    /**
     * 服务器地址
     */
    private String mServerUrl;

    /**
     * 允许上报网络类型
     */
    int mNetworkTypePolicy;

    /**
     * 自动采集事件的类型
     */
    int mAutoTrackEventType;

    /**
     * The constructor assigns references, so these lists and mIgnorePageLeave are the same list
     * objects the builder was given. Later changes the caller makes to them show up in this
     * config, and each is null when its builder setter was never called.
     */
    private List<String> mListInstantEvents;
    private List<String> mListBlackEvents;
    boolean mEnableSession;
    int mEventSessionTimeout;
    boolean mTrackScreenOrientationEnabled;
    boolean mAutoTrackWebViewEnable;
    boolean mAutoTrackPushEnable;
    boolean mTrackAppCrashEnable;
    boolean mTrackPageLeaveEnable;
    List<Class<?>> mIgnorePageLeave;
    private SSLSocketFactory mSslSocketFactory;


    /**
     * Prints every field, including the server URL and the full contents of the lists.
     */
    @Override
    public String toString() {
        return "HinaConfig{" +
                "mDisableSDK=" + mDisableSDK +
                ", mEnableLog=" + mEnableLog +
                ", mServerUrl='" + mServerUrl + '\'' +
                ", mSslSocketFactory=" + mSslSocketFactory +
                ", mFlushInterval=" + mFlushInterval +
                ", mFlushPendSize=" + mFlushPendSize +
                ", mMaxCacheSize=" + mMaxCacheSize +
                ", mNetworkTypePolicy=" + mNetworkTypePolicy +
                ", mAutoTrackEventType=" + mAutoTrackEventType +
                ", mListInstantEvents=" + mListInstantEvents +
                ", mListBlackEvents=" + mListBlackEvents +
                ", mEnableSession=" + mEnableSession +
                ", mEventSessionTimeout=" + mEventSessionTimeout +
                ", mTrackScreenOrientationEnabled=" + mTrackScreenOrientationEnabled +
                ", mAutoTrackWebViewEnable=" + mAutoTrackWebViewEnable +
                ", mAutoTrackPushEnable=" + mAutoTrackPushEnable +
                ", mTrackAppCrashEnable=" + mTrackAppCrashEnable +
                ", mTrackPageLeaveEnable=" + mTrackPageLeaveEnable +
                ", mTrackFragmentPageLeaveEnable=" + mTrackFragmentPageLeaveEnable +
                ", mIgnorePageLeave=" + mIgnorePageLeave +
                '}';
    }

    /**
     * Package-private, so configs come from Builder.build(). Each builder field is copied one to
     * one, so values the builder setters raised to a minimum arrive already raised.
     */
    HinaConfig(Builder builder) {
        mServerUrl = builder.mServerUrl;
        mSslSocketFactory = builder.mSslSocketFactory;
        mDisableSDK = builder.mDisableSDK;
        mEnableLog = builder.mEnableLog;
        mFlushInterval = builder.mFlushInterval;
        mFlushPendSize = builder.mFlushPendSize;
        mMaxCacheSize = builder.mMaxCacheSize;
        mNetworkTypePolicy = builder.mNetworkTypePolicy;
        mAutoTrackEventType = builder.mAutoTrackEventType;
        mListInstantEvents = builder.mListInstantEvents;
        mListBlackEvents = builder.mListBlackEvents;
        mEnableSession = builder.mEnableSession;
        mEventSessionTimeout = builder.mEventSessionTimeout;
        mTrackScreenOrientationEnabled = builder.mTrackScreenOrientationEnabled;
        mAutoTrackWebViewEnable = builder.mAutoTrackWebViewEnable;
        mAutoTrackPushEnable = builder.mAutoTrackPushEnable;
        mTrackAppCrashEnable = builder.mTrackAppCrashEnable;
        mTrackPageLeaveEnable = builder.mTrackPageLeaveEnable;
        mTrackFragmentPageLeaveEnable = builder.mTrackFragmentPageLeaveEnable;
        mIgnorePageLeave = builder.mIgnorePageLeave;
    }

    /**
     * Clears the given bits only when every one of them is already set. With mask 15 and argument
     * 6, 15 | 6 == 15, so the mask becomes 15 ^ 6 = 9. With mask 9 and argument 3, 9 | 3 = 11
     * differs from 9, so nothing changes. The subset check matters because XOR would set any bit
     * that was clear; an argument of 0 or a mask of 0 also changes nothing.
     */
    public void disableAutoTrackEventType(int eventTypeList) {
        if (eventTypeList != 0) {
            if (mAutoTrackEventType != 0 && (mAutoTrackEventType | eventTypeList) == mAutoTrackEventType) {
                mAutoTrackEventType = mAutoTrackEventType ^ eventTypeList;
            }
        }
    }

    public void disableSDK() {
        this.mDisableSDK = true;
    }

    /**
     * Sets the given bits and keeps the others, e.g. mask 1 with argument 4 gives 5.
     */
    public void enableAutoTrackEventType(int eventTypeList) {
        mAutoTrackEventType = mAutoTrackEventType | eventTypeList;
    }

    public void enableSDK() {
        this.mDisableSDK = false;
    }

    public int getEventSessionTimeout() {
        return mEventSessionTimeout;
    }

    /**
     * Widens the stored int to long.
     */
    public long getFlushInterval() {
        return mFlushInterval;
    }

    public int getFlushPendSize() {
        return mFlushPendSize;
    }

    public List<Class<?>> getIgnorePageLeave() {
        return mIgnorePageLeave;
    }

    public List<String> getListBlackEvents() {
        return mListBlackEvents;
    }

    public List<String> getListInstantEvents() {
        return mListInstantEvents;
    }

    public long getMaxCacheSize() {
        return mMaxCacheSize;
    }

    public int getNetworkTypePolicy() {
        return mNetworkTypePolicy;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return mSslSocketFactory;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    /**
     * Tests bit 4 by checking that OR-ing it in leaves the mask unchanged, which is the same as
     * (mask & 4) != 0. The next three methods do the same for bits 2, 8 and 1.
     */
    public boolean isAutoTrackAppClick() {
        return (mAutoTrackEventType | 4) == mAutoTrackEventType;
    }

    public boolean isAutoTrackAppEnd() {
        return (mAutoTrackEventType | 2) == mAutoTrackEventType;
    }

    public boolean isAutoTrackAppScreen() {
        return (mAutoTrackEventType | 8) == mAutoTrackEventType;
    }

    public boolean isAutoTrackAppStart() {
        return (mAutoTrackEventType | 1) == mAutoTrackEventType;
    }

    /**
     * True only for a positive mask; a mask of 0 means no auto-tracked type is set.
     */
    public boolean isAutoTrackEnabled() {
        return mAutoTrackEventType > 0;
    }

    /**
     * True when eventType has any bit outside the mask: eventType 4 against mask 9 gives 13 != 9,
     * so it is ignored. An eventType of 0 is never ignored.
     */
    public boolean isAutoTrackEventTypeIgnored(int eventType) {
        return (eventType | mAutoTrackEventType) != mAutoTrackEventType;
    }

    public boolean isAutoTrackPushEnable() {
        return mAutoTrackPushEnable;
    }

    public boolean isAutoTrackWebViewEnable() {
        return mAutoTrackWebViewEnable;
    }

    public boolean isDisableSDK() {
        return mDisableSDK;
    }

    public boolean isEnableLog() {
        return mEnableLog;
    }

    public boolean isEnableSession() {
        return mEnableSession;
    }

    public boolean isTrackAppCrashEnable() {
        return mTrackAppCrashEnable;
    }

    /**
     * Fragment page-leave tracking counts only when page-leave tracking is also on, so
     * enableTrackPageLeave(false, true) makes this false.
     */
    public boolean isTrackFragmentPageLeaveEnable() {
        return this.mTrackPageLeaveEnable && this.mTrackFragmentPageLeaveEnable;
    }

    public boolean isTrackPageLeaveEnable() {
        return this.mTrackPageLeaveEnable;
    }

    public boolean isTrackScreenOrientationEnabled() {
        return mTrackScreenOrientationEnabled;
    }

    /**
     * Replaces the whole mask, unlike enableAutoTrackEventType and disableAutoTrackEventType,
     * which edit single bits.
     */
    public void setAutoTrackEventType(int autoTrackEventType) {
        mAutoTrackEventType = autoTrackEventType;
    }


    /**
     * Unlike Builder.setFlushInterval, this stores the value without the 5 * 1000 minimum.
     * setFlushPendSize and setMaxCacheSize below likewise skip their builder minimums.
     */
    public void setFlushInterval(int flushInterval) {
        this.mFlushInterval = flushInterval;
    }

    public void setFlushPendSize(int flushPendSize) {
        this.mFlushPendSize = flushPendSize;
    }

    public void setListBlackEvents(List<String> blackEvents) {
        this.mListBlackEvents = blackEvents;
    }

    public void setListInstantEvents(List<String> instantEvents) {
        this.mListInstantEvents = instantEvents;
    }

    public void setMaxCacheSize(long maxCacheSize) {
        this.mMaxCacheSize = maxCacheSize;
    }

    public void setNetworkTypePolicy(int networkType) {
        this.mNetworkTypePolicy = networkType;
    }

    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.mSslSocketFactory = sslSocketFactory;
    }

    public void setServerUrl(String serverUrl) {
        this.mServerUrl = serverUrl;
    }

    /**
     * Each setter returns this so calls can be chained. build() may be called more than once; each
     * call makes a separate HinaConfig from the builder's state at that moment, though the list
     * fields are shared between them.
     */
    public static class Builder {
        /**
         * Defaults used when the matching setter is never called: flush interval 15 * 1000, 100
         * pending records, cache size 32 * 1024 * 1024 = 33554432, and network policy 31.
         */
        private int mFlushInterval = 15 * 1000;
        private int mFlushPendSize = 100;
        private long mMaxCacheSize = 32 * 1024 * 1024L;
        int mNetworkTypePolicy = 31;
        private boolean mDisableSDK;
        private boolean mEnableLog;
        private boolean mEnableSession;
        private boolean mAutoTrackWebViewEnable;
        private boolean mAutoTrackPushEnable;
        private boolean mTrackAppCrashEnable;
        private boolean mTrackPageLeaveEnable;
        private boolean mTrackFragmentPageLeaveEnable;
        private boolean mTrackScreenOrientationEnabled;
        /**
         * Defaults to 0, so isAutoTrackEnabled stays false unless setAutoTrackEventType is called.
         */
        int mAutoTrackEventType;
        private int mEventSessionTimeout;
        private String mServerUrl;
        private SSLSocketFactory mSslSocketFactory;
        private List<String> mListInstantEvents;
        private List<String> mListBlackEvents;
        private List<Class<?>> mIgnorePageLeave;

        public Builder setFlushInterval(int flushInterval) {
            // Values below 5 * 1000 are raised to 5000, e.g. 2000 becomes 5000 while 20000 stays
            // as given.
            mFlushInterval = Math.max(5 * 1000, flushInterval);
            return this;
        }

        public Builder setFlushPendSize(int flushPendSize) {
            // Values below 50 are raised to 50, so 10 becomes 50 and 200 stays.
            mFlushPendSize = Math.max(50, flushPendSize);
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            // The minimum is 16 * 1024 * 1024 = 16777216; smaller values, including 0 and
            // negatives, are raised to it.
            mMaxCacheSize = Math.max(16 * 1024 * 1024L, maxCacheSize);
            return this;
        }


        public HinaConfig build() {
            return new HinaConfig(this);
        }

        public Builder disableSDK(boolean disableSDK) {
            mDisableSDK = disableSDK;
            return this;
        }

        /**
         * Sets the flag that isAutoTrackWebViewEnable reports.
         */
        public Builder enableJSBridge(boolean jsBridge) {
            this.mAutoTrackWebViewEnable = jsBridge;
            return this;
        }

        public Builder enableLog(boolean enableLog) {
            mEnableLog = enableLog;
            return this;
        }

        public Builder enablePushAutoTrack(boolean autoTrack) {
            this.mAutoTrackPushEnable = autoTrack;
            return this;
        }

        public Builder enableSession(boolean enableSession) {
            mEnableSession = enableSession;
            return this;
        }

        /**
         * Only turns crash tracking on; no builder call turns it back off.
         */
        public Builder enableTrackAppCrash() {
            mTrackAppCrashEnable = true;
            return this;
        }

        /**
         * Stores both flags independently; the fragment flag only takes effect when enable is
         * true.
         */
        public Builder enableTrackPageLeave(boolean enable, boolean fragmentEnable) {
            mTrackPageLeaveEnable = enable;
            mTrackFragmentPageLeaveEnable = fragmentEnable;
            return this;
        }

        public Builder enableTrackScreenOrientation(boolean orientationEnabled) {
            mTrackScreenOrientationEnabled = orientationEnabled;
            return this;
        }

        public Builder ignorePageLeave(List<Class<?>> fragmentLeave) {
            this.mIgnorePageLeave = fragmentLeave;
            return this;
        }

        /**
         * Stored as given with no check; the isAutoTrack* methods test bits 1, 2, 4 and 8 of this
         * value.
         */
        public Builder setAutoTrackEventType(int eventTypeList) {
            mAutoTrackEventType = eventTypeList;
            return this;
        }

        public Builder setEventSessionTimeout(int sessionTime) {
            mEventSessionTimeout = sessionTime;
            return this;
        }

        public Builder setListBlackEvents(List<String> blackList) {
            this.mListBlackEvents = blackList;

            return this;
        }

        public Builder setListInstantEvents(List<String> events) {
            this.mListInstantEvents = events;
            return this;
        }

        /**
         * Stored unchecked, replacing the default 31.
         */
        public Builder setNetworkTypePolicy(int networkType) {
            mNetworkTypePolicy = networkType;
            return this;
        }

        public Builder setSSLSocketFactory(SSLSocketFactory factory) {
            mSslSocketFactory = factory;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            mServerUrl = serverUrl;
            return this;
        }


    }
}
