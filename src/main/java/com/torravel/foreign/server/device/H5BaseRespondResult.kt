/*
 * A generic serializable response envelope in which code 20000 means success and 30001 means
 * failure. A new instance starts at 0, so isSuccess stays false until markSuccess is called.
 */
package com.torravel.foreign.server.device

import java.io.Serializable

open class H5BaseRespondResult<T> : Serializable {
    var code: Int = 0
    var errMesg = ""
    var data: T? = null

    fun markSuccess() {
        code = 20000
    }

    fun markFailed() {
        code = 30001
    }

    fun isSuccess(): Boolean {
        return code == 20000
    }

    override fun toString(): String {
        return "H5BaseRespondResult(code=$code, err_mesg='$errMesg', data=$data)"
    }
}
