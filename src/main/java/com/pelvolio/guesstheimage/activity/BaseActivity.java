/*
 * Gives every activity the app's shared services and small UI helpers. Some services are read from
 * the AppComponent in the constructor, and the others are injected or read in onCreate. So
 * eventRegistry, accountManager, signInManager and the other injected fields stay null until
 * onCreate has run.
 */
package com.pelvolio.guesstheimage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import account.AccountManager;
import account.SignInManager;

import ads.AdManager;

import billing.BillingManager;

import com.google.gson.Gson;
import com.pelvolio.guesstheimage.GuessTheImage;

import di.ComponentBuilder;
import di.ComponentModule;

import event.EventRegistry;

import network.NetworkMonitor;

import purchase.PurchaseManager;

import util.PreferenceStore;
import util.SoundPlayer;

/**
 * Base class for the app's activities: the shared services, fragment switching and toasts. The
 * activity receives events from EventRegistry while it is started.
 */
public class BaseActivity extends AppCompatActivity {
    protected PreferenceStore preferences;
    protected SoundPlayer soundPlayer;
    protected BillingManager billingManager;
    protected NetworkMonitor networkMonitor;
    protected AdManager adManager;
    protected Gson jsonParser;
    protected AccountManager accountManager;
    protected SignInManager signInManager;

    // Filled by inject(this) in onCreate, through ActivityFieldSetters.
    protected EventRegistry eventRegistry;
    protected InputMethodManager inputMethodManager;
    protected PurchaseManager purchaseManager;
    protected Handler handler;

    /**
     * This runs when the system instantiates the activity, which is after Application.onCreate, so
     * getInstance and getComponent are already set here. Each activity gets its own Gson instance.
     */
    public BaseActivity() {
        preferences = GuessTheImage.getInstance().getComponent().getPreferenceStore();
        soundPlayer = GuessTheImage.getInstance().getComponent().getSoundPlayer();
        billingManager = GuessTheImage.getInstance().getComponent().getBillingManager();
        networkMonitor = GuessTheImage.getInstance().getComponent().getNetworkMonitor();
        adManager = GuessTheImage.getInstance().getComponent().getAdManager();
        jsonParser = new Gson();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a component over the app-wide AppComponent and injects this activity. A subclass
        // that uses eventRegistry, inputMethodManager, purchaseManager or handler must call
        // super.onCreate before touching them.
        ComponentBuilder.builder()
                .component(GuessTheImage.getInstance().getComponent())
                .module(new ComponentModule())
                .build()
                .inject(this);
        accountManager = GuessTheImage.getInstance().getComponent().getAccountManager();
        signInManager = GuessTheImage.getInstance().getComponent().getSignInManager();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This relies on eventRegistry having been injected in onCreate, which always runs before
        // onStart.
        eventRegistry.register(this);
    }

    @Override
    protected void onStop() {
        eventRegistry.unregister(this);
        super.onStop();
    }

    /**
     * Shows the fragment in the container; with canBack the back key returns to the one before.
     */
    public void openFragment(Fragment fragment, int container, boolean canBack) {
        // replace removes whatever fragment is in the container before adding this one, and
        // without canBack the removed fragment is not kept for the back key.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(container, fragment);
        if (canBack) {
            transaction.addToBackStack(null);
        }
        // commit is asynchronous, and calling it after the activity has saved its state throws
        // IllegalStateException.
        transaction.commit();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showErrorToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
