package com.sollalin.manager.network

/**
 * A failure the server reported (or the app found in its answer), with the server's code.
 */
class ApiException(val code: Int, override val message: String) : Exception(message)
