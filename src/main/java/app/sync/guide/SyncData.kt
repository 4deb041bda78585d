/*
 * Holds one sync guide row: a display name and a mutable open flag.
 */
package app.sync.guide

data class SyncData(val name: String, var open: Boolean)
