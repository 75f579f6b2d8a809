/*
 * Fetches a list of exam question models from an absolute URL supplied per call, streaming the
 * response body into Retrofit's converter as a suspend call.
 */
package app.manager.api;

import com.sollalin.manager.model.ExamQuestionModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ExamQuestionDownloadApi {
    @Streaming
    @GET
    Object downloadExamQuestions(
            @Url String url,
            Continuation<? super List<ExamQuestionModel>> continuation);
}
