/*
 * Stand-in for the platform's API server, which can't be had here: a JDK HttpServer on 127.0.0.1 (the port of the
 * app's setting R.string.api_base_url) that answers the init, store and PLUS requests from the JSON files beside this
 * one, and records each order, answering it unpaid.
 */
package com.sy277.stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

object ApiServer {
    const val PORT = 18277
    val dataDir = File("stubs/api")

    // Each order as the app sent it, with its id and status
    val orders = CopyOnWriteArrayList<JsonObject>()

    private val server by lazy {
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0).apply {
            for (name in listOf("init", "store", "plus")) {
                createContext("/$name") { answer(it, File(dataDir, "$name.json").readText()) }
            }
            createContext("/order") { exchange ->
                val order = exchange.requestBody.reader().use { JsonParser.parseReader(it).asJsonObject }
                synchronized(orders) {
                    order.addProperty("order_id", orders.size + 1)
                    order.addProperty("status", "unpaid")
                    orders.add(order)
                }
                answer(exchange, order.toString())
            }
            start()
        }
    }

    fun start() {
        server
    }

    private fun answer(exchange: HttpExchange, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
