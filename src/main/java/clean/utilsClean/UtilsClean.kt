/*
 * Provides JSON and string helpers plus a connectivity check. The JSON helpers create a new
 * Jackson ObjectMapper on every call, and a parse failure returns null instead of throwing.
 */
package clean.utilsClean

import android.content.Context
import android.net.ConnectivityManager

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

fun stringToJsonNode(string: String?): JsonNode? {
    val mapper = ObjectMapper()
    var nodeupdate:JsonNode ?
    try {
        nodeupdate = mapper.readTree(string)
    } catch (e: Exception) {
        e.printStackTrace()
        nodeupdate = null
    }
    return nodeupdate
}

/**
 * Returns true only when the string contains a non-whitespace character; null or blank input gives
 * false.
 */
fun checkStrTrimEmpty(str: String?) = if(str != null && str.trim().toString().length > 0 && !str.equals("")) true else false

fun jsonNodeToJsonNode(keyName:String?,json: JsonNode?): JsonNode? {
    val mapper = ObjectMapper()
    val node = mapper!!.createObjectNode()
    node.set<JsonNode>(keyName, json)
    return node
}

/**
 * Returns true when offline. Any exception, such as having no active network, also counts as no
 * connection.
 */
fun NoConnection(context: Context): Boolean {
        var net = true
        try {
            val conManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            net = !conManager.getActiveNetworkInfo().isConnected()
        } catch (e: Exception) {

        }
        
        return net
}

@JvmName("checkStrTrimEmptyOf")
fun String?.checkStrTrimEmpty() = checkStrTrimEmpty(this)
