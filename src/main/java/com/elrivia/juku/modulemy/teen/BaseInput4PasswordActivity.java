/*
 * Base screen for entering a four-character code. Subclasses supply the title and tip texts.
 * initView wires four one-character boxes so focus moves forward as each is filled and back on
 * delete. Every edit rebuilds password and switches the OK button on or off. The subclasses shown
 * call super.initView, attach their own OK click handler, reset the button to unclickable, and
 * read password to check it.
 */
package com.elrivia.juku.modulemy.teen;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.widget.XEditText;
import com.elrivia.juku.modulemy.databinding.ActivityInput4PasswordBinding;

public abstract class BaseInput4PasswordActivity extends BaseFullScreenViewBindingActivity<ActivityInput4PasswordBinding> {

    /**
     * Concatenation of the four boxes' text, refreshed by getInput after every change; empty boxes
     * add nothing, so "1","","3","" gives "13".
     */
    protected String password;

    /**
     * Boxes in entry order; getInput's completeness check relies on this array's length of 4.
     */
    protected XEditText[] etCodes;

    abstract protected String getTitleText();

    abstract protected String getTip1();

    abstract protected String getTip2();

    @Override
    protected ActivityInput4PasswordBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityInput4PasswordBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        viewBinding.tvAction.setText(getTitleText());
        viewBinding.tvTip1.setText(getTip1());
        // A null or empty second tip hides tvTip2 with GONE so it takes no space.
        if (!TextUtils.isEmpty(getTip2())) {
            viewBinding.tvTip2.setText(getTip2());
            viewBinding.tvTip2.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvTip2.setVisibility(View.GONE);
        }
        etCodes = new XEditText[]{viewBinding.etCode1, viewBinding.etCode2, viewBinding.etCode3, viewBinding.etCode4};
        // Focus starts on the first box so typing begins there.
        etCodes[0].requestFocus();

        etCodes[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a single character moves focus on; focus never moves back from the first
                // box.
                if (s.length() == 1) {
                    etCodes[1].requestFocus();
                }
                getInput();
            }
        });
        // Delete on the first box just clears it, since there is no box before it.
        etCodes[0].setDelKeyEventListener(new XEditText.OnDelKeyEventListener() {
            @Override
            public void onDeleteClick() {
                etCodes[0].setText("");
            }
        });
        etCodes[1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For a middle box, any length other than 1, such as 0 after a delete, sends focus
                // one box back.
                if (s.length() == 1) {
                    etCodes[2].requestFocus();
                } else {
                    etCodes[0].requestFocus();
                }
                getInput();
            }
        });
        etCodes[1].setDelKeyEventListener(new XEditText.OnDelKeyEventListener() {
            @Override
            public void onDeleteClick() {
                // Delete clears this box if it holds a character, otherwise the previous box, then
                // focuses the previous box either way. setText also fires the cleared box's
                // watcher, so getInput can run more than once per delete.
                if (etCodes[1].getText().length() > 0) {
                    etCodes[1].setText("");
                } else {
                    etCodes[0].setText("");
                }
                etCodes[0].requestFocus();
                getInput();
            }
        });
        etCodes[2].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    etCodes[3].requestFocus();
                } else {
                    etCodes[1].requestFocus();
                }
                getInput();
            }
        });
        etCodes[2].setDelKeyEventListener(new XEditText.OnDelKeyEventListener() {
            @Override
            public void onDeleteClick() {
                if (etCodes[2].getText().length() > 0) {
                    etCodes[2].setText("");
                } else {
                    etCodes[1].setText("");
                }
                etCodes[1].requestFocus();
                getInput();
            }
        });
        etCodes[3].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last box has no next box, so only an emptied last box moves focus back.
                if (s.length() == 0) {
                    etCodes[2].requestFocus();
                }
                getInput();
            }
        });
        etCodes[3].setDelKeyEventListener(new XEditText.OnDelKeyEventListener() {
            @Override
            public void onDeleteClick() {
                if (etCodes[3].getText().length() > 0) {
                    etCodes[3].setText("");
                } else {
                    etCodes[2].setText("");
                }
                etCodes[2].requestFocus();
                getInput();
            }
        });
    }

    /**
     * Runs after every edit and delete so password and the button state never lag behind the
     * boxes.
     */
    private void getInput() {
        StringBuilder stringBuilder = new StringBuilder();
        for (XEditText xEditText : etCodes) {
            stringBuilder.append(xEditText.getText().toString());
        }
        password = stringBuilder.toString();
        // Compares the total length with the box count. Four characters make the button clickable
        // and black; fewer, for example "12" of length 2, make it gray and unclickable.
        if (stringBuilder.length() == etCodes.length) {
            viewBinding.btnOk.setClickable(true);
            viewBinding.btnOk.setBackgroundResource(R.drawable.black_round_rect_radius_21);
        } else {
            viewBinding.btnOk.setClickable(false);
            viewBinding.btnOk.setBackgroundResource(R.drawable.gray_round_rect_radius_21);
        }
    }
}
