package com.draranex.fenrun.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.b.a.a.a.b.c;
import com.b.a.b.a.b;
import com.b.a.b.b_2;
import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.draranex.fenrun.activity.MainActivity;
import com.draranex.fenrun.dbmodel.CommissionData;
import com.draranex.fenrun.dbmodel.ProfitData;
import com.draranex.fenrun.model.User;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static User currentUser;
    static boolean schemaNeedsCreate;
    private MainActivity mainActivity;

    private static FinalDb database;

    public static Context context;

    /**
     * initImageLoader runs before context is set, so it uses this, not the static field.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();
        // The static helpers below read context, so they work only after this point.
        context = this;
    }

    public static MyApplication getInstance() {
        if (instance == null)
            instance = new MyApplication();
        return instance;
    }

    private void initImageLoader() {
        d_2 config = new d_2.a(this)
                .b(3)
                .a(3)
                .a()
                .a(new c())
                .c(50 * 1024 * 1024)
                .a(new b_2.a().b(true)
                        .a(true).a())
                .a(b.LIFO)
                .b();
        c_2.a().a(config);
    }

    /**
     * Loads the font from assets again on every call.
     */
    public static Typeface getTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "FZCQJW.TTF");
    }

    /**
     * Created on the first call with schema version 2; later calls return the same instance.
     */
    public static FinalDb getDatabase() {
        if (database == null) {
            database = FinalDb.create(context, "_fenrun.db", false, 2, new DatabaseUpgradeListener());
            // set by DatabaseUpgradeListener when the schema version changes
            if (schemaNeedsCreate) {
                // Cleared before the two calls below; they run only here, on first creation after
                // an upgrade.
                schemaNeedsCreate = false;
                database.a(CommissionData.class);
                database.a(ProfitData.class);
            }
        }
        return database;
    }

    /**
     * Both getters return "" when no user has been set, never null.
     */
    public static String getToken() {
        return currentUser != null ? currentUser.getToken() : "";
    }

    public static String getUserId() {
        return currentUser != null ? currentUser.getId() : "";
    }

    /**
     * Reads the first User row from the database, not the field set by setCurrentUser; null when
     * none are stored.
     */
    public static User getCurrentUser() {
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
