/*
 * Mutable error code and message with value equality: two instances are equal exactly when code
 * and msg match, and hashCode mixes both with a 31 multiplier to agree.
 */
package com.sollalin.manager.network

class ErrorResult(var code: Int = 0, var msg: String = "") {
  
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false

        if (code != other.code) return false
        if (msg != other.msg) return false

        return true
    }
  
    override fun hashCode(): Int {
        var result = code
        result = 31 * result + msg.hashCode()
        return result
    }
  
    override fun toString(): String {
        return "ErrorDeal(code=$code, msg=$msg)"
    }
}
