/*
 * Handles a callback that gets an object and a map, acting on a weakly held Jl in the way chosen
 * by the constructor used. Mode 0 reacts only when the map's "eventName" is "_ac", and mode 1
 * reacts on every call. Both call x() on the Jl's h and, when the O9 flag in the shared client
 * config is on, call A() on its i, then I() if "sccg" is non-empty. Mode 2 calls c() on the Jl's
 * g. Every mode returns without acting once the Jl has been collected.
 */
package com.google.android.gms.internal.ads;

import adconfig.ClientConfig;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class Il implements ga {
        /**
         * Set by the constructor overload: 0 for the one-argument form, 1 when an int is also
         * passed, 2 when an Object is; the extra argument's value is not kept.
         */
        public final int mode;
        public final WeakReference target;

        public Il(Jl jl) {
            this.mode = 0;
            this.target = new WeakReference(jl);
        }

        public Il(Jl jl, int i) {
            this.mode = 1;
            this.target = new WeakReference(jl);
        }

        public Il(Jl jl, Object obj) {
            this.mode = 2;
            this.target = new WeakReference(jl);
        }

    @Override
        public final void c(Object obj, Map map) {
            switch (this.mode) {
                case 0:
                    Jl jl = (Jl) target.get();
                    if (jl == null || !"_ac".equals(map.get("eventName"))) {
                        return;
                    }
                    jl.h.x();
                    a8 flag = f8.O9;
                    if (((Boolean) ClientConfig.shared.flags.a(flag)).booleanValue()) {
                        fl tracker = jl.i;
                        tracker.A();
                        // TextUtils.isEmpty treats a missing key (null) and "" alike, so I() runs
                        // only for a non-empty "sccg" value.
                        if (!TextUtils.isEmpty((CharSequence) map.get("sccg"))) {
                            tracker.I();
                            return;
                        }
                        return;
                    }
                    return;
                case 1:
                    Jl jl2 = (Jl) target.get();
                    if (jl2 == null) {
                        return;
                    }
                    jl2.h.x();
                    a8 flag2 = f8.O9;
                    if (((Boolean) ClientConfig.shared.flags.a(flag2)).booleanValue()) {
                        fl tracker2 = jl2.i;
                        tracker2.A();
                        if (!TextUtils.isEmpty((CharSequence) map.get("sccg"))) {
                            tracker2.I();
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    Jl jl3 = (Jl) target.get();
                    if (jl3 == null) {
                        return;
                    }
                    jl3.g.c();
                    return;
            }
        }
    }
