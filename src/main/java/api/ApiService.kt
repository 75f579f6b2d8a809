/*
 * Declares the trainee's video endpoints as suspending Retrofit calls, each returning a
 * BasicResponse. The companion keeps one service together with the server address it was built
 * for. get() hands out that service and builds a new one only when ApiConfig reports a different
 * address.
 */
package api

import com.sollalin.manager.model.StudentLearnStatisticsModel
import com.sollalin.manager.model.StudentVideoModel
import com.sollalin.manager.model.VideoDetailModel
import com.sollalin.manager.model.VideoErrorDetail
import com.sollalin.manager.model.VideoSectionModel
import com.sollalin.manager.network.ApiConfig
import com.sollalin.manager.network.AuthInterceptor
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.buildOkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The trainee's video API (courses, their statistics and sections, a video's detail and the
 * viewing progress), on the same server as [ManagerApiProvider]'s service.
 */
interface ApiService {

    /**
     * Each map entry becomes a query parameter, so a map of "a" to "1" is sent as ?a=1.
     */
    @GET("api/video/list")
    suspend fun fetchVideoPage(@QueryMap params: Map<String, String>): BasicResponse<PageResponse<StudentVideoModel>>

    @GET("api/video/statistics")
    suspend fun fetchStatistics(): BasicResponse<StudentLearnStatisticsModel>

    @GET("api/video/sections")
    suspend fun fetchSections(@QueryMap params: Map<String, String>): BasicResponse<List<VideoSectionModel>>

    @GET("api/video/detail")
    suspend fun getVideoDetail(@QueryMap params: Map<String, String>): BasicResponse<VideoDetailModel>

    /**
     * The map entries are sent as form fields in the POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("api/video/progress")
    suspend fun saveViewingProgress(@FieldMap params: Map<String, String>): BasicResponse<VideoErrorDetail>

    companion object {
        // Null until the first get(); afterwards it holds the address together with the service
        // built for it.
        private var service: Pair<String, ApiService>? = null

        /**
         * Built like [ManagerApiProvider.getApi], and again only when the server address changed.
         */
        @Synchronized
        fun get(): ApiService {
            val baseUrl = ApiConfig.getExamApiUrl()
            // A null pair has a null address, so the first call also builds the service.
            if (service?.first != baseUrl) {
                // newBuilder() derives a new client from the shared one, so the auth interceptor
                // is added to this service's client only.
                val client = buildOkHttpClient().newBuilder().addInterceptor(AuthInterceptor()).build()
                service = baseUrl to Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(ApiService::class.java)
            }
            // Never null here, because the branch above assigns it whenever it was null.
            return service!!.second
        }
    }
}
