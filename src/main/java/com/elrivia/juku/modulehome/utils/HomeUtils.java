/*
 * Turns server data into ItemFilter entries for the home filter lists. Each entry keeps the source
 * object as its type and that object's name as its display value. The LocalFilterData methods only
 * place those lists in a new container, and getAllItem builds a separate entry that starts out
 * selected.
 */
package com.elrivia.juku.modulehome.utils;

import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.modulehome.model.FilterTag;
import com.elrivia.juku.modulehome.model.ItemFilter;
import com.elrivia.juku.modulehome.model.LocalFilterData;

import java.util.ArrayList;
import java.util.List;

public final class HomeUtils {

    /**
     * The entry starts selected, cannot be unselected and has the exclude flag set. type and value
     * are stored exactly as passed in.
     */
    public static ItemFilter getAllItem(Object type, String value) {
        ItemFilter itemFilter = new ItemFilter();
        itemFilter.setValue(value);
        itemFilter.setType(type);
        itemFilter.setSelect(true);
        itemFilter.setCanUnselect(false);
        itemFilter.setExclude(true);
        return itemFilter;
    }

    public static List<ItemFilter> getItemFiltersWithFilterTags(List<FilterTag> filterTags) {
        List<ItemFilter> list = new ArrayList<>();
        // A null list throws NullPointerException in this loop, while an empty list gives an empty
        // result. The output keeps the input order.
        for (FilterTag filterTag : filterTags) {
            ItemFilter itemFilter = new ItemFilter();
            itemFilter.setValue(filterTag.getName());
            itemFilter.setType(filterTag);
            // Tag entries allow several to be selected at once, unlike the actor entries below.
            itemFilter.setMultiSelect(true);
            list.add(itemFilter);
        }
        return list;
    }

    public static LocalFilterData getLocalFilterDataWithFilterTags(List<FilterTag> filterTags) {
        LocalFilterData localFilterData = new LocalFilterData();
        localFilterData.setList(getItemFiltersWithFilterTags(filterTags));
        return localFilterData;
    }

    public static List<ItemFilter> getItemFiltersWithActorInfos(List<ActorInfo> actorInfos) {
        List<ItemFilter> list = new ArrayList<>();
        // Multi-select is not set here, so actor entries keep ItemFilter's default for that flag.
        for (ActorInfo actorInfo : actorInfos) {
            ItemFilter itemFilter = new ItemFilter();
            itemFilter.setValue(actorInfo.getName());
            itemFilter.setType(actorInfo);
            list.add(itemFilter);
        }
        return list;
    }

    /**
     * The container holds a new list built on each call, so changing it does not touch the
     * caller's actor list.
     */
    public static LocalFilterData getLocalFilterDataWithActorInfos(List<ActorInfo> actorInfos) {
        LocalFilterData localFilterData = new LocalFilterData();
        localFilterData.setList(getItemFiltersWithActorInfos(actorInfos));
        return localFilterData;
    }

}
