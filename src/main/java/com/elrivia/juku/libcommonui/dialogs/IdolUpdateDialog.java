/*
 * Dialog listing actors flagged as updated, with a close icon and a button that sends the home
 * screen to its first page. newInstance puts the list in the arguments under key_performer_info.
 * onAttach reads it back and sets the update flag on every item, then initView hands the same list
 * to a MultiTypeAdapter whose single binder renders ActorInfo rows. Touches outside the dialog do
 * not close it.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.MultiTypeAdapter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.events.EventHomeSelectPage;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.binders.IdolUpdateItemBinder;
import com.elrivia.juku.libcommonui.databinding.DialogIdolUpdateBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IdolUpdateDialog extends BaseViewBingDialogFragment<DialogIdolUpdateBinding> {

    private List<ActorInfo> actorInfos;

    private MultiTypeAdapter adapter;

    public static IdolUpdateDialog newInstance(ArrayList<ActorInfo> actorInfos) {
        Bundle arguments = new Bundle();
        IdolUpdateDialog dialog = new IdolUpdateDialog();
        arguments.putParcelableArrayList("key_performer_info", actorInfos);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Requires arguments set by newInstance, because getArguments() is dereferenced without a null
     * check. The flags are set here, before initView binds the rows, so the binder sees update =
     * true on every item.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        actorInfos = getArguments().getParcelableArrayList("key_performer_info");
        processActors(actorInfos);
    }

    @Override
    protected DialogIdolUpdateBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogIdolUpdateBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {

        viewBinding.ivClosePortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.btnSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts page index 0 on the default EventBus before dismissing. The subscriber for
                // EventHomeSelectPage decides what index 0 selects.
                EventBus.getDefault().post(new EventHomeSelectPage(0));
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // register comes before setItems so the adapter already has a binder for ActorInfo when
        // the rows are bound.
        viewBinding.rv.setAdapter(adapter = new MultiTypeAdapter());
        adapter.register(ActorInfo.class, new IdolUpdateItemBinder(getContext()));
        adapter.setItems(actorInfos);
        adapter.notifyDataSetChanged();
    }

    public IdolUpdateDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Skips null or empty lists. Otherwise it mutates each ActorInfo in place, so the flagged
     * objects are the same ones later given to the adapter.
     */
    private void processActors(List<ActorInfo> actorInfos) {
        if (null != actorInfos && !actorInfos.isEmpty()) {
            for (ActorInfo info: actorInfos) {
                info.setUpdate(true);
            }
        }
    }
}
