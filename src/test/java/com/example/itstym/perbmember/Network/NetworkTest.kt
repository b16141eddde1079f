/*
 * Checks, under Robolectric against a stub server started and stopped around each test, that after
 * loginAs with the member whose onboarding is done, a member-info request through the shared API
 * client is not answered with the logout message.
 */
package com.example.itstym.perbmember.Network

import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.StubServer
import com.example.itstym.perbmember.loginAs
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
