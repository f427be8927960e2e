// Stands in for APM Insight's path helper (not served): the folder APM keeps its files in.
package fileutil;

import android.content.Context;

import java.io.File;

public class PathUtils {
    public static File getRootDir(Context context) {
        return context.getFilesDir();
    }
}
