/*
 * Supplies a persisted identifier for this install: getYoukeUid returns the stored value and
 * builds one through createYoukeUid only when none is saved. createYoukeUid stores what it builds,
 * so later reads return the same string. setYoukeUid ignores empty input.
 */
package com.bralefen.utils.youke

import android.text.TextUtils
import com.bralefen.manager.PreferenceManagerLite
import com.bralefen.utils.Utils
import java.util.zip.CRC32

class YoukeHelper {
    companion object {

        const val USER_YOUKE_UID: String = "youkeuid"

        @JvmStatic
        fun getYoukeUid(): String {
            var youkeid = PreferenceManagerLite.getString(USER_YOUKE_UID)
            if (TextUtils.isEmpty(youkeid)) {
                youkeid = createYoukeUid()
            }
            return youkeid
        }

        @JvmStatic
        fun setYoukeUid(youkeId: String) {
            if (TextUtils.isEmpty(youkeId).not()) {
                PreferenceManagerLite.setString(USER_YOUKE_UID, youkeId)
            }
        }

        fun createYoukeUid(): String {
            // Takes the low eight digits of the clock, then appends the device id's CRC32 in
            // decimal, which is up to ten digits; for example 12345678 plus 305419896 gives 17
            // characters, which are padded to 18 with one 0.
            var youkeid = (System.currentTimeMillis() % 100000000).toString()
            val deviceId = Utils.getDeviceId();
            val crc = CRC32();
            crc.update(deviceId.toByteArray())
            youkeid += crc.value.toString()
            // The uid is always exactly 18 characters: truncated or padded with zeros
            if (youkeid.length > 18) {
                youkeid = youkeid.substring(0, 18)
            } else if (youkeid.length < 18) {
                val lAddSize: Int = 18 - youkeid.length
                for (i in 0 until lAddSize) {
                    youkeid += "0"
                }
            }
            // Storing the value here keeps every later getYoukeUid call returning this same
            // string.
            setYoukeUid(youkeid)
            return youkeid
        }
    }
}
