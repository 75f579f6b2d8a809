/*
 * Provides the Room database class, named by the _Impl suffix, that backs CommonDatabase.
 * createOpenHelper gives Room a version-3 delegate that creates, drops and opens the two tables.
 * The invalidation tracker watches those same tables. getMessageDao builds one ExamMessageDao on
 * the first call and returns that same object afterwards.
 */
package com.sollalin.manager.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.room.dao.CommonDao;
import app.room.dao.ExamMessageDao;

/**
 * The implementation of {@link CommonDatabase} that Room looks up by name: the schema of version 3
 * and the DAO.
 */
public final class CommonDatabase_Impl extends CommonDatabase {
    /**
     * Volatile so the double-checked null test in getMessageDao sees a fully built DAO from any
     * thread.
     */
    private volatile CommonDao messageDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // 3 is the schema version. The two strings are the identity hash Room records in the file
        // and the legacy hash it also accepts, and the stored hash is compared with them when the
        // database opens.
        RoomOpenHelper helper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // new_answer and answer_options have defaults, so rows written without them still
                // satisfy NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ExamAnswer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exam_id` TEXT NOT NULL, `app_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `question_id` TEXT NOT NULL, `right_answer` TEXT NOT NULL, `user_answer` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `exam_time` INTEGER NOT NULL, `score` TEXT NOT NULL, `is_right` TEXT NOT NULL, `question_type` TEXT NOT NULL, `new_answer` TEXT NOT NULL DEFAULT \"\", `answer_options` TEXT NOT NULL DEFAULT \"\")");
                // is_read defaults to 0, which the home screen counts as unread.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MessageInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `msg` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `uid` TEXT NOT NULL, `push_type` INTEGER NOT NULL, `is_read` INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Room calls this when it rebuilds the database, dropping both tables before they
                // are created again.
                db.execSQL("DROP TABLE IF EXISTS `ExamAnswer`");
                db.execSQL("DROP TABLE IF EXISTS `MessageInfo`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The connection is stored before the tracker is set up, so tracking works on the
                // opened database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Returns a passing result without reading the tables.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "common_database_v3", "common_database_v3");
        // config.name is the database file name.
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(helper).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no shadow tables and no views; only the two named tables are
        // observed.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "ExamAnswer", "MessageInfo");
    }

    @Override
    public void clearAllTables() {
        // Removes every row but keeps both tables and their schema.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `ExamAnswer`");
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `MessageInfo`");
    }

    @Override
    public CommonDao getMessageDao() {
        // The first test skips locking once the DAO exists; the second, inside the lock, stops two
        // threads from each building one.
        if (messageDao == null) {
            synchronized (this) {
                if (messageDao == null) {
                    messageDao = new ExamMessageDao(this);
                }
            }
        }
        return messageDao;
    }
}
