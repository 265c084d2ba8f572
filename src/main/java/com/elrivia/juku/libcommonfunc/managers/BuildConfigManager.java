/*
 * Holds build-level switches as a lazily created singleton: base URL, whether to initialise ads,
 * whether csj dramas lacking an ICP number are filtered, and whether csj initialisation follows
 * server config. Defaults live in the field initialisers and can be overridden through setters.
 * AppConfig reads these switches in filterCsjDramasWithICP, shouldInitCsj and getApiDomain's
 * fallback path.
 */
package com.elrivia.juku.libcommonfunc.managers;

/**
 * BuildConfigManager
 */
public final class BuildConfigManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile BuildConfigManager instance;

    private String baseUrl = "https://api.example/";
    private boolean isInitAd = true;
    /**
     * Off by default, so filterCsjDramasWithICP returns its input unchanged unless this is
     * enabled.
     */
    private boolean isFilterCsjDramaWithICP = false;
    /**
     * Off by default, so shouldInitCsj returns true without consulting app_csj_sdk.
     */
    private boolean isInitCsjWithConfig = false;


    private BuildConfigManager() {
    }

    public static BuildConfigManager getInstance() {
        if (instance == null) {  // 第一次检查
            // Locks on AppConfig.class, the same monitor AppConfig.getInstance uses.
            synchronized (AppConfig.class) {
                if (instance == null) {  // 第二次检查
                    instance = new BuildConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取域名地址
     */
    public String getBaseUrl() {
        return baseUrl;
    }


    /**
     * 是否需要过滤csj没有icp编号剧集
     *
     * @return boolean
     */
    public boolean isFilterCsjDramaWithICP() {
        return isFilterCsjDramaWithICP;
    }

    public boolean isInitAd() {
        return isInitAd;
    }


    public boolean isInitCsjWithConfig() {
        return isInitCsjWithConfig;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setFilterCsjDramaWithICP(boolean isFilterCsjDramaWithICP) {
        this.isFilterCsjDramaWithICP = isFilterCsjDramaWithICP;
    }

    public void setInitAd(boolean initAd) {
        isInitAd = initAd;
    }

    public void setInitCsjWithConfig(boolean initCsjWithConfig) {
        isInitCsjWithConfig = initCsjWithConfig;
    }
}
