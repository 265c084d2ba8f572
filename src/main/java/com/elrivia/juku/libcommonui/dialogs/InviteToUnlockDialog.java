/*
 * Prompt asking the user to invite friends to unlock all content, showing friends already invited
 * and how many more are needed. newInstance packs the screen orientation, four drama strings and a
 * copy of any invite records into the arguments, and onAttach unpacks them. initView fills the
 * tip, the record list and the button text from the records and the invite threshold in AppConfig.
 * Pressing the invite button either starts login or, when logged in, closes this dialog and opens
 * a SharePosterDlg built from the drama strings; the close view for each orientation is handed to
 * the base class through two getters.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.share.InviteRecord;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.InviteRecordAdapter;
import com.elrivia.juku.libcommonui.databinding.DialogInviteToUnlockAllBinding;

import java.util.ArrayList;
import java.util.List;

public class InviteToUnlockDialog extends BothOrientationDialogFragment<DialogInviteToUnlockAllBinding> {

    /**
     * Present in the arguments only when newInstance received a non-empty record list.
     */
    private static final String KEY_INVITE_RECORDS = "key_invite_records";

    private ArrayList<InviteRecord> inviteRecords;
    private InviteRecordAdapter inviteRecordAdapter;

    private String dramaId;
    private String title;
    private String intro;
    private String thumb;

    /**
     * Created lazily on the first logged-in invite click and reused on later clicks from this same
     * instance.
     */
    private SharePosterDlg sharePosterDlg;

    public InviteToUnlockDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogInviteToUnlockAllBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogInviteToUnlockAllBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The key check keeps inviteRecords null when no records were passed, which initView
        // treats like an empty list. getArguments() itself is dereferenced directly, so the dialog
        // must come from newInstance.
        if (getArguments().containsKey(KEY_INVITE_RECORDS)) {
            inviteRecords = getArguments().getParcelableArrayList(KEY_INVITE_RECORDS);
        }
        dramaId = getArguments().getString("key_drama_id");
        title = getArguments().getString("key_drama_title");
        intro = getArguments().getString("key_drama_intro");
        thumb = getArguments().getString("key_drama_thumb");
    }

    public static InviteToUnlockDialog newInstance(ConstUtils.ScreenOrientation orientation, String dramaId, String title, String intro, String thumb, List<InviteRecord> records) {
        Bundle arguments = new Bundle();
        // Stored as 0 for PORTRAIT and 1 for any other orientation. This class never reads the
        // value back.
        arguments.putInt("key_screen_orientation", orientation == ConstUtils.ScreenOrientation.PORTRAIT ? 0 : 1);

        arguments.putString("key_drama_id", dramaId);
        arguments.putString("key_drama_title", title);
        arguments.putString("key_drama_thumb", thumb);
        arguments.putString("key_drama_intro", intro);

        // Null or empty record lists are not written at all, so onAttach finds no key and the
        // not-yet-invited texts are shown.
        if (null != records && !records.isEmpty()) {
            ArrayList<InviteRecord> inviteRecords = new ArrayList<>();
            // putParcelableArrayList needs an ArrayList, so records arriving as any List type are
            // copied into one.
            inviteRecords.addAll(records);
            arguments.putParcelableArrayList(KEY_INVITE_RECORDS, inviteRecords);
        }
        InviteToUnlockDialog dialog = new InviteToUnlockDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected View getPortraitCloseView() {
        return viewBinding.ivClosePortrait;
    }

    @Override
    protected View getLandscapeCloseView() {
        return viewBinding.ivCloseLandscape;
    }

    @Override
    protected void initView() {

        // getInviteUnlockAll supplies the total number of invites needed and fills the placeholder
        // in the tip text.
        viewBinding.tvTip.setText(String.format(getString(R.string.invite_some_friends_to_unlock_all), AppConfig.getInstance().getInviteUnlockAll()));

        viewBinding.rv.setAdapter(inviteRecordAdapter = new InviteRecordAdapter(getContext()));

        // With records present, the button reads as a continuation and the success line shows how
        // many invites remain.
        if (null != inviteRecords && !inviteRecords.isEmpty()) {
            inviteRecordAdapter.setData(inviteRecords, true);
            viewBinding.btnInvite.setText(R.string.go_on_to_invite);
            try {
                // The remaining count is the configured total, parsed as an integer, minus the
                // records already made. For a total of "5" and 2 records, the text shows 3. If
                // parsing throws, the exception is printed and tvSuccess keeps its layout text.
                viewBinding.tvSuccess.setText(String.format(getString(R.string.invite_people_again_to_unlock_all), Integer.valueOf(AppConfig.getInstance().getInviteUnlockAll()) - inviteRecords.size()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            viewBinding.btnInvite.setText(R.string.to_invite);
            viewBinding.tvSuccess.setText(String.format(getString(R.string.invite_people_to_unlock_all), AppConfig.getInstance().getInviteUnlockAll()));
        }

        viewBinding.btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login and this dialog stays open, so the
                // button can be pressed again afterwards.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                } else {
                    // This dialog is dismissed before the non-cancelable poster dialog is shown.
                    // The poster uses the parent fragment manager, the same manager that holds
                    // this dialog.
                    dismiss();
                    if (null == sharePosterDlg) {
                        sharePosterDlg = SharePosterDlg.newInstance(dramaId, title, intro, thumb);
                        sharePosterDlg.setCancelable(false);
                    }
                    sharePosterDlg.showSingleDialog(getParentFragmentManager());
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }
}
