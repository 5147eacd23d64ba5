/*
 * Runs the coin store: shows prices for five coin packs, starts purchases for those packs and for
 * the double-coins product, and grants coins for watching a rewarded ad. onCreateView binds the
 * layout and then calls setupCoinsView, which reads the reward amount, sets the double-coins
 * badge, preloads an ad and fills in the prices. The ad reward spans three methods:
 * watchAdForCoins shows the ad, onRewardEarned sets isRewardEarned, and onAdClosed inside
 * loadRewardedAd adds coinsAmount to the stored "CURRENT_COINS", posts CoinsChangedEvent and loads
 * the next ad. Purchases are only started here, and nothing in this class reacts to their result.
 */
package com.pelvolio.guesstheimage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.activity.MainActivity;
import com.pelvolio.guesstheimage.databinding.FragmentGetCoinsBinding;

import java.util.List;

import util.ClickGuard;

import reward.AdReward;

import ads.AdCallback;
import ads.AdError;

import dialog.DialogHelper;

import event.CoinsChangedEvent;

import listener.CoinsClickListener;

public class GetCoinsFragment extends BaseFragment implements CoinsClickListener
{
    /**
     * Set by the reward callback while the ad plays. onAdClosed reads it and resets it, so one
     * reward credits coins once.
     */
    private boolean isRewardEarned = false;
    /**
     * Read once in setupCoinsView. Both the on-screen label and the amount credited after an ad
     * use this same value.
     */
    private int coinsAmount;

    private MaterialTextView titleView;
    private AppCompatImageView doubleCoinsBadge;
    private MaterialTextView coinsLabel;
    private MaterialTextView coins1000Label;
    private MaterialTextView coins2500Label;
    private MaterialTextView coins5000Label;
    private MaterialTextView coins7500Label;
    private MaterialTextView coins10000Label;

    private MaterialTextView price1000Label;
    private MaterialTextView price2500Label;
    private MaterialTextView price5000Label;
    private MaterialTextView price7500Label;
    private MaterialTextView price10000Label;

    private FragmentGetCoinsBinding binding;

    private void setupCoinsView()
    {
        bindViews();
        highlightLabels();

        // fetch reward coins, number of coins user get on every reward video advertise
        coinsAmount = ((MainActivity) requireActivity()).getCommonConfiguration().getRewardVideoCoins();

        // A zero or negative configured amount falls back to 100. For example, a configured 0
        // yields 100 and a configured 250 stays 250.
        if (coinsAmount <= 0)
        {
            coinsAmount = 100;
        }
        // The string resource is formatted with the actual amount, so the label can show a value
        // other than 100.
        coinsLabel.setText(getString(R.string.coins_100, coinsAmount));

        updateDoubleCoinsVisibility();

        preloadRewardedAd();
        loadPrices();
    }

    private void bindViews()
    {
        titleView = binding.titleText;
        doubleCoinsBadge = binding.coinIcon;
        coinsLabel = binding.coins100Text;
        coins1000Label = binding.coins1000Text;
        price1000Label = binding.coins1000AmountText;
        coins2500Label = binding.coins2500Text;
        price2500Label = binding.coins2500AmountText;
        coins5000Label = binding.coins5000Text;
        price5000Label = binding.coins5000AmountText;
        coins7500Label = binding.coins7500Text;
        price7500Label = binding.coins7500AmountText;
        coins10000Label = binding.coins10000Text;
        price10000Label = binding.coins10000AmountText;
    }

    private void onRewardEarned(AdReward earnedItem)
    {
        isRewardEarned = true;
    }

    private void loadRewardedAd()
    {
        adManager.loadRewardedAd(new AdCallback()
        {
            @Override
            public void onAdFailedToLoad(AdError error)
            {
            }

            @Override
            public void onAdClosed()
            {
                adManager.setRewardedCallback(null);

                if (isRewardEarned)
                {
                    isRewardEarned = false;
                    // A read-add-write on the stored balance. For example, a balance of 500 with
                    // coinsAmount 100 stores 600.
                    int currentCoin = preferences.getInt("CURRENT_COINS") + coinsAmount;
                    preferences.putInt("CURRENT_COINS", currentCoin);

                    // The event tells registered listeners that the balance has changed.
                    eventRegistry.post(new CoinsChangedEvent());

                    // The fragment may be gone by the time the ad closes; the coins are kept and
                    // only the dialog is skipped.
                    if (isAdded())
                    {
                        // The credited amount is shown in the message, and the only visible button
                        // just plays the click sound.
                        DialogHelper.showDialog(requireActivity(),
                                false,
                                "",
                                getString(R.string.message_coins_added, coinsAmount),
                                View.VISIBLE,
                                getString(R.string.action_ok),
                                View.GONE,
                                "", new DialogHelper.Callback()
                                {
                                    @Override
                                    public void onPrimaryClick()
                                    {
                                        soundPlayer.playClick();
                                    }
                                });
                    }
                }

                // The next ad is loaded after every close, whether or not a reward was earned.
                loadRewardedAd();
            }

            @Override
            public void onAdFailedToShow(AdError error)
            {
                // After a show failure no reload is started from here, so the next tap reports
                // that no ad is loaded.
                adManager.setRewardedCallback(null);
            }
        });
    }

    private void highlightLabels()
    {
        titleView.setSelected(true);
        coinsLabel.setSelected(true);
        coins1000Label.setSelected(true);
        coins2500Label.setSelected(true);
        coins5000Label.setSelected(true);
        coins7500Label.setSelected(true);
        coins10000Label.setSelected(true);
    }

