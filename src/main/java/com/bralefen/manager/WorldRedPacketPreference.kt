/*
 * Stores two per-user records in PreferenceCacheManagerLite. Each key is the uid plus a fixed
 * suffix, and each value packs a time and a count as "time-count" text. The getters return that
 * packed string unchanged.
 */
package com.bralefen.manager

/**
 * uid-wrp-cached
 */
class WorldRedPacketPreference {
    companion object {
        const val CACHED = "-wrp-cached"
        const val SHARED = "-wrp-shared"

        @JvmStatic
        fun getUserCacheInfo(uid: String): String {
            return PreferenceCacheManagerLite.getString("$uid$CACHED")
        }

        @JvmStatic
        fun getUserShareInfo(uid: String): String {
            return PreferenceCacheManagerLite.getString("$uid$SHARED")
        }

        @JvmStatic
        fun setUserCacheInfo(uid: String, time: Long, cached: Int) {
            // Example: uid "42", time 1000, cached 3 stores "1000-3" under key "42-wrp-cached".
            PreferenceCacheManagerLite.setString("$uid$CACHED", "$time-$cached")
        }

        @JvmStatic
        fun setUserShareInfo(uid: String, time: Long, shared: Int) {
            PreferenceCacheManagerLite.setString("$uid$SHARED", "$time-$shared")
        }
    }
}
