/*
 * Builds Retrofit instances that use a Gson converter over an OkHttp client. That client stamps
 * every request with a perb_token header from HelperUtils.androidId and logs full bodies, and one
 * instance is kept in a shared companion field.
 */
package com.example.itstym.perbmember.Network.RetrofitHelper

import com.example.itstym.perbmember.Utils.HelperUtils

import okhttp3.OkHttpClient
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/* Get Retrofit Instance */
class RetrofitClient {

    companion object {

        private var retrofit: Retrofit? = null

        /**
         * A fresh OkHttp builder and interceptors are created on every call, even when the cached
         * instance ends up being returned.
         */
        fun getClient(baseUrl: String): Retrofit? {
            val interceptor = HttpLoggingInterceptor()
                    .apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    }

            val client = OkHttpClient.Builder().apply {
                this.retryOnConnectionFailure(true)
                // This interceptor is added before the logging interceptor, so the logged request
                // already shows the perb_token header.
                addInterceptor(
                        Interceptor { chain ->
                            val request = chain.request().newBuilder().addHeader("perb_token", HelperUtils.androidId).build()
                            chain.proceed(request)
                        }
                )
                addInterceptor(interceptor)
            }


            // A new instance is built and stored on the first call and on any call whose baseUrl
            // differs from the chat property value. Only an exact match with an existing instance
            // reuses the cached one, so the return value is never null.
            if (retrofit == null || baseUrl != System.getProperty("gymapp.chat.url", "http://203.0.113.10:3000")) {
                retrofit = Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client.build())
                        .build()
            } else if (baseUrl == System.getProperty("gymapp.chat.url", "http://203.0.113.10:3000")) {
                // Built but not stored; the cached instance is returned
                Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client.build())
                        .build()
            }
            return retrofit
        }

    }

}
