// Stand-in for Android's android.util.Log, which can't be had off Android: only the call that
// the library makes, writing the line to standard error.
package android.util

object Log {
    /**
     * Returns Unit, unlike Android's Log.i, which returns an int.
     */
    fun i(tag: String, msg: String) = System.err.println("I/$tag: $msg")
}
