/*
 * Checks the app's chat screens against the stub server, and uses a second socket.io client to
 * play the trainer in a room. The tests cover the contact list reached from the dashboard's chat
 * tab, live messages both ways in the newer chat screen, the older contact list and chat screen,
 * and what happens when the room answer is late or the contact list is refused. After each test,
 * the trainer's client and the app's shared socket are disconnected before the server stops, so no
 * connection carries over into the next test. The numbers used as sender and receiver are passed
 * in the extras "senNum" and "recNum".
 */
package com.example.itstym.perbmember.Chat

import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity
import com.example.itstym.perbmember.Chat.ChatActivity.Adapter.ChatAdapter
import com.example.itstym.perbmember.Chat.ChatActivity.ChatActivity
import com.example.itstym.perbmember.Chat.ChatFragment.ChatFragment
import com.example.itstym.perbmember.Chat.ContactActivity.ContactActivity
import com.example.itstym.perbmember.Chat.SingleTon.SocketDotIO
import com.example.itstym.perbmember.ChatOld.ContactListActivity
import com.example.itstym.perbmember.Dashboard.DashboardActivity
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.StubServer
import com.example.itstym.perbmember.loginAs
import com.example.itstym.perbmember.waitUntil
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.thread.EventThread
import com.github.nkzawa.socketio.client.Socket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ChatTest {

    /**
     * The trainer's number, used as the receiver in the extras and in the room requests.
     */
    private val trainer = "5550100000"
    private var other: Socket? = null

    @Before fun startServer() = StubServer.start()
    @After fun stop() {
        other?.disconnect()
        SocketDotIO.disconnect()
        StubServer.stop()
    }

    /**
     * Reads the given TextView in each child the list has laid out, in child order. Rows that are
     * not attached are not included.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun theChatTabsPlusListsTheServersContactsAndATapOpensTheChat() {
        loginAs(StubServer.MEMBER_DONE)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(R.id.action_chat).performClick()
        waitUntil { dashboard.supportFragmentManager.findFragmentByTag(ChatFragment.TAG)?.view != null }
        assertEquals("Chat", dashboard.supportActionBar!!.title)
        // The dashboard may start activities while it is being set up. Draining them here means
        // the next intent read is the one from the button click.
        while (shadowOf(dashboard).nextStartedActivity != null) { }
        dashboard.findViewById<View>(R.id.fabNewChat).performClick()
        val screen = Robolectric.buildActivity(ContactActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.srvContactList)
        // Both counts are awaited: the adapter may hold the two contacts before the rows are laid
        // out, and texts reads only laid-out children.
        waitUntil { list.adapter?.itemCount == 2 && list.childCount == 2 }
        assertEquals(listOf("Ravi Trainer", "Bikram Newbie"), list.texts(R.id.tvUserName))
        list.getChildAt(0).performClick()
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The tapped contact is handed to the chat screen as sender number, receiver number and
        // receiver name.
        assertEquals(listOf(StubServer.MEMBER_DONE, trainer, "Ravi Trainer"),
                listOf("senNum", "recNum", "recName").map { chat.getStringExtra(it) })
    }

    @Test
    fun messagesTravelBothWaysThroughTheRoom() {
        loginAs(StubServer.MEMBER_DONE)
        SocketDotIO.connect() // as the dashboard's setUp does
        val intent = Intent().putExtra("senNum", StubServer.MEMBER_DONE).putExtra("recNum", trainer).putExtra("recName", "Ravi Trainer")
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        // Reading roomId fails until the screen has learned its room, so the test waits until a
        // read succeeds.
        waitUntil { runCatching { chat.roomId }.isSuccess }

        // the trainer's side: a second client that joins the same room
        val received = ConcurrentLinkedQueue<String>()
        val joined = ConcurrentLinkedQueue<String>()
        // forceNew gives the trainer's client its own connection, instead of sharing one with the
        // app's socket in the same process.
        other = IO.socket(System.getProperty("gymapp.chat.url"), IO.Options().apply { forceNew = true }).apply {
            // In getLiveMessage the message text is the second argument. In relayKey the room key
            // is the first argument.
            on("getLiveMessage") { args -> received.add(args[1] as String) }
            on("relayKey") { args -> joined.add(args[0] as String) }
            connect()
            emit("join", chat.roomId)
            emit("requestRoom", trainer, StubServer.MEMBER_DONE) // answered after the join is done
        }
        waitUntil { joined.isNotEmpty() }
        // The trainer's side must be told the same room that the member's screen uses.
        assertEquals(chat.roomId, joined.peek())

        chat.findViewById<EditText>(R.id.msg_text).setText("Hello coach")
        chat.findViewById<View>(R.id.btn_send).performClick()
        waitUntil { received.isNotEmpty() }
        assertEquals("Hello coach", received.peek())
        // A successful send clears the input.
        assertEquals("", chat.findViewById<EditText>(R.id.msg_text).text.toString())

        other!!.emit("sendRoomMessage", "Hi Asha", chat.roomId, StubServer.MEMBER_DONE, trainer, "1")
        val list = chat.findViewById<RecyclerView>(R.id.recyclerviewchat)
        // The screen must now show two rows: the member's own message in a right-side holder
        // first, then the trainer's in a left-side holder.
        waitUntil { list.childCount == 2 }
        assertEquals(listOf("Hello coach", "Hi Asha"), list.texts(R.id.txt_msg))
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) is ChatAdapter.ViewHolderRight)
        assertTrue(list.getChildViewHolder(list.getChildAt(1)) is ChatAdapter.ViewHolderLeft)
    }

    @Test
    fun theOlderListOpensTheConversationOfTheTappedContact() {
        loginAs(StubServer.MEMBER_DONE)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Intents started during setup are drained, so the menu click's intent is the next one
        // read.
        while (shadowOf(dashboard).nextStartedActivity != null) { }
        shadowOf(dashboard).clickMenuItem(R.id.conversations)
        val listIntent = shadowOf(dashboard).nextStartedActivity
        val screen = Robolectric.buildActivity(ContactListActivity::class.java, listIntent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.contactRecyclerView)
        // The rows appear before their chat action does, so the test also waits for the first
        // row's chat button to be visible.
        waitUntil { list.childCount == 2 && list.getChildAt(0).findViewById<View>(R.id.actionChat).visibility == View.VISIBLE }
        assertEquals(listOf("Ravi Trainer", "Bikram Newbie"), list.texts(R.id.memberNameList))
        list.getChildAt(1).findViewById<View>(R.id.actionChat).performClick()
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val shown = conversation.findViewById<View>(android.R.id.content) as android.view.ViewGroup
        // The conversation screen must be opened for the tapped contact, with the name and number
        // on two lines.
        assertEquals("Conversation with Bikram Newbie\n" + StubServer.MEMBER_NEW, (shown.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun aSendBeforeTheRoomIsKnownKeepsTheTextAndAClosedChatStopsListening() {
        loginAs(StubServer.MEMBER_DONE)
        SocketDotIO.connect()
        val roomAnswerHeld = CountDownLatch(1)
        // Holds the socket's event thread on a latch for up to 10 seconds. While it is held, no
        // socket event can run, so the send below happens while the room is still unknown.
        EventThread.exec { roomAnswerHeld.await(10, TimeUnit.SECONDS) }   // the socket delivers nothing until the send has been tried
        val intent = Intent().putExtra("senNum", StubServer.MEMBER_DONE).putExtra("recNum", trainer).putExtra("recName", "Ravi Trainer")
        val controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        val chat = controller.get()
        chat.findViewById<EditText>(R.id.msg_text).setText("Hello coach")
        chat.findViewById<View>(R.id.btn_send).performClick()
        // The text must stay in the input, because nothing could be sent yet.
        assertEquals("Hello coach", chat.findViewById<EditText>(R.id.msg_text).text.toString())
        // Releases the event thread, so the room answer can now arrive.
        roomAnswerHeld.countDown()
        waitUntil { runCatching { chat.roomId }.isSuccess }
        controller.destroy()
        // Destroying the screen must remove its live message listener from the shared socket.
        assertFalse(SocketDotIO.currentSocket!!.hasListeners("getLiveMessage"))
    }

    @Test
    fun theOlderChatScreenSendsToTheRoomTheServerNamed() {
        loginAs(StubServer.MEMBER_DONE)
        val intent = Intent().putExtra("DISPLAY_NAME", "Bikram Newbie").putExtra("USER_ID", StubServer.MEMBER_NEW)
        val chat = Robolectric.buildActivity(com.example.itstym.perbmember.ChatOld.ChatActivity::class.java, intent).setup().get()
        val received = ConcurrentLinkedQueue<String>()
        val joined = ConcurrentLinkedQueue<String>()
        other = IO.socket(System.getProperty("gymapp.chat.url"), IO.Options().apply { forceNew = true }).apply {
            on("messageReceived") { args -> received.add(args[0] as String) }
            on("relayKey") { args -> joined.add(args[0] as String) }
            connect()
            emit("join", StubServer.MEMBER_DONE + StubServer.MEMBER_NEW)   // the server's key for the pair
            emit("requestRoom", StubServer.MEMBER_NEW, StubServer.MEMBER_DONE)
        }
        waitUntil { joined.isNotEmpty() }
        // The screen has joined once its presenter holds a non-empty room key; sending earlier
        // could miss the trainer's side.
        waitUntil { chat.chatPresenter.roomKey.isNotEmpty() }   // the screen has joined too
        chat.findViewById<EditText>(R.id.msg_text).setText("Hi Bikram")
        chat.findViewById<View>(R.id.btn_send).performClick()
        waitUntil { received.isNotEmpty() }
        assertEquals("Hi Bikram", received.peek())
        // Disconnects the older screen's own socket, which @After does not close.
        chat.chatPresenter.disconnectsocket()
    }

    @Test
    fun aRefusedContactListEndsTheShimmerInTheEmptyState() {
        // The member id is replaced with one the server does not know, so the contact list request
        // is refused.
        loginAs(StubServer.MEMBER_DONE).saveMemberId(999)   // a member the server does not know
        val screen = Robolectric.buildActivity(ContactListActivity::class.java).setup().get()
        // After the refusal, the empty-state image must show and the list must be hidden.
        waitUntil { screen.findViewById<View>(R.id.noDataImageViewContacts).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.contactRecyclerView).visibility)
    }

    @Test
    fun aRecycledContactRowShowsOnlyItsOwnNameAndInitial() {
        // The seed is copied to a temporary file with the second member's picture path emptied and
        // the name replaced by a single space. The server is then started with that seed.
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit() }   // member 102 without a picture or a name
        seed.writeText(File("stubs/server/seed.json").readText().replace("\"/img/member102.png\"", "\"\"").replace("\"Bikram Newbie\"", "\" \""))
        StubServer.start(seed)
        loginAs(StubServer.MEMBER_DONE)
        val list = Robolectric.buildActivity(ContactListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.contactRecyclerView)
        waitUntil { list.childCount == 2 && list.getChildAt(0).findViewById<View>(R.id.actionChat).visibility == View.VISIBLE }
        // Child 0 is the first contact's row, which has a picture. It is rebound below to the
        // second contact, which has neither a picture nor a name.
        val holder = list.getChildViewHolder(list.getChildAt(0))   // Ravi Trainer's row, with his picture
        // Binding the same holder to position 1 mimics a recycled row.
        list.adapter.bindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.nameFirstChar).visibility)
        // The initial must be visible, and both the name and the initial must be empty. Nothing
        // may be left over from the row's earlier contact.
        assertEquals(listOf("", ""), listOf(R.id.memberNameList, R.id.nameFirstChar).map { holder.itemView.findViewById<TextView>(it).text.toString() })
    }
}
