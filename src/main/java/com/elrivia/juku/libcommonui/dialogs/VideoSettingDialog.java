/*
 * Settings panel for video playback that lets the user pick a resolution, a playback speed and
 * whether to keep a small window playing in the background. newInstance stores the current speed,
 * and onAttach reads it back. initView sizes the window to the bottom-start edge and fills the
 * resolution list from DataManager and the speed tabs from AppConfig, preselecting the tab equal
 * to the current speed. It also binds the switch to a shared preference. Choices are reported
 * through an ICallback set by setCallback, which may be null, and each choice closes the dialog.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.ResolutionInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.PermissionUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.ResolutionAdapter;
import com.elrivia.juku.libcommonui.databinding.DialogVideoSettingBinding;

import java.util.List;

public class VideoSettingDialog extends BaseFromBottomAnimDialogFragment<DialogVideoSettingBinding> {
    /**
     * Read from the arguments in onAttach; used only to preselect a speed tab.
     */
    private float defaultSpeed;
    /**
     * Each call is guarded, so with no callback set a choice only closes the dialog.
     */
    private ICallback callback;

    public VideoSettingDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogToast);
        setCanceledOnTouchOutside(true);
    }

    public static VideoSettingDialog newInstance(float defaultSpeed) {
        VideoSettingDialog positionPerformDialog = new VideoSettingDialog();
        Bundle bundle = new Bundle();
        bundle.putFloat("key_speed", defaultSpeed);
        positionPerformDialog.setArguments(bundle);
        return positionPerformDialog;
    }

    @Override
    protected DialogVideoSettingBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogVideoSettingBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getFloat gives 0f when the key is missing, so no tab is preselected unless a configured
        // speed is 0.
        defaultSpeed = getArguments().getFloat("key_speed");
    }

    @Override
    protected void initView() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Clears the decor padding so the content fills the width set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        boolean screenFlat = AppConfig.getInstance().isScreenFlat(getContext());
        // On a flat screen the panel takes half the width, e.g. 2400px becomes 1200px; otherwise
        // it spans the full width.
        params.width = screenFlat ? (screenWidth / 2) : screenWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.START | Gravity.BOTTOM;
        params.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(params);

        // Taps on the root that no child consumes close the dialog.
        viewBinding.getRoot().setOnClickListener(v -> {
            dismiss();
            ViewClickHookAop.trackViewOnClick(v);
        });
        List<ResolutionInfo> resolutionInfos = DataManager.getInstance().getResolutionInfos();
        // An empty list hides only the resolution icon and label; the list must not be null.
        if (resolutionInfos.isEmpty()) {
            viewBinding.ivResolution.setVisibility(View.GONE);
            viewBinding.tvResolution.setVisibility(View.GONE);
        } else {
            viewBinding.rvResolution.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The Observer serves as the selection hook: the chosen ResolutionInfo goes to
            // onSelect(ResolutionInfo), then the dialog closes.
            ResolutionAdapter resolutionAdapter = new ResolutionAdapter(getContext(), new Observer<ResolutionInfo>() {
                @Override
                public void onChanged(ResolutionInfo resolutionInfo) {
                    if (callback != null) {
                        callback.onSelect(resolutionInfo);
                    }
                    dismiss();
                }
            });
            viewBinding.rvResolution.setAdapter(resolutionAdapter);
            resolutionAdapter.setData(resolutionInfos, true);
        }
        // A null or empty speed list hides the speed icon and label and adds no tabs.
        List<Float> speedList = AppConfig.getInstance().getPlaySpeeds();
        if (speedList == null || speedList.isEmpty()) {
            viewBinding.ivSpeed.setVisibility(View.GONE);
            viewBinding.tvSpeed.setVisibility(View.GONE);
        } else {
            for (Float speed : speedList) {
                TabLayout.Tab tab = viewBinding.speedTabLayout.newTab();
                // Label uses Float's string form, e.g. 1.5 gives "1.5X" and 1.0 gives "1.0X".
                tab.setText(speed + "X");
                viewBinding.speedTabLayout.addTab(tab);
                // Exact float comparison, so the configured value must equal the passed speed bit
                // for bit to be preselected. A tab is selected only once it has been added.
                if (speed == defaultSpeed) {
                    tab.select();
                }
            }
            // The listener is added after the preselect, so selecting the default tab neither
            // reports a speed nor closes the dialog.
            viewBinding.speedTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (callback != null) {
                        // Re-reads the speed list and indexes it by tab position, e.g. the third
                        // tab gives index 2, so the list must keep the order it had when the tabs
                        // were built.
                        callback.onSelect(AppConfig.getInstance().getPlaySpeeds().get(tab.getPosition()));
                    }
                    dismiss();
                    ViewClickHookAop.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // For each index below the tab count, a LinearLayout child gets a middle divider with 13dp
        // padding; null children are skipped.
        for (int i = 0; i < viewBinding.speedTabLayout.getTabCount(); i++) {
            LinearLayout vg = (LinearLayout) viewBinding.speedTabLayout.getChildAt(i);
            if (vg != null) {
                vg.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                vg.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.speed_tab_divider));
                vg.setDividerPadding(DensityUtils.dp2px(getContext(), 13));
            }
        }
        //后台播放
        boolean smallVideo = SPUtils.getBoolean("sp_open_small_video_when_app_in_background", false);
        // Shown on only when the stored flag is true and the float permission is granted, so a
        // stored true without permission shows off.
        viewBinding.swSmallVideo.setChecked(smallVideo && PermissionUtils.checkFloatPermission(getContext()));
        viewBinding.swSmallVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written before the permission check, so it stays true while the prompt is open
                // until cancel resets it.
                SPUtils.put("sp_open_small_video_when_app_in_background", isChecked);
                if (isChecked && !PermissionUtils.checkFloatPermission(getContext())) {
                    // Without the permission, a prompt opens: confirm reports onSmallWindow(true),
                    // and cancel resets the preference and the switch.
                    CommonDialog configDialog = CommonDialog.newInstance("权限设置", "后台小窗播放功能需要在应用管理中开启悬浮窗权限", R.string.go_enable_now, R.string.not_enabled_yet);
                    configDialog.showSingleDialog(getParentFragmentManager());
                    configDialog.setConfirmLister(new CommonDialog.ConfirmLister() {
                        @Override
                        public void confirm() {
                            if (callback != null) {
                                callback.onSmallWindow(true);
                            }
                        }
                    });
                    configDialog.setCancelLister(new CommonDialog.CancelLister() {
                        @Override
                        public void cancle() {
                            SPUtils.put("sp_open_small_video_when_app_in_background", false);
                            // Checked because this dialog has closed itself by the time cancel can
                            // run; setChecked(false) re-enters this listener, which writes false
                            // again and calls dismiss.
                            if (viewBinding != null) {
                                viewBinding.swSmallVideo.setChecked(false);
                            }
                        }
                    });
                }
                // With the permission granted, both on and off are reported; without it, nothing
                // is reported here.
                if (PermissionUtils.checkFloatPermission(getContext())) {
                    if (callback != null) {
                        callback.onSmallWindow(isChecked);
                    }
                }
                dismiss();
                ViewClickHookAop.trackViewOnClick(buttonView);
            }
        });
    }

    /**
     * Needs initView to have run; changing the state fires the change listener, which writes the
     * preference, may report it and closes the dialog.
     */
    public void setPipCheck(boolean isChecked) {
        viewBinding.swSmallVideo.setChecked(isChecked);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public interface ICallback {
        /**
         * Overloaded by argument type: speed as float, resolution as ResolutionInfo.
         */
        void onSelect(float speed);

        void onSelect(ResolutionInfo definition);

        void onSmallWindow(boolean isOpen);
    }
}
