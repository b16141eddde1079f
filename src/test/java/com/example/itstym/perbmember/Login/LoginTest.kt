/*
 * Robolectric tests for login: the phone and OTP dialogs, their error messages, the support links
 * and filling the OTP from an SMS, all against a StubServer that knows the test members and their
 * OTPs. The helpers chain together: typePhone opens LoginActivity and its phone dialog, otpDialog
 * waits for the OTP dialog that follows, and typeOtp fills the four boxes. Because start pauses
 * the Choreographer, waitFor moves the main looper on 16 ms per check so frames and posted
 * callbacks still run. snackbar then searches every TextView under the window for a message.
 */
package com.example.itstym.perbmember.Login

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.provider.Telephony
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.example.itstym.perbmember.Login.AskOtpDialog.AskOtpDialog
import com.example.itstym.perbmember.Login.AskPhoneDialog.AskPhoneDialog
import com.example.itstym.perbmember.OnBoardActvities.View.View.ShowName
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.StubServer
import com.example.itstym.perbmember.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.Serializable
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var login: LoginActivity
    /**
     * The four OTP boxes in order; both typeOtp and the SMS test read and write them in this
     * sequence.
     */
    private val boxes = listOf(R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4)

    @Before fun start() {
        StubServer.start()
        ShadowChoreographer.setPaused(true) // progress bars spin for ever: frames only as time moves
        // A fixed ANDROID_ID, so the device id the app sends at login is the same in every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "login-device")
    }

    @After fun stop() = StubServer.stop()

    /** waitUntil, letting frames run as well (a layout still due holds back the posted callbacks); a cold
     *  first call on a busy machine can take a while. */
    private fun waitFor(condition: () -> Boolean) =
            waitUntil(30000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); condition() }

    /** Login screen → loginButton → the phone dialog, with [number] typed after "+91 ". */
    private fun typePhone(number: String): AskPhoneDialog {
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.loginButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AskPhoneDialog
        // The helper only types the number and presses no button; callers decide what follows.
        dialog.findViewById<EditText>(R.id.userPhone).setText("+91 $number")
        return dialog
    }

    private fun otpDialog(phone: String): AskOtpDialog {
        typePhone(phone)
        // No continue click comes first, so this wait relies on a typed valid number alone leading
        // on to the OTP dialog.
        waitFor { ShadowDialog.getLatestDialog() is AskOtpDialog }
        return ShadowDialog.getLatestDialog() as AskOtpDialog
    }

    /**
     * The OTP must have at least four characters, or substring throws. Only the first four are
     * used, one per box.
     */
    private fun typeOtp(dialog: AskOtpDialog, otp: String) =
            boxes.forEachIndexed { i, id -> dialog.findViewById<EditText>(id).setText(otp.substring(i, i + 1)) }

    /**
     * A depth-first walk collecting the text of every TextView, EditTexts included, in child
     * order.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * The message must match a view's whole text exactly.
     */
    private fun snackbar(message: String) = waitFor { message in texts(login.window.decorView) }

    @Test
    fun theOtpTheServerSentLogsANewMemberInToOnboarding() {
        val dialog = otpDialog(StubServer.MEMBER_NEW)
        typeOtp(dialog, StubServer.otpFor(StubServer.MEMBER_NEW))
        // The login screen finishing is the sign that the OTP was accepted.
        waitFor { login.isFinishing }
        // Drains Robolectric's queue of started activities until it returns null. The list is
        // printed in the failure message.
        val started = generateSequence { shadowOf(login).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), ShowName::class.java.name in started)
        assertEquals(102, (RuntimeEnvironment.getApplication() as PerbMemberApplication).dataManager.memberId)
    }

    @Test
    fun aWrongLengthAndAnUnknownNumberShowTheirMessages() {
        val dialog = typePhone("555")
        // Three digits fail the length check, and the error is on the field right after the click,
        // before any server call.
        dialog.findViewById<View>(R.id.continueButton).performClick()
        assertEquals(login.getString(R.string.phone_length_error), dialog.findViewById<EditText>(R.id.userPhone).error?.toString())
        dialog.findViewById<EditText>(R.id.userPhone).setText("+91 5550199999")
        snackbar("Member Not Exists")
        // After the failed lookup the progress bar is hidden again.
        assertEquals(View.INVISIBLE, dialog.findViewById<View>(R.id.progressBarLogin).visibility)
    }

    @Test
    fun aWrongOtpShowsItsMessage() {
        val dialog = otpDialog(StubServer.MEMBER_NEW)
        val otp = StubServer.otpFor(StubServer.MEMBER_NEW).toInt()
        // Stays four digits so all boxes fill. For example 4821 becomes 4822, while 9999 would
        // become 10000 and so wraps to 1000 instead.
        typeOtp(dialog, (if (otp == 9999) 1000 else otp + 1).toString())
        snackbar("OTP NOT MATCHED")
    }

    @Test
    fun theSupportLinksMailAndDialSupport() {
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.textView3).performClick()
        // The first link opens a mailto: intent; the second, below, opens the dialer.
        assertEquals("mailto:support@mail.example", shadowOf(login).nextStartedActivity.data.toString())
        login.findViewById<View>(R.id.textView4).performClick()
        val dial = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+91-5550000000", dial.data.toString())
    }

    @Test
    fun anOtpSmsFillsTheBoxes() {
        val dialog = otpDialog(StubServer.MEMBER_NEW)
        val otp = StubServer.otpFor(StubServer.MEMBER_NEW)
        // A single PDU in the "pdus" array, as the SMS-received broadcast carries it, with format
        // "3gpp" marking it as GSM.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", arrayOf<Any>(smsPdu("HP-perbin", "Your OTP- $otp")) as Serializable)
                .putExtra("format", "3gpp"))
        // otp4 is the last box, so once it holds a digit every box should be filled.
        waitFor { dialog.findViewById<EditText>(R.id.otp4).text.isNotEmpty() }
        assertEquals(otp, boxes.joinToString("") { dialog.findViewById<EditText>(it).text })
    }

    /** A GSM SMS-DELIVER PDU (7-bit text) from an alphanumeric sender, as the radio hands it on. */
    private fun smsPdu(sender: String, body: String): ByteArray {
        // Packs 7-bit characters end to end. The size rounds up: 10 characters are 70 bits, and
        // (70+7)/8 gives 9 bytes.
        fun septets(s: String) = ByteArray((s.length * 7 + 7) / 8).also { out ->
            s.forEachIndexed { i, c ->
                val bit = i * 7
                // The low bits of character i go into byte bit/8, shifted by bit%8. toByte drops
                // whatever spills past eight bits.
                out[bit / 8] = (out[bit / 8].toInt() or (c.code shl bit % 8)).toByte()
                // When bit%8 is 2 or more, the 7 bits cross a byte edge, and the high bits go into
                // the next byte. For example, character 1 starts at bit 7, so its lowest bit ends
                // byte 0 and the other six start byte 1.
                if (bit % 8 > 1) out[bit / 8 + 1] = (out[bit / 8 + 1].toInt() or (c.code shr (8 - bit % 8))).toByte()
            }
        }
        val from = septets(sender)
        // The body's length goes in as a count of characters, not of packed bytes; for example, 20
        // characters pack into 18 bytes.
        return byteArrayOf(0, 4, (from.size * 2).toByte(), 0xD0.toByte()) + from +
                byteArrayOf(0, 0, 0x11, 0x11, 0x11, 0x11, 0x11, 0x11, 0, body.length.toByte()) + septets(body)
    }
}
