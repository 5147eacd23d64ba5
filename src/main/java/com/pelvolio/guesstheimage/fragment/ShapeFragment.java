/*
 * Lists the shapes from ShapeRepository and lets the user pick one, storing the choice under
 * "SELECTED_SHAPE". setupShapes marks the stored shape as selected, or the first shape when none
 * matches, sets the adapter, and asks for a rewarded ad when the repository still counts shapes to
 * unlock. Tapping an unlocked shape moves the selection; tapping a locked one records
 * pendingShapeId and shows a rewarded ad for "ADVERTISE" shapes or starts a purchase for "IN_APP"
 * ones. The reward only sets pendingAdUnlock; the ad's load or close callback then calls
 * unlockPendingShape, which stores the unlock and redraws the list.
 */
package com.pelvolio.guesstheimage.fragment;

import model.Shape;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ClickGuard;

import util.ShapeRepository;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.perf.metrics.Trace;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.adapter.ShapeAdapter;
import com.pelvolio.guesstheimage.databinding.FragmentShapeBinding;

import java.util.List;

import ads.AdCallback;

import ads.AdError;

import perf.PerformanceTracer;

import reward.AdReward;

import listener.ClickHandler;

public class ShapeFragment extends BaseFragment implements ClickHandler {

    private FragmentShapeBinding binding;
    private MaterialTextView titleView;
    private RecyclerView shapesRecycler;
    private ShapeAdapter shapeAdapter;

    // My Variable
    private List<Shape> shapes;
    /**
     * Id of the last locked shape tapped; unlockPendingShape stores true in preferences under this
     * id.
     */
    private String pendingShapeId = "";
    /**
     * Id of the chosen shape, kept in step with SELECTED_SHAPE; unlockPendingShape uses it to mark
     * the selection again after updating the unlocked shapes.
     */
    private String selectedShape = "";
    /**
     * Set by the reward callback and cleared by whichever ad callback runs unlockPendingShape
     * first, so one reward unlocks one time.
     */
    private boolean pendingAdUnlock = false;

    /**********************************************************************************
     * SetUp Shapes
     **********************************************************************************/
    private void setupShapes() {
        bindViews();
        enableTitleMarquee();
        // The trace covers loading shapes, marking the selection and setting the adapter, and it
        // stops before the ad request.
        Trace shapeTrace = PerformanceTracer.getInstance().newTrace("shape_trace");
        shapeTrace.start();
        // Load All Shapes
        shapes = ShapeRepository.getShapes();
        // Get Selected Shape
        selectedShape = preferences.getString("SELECTED_SHAPE");
        // Check Selected Shape
        int shapeCount = shapes.size();
        boolean isSelected = false;
        for (int index=0; index<shapeCount; index++) {
            Shape shape = shapes.get(index);
            String shapeId = shape.getShapeId();
            // Only a matching shape is marked; the others keep whatever selected state the
            // repository gave them.
            if (selectedShape.equals(shapeId)) {
                shape.setSelected(true);
                isSelected = true;
            }
            // Update Value in Repository
            ShapeRepository.updateShape(index, shape);
        }
        // Set Default Selected Shape
        if (!isSelected) {
            // Runs when no shape id matched the stored one; selectFirstShape needs the list to
            // hold at least one shape.
            selectFirstShape();
        }
        // Set Adapter
        shapesRecycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // shapeCount is captured once here, so click handling loops over the size the list had at
        // setup.
        shapeAdapter = new ShapeAdapter(requireActivity(), shapes, (item, position) -> onShapeClicked(shapeCount, item, position));
        shapesRecycler.setAdapter(shapeAdapter);
        shapeTrace.stop();
        // Load Ads
        preloadAds();
    }

    private void bindViews() {
        titleView = binding.titleText;
        shapesRecycler = binding.shapesList;
    }

    /*************************************************************************************************************
     *  OnClick View
     *************************************************************************************************************/
    @Override
    public void onBackClick(@NonNull View view) {
        if (ClickGuard.isBlocked()) return;
        requireActivity().onBackPressed();
    }

    /*****************************************************************************************
     *  onRewardEarn
     *****************************************************************************************/
    private void onRewardEarned(@NonNull AdReward adReward) {
        // Unlock Pending Shape
        pendingAdUnlock = true;
    }

