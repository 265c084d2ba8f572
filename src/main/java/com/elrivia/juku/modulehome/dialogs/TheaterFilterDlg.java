/*
 * Shows a bottom-sheet filter dialog where the user picks type tags and at most one actor, then
 * hands the chosen actor to a registered callback when OK is pressed. initView fills the type list
 * from stored filter data and, if actors are enabled, loads every actor over the network. On
 * arrival, mapLetterActors groups actors by the initial of their name (the pinyin initial for
 * Chinese characters), addLetterTabs builds one tab per letter range plus a grid of that range's
 * letters, and showLetterActors lists the current letter's actors. Selection state lives on the
 * ItemFilter objects themselves and in selectedActor, defaultLetter and rangeSelectPos, which the
 * reset path clears.
 */
package com.elrivia.juku.modulehome.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.dialogs.BaseFromBottomAnimDialogFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.modulehome.adapters.LetterFilterInDlgAdapter;
import com.elrivia.juku.modulehome.adapters.TheaterFilterInDlgAdapter;
import com.elrivia.juku.modulehome.databinding.DialogTheaterFilterBinding;
import com.elrivia.juku.modulehome.model.ItemFilter;
import com.elrivia.juku.modulehome.model.LocalFilterData;
import com.elrivia.juku.modulehome.net.HomeNetApi;
import com.elrivia.juku.modulehome.utils.HomeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class TheaterFilterDlg extends BaseFromBottomAnimDialogFragment<DialogTheaterFilterBinding> {

    /**
     * Keys are the letters A to Z in range order, each mapped to the actors whose name starts with
     * that letter; it stays null until the first actor load and is then reused rather than
     * rebuilt.
     */
    private LinkedHashMap<String, List<ItemFilter>> letterActorsMap;
    private List<ActorInfo> actorList;

    public TheaterFilterDlg() {
        // Drops the dialog title and lets a tap outside the sheet dismiss it.
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
    }

    private ICallback callback;
    /**
     * Letter shown first; setDefaultLetter moves it to the stored actor's letter, and resetActors
     * sets it back to "A".
     */
    private String defaultLetter = "A";
    /**
     * The single chosen actor item, or null when none is chosen; it is what OK passes to the
     * callback.
     */
    private ItemFilter selectedActor;
    private BaseRecycleViewAdapter typeAdapter, actorAdapter;
    private LetterFilterInDlgAdapter letterFilterInDlgAdapter;

    /**
     * DataManager key whose value is the id of the actor to preselect when the actors load.
     */
    public static final String SELECT_ACTOR = "select_actor";

    //本分区字母默认选中位置
    private int[] rangeSelectPos = {0, 0, 0, 0};
    //本分区字母列表
    private String[][] letterRanges = {
            {"A", "B", "C", "D", "E", "F", "G"},
            {"H", "I", "J", "K", "L", "M", "N"},
            {"O", "P", "Q", "R", "S", "T"},
            {"U", "V", "W", "X", "Y", "Z"}
    };

    public static TheaterFilterDlg newInstance() {
        // The fragment gets an empty argument bundle.
        Bundle bundle = new Bundle();
        TheaterFilterDlg fragment = new TheaterFilterDlg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected DialogTheaterFilterBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogTheaterFilterBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView() {
        super.initView();

        viewBinding.ivClose.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        viewBinding.clear.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                resetAll();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        viewBinding.ok.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // The filter is delivered before the dialog closes.
                doFilter();
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        // The tag list is filled only once, so selections made in an earlier showing survive; item
        // 0 is a synthetic catch-all tag that the other code always treats as index 0.
        if (allFilterTags.isEmpty()) {
            allFilterTags.add(HomeUtils.getAllItem(null, "\u5168\u90e8"));
            LocalFilterData localFilterData = (LocalFilterData) DataManager.getInstance().getExtendInfo(FILTER_TAGS);
            allFilterTags.addAll(localFilterData.getList());
        }

        // Runs before the adapter gets the list so the catch-all tag starts in the right state.
        setTypeFilterStatus();
        viewBinding.rvType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        typeAdapter = new TheaterFilterInDlgAdapter(getContext(), new TheaterFilterInDlgAdapter.ICallback() {
            @Override
            public void onClick(Object data, int position, RecyclerView.Adapter adapter) {

            }

            @Override
            public void onSelect(int pos) {
                // Only the catch-all tag is updated here: it is selected exactly when position 0
                // is the one picked.
                allFilterTags.get(0).setSelect(pos == 0);
            }
        });
        viewBinding.rvType.setAdapter(typeAdapter);
        typeAdapter.setData(allFilterTags, true);
        typeAdapter.notifyDataSetChanged();

        if (AppConfig.getInstance().isShowActor()) {
            // The spinner also works as a busy flag: letter clicks are ignored while it is
            // visible.
            viewBinding.loading.setVisibility(View.VISIBLE);
            HomeNetApi.getInstance().getActorUnpage(lifecycleProvider, new RxSubscriber<List<ActorInfo>>() {
                @Override
                public void onError(AppException e) {
                    super.onError(e);
                    viewBinding.loading.setVisibility(View.GONE);
                }

                @Override
                public void onNext(List<ActorInfo> actors) {
                    // An empty or null result leaves the actor area without tabs or letters, and
                    // the spinner is still hidden.
                    if (actors != null && !actors.isEmpty()) {
                        actorList = actors;
                        // Mapping must come before the tabs because setDefaultLetter can change
                        // defaultLetter, which decides the starting tab and letter.
                        mapLetterActors();
                        addLetterTabs();
                        showLetterActors(defaultLetter);
                    }
                    viewBinding.loading.setVisibility(View.GONE);
                }
            });

            viewBinding.rvActors.setLayoutManager(new GridLayoutManager(getContext(), 4));
            actorAdapter = new TheaterFilterInDlgAdapter(getContext(), new TheaterFilterInDlgAdapter.ICallback() {
                @Override
                public void onSelect(int pos) {

                }

                @Override
                public void onClick(Object data, int position, RecyclerView.Adapter adapter) {
                    // Keeps the choice to one actor: the previous pick is cleared when another
                    // item is clicked, and selectedActor follows the clicked item's select flag,
                    // so clicking the chosen item again leaves selectedActor null if its flag was
                    // cleared.
                    ItemFilter filter = (ItemFilter) data;
                    if (selectedActor != null && selectedActor != filter) {
                        selectedActor.setSelect(false);
                    }
                    if (filter.isSelect()) {
                        selectedActor = filter;
                    } else {
                        selectedActor = null;
                    }
                }
            });
            viewBinding.rvActors.setAdapter(actorAdapter);
            viewBinding.actors.setVisibility(View.VISIBLE);
        } else {
            viewBinding.actors.setVisibility(View.GONE);
        }
    }

    //设置分区过滤标签选中状态
    private void setTypeFilterStatus() {
        // Counts selected tags that are not marked exclude; the catch-all tag is selected only
        // when that count is zero.
        int selectCount = 0;
        for (ItemFilter tag : allFilterTags) {
            if (tag.isSelect() && !tag.isExclude()) {
                selectCount++;
            }
        }

        allFilterTags.get(0).setSelect(selectCount == 0);
    }

    private void addLetterTabs() {
        int selectedIndex = -1;
        // Each range becomes a tab labelled by its first and last letter, such as "A-G" or "U-Z";
        // only the first range holding defaultLetter selects its tab and records the letter's
        // index.
        for (int i = 0; i < letterRanges.length; i++) {
            String[] strings = letterRanges[i];
            TabLayout.Tab tab = viewBinding.letterTabLayout.newTab();
            tab.setText(strings[0] + "-" + strings[strings.length - 1]);
            viewBinding.letterTabLayout.addTab(tab);
            if (selectedIndex >= 0) {
                continue;
            }
            for (int j = 0; j < strings.length; j++) {
                if (TextUtils.equals(strings[j], defaultLetter)) {
                    tab.select();
                    selectedIndex = tab.getPosition();
                    // With defaultLetter "M", the second range matches at j = 6, so tab "H-N" is
                    // selected and rangeSelectPos[1] becomes 6.
                    rangeSelectPos[i] = j;
                    break;
                }
            }
        }
        // The listener is added after the tabs are built, so the selection made above does not
        // trigger it; it could not run yet, because letterFilterInDlgAdapter is only created
        // further down.
        viewBinding.letterTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Switching ranges reloads the letter grid and shows the actors of the letter last
                // chosen in that range.
                letterFilterInDlgAdapter.setData(Arrays.asList(letterRanges[position]), true);
                letterFilterInDlgAdapter.setSelectedStr(letterRanges[position][rangeSelectPos[position]]);
                showLetterActors(letterRanges[position][rangeSelectPos[position]]);
                ViewClickHookAop.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Seven columns fit the longest range, which has seven letters, in one row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        viewBinding.rvLetters.setLayoutManager(gridLayoutManager);
        viewBinding.rvLetters.setAdapter(letterFilterInDlgAdapter = new LetterFilterInDlgAdapter(getContext(), defaultLetter, new IListItemClickCallback() {
            @Override
            public void onClick(Object data, int position, RecyclerView.Adapter adapter) {
                if (viewBinding.loading.getVisibility() == View.VISIBLE) {
                    return;
                }
                int pos = viewBinding.letterTabLayout.getSelectedTabPosition();
                // Stores the tapped index for the current tab, so coming back to this range
                // restores the letter.
                rangeSelectPos[pos] = position;
                showLetterActors((String) data);
            }
        }));
        // selectedIndex is the tab holding defaultLetter; defaultLetter is either "A" or one of
        // the map's letter keys, so a range is always found.
        letterFilterInDlgAdapter.setData(Arrays.asList(letterRanges[selectedIndex]), true);
    }

    private void showLetterActors(String s) {
        List<ItemFilter> itemFilterList = letterActorsMap.get(s);
        // An empty letter hides the grid and shows the no-actor view rather than an empty list.
        if (itemFilterList.isEmpty()) {
            viewBinding.rvActors.setVisibility(View.GONE);
            viewBinding.noActor.setVisibility(View.VISIBLE);
        } else {
            actorAdapter.setData(itemFilterList, true);
            viewBinding.rvActors.setVisibility(View.VISIBLE);
            viewBinding.noActor.setVisibility(View.GONE);
        }
    }

    private void mapLetterActors() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        if (letterActorsMap == null) {
            letterActorsMap = new LinkedHashMap<>();
            for (String[] ss : letterRanges) {
                for (String s : ss) {
                    letterActorsMap.put(s, new ArrayList<>());
                }
            }
            // Actors whose name is empty or whose initial is not one of A to Z, for example a name
            // starting with "3", are put in no group.
            List<ItemFilter> allItemFilters = HomeUtils.getItemFiltersWithActorInfos(actorList);
            for (ItemFilter itemFilter : allItemFilters) {
                String name = itemFilter.getValue();
                if (name != null && !name.isEmpty()) {
                    String letter = getFirstLetter(name, format);
                    if (!TextUtils.isEmpty(letter)) {
                        // names starting with a digit or symbol have no letter group
                        List<ItemFilter> letterActors = letterActorsMap.get(letter);
                        if (letterActors != null) {
                            letterActors.add(itemFilter);
                        }
                    }
                }
            }
        } else {
            // When the map already exists, it is kept and only the selection state is cleared.
            resetActors();
        }

        setDefaultLetter(format);
    }

    /**
     * Looks up the stored actor id across all letters in A to Z order; on the first match it makes
     * that letter the default, marks the item selected and stops. With no stored id or no match,
     * defaultLetter is left unchanged.
     */
    private void setDefaultLetter(HanyuPinyinOutputFormat format) {
        String actorId = (String) DataManager.getInstance().getExtendInfo(SELECT_ACTOR);
        if (TextUtils.isEmpty(actorId)) {
            return;
        }

        boolean hasFind = false;
        for (String letter : letterActorsMap.keySet()) {
            for (ItemFilter itemFilter : letterActorsMap.get(letter)) {
                if (TextUtils.equals(actorId, ((ActorInfo) itemFilter.getType()).getActorId())) {
                    defaultLetter = letter;
                    hasFind = true;
                    selectedActor = itemFilter;
                    selectedActor.setSelect(true);
                    break;
                }
            }

            if (hasFind) {
                break;
            }
        }
    }

    //获取拼音首字母
    private String getFirstLetter(String name, HanyuPinyinOutputFormat format) {
        // A name starting with a Latin letter in either case, such as "b", gives that letter in
        // upper case ("B") without a pinyin lookup.
        String letter = String.valueOf(name.charAt(0)).toUpperCase();
        if (letter.matches("[A-Z]")) {
            return letter;
        }

        try {
            // Only the first reading of the character is used, and its first letter becomes the
            // group.
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0), format);
            if (pinyins != null && pinyins.length > 0) {
                letter = pinyins[0].substring(0, 1).toUpperCase();
                return letter;
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }

        // If there is no pinyin reading, the upper-cased first character is returned;
        // mapLetterActors then finds no group for it.
        return letter;
    }

    private void resetTypes() {
        if (allFilterTags != null) {
            for (ItemFilter filter : allFilterTags) {
                filter.setSelect(false);
            }
        }
        // After clearing, the catch-all tag is the only selected type.
        allFilterTags.get(0).setSelect(true);
    }

    private void resetActors() {
        defaultLetter = "A";
        selectedActor = null;
        // A new array replaces the old one, so every range starts again at its first letter.
        rangeSelectPos = new int[]{0, 0, 0, 0};
        if (letterActorsMap != null) {
            for (List<ItemFilter> actors : letterActorsMap.values()) {
                for (ItemFilter filter : actors) {
                    filter.setSelect(false);
                }
            }
        }
    }

    private void resetAll() {
        resetTypes();
        resetActors();

        // the letter tabs only exist once the actors have been loaded
        if (letterFilterInDlgAdapter != null) {
            // Selecting tab 0 fires onTabSelected only when another tab was active; the lines that
            // follow also refresh the grid and the actor list when tab 0 was already selected.
            viewBinding.letterTabLayout.getTabAt(0).select();
            letterFilterInDlgAdapter.setSelectedStr(defaultLetter);
            letterFilterInDlgAdapter.setData(Arrays.asList(letterRanges[0]), true);
            showLetterActors(defaultLetter);
        }
        typeAdapter.notifyDataSetChanged();
        if (actorAdapter != null) {
            actorAdapter.notifyDataSetChanged();
        }
    }

    private void doFilter() {
        // Without a callback, OK only closes the dialog.
        if (callback == null) {
            return;
        }
        callback.onFilter(selectedActor);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public interface ICallback {
        void onFilter(ItemFilter selectedActor);
    }

    /**
     * Shared by the type adapter, the catch-all updates and the reset path; index 0 is the
     * catch-all tag added in initView.
     */
    private List<ItemFilter> allFilterTags = new ArrayList<>();

    /**
     * DataManager key under which the stored tag list is held.
     */
    public static final String FILTER_TAGS = "filter_tags";
    public static final String FILTER_ACTORS = "filter_actors";
}
