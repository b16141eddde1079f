/*
 * A started service that runs a repeating timer while it is alive. onStartCommand calls
 * startTimer, which builds a Timer and its task, and onDestroy cancels the timer. Each tick waits
 * five seconds at first, then repeats every second, and is posted to the main thread, where
 * notification() only writes a log line. START_STICKY asks the system to recreate the service if
 * it is killed.
 */
package com.example.itstym.perbmember.Notifications

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.util.Log

import java.util.Timer
import java.util.TimerTask

class NotificationService: Service() {

     var timer: Timer? = null;
     var timerTask:TimerTask?=null;
     var TAG:String = "Timers";
     var Your_X_SECS: Int = 5;
    /**
     * Android creates services on the main thread, so this Handler is bound to the main looper,
     * and posted blocks run there rather than on the Timer thread.
     */
    val handler = Handler();


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        startTimer();
        Log.e("InsideOnstartCommand","yes")
        return Service.START_STICKY;
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null;
    }

    fun startTimer(){
        timer = Timer();
        initializeTimerTask();
        // The first run comes after 5000 ms, then one every 1000 ms. initializeTimerTask must have
        // set timerTask before this call.
        timer!!.schedule(timerTask,5000,1000)
    }

    override fun onCreate() {
        Log.e(TAG,"onCreate") ;
    }

    override fun onDestroy() {
        Log.e(TAG,"onDestroy");
        stoptimertask();
        super.onDestroy()
    }

    fun stoptimertask(){
        if(timer!=null){
            // cancel stops all future runs. Setting the field to null makes a second call to this
            // method do nothing.
            timer!!.cancel();
            timer = null;
        }
    }

    fun initializeTimerTask(){
        timerTask = object: TimerTask() {
            override fun run() {
                // Hand the work over to the main thread
                handler.post {
                   notification()
                }
            }

        };
    }

    fun notification(){
        Log.e("NotificationPushed","yes")

    }
}
