/*
 * Gives wall-clock milliseconds for the timestamps of request metrics.
 */
package timing;

/**
 * Clock for request metrics, in milliseconds since the epoch.
 */
public class Timer {
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
