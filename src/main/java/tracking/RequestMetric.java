/*
 * Holds the fixed figures of one network request, taken from a RequestMetricBuilder. The fields
 * are public and final, and the only way to build one is the package-private constructor called
 * from RequestMetricBuilder.build.
 */
package tracking;

/**
 * One finished network request metric; -1 (and a null content type) marks a value never recorded.
 */
public final class RequestMetric {
    public final long requestBytes;
    public final long requestEndTime;
    public final long responseBytes;
    public final long responseStartTime;
    public final long responseEndTime;
    public final int statusCode;
    public final String contentType;
    public final boolean clientError;

    /**
     * Copies the builder's values at this moment, so setter calls made on the builder after build
     * do not change this metric.
     */
    RequestMetric(RequestMetricBuilder builder) {
        this.requestBytes = builder.requestBytes;
        this.requestEndTime = builder.requestEndTime;
        this.responseBytes = builder.responseBytes;
        this.responseStartTime = builder.responseStartTime;
        this.responseEndTime = builder.responseEndTime;
        this.statusCode = builder.statusCode;
        this.contentType = builder.contentType;
        this.clientError = builder.clientError;
    }
}
