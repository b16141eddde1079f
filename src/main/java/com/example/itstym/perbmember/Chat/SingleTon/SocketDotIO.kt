/*
 * Keeps one process-wide Socket.IO client for chat. connect builds the socket from the
 * gymapp.chat.url system property, or a fallback, and opens it. The emit methods send room
 * requests, joins and messages on it. Until connect has run they do nothing, because the socket
 * starts null.
 */
package com.example.itstym.perbmember.Chat.SingleTon

import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket

object SocketDotIO {
    val TAG = javaClass.simpleName;
    var socket: Socket? = null

    val currentSocket: Socket?
        get() = socket

    fun connect() {
        socket = IO.socket(System.getProperty("gymapp.chat.url", "http://203.0.113.10:3000"))
        socket?.connect()
    }

    fun disconnect() {
        socket?.disconnect()
    }

    fun emitReqRoom(senNum: String, recNum: String) {
        socket?.emit("requestRoom", senNum, recNum)
    }

    fun emitJoin(roomId: String) {
        socket?.emit("join", roomId)
    }

    fun emitMsg(msg: String, roomId: String, recNum: String, senNum: String, msgKey: String){
        socket?.emit("sendRoomMessage",msg,roomId,recNum,senNum,msgKey)
    }
}
