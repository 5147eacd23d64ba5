/*
 * OutputStream wrapper that counts bytes written as the request size in a RequestMetricBuilder and
 * stamps the request end time on close. Each write forwards to the wrapped stream first and counts
 * only after it returns, so a failed write adds nothing. A failure instead records a response end
 * time, logs through MetricsUtils.logError and rethrows.
 */
package metrics;

import timing.Timer;
import tracking.RequestMetricBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class MetricsOutputStream extends OutputStream {

    private final Timer timer;
    RequestMetricBuilder metrics;
    private final OutputStream stream;
    /**
     * -1 until the first successful write; close reports a count only after at least one write, so
     * an unwritten stream leaves the request size unset.
     */
    long bytesWritten = -1;

    public MetricsOutputStream(final OutputStream stream, final RequestMetricBuilder metrics, final Timer timer) {
        this.stream = stream;
        this.metrics = metrics;
        this.timer = timer;
    }

    public void close() throws IOException {
        if (this.bytesWritten != -1) {
            this.metrics.setRequestBytes(this.bytesWritten);
        }
        // Request size and end time are set before the wrapped close, so they are recorded even if
        // that close throws.
        this.metrics.setRequestEndTime(this.timer.getCurrentTime());
        try {
            this.stream.close();
        } catch (final IOException e) {
            this.metrics.setResponseEndTime(this.timer.getCurrentTime());
            MetricsUtils.logError(this.metrics);
            throw e;
        }
    }

    public void flush() throws IOException {
        try {
            this.stream.flush();
        } catch (final IOException e) {
            this.metrics.setResponseEndTime(this.timer.getCurrentTime());
            MetricsUtils.logError(this.metrics);
            throw e;
        }
    }

    public void write(final int oneByte) throws IOException {
        try {
            this.stream.write(oneByte);
            if (this.bytesWritten == -1) {
                this.bytesWritten = 0;
            }
            ++this.bytesWritten;
            this.metrics.setRequestBytes(this.bytesWritten);
        } catch (final IOException e) {
            this.metrics.setResponseEndTime(this.timer.getCurrentTime());
            MetricsUtils.logError(this.metrics);
            throw e;
        }
    }

    public void write(final byte[] buffer) throws IOException {
        try {
            this.stream.write(buffer);
            if (this.bytesWritten == -1) {
                this.bytesWritten = 0;
            }
            // Counts the whole array: writing a 10-byte array after 5 single bytes gives 15.
            this.bytesWritten += buffer.length;
            this.metrics.setRequestBytes(this.bytesWritten);
        } catch (final IOException e) {
            this.metrics.setResponseEndTime(this.timer.getCurrentTime());
            MetricsUtils.logError(this.metrics);
            throw e;
        }
    }

    public void write(final byte[] buffer, final int offset, final int length) throws IOException {
        try {
            this.stream.write(buffer, offset, length);
            if (this.bytesWritten == -1) {
                this.bytesWritten = 0;
            }
            // Counts length, not buffer.length: write(buf, 2, 4) on a 10-byte array adds 4.
            this.bytesWritten += length;
            this.metrics.setRequestBytes(this.bytesWritten);
        } catch (final IOException e) {
            this.metrics.setResponseEndTime(this.timer.getCurrentTime());
            MetricsUtils.logError(this.metrics);
            throw e;
        }
    }
}
