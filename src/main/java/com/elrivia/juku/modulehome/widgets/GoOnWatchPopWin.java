/*
 * Presents the latest watch history as a full-width popup with a close button and a
 * continue-watching action. The constructor inflates the layout and configures the window. setData
 * fills the cover, title and episode text, then wires the action to convert the stored history
 * into a DramaInfo and open the drama. The popup is neither focusable nor closed by outside
 * touches, so it stays up until the close button or other code calls dismiss.
 */
package com.elrivia.juku.modulehome.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.utils.RecordHelper;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.databinding.LayoutGoonWatchDramaBinding;

@Deprecated
public class GoOnWatchPopWin extends PopupWindow {
    private Context context;
    private LayoutGoonWatchDramaBinding binding;


    public GoOnWatchPopWin(Context context) {
        this.context = context;
        binding = LayoutGoonWatchDramaBinding.inflate(LayoutInflater.from(context));

        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and outside-touch dismissal both off, a tap outside the popup does not close
        // it; dismiss must be called explicitly.
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupWindow_anim_style);

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * 绑定继续观看数据
     * @param localLastestWatchDrama
     */
    public void setData(LocalWatchHistory localLastestWatchDrama){
        ImageLoaderHelper.loadImage(context, localLastestWatchDrama.getThumbnail(), binding.ivCover);

        binding.tvTitle.setText(localLastestWatchDrama.getTitle());
        // The string resource serves as a format pattern, with the episode number as its single
        // argument.
        binding.tvEntryNum.setText(String.format(context.getString(R.string.home_lastest_watch_entry), localLastestWatchDrama.getEntryNum()));

        // The history is stored in the button's tag and read back in the click, so calling setData
        // again changes which entry a tap opens.
        binding.goOnWatch.setTag(localLastestWatchDrama);
        binding.goOnWatch.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                LocalWatchHistory history = (LocalWatchHistory) v.getTag();
                LaunchUtils.launchToDramaActivity(RecordHelper.localWatchHistoryToInfo(history));
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }
}
