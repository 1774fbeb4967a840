/*
 * When FinalDb reports a schema upgrade, sets a flag so MyApplication.getDatabase deletes the
 * stored CommissionData and ProfitData rows.
 */
package com.draranex.fenrun.application;

import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.FinalDb;

class DatabaseUpgradeListener implements FinalDb.DbUpdateListener {
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MyApplication.schemaNeedsCreate = true;
    }
}
