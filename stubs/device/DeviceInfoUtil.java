// Stands in for APM Insight's device-info helper (not served): sizes and versions read from the JVM
// and the Android framework.
package device;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class DeviceInfoUtil {
    /** Total and available size of external storage, in MB. */
    public static long[] getSdCardSize() {
        File dir = Environment.getExternalStorageDirectory();
        return new long[]{dir.getTotalSpace() >> 20, dir.getUsableSpace() >> 20};
    }

    /** CPU architecture and core count. */
    public static String[] getCpuInfo() {
        return new String[]{System.getProperty("os.arch"), String.valueOf(Runtime.getRuntime().availableProcessors())};
    }

    /** Kernel, firmware, model and system version. */
    public static String[] getVersionInfo() {
        return new String[]{System.getProperty("os.version"), Build.DISPLAY, Build.MODEL, Build.VERSION.RELEASE};
    }
}
