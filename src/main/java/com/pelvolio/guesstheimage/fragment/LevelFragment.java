/*
 * Shows the levels of one category, passed in the arguments under "CATEGORY", as a grid.
 * onCreateView inflates the binding and calls initialize, which reads the column count from the
 * activity's configuration, reads the category and calls loadLevels. loadLevels observes the
 * category's images from the activity's purchase manager, and each emission goes to
 * onLevelsLoaded, which fills the shared list and builds a new adapter, or shows the empty state.
 * Pull to refresh removes the observer and loads again. Tapping a level opens GameFragment with
 * the category and a 1-based level number unless the level's status is 0.
 */
package com.pelvolio.guesstheimage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.activity.MainActivity;
import com.pelvolio.guesstheimage.adapter.LevelsAdapter;
import com.pelvolio.guesstheimage.databinding.FragmentLevelBinding;

import java.util.ArrayList;
import java.util.List;

import util.ClickGuard;

import db.entity.ImageEntity;

import util.AppLog;

import model.CategoryData;
import model.CommonConfiguration;

import listener.LevelViewModel;

public class LevelFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LevelViewModel {

    private FragmentLevelBinding binding;

    // Views
    private MaterialTextView titleView;
    private RecyclerView levelsRecycler;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout emptyStateLayout;
    private MaterialTextView emptyTitleView;
    private MaterialTextView emptySubtitleView;

    // ARGUMENTS
    private CategoryData category;
    private CommonConfiguration commonConfiguration;

    // MY OBJECTS
    private int columnCount = 0;
    private long categoryId = 0L;
    private LevelsAdapter adapter;
    /**
     * Backing list handed to the adapter; it is reused, not replaced: loadLevels clears it and
     * onLevelsLoaded appends to it.
     */
    private final List<ImageEntity> levels = new ArrayList<>();
    /**
     * Kept so the exact registered instance can be passed to removeObserver in onRefresh, onStop
     * and onDestroy.
     */
    private Observer<List<ImageEntity>> levelsObserver;

    /*****************************************************************************************
     *  Initialize Components
     *****************************************************************************************/
    private void initialize() {
        bindViews();
        swipeRefresh.setOnRefreshListener(this);
        // Level List Grid Size
        commonConfiguration = ((MainActivity) requireActivity()).getCommonConfiguration();
        columnCount = commonConfiguration.getLevelListGridSize();
        // A zero or negative configured size falls back to four columns, so GridLayoutManager
        // never receives a span count below one.
        if (columnCount <= 0) {
            columnCount = 4;
        }
        // Enable Text Scrolling
        enableTitleMarquee();
        // Init Arguments
        category = requireArguments().getParcelable("CATEGORY");
        // Check category is not null
        if (category != null) {
            // With no category argument, categoryId stays 0, the title stays unset and loadLevels
            // is never called.
            categoryId = category.getCategoryId();
            // Set Title
            titleView.setText(category.getCategoryName());
            // Load levels
            loadLevels();
        }
    }

    private void bindViews() {
        titleView = binding.titleText;
        levelsRecycler = binding.levelsList;
        swipeRefresh = binding.levelsRefresh;
        emptyStateLayout = binding.emptyViewLayout;
        emptyTitleView = binding.emptyViewTitle;
        emptySubtitleView = binding.emptyViewMessage;
    }

    /*****************************************************************************************
     *  OnClick Event
     *****************************************************************************************/
    @Override
    public void onBackClick(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        requireActivity().onBackPressed();
    }

    /*****************************************************************************************
     *  OnOpen Level
     *****************************************************************************************/
    private void onLevelClicked(@NonNull ImageEntity item, int position) {
        soundPlayer.playClick();
        // Status 0 counts as locked: only a toast is shown and the game is not opened.
        if (item.getStatus() == 0) {
            showToast(getString(R.string.error_unlock_previous_level));
        }
        else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("CATEGORY", category);
            // Example: the third tile is adapter position 2 and is sent as CURRENT_LEVEL 3.
            bundle.putInt("CURRENT_LEVEL", position+1); // +1 bcz its starting with 0
            // Open Play Screen
            Fragment fragment = new GameFragment();
            fragment.setArguments(bundle);
            openFragment(fragment, R.id.fl_main_container, true);
        }
    }

    private void onLevelsLoaded(List<ImageEntity> levels) {
        // Stop Pull To Screen Refresh
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        // Parse Response Data
        if (levels != null && !levels.isEmpty()) {
            // Load all levels
            AppLog.info("Images Size: %s, Category ID: %d", levels.size(), categoryId);
            // Rows are appended to the shared list, which loadLevels clears before each new
            // observer is registered.
            this.levels.addAll(levels);
            levelsRecycler.setVisibility(View.VISIBLE);
            emptyStateLayout.setVisibility(View.GONE);
            levelsRecycler.setLayoutManager(new GridLayoutManager(requireActivity(), columnCount));
            // A new layout manager and adapter are set on every non-empty emission; taps come back
            // through onLevelClicked with the tile's position.
            adapter = new LevelsAdapter(requireActivity(), this.levels, commonConfiguration, this::onLevelClicked);
            levelsRecycler.setAdapter(adapter);
        }
        else {
            // A null or empty result hides the grid and shows the empty view with the no-data
            // title and the loading error message.
            levelsRecycler.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);
            emptyTitleView.setText(getString(R.string.title_no_data_found));
            emptySubtitleView.setText(getString(R.string.error_levels_loading));
        }
    }

    /*****************************************************************************************
     *  Load Levels
     *****************************************************************************************/
    private void loadLevels() {
        levels.clear();
        // The observer is registered against the activity's lifecycle rather than the fragment's,
        // so this fragment removes it itself in onRefresh, onStop and onDestroy.
        levelsObserver = this::onLevelsLoaded;
        ((MainActivity) requireActivity()).getPurchaseManager().getImagesByCategory(categoryId).observe(requireActivity(), levelsObserver);
    }

    /*****************************************************************************************
     *  Enable Title Marquee
     *****************************************************************************************/
    private void enableTitleMarquee() {
        // Scrolling Title
        titleView.setSelected(true);
    }

    /*****************************************************************************************
     *  OnRefresh Listener
     *****************************************************************************************/
    @Override
    public void onRefresh() {
        // A refresh removes the old observer, then loadLevels clears the list and registers a new
        // one.
        ((MainActivity) requireActivity()).getPurchaseManager().getImagesByCategory(categoryId).removeObserver(levelsObserver);
        loadLevels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_level, container, false);
        binding.setViewModel(this);
        View mView = binding.getRoot();
        // initialize runs after the binding is set, because bindViews reads every view from it.
        initialize();
        return mView;
    }

    @Override
    public void onStop() {
        ((MainActivity) requireActivity()).getPurchaseManager().getImagesByCategory(categoryId).removeObserver(levelsObserver);
        // After this removal no more updates arrive; a new observer is registered only by
        // onRefresh or when onCreateView runs initialize again.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        ((MainActivity) requireActivity()).getPurchaseManager().getImagesByCategory(categoryId).removeObserver(levelsObserver);
        super.onDestroy();
    }
}
