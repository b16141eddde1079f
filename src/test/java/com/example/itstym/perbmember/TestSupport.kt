package com.example.itstym.perbmember

import android.os.Looper
import android.provider.Settings
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap

/**
 * Test support: runs stubs/server (node) on 127.0.0.1 and points the app's address settings at
 * it. The port is chosen once per JVM (the app reads the settings into statics); each start()
 * restarts the server on that port with its seeded state.
 */
object StubServer {
    const val MEMBER_DONE = "5550100001"   // seeded member 101, onboarding done
    const val MEMBER_NEW = "5550100002"    // seeded member 102, onboarding to do

    private var process: Process? = null
    private var failing: com.sun.net.httpserver.HttpServer? = null
    private var port = 0
    private val otps = ConcurrentHashMap<String, String>()
    val output: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** Starts it afresh from seed.json, or from [seed] (the same data with some values changed). */
    fun start(seed: File? = null) {
        stop()
        otps.clear()
        output.clear()
        val p = ProcessBuilder(listOfNotNull("node", File("stubs/server/server.js").absolutePath, port.toString(), seed?.absolutePath))
                .redirectErrorStream(true).start()
        val reader = BufferedReader(InputStreamReader(p.inputStream))
        val first = reader.readLine() ?: error("stub server did not start")
        port = first.removePrefix("LISTENING ").trim().toInt()
        Thread {
            reader.lineSequence().forEach { line ->
                output.add(line)
                if (line.startsWith("OTP ")) line.split(" ").let { otps[it[1]] = it[2] }
            }
        }.apply { isDaemon = true }.start()
        process = p
        System.setProperty("gymapp.api.url", "http://127.0.0.1:$port/")
        System.setProperty("gymapp.chat.url", "http://127.0.0.1:$port")
        System.setProperty("gymapp.mealplans.url", "http://127.0.0.1:$port/v2/meal/addDietPlan")
        System.setProperty("gymapp.ping.host", "127.0.0.1")
    }

    /** Stops the server and answers every request on its port with [status] and no body, until the next start(). */
    fun answerAll(status: Int) {
        stop()
        failing = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { it.sendResponseHeaders(status, -1); it.close() }
            start()
        }
    }

    fun stop() {
        failing?.stop(0)
        failing = null
        process?.destroy()
        process?.waitFor()
        process = null
    }

    /** The OTP the server printed for that phone (it stands in for the SMS). */
    fun otpFor(phone: String): String {
        waitUntil { otps.containsKey(phone) }
        return otps.getValue(phone)
    }
}

/** Runs the main looper (where Retrofit's callbacks land) until the condition holds. */
fun waitUntil(timeoutMs: Long = 30000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Logs a seeded member in as the app's login does (loginMember, sendOtp, verifyOtp,
 * addDeviceToken with this device's ANDROID_ID) and saves what AskOtpPresenter saves, so that
 * a screen can be opened as that member.
 */
fun loginAs(phone: String): DataManager {
    val app = RuntimeEnvironment.getApplication() as PerbMemberApplication
    val deviceId = "device-$phone"
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
    val api = ApiUtils.getAPIService()
    val member = api.checkMemberExists(phone).execute().body()!!
    api.sendOTP(phone).execute()
    api.verifyOTp(phone, StubServer.otpFor(phone).toInt()).execute()
    val dataManager = app.dataManager
    dataManager.saveAndroidId(deviceId)
    check(api.addDeviceToken(deviceId, 1, member.member_id).execute().body()!!.status)
    dataManager.saveMemberId(member.member_id)
    dataManager.saveMemberName(member.name)
    dataManager.saveMemberProfilePic(member.profile_pic_url)
    dataManager.saveEmailId(member.email)
    dataManager.saveMemberAddress(member.fullAddress)
    dataManager.saveMemberGender(com.example.itstym.perbmember.Utils.HelperUtils.getGenderById(member.gender_id))
    dataManager.saveMemberDOj(member.dateOfJoining)
    dataManager.saveMemberPhone(member.phone)
    dataManager.saveMemberGymId(member.gymId)
    dataManager.saveMemberGymName(member.gymName)
    dataManager.saveMemberGymTime(member.gym_time)
    dataManager.saveOnBoardingStatus(member.onBoardingstatus)
    dataManager.saveLat(member.gym_lat.toFloat())
    dataManager.saveLong(member.gym_long.toFloat())
    dataManager.putTrainerId(member.trainer_id)
    dataManager.setLoggedIn()
    return dataManager
}

/** Waits until the screen, answered "logout", finishes, and returns the Login intent it started. */
fun finishesIntoLogin(activity: android.app.Activity): android.content.Intent {
    waitUntil { activity.isFinishing }
    val next = shadowOf(activity).nextStartedActivity
    org.junit.Assert.assertEquals(com.example.itstym.perbmember.Login.LoginActivity::class.java.name, next.component!!.className)
    return next
}
