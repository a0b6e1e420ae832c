/*
 * Sends and checks SMS one-time codes against an HTTP verification service. sendOTP and verifyOTP
 * build a form, and post adds the service path and basic-auth credentials, sends the request
 * asynchronously, and reduces the answer to parsed JSON or an error message. Each public call
 * reports success and a message through its callback.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

// Client of Twilio Verify over HTTP. Settings come from system properties:
// twilio.verify.url, twilio.service.sid, twilio.account.sid, twilio.auth.token.
// Callbacks run on OkHttp's thread.
object TwilioService {

    /**
     * A single OkHttpClient shares its connection pool across every request from this object.
     */
    private val client = OkHttpClient()

    /**
     * Numbers are assumed to be bare ten-digit Indian mobiles: "9876543210" is sent as
     * "+919876543210", so a number that already starts with +91 would be doubled.
     */
    fun sendOTP(mobile: String, callback: (Boolean, String?) -> Unit) {
        val form = FormBody.Builder()
            .add("To", "+91$mobile")
            .add("Channel", "sms")
            .build()
        post("Verifications", form) { json, error ->
            if (json != null) callback(true, "OTP sent") else callback(false, error)
        }
    }

    fun verifyOTP(mobile: String, code: String, callback: (Boolean, String?) -> Unit) {
        val form = FormBody.Builder()
            .add("To", "+91$mobile")
            .add("Code", code)
            .build()
        post("VerificationCheck", form) { json, error ->
            when {
                json == null -> callback(false, error)
                // Any answer other than "approved", or a missing status, is reported as an
                // incorrect code, even when the HTTP call succeeded.
                stringOf(json, "status") == "approved" -> callback(true, "OTP verified")
                else -> callback(false, "Incorrect OTP")
            }
        }
    }

    private fun post(path: String, form: FormBody, done: (JsonObject?, String?) -> Unit) {
        // The final URL is base + "Services/<service sid>/<path>". The base must therefore end
        // with "/".
        val request = Request.Builder()
            .url(setting("twilio.verify.url", "https://verify.twilio.com/v2/") + "Services/${setting("twilio.service.sid", "")}/$path")
            .header("Authorization", Credentials.basic(setting("twilio.account.sid", ""), setting("twilio.auth.token", "")))
            .post(form)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                done(null, e.message ?: "Network error")
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the body even if parsing fails. A body that is not a JSON object
                // yields null.
                val json = response.use { parse(it.body?.string()) }
                if (response.isSuccessful && json != null) {
                    done(json, null)
                } else {
                    // Prefers the service's "message" field. Without one, a 404 is reported as
                    // "HTTP 404".
                    done(null, json?.let { stringOf(it, "message") } ?: "HTTP ${response.code}")
                }
            }
        })
    }

    /**
     * System properties are read on every request, so changing them between calls takes effect
     * immediately.
     */
    private fun setting(name: String, default: String): String = System.getProperty(name) ?: default

    private fun parse(body: String?): JsonObject? = try {
        Gson().fromJson(body, JsonObject::class.java)
    } catch (e: Exception) {
        null
    }

    /**
     * Returns null for a missing field or a non-primitive value, such as an object or array,
     * instead of throwing.
     */
    private fun stringOf(json: JsonObject, name: String): String? =
        json.get(name)?.takeIf { it.isJsonPrimitive }?.asString
}
