/*
 * Binds a list of CategoryData to square grid cells in a RecyclerView. The constructor computes
 * one cell size from the screen width and the configured column count. Each bind applies that
 * size, decodes the category picture from the app assets, and sets a badge from the unlock value
 * and type. Clicks go to the CategoryClickListener with the item and its adapter position.
 */
package com.pelvolio.guesstheimage.adapter;

import model.CategoryData;
import model.CommonConfiguration;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.databinding.ItemCategoryBinding;

import listener.CategoryClickListener;

import util.AppLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private final List<CategoryData> items;
    private final Activity activity;
    private final CategoryClickListener listener;
    /**
     * Pixel width and height of each cell image, fixed when the adapter is built.
     */
    private final int itemSize;

    public CategoryAdapter(Activity activity, List<CategoryData> items, CommonConfiguration commonConfiguration, CategoryClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        // Uses the default display width in pixels. With 1080 px, a 16 px margin and 2 columns,
        // the cell is (1080 - 16*3)/2 = 516 px, and integer division drops any remainder.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int columns = commonConfiguration.getImageListGridSize();
        // A zero or negative configured count falls back to two columns, which also keeps the
        // division below from dividing by zero.
        if (columns <= 0) {
            columns = 2;
        }
        // Square cell size: screen width minus the margins, split across the columns
        this.itemSize = (screenWidth - (activity.getResources().getDimensionPixelOffset(R.dimen.images_margin_padding) * (columns + 1))) / columns;
    }

    private void onItemClick(final CategoryData categoryData, final ViewHolder holder, final View v) {
        // The position is read at click time, so it reflects moves since binding; RecyclerView
        // returns NO_POSITION if the item has been removed.
        listener.onItemClick(categoryData, holder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Looks the item up by the holder's adapter position rather than the position parameter.
        final CategoryData category = items.get(holder.getAdapterPosition());

        // Overrides the layout's own size with the computed square; requestLayout makes the new
        // params take effect.
        holder.image.getLayoutParams().height = itemSize;
        holder.image.getLayoutParams().width = itemSize;
        holder.image.requestLayout();

        // The badge spans half the cell width.
        holder.badgeText.getLayoutParams().width = itemSize / 2;
        holder.badgeText.requestLayout();

        holder.bind(category);

        Bitmap bitmap = null;
        // The image field is used as an asset path, and try-with-resources closes the stream even
        // when decoding fails.
        try (InputStream stream = activity.getAssets().open(category.getImage())) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            AppLog.error("Error opening file.");
        }
        // When no bitmap was decoded, the image view is left unchanged.
        if (bitmap != null) {
            holder.image.setImageBitmap(bitmap);
        }

        // An unlock value of 1 hides the badge; any other value shows it only for the IN_APP or
        // ADVERTISE types.
        if (category.getUnlock() == 1) {
            holder.badgeText.setVisibility(View.GONE);
        } else {
            holder.badgeText.setVisibility(View.VISIBLE);
            // equals is called on getType, so the type must not be null here.
            if (category.getType().equals("IN_APP")) {
                holder.badgeText.setText(activity.getString(R.string.title_purchase));
                holder.badgeText.setBackground(ContextCompat.getDrawable(activity, R.drawable.category_type_in_app_background));
            } else if (category.getType().equals("ADVERTISE")) {
                holder.badgeText.setText(activity.getString(R.string.title_advertise));
                holder.badgeText.setBackground(ContextCompat.getDrawable(activity, R.drawable.category_type_advertise_background));
            } else {
                // Other types hide the badge that was just made visible.
                holder.badgeText.setVisibility(View.GONE);
            }
        }

        // The lambda captures this bind's category, so rebinding a recycled holder replaces the
        // listener with one for the new item.
        holder.container.setOnClickListener(v -> onItemClick(category, holder, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCategoryBinding binding =
                DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_category, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the bound views so each bind avoids lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ItemCategoryBinding binding;
        FrameLayout container;
        AppCompatImageView image;
        MaterialTextView titleText;
        MaterialTextView badgeText;

        ViewHolder(ItemCategoryBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            container = binding.flCategory;
            image = binding.ivCategoryImage;
            titleText = binding.tvCategoryName;
            badgeText = binding.tvCategoryType;
            // Marks both texts selected, which a TextView needs for marquee scrolling to run.
            titleText.setSelected(true);
            badgeText.setSelected(true);
        }

        void bind(CategoryData category) {
            binding.setCategory(category);
            // Applies the new category at once instead of on the next frame, so a recycled cell
            // does not briefly show the old item.
            binding.executePendingBindings();
        }
    }
}
