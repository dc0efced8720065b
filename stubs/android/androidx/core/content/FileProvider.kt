// Stand-in for androidx.core:core (FileProvider): a ContentProvider that shares app files as
// content:// uris. The roots come from the provider's manifest <meta-data
// android:name="android.support.FILE_PROVIDER_PATHS" android:resource="@xml/..."/> (files-path,
// cache-path, external-path, external-files-path, external-cache-path, root-path);
// getUriForFile maps a file under a root to content://authority/<root name>/<relative path>, and
// the provider serves such uris back (query of name and size, type, openFile).
package androidx.core.content

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * Shares app files as content uris. attachInfo loads the named roots from the provider's path XML.
 * getUriForFile picks the longest root that holds the file and encodes the root name plus the
 * relative path. fileForUri turns such a uri back into a canonical file under its root, and query,
 * getType, openFile and delete all work on that file.
 */
open class FileProvider : ContentProvider() {
    private lateinit var roots: Map<String, File>

    override fun onCreate(): Boolean = true

    override fun attachInfo(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)
        if (info.exported) throw SecurityException("Provider must not be exported")
        if (!info.grantUriPermissions) throw SecurityException("Provider must grant uri permissions")
        roots = rootsFor(context, info.authority.split(';').first())
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        val file = fileForUri(uri)
        val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        val names = ArrayList<String>()
        val values = ArrayList<Any>()
        for (column in columns) {
            when (column) {
                OpenableColumns.DISPLAY_NAME -> { names += column; values += file.name }
                OpenableColumns.SIZE -> { names += column; values += file.length() }
            }
        }
        return MatrixCursor(names.toTypedArray(), 1).apply { addRow(values.toTypedArray()) }
    }

    override fun getType(uri: Uri): String {
        val file = fileForUri(uri)
        val extension = file.name.substringAfterLast('.', "")
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
            ?: "application/octet-stream"
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileForUri(uri), ParcelFileDescriptor.parseMode(mode))

    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        throw UnsupportedOperationException("No external inserts")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("No external updates")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        if (fileForUri(uri).delete()) 1 else 0

    private fun fileForUri(uri: Uri): File {
        val path = uri.encodedPath ?: throw IllegalArgumentException("No path in $uri")
        val slash = path.indexOf('/', 1)
        require(slash > 0) { "Unable to find configured root for $uri" }
        val rootName = Uri.decode(path.substring(1, slash))
        val root = roots[rootName] ?: throw IllegalArgumentException("Unable to find configured root for $uri")
        val file = File(root, Uri.decode(path.substring(slash + 1))).canonicalFile
        if (!file.path.startsWith(root.path)) throw SecurityException("Resolved path jumped beyond configured root")
        return file
    }

    companion object {
        private const val META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS"

        @JvmStatic
        fun getUriForFile(context: Context, authority: String, file: File): Uri {
            val path = file.canonicalPath
            val best = rootsFor(context, authority).entries
                .filter { (_, root) -> path == root.path || path.startsWith(root.path.trimEnd('/') + "/") }
                .maxByOrNull { it.value.path.length }
                ?: throw IllegalArgumentException("Failed to find configured root that contains $path")
            val rootPath = best.value.path
            val relative = path.substring(rootPath.length).trimStart('/')
            return Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(best.key) + "/" + Uri.encode(relative, "/"))
                .build()
        }

        private fun rootsFor(context: Context, authority: String): Map<String, File> {
            val info = context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)
                ?: throw IllegalArgumentException("Couldn't find meta-data for provider with authority $authority")
            val xmlId = info.metaData?.getInt(META_DATA_FILE_PROVIDER_PATHS, 0) ?: 0
            require(xmlId != 0) { "Missing $META_DATA_FILE_PROVIDER_PATHS meta-data" }
            val roots = LinkedHashMap<String, File>()
            context.resources.getXml(xmlId).use { parser ->
                var type = parser.next()
                while (type != XmlPullParser.END_DOCUMENT) {
                    if (type == XmlPullParser.START_TAG) {
                        val name = parser.getAttributeValue(null, "name")
                        val subPath = parser.getAttributeValue(null, "path") ?: ""
                        // An external-media-path element falls to else and adds no root here,
                        // whereas androidx FileProvider maps it to the app's first external media
                        // directory.
                        val base: File? = when (parser.name) {
                            "root-path" -> File("/")
                            "files-path" -> context.filesDir
                            "cache-path" -> context.cacheDir
                            "external-path" -> Environment.getExternalStorageDirectory()
                            "external-files-path" -> context.getExternalFilesDirs(null).firstOrNull()
                            "external-cache-path" -> context.externalCacheDirs.firstOrNull()
                            else -> null
                        }
                        if (base != null && !name.isNullOrEmpty()) {
                            roots[name] = File(base, subPath).canonicalFile
                        }
                    }
                    type = parser.next()
                }
            }
            return roots
        }
    }
}
