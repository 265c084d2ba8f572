/*
 * Cycles a list of strings through a TextSwitcher on an Rx timer, sliding each new line up from
 * below while the old one slides out above. The constructor sets the factory, the empty first
 * text, the animations and the click handler. setData resets to the first string, start runs the
 * timer bound to a lifecycle, and each tick advances marker and shows the next string, cut to
 * maxLength. A click reports the whole list and the current marker to the listener.
 */
package com.elrivia.juku.libcommonui.widget.shop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TextSwitchBanner implements ViewSwitcher.ViewFactory, View.OnClickListener {

    private final static int DURATION = 500;                                  /*动画持续时间*/
    /**
     * Index of the string shown now; it is reset by setData and advanced by nextView.
     */
    private int marker;
    /**
     * Timer period in milliseconds. It is read only when start subscribes, so setDelayTime affects
     * the next start only.
     */
    private int delayTime = 1500;                                             /*间隔时间*/
    /**
     * Strings longer than this are cut by nextView before they are shown.
     */
    private int maxLength = 10;
    private Disposable timerDisposable;
    private List<String> texts;                                               /*数据*/
    private AnimationSet InAnimationSet, OutAnimationSet;                     /*动画集*/
    private Context context;
    private TextSwitcher textSwitcher;
    private OnItemClickListener listener;                                     /*item 点击事件*/

    public interface OnItemClickListener {
        void onClick(List<String> data, int marker);
    }

    public TextSwitchBanner(Context context, TextSwitcher textSwitcher) {
        this.context = context;
        this.textSwitcher = textSwitcher;
        init();
    }

    private void init() {
        // The factory must be set before setText, since the switcher needs views to hold text. The
        // empty text is set before the animations are attached, so it appears without animating.
        textSwitcher.setFactory(this);
        textSwitcher.setText("");
        createAnimation();
        textSwitcher.setInAnimation(InAnimationSet);
        textSwitcher.setOutAnimation(OutAnimationSet);
        textSwitcher.setOnClickListener(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.START);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are passed on only when a listener exists and there is data to report.
        if (listener != null && texts != null && texts.size() != 0) {
            listener.onClick(texts, marker);
        }
        ViewClickHookAop.trackViewOnClick(v);
    }

    /**
     * A null or empty list is ignored and keeps the old data. The first string is shown directly,
     * without the length cut that nextView applies.
     */
    public void setData(List<String> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        this.texts = data;
        marker = 0;
        textSwitcher.setText(data.get(0));
    }

    public void start(LifecycleProvider lifecycleProvider) {
        stop();
        // Any earlier timer is disposed first, so two timers never run at once. interval first
        // emits after one full period, so the first switch happens delayTime ms after start.
        // bindToLifecycle ends the timer when the lifecycle ends.
        timerDisposable = Observable.interval(delayTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        nextView();
                    }
                });
    }

    public void stop() {
        if (timerDisposable != null && !timerDisposable.isDisposed())
            timerDisposable.dispose();
    }

    private void createAnimation() {
        // Before layout the height is 0, so the switcher is measured with unspecified specs to get
        // a usable distance for the slide.
        int measureHeight = textSwitcher.getHeight();
        if (measureHeight <= 0) {
            textSwitcher.measure(0, 0);
            measureHeight = textSwitcher.getMeasuredHeight();
        }
        InAnimationSet = new AnimationSet(true);
        OutAnimationSet = new AnimationSet(true);
        AlphaAnimation alpha1 = new AlphaAnimation(0.0f, 1.0f);
        // The incoming text moves from one height below up to its place while fading in; the
        // outgoing text rises by one height while fading out, both over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE,
                0.0f, TranslateAnimation.ABSOLUTE, measureHeight,
                TranslateAnimation.ABSOLUTE, 0.0f);
        InAnimationSet.addAnimation(alpha1);
        InAnimationSet.addAnimation(translateAnimation);
        InAnimationSet.setDuration(DURATION);


        AlphaAnimation alpha2 = new AlphaAnimation(1.0f, 0.0f);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE,
                0.0f, TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, -measureHeight);
        OutAnimationSet.addAnimation(alpha2);
        OutAnimationSet.addAnimation(translateAnimation2);
        OutAnimationSet.setDuration(DURATION);
    }

    /**
     * 切换到下一条文字
     */
    private void nextView() {
        if (texts == null || texts.isEmpty())
            return;
        // Wraps around: with 3 strings and marker 2, marker becomes 3 % 3 = 0.
        marker = ++marker % texts.size();
        String text = texts.get(marker);
        // With maxLength 10, a 12-character string shows its first 10 characters followed by
        // "...".
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength) + "...";
        }
        textSwitcher.setText(text);
    }

    public int getMarker() {
        return marker;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list without resetting marker or the shown text; the next tick shows index
     * marker + 1 of the new list.
     */
    public TextSwitchBanner setTexts(List<String> texts) {
        this.texts = texts;
        return this;
    }
}
