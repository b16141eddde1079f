package com.example.itstym.perbmember.Network.RetrofitHelper

class ApiUtils {
    companion object {

        //Mark:- Gym app api live url
         val BASE_URL = System.getProperty("gymapp.api.url", "http://api.gymapp.example/")
         //Mark:- Chat app api live url
         val BASE_URL2 = System.getProperty("gymapp.chat.url", "http://203.0.113.10:3000") + "/"


        //Mark:- Gym app api
        fun getAPIService(): ApiService {
            return RetrofitClient.getClient(BASE_URL)!!.create(ApiService::class.java)
        }

        //Mark:- Chat app api
        val apiService2: ApiService
            get() = RetrofitClient.getClient(BASE_URL2)!!.create(ApiService::class.java)
    }
}
