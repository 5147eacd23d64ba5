package callbacks;

/**
 * Callback of an asynchronous network request.
 */
public interface RequestCallback {
}
