// Stand-in for androidx.lifecycle:lifecycle-runtime (LifecycleRegistry): the Lifecycle that
// ComponentActivity hands out. It keeps a state, moves it on handleLifecycleEvent and brings every
// observer through the intermediate events, in order. Observers are adapted with the real
// lifecycle-common Lifecycling, so LifecycleEventObserver, DefaultLifecycleObserver and
// @OnLifecycleEvent methods are all called.
package androidx.lifecycle

import java.lang.ref.WeakReference

open class LifecycleRegistry(provider: LifecycleOwner) : Lifecycle() {
    private val owner = WeakReference(provider)
    private val observers = LinkedHashMap<LifecycleObserver, Entry>()
    private var state = State.INITIALIZED
    private var dispatching = false
    private var moved = false

    /** Setting it moves the registry to that state, telling the observers the events on the way. */
    override var currentState: State
        get() = state
        set(value) = moveTo(value)

    override fun addObserver(observer: LifecycleObserver) {
        if (observers.containsKey(observer)) return
        val entry = Entry(observer, if (state == State.DESTROYED) State.DESTROYED else State.INITIALIZED)
        observers[observer] = entry
        val lifecycleOwner = owner.get() ?: return
        // A new observer catches up with the owner's current state at once.
        while (entry.state < state && observers[observer] === entry) {
            entry.dispatch(lifecycleOwner, Event.upFrom(entry.state) ?: break)
        }
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    /** Moves to the state that follows [event] and tells the observers. */
    open fun handleLifecycleEvent(event: Event) = moveTo(event.targetState)

    private fun moveTo(next: State) {
        if (state == next) return
        check(!(state == State.INITIALIZED && next == State.DESTROYED)) {
            "State must be at least CREATED to move to DESTROYED, but was $state in component ${owner.get()}"
        }
        state = next
        if (dispatching) {
            // An observer moved the owner again while being told: restart the walk.
            moved = true
            return
        }
        dispatching = true
        try {
            do {
                moved = false
                sync()
            } while (moved)
        } finally {
            dispatching = false
        }
        if (state == State.DESTROYED) observers.clear()
    }

    private fun sync() {
        val lifecycleOwner = owner.get() ?: return
        // Going down, the newest observers hear first; going up, the oldest ones.
        for (entry in observers.values.toList().asReversed()) {
            while (!moved && entry.state > state && observers[entry.observer] === entry) {
                val event = Event.downFrom(entry.state)
                if (event == null) { entry.state = state; break }
                entry.dispatch(lifecycleOwner, event)
            }
        }
        for (entry in observers.values.toList()) {
            while (!moved && entry.state < state && observers[entry.observer] === entry) {
                entry.dispatch(lifecycleOwner, Event.upFrom(entry.state) ?: break)
            }
        }
    }

    private class Entry(val observer: LifecycleObserver, var state: State) {
        private val target: LifecycleEventObserver = Lifecycling.lifecycleEventObserver(observer)

        fun dispatch(owner: LifecycleOwner, event: Event) {
            state = event.targetState
            target.onStateChanged(owner, event)
        }
    }

    companion object {
        /** A registry that skips the main-thread checks (Compose's desktop owner creates it this way). */
        fun createUnsafe(owner: LifecycleOwner): LifecycleRegistry = LifecycleRegistry(owner)
    }
}
