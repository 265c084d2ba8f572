/*
 * Full-screen activity whose quit button stores false under sp_on_young_mode, then opens
 * MainActivity with key_tab set to tab_my and finishes itself. The back key is intercepted: a
 * press more than one second after the last toasted press only shows a short toast. A second press
 * within that second falls through to the default handling.
 */
package com.elrivia.juku.android.ui.activities;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.elrivia.juku.android.R;
import com.elrivia.juku.android.databinding.ActivityTeenBinding;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;

public class TeenActivity extends BaseFullScreenViewBindingActivity<ActivityTeenBinding> {
    /**
     * Time in milliseconds of the last back press that showed the toast. The initial zero makes
     * the first press always show it.
     */
    private long lastKeyBackTime = 0;
    @Override
    protected ActivityTeenBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityTeenBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        viewBinding.btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put("sp_on_young_mode", false);
                Intent intent = new Intent();
                // The extras and class are set before startActivity. finish() afterwards removes
                // this screen, so back from MainActivity does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key_tab", "tab_my");
                intent.setClass(TeenActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts; auto-repeat events from a held key skip the
        // check and go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Example: last toast at t=4500 and a press at t=5000 gives 500, not over 1000, so the
            // press reaches super.onKeyDown. A press at t=6000 would toast again and reset the
            // time.
            if (System.currentTimeMillis() - lastKeyBackTime > 1000) {
                ToastUtils.showShortToast(getApplicationContext(),
                        R.string.slide_again_to_quit);
                lastKeyBackTime = System.currentTimeMillis();
                // Returning without calling super means the default back handling is not started
                // for this press.
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
