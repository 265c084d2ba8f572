/*
 * Shows the payment result layout. Its back text finishes the activity. OpenVipActivity finishes
 * itself after opening this screen, so going back returns to the screen before it.
 */
package com.elrivia.juku.modulemy.activities;

import android.view.LayoutInflater;
import android.view.View;

import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.modulemy.databinding.ActivityPayResultBinding;

public class PayResultActivity extends BaseFullScreenViewBindingActivity<ActivityPayResultBinding> {
    @Override
    protected ActivityPayResultBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityPayResultBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        viewBinding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
