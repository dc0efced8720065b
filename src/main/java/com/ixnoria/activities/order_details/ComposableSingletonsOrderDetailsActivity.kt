package com.ixnoria.activities.order_details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.appcompattheme.AppCompatTheme

/**
 * Each lambda is a single shared val, so every caller gets the same instance instead of a new
 * lambda each time.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOrderDetailsActivity {
    // Start of lambda_1
    val lambda_1 = @Composable {
        VIPCustomerText()
    }
    // End of lambda_1

    // Start of lambda_2
    val lambda_2 = @Composable {
        // VIPCustomerText is wrapped so it is drawn under the AppCompat-derived theme, not
        // whatever theme the caller supplies.
        AppCompatTheme {
            lambda_1()
        }
    }
    // End of lambda_2


    // Start of lambda_3
    val lambda_3 = @Composable {
        // Fixed 24dp black icon. Screen readers announce the description.
        Icon(
            imageVector = Icons.Default.ArrowForward,
            contentDescription = "arrow forward",
            modifier = Modifier.size(24.dp),
            tint = Color.Black
        )
    }
    // End of lambda_3

    // Start of lambda_4
    val lambda_4: @Composable AnimatedVisibilityScope.() -> Unit = {
        LinearProgressIndicator(
            color = Color.White
        )
    }
    // End of lambda_4

    // Start of lambda_5
    val lambda_5 = @Composable {
        PendingPacksListView()
    }
    // End of lambda_5

    // Start of lambda_6
    val lambda_6 = @Composable {
        // Same wrapping as lambda_2, applied to PendingPacksListView.
        AppCompatTheme {
            lambda_5()
        }
    }
    // End of lambda_6

}
