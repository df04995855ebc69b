/*
 * Callback contract that takes either a text message or a LoadResult.
 */
package com.google.android.gms.internal.ads;

import adload.LoadResult;

public interface ll {

        void a(String message);

        void b(LoadResult result);
    }
