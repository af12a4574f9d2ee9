/*
 * Retrofit service for weather and forecast lookups and for registering or removing a push
 * registration id, plus Gson models for error bodies. Calls return RxJava streams; when Retrofit
 * is built with the call adapter factory in this package, their failures arrive as
 * RetrofitException. ValidationErrors holds per-field messages and formats them for display, while
 * GeneralError holds one message or a plain list.
 */
package com.lanrenor.common.data.retrofit

import android.text.TextUtils
import com.lanrenor.demo.weather.model.ForecastResponse
import com.lanrenor.demo.weather.model.WeatherResponse
import com.lanrenor.streamlayersdk.BuildConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {
    @GET("weather")
    fun getWeatherForCity(@Query("q") city: String): Observable<WeatherResponse>

    @GET("forecast")
    fun getForecastForCity(@Query("q") city: String): Observable<ForecastResponse>

    @POST("firebases")
    @FormUrlEncoded
    fun saveFirebaseId(@Field("registration_id") registrationId: String, @Field("platform") platform: String): Single<Any>

    @HTTP(method = "DELETE", path = BuildConfig.BASE_API_URL + "firebases/reg-delete", hasBody = true)
    @FormUrlEncoded
    fun deleteFirebaseId(@Field("registration_id") registrationId: String): Single<Any>


    class ValidationErrors {
        @SerializedName("errors")
        @Expose
        internal var errors: List<ValidationError> = ArrayList<ValidationError>()

        // Only the first entry whose field matches counts. Example: {field "email", messages [],
        // message "bad"} gives ["bad"]; no match gives an empty list.
        fun getFieldErrors(fieldName: String): List<String> {
            var v: ValidationError
            for (i in 0 until errors.size) {
                v = errors[i]
                if (v.field == fieldName) {
                    val messages = v.messages?.toList()
                    return if (messages != null && messages.isNotEmpty()) messages else listOf(v.message)
                }
            }
            return emptyList()
        }

        fun hasErrors(): Boolean {
            return errors.isNotEmpty()
        }

        // Same lookup as getFieldErrors, but it joins the messages. Example: messages ["a","b"]
        // with ", " gives "a, b"; no match gives "".
        fun getFieldError(fieldName: String, listDelimiter: CharSequence): String {
            var v: ValidationError
            for (i in 0 until errors.size) {
                v = errors[i]
                if (v.field == fieldName) {
                    val messages = v.messages
                    return if (messages != null && messages.isNotEmpty()) TextUtils.join(listDelimiter, messages) else v.message
                }
            }
            return ""
        }

        // Writes one line per error, each ending in "\n", so a non-empty result has a trailing
        // newline and an empty list gives "".
        fun getErrors(): String {
            var v: ValidationError
            val s = StringBuilder()
            for (i in 0 until errors.size) {
                v = errors[i]
                val messages = v.messages
                if (messages != null && messages.isNotEmpty()) {
                    s.append(TextUtils.join(", ", messages)).append("\n")
                } else {
                    s.append(v.message).append("\n")
                }
            }
            return s.toString()
        }

        fun setErrors(errors: List<ValidationError>) {
            this.errors = errors
        }

        inner class ValidationError {
            @SerializedName("field")
            internal var field: String = ""
            @SerializedName("messages")
            internal var messages: List<String>? = emptyList()
            @SerializedName("message")
            internal var message: String = ""
        }
    }

    class GeneralError {
        @Expose
        @SerializedName(value = "error", alternate = ["message"])
        var message: String = ""
        @Expose
        @SerializedName("errors")
        var errors: List<String> = listOf<String>()
    }
}
