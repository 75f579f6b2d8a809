/*
 * Maps ExamAnswer and MessageInfo objects to and from two SQLite tables through Room. Messages
 * have blocking calls plus one coroutine query, and exam answers are handled only through
 * coroutine calls. The constructor builds one prepared-statement adapter per write operation, each
 * pairing an SQL string with a bind method that fills its placeholders in column order, and the
 * write methods wrap those adapters in a database transaction. Read methods acquire a pooled
 * RoomSQLiteQuery, bind any arguments, turn each cursor row into a new entity by column name, and
 * release the cursor and query in a finally block. The instance methods all share the one
 * RoomDatabase given to the constructor, and the blocking ones refuse to run inside a transaction
 * started from a coroutine.
 */
package app.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import app.exam.model.ExamAnswer;
import app.exam.model.MessageInfo;
import kotlin.Unit;

/**
 * Room DAO implementation for the {@code ExamAnswer} and {@code MessageInfo} tables.
 */
public final class ExamMessageDao implements CommonDao {
    /**
     * Every adapter, shared statement and query below runs against this database, and it also
     * holds the transaction state that beginTransaction, setTransactionSuccessful and
     * endTransaction change.
     */
    public final RoomDatabase database;

    /**
     * Writes whole ExamAnswer rows with insert-or-replace; insertExamAnswers is the caller in this
     * class.
     */
    public final EntityInsertionAdapter examAnswerInsertionAdapter;
    /**
     * Writes whole MessageInfo rows with insert-or-replace; insertMessages is the caller in this
     * class.
     */
    public final EntityInsertionAdapter messageInfoInsertionAdapter;
    /**
     * Deletes ExamAnswer rows keyed only by id; deleteExamAnswers is the caller in this class.
     */
    public final EntityDeletionOrUpdateAdapter examAnswerDeletionAdapter;
    /**
     * Deletes MessageInfo rows keyed only by id; both deleteMessages and removeMessages go through
     * it.
     */
    public final EntityDeletionOrUpdateAdapter messageInfoDeletionAdapter;
    /**
     * Rewrites every column of the ExamAnswer row whose id equals the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter examAnswerUpdateAdapter;
    /**
     * Compiled once and reused by Room; when acquired and executed it removes every ExamAnswer
     * row, whatever the user or exam.
     */
    public final SharedSQLiteStatement deleteAllExamAnswersStatement;

    public ExamMessageDao(RoomDatabase database) {
        this.database = database;
        // Placeholder positions in bind must match the column list in createQuery: position 1 is
        // id and positions 2 to 15 follow the backticked order. Nullable strings take the bindNull
        // branch because Android's bindString throws on a null value.
        this.examAnswerInsertionAdapter = new EntityInsertionAdapter<ExamAnswer>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ExamAnswer entity) {
                // id comes from a primitive long, so it is always bound; the nullif in the query
                // turns the value 0 into NULL.
                statement.bindLong(1, entity.getId());
                if (entity.getExamId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getExamId());
                }

