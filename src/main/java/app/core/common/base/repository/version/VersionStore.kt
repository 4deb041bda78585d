/*
 * Writes the version string into SystemConfigStore under KEY_APP_VERSION, a public constant so
 * that other code can read the same key.
 */
package app.core.common.base.repository.version

import app.system.config.SystemConfigStore

/**
 * The app version last started, kept in the settings table.
 */
class VersionStore {

    fun saveVersion(version: String) {
        SystemConfigStore.saveValue(KEY_APP_VERSION, version, 0L, 0)
    }

    companion object {
        const val KEY_APP_VERSION = "key_app_version"
    }
}
