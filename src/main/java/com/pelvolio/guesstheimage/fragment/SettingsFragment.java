/*
 * Settings screen: data binding routes taps to the handlers here, and the audio and notification
 * switches report through onCheckedChanged. initialize binds the views, attaches the switch
 * listener, reads the activity's CommonConfiguration into settings and sets both switches from
 * preferences. It also hides the remove-ads row when the stored IS_AD_REMOVED flag is true. The
 * privacy, terms, developer, share and feedback handlers take a URL or address from settings and
 * use a built-in fallback when it is null or empty. Each handler checks ClickGuard first, and all
 * but back play a click sound before acting.
 */
package com.pelvolio.guesstheimage.fragment;

import model.CommonConfiguration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import util.ClickGuard;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.activity.MainActivity;
import com.pelvolio.guesstheimage.databinding.FragmentSettingsBinding;

import listener.SettingsViewModel;

public class SettingsFragment extends BaseFragment implements SettingsViewModel, CompoundButton.OnCheckedChangeListener {

    private FragmentSettingsBinding binding;

    // Views
    private MaterialTextView titleView;
    private SwitchMaterial audioSwitch;
    private SwitchMaterial notificationSwitch;
    private MaterialTextView audioLabel;
    private MaterialTextView notificationLabel;
    private MaterialTextView privacyLabel;
    private MaterialTextView termsLabel;
    private MaterialTextView feedbackLabel;
    private MaterialTextView shareLabel;
    private MaterialTextView languageLabel;
    private View removeAdsContainer;
    private MaterialTextView removeAdsLabel;

    /**
     * Set in initialize and read by the link, share and feedback handlers, so it must be assigned
     * before any of them runs.
     */
    private CommonConfiguration settings;

    /*****************************************************************************************
     *  Initialize Components
     *****************************************************************************************/
    private void initialize() {
        bindViews();
        // Switches Init
        audioSwitch.setOnCheckedChangeListener(this);
        // Listeners are attached before the switches get their stored values below, so those first
        // setChecked calls also go through onCheckedChanged whenever the value actually changes.
        notificationSwitch.setOnCheckedChangeListener(this);
        // Settings Details
        settings = ((MainActivity) requireActivity()).getCommonConfiguration();
        // Enable Text Scrolling
        enableLabelMarquee();
        // Refresh Views
        refreshAudioSwitch();
        refreshNotificationSwitch();
        // Hide Ads View when ads are removed
        if (preferences.getBoolean("IS_AD_REMOVED")) {
            hideRemoveAds();
        }
    }

    private void bindViews() {
        titleView = binding.titleLabel;
        audioSwitch = binding.audioSwitch;
        notificationSwitch = binding.notificationSwitch;
        audioLabel = binding.audioLabel;
        notificationLabel = binding.notificationLabel;
        privacyLabel = binding.privacyLabel;
        termsLabel = binding.termsLabel;
        feedbackLabel = binding.feedbackLabel;
        shareLabel = binding.shareLabel;
        languageLabel = binding.languageLabel;
        removeAdsContainer = binding.removeAdsView;
        removeAdsLabel = binding.removeAdsLabel;
    }

    /*****************************************************************************************
     *  Track Audio Switch
     *****************************************************************************************/
    private void refreshAudioSwitch() {
        // The switch always mirrors the stored IS_AUDIO_ON value; onCheckedChanged calls this
        // again after writing, and also to undo a blocked toggle.
        audioSwitch.setChecked(preferences.getBoolean("IS_AUDIO_ON"));
    }

    /*****************************************************************************************
     *  Track Notification Switch
     *****************************************************************************************/
    private void refreshNotificationSwitch() {
        // Same as the audio switch, for the stored IS_NOTIFICATION_ON value.
        notificationSwitch.setChecked(preferences.getBoolean("IS_NOTIFICATION_ON"));
    }

    /*****************************************************************************************
     *  Enable Label Marquee
     *****************************************************************************************/
    private void enableLabelMarquee() {
        // Scrolling Title
        titleView.setSelected(true);
        // A TextView only runs its marquee while selected, so each label is selected once here.
        audioLabel.setSelected(true);
        notificationLabel.setSelected(true);
        privacyLabel.setSelected(true);
        termsLabel.setSelected(true);
        feedbackLabel.setSelected(true);
        shareLabel.setSelected(true);
        languageLabel.setSelected(true);
        removeAdsLabel.setSelected(true);
    }

    /*****************************************************************************************
     *  Hide Remove Ads
     *****************************************************************************************/
    public void hideRemoveAds() {
        // Both the container and its label are hidden so that no part of the remove-ads row
        // remains.
        removeAdsContainer.setVisibility(View.GONE);
        removeAdsLabel.setVisibility(View.GONE);
    }

    /*************************************************************************************************************
     *  OnClick Methods
     *************************************************************************************************************/
    @Override
    public void onBackClick(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        requireActivity().onBackPressed();
    }

