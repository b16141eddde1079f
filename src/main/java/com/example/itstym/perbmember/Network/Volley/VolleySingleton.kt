package com.example.itstym.perbmember.Network.Volley

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import java.io.File

/**
 * One Volley request queue for the whole app, built on the application context: a disk cache and
 * HttpURLConnection (what Volley.newRequestQueue builds, without its pre-Gingerbread Apache client
 * path, which the org.apache.http-less runtimes cannot load).
 */
class VolleySingleton private constructor(context: Context) {

    val requestQueue: RequestQueue = RequestQueue(DiskBasedCache(File(context.applicationContext.cacheDir, "volley")),
            BasicNetwork(HurlStack())).apply { start() }

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    companion object {
        @Volatile
        private var instance: VolleySingleton? = null

        fun getInstance(context: Context): VolleySingleton =
            instance ?: synchronized(this) { instance ?: VolleySingleton(context).also { instance = it } }
    }
}
