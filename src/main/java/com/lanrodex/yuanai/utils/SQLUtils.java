/*
 * Stores one TokenDB row in the default xUtils database. Saving drops the table first, so the new
 * token replaces any older one. Reading returns the first row, and deleting drops the table.
 * Database errors are printed and logged but not thrown, and a failed read returns null.
 */
package com.lanrodex.yuanai.utils;

import com.lanrodex.yuanai.bean.db.TokenDB;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SQLUtils {
    DbManager db;

    public SQLUtils() {
        System.gc();
        try {
            // The default DaoConfig selects the default database; if opening fails, db stays null.
            db = x.getDb(new DbManager.DaoConfig());
        } catch (DbException e) {
            e.printStackTrace();
            LoggerUtils.e("TokenDB", e.getMessage());
        }

    }


    public void saveTokenData(TokenDB tokenData) {
        try {
            // Dropping first removes any earlier token, so findFirst returns the one just saved.
            db.dropTable(TokenDB.class);
            db.save(tokenData);
        } catch (DbException e) {
            e.printStackTrace();
            LoggerUtils.e("TokenDB", e.getMessage());
        }
    }

    public TokenDB getTokenData() {
        try {
            // Returns null when no row exists.
            return db.findFirst(TokenDB.class);
        } catch (DbException e) {
            e.printStackTrace();
            LoggerUtils.e("TokenDB", e.getMessage());
        }
        return null;
    }

    public void deleteTokenData() {
        try {
            db.dropTable(TokenDB.class);
        } catch (DbException e) {
            e.printStackTrace();
            LoggerUtils.e("TokenDB", e.getMessage());
        }
    }

}
