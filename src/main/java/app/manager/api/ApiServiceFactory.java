package app.manager.api;

import com.sollalin.manager.network.RetrofitProviderKt;

/**
 * The Retrofit services that are reached by full URL rather than through {@link ManagerApi}: the
 * exam question files, fetched with the file Retrofit.
 */
public final class ApiServiceFactory {

    private ApiServiceFactory() {
    }

    public static ExamQuestionDownloadApi getExamQuestionDownloadApi() {
        return RetrofitProviderKt.getFileRetrofit().create(ExamQuestionDownloadApi.class);
    }
}
