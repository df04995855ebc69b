package com.google.android.gms.internal.ads;

/**
 * Caches the first result of the wrapped provider and returns it on every later call.
 */
public final class lI implements qI, hI {
        public static final Object c = new Object();
        public volatile qI a;
        /**
         * A private sentinel marks "not yet computed", so a null result is still cached and never
         * recomputed.
         */
        public volatile Object b = c;

        public lI(qI provider) {
            this.a = provider;
        }

        @Override
        public final Object h() {
            Object value = this.b;
            Object uninitialized = c;
            if (value == uninitialized) {
                // Double-checked locking. The volatile fields make the stored value visible to
                // threads that skip the lock.
                synchronized (this) {
                    value = this.b;
                    if (value == uninitialized) {
                        value = this.a.h();
                        // If a.h() re-entered this same instance on this thread, b may already be
                        // set. A different result there means a cycle, so it fails rather than
                        // keep two values.
                        Object current = this.b;
                        if (current != uninitialized && current != value) {
                            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + value + ". This is likely due to a circular dependency.");
                        }
                        this.b = value;
                        // The provider is dropped once the value is stored so it can be collected.
                        // a is only read before b is set.
                        this.a = null;
                    }
                }
            }
            return value;
        }

        public static qI b(mI provider) {
            // An instance that is already an lI is returned unchanged, so wrapping never nests.
            if ((Object) provider instanceof lI) {
                return provider;
            }
            return new lI(provider);
        }

        public static hI a(qI provider) {
            if (provider instanceof hI) {
                return (hI) provider;
            }
            return new lI(provider);
        }
    }