                if (entity.getAppId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAppId());
                }

                if (entity.getUserId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUserId());
                }

                if (entity.getQuestionId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getQuestionId());
                }

                if (entity.getRightAnswer() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getRightAnswer());
                }

                if (entity.getUserAnswer() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUserAnswer());
                }

                if (entity.getStartDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getStartDate());
                }

                if (entity.getEndDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getEndDate());
                }

                // exam_time comes from a primitive long, so it has no null branch, unlike the text
                // columns around it.
                statement.bindLong(10, entity.getExamTime());
                if (entity.getScore() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getScore());
                }

                // isRight() returns a string here, so is_right is stored as text, not as an
                // integer flag.
                if (entity.isRight() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.isRight());
                }

                if (entity.getQuestionType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getQuestionType());
                }

                if (entity.getNewAnswer() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getNewAnswer());
                }

                if (entity.getAnswerOptions() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getAnswerOptions());
                }

            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. If id is an integer primary key, SQLite
                // then assigns a fresh key, while a non-zero id collides with the existing row and
                // OR REPLACE overwrites it. Example: inserting an entity with id 0 twice adds two
                // rows, and inserting one with id 7 twice leaves a single row holding the second
                // values.
                return "INSERT OR REPLACE INTO `ExamAnswer` (`id`,`exam_id`,`app_id`,`user_id`,`question_id`,`right_answer`,`user_answer`,`start_date`,`end_date`,`exam_time`,`score`,`is_right`,`question_type`,`new_answer`,`answer_options`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.messageInfoInsertionAdapter = new EntityInsertionAdapter<MessageInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MessageInfo entity) {
                // Same placeholder contract as the ExamAnswer adapter, with seven positions in the
                // order of the column list in createQuery.
                statement.bindLong(1, entity.getId());
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }

                if (entity.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMessage());
                }

                // create_time, push_type and is_read come from primitive getters and are bound as
                // integers with no null branch.
                statement.bindLong(4, entity.getCreateTime());
                if (entity.getUid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getUid());
                }

                statement.bindLong(6, entity.getPushType());
                // isRead() is bound with bindLong, so it is a number, and the readers below
                // restore it with getInt.
                statement.bindLong(7, entity.isRead());
            }

            @Override
            public String createQuery() {
                // Same nullif and OR REPLACE behaviour as the ExamAnswer insert: id 0 asks for a
                // new key and any other id overwrites the row holding it.
                return "INSERT OR REPLACE INTO `MessageInfo` (`id`,`title`,`msg`,`create_time`,`uid`,`push_type`,`is_read`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        // Only the id is bound, so every other field of the entity is ignored, and two entities
        // with the same id target the same row.
        this.examAnswerDeletionAdapter = new EntityDeletionOrUpdateAdapter<ExamAnswer>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ExamAnswer entity) {
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                // A WHERE that matches nothing is not an error; it just counts as 0 affected rows.
                return "DELETE FROM `ExamAnswer` WHERE `id` = ?";
            }
        };
        // Deletion by id alone, as for ExamAnswer; the other MessageInfo fields play no part.
        this.messageInfoDeletionAdapter = new EntityDeletionOrUpdateAdapter<MessageInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MessageInfo entity) {
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `MessageInfo` WHERE `id` = ?";
            }
        };
        // Binds fifteen SET values and then the id again for the WHERE clause, sixteen
        // placeholders in total.
        this.examAnswerUpdateAdapter = new EntityDeletionOrUpdateAdapter<ExamAnswer>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ExamAnswer entity) {
                // Position 1 sets id to the same value that position 16 matches on, so an update
                // never moves a row to a different key.
                statement.bindLong(1, entity.getId());
                if (entity.getExamId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getExamId());
                }

                if (entity.getAppId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAppId());
                }

                if (entity.getUserId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUserId());
                }

                if (entity.getQuestionId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getQuestionId());
                }

                if (entity.getRightAnswer() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getRightAnswer());
                }

                if (entity.getUserAnswer() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUserAnswer());
                }

                if (entity.getStartDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getStartDate());
                }

                if (entity.getEndDate() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getEndDate());
                }

                statement.bindLong(10, entity.getExamTime());
                if (entity.getScore() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getScore());
                }

                if (entity.isRight() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.isRight());
                }

                if (entity.getQuestionType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getQuestionType());
                }

                if (entity.getNewAnswer() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getNewAnswer());
                }

                if (entity.getAnswerOptions() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getAnswerOptions());
                }

                // This is the WHERE value. An entity whose id is not in the table changes nothing
                // and raises no error.
                statement.bindLong(16, entity.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation undo this one statement and throw, instead
                // of replacing the conflicting row as the insert adapters do.
                return "UPDATE OR ABORT `ExamAnswer` SET `id` = ?,`exam_id` = ?,`app_id` = ?,`user_id` = ?,`question_id` = ?,`right_answer` = ?,`user_answer` = ?,`start_date` = ?,`end_date` = ?,`exam_time` = ?,`score` = ?,`is_right` = ?,`question_type` = ?,`new_answer` = ?,`answer_options` = ? WHERE `id` = ?";
            }
        };
        this.deleteAllExamAnswersStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No placeholders, so nothing needs binding before the statement runs.
                return "DELETE FROM ExamAnswer";
            }
        };
    }

    /**
     * Blocking read of every MessageInfo row. There is no ORDER BY, so the order of the list is
     * whatever SQLite returns.
     */
    @Override
    public List<MessageInfo> getAllMessages() {
        final String _sql = "select * from MessageInfo";
        // acquire takes a statement from Room's shared pool, where 0 is the argument count, and
        // the release in the finally block gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws if the calling thread is inside a transaction begun from a coroutine, where this
        // blocking access is not allowed.
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is attached.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indices are looked up by name, so the column order produced by select * does not
            // matter; a column missing from the result throws here before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            // Pre-sized to the row count. An empty table yields an empty, modifiable list rather
            // than null.
            final List<MessageInfo> _result = new ArrayList<MessageInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MessageInfo _item;
                final long _tmpId;
                // Read with no null check. Android's SQLite cursor gives 0 for a NULL integer
                // cell.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                // Text columns are checked with isNull first so that a SQL NULL becomes a Java
                // null.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                final long _tmpCreateTime;
                // create_time, push_type and is_read are read directly as numbers, mirroring how
                // the insert adapter binds them.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                final int _tmpPushType;
                _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
                final int _tmpIsRead;
                _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                // Arguments follow the order id, title, msg, create_time, uid, push_type, is_read.
                // Swapping two String arguments would still compile but would mix up fields.
                _item = new MessageInfo(_tmpId, _tmpTitle, _tmpMessage, _tmpCreateTime, _tmpUid, _tmpPushType, _tmpIsRead);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both calls run even when a row fails to convert, so the cursor is closed and the
            // pooled statement returns to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes each given message by id in one transaction and returns the total rows removed. Ids
     * absent from the table add 0, so the result can be below msg.length, and an empty array
     * returns 0. If any delete throws, setTransactionSuccessful is skipped and endTransaction
     * rolls back the deletes already done.
     */
    @Override
    public int deleteMessages(MessageInfo... msg) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int result = messageInfoDeletionAdapter.handleMultiple(msg);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Coroutine form of getAllMessages with the same query and row mapping, run through
     * CoroutinesRoom.execute. Seen from Java, the Object result is either the list or the
     * coroutine suspension marker, as for any Kotlin suspend function.
     */
    @Override
    public Object getAllMessagesSuspend(Continuation<? super List<MessageInfo>> $completion) {
        final String _sql = "select * from MessageInfo";
        // The statement is acquired here on the caller's side but released inside call(), after
        // the cursor has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Handed to CoroutinesRoom.execute together with the callable below.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened around this read.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MessageInfo>>() {
            @Override
            public List<MessageInfo> call() throws Exception {
                // Same column mapping as getAllMessages. Any change to the MessageInfo columns has
                // to be made in both copies.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
                    final List<MessageInfo> _result = new ArrayList<MessageInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageInfo _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        // A NULL title or msg becomes a Java null, and the same holds for uid
                        // below.
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        final long _tmpCreateTime;
                        // Numeric columns are read without a null check, as in the blocking
                        // version.
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final String _tmpUid;
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getString(_cursorIndexOfUid);
                        }
                        final int _tmpPushType;
                        _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
                        final int _tmpIsRead;
                        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                        // Constructor arguments in the same order as in getAllMessages.
                        _item = new MessageInfo(_tmpId, _tmpTitle, _tmpMessage, _tmpCreateTime, _tmpUid, _tmpPushType, _tmpIsRead);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing and releasing happen inside the callable, so they follow the read on
                    // whatever thread runs it, and they also run when the read throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the shared immutable empty list from Collections, so adding to it throws
     * UnsupportedOperationException. The database is not involved.
     */
    public static List<MessageInfo> emptyMessageList() {
        return Collections.emptyList();
    }

    /**
     * Inserts or replaces all the given answers in one transaction from a coroutine. true asks
     * CoroutinesRoom.execute for a transaction context, and the explicit begin and end calls nest
     * inside it. If any row fails, the whole batch is rolled back.
     */
    @Override
    public Object insertExamAnswers(ExamAnswer[] answers, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Each entity runs through the same compiled INSERT OR REPLACE. An id of 0
                    // gets a new key, a non-zero id overwrites, and for a repeated id within the
                    // array the later element's values win.
                    examAnswerInsertionAdapter.insert(answers);
                    database.setTransactionSuccessful();
                    // Unit.INSTANCE is the Kotlin result of a suspend function that returns
                    // nothing useful.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns one user's answers for one exam. userId binds to the first placeholder and examId to
     * the second. A null argument is bound as SQL NULL, and because user_id = NULL is never true
     * in SQL, a null userId or examId always yields an empty list, even for rows whose column is
     * NULL.
     */
    @Override
    public Object getExamAnswersByUserAndExam(String userId, String examId, Continuation<? super List<ExamAnswer>> $completion) {
        final String _sql = "SELECT * FROM ExamAnswer WHERE user_id = ? AND exam_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (examId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, examId);
        }
        // The signal goes to CoroutinesRoom.execute along with the callable.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction wraps this read.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ExamAnswer>>() {
            @Override
            public List<ExamAnswer> call() throws Exception {
                // The same mapping is repeated in getExamAnswersByUserExamAndQuestion, so both
                // must stay in step with the ExamAnswer columns.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
                    final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfRightAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "right_answer");
                    final int _cursorIndexOfUserAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "user_answer");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
                    final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfIsRight = CursorUtil.getColumnIndexOrThrow(_cursor, "is_right");
                    final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type");
                    final int _cursorIndexOfNewAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "new_answer");
                    final int _cursorIndexOfAnswerOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_options");
                    final List<ExamAnswer> _result = new ArrayList<ExamAnswer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ExamAnswer _item;
                        final long _tmpId;
                        // id and, further down, exam_time are primitive longs; a NULL cell reads
                        // as 0.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpExamId;
                        // Each text column goes through isNull, so a SQL NULL stays a Java null in
                        // the entity.
                        if (_cursor.isNull(_cursorIndexOfExamId)) {
                            _tmpExamId = null;
                        } else {
                            _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
                        }
                        final String _tmpAppId;
                        if (_cursor.isNull(_cursorIndexOfAppId)) {
                            _tmpAppId = null;
                        } else {
                            _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpQuestionId;
                        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
                            _tmpQuestionId = null;
                        } else {
                            _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                        }
                        final String _tmpRightAnswer;
                        if (_cursor.isNull(_cursorIndexOfRightAnswer)) {
                            _tmpRightAnswer = null;
                        } else {
                            _tmpRightAnswer = _cursor.getString(_cursorIndexOfRightAnswer);
                        }
                        final String _tmpUserAnswer;
                        if (_cursor.isNull(_cursorIndexOfUserAnswer)) {
                            _tmpUserAnswer = null;
                        } else {
                            _tmpUserAnswer = _cursor.getString(_cursorIndexOfUserAnswer);
                        }
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        final long _tmpExamTime;
                        _tmpExamTime = _cursor.getLong(_cursorIndexOfExamTime);
                        final String _tmpScore;
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getString(_cursorIndexOfScore);
                        }
                        final String _tmpIsRight;
                        if (_cursor.isNull(_cursorIndexOfIsRight)) {
                            _tmpIsRight = null;
                        } else {
                            _tmpIsRight = _cursor.getString(_cursorIndexOfIsRight);
                        }
                        final String _tmpQuestionType;
                        if (_cursor.isNull(_cursorIndexOfQuestionType)) {
                            _tmpQuestionType = null;
                        } else {
                            _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
                        }
                        final String _tmpNewAnswer;
                        if (_cursor.isNull(_cursorIndexOfNewAnswer)) {
                            _tmpNewAnswer = null;
                        } else {
                            _tmpNewAnswer = _cursor.getString(_cursorIndexOfNewAnswer);
                        }
                        final String _tmpAnswerOptions;
                        if (_cursor.isNull(_cursorIndexOfAnswerOptions)) {
                            _tmpAnswerOptions = null;
                        } else {
                            _tmpAnswerOptions = _cursor.getString(_cursorIndexOfAnswerOptions);
                        }
                        // Fifteen arguments in column order. The longs sit at positions 1 and 10,
                        // and the rest are nullable strings that the compiler cannot tell apart.
                        _item = new ExamAnswer(_tmpId, _tmpExamId, _tmpAppId, _tmpUserId, _tmpQuestionId, _tmpRightAnswer, _tmpUserAnswer, _tmpStartDate, _tmpEndDate, _tmpExamTime, _tmpScore, _tmpIsRight, _tmpQuestionType, _tmpNewAnswer, _tmpAnswerOptions);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs even if a row fails to convert, so the cursor is closed and the
                    // statement goes back to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Deletes the given answers by id in one transaction from a coroutine. Unlike deleteMessages,
     * the row count from handleMultiple is dropped, so callers cannot tell whether any row
     * matched. An empty array commits an empty transaction.
     */
    @Override
    public Object deleteExamAnswers(ExamAnswer[] answers, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Every element is deleted under the same transaction, so an exception in one
                    // rolls back the others.
                    examAnswerDeletionAdapter.handleMultiple(answers);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Blocking variant of deleteMessages that discards the row count, with the same transaction
     * and rollback behaviour.
     */
    @Override
    public void removeMessages(MessageInfo... msg) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            messageInfoDeletionAdapter.handleMultiple(msg);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Blocking batch insert: every message is written in one transaction, so either all are
     * committed or none. An id of 0 gets a new key, and a non-zero id repeated within one call
     * leaves only the last entity's values.
     */
    @Override
    public void insertMessages(MessageInfo... msg) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            messageInfoInsertionAdapter.insert(msg);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Narrows getExamAnswersByUserAndExam to one question. user, exam and q bind to placeholders
     * 1, 2 and 3 in that order, a null in any of them yields an empty list, and every row matching
     * all three values is returned.
     */
    @Override
    public Object getExamAnswersByUserExamAndQuestion(String user, String exam, String q, Continuation<? super List<ExamAnswer>> $completion) {
        final String _sql = "select * from ExamAnswer where user_id = ? and exam_id = ? and question_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (user == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, user);
        }
        _argIndex = 2;
        if (exam == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, exam);
        }
        _argIndex = 3;
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        // Passed with the callable to CoroutinesRoom.execute, as in the other coroutine reads.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened around this read.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ExamAnswer>>() {
            @Override
            public List<ExamAnswer> call() throws Exception {
                // Same row mapping as getExamAnswersByUserAndExam.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfExamId = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_id");
                    final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfRightAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "right_answer");
                    final int _cursorIndexOfUserAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "user_answer");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
                    final int _cursorIndexOfExamTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exam_time");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfIsRight = CursorUtil.getColumnIndexOrThrow(_cursor, "is_right");
                    final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type");
                    final int _cursorIndexOfNewAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "new_answer");
                    final int _cursorIndexOfAnswerOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_options");
                    final List<ExamAnswer> _result = new ArrayList<ExamAnswer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ExamAnswer _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpExamId;
                        if (_cursor.isNull(_cursorIndexOfExamId)) {
                            _tmpExamId = null;
                        } else {
                            _tmpExamId = _cursor.getString(_cursorIndexOfExamId);
                        }
                        final String _tmpAppId;
                        if (_cursor.isNull(_cursorIndexOfAppId)) {
                            _tmpAppId = null;
                        } else {
                            _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpQuestionId;
                        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
                            _tmpQuestionId = null;
                        } else {
                            _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                        }
                        final String _tmpRightAnswer;
                        if (_cursor.isNull(_cursorIndexOfRightAnswer)) {
                            _tmpRightAnswer = null;
                        } else {
                            _tmpRightAnswer = _cursor.getString(_cursorIndexOfRightAnswer);
                        }
                        final String _tmpUserAnswer;
                        if (_cursor.isNull(_cursorIndexOfUserAnswer)) {
                            _tmpUserAnswer = null;
                        } else {
                            _tmpUserAnswer = _cursor.getString(_cursorIndexOfUserAnswer);
                        }
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        final long _tmpExamTime;
                        // exam_time reads as 0 when the cell is NULL, because getLong has no null
                        // branch here.
                        _tmpExamTime = _cursor.getLong(_cursorIndexOfExamTime);
                        final String _tmpScore;
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getString(_cursorIndexOfScore);
                        }
                        final String _tmpIsRight;
                        if (_cursor.isNull(_cursorIndexOfIsRight)) {
                            _tmpIsRight = null;
                        } else {
                            _tmpIsRight = _cursor.getString(_cursorIndexOfIsRight);
                        }
                        final String _tmpQuestionType;
                        if (_cursor.isNull(_cursorIndexOfQuestionType)) {
                            _tmpQuestionType = null;
                        } else {
                            _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
                        }
                        final String _tmpNewAnswer;
                        if (_cursor.isNull(_cursorIndexOfNewAnswer)) {
                            _tmpNewAnswer = null;
                        } else {
                            _tmpNewAnswer = _cursor.getString(_cursorIndexOfNewAnswer);
                        }
                        final String _tmpAnswerOptions;
                        if (_cursor.isNull(_cursorIndexOfAnswerOptions)) {
                            _tmpAnswerOptions = null;
                        } else {
                            _tmpAnswerOptions = _cursor.getString(_cursorIndexOfAnswerOptions);
                        }
                        // Fifteen arguments in the same order as in getExamAnswersByUserAndExam.
                        _item = new ExamAnswer(_tmpId, _tmpExamId, _tmpAppId, _tmpUserId, _tmpQuestionId, _tmpRightAnswer, _tmpUserAnswer, _tmpStartDate, _tmpEndDate, _tmpExamTime, _tmpScore, _tmpIsRight, _tmpQuestionType, _tmpNewAnswer, _tmpAnswerOptions);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing and releasing here also run when conversion throws, so neither the
                    // cursor nor the pooled statement is leaked.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

}
