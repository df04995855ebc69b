/*
 * Tests DoubleCheck's caching, no-rewrap rule and cycle check with counting and re-entering
 * providers, then records the counters and objects that Il and II produce for given inputs.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import org.junit.Test;

public class AdInternalsTest {
    /**
     * Returns a new Object on each call, so identical results can only come from caching.
     */
    static class Counting implements dagger.internal.Provider {
        int calls;

        @Override
        public Object get() {
            calls++;
            return new Object();
        }
    }

    @Test
    public void DoubleCheckCachesFirstResultAndDoesNotRewrap() {
        Counting provider = new Counting();
        Provider cached = DoubleCheck.provider(provider);
        Object first = cached.get();
        assertSame(first, cached.get());
        assertEquals(1, provider.calls);
        assertSame(cached, DoubleCheck.provider((dagger.internal.Provider) cached));
        // DoubleCheck is itself Lazy, so lazy hands it back, while a plain provider gets wrapped.
        assertSame(cached, DoubleCheck.lazy(cached));
        assertTrue(DoubleCheck.lazy(provider) instanceof DoubleCheck);
    }

    @Test(expected = IllegalStateException.class)
    public void DoubleCheckFailsOnRecursiveDifferentResult() {
        int[] calls = {0};
        DoubleCheck[] self = new DoubleCheck[1];
        // The first provider call re-enters get, whose nested call stores "inner"; the outer call
        // then returns "outer", a different value, so get throws.
        self[0] = new DoubleCheck(() -> calls[0]++ == 0 ? reenter(self[0]) : "inner");
        self[0].get();
    }

    private static Object reenter(DoubleCheck scoped) {
        // The nested result is ignored; only what it stores matters.
        scoped.get();
        return "outer";
    }

    /**
     * sccg may be null; HashMap keeps null values.
     */
    private static Map<String, String> event(String name, String sccg) {
        Map<String, String> map = new HashMap<>();
        map.put("eventName", name);
        map.put("sccg", sccg);
        return map;
    }

    @Test
    public void IlReactsPerBranch() {
        // Every Il here shares jl, so each expected count adds to those before it.
        Jl jl = new Jl();
        Il acOnly = new Il(jl);
        acOnly.c(null, event("other", "x"));
        assertEquals(0, jl.h.xCalls);
        acOnly.c(null, event("_ac", ""));
        assertEquals(1, jl.h.xCalls);
        assertEquals(1, jl.i.aCalls);
        assertEquals(0, jl.i.iCalls);
        acOnly.c(null, event("_ac", "x"));
        assertEquals(1, jl.i.iCalls);

        new Il(jl, 7).c(null, event("other", null));
        assertEquals(3, jl.h.xCalls);
        assertEquals(1, jl.i.iCalls);
        assertEquals(0, jl.g.cCalls);

        new Il(jl, new Object()).c(null, event("_ac", "x"));
        assertEquals(1, jl.g.cCalls);
        assertEquals(3, jl.h.xCalls);
    }

    @Test
    public void IIBuildsNewMqPerCall() {
        II factory = new II(null);
        Object first = factory.get();
        assertTrue(first instanceof Mq);
        assertNotSame(first, factory.get());
    }
}
