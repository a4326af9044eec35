/*
 * Sets up the app's third-party services and local database once, in the order onCreate calls
 * them: sharing SDK, X5 web engine, push, Fresco image pipeline, crash and upgrade reporting,
 * logger, utilities, analytics, then greenDAO. Only initDatabase writes shared state, the
 * daoSession field, which getDaoSession hands to callers; it stays null until onCreate has run.
 * The image cache lives on external storage in the directory named by StoragePaths.rootDir.
 */
package com.alderia.cn;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;
import cn.yby.xdz.R;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.jude.utils.JActivityManager;
import com.jude.utils.JUtils;
import com.alderia.cn.model.DaoMaster;
import com.alderia.cn.model.DaoSession;
import com.mob.MobSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.tendcloud.tenddata.TCAgent;

public class App extends MultiDexApplication {

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        QbSdk.initX5Environment(this, null);
        initPush();
        initImageLoader();
        initBugly();
        initLogger();
        initUtils();
        initTalkingData();
        initDatabase();
    }

    private void initTalkingData() {
        TCAgent.LOG_ON = false;
        TCAgent.init(this);
        // TalkingData's own log output is switched off before init, and it does not report
        // uncaught exceptions.
        TCAgent.setReportUncaughtExceptions(false);
    }

    private void initUtils() {
        JUtils.initialize(this);
        // JActivityManager can track only the activities created after its lifecycle callbacks are
        // registered here.
        registerActivityLifecycleCallbacks(JActivityManager.getActivityLifecycleCallbacks());
    }

    private void initPush() {
        JPushInterface.init(this);// 初始化 JPush
        JPushInterface.setDebugMode(false);    // 关闭调试日志
    }

    private void initBugly() {
        // Automatic upgrade checks are off, and the notification icons are set before Bugly.init
        // reads them.
        Beta.autoCheckUpgrade = false;
        Beta.largeIconId = R.mipmap.app_icon;
        Beta.smallIconId = R.mipmap.app_icon;
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
    }

    private void initDatabase() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, "tags.db", null);
        // Opens or creates tags.db synchronously on the main thread, so app startup waits for any
        // table creation.
        SQLiteDatabase writableDatabase = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        daoSession = daoMaster.newSession();
    }

    private void initImageLoader() {
        // The cache path resolves to the external storage root plus /jwbc. The size caps are 100L
        // << 20 = 104,857,600 bytes (100 MiB), 50 MiB on low disk space and 30 MiB on very low
        // disk space.
        DiskCacheConfig config = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
                .setBaseDirectoryName(StoragePaths.rootDir)
                .setMaxCacheSize(100L << 20)
                .setMaxCacheSizeOnLowDiskSpace(50L << 20).setMaxCacheSizeOnVeryLowDiskSpace(30L * 1024 * 1024)
                .build();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMainDiskCacheConfig(config).setDownsampleEnabled(true).build());
    }

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .tag("yby")
                .build();
        // Every Logger call is dropped, because isLoggable returns false for any priority and tag.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            // 日志输出全部关闭
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
