/*
 * Deletes directory trees, finds the direct children of a folder whose names are in a given set,
 * and logs a folder's entries.
 */
package com.alranor.core.util

import app.logging.ChatLogging
import java.io.File

object FileUtils {
    /**
     * Children are deleted depth-first before their directory, because delete fails on a non-empty
     * one. The first failure stops the walk and leaves earlier deletions done.
     */
    fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            (file.list() ?: return false).forEach { fileName ->
                if (!deleteRecursively(File(file, fileName))) return false
            }
        }

        ChatLogging.logger.logDebug("FileUtil", "Deleting ${file.absolutePath}...")
        return file.delete()
    }

    fun findDirectories(root: File, dirNames: Set<String>): List<File> {
        val results = mutableListOf<File>()

        ChatLogging.logger.logDebug("FileUtil", "Looking for $dirNames directories under: ${root.absolutePath}")
        // Searches only one level deep, and an unlistable root yields an empty list.
        root.list()?.forEach { fileName ->
            if (fileName in dirNames) {
                results += File(root, fileName)
            }
        }
        ChatLogging.logger.logDebug("FileUtil", "Results: $results")

        return results
    }

    fun logFiles(directory: File) {
        directory.list()?.forEach {
            ChatLogging.logger.logDebug("FileUtil", it)
        }
    }
}
