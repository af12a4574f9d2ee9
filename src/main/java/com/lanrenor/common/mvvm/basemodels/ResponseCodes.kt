/*
 * Names HTTP status codes by value; UNAUTHORIZED carries 401.
 */
package com.lanrenor.common.mvvm.basemodels

enum class ResponseCodes(val code: Int) {
    UNAUTHORIZED(401)
}
