package com.valvatec.self.album;

import android.app.Application;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        // getInstance returns null until this line runs, so LitePal init cannot reach it, while
        // MMKV and QMUISwipeBackActivityManager can.
        instance = this;
        MMKV.initialize(this);
        QMUISwipeBackActivityManager.init(this);
    }

}
