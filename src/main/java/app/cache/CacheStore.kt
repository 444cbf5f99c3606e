package app.cache

import okio.FileSystem
import okio.Path
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import android.os.StatFs
import java.io.Closeable

/** Reads and updates the contents of the cache. */
interface CacheStore {
    fun getFileSystem(): FileSystem

    /** Returns a snapshot of the entry named [key]. */
    fun getSnapshot(key: String): DiskCache.RealSnapshot?

    /**
     * Returns an editor for the entry named [key].
     */
    fun getEditor(key: String): DiskCache.RealEditor?

    /** A snapshot of the values for an entry. */
    interface Snapshot : Closeable {
        /** Returns the file containing the metadata header. */
        fun getMetadata(): Path
        /** Returns the file containing the body. */
        fun getData(): Path
        /** Returns an editor for this snapshot's entry. */
        fun getEditor(): DiskCache.RealEditor?
    }

    class Builder {
        var directory: Path? = null
        val fileSystem: FileSystem = FileSystem.SYSTEM
        var maxSizePercent: Double = DEFAULT_PERCENT
        val minimumMaxSize: Long = DEFAULT_MIN_SIZE
        val maximumMaxSize: Long = DEFAULT_MAX_SIZE
        val cacheDispatcher: CoroutineDispatcher = Dispatchers.IO

        fun build(): DiskCache {
            // A directory must be set before building; a missing one throws IllegalStateException.
            val directory = checkNotNull(directory) { "directory == null" }

            var maxSize: Long
            // 2% of a 64 GiB volume is about 1.28 GiB, capped at 250 MiB; 2% of 256 MiB is about 5
            // MiB, raised to 10 MiB.
            if (maxSizePercent > 0) {
                maxSize = try {
                    // The directory is created first so StatFs can query its volume; any failure
                    // falls back to the minimum size.
                    val stats = StatFs(directory.toFile().apply { mkdir() }.absolutePath)
                    (maxSizePercent * stats.blockCountLong * stats.blockSizeLong).toLong()
                        .coerceIn(minimumMaxSize, maximumMaxSize)
                } catch (ignored: Exception) {
                    minimumMaxSize
                }
            } else {
                // A zero or negative percent gives a max size of 0.
                maxSize = 0L
            }

            return DiskCache(maxSize, fileSystem, directory, cacheDispatcher)
        }
    }

    companion object {
        /** Fraction of the total disk space used for the cache (2%). */
        private const val DEFAULT_PERCENT: Double = 0.02
        
        private const val DEFAULT_MIN_SIZE = (10 * 1024 * 1024).toLong()
        private const val DEFAULT_MAX_SIZE = (250 * 1024 * 1024).toLong()
    }
}
