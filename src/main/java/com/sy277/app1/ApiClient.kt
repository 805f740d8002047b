/*
 * Each call builds the URL on the caller's thread and then starts a new thread for the blocking
 * HTTP work. The result is posted back through a main-looper handler, so onResult may touch views.
 */
package com.sy277.app1

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.sy277.app.R
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Talks to the API server whose base URL is the setting R.string.api_base_url.
 */
object ApiClient {
    /**
     * A single Gson instance is shared by all request threads; Gson is thread-safe.
     */
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * GETs base URL + path, or POSTs body as JSON when there is one, off the main thread, and hands the parsed answer
     * to onResult on the main thread: null when the request or the parsing failed.
     */
    fun <T> request(context: Context, path: String, type: Class<T>, body: Any? = null, onResult: (T?) -> Unit) {
        // The URL is built before the thread starts, so a malformed URL throws to the caller
        // instead of becoming null.
        val url = URL(context.getString(R.string.api_base_url) + path)
        thread {
            // runCatching turns every failure into null, whether no connection, an HTTP error
            // status (inputStream throws) or bad JSON.
            val result = runCatching {
                val connection = url.openConnection() as HttpURLConnection
                if (body != null) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    // The body has to be written before inputStream is read, because reading sends
                    // the request.
                    connection.outputStream.bufferedWriter().use { gson.toJson(body, it) }
                }
                // Gson returns null for an empty body, and onResult gets that null too.
                connection.inputStream.bufferedReader().use { gson.fromJson(it, type) }
            }.getOrNull()
            // This is posted on failure as well, so onResult runs exactly once per call.
            mainHandler.post { onResult(result) }
        }
    }
}
