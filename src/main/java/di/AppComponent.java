/*
 * Builds every application-wide service in its constructor and returns the same instances from its
 * getters for as long as it lives. Some services take others built earlier in the constructor, so
 * the construction order matters. Nothing is created lazily, so building this object already
 * starts work such as network monitoring.
 */
package di;

import android.app.Application;

import account.AccountManager;
import account.Analytics;
import account.SignInManager;

import ads.AdManager;

import billing.BillingManager;

import event.EventRegistry;

import network.NetworkMonitor;

import util.AdConfig;
import util.MessageFormatter;
import util.PreferenceStore;
import util.SoundPlayer;

/**
 * The application-wide services, each created once when the application starts.
 */
public final class AppComponent {
    private final PreferenceStore preferenceStore;
    private final EventRegistry eventRegistry;
    private final NetworkMonitor networkMonitor;
    private final SoundPlayer soundPlayer;
    private final AdConfig adConfig;
    private final MessageFormatter messageFormatter;
    private final AdManager adManager;
    private final BillingManager billingManager;
    private final AccountManager accountManager;
    private final SignInManager signInManager;
    private final Analytics analytics;

    /**
     * Call this once with the Application. A second AppComponent builds a second, separate set of
     * services, each with its own state.
     */
    public AppComponent(Application application) {
        this.preferenceStore = new PreferenceStore(application);
        this.eventRegistry = new EventRegistry();
        // Receives the same registry that ComponentBuilder injects into screens, so its
        // NetworkChangeEvents reach screens registered there. It must therefore be built after
        // eventRegistry.
        this.networkMonitor = new NetworkMonitor(application, eventRegistry);
        // Takes preferenceStore, so it must come after it.
        this.soundPlayer = new SoundPlayer(application, preferenceStore);
        this.adConfig = new AdConfig();
        this.messageFormatter = new MessageFormatter();
        this.adManager = new AdManager(application);
        this.billingManager = new BillingManager(application);
        this.accountManager = new AccountManager();
        this.signInManager = new SignInManager(application);
        // Takes accountManager, so it must be built after it.
        this.analytics = new Analytics(application, accountManager);
    }

    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    public EventRegistry getEventRegistry() {
        return eventRegistry;
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    public SoundPlayer getSoundPlayer() {
        return soundPlayer;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public MessageFormatter getMessageFormatter() {
        return messageFormatter;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public BillingManager getBillingManager() {
        return billingManager;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    public SignInManager getSignInManager() {
        return signInManager;
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
