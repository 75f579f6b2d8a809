/*
 * Wraps one shared Gson instance to turn JSON text into arrays, lists, maps or objects, and to
 * turn objects back into text.
 */
package com.sollalin.manager.util

import com.google.gson.Gson

/**
 * json解析
 */
object JsonUtil {

    private val gson = Gson()

    /**
     * 数组解析
     */
    fun parseArrayList(source: String, clazz: Class<*>): ArrayList<*> {
        // clazz must be an array class such as Foo[]::class.java, because the parsed result is
        // cast to an array before being wrapped. The result is a mutable ArrayList copy, unlike
        // the plain List from parseList.
        return ArrayList<Any?>(
            listOf(*gson.fromJson(
                source,
                clazz
            ) as Array<Any?>)
        )
    }

    /**
     * 对象解析
     */
    fun parseObject(source: String, target: Class<*>): Any? {
        return gson.fromJson(source, target)
    }

    /**
     * maps解析
     */
    fun parseMap(source: String): HashMap<*, *> {
        // Without type information Gson fills the map with its default types, so JSON numbers come
        // back as Double.
        return gson.fromJson(
            source,
            HashMap::class.java
        )
    }

    /**
     * 数组解析list
     */
    fun parseList(source: String, clazz: Class<*>): List<*> {
        return listOf(*gson.fromJson(
            source,
            clazz
        ) as Array<Any?>)
    }

    /**
     * 转json字符串
     */
    fun toJson(source: Any): String {
        return gson.toJson(source)
    }
}
