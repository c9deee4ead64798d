/*
 * Replacement for the demo-data back end (its address is hidden in the app and it can't be had):
 * answers the demo guide (api.ApiFactory, path prod/api/guide/demo, body epu.GuideDemoReq) from the
 * data file shipped for it, assets/server/demo_guide.json: the sample codes and items for each
 * country key (the SIM's mobile country code), "default" for any other.
 */
package com.obmeren.qr.whiz.server

import android.content.Context
import com.google.gson.JsonParser

fun BackendServer.demoGuideHandlers(context: Context): BackendServer {
    val demos = context.assets.open("server/demo_guide.json").reader().use { JsonParser.parseReader(it) }.asJsonObject
    return register("/prod/api/guide/demo") { call ->
        val country = runCatching { JsonParser.parseString(call.json).asJsonObject.get("country")?.asString }.getOrNull()
        demos.get(country.orEmpty()) ?: demos.get("default")
    }
}