    private void preloadRewardedAd()
    {
        loadRewardedAd();
    }

    @Override
    public void buy7500Coins(View view)
    {
        if (ClickGuard.isBlocked())
        {
            return;
        }

        soundPlayer.playClick();

        if (networkMonitor.isConnected())
        {
            // Each buy method passes its coin pack's SKU as "CONSUMABLE", while the double-coins
            // product uses "ONE_TIME".
            billingManager.purchase(requireActivity(), "com.pelvolio.guesstheimage.7500coins", "CONSUMABLE");
        }
        else
        {
            showErrorToast(getString(R.string.error_no_internet_connection));
        }
    }

    public void updateDoubleCoinsVisibility()
    {
        // The badge is hidden once the double-coins product is recorded as purchased and shown
        // otherwise.
        if (preferences.getBoolean("IS_2X_COINS_PURCHASED"))
        {
            doubleCoinsBadge.setVisibility(View.GONE);
        }
        else
        {
            doubleCoinsBadge.setVisibility(View.VISIBLE);
        }
    }

    public void loadPrices()
    {
        // When offline, the method returns after the toast, and all price labels keep their layout
        // defaults.
        List<SkuDetails> skuDetails = billingManager.getSkuDetails();

        if (!networkMonitor.isConnected())
        {
            showErrorToast(getString(R.string.error_no_internet_connection));
            return;
        }

        if (skuDetails != null && !skuDetails.isEmpty())
        {
            // Each SKU is matched by its product id. Unknown ids are ignored, and any pack that is
            // missing from the list keeps its label unchanged.
            for (int i = 0, count = skuDetails.size(); i < count; i++)
            {
                switch (skuDetails.get(i).getSku())
                {
                    case "com.pelvolio.guesstheimage.1000coins":
                        price1000Label.setText(skuDetails.get(i).getPrice());
                        break;
                    case "com.pelvolio.guesstheimage.2500coins":
                        price2500Label.setText(skuDetails.get(i).getPrice());
                        break;
                    case "com.pelvolio.guesstheimage.5000coins":
                        price5000Label.setText(skuDetails.get(i).getPrice());
                        break;
                    case "com.pelvolio.guesstheimage.7500coins":
                        price7500Label.setText(skuDetails.get(i).getPrice());
                        break;
                    case "com.pelvolio.guesstheimage.10000coins":
                        price10000Label.setText(skuDetails.get(i).getPrice());
                        break;
                }
            }
        }
        else
        {
            // A null or empty SKU list is reported as a load failure.
            showErrorToast(getString(R.string.error_in_app_load_fail));
        }
    }

    @Override
    public void onBackClick(View view)
    {
        if (ClickGuard.isBlocked())
        {
            return;
        }

        // Unlike the other buttons, this back action plays no click sound.
        requireActivity().onBackPressed();
    }

    @Override
    public void buyDoubleCoins(View view)
    {
        if (ClickGuard.isBlocked())
        {
            return;
        }

        soundPlayer.playClick();

        if (networkMonitor.isConnected())
        {
            billingManager.purchase(requireActivity(), "com.pelvolio.guesstheimage.2xcoins", "ONE_TIME");
        }
        else
        {
            showErrorToast(getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void buy2500Coins(View view)
    {
        if (ClickGuard.isBlocked())
        {
            return;
        }

        soundPlayer.playClick();

        if (networkMonitor.isConnected())
        {
            billingManager.purchase(requireActivity(), "com.pelvolio.guesstheimage.2500coins", "CONSUMABLE");
        }
        else
        {
            showErrorToast(getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void buy1000Coins(View view)
    {
        if (ClickGuard.isBlocked())
        {
            return;
        }

        soundPlayer.playClick();

        if (networkMonitor.isConnected())
        {
            billingManager.purchase(requireActivity(), "com.pelvolio.guesstheimage.1000coins", "CONSUMABLE");
        }
        else
        {
            showErrorToast(getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_get_coins, container, false);
        // The fragment is bound as the layout's model variable, which is how the buttons reach the
        // buy and watch methods.
        binding.setModel(this);

        View view = binding.getRoot();
        // setupCoinsView must follow inflation, because bindViews reads every label from binding.
        setupCoinsView();
        return view;
    }

    @Override
    public void buy5000Coins(View view)
    {
        if (ClickGuard.isBlocked())
        {
            return;
        }

        soundPlayer.playClick();

        if (networkMonitor.isConnected())
        {
            billingManager.purchase(requireActivity(), "com.pelvolio.guesstheimage.5000coins", "CONSUMABLE");
        }
        else
        {
            showErrorToast(getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void buy10000Coins(View view)
    {
        if (ClickGuard.isBlocked())
        {
            return;
        }

        soundPlayer.playClick();

        if (networkMonitor.isConnected())
        {
            billingManager.purchase(requireActivity(), "com.pelvolio.guesstheimage.10000coins", "CONSUMABLE");
        }
        else
        {
            showErrorToast(getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void watchAdForCoins(View view)
    {
        if (ClickGuard.isBlocked())
        {
            return;
        }

        soundPlayer.playClick();

        if (networkMonitor.isConnected())
        {
            if (adManager.getRewardedAd() != null)
            {
                // The reward callback only sets a flag. Coins are added later in onAdClosed.
                adManager.getRewardedAd().show(requireActivity(), this::onRewardEarned);
            }
            else
            {
                // This is shown when no rewarded ad has finished loading.
                showErrorToast(getString(R.string.error_loading_advertise));
            }
        }
        else
        {
            showErrorToast(getString(R.string.error_no_internet_connection));
        }
    }
}
