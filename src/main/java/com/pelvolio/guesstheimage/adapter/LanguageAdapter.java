/*
 * Binds a list of Language items to text rows separated by dividers. Each bind sets the row
 * through data binding, colors the name green when the item reports selected and white otherwise,
 * and hides the divider on the last row. Taps on the name go to the LanguageClickListener with the
 * item and its current adapter position. The highlight comes from the item's own flag, so the
 * owner must update that flag and rebind the row to move it.
 */
package com.pelvolio.guesstheimage.adapter;

import model.Language;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.databinding.ItemLanguageBinding;

import java.util.List;

import listener.LanguageClickListener;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    private List<Language> items;
    private Activity activity;
    private LanguageClickListener listener;

    public LanguageAdapter(Activity activity, List<Language> items, LanguageClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Passes the position read at tap time, which may differ from the one used when binding.
     */
    private void onItemClick(Language language, final ViewHolder holder, final View v) {
        listener.onItemClick(language, holder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Language language = items.get(holder.getAdapterPosition());
        holder.bind(language);
        // Both branches set a color because recycled rows keep the color from their previous item.
        if (language.isSelected()) {
            holder.nameText.setTextColor(ContextCompat.getColor(activity, R.color.green));
        } else {
            holder.nameText.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }

        // No divider below the last item
        if (holder.getAdapterPosition() == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            // Restores the divider on a recycled row that was previously the last one.
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Only the name text is clickable, so taps elsewhere in the row are not reported.
        holder.nameText.setOnClickListener(v -> onItemClick(language, holder, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLanguageBinding binding =
                DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_language, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ItemLanguageBinding binding;
        AppCompatTextView nameText;
        View divider;

        ViewHolder(ItemLanguageBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            nameText = binding.tvLanguageName;
            divider = binding.viewLanguage;
            // Selected state lets a marquee-ellipsized name scroll.
            nameText.setSelected(true);
        }

        void bind(Language language) {
            binding.setLanguage(language);
            binding.executePendingBindings();
        }
    }
}
