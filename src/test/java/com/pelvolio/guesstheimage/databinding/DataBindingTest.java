package com.pelvolio.guesstheimage.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolio.guesstheimage.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import listener.GameButtonsListener;
import listener.HomeViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {

    private <T extends ViewDataBinding> T inflate(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        return DataBindingUtil.inflate(inflater, layoutId, null, false);
    }

    private final List<String> calls = new ArrayList<>();

    /** A listener that records the name of each method called on it. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
    }

    @Test
    public void dialogMapsItsViewsById() {
        DialogConfirmationBinding binding = inflate(R.layout.dialog_confirmation);
        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.tv_title), binding.titleText);
        assertSame(root.findViewById(R.id.tv_message), binding.messageText);
        assertSame(root.findViewById(R.id.btn_positive), binding.positiveButton);
        assertSame(root.findViewById(R.id.ll_negative_button), binding.negativeButtonLayout);
    }

    @Test
    public void homeButtonsReachTheModel() {
        FragmentHomeBinding binding = inflate(R.layout.fragment_home);
        binding.setModel(recorder(HomeViewModel.class));
        binding.executePendingBindings();
        ViewGroup root = (ViewGroup) binding.getRoot();
        // under the title: Play, Shapes, Get Coins, ...
        root.getChildAt(1).performClick();
        root.getChildAt(3).performClick();
        root.getChildAt(8).performClick();
        assertEquals(Arrays.asList("openCategories", "openGetCoins", "goBack"), calls);
    }

    @Test
    public void gameViewsAndClicksFollowTheLayout() {
        FragmentGameBinding binding = inflate(R.layout.fragment_game);
        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.tv_level), binding.messageText);
        assertSame(root.findViewById(R.id.rl_questions), binding.scoreLayout);
        binding.setGame(recorder(GameButtonsListener.class));
        binding.executePendingBindings();
        ViewGroup topBar = (ViewGroup) ((ViewGroup) root).getChildAt(0);
        topBar.getChildAt(0).performClick();
        topBar.getChildAt(topBar.getChildCount() - 1).performClick();
        ViewGroup hints = (ViewGroup) ((ViewGroup) root).getChildAt(2);
        assertSame(hints, binding.topBarLayout);
        hints.getChildAt(2).performClick();
        assertEquals(Arrays.asList("onBackClick", "onCoinsClick", "onSkipClick"), calls);
    }
}