    /*************************************************************************************************************
     *  Show Privacy Policy
     *************************************************************************************************************/
    @Override
    public void openPrivacyPolicy(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        String url=settings.getPrivacyPolicyUrl();
        // TextUtils.isEmpty is true for both null and "", so either falls back to the built-in
        // privacy page.
        if(TextUtils.isEmpty(url))
        {
            url="https://legal.example/privacy_policy.html";
        }
        // This link opens through ClickGuard.openLink, while the developer page below goes through
        // BaseFragment.openUrl.
        ClickGuard.openLink(requireActivity(), url);
    }

    /*************************************************************************************************************
     *  Change Languages
     *************************************************************************************************************/
    @Override
    public void openLanguages(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        openFragment(new ChangeLanguageFragment(), R.id.fl_main_container, true);
    }

    /*************************************************************************************************************
     *  More Application
     *************************************************************************************************************/
    @Override
    public void openDeveloperPage(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        // The configured developer value is passed straight to openUrl as the address; a null or
        // empty one is replaced by the built-in store developer page.
        String devUrl = settings.getPlayStoreDeveloperName();
        if (TextUtils.isEmpty(devUrl)) {
            devUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
        }
        BaseFragment.openUrl(requireActivity(),devUrl);
    }

    /*************************************************************************************************************
     *  Show Terms and Conditions
     *************************************************************************************************************/
    @Override
    public void openTermsPage(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        String url=settings.getTermsConditionUrl();
        // A null or empty configured terms URL falls back to the built-in terms page.
        if(TextUtils.isEmpty(url))
        {
            url="https://legal.example/terms_condition.html";
        }
        ClickGuard.openLink(requireActivity(),url);
    }

    /*************************************************************************************************************
     *  Send your Feedback to us
     *************************************************************************************************************/
    @Override
    public void sendFeedback(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        // Prefilled mail body: app name, version and build joined by an underscore, the stored
        // language, device model, the DisplayMetrics object's text, OS version, then a divider
        // line.
        String message="Note: To fix issues properly we require these details. Please do not delete below Information." +
                "\n\nGame Name: "+ getString(R.string.app_name) +
                "\nGame Version: "+ ClickGuard.getAppVersion() + "_" + ClickGuard.getBuildNumber() +
                "\nCurrent Language: " + preferences.getString("CURRENT_LANGUAGE") +
                "\nDevice Model: " + ClickGuard.getDeviceModel() +
                "\nDensity:" + getResources().getDisplayMetrics() +
                "\nOS Version: " + ClickGuard.getOsVersion() +
                "\n--------------------\n\n";
        // Mail ID
        String mailId=settings.getFeedbackEmail();
        // A null or empty configured address falls back to the built-in support address.
        if(TextUtils.isEmpty(mailId))
        {
            mailId="support@studio.example";
        }
        // EXTRA_EMAIL must be a String array, here with one entry; createChooser lets the user
        // pick the mail app and titles the picker with the feedback string.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{mailId});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+" "+getString(R.string.app_feedback));
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(emailIntent,getString(R.string.feedback)));
    }

    /*************************************************************************************************************
     *  Check Changed Event on SwitchView
     *************************************************************************************************************/
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // A blocked toggle saves nothing, and the switches go back to the stored values.
        if (ClickGuard.isBlocked()) {
            refreshAudioSwitch();
            refreshNotificationSwitch();
            return;
        }
        soundPlayer.playClick();
        // Only the audio and notification switch ids are handled; any other button is ignored
        // after the click sound.
        switch (compoundButton.getId()) {
            case R.id.sc_audio -> {
                // Toggle Audio Play
                preferences.putBoolean("IS_AUDIO_ON", checked);
                refreshAudioSwitch();
            }
            case R.id.sc_notification -> {
                // Toggle Notification
                preferences.putBoolean("IS_NOTIFICATION_ON", checked);
                refreshNotificationSwitch();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        binding.setViewModel(this);
        View mView = binding.getRoot();
        // initialize needs the binding set above, and it must finish before any tap handler reads
        // settings.
        initialize();
        return mView;
    }

    @Override
    public void removeAds(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        if (networkMonitor.isConnected()) {
            // Only starts the one-time purchase; the row is hidden later through hideRemoveAds or
            // at the next initialize once IS_AD_REMOVED is true.
            billingManager.purchase(requireActivity(), "com.pelvolio.guesstheimage.removeads", "ONE_TIME");
        }
        else {
            showErrorToast(getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void rateApp(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        // Unlike the home screen's rate action, this opens the store page directly, with no
        // connectivity check.
        BaseFragment.openPlayStore(requireActivity());
    }

    @Override
    public void shareApp(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        String dynamicLink = settings.getDynamicLinkUrl();
        // A null or empty configured share link falls back to the built-in one.
        if (TextUtils.isEmpty(dynamicLink)) {
            dynamicLink = "https://share.example/guesstheimage";
        }
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/html");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The share link is passed as the format argument of the message_share_app string.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.message_share_app,dynamicLink));
            // Started without a chooser; if it throws, for example when no activity can handle it,
            // the exception is reported to Crashlytics and the tap does nothing more.
            requireActivity().startActivity(shareIntent);
        }
        catch(Exception ex) {
            // Crashlytics Report
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }
}
