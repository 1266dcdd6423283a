/*
 * Forwards activity launches to a support-library Fragment, so results of startActivityForResult
 * are delivered to that fragment's onActivityResult.
 */
package com.bralefen.infra.permission.source

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

class SupportFragmentSource constructor(fragment: Fragment) : Source() {
    var mFragment: Fragment = fragment


    override fun startActivity(intent: Intent) {
        mFragment.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        mFragment.startActivityForResult(intent, requestCode)
    }

    override fun getContext(): Context {
        // Fragment.context is null while the fragment is not attached, so this throws if called
        // before attach or after detach.
        return mFragment.context!!
    }
}
