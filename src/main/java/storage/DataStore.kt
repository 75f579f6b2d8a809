package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.sollalin.manager.YkbApplication
import java.io.File

private var store: Pair<File, DataStore<Preferences>>? = null

/**
 * The app's preferences, kept in one file of the application's files folder.
 */
val dataStore: DataStore<Preferences>
    @Synchronized get() {
        val file = YkbApplication.context.preferencesDataStoreFile("settings")
        // One store per file: a new one only when the application's folder changed.
        if (store?.first != file) {
            store = file to PreferenceDataStoreFactory.create { file }
        }
        return store!!.second
    }
