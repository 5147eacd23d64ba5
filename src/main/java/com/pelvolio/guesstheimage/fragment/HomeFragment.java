/*
 * Home screen whose layout calls the handlers here through data binding, because onCreateView
 * registers this fragment as the binding's model. Each handler first returns if ClickGuard reports
 * the tap as blocked, then plays a click sound. It then opens a screen in the main container,
 * shows the how-to-play dialog, or hands off to analytics for the leaderboard or rating dialog.
 * Leaderboard, rating and coins need a connection and show an error toast when offline.
 */
package com.pelvolio.guesstheimage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import util.ClickGuard;

import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.databinding.FragmentHomeBinding;

import dialog.DialogHelper;

import listener.HomeViewModel;

public class HomeFragment extends BaseFragment implements HomeViewModel {

    private FragmentHomeBinding binding;

    /*************************************************************************************************************
     *  Binding Methods
     *************************************************************************************************************/
    @Override
    public void openLeaderboard(@NonNull View view) {
        // Returning here skips the sound and the navigation; the same ClickGuard check opens every
        // handler in this class.
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        if (networkMonitor.isConnected()) {
            // Analytics shows the leaderboard only when networkMonitor reports a connection;
            // offline taps get the no-internet toast instead.
            analytics.showLeaderboard(requireActivity(), getString(R.string.leaderboard_guess_the_total_images));
        }
        else {
            showErrorToast(getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void openCategories(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        // Categories, shapes, settings and coins all open in fl_main_container with the same final
        // flag passed to BaseFragment.openFragment.
        openFragment(new CategoryFragment(), R.id.fl_main_container, true);
    }

    @Override
    public void openShapes(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        openFragment(new ShapeFragment(), R.id.fl_main_container, true);
    }

    @Override
    public void openSettings(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        openFragment(new SettingsFragment(), R.id.fl_main_container, true);
    }

    @Override
    public void openGetCoins(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        // Play Click Sound
        soundPlayer.playClick();
        // Check Network Connectivity
        if (networkMonitor.isConnected()) {
            // The coins screen opens only when the billing manager returns a non-null, non-empty
            // list of product details; otherwise the load-failure toast shows, even while online.
            if (billingManager.getSkuDetails() != null && !billingManager.getSkuDetails().isEmpty()) {
                openFragment(new GetCoinsFragment(), R.id.fl_main_container, true);
            }
            else {
                showErrorToast(getString(R.string.error_in_app_load_fail));
            }
        }
        else {
            showErrorToast(getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void showHowToPlay(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        // The dialog has a single OK button: the second button is given View.GONE with an empty
        // label, and the dismiss callback does nothing.
        DialogHelper.showDialog(requireActivity(),false,
                getResources().getString(R.string.title_how_to_play),
                getString(R.string.message_how_to_play),View.VISIBLE,
                getString(R.string.action_ok),
                View.GONE,"",
                new DialogHelper.Callback() {
                    @Override
                    public void onDismiss() {

                    }
                });
    }

    @Override
    public void rateApp(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        if (networkMonitor.isConnected()) {
            analytics.showRateDialog(requireActivity());
        }
        else {
            showErrorToast(getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void goBack(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        soundPlayer.playClick();
        // Back goes through the activity's own back handling rather than popping a fragment here.
        requireActivity().onBackPressed();
    }

    /*************************************************************************************************************
     *  Initialize Components
     *************************************************************************************************************/

    // Initialize Home Screen
    private void initViews() {
        // Empty
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // Setting this fragment as the model is what connects the layout's buttons to the handlers
        // above, so it must happen before the view is returned.
        binding.setModel(this);
        View mView = binding.getRoot();
        initViews();
        return mView;
    }
}
