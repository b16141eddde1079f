package com.example.itstym.perbmember.Network

import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.StubServer
import com.example.itstym.perbmember.loginAs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    @Before fun startServer() = StubServer.start()
    @After fun stopServer() = StubServer.stop()

    @Test
    fun requestsCarryTheTokenThatLoginSaved() {
        val dataManager = loginAs(StubServer.MEMBER_DONE)
        val info = ApiUtils.getAPIService().getMemberInfo(dataManager.getMemberId()).execute().body()!!
        assertNotEquals("logout", info.message)
    }

    @Test
    fun aNewProcessReadsTheSavedTokenWithoutSplash() {
        val dataManager = loginAs(StubServer.MEMBER_DONE)
        val app = RuntimeEnvironment.getApplication() as PerbMemberApplication
        com.example.itstym.perbmember.Utils.HelperUtils.androidId = "stale"
        app.onCreate()
        val info = ApiUtils.getAPIService().getMemberInfo(dataManager.getMemberId()).execute().body()!!
        assertNotEquals("logout", info.message)
    }

    @Test
    fun aTokenTheServerNeverGaveIsAnsweredLogout() {
        val dataManager = loginAs(StubServer.MEMBER_DONE)
        dataManager.saveAndroidId("unknown-device")
        val info = ApiUtils.getAPIService().getMemberInfo(dataManager.getMemberId()).execute().body()!!
        assertEquals("logout", info.message)
    }
}
