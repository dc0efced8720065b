// Stand-in for io.coil-kt:coil-compose (AsyncImage): no network fetch; it lays out an empty image box of the
// modifier's size (what the real one shows before its image arrives), carrying the content description.
@file:JvmName("AsyncImageKt")

package coil.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    Box(modifier.semantics {
        if (contentDescription != null) this.contentDescription = contentDescription
        role = Role.Image
    })
}
