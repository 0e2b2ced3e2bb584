/*
 * Extracts every entry of a zip archive into a target directory and returns the absolute path of
 * the last regular file written, or an empty string if no regular file was extracted. Entries are
 * streamed one at a time through one shared 1 KB buffer. Each entry's resolved path is checked
 * against the canonical target directory before any directory or file is created.
 */
package net.p4p.api.utils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object FileUtils {

    @JvmStatic
    fun unzipAllDataJson(
            zipFilePath: String,
            targetDirectoryPath: String
    ): String {
        var unzippedFilePath = ""
        ZipInputStream(BufferedInputStream(FileInputStream(zipFilePath))).use { zipIn ->
            val buffer = ByteArray(1024)
            val targetDirectory = File(targetDirectoryPath).canonicalFile
            var zipEntry: ZipEntry?
            while (zipIn.nextEntry.also { zipEntry = it } != null) {
                val file = File(targetDirectoryPath, zipEntry!!.name)
                // Reject entries whose path escapes the target directory
                val canonicalFile = file.canonicalFile
                // Canonical paths resolve names like "a/../../x". The trailing separator stops a
                // sibling such as "target2" from matching the prefix "target".
                if (canonicalFile != targetDirectory &&
                        !canonicalFile.path.startsWith(targetDirectory.path + File.separator)) {
                    throw IOException("Entry is outside of the target directory: " + zipEntry!!.name)
                }
                // A directory entry creates itself and a file entry creates its parent, because
                // archives need not list directories before their files.
                val dir = if (zipEntry!!.isDirectory) file else file.parentFile
                if (!dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " +
                        dir.absolutePath)
                if (zipEntry!!.isDirectory) continue
                FileOutputStream(file).use { fileOutput ->
                    var count: Int
                    // read returns -1 at the end of the current entry, so each loop copies exactly
                    // one entry.
                    while (zipIn.read(buffer).also { count = it } >= 0) {
                        fileOutput.write(buffer, 0, count)
                    }
                    unzippedFilePath = file.absolutePath
                }
            }
        }
        return unzippedFilePath
    }

}
