/*
 * Holds one filter choice: an Object type, a String value and four selection flags, all with plain
 * getters and setters.
 */
package com.elrivia.juku.modulehome.model;

public class ItemFilter {
    /**
     * Defaults are not selected, single-select, allowed to be unselected, and not excluded.
     */
    private boolean isSelect = false;
    private boolean isMultiSelect = false;
    private boolean canUnselect = true;
    private boolean isExclude = false;

    /**
     * Typed as Object, so callers must know what they stored before casting it.
     */
    private Object type;
    private String value;

    public Object getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isCanUnselect() {
        return canUnselect;
    }

    public boolean isExclude() {
        return isExclude;
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCanUnselect(boolean canUnselect) {
        this.canUnselect = canUnselect;
    }

    public void setExclude(boolean exclude) {
        isExclude = exclude;
    }

    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
