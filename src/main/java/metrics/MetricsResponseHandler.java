/*
 * Apache HttpClient response handler that records response metrics and then hands the response to
 * a wrapped handler. It stamps the response end time on arrival and copies the status code, plus
 * content length and type when MetricsUtils finds them. The metric is built before delegating, so
 * the delegate's own work and any failure it throws fall outside the timed span.
 */
package metrics;

import timing.Timer;
import tracking.RequestMetricBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class MetricsResponseHandler<T> implements ResponseHandler<T> {

    private final ResponseHandler<? extends T> delegate;
    private final Timer timer;
    private final RequestMetricBuilder metrics;

    public MetricsResponseHandler(final ResponseHandler<? extends T> delegate, final Timer timer, final RequestMetricBuilder metrics) {
        this.delegate = delegate;
        this.timer = timer;
        this.metrics = metrics;
    }

    public T handleResponse(final HttpResponse response) throws IOException {
        this.metrics.setResponseEndTime(this.timer.getCurrentTime());
        this.metrics.setStatusCode(response.getStatusLine().getStatusCode());
        final Long responsePayloadBytes = MetricsUtils.getContentLength(response);
        if (responsePayloadBytes != null) {
            this.metrics.setResponseBytes(responsePayloadBytes);
        }
        final String contentType = MetricsUtils.getContentType(response);
        if (contentType != null) {
            this.metrics.setContentType(contentType);
        }
        this.metrics.build();
        return this.delegate.handleResponse(response);
    }
}
