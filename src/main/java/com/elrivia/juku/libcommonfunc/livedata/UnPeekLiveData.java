/*
 * Each observer is wrapped with the version current at registration, setValue raises the version,
 * and the wrapper forwards a change only when the version is above its start. Example: after two
 * setValue calls the version is 1; a new observer starts at 1, the value LiveData delivers on
 * activation fails 1 > 1 and is dropped, and the next setValue makes it 2 and is forwarded. The
 * map ties callers' observers to wrappers so removeObserver accepts either.
 */
package com.elrivia.juku.libcommonfunc.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * MutableLiveData that does not replay: an observer registered after a value was set only gets
 * the values set after its registration.
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {

    /**
     * Incremented on every setValue (postValue ends in setValue on the main thread).
     */
    private int currentVersion = -1;

    /**
     * Keyed by the caller's observer; registering the same observer again reuses its wrapper and
     * keeps the original start version.
     */
    private final Map<Observer<? super T>, ObserverWrapper> observers = new HashMap<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // LiveData itself removes the wrapper when the owner is destroyed.
        if (observer instanceof UnPeekLiveData.ObserverWrapper) {
            observers.values().remove(observer);
            super.removeObserver(observer);
            return;
        }
        ObserverWrapper wrapper = observers.remove(observer);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    public void setValue(T value) {
        // Raised before super.setValue, which dispatches to the wrappers that compare against it.
        currentVersion++;
        super.setValue(value);
    }

    private ObserverWrapper wrap(Observer<? super T> observer) {
        ObserverWrapper wrapper = observers.get(observer);
        if (wrapper == null) {
            wrapper = new ObserverWrapper(observer, currentVersion);
            observers.put(observer, wrapper);
        }
        return wrapper;
    }

    private class ObserverWrapper implements Observer<T> {
        private final Observer<? super T> observer;
        private final int startVersion;

        ObserverWrapper(Observer<? super T> observer, int startVersion) {
            this.observer = observer;
            this.startVersion = startVersion;
        }

        @Override
        public void onChanged(T t) {
            if (currentVersion > startVersion) {
                observer.onChanged(t);
            }
        }
    }
}
