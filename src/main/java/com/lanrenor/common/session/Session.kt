/*
 * Describes per-user session state: a token, a login flag and a user id, plus flags kept per key
 * for asked permissions, skipped onboarding steps and shown tip sets.
 */
package com.lanrenor.common.session

interface Session {
    var token: String

    /**
     * Read-only here; setLoggedIn is the only member of this interface that changes it, and it
     * sets userId in the same call.
     */
    val isLoggedIn: Boolean

    var userId: Long

    fun setLoggedIn(loggedIn: Boolean, userId: Long)

    fun logout()

    fun checkPermissionAsked(permission: String): Boolean

    fun setPermissionAsked(permission: String)

    fun shouldSkipOnboardingStep(stepName: String): Boolean

    fun setSkipOnboardingStep(stepName: String, skip: Boolean)

    fun isTipsShown(tipSet: String): Boolean

    fun setTipsShown(tipSet: String, shown: Boolean)
}
