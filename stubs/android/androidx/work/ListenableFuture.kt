// Stand-in for androidx.work:work-runtime-ktx (androidx.work.await): suspends until a guava ListenableFuture
// completes and returns its value (or throws its failure).
package androidx.work

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <R> ListenableFuture<R>.await(): R {
    if (isDone) {
        try {
            return get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }
    return suspendCancellableCoroutine { continuation ->
        addListener({
            try {
                continuation.resume(get())
            } catch (e: ExecutionException) {
                continuation.resumeWithException(e.cause ?: e)
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }, { command -> command.run() })
        continuation.invokeOnCancellation { cancel(false) }
    }
}
