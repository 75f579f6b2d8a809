package api

import app.manager.api.ManagerApi
import com.sollalin.manager.network.ApiConfig
import com.sollalin.manager.network.AuthInterceptor
import com.sollalin.manager.network.buildOkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit service of the app's server. Request type 1 (trainee, `api/...`) and 2
 * (administrator, `appbackend/...`) reach the same server; the paths tell them apart.
 */
object ManagerApiProvider {
    private var api: Pair<String, ManagerApi>? = null

    @Synchronized
    fun getApi(requestType: Int): ManagerApi {
        val baseUrl = ApiConfig.getExamApiUrl()
        // Built again only when the server address changed.
        if (api?.first != baseUrl) {
            val client = buildOkHttpClient().newBuilder().addInterceptor(AuthInterceptor()).build()
            api = baseUrl to Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(ManagerApi::class.java)
        }
        return api!!.second
    }
}
