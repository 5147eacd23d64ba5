/*
 * Collects the figures of one network request through setters, then freezes them into a
 * RequestMetric. Each figure starts at -1 until a setter records it, and build both returns the
 * metric and reports it to the MetricsConfig given to create. markError reads statusCode, so it
 * has to run after any setStatusCode call that came back from the server.
 */
package tracking;

import configuration.MetricsConfig;

/**
 * Collects the figures of one network request; build hands the metric to the config it was created
 * from.
 */
public class RequestMetricBuilder {
    private final MetricsConfig config;
    /**
     * Package-private so that the RequestMetric constructor can read the fields directly; -1 marks
     * a value never set.
     */
    long requestBytes = -1;
    long requestEndTime = -1;
    long responseBytes = -1;
    long responseStartTime = -1;
    long responseEndTime = -1;
    int statusCode = -1;
    /**
     * Null until set, matching RequestMetric's rule for an unknown content type.
     */
    String contentType;
    boolean clientError;

    private RequestMetricBuilder(MetricsConfig config) {
        this.config = config;
    }

    public static RequestMetricBuilder create(MetricsConfig config) {
        return new RequestMetricBuilder(config);
    }

    /**
     * Returns -1 while no response has started, which lets a caller tell whether the first byte
     * has arrived.
     */
    public long getResponseStartTime() {
        return this.responseStartTime;
    }

    public void setRequestBytes(long requestBytes) {
        this.requestBytes = requestBytes;
    }

    public void setRequestEndTime(long requestEndTime) {
        this.requestEndTime = requestEndTime;
    }

    public void setResponseBytes(long responseBytes) {
        this.responseBytes = responseBytes;
    }

    public void setResponseStartTime(long responseStartTime) {
        this.responseStartTime = responseStartTime;
    }

    public void setResponseEndTime(long responseEndTime) {
        this.responseEndTime = responseEndTime;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * A failure before any status code came back is a client error; one after it is the server's
     * answer and stays as it is.
     */
    public void markError() {
        // Example: a connection failure before any response leaves statusCode at -1 and sets
        // clientError; a failure after a recorded 500 leaves clientError false, and the 500 is
        // reported as it stands.
        if (this.statusCode == -1) {
            this.clientError = true;
        }
    }

    public RequestMetric build() {
        RequestMetric metric = new RequestMetric(this);
        // Every build call reports, so building twice reports the same request twice.
        this.config.report(metric);
        return metric;
    }
}
