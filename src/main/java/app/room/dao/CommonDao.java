package app.room.dao;

import androidx.room.Dao;

import java.util.List;

import app.exam.model.ExamAnswer;
import app.exam.model.MessageInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The app's Room DAO: the cached exam answers and the push messages. {@link ExamMessageDao} is
 * its implementation; the suspending methods end in a Continuation.
 */
@Dao
public interface CommonDao {
    List<MessageInfo> getAllMessages();

    Object getAllMessagesSuspend(Continuation<? super List<MessageInfo>> continuation);

    void insertMessages(MessageInfo... msg);

    void removeMessages(MessageInfo... msg);

    int deleteMessages(MessageInfo... msg);

    Object insertExamAnswers(ExamAnswer[] answers, Continuation<? super Unit> continuation);

    Object deleteExamAnswers(ExamAnswer[] answers, Continuation<? super Unit> continuation);

    Object getExamAnswersByUserAndExam(String userId, String examId, Continuation<? super List<ExamAnswer>> continuation);

    Object getExamAnswersByUserExamAndQuestion(String user, String exam, String q, Continuation<? super List<ExamAnswer>> continuation);
}
