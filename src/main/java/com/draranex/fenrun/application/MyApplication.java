/*
 * Holds process-wide state. onCreate sets up the image loader and a static Context, getDatabase
 * lazily opens the FinalDb database, and a static user supplies the token and member id.
 * getDatabase and getTypeface dereference context, so they need onCreate to have run first. The
 * database is opened at version 2, and an upgrade flag raised during opening clears two data
 * tables.
 */
package com.draranex.fenrun.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.draranex.fenrun.activity.MainActivity;
import com.draranex.fenrun.dbmodel.CommissionData;
import com.draranex.fenrun.dbmodel.ProfitData;
import com.draranex.fenrun.model.User;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import net.tsz.afinal.FinalDb;

import java.util.List;

public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * Only setCurrentUser assigns this. getToken and getMemberId read it, while getCurrentUser
     * reads the database instead.
     */
    private static User currentUser;
    /**
     * Package-private so that DatabaseUpgradeListener can set it.
     */
    static boolean schemaNeedsCreate;
    private MainActivity mainActivity;

    private static FinalDb database;

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();
        context = this;
    }

    public static MyApplication getInstance() {
        if (instance == null)
            instance = new MyApplication();
        return instance;
    }

    private void initImageLoader() {
        // Three loader threads with a LIFO queue, so the newest request runs first. The disk cache
        // is 50 * 1024 * 1024 = 52,428,800 bytes with MD5-hashed file names, and images are cached
        // in memory and on disk by default.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true)
                        .cacheOnDisk(true).build())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static Typeface getTypeface() {
        // Loads a new Typeface from assets on every call.
        return Typeface.createFromAsset(context.getAssets(), "FZCQJW.TTF");
    }

    public static FinalDb getDatabase() {
        // The database is created once per process. Later calls return the same instance without
        // checking the upgrade flag again.
        if (database == null) {
            database = FinalDb.create(context, "_fenrun.db", false, 2, new DatabaseUpgradeListener());
            // set by DatabaseUpgradeListener when the schema version changes
            if (schemaNeedsCreate) {
                // The flag is reset before the deletes so it does not stay set after the tables
                // are cleared.
                schemaNeedsCreate = false;
                database.deleteAll(CommissionData.class);
                database.deleteAll(ProfitData.class);
            }
        }
        return database;
    }

    public static String getToken() {
        // Returns an empty string, not null, when no user has been set; getMemberId follows the
        // same rule.
        return currentUser != null ? currentUser.getToken() : "";
    }

    /**
     * Not named getUserId: that would clash with Context.getUserId() of newer Android versions.
     */
    public static String getMemberId() {
        return currentUser != null ? currentUser.getId() : "";
    }

    public static User getCurrentUser() {
        // Returns the first stored User row, or null if findAll returns null or an empty list.
        List<User> users = getDatabase().findAll(User.class);
        User user = null;
        if (users != null && users.size() > 0)
            user = users.get(0);
        return user;
    }

    public static void setCurrentUser(User user) {
        MyApplication.currentUser = user;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

}
