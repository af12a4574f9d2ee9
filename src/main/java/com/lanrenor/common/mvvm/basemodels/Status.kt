/*
 * Three states, LOADING, SUCCESS and ERROR, for tagging how a load stands.
 */
package com.lanrenor.common.mvvm.basemodels

enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
