/*
 * Room database with the ExamAnswer and MessageInfo tables at schema version 3, reached through
 * one lazily built instance per process. getDatabase uses double-checked locking on the @Volatile
 * field, so concurrent first calls build only one instance. The two migrations bring an existing
 * file from version 1 to 2 to 3. Any version without a migration path is rebuilt and loses its
 * data, and queries are allowed on the main thread.
 */
package com.sollalin.manager.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.room.dao.CommonDao
import app.exam.model.ExamAnswer
import app.exam.model.MessageInfo

@Database(
    entities = [ExamAnswer::class,
        MessageInfo::class],
    version = 3,
    exportSchema = false
)
abstract class CommonDatabase : RoomDatabase() {

    abstract fun getMessageDao(): CommonDao

    companion object {
        @Volatile
        private var database: CommonDatabase? = null

        fun getDatabase(context: Context): CommonDatabase? {

            var instance = database
            if (instance == null) {

                // Reading database again inside the lock stops a second thread from building
                // another instance after the first one has finished.
                synchronized(this) {

                    instance = database
                    if (instance == null) {

                        // Only the context from the first successful call is used, and later calls
                        // ignore theirs.
                        val builder = Room.databaseBuilder(
                            context, CommonDatabase::class.java, "ykb_manager.db"
                        )

                        builder.addMigrations(migration1To2)
                            .addMigrations(migration2To3)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()

                        instance = builder.build()
                        database = instance
                    }
                }
            }

            return instance
        }

        private val migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite needs a default when it adds a not null column to a table, so existing
                // messages get is_read = 0.
                database.execSQL("alter table MessageInfo add is_read integer not null default 0")
            }
        }

        private val migration2To3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both columns get an empty-text default, so existing answer rows satisfy not
                // null.
                database.execSQL("alter table ExamAnswer add new_answer text not null default \"\"")
                database.execSQL("alter table ExamAnswer add answer_options text not null default \"\"")
            }
        }
    }
}
