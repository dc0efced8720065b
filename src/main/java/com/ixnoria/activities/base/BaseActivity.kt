package com.ixnoria.activities.base

import androidx.appcompat.app.AppCompatActivity
import com.ixnoria.events.NewOrderEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Every screen's base: it hears the EventBus while started, so new-order events reach the screen
 * in front.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    open fun onOrderReceived(orderEvent: NewOrderEvent) {
    }
}
