/*
 * Shows each ImageEntity as a numbered, square level cell in a grid. The constructor sizes cells
 * from the screen width and the configured level column count. Each bind sets that size, a
 * one-based level number from the adapter position, and a background and icon chosen by the
 * entity's status. Taps go to the LevelClickListener with the entity and its adapter position.
 */
package com.pelvolio.guesstheimage.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.databinding.ItemLevelsBinding;

import java.util.List;

import db.entity.ImageEntity;

import model.CommonConfiguration;

import listener.LevelClickListener;

public class LevelsAdapter extends RecyclerView.Adapter<LevelsAdapter.ViewHolder> {

    private final List<ImageEntity> items;
    private final Activity activity;
    private final LevelClickListener listener;
    /**
     * Pixel side length of each level cell, computed once from the screen width.
     */
    private final int itemSize;

    public LevelsAdapter(Activity activity, List<ImageEntity> items, CommonConfiguration commonConfiguration, LevelClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int columns = commonConfiguration.getLevelListGridSize();
        // A zero or negative count falls back to four columns, which also avoids division by zero.
        // For example, 1080 px width, a 16 px margin and 4 columns give (1080 - 16*5)/4 = 250 px.
        if (columns <= 0) {
            columns = 4;
        }
        // Square cell size: screen width minus the margins, split across the columns
        this.itemSize = (screenWidth - (activity.getResources().getDimensionPixelOffset(R.dimen.images_margin_padding) * (columns + 1))) / columns;
    }

    /**
     * Reports the adapter position read at click time, not the one used at bind time.
     */
    private void onItemClick(final ImageEntity image, final ViewHolder holder, final View v) {
        listener.onItemClick(image, holder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ImageEntity image = items.get(holder.getAdapterPosition());

        // Here the whole container is sized, not just an image, so the background color fills the
        // square.
        holder.container.getLayoutParams().height = itemSize;
        holder.container.getLayoutParams().width = itemSize;
        holder.container.requestLayout();

        // The number is position + 1, so the first item shows 1 and the numbering follows list
        // order rather than any field of the entity.
        holder.levelNumberText.setText(activity.getString(R.string.category_level_number, holder.getAdapterPosition() + 1));

        int status = image.getStatus();
        // Status 0 gives a light gray cell with the lock icon.
        if (status == 0) {
            holder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.light_gray));
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_lock));
        } else if (status == 2) {
            // Status 2 gives a dark gray cell with the star icon.
            holder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_gray));
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_star));
        } else {
            // Any other status, including unexpected values, gives a green cell. The icon is
            // hidden because a recycled cell may still show a lock or star.
            holder.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
            holder.statusIcon.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(v -> onItemClick(image, holder, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLevelsBinding binding =
                DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_levels, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * No binding reference is kept, since views are filled directly and no binding variables
         * are set.
         */
        LinearLayout container;
        MaterialTextView levelNumberText;
        AppCompatImageView statusIcon;

        ViewHolder(ItemLevelsBinding binding) {
            super(binding.getRoot());

            container = binding.llLevel;
            levelNumberText = binding.tvLevelName;
            statusIcon = binding.ivStatus;
            levelNumberText.setSelected(true);
        }
    }
}
