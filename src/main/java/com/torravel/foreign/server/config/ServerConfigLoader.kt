/*
 * Unpacks a newly prepared H5 bundle and serves it from a local web server. load runs both steps
 * on a new thread. First, applyPreparedBundle replaces the dist folder with the contents of
 * dist.zip when the prepared version key differs from the local one. Then startServer builds the
 * AndServer web server on PORT, or keeps a running one. The bundle step always comes first, so a
 * restart serves the new files; the server field is the only shared state, and it is guarded by
 * startServer being synchronized.
 */
package com.torravel.foreign.server.config

import android.content.Context
import app.debug.DebugLog
import app.system.config.SystemConfigStore
import com.yanzhenjie.andserver.AndServer
import com.yanzhenjie.andserver.Server
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream

/**
 * Loads the local H5 server: a downloaded bundle (dist.zip) whose prepared version differs from
 * the one in use is unpacked into the dist folder first, then the web server that serves that
 * folder is started on localhost:8080, once per process.
 */
object ServerConfigLoader {

    const val PORT = 8080

    /**
     * Set before startup, so a server whose startup failed counts as not running and is built
     * again on the next call.
     */
    private var server: Server? = null

    /**
     * Runs off the calling thread. With restart true a running server is shut down and started
     * again, so a newly unpacked bundle is served.
     */
    @JvmStatic
    fun load(context: Context, restart: Boolean) {
        val appContext = context.applicationContext ?: context
        Thread {
            try {
                applyPreparedBundle(appContext)
            } catch (e: Exception) {
                DebugLog.logDebug("ServerConfigLoader", "unpack failed: " + e.message)
            }
            // Runs even when unpacking threw, so the server starts on whatever the dist folder
            // holds; the zip and the version key are left as they were, so the next load tries the
            // unpack again.
            startServer(appContext, restart)
        }.start()
    }

    private fun applyPreparedBundle(context: Context) {
        val zip = File(context.filesDir, UpdateConstants.DIST_ZIP_FILE)
        val prepared = SystemConfigStore.getStringValue(UpdateConstants.PREPARE_VERSION_KEY, "")
        val local = SystemConfigStore.getStringValue(UpdateConstants.LOCAL_VERSION_KEY, "")
        // Example: with the zip present, prepared "1.2" and local "1.1" unpacks; afterwards the
        // local key is "1.2", so later loads return here. An empty prepared version never unpacks.
        if (!zip.exists() || prepared.isEmpty() || prepared == local) {
            return
        }
        val dist = File(context.filesDir, UpdateConstants.DIST_DIR)
        // Clearing first keeps files of the previous bundle that the new one lacks from being
        // served.
        dist.deleteRecursively()
        dist.mkdirs()
        ZipInputStream(zip.inputStream()).use { input ->
            var entry = input.nextEntry
            while (entry != null) {
                val target = File(dist, entry.name)
                val root = dist.canonicalPath
                // Rejects names such as "../x" that resolve outside dist; adding the separator
                // also stops a sibling folder like "dist2" from passing the prefix test.
                if (target.canonicalPath != root && !target.canonicalPath.startsWith(root + File.separator)) {
                    throw SecurityException("Entry outside dist folder: " + entry.name)
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    FileOutputStream(target).use { out -> input.copyTo(out) }
                }
                entry = input.nextEntry
            }
        }
        // Only reached after every entry is written.
        zip.delete()
        SystemConfigStore.saveValue(UpdateConstants.LOCAL_VERSION_KEY, prepared, 0L, 0)
    }

    @Synchronized
    private fun startServer(context: Context, restart: Boolean) {
        val running = server
        if (running != null && running.isRunning) {
            if (!restart) return
            running.shutdown()
        }
        try {
            val created = AndServer.webServer(context)
                    .port(PORT)
                    .timeout(10, TimeUnit.SECONDS)
                    .listener(object : Server.ServerListener {
                        override fun onStarted() {
                            DebugLog.logDebug("ServerConfigLoader", "H5 server started on $PORT")
                        }

                        override fun onStopped() {
                            DebugLog.logDebug("ServerConfigLoader", "H5 server stopped")
                        }

                        override fun onException(e: Exception) {
                            DebugLog.logDebug("ServerConfigLoader", "H5 server failed: " + e.message)
                        }
                    })
                    .build() as Server
            server = created
            created.startup()
        } catch (e: Exception) {
            DebugLog.logDebug("ServerConfigLoader", "H5 server failed: " + e.message)
        }
    }
}
