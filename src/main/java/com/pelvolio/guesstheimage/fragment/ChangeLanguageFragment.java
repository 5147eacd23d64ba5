/*
 * Shows a fixed list of six languages and marks the one whose code matches the stored
 * "CURRENT_LANGUAGE". Picking a different language stores its code, empties the fragment back
 * stack and recreates the activity, so the whole UI reloads for the new choice. onCreateView binds
 * the layout and then calls setupLanguages, which builds the list and the adapter whose tap
 * callback is onLanguageSelected.
 */
package com.pelvolio.guesstheimage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.Language;

import util.ClickGuard;

import com.google.android.material.textview.MaterialTextView;
import com.pelvolio.guesstheimage.R;
import com.pelvolio.guesstheimage.adapter.LanguageAdapter;
import com.pelvolio.guesstheimage.databinding.FragmentChangeLanguageBinding;

import java.util.ArrayList;
import java.util.List;

import listener.LanguageListener;

public class ChangeLanguageFragment extends BaseFragment implements LanguageListener
{
    private MaterialTextView titleView;
    private RecyclerView languageList;
    private FragmentChangeLanguageBinding binding;

    private LanguageAdapter languageAdapter;
    private List<Language> languages;

    private void setupLanguages()
    {
        bindViews();
        highlightTitle();

        // Each entry's selected flag compares the stored code with its own code. If the stored
        // value is none of the six codes, no entry is marked.
        languages = new ArrayList<>();
        languages.add(new Language(getString(R.string.language_english), "en",
                preferences.getString("CURRENT_LANGUAGE").equals("en")));
        languages.add(new Language(getString(R.string.language_gujarati), "gu",
                preferences.getString("CURRENT_LANGUAGE").equals("gu")));
        languages.add(new Language(getString(R.string.language_hindi), "hi",
                preferences.getString("CURRENT_LANGUAGE").equals("hi")));
        languages.add(new Language(getString(R.string.language_indonesian), "in",
                preferences.getString("CURRENT_LANGUAGE").equals("in")));
        languages.add(new Language(getString(R.string.language_polish), "pl",
                preferences.getString("CURRENT_LANGUAGE").equals("pl")));
        languages.add(new Language(getString(R.string.language_turkish), "tr",
                preferences.getString("CURRENT_LANGUAGE").equals("tr")));

        languageList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        languageAdapter = new LanguageAdapter(requireActivity(), languages, this::onLanguageSelected);
        languageList.setAdapter(languageAdapter);
    }

    private void bindViews()
    {
        titleView = binding.titleText;
        languageList = binding.languageList;
    }

    private void onLanguageSelected(Language language, int position)
    {
        soundPlayer.playClick();

        // Tapping the language already in use does nothing beyond the click sound.
        if (preferences.getString("CURRENT_LANGUAGE").equals(language.getLanguageCode()))
        {
            return;
        }

        // Only the tapped entry is changed here. After recreate the list is rebuilt from the
        // stored preference, so this in-place update is visible only until then.
        languages.get(position).setSelected(true);
        // language.getLanguageCode() must give the same code strings used in setupLanguages, or no
        // entry shows as selected after the restart.
        preferences.putString("CURRENT_LANGUAGE", language.getLanguageCode());
        languageAdapter.notifyDataSetChanged();

        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry. This pop is
        // asynchronous, and recreate then rebuilds the activity in the new language.
        requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        requireActivity().recreate();
    }

    private void highlightTitle()
    {
        titleView.setSelected(true);
    }

    @Override
    public void onBackClick(View view)
    {
        // ClickGuard drops repeated taps before the sound plays and the back action runs.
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_language, container, false);
        // The fragment is bound as the layout's language variable, which is how the layout reaches
        // onBackClick.
        binding.setLanguage(this);

        View view = binding.getRoot();
        // setupLanguages must follow inflation, because bindViews reads views from binding.
        setupLanguages();
        return view;
    }
}
