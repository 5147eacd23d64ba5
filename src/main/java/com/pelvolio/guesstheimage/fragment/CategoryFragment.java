/*
 * Shows the category grid for the current language and acts on category taps. A tap on a locked
 * "ADVERTISE" category plays a rewarded ad, a tap on a locked "IN_APP" category starts a purchase,
 * and any other tap opens LevelFragment. On create, setupViews calls observeCategories, which
 * attaches categoriesObserver to the purchase manager's LiveData and preloads an ad. Each emission
 * goes to onCategoriesLoaded, which rebuilds the list and adapter. Unlocking by ad spans several
 * callbacks: show, then onRewardEarned sets isRewardEarned, then onAdClosed checks it and calls
 * onAdWatched. onAdWatched reads the selectedCategory and selectedPosition stored at tap time. The
 * observer is detached on stop, destroy and refresh and attached again on start.
 */
package com.pelvolio.guesstheimage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import model.CategoryData;
import model.CommonConfiguration;

import util.ClickGuard;

import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.activity.MainActivity;
import com.pelvolio.guesstheimage.adapter.CategoryAdapter;
import com.pelvolio.guesstheimage.databinding.FragmentCategoryBinding;

import java.util.ArrayList;
import java.util.List;

import reward.AdReward;

import util.AppLog;

import ads.AdCallback;
import ads.AdError;

import listener.CategoryListener;

