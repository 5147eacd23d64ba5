/*
 * Helpers that the metric wrappers share for recording failed requests and for reading the body
 * size and type from an Apache HTTP response.
 */
package metrics;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import tracking.RequestMetricBuilder;

/**
 * Shared steps of the metric wrappers.
 */
final class MetricsUtils {

    private MetricsUtils() {
    }

    /**
     * Records the failure against the metric and builds it.
     */
    static void logError(RequestMetricBuilder metrics) {
        // The error mark comes first, so the built metric carries it.
        metrics.markError();
        metrics.build();
    }

    /**
     * The Content-Length header as a number, or null when it is missing or not a number.
     */
    static Long getContentLength(HttpResponse response) {
        // Header names match without regard to case, so a Content-Length header is found as well.
        Header header = response.getFirstHeader("content-length");
        if (header == null) {
            return null;
        }
        try {
            return Long.parseLong(header.getValue());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String getContentType(HttpResponse response) {
        Header header = response.getFirstHeader("content-type");
        // Returns the whole header value, parameters included, for example "text/html;
        // charset=UTF-8".
        return header == null ? null : header.getValue();
    }
}
