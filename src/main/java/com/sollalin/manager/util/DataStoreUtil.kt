/*
 * Reads and writes single typed values in the preferences DataStore exposed as dataStore, each
 * addressed by a string name. The generic getAsyncData, getValue and setValue pick a typed helper
 * from the runtime type of the value passed in; on reads that value is also the default. Writes go
 * through suspending putX functions, which setX wraps in runBlocking. Reads come either as Flows
 * that fall back to the default on IOException, or as blocking getX calls that take the first
 * emitted snapshot.
 */
package com.sollalin.manager.util

import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey as floatKey
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import storage.dataStore

inline fun <reified T> getAsyncData(
    key: String,
    value: T
): Flow<T> {
    // The branch is chosen by the runtime class of value, not by T, so getAsyncData("n", 5) takes
    // the Int branch while 5L takes the Long branch. Any other type, such as Double, throws
    // IllegalArgumentException.
    return when (value) {
        is Long -> {
            getLongFlow(key, value)
        }
        is String -> {
            getStringFlow(key, value)
        }
        is Int -> {
            getIntFlow(key, value)
        }
        is Boolean -> {
            getBooleanFlow(key, value)
        }
        is Float -> {
            getFloatFlow(key, value)
        }
        else -> {
            throw IllegalArgumentException("This type can be saved into DataStore")
        }
    } as Flow<T>
}

inline fun <reified T> getValue(
    key: String,
    value: T
): T {
    // For example, getValue("count", 3) matches Int and calls getInt, which returns the stored int
    // or 3 when the key is absent.
    return when (value) {
        is Long -> {
            getLong(key, value)
        }
        is String -> {
            getString(key, value)
        }
        is Int -> {
            getInt(key, value)
        }
        is Boolean -> {
            getBoolean(key, value)
        }
        is Float -> {
            getFloat(key, value)
        }
        else -> {
            throw IllegalArgumentException("This type can be saved into DataStore")
        }
    } as T
}

inline fun <reified T> setValue(
    key: String,
    value: T
) {
    // The order of the branches does not matter, because String, Boolean, Long, Int and Float are
    // distinct runtime classes.
    when (value) {
        is String -> {
            setString(key, value)
        }
        is Boolean -> {
            setBoolean(key, value)
        }
        is Long -> {
            setLong(key, value)
        }
        is Int -> {
            setInt(key, value)
        }
        is Float -> {
            setFloat(key, value)
        }
        else -> {
            throw IllegalArgumentException("This type can be saved into DataStore")
        }
    }
}

// SET
suspend fun putString(key: String, value: String) {
    // edit suspends until the change has been applied, so the caller resumes only after the write
    // completes.
    dataStore.edit {
        it[stringKey(key)] = value
    }
}

suspend fun putBoolean(key: String, value: Boolean) {
    dataStore.edit {
        it[booleanKey(key)] = value
    }
}

suspend fun putInt(key: String, value: Int) {
    dataStore.edit {
        it[intKey(key)] = value
    }
}

suspend fun putLong(key: String, value: Long) {
    dataStore.edit {
        it[longKey(key)] = value
    }
}

suspend fun putFloat(key: String, value: Float) {
    dataStore.edit {
        it[floatKey(key)] = value
    }
}

fun setString(key: String, value: String) {
    // runBlocking holds the calling thread until putString's edit finishes.
    runBlocking { putString(key, value) }
}

fun setBoolean(key: String, value: Boolean) {
    runBlocking { putBoolean(key, value) }
}

fun setInt(key: String, value: Int) {
    runBlocking { putInt(key, value) }
}

fun setLong(key: String, value: Long) {
    runBlocking { putLong(key, value) }
}

fun setFloat(key: String, value: Float) {
    runBlocking { putFloat(key, value) }
}

// GET with Flow
fun getBooleanFlow(key: String, default: Boolean): Flow<Boolean> {
    // catch sits upstream of map, so it handles only failures from reading dataStore.data.
    return dataStore.data
        .catch {
            if (it is IOException) {
                it.printStackTrace()
                // Emitting empty preferences makes the map below yield default instead of ending
                // the Flow with an error; exceptions other than IOException are rethrown to the
                // collector.
                emit(emptyPreferences())
            } else
                throw  it
        }
        .map { it[booleanKey(key)] ?: default }
}

fun getIntFlow(key: String, default: Int): Flow<Int> {
    return dataStore.data
        .catch {
            if (it is IOException) {
                it.printStackTrace()
                emit(emptyPreferences())
            } else
                throw  it
        }
        .map { it[intKey(key)] ?: default }
}

fun getLongFlow(key: String, default: Long): Flow<Long> {
    return dataStore.data
        .catch {
            if (it is IOException) {
                it.printStackTrace()
                emit(emptyPreferences())
            } else
                throw  it
        }
        .map { it[longKey(key)] ?: default }
}

fun getStringFlow(key: String, default: String): Flow<String> {
    return dataStore.data
        .catch {
            if (it is IOException) {
                it.printStackTrace()
                emit(emptyPreferences())
            } else
                throw  it
        }
        .map { it[stringKey(key)] ?: default }
}

fun getFloatFlow(key: String, default: Float): Flow<Float> {
    return dataStore.data
        .catch {
            if (it is IOException) {
                it.printStackTrace()
                emit(emptyPreferences())
            } else
                throw  it
        }
        .map { it[floatKey(key)] ?: default }
}

// GET by Blocking
fun getString(key: String, default: String): String {
    var value = ""
    runBlocking {
        // first with a predicate that always returns true takes the first emitted snapshot and
        // then stops collecting. No catch is applied, so a read failure propagates out of
        // runBlocking.
        dataStore.data.first {
            // Because the assignment runs inside the predicate, it happens before first returns,
            // so the initial "" is always overwritten when no exception is thrown.
            value = it[stringKey(key)] ?: default
            true
        }
    }
    return value
}

fun getBoolean(key: String, default: Boolean): Boolean {
    // The placeholder false is overwritten with either the stored value or default before it is
    // returned.
    var value = false
    runBlocking {
        dataStore.data.first {
            value = it[booleanKey(key)] ?: default
            true
        }
    }
    return value
}

fun getInt(key: String, default: Int): Int {
    // The placeholder 0 is replaced in the same way, so a missing key returns default rather than
    // 0.
    var value = 0
    runBlocking {
        dataStore.data.first {
            value = it[intKey(key)] ?: default
            true
        }
    }
    return value
}

fun getLong(key: String, default: Long): Long {
    // A missing key yields default, not this initial 0L.
    var value = 0L
    runBlocking {
        dataStore.data.first {
            value = it[longKey(key)] ?: default
            true
        }
    }
    return value
}

fun getFloat(key: String, default: Float): Float {
    // A missing key yields default, not this initial 0f.
    var value = 0f
    runBlocking {
        dataStore.data.first {
            value = it[floatKey(key)] ?: default
            true
        }
    }
    return value
}