    /*****************************************************************************************
     *  OnShape Clicked
     *****************************************************************************************/
    private void onShapeClicked(int shapeCount, @NonNull Shape shape, int position) {
        soundPlayer.playClick();
        String oldShapeId = preferences.getString("SELECTED_SHAPE");
        if (shape.isShapeUnlocked()) {
            // Already Unlocked Shape
            for (int index=0; index<shapeCount; index++) {
                // The previous selection, found by the stored id, is cleared before the tapped
                // position is marked; if no id matches, nothing is cleared.
                if (oldShapeId.equals(shapes.get(index).getShapeId())) {
                    shapes.get(index).setSelected(false);
                    break;
                }
            }
            shapes.get(position).setSelected(true);
            preferences.putString("SELECTED_SHAPE", shape.getShapeId());
            selectedShape = shape.getShapeId();
            // Notify Adapter
            shapeAdapter.notifyDataSetChanged();
            // Save Updated Shape List
            ShapeRepository.saveShapes(shapes);
        }
        else {
            // Locked Shape
            // Set Pending Shape
            pendingShapeId = shape.getShapeId();
            // Check Can be Unlocked via Ads
            String shapeType = shape.getShapeType();
            // Only ADVERTISE and IN_APP are handled; any other type records the pending id and
            // does nothing else.
            if (shapeType.equals("ADVERTISE")) {
                if (networkMonitor.isConnected()) {
                    // Ads Enabled
                    if (adManager.getRewardedAd() != null) {
                        // The reward callback only sets pendingAdUnlock. The unlock itself runs
                        // when the ad closes.
                        adManager.getRewardedAd().show(requireActivity(),this::onRewardEarned);
                    }
                    else {
                        showErrorToast(getString(R.string.error_loading_advertise));
                    }
                }
                else {
                    showErrorToast(getString(R.string.error_no_internet_connection));
                }
            }
            else if (shapeType.equals("IN_APP")) {
                // Check Network Connectivity
                if (networkMonitor.isConnected()) {
                    // The product is picked by comparing the shape's display name with localized
                    // strings; a name matching neither starts no purchase.
                    if (shape.getShapeName().equals(getString(R.string.shape_circle))) {
                        // Open Circle Shape Purchase
                        billingManager.purchase(requireActivity(), "com.pelvolio.guesstheimage.circleshape", "ONE_TIME");
                    }
                    else if (shape.getShapeName().equals(getString(R.string.shape_hexagon))) {
                        // Open Hexagon Shape Purchase
                        billingManager.purchase(requireActivity(), "com.pelvolio.guesstheimage.hexagonshape", "ONE_TIME");
                    }
                }
                else {
                    showErrorToast(getString(R.string.error_no_internet_connection));
                }
            }
        }
    }

    /*****************************************************************************************
     *  Load Ads
     *****************************************************************************************/
    private void loadAd() {
        // An ad is requested only while the repository reports shapes still waiting to be
        // unlocked.
        if (ShapeRepository.getPendingUnlockCount() > 0) {
            // Set Callbacks
            adManager.loadRewardedAd(new AdCallback() {
                @Override
                public void onAdLoaded() {
                    adManager.setRewardedCallback(null);
                    // Call Method
                    if (pendingAdUnlock) {
                        // Reset Pending Unlock
                        pendingAdUnlock = false;
                        // Covers a reward flag that is still set when a new ad finishes loading.
                        unlockPendingShape();
                    }
                    loadAd();
                }

                @Override
                public void onAdFailedToLoad(AdError adError) {
                    // Failed to load Ad
                }

                @Override
                public void onAdClosed() {
                    // Kept set, so the next ad shown here reports to it too.
                    if (pendingAdUnlock) {
                        // The flag is cleared before unlocking, so a later callback for the same
                        // reward does not unlock again.
                        pendingAdUnlock = false;
                        unlockPendingShape();
                    }
                }
            });
        }
    }

    /*****************************************************************************************
     *  Select First Shape
     *****************************************************************************************/
    private void selectFirstShape() {
        // Requires a non-empty list; the first shape's id becomes both the stored and the
        // in-memory selection.
        selectedShape = shapes.get(0).getShapeId();
        preferences.putString("SELECTED_SHAPE", selectedShape);
        shapes.get(0).setSelected(true);
    }

    /*****************************************************************************************
     *  Enable Title Marquee
     *****************************************************************************************/
    private void enableTitleMarquee() {
        titleView.setSelected(true);
    }

    /*****************************************************************************************
     *  Preloading Ads While User on Shape List
     *****************************************************************************************/
    private void preloadAds() {
        loadAd();
    }

    /*****************************************************************************************
     *  Unlock Pending Shape
     *****************************************************************************************/
    public void unlockPendingShape() {
        // Mark Pending Shape as Unlocked
        preferences.putBoolean(pendingShapeId, true);
        // Save Shapes
        ShapeRepository.updateUnlockedShapes(requireActivity(), preferences);
        // The selection is marked again by id after the repository update; the newly unlocked
        // shape is not selected by this.
        for (int index = 0; index<shapes.size(); index++) {
            if (selectedShape.equals(shapes.get(index).getShapeId())) {
                shapes.get(index).setSelected(true);
                break;
            }
        }
        // Notify Adapter
        shapeAdapter.notifyDataSetChanged();
        // Load More Ads if need
        if (ShapeRepository.getPendingUnlockCount() > 0) {
            // Another ad is requested only if the repository still counts shapes to unlock.
            loadAd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_shape, container, false);
        binding.setViewModel(this);
        View mView = binding.getRoot();
        // setupShapes reads its views from the binding, so it runs only after inflation.
        setupShapes();
        return mView;
    }
}
