package module;

import installations.InstallationsService;

import provider.ValueProvider;

/**
 * Exposes PerfModule's installations method as a provider; each get builds a new
 * InstallationsService.
 */
public final class InstallationsFactory {

    private InstallationsFactory() {
    }

    public static ValueProvider<InstallationsService> create(PerfModule module) {
        return module::providesInstallations;
    }
}
