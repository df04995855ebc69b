package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AdInternalsTest {
    static class Counting implements mI {
        int calls;

        @Override
        public Object h() {
            calls++;
            return new Object();
        }
    }

    @Test
    public void lICachesFirstResultAndDoesNotRewrap() {
        Counting provider = new Counting();
        qI cached = lI.b(provider);
        Object first = cached.h();
        assertSame(first, cached.h());
        assertEquals(1, provider.calls);
        assertSame(cached, lI.b((mI) cached));
        assertSame(cached, lI.a(cached));
        assertTrue(lI.a(provider) instanceof lI);
    }

    @Test(expected = IllegalStateException.class)
    public void lIFailsOnRecursiveDifferentResult() {
        int[] calls = {0};
        lI[] self = new lI[1];
        self[0] = new lI(() -> calls[0]++ == 0 ? reenter(self[0]) : "inner");
        self[0].h();
    }

    private static Object reenter(lI scoped) {
        scoped.h();
        return "outer";
    }

    private static Map<String, String> event(String name, String sccg) {
        Map<String, String> map = new HashMap<>();
        map.put("eventName", name);
        map.put("sccg", sccg);
        return map;
    }

    @Test
    public void IlReactsPerBranch() {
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
        Object first = factory.a_5();
        assertTrue(first instanceof Mq);
        assertNotSame(first, factory.a_5());
    }
}
