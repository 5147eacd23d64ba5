/*
 * Serves as the base for the game's screens. It gives subclasses shared services pulled from the
 * application component and helpers that forward navigation and toasts to the hosting
 * BaseActivity. It also ties eventRegistry registration to onStart and onStop. Most fields are
 * filled in the constructor. onViewCreated then builds an Injector and injects this fragment, and
 * it runs before onStart, so the injection has happened before registration. Subclasses that
 * override the lifecycle methods must call super to keep the register/unregister pairing and
 * handler cleanup.
 */
package com.pelvolio.guesstheimage.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import account.Analytics;

import ads.AdManager;

import billing.BillingManager;

import com.pelvolio.guesstheimage.GuessTheImage;
import com.pelvolio.guesstheimage.activity.BaseActivity;

import di.ComponentBuilder;
import di.ComponentModule;
import di.Injector;

import event.EventRegistry;

import network.NetworkMonitor;

import util.AdConfig;
import util.PreferenceStore;
import util.SoundPlayer;

public class BaseFragment extends Fragment
{
    protected PreferenceStore preferences;
    protected AdManager adManager;
    protected BillingManager billingManager;
    protected Analytics analytics;
    protected SoundPlayer soundPlayer;
    protected NetworkMonitor networkMonitor;
    protected AdConfig adConfig;

    protected EventRegistry eventRegistry;

    private Injector injector;

    protected Handler handler;

    /**
     * This runs on every instantiation, including when Android restores the fragment, so
     * GuessTheImage's component must already be built.
     */
    public BaseFragment()
    {
        preferences = GuessTheImage.getInstance().getComponent().getPreferenceStore();
        adManager = GuessTheImage.getInstance().getComponent().getAdManager();
        billingManager = GuessTheImage.getInstance().getComponent().getBillingManager();
        analytics = GuessTheImage.getInstance().getComponent().getAnalytics();
        soundPlayer = GuessTheImage.getInstance().getComponent().getSoundPlayer();
        networkMonitor = GuessTheImage.getInstance().getComponent().getNetworkMonitor();
        adConfig = GuessTheImage.getInstance().getComponent().getAdConfig();
    }

    /**
     * Opens the store page for this app's own package. startActivity throws
     * ActivityNotFoundException if no installed app handles market: links.
     */
    public static void openPlayStore(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Uri.parse does no validation, so a malformed url fails only when startActivity finds no
     * handler.
     */
    public static void openUrl(Context context, String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, and the cast
     * fails if the host is not a BaseActivity. The same holds for the two toast helpers below.
     */
    public void openFragment(Fragment fragment, int container, boolean canBack)
    {
        ((BaseActivity) requireActivity()).openFragment(fragment, container, canBack);
    }

    public void showToast(String message)
    {
        ((BaseActivity) requireActivity()).showMessage(message);
    }

    public void showErrorToast(String message)
    {
        ((BaseActivity) requireActivity()).showErrorToast(message);
    }

    @Override
    public void onDestroyView()
    {
        // A null token removes every pending callback and message, so delayed work posted by
        // subclasses cannot run against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registration in onStart pairs with unregistration in onStop, so events are delivered
        // only while the fragment is visible.
        eventRegistry.register(this);
    }

    @Override
    public void onStop()
    {
        eventRegistry.unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // A new Injector is built each time the view is created, so injection runs again after a
        // view is recreated from the back stack.
        injector = ComponentBuilder.builder()
                .component(GuessTheImage.getInstance().getComponent())
                .module(new ComponentModule())
                .build();
        injector.inject(this);
    }
}
