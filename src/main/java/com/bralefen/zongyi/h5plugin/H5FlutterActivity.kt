/*
 * Hosts an H5 web page inside a Flutter container, choosing the page's title and URL from the
 * launching intent's extras. The starter function below puts a "type" key into the intent, and
 * getContainerParams reads it back when the container asks for its parameters.
 */
package com.bralefen.zongyi.h5plugin

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bralefen.zongyi.BaseBoostFlutterActivity

import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugins.GeneratedPluginRegistrant

class H5FlutterActivity : BaseBoostFlutterActivity() {
    /**
     * Each map is returned unchanged when the matching type string arrives.
     */
    val mapUser = mapOf("title" to "用户协议", "url" to "http://h5.agree.example/agree/index.html#/user")
    val mapPrivate = mapOf("title" to "隐私策略", "url" to "http://h5.agree.example/agree/index.html#/privacy")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun getContainerParams(): Map<String, String>? {
        // This is null when the activity is started without a "type" extra, so the url branch
        // handles that case too.
        val params = intent.getStringExtra("type")
        // The type strings "mapUser" and "mapPrivate" select an agreement page; otherwise the
        // "url" and "title" extras give the page, and without a url the params are null.
        return when(params) {
            "mapUser" -> mapUser
            "mapPrivate" -> mapPrivate
            else -> intent.getStringExtra("url")?.let { mapOf("title" to (intent.getStringExtra("title") ?: ""), "url" to it) }
        }
    }

    override fun getContainerName(): String {
        return "h5webview"
    }

    /**
     * Plugin注册
     */
    override fun onRegisterPlugins(registry: PluginRegistry) {
        GeneratedPluginRegistrant.registerWith(registry)
    }

    companion object {
        /**
         * Only "type" is set here, so a value other than "mapUser" or "mapPrivate" leaves no "url"
         * extra and the params come back null.
         */
        fun starH5FlutterActivity(context: Context, type: String) {
                val intent = Intent(context, H5FlutterActivity::class.java)
                intent.putExtra("type", type)
                context.startActivity(intent)
        }

    }


}
