/*
 * Holds the application component and a module. Each inject call pushes values into a screen
 * through accessor classes: shared services come from the component, and per-screen objects come
 * from the module, built fresh on every inject. Builder collects both parts, then build creates
 * the injector.
 */
package di;

import com.pelvolio.guesstheimage.activity.ActivityFieldSetters;
import com.pelvolio.guesstheimage.activity.BaseActivity;
import com.pelvolio.guesstheimage.fragment.BaseFragment;
import com.pelvolio.guesstheimage.fragment.BaseFragmentAccessor;

/**
 * Joins the application component and a ComponentModule into an Injector that fills the
 * fields of fragments and activities.
 */
public final class ComponentBuilder implements Injector {
    private final AppComponent component;
    private final ComponentModule module;

    private ComponentBuilder(AppComponent component, ComponentModule module) {
        this.component = component;
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(BaseFragment fragment) {
        // The registry is the single app-wide instance, so events posted anywhere reach this
        // fragment once it registers.
        BaseFragmentAccessor.setEventRegistry(fragment, component.getEventRegistry());
        BaseFragmentAccessor.setHandler(fragment, module.provideHandler());
    }

    @Override
    public void inject(BaseActivity activity) {
        ActivityFieldSetters.setEventRegistry(activity, component.getEventRegistry());
        // The activity itself is passed, so the input method service and the purchase manager are
        // obtained for this activity rather than for the application.
        ActivityFieldSetters.setInputMethodManager(activity, module.provideInputMethodManager(activity));
        ActivityFieldSetters.setPurchaseManager(activity, module.providePurchaseManager(activity));
        ActivityFieldSetters.setHandler(activity, module.provideHandler());
    }

    public static final class Builder {
        private AppComponent component;
        private ComponentModule module;

        private Builder() {
        }

        /**
         * Both the component and the module must have been set.
         */
        public Injector build() {
            return new ComponentBuilder(component, module);
        }

        public Builder component(AppComponent component) {
            // Setters return the builder for chaining; setting a value twice keeps the last one.
            this.component = component;
            return this;
        }

        public Builder module(ComponentModule module) {
            this.module = module;
            return this;
        }
    }
}
