// Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2.RxPermissions): requests runtime
// permissions and emits true when all of them are granted. Permissions already granted are not
// asked for again; the others are asked for through a headless fragment added to the activity.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.app.Fragment
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class RxPermissions(private val activity: Activity) {

    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Observable.just(true)
        } else {
            requestFragment().request(missing.toTypedArray())
        }
    }.subscribeOn(AndroidSchedulers.mainThread())

    @Suppress("DEPRECATION")
    private fun requestFragment(): PermissionsFragment {
        val manager = activity.fragmentManager
        (manager.findFragmentByTag(TAG) as? PermissionsFragment)?.let { return it }
        val fragment = PermissionsFragment()
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        manager.executePendingTransactions()
        return fragment
    }

    /** Headless fragment that receives the system's answer to a permission request. */
    @Suppress("DEPRECATION")
    class PermissionsFragment : Fragment() {
        private val pending = HashMap<Int, PublishSubject<Boolean>>()
        private var nextRequestCode = 1

        init {
            retainInstance = true
        }

        fun request(permissions: Array<String>): Observable<Boolean> {
            val requestCode = nextRequestCode++
            val subject = PublishSubject.create<Boolean>()
            pending[requestCode] = subject
            requestPermissions(permissions, requestCode)
            return subject
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            val subject = pending.remove(requestCode) ?: return
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            subject.onNext(granted)
            subject.onComplete()
        }
    }

    private companion object {
        const val TAG = "com.tbruyelle.rxpermissions2.RxPermissions"
    }
}
