package factory

import com.hjq.http.config.IRequestHandler
import okhttp3.OkHttpClient

/**
 * The settings of the app's plain HTTP requests: the client, the server and the handler that
 * turns answers and failures into results. [build] makes them the ones in use.
 */
class MapFactory private constructor(val client: OkHttpClient) {
    var debug = false
        private set
    var baseUrl = ""
        private set
    var errorHandler: IRequestHandler? = null
        private set

    fun setDebug(debug: Boolean) = apply { this.debug = debug }

    fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

    fun setErrorHandler(errorHandler: IRequestHandler) = apply { this.errorHandler = errorHandler }

    fun build() = apply { config = this }

    companion object {
        /** The settings built last. */
        var config: MapFactory? = null
            private set

        fun create(client: OkHttpClient) = MapFactory(client)
    }
}
