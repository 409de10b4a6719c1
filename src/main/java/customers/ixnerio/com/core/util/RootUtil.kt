/*
 * Reports whether the device looks rooted by combining heuristics: known su file paths and
 * root-management package names, an attempt to run su, and a search for a named binary in common
 * system directories. isDeviceRooted is the only public entry point. It short-circuits, so the su
 * process is spawned only when no file or package matched, and the binary search runs only when su
 * also failed.
 */
package customers.ixnerio.com.core.util

import android.content.Context
import android.content.pm.PackageManager
import java.io.DataOutputStream
import java.io.File

class RootUtil {
    companion object{

        private fun canRunRootCommands(): Boolean {
            var process: Process? = null
            // Any exception, such as exec failing when no su exists, falls through to the false
            // result, and the finally block destroys the process on every path.
            try {
                process = Runtime.getRuntime().exec(arrayOf("su"))
                val os = DataOutputStream(process.outputStream)
                os.writeBytes("id\n")
                os.flush()
                os.writeBytes("exit\n")
                os.flush()
                process.waitFor()
                // A zero exit code means su accepted the commands, so root access was granted.
                if (process.exitValue() == 0) {
                    return true
                }
            } catch (e: Exception) {

            } finally {
                process?.destroy()
            }
            return false
        }

        private fun checkForBinary(filename: String): Boolean {
            val pathsArray = arrayOf("/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/")
            var result = false
            // The loop stops at the first directory where path plus filename exists, for example
            // /system/xbin/su for filename su.
            for (path in pathsArray) {
                val completePath = path + filename
                val f = File(completePath)
                val fileExists = f.exists()
                if (fileExists) {
                    result = true
                    break
                }
            }
            return result
        }

        private fun isPackageInstalled(packagename: String, context: Context): Boolean {
            // A missing package throws NameNotFoundException, which maps to false; any other
            // exception is not caught here.
            return try {
                context.packageManager.getApplicationInfo(packagename, 1)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        private fun isRooted(context: Context): Boolean {
            val paths = arrayOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su")
            for (path in paths) {
                if (File(path).exists()) return true
            }

            //check if there is any root management apps
            val packages = arrayOf("com.noshufou.android.su", "eu.chainfire.supersu", "com.koushikdutta.superuser",
                    "com.koushikdutta.supersu", "com.thirdparty.superuser", "com.kingroot.kinguser","com.topjohnwu.magisk","com.kingroot.master",
                    "com.chainfire.supersu", "com.zhiqupk.root.global", "com.joeykrim.rootcheck", "com.devadvance.rootcloakplus", "com.lbe.security", "com.qihoo.permmgr")
            for (pack in packages) {
                if (isPackageInstalled(pack, context)) return true
            }
            return false
        }

        fun isDeviceRooted(context: Context): Boolean {
            return isRooted(context) || canRunRootCommands() || checkForBinary("su")
        }
    }
}
