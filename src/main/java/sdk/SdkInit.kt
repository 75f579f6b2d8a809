package sdk

import android.app.Application
import com.sollalin.manager.util.LogUtil
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Settings of the SDKs that may start before the user's consent.
 */
object SdkInit {
    fun init(application: Application) {
        // A timer stream that fails after its screen has disposed it is logged, not rethrown.
        RxJavaPlugins.setErrorHandler { LogUtil.printLongDebug(application.packageName, "RxJava: ${it.message}") }
    }
}
