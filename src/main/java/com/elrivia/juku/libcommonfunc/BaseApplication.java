package com.elrivia.juku.libcommonfunc;

import android.app.Application;

/**
 * Application base: keeps the running instance so library code can reach a Context.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
