package result;

import com.google.android.gms.common.api.Status;

/**
 * A result that tells whether its call succeeded through a Status.
 */
public interface StatusResult {
    Status getStatus();
}
