/*
 * Two overloads, chosen at compile time by whether a fragment or an activity is passed.
 */
package di;

import com.pelvolio.guesstheimage.activity.BaseActivity;
import com.pelvolio.guesstheimage.fragment.BaseFragment;

/**
 * Fills a screen's injected fields.
 */
public interface Injector {
    void inject(BaseFragment fragment);

    void inject(BaseActivity activity);
}
