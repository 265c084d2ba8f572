/*
 * Read-only holder for a configuration's id, name, remark and ConfigItem list; with no setters,
 * every getter returns null until the fields are filled by other means.
 */
package com.elrivia.juku.libcommonfunc.model.config;

import java.util.List;

public class ConfigInfo {

    private String configId;
    private String configName;
    private String remark;
    private List<ConfigItem> items;

    public String getConfigId() {
        return configId;
    }

    public String getConfigName() {
        return configName;
    }

    public List<ConfigItem> getItems() {
        return items;
    }

    public String getRemark() {
        return remark;
    }
}
