/*
 * Binds a list of Shape items to rows showing a background drawable, a name, and an optional type
 * icon and badge. Each bind sets the data binding, picks the icon and badge from the shape type,
 * sets the background from the shape's question icon resource, and colors the name by selection.
 * Taps anywhere on the row go to the ShapeClickListener with the shape and its adapter position.
 */
package com.pelvolio.guesstheimage.adapter;

import model.Shape;

import android.app.Activity;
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
import com.pelvolio.guesstheimage.databinding.ItemShapeBinding;

import java.util.List;

import listener.ShapeClickListener;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ViewHolder> {

    private List<Shape> items;
    private Activity activity;
    private ShapeClickListener listener;

    public ShapeAdapter(Activity activity, List<Shape> items, ShapeClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * The position comes from the holder at tap time, so it stays current after list moves.
     */
    private void onItemClick(Shape shape, final ViewHolder holder, final View v) {
        listener.onItemClick(shape, holder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Shape shape = items.get(holder.getAdapterPosition());

        holder.bind(shape);

        // IN_APP uses the cash icon and ADVERTISE uses the video icon, each with its own title.
        // Any other type hides both the icon and the badge text. A reused row may have hidden
        // them, so they are shown first.
        holder.iconImage.setVisibility(View.VISIBLE);
        holder.badgeText.setVisibility(View.VISIBLE);
        // equals is called on getShapeType, so a shape with a null type would throw here.
        if (shape.getShapeType().equals("IN_APP")) {
            // The drawable is set as the view background rather than its image, so it stretches to
            // the view bounds.
            holder.iconImage.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_cash));
            holder.badgeText.setText(activity.getResources().getText(R.string.title_purchase));
        } else if (shape.getShapeType().equals("ADVERTISE")) {
            holder.iconImage.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_video));
            holder.badgeText.setText(activity.getResources().getText(R.string.title_advertise));
        } else {
            holder.iconImage.setVisibility(View.GONE);
            holder.badgeText.setVisibility(View.GONE);
        }
        // getQuestionIcon must be a valid drawable resource id; ContextCompat.getDrawable throws
        // Resources.NotFoundException otherwise.
        holder.backgroundImage.setBackgroundDrawable(ContextCompat
                .getDrawable(activity, shape.getQuestionIcon()));

        // Both branches set a color so a recycled row does not keep the previous item's highlight.
        if (shape.isSelected()) {
            holder.nameText.setTextColor(ContextCompat.getColor(activity, R.color.green));
        } else {
            holder.nameText.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }

        // Unlike the language rows, the whole container takes clicks, not only the name.
        holder.container.setOnClickListener(v -> onItemClick(shape, holder, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemShapeBinding binding =
                DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_shape, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ItemShapeBinding binding;
        LinearLayout container;
        AppCompatImageView backgroundImage;
        MaterialTextView nameText;
        AppCompatImageView iconImage;
        MaterialTextView badgeText;

        /**
         * Caches the binding and its views; both text views are marked selected so marquee
         * ellipsizing can scroll.
         */
        ViewHolder(ItemShapeBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            container = binding.llShape;
            backgroundImage = binding.ivShapeIcon;
            nameText = binding.tvShapeName;
            iconImage = binding.ivShapeStatus;
            badgeText = binding.tvShapeHint;
            nameText.setSelected(true);
            badgeText.setSelected(true);
        }

        void bind(Shape shape) {
            binding.setShape(shape);
            // Applies the shape at once so the bound fields are current before the branches above
            // change the views.
            binding.executePendingBindings();
        }
    }
}
