/*
 * Background task that asks Google Play services whether the advertising ID is a fake one meant
 * for debug logging, passes that flag to sj0.h and logs the value. Lookup failures of the four
 * caught types are logged, so execute does not rethrow them.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.sj0;
import com.google.android.gms.internal.ads.tj0;

import java.io.IOException;

final class AdDebugUpdater extends BackgroundTask {
    private final Context context;

    AdDebugUpdater(Context context) {
        this.context = context;
    }

    @Override
    public final void execute() {
        // Stays false when the lookup fails, so a failure still hands false onward rather than
        // skipping the update.
        boolean isAdIdFakeForDebugLogging = false;
        try {
            isAdIdFakeForDebugLogging = AdvertisingIdClient.getIsAdIdFakeForDebugLogging(this.context);
        } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            tj0.d("Fail to get isAdIdFakeForDebugLogging", e);
        }
        sj0.h(isAdIdFakeForDebugLogging);
        tj0.f("Update ad debug logging enablement as " + isAdIdFakeForDebugLogging);
    }
}
