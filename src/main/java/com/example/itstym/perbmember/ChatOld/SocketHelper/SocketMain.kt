/*
 * Wraps a socket.io client for chat: connect must run first, since it creates the lateinit socket
 * that every emit and listener method uses. connectUser and requestRoom events go out with phone
 * numbers. The two add methods register handlers for relayKey and messageReceived, which turn the
 * first event argument into a string and pass it to the SocketListener; the relay key is also
 * stored in key.
 */
package com.example.itstym.perbmember.ChatOld.SocketHelper

import android.content.Context

import com.github.nkzawa.emitter.Emitter
import com.github.nkzawa.socketio.client.Manager
import com.github.nkzawa.socketio.client.Socket

import java.net.URI
import java.net.URISyntaxException

class SocketMain(context: Context, var listener: SocketListener) {
    lateinit var socket: Socket
    lateinit var key: String

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the ones it
     * needs.
     */
    interface SocketListener {
        fun addmessage(message: String) {}
        fun relayRoom(key:String) {}
    }

    @Throws(URISyntaxException::class)
    fun connect(uri: String) {
        socket = Manager(URI(uri)).socket("/")
        socket.connect()

    }

    fun coonectuser(phone: String) {
        socket.emit("connectUser", phone)

    }

    fun requestroom(sphone: String, rphone: String) {


        socket.emit("requestRoom", sphone, rphone)

    }

    fun addrelaylistener() {
        this.socket.on("relayKey", handlekey)

    }

    fun addincomingmessagelistener() {
        this.socket.on("messageReceived", handleincoming)

    }

    private val handlekey = Emitter.Listener { args ->
        key = args[0].toString()
        listener.relayRoom(key)
    }

    private val handleincoming= Emitter.Listener { args ->

        val message=args[0].toString()
        listener.addmessage(message)


    }
}