public class CategoryFragment extends BaseFragment implements CategoryListener, SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Set by the reward callback while the ad plays. onAdClosed reads it and resets it, so one
     * reward yields one unlock.
     */
    private boolean isRewardEarned = false;

    private LinearLayout emptyStateLayout;
    private SwipeRefreshLayout refreshLayout;
    private MaterialTextView titleView;
    private MaterialTextView emptyTitleView;
    private MaterialTextView emptyMessageView;
    private RecyclerView recyclerView;
    private FragmentCategoryBinding binding;

    private CategoryAdapter categoryAdapter;
    private CommonConfiguration commonConfiguration;
    /**
     * selectedCategory and selectedPosition are saved at tap time because the unlock happens
     * later, when the ad closes.
     */
    private CategoryData selectedCategory;
    private int selectedPosition;
    /**
     * A single final list reused across emissions. The adapter holds this same list, so
     * onAdWatched can change an item and notify.
     */
    private final List<CategoryData> categories = new ArrayList<>();
    private Observer<List<CategoryData>> categoriesObserver;

    private void setupViews()
    {
        bindViews();

        refreshLayout.setOnRefreshListener(this);
        // The host must be MainActivity. The configuration supplies the grid column count used in
        // onCategoriesLoaded.
        commonConfiguration = ((MainActivity) requireActivity()).getCommonConfiguration();

        enableTitleMarquee();
        observeCategories();

    }

    private void bindViews()
    {
        titleView = binding.titleText;
        recyclerView = binding.categoryList;
        refreshLayout = binding.categoryRefresh;
        emptyStateLayout = binding.emptyViewLayout;
        emptyTitleView = binding.emptyViewTitle;
        emptyMessageView = binding.emptyViewMessage;
    }

    private void onRewardEarned(AdReward earnedItem)
    {
        isRewardEarned = true;
    }

    private void onCategoryClicked(CategoryData item, int position)
    {
        soundPlayer.playClick();

        // An unlock value of 0 marks the category as locked. For example, type "ADVERTISE" with
        // unlock 0 goes down the ad path, but after onAdWatched sets unlock to 1 the same tap
        // falls to the last branch and opens its levels. A type other than these two always opens
        // levels.
        if (item.getType().equals("ADVERTISE") && item.getUnlock() == 0)
        {
            selectedCategory = item;
            selectedPosition = position;

            if (networkMonitor.isConnected())
            {
                if (adManager.getRewardedAd() != null)
                {
                    // The reward only sets a flag. The unlock itself waits for onAdClosed in
                    // loadRewardedAd.
                    adManager.getRewardedAd().show(requireActivity(), this::onRewardEarned);
                }
                else
                {
                    showErrorToast(getString(R.string.error_loading_advertise));
                }
            }
            else
            {
                showErrorToast(getString(R.string.error_no_internet_connection));
            }
        }
        else if (item.getType().equals("IN_APP") && item.getUnlock() == 0)
        {
            selectedCategory = item;
            selectedPosition = position;

            if (networkMonitor.isConnected())
            {
                // This only starts the one-time purchase for the category's SKU. This class does
                // not handle the purchase result.
                billingManager.purchase(requireActivity(), item.getSkuId(), "ONE_TIME");
            }
            else
            {
                showErrorToast(getString(R.string.error_no_internet_connection));
            }
        }
        else
        {
            Bundle bundle = new Bundle();
            // The tapped category is passed to LevelFragment as a Parcelable under the key
            // "CATEGORY".
            bundle.putParcelable("CATEGORY", item);
            Fragment levelFragment = new LevelFragment();
            levelFragment.setArguments(bundle);

            openFragment(levelFragment, R.id.fl_main_container, true);
        }
    }

    private void onCategoriesLoaded(List<CategoryData> items)
    {
        // Stops the pull-to-refresh spinner when this emission answers a swipe.
        if (refreshLayout.isRefreshing())
        {
            refreshLayout.setRefreshing(false);
        }

        // The list is cleared first, so a null or empty emission leaves no stale categories behind
        // the empty state.
        categories.clear();

        if (items != null && !items.isEmpty())
        {
            AppLog.info("Category Size: %s", items.size());
            categories.addAll(items);

            emptyStateLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and a new adapter are set on every non-empty emission, with the
            // column count taken from the configuration.
            recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), commonConfiguration.getImageListGridSize()));
            categoryAdapter = new CategoryAdapter(requireActivity(), categories, commonConfiguration, this::onCategoryClicked);
            recyclerView.setAdapter(categoryAdapter);
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);

            emptyTitleView.setText(getString(R.string.title_no_data_found));
            emptyMessageView.setText(getString(R.string.error_category_loading));
        }
    }

    private void observeCategories()
    {
        // The observer is kept in a field because removeObserver matches by reference. It is
        // observed with the activity as lifecycle owner, so it would outlive this fragment's view;
        // the explicit removals in onStop, onDestroy and onRefresh exist for that reason.
        categoriesObserver = this::onCategoriesLoaded;

        ((MainActivity) requireActivity()).getPurchaseManager()
                .getCategories(preferences.getString("CURRENT_LANGUAGE"))
                .observe(requireActivity(), categoriesObserver);

        // A rewarded ad load is requested every time the observer is attached, including on each
        // refresh.
        preloadAd();
    }

    private void loadRewardedAd()
    {
        // Nothing is loaded unless countByType(0, "ADVERTISE") is positive. Because the reload
        // after close passes through here again, loading stops once that count reaches zero.
        if (((MainActivity) requireActivity()).getPurchaseManager().countByType(0, "ADVERTISE") > 0)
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
                    // The rewarded callback is cleared before anything else so the closed ad's
                    // listener is not reused.
                    adManager.setRewardedCallback(null);

                    if (isRewardEarned)
                    {
                        isRewardEarned = false;
                        onAdWatched();
                    }

                    // Loads the next ad right away so a later tap finds one ready.
                    loadRewardedAd();
                }

                @Override
                public void onAdFailedToShow(AdError error)
                {
                    // After a show failure no reload is started from here.
                    adManager.setRewardedCallback(null);
                }
            });
        }
    }

    private void enableTitleMarquee()
    {
        titleView.setSelected(true);
    }

    private void preloadAd()
    {
        loadRewardedAd();
    }

    /**
     * The unlock is written through the purchase manager, then mirrored on the cached item, and
     * the adapter is refreshed without waiting for a new emission. selectedPosition must still
     * index categories at that point.
     */
    public void onAdWatched()
    {
        ((MainActivity) requireActivity()).getPurchaseManager().updateUnlock(1, selectedCategory.getCategoryId());
        categories.get(selectedPosition).setUnlock(1);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackClick(View view)
    {
        // ClickGuard rejects taps that arrive too close together, including the click sound and
        // the back action.
        if (ClickGuard.isBlocked())
        {
            return;
        }

        soundPlayer.playClick();
        requireActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);
        // The fragment is bound as the layout's category variable, which is how the layout reaches
        // onBackClick.
        binding.setCategory(this);

        View view = binding.getRoot();
        // setupViews must run after binding is assigned, because bindViews reads every view from
        // it.
        setupViews();
        return view;
    }

    @Override
    public void onDestroy()
    {
        ((MainActivity) requireActivity()).getPurchaseManager()
                .getCategories(preferences.getString("CURRENT_LANGUAGE"))
                .removeObserver(categoriesObserver);
        super.onDestroy();
    }

    @Override
    public void onRefresh()
    {
        ((MainActivity) requireActivity()).getPurchaseManager()
                .getCategories(preferences.getString("CURRENT_LANGUAGE"))
                .removeObserver(categoriesObserver);
        // Attaching again makes LiveData deliver its latest value to the new observer, so a swipe
        // re-renders the list and onCategoriesLoaded stops the spinner.
        observeCategories();
    }

    /**
     * Observes again after onStop, so changes made meanwhile, such as a restored purchase, reach
     * the list. On the first start the observer from setupViews is already attached.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        ((MainActivity) requireActivity()).getPurchaseManager()
                .getCategories(preferences.getString("CURRENT_LANGUAGE"))
                .observe(requireActivity(), categoriesObserver);
    }

    @Override
    public void onStop()
    {
        ((MainActivity) requireActivity()).getPurchaseManager()
                .getCategories(preferences.getString("CURRENT_LANGUAGE"))
                .removeObserver(categoriesObserver);
        // This removal pairs with the re-observe in onStart, so no updates reach the list while
        // the fragment is stopped.
        super.onStop();
    }
}
