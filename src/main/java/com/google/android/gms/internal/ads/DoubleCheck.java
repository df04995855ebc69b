package com.google.android.gms.internal.ads;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * Caches the first result of the wrapped provider and returns it on every later call.
 */
public final class DoubleCheck implements dagger.internal.Provider, Lazy {
        public static final Object UNINITIALIZED = new Object();
        public volatile Provider provider;
        /**
         * A private sentinel marks "not yet computed", so a null result is still cached and never
         * recomputed.
         */
        public volatile Object instance = UNINITIALIZED;

        public DoubleCheck(Provider provider) {
            this.provider = provider;
        }

        @Override
        public final Object get() {
            Object value = this.instance;
            if (value == UNINITIALIZED) {
                // Double-checked locking. The volatile fields make the stored value visible to
                // threads that skip the lock.
                synchronized (this) {
                    value = this.instance;
                    if (value == UNINITIALIZED) {
                        value = this.provider.get();
                        // If provider.get() re-entered this same object on this thread, instance
                        // may already be set. A different result there means a cycle, so it fails
                        // rather than keep two values.
                        Object current = this.instance;
                        if (current != UNINITIALIZED && current != value) {
                            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + value + ". This is likely due to a circular dependency.");
                        }
                        this.instance = value;
                        // The provider is dropped once the value is stored so it can be collected.
                        // It is only read before instance is set.
                        this.provider = null;
                    }
                }
            }
            return value;
        }

        public static Provider provider(dagger.internal.Provider provider) {
            // A provider that is already a DoubleCheck is returned as is, so wrapping never nests.
            if (provider instanceof DoubleCheck) {
                return provider;
            }
            return new DoubleCheck(provider);
        }

        public static Lazy lazy(Provider provider) {
            if (provider instanceof Lazy) {
                return (Lazy) provider;
            }
            return new DoubleCheck(provider);
        }
    }
