package com.ixnoria.activities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import com.ixnoria.R
import com.ixnoria.data.MerchantDueOrdersRepository
import com.ixnoria.network.models.NetworkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The screen inside a scaffold: the app bar, then the due orders. */
@Composable
fun onCreateContent(scaffoldState: ScaffoldState, activity: MerchantDueOrdersActivity) {
    Scaffold(scaffoldState = scaffoldState) { activity.MainView() }
}

/** Loads the due orders in the screen's coroutine scope; fromTag names the caller in the log. */
fun loadOrdersEffect(coroutineScope: CoroutineScope, repository: MerchantDueOrdersRepository, fromTag: String) {
    android.util.Log.i(repository.TAG, "loadOrdersEffect from $fromTag")
    coroutineScope.launch { repository.loadDueOrders() }
}

/** A progress indicator while loading, then one block per business, or the connection error. */
@Composable
fun loadingStateContent(screen: NetworkState, repository: MerchantDueOrdersRepository, activity: MerchantDueOrdersActivity) {
    when (screen) {
        NetworkState.LOADING -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        NetworkState.SUCCESS -> Column(Modifier.verticalScroll(rememberScrollState())) {
            repository.dueOrders.groupBy { it.businessId }.values.forEach { activity.BusinessView(orders = it) }
        }
        NetworkState.ERROR -> Text(activity.getString(R.string.msg_unable_to_connect_with_server))
        NetworkState.IDLE -> {}
    }
}

/** A click that also gives a haptic tap. */
fun Modifier.clickableWithHaptic(onClick: () -> Unit): Modifier = composed {
    val haptic = LocalHapticFeedback.current
    clickable {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        onClick()
    }
}

/** Flips isExpanded on each click, with no ripple. */
fun Modifier.noRippleClickable(isExpanded: MutableState<Boolean>): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
        isExpanded.value = !isExpanded.value
    }
}

/** The screens' body text. */
@Composable
fun AppText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, style = MaterialTheme.typography.body2)
}
