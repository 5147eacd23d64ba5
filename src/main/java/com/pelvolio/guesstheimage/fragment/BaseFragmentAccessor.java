/*
 * Writes a given event registry or handler straight into the matching field of a BaseFragment, so
 * code in this package can replace either one without going through the fragment's own setup.
 */
package com.pelvolio.guesstheimage.fragment;

import android.os.Handler;

import androidx.annotation.NonNull;

import event.EventRegistry;

/**
 * Static setters for BaseFragment's eventRegistry and handler fields, reachable from this
 * package.
 */
public final class BaseFragmentAccessor {

    public static void setEventRegistry(@NonNull BaseFragment fragment,
                                           @NonNull EventRegistry registry) {

        fragment.eventRegistry = registry;
    }

    public static void setHandler(@NonNull BaseFragment fragment,
                                  @NonNull Handler handler) {

        fragment.handler = handler;
    }
}
