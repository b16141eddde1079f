/*
 * Runs as a dispatcher job that watches the device location and checks the member in once they are
 * within 100 metres of the gym position kept in DataManager. onStartJob builds and connects a
 * location client, prepares a one-minute request and saves the job parameters. onConnected then
 * evaluates the last GPS fix or subscribes to updates, and every fix passes through
 * handleNewLocation. Reaching the gym triggers HelperUtils.autoCheckIn, unsubscribes, disconnects
 * and finishes the job with a reschedule request, while onStopJob unsubscribes and disconnects.
 */
package com.example.itstym.perbmember

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.util.Log

import com.example.itstym.perbmember.Utils.HelperUtils
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class JobSchedulerService : JobService(), ConnectionCallbacks,
    OnConnectionFailedListener, LocationListener {
    companion object {
        private const val TAG = "JobService"
    }

    /**
     * Built at most once per service instance and kept afterwards. The lateinit fields below are
     * assigned only in onStartJob, so reading them before it runs throws.
     */
    private var mGoogleApiClient: GoogleApiClient? = null
    lateinit var mLocationRequest: LocationRequest
    lateinit var mLocationManager: LocationManager
    lateinit var params: JobParameters
    lateinit var mDataManager: DataManager

    /**
     * Returning true asks the dispatcher to retry the job later.
     */
    override fun onStopJob(job: JobParameters?): Boolean {
        Log.v(TAG, "JobStoppedService")
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
        mGoogleApiClient?.disconnect()
        return true
    }

    /**
     * Returns true because the work continues in the location callbacks, and the job stays open
     * until handleNewLocation calls jobFinished. onConnected depends on mLocationRequest and
     * mLocationManager, which are assigned here after the client connect has been started.
     */
    override fun onStartJob(job: JobParameters?): Boolean {
        Log.d("token", "Start Job Called")
        setUpLocationClientIfNeeded()
        mLocationRequest = LocationRequest.create()
        mLocationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mDataManager = (application as PerbMemberApplication).dataManager
        params = job!!
        // The interval is in milliseconds: 1000 * 60 = 60000, one update per minute.
        mLocationRequest.interval = (1000 * 60).toLong() //1 minute

        return true
    }

    /**
     * Throws if a null location is delivered.
     */
    override fun onLocationChanged(location: Location?) {
        handleNewLocation(location!!)
    }

    private fun handleNewLocation(location: Location) {
        // The positions are logged rounded to four decimals; the member counts as at the gym
        // within 100 m of its stored position.
        val memberlat = String.format("%.4f", location.latitude.toFloat())
        val memberLng = String.format("%.4f", location.longitude.toFloat())
        val gymlat = String.format("%.4f", mDataManager.getGymLat())
        val gymLong = String.format("%.4f", mDataManager.getGymLong())
        Log.v("MemberLat", memberlat.toString())
        Log.v("MemberLong", memberLng.toString())
        Log.v("GymLat", gymlat.toString())
        Log.v("GymLong", gymLong.toString())
        // Away from the gym the job stays running. At the gym it checks in, stops the updates and
        // ends the run.
        val gym = Location("gym").apply { latitude = mDataManager.getGymLat().toDouble(); longitude = mDataManager.getGymLong().toDouble() }
        // distanceTo returns metres, so a fix 80 m from the gym checks in, while one at 150 m
        // changes nothing and waits for the next update.
        if (location.distanceTo(gym) <= 100) {
            HelperUtils.autoCheckIn(mDataManager)
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this)
            mGoogleApiClient?.disconnect()
            if (params != null)
                // Passing true asks the dispatcher to reschedule, so the check runs again in a
                // later job.
                jobFinished(params, true)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onConnected(bundle: Bundle?) {
        // Get last known recent location.
        val mCurrentLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

        // When a cached GPS fix exists, only that fix is evaluated and no updates are requested;
        // polling starts only when there is none.
        if (mCurrentLocation == null) {
            // Begin polling for new location updates.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this)
        } else {
            // Current location
            handleNewLocation(mCurrentLocation)
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    override fun onConnectionSuspended(i: Int) {

    }

    private fun setUpLocationClientIfNeeded() {
        if (mGoogleApiClient == null)
            buildGoogleApiClient()
    }

    @Synchronized
    protected fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        // Connecting is asynchronous; the outcome arrives through onConnected or
        // onConnectionFailed.
        mGoogleApiClient?.connect()
    }

}
