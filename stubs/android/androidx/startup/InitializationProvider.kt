// Stand-in for androidx.startup:startup-runtime (InitializationProvider): a ContentProvider created
// at app start that reads its own manifest <meta-data android:name="<Initializer class>"
// android:value="androidx.startup"/> entries through the PackageManager and runs those
// Initializers, each once, each after its dependencies.
package androidx.startup

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri

class InitializationProvider : ContentProvider() {
    /**
     * Results stay in this provider only. The library keeps them in its AppInitializer singleton,
     * which app code can also call to initialize components lazily.
     */
    private val initialized = HashMap<Class<*>, Any?>()

    override fun onCreate(): Boolean {
        val context = context ?: throw IllegalStateException("Context cannot be null")
        val appContext = context.applicationContext ?: context
        val info = context.packageManager.getProviderInfo(
            ComponentName(context.packageName, javaClass.name), PackageManager.GET_META_DATA
        )
        val metadata = info.metaData ?: return true
        for (key in metadata.keySet()) {
            if (metadata.getString(key) != STARTUP_VALUE) continue
            val component = Class.forName(key)
            if (Initializer::class.java.isAssignableFrom(component)) {
                initialize(appContext, component, HashSet())
            }
        }
        return true
    }

    private fun initialize(context: Context, component: Class<*>, initializing: MutableSet<Class<*>>) {
        if (initialized.containsKey(component)) return
        check(initializing.add(component)) { "Cannot initialize ${component.name}. Cycle detected." }
        try {
            val initializer = component.getDeclaredConstructor().newInstance() as Initializer<*>
            for (dependency in initializer.dependencies()) {
                initialize(context, dependency, initializing)
            }
            initialized[component] = initializer.create(context)
        } catch (e: ReflectiveOperationException) {
            throw StartupException(e)
        } finally {
            initializing.remove(component)
        }
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? = throw IllegalStateException("Not allowed.")

    override fun getType(uri: Uri): String? = throw IllegalStateException("Not allowed.")

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw IllegalStateException("Not allowed.")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw IllegalStateException("Not allowed.")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw IllegalStateException("Not allowed.")

    private class StartupException(cause: Throwable) : RuntimeException(cause)

    private companion object {
        const val STARTUP_VALUE = "androidx.startup"
    }
}
