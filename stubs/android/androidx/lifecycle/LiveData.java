// Stand-in for androidx.lifecycle:lifecycle-livedata-core (LiveData): holds a value and hands it
// to observers whose owner is at least STARTED; an observer becoming active gets the latest value
// it has not seen yet, and observers of a destroyed owner are dropped.
package androidx.lifecycle;

import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the library, this stub has no postValue or observeForever and never calls onActive or
 * onInactive as observers come and go.
 */
public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, OwnerBound> observers = new LinkedHashMap<>();
    private Object data = NOT_SET;
    private int version = -1;

    public LiveData() {
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    protected void setValue(T value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        version++;
        data = value;
        for (OwnerBound bound : new ArrayList<>(observers.values())) {
            bound.considerNotify();
        }
    }

    /**
     * The library asserts the main thread here too; this observe runs on any thread.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        OwnerBound existing = observers.get(observer);
        if (existing != null) {
            if (existing.owner != owner) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }
            return;
        }
        OwnerBound bound = new OwnerBound(owner, observer);
        observers.put(observer, bound);
        owner.getLifecycle().addObserver(bound);
    }

    public void removeObserver(Observer<? super T> observer) {
        OwnerBound bound = observers.remove(observer);
        if (bound == null) return;
        bound.owner.getLifecycle().removeObserver(bound);
        bound.active = false;
    }

    private final class OwnerBound implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        OwnerBound(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            boolean nowActive = state.isAtLeast(Lifecycle.State.STARTED);
            if (nowActive == active) return;
            active = nowActive;
            if (active) considerNotify();
        }

        @SuppressWarnings("unchecked")
        void considerNotify() {
            if (!active || observers.get(observer) != this) return;
            if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                active = false;
                return;
            }
            if (data == NOT_SET || lastVersion >= version) return;
            lastVersion = version;
            observer.onChanged((T) data);
        }
    }
}
