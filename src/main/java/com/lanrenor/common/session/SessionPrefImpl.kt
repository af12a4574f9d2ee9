/*
 * Implements Session on one private SharedPreferences file, named from the library package name
 * plus "_session", so values persist across app restarts. Getters read a key and fall back to a
 * default. Setters write through edit().apply(), which updates memory at once and writes to disk
 * asynchronously. Login flag, user id, token, base URL and port use fixed keys. Permission,
 * onboarding and tip flags build their keys by joining a constant with the caller's string. logout
 * depends on setLoggedIn to reset the flag and id, then removes the token.
 */
package com.lanrenor.common.session

import android.content.Context
import android.content.SharedPreferences
import com.lanrenor.streamlayersdk.BuildConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionPrefImpl @Inject constructor(context: Context, private val devicePreferences: DevicePreferences) : Session {

    private val mSharedPreferences: SharedPreferences = context.getSharedPreferences(BuildConfig.LIBRARY_PACKAGE_NAME + "_session", Context.MODE_PRIVATE)

    override val isLoggedIn: Boolean
        get() = mSharedPreferences.getBoolean("logged_in", false)

    /**
     * Reads 0 when no id was ever stored; logout also writes 0.
     */
    override var userId: Long
        get() = mSharedPreferences.getLong("user_id", 0)
        set(userId) {
            mSharedPreferences.edit().putLong("user_id", userId).apply()
        }

    override var token: String
        get() = mSharedPreferences.getString("session_token", "") ?: ""
        set(token) {
            // The "Bearer " prefix is stored with the token, so the getter returns "Bearer abc"
            // after setting "abc"; pass the bare token here. An empty token stays empty.
            mSharedPreferences.edit().putString("session_token", if (token.isEmpty()) "" else "Bearer $token").apply()
        }

    /**
     * Null when no base URL is stored, including after setApiBaseUrl(null).
     */
    fun apiBaseUrl(): String? = mSharedPreferences.getString("abu", null)

    /**
     * apply() returns Unit, so the elvis branch runs only for a null argument, which removes the
     * key instead of storing null.
     */
    fun setApiBaseUrl(baseUrl: String?) = baseUrl?.let {
        mSharedPreferences.edit().putString("abu", it).apply()
    } ?: mSharedPreferences.edit().remove("abu").apply()

    /**
     * 0 means no port is stored, either never set or cleared by passing null.
     */
    fun apiBasePort(): Int = mSharedPreferences.getInt("abp", 0)

    fun setApiBasePort(basePort: Int?) = basePort?.let {
        mSharedPreferences.edit().putInt("abp", it).apply()
    } ?: mSharedPreferences.edit().remove("abp").apply()

    /**
     * Both values go in one editor, so a reader never sees the new flag with the old id.
     */
    override fun setLoggedIn(loggedIn: Boolean, userId: Long) {
        mSharedPreferences.edit()
            .putBoolean("logged_in", loggedIn)
            .putLong("user_id", userId)
            .apply()
    }

    override fun logout() {
        setLoggedIn(false, 0)
        mSharedPreferences.edit().remove("session_token").apply()
    }

    /**
     * Tests only that the key exists, not its value; asking for "CAMERA" checks the key
     * "PERMISSION_ASKED_CAMERA".
     */
    override fun checkPermissionAsked(permission: String): Boolean {
        return mSharedPreferences.contains(KEY_PERMISSION + permission)
    }

    override fun setPermissionAsked(permission: String) {
        mSharedPreferences.edit().putBoolean(KEY_PERMISSION + permission, true).apply()
    }

    override fun shouldSkipOnboardingStep(stepName: String): Boolean {
        return mSharedPreferences.getBoolean(KEY_SKIP_ONBOARDING_STEP + stepName, false)
    }

    override fun setSkipOnboardingStep(stepName: String, skip: Boolean) {
        mSharedPreferences.edit().putBoolean(KEY_SKIP_ONBOARDING_STEP + stepName, skip).apply()
    }

    /**
     * The tip key puts the constant after the name, so "intro" reads the key "intro_tips_shown";
     * it is false until set.
     */
    override fun isTipsShown(tipSet: String): Boolean {
        return mSharedPreferences.getBoolean("${tipSet}${KEY_TIPS_SHOWN}", false)
    }

    override fun setTipsShown(tipSet: String, shown: Boolean) {
        mSharedPreferences.edit().putBoolean("${tipSet}${KEY_TIPS_SHOWN}", shown).apply()
    }

    companion object {

        private const val KEY_PERMISSION = "PERMISSION_ASKED_"
        private const val KEY_SKIP_ONBOARDING_STEP = "onboarding_step_skip_"
        private const val KEY_TIPS_SHOWN = "_tips_shown"
    }
}
