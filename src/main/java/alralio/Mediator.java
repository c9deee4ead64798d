/*
 * Combines LiveData sources into one LiveData. addSource() wraps each source in a SourceObserver
 * kept in sources. The mediator attaches those wrappers with observeForever while it is active and
 * detaches them when it goes inactive. Each wrapper forwards a change to its callback only when
 * the source's version differs from the last one it delivered.
 */
package alralio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Objects;

public class Mediator<T> extends ValueLiveData<T> {
    public rgs.IterableMap<androidx.lifecycle.LiveData<?>, SourceObserver<?>> sources = new rgs.IterableMap<androidx.lifecycle.LiveData<?>, SourceObserver<?>>();

    /**
     * 开始监听
     */
    @Override
    public void onActive() {
        for (Map.Entry<androidx.lifecycle.LiveData<?>, SourceObserver<?>> source : sources) {
            source.getValue().plug();
        }
    }
    /**
     * 停止内部所有的监听
     */
    @Override
    public void onInactive() {
        for (Map.Entry<androidx.lifecycle.LiveData<?>, SourceObserver<?>> source : sources) {
            source.getValue().unplug();
        }
    }
    /**
     * 移除一个监听的源
     *
     * @param source
     * @param <S>
     */
    public <S> void removeSource(@NonNull androidx.lifecycle.LiveData<S> source) {
        // Detaching happens only if the source was registered; an unknown source is ignored.
        SourceObserver<?> sourceObserver = sources.remove(source);
        if (sourceObserver != null) {
            sourceObserver.unplug();
        }
    }

    /**
     * 添加内部监听的源, 添加后如果活跃状态会立即开始监听
     *
     * @param source
     * @param onChanged
     * @param <S>
     */
    public <S> void addSource(@NonNull androidx.lifecycle.LiveData<S> source, @NonNull Observer<? super S> onChanged) {
        Objects.requireNonNull(source, "source cannot be null");
        SourceObserver<S> e = new SourceObserver<>(source, onChanged);
        SourceObserver<?> existing = sources.putIfAbsent(source, e);
        // Adding the same source again with the same callback instance does nothing. A different
        // callback instance throws, even if it is an identical lambda.
        if (existing != null && existing.observer != onChanged) {
            throw new IllegalArgumentException(
                    "This source was already added with the different observer");
        }
        if (existing != null) {
            return;
        }
        // When repayable() is false, the wrapper waits for onActive() to plug it.
        if (repayable()) {
            e.plug();
        }
    }
    public static class SourceObserver<V> implements Observer<V> {
        public final androidx.lifecycle.LiveData<V> source;
        public final Observer<? super V> observer;
        /**
         * Starts at -1 so the first delivery after plugging goes through. After onInactive() and a
         * new plug, a value whose version was already forwarded is skipped.
         */
        public int version = -1;
        public SourceObserver(androidx.lifecycle.LiveData<V> source, final Observer<? super V> observer) {
            this.source = source;
            this.observer = observer;
        }
        @Override
        public void onChanged(@Nullable V v) {
            if (version != source.getVersion()) {
                version = source.getVersion();
                observer.onChanged(v);
            }
        }

        public void plug() {
            source.observeForever(this);
        }
        public void unplug() {
            source.removeObserver(this);
        }
    }
}
