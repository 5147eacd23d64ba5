/*
 * InputStream wrapper that records response metrics in a RequestMetricBuilder while delegating
 * each call to the wrapped stream. Reads and skips keep a running byte count and fill in a start
 * time if none was known. Reaching end of stream or closing fixes the end time and calls build. An
 * IOException from the wrapped stream stamps the current time as response end, logs the builder
 * through MetricsUtils.logError and is rethrown unchanged.
 */
package metrics;

import timing.Timer;
import tracking.RequestMetricBuilder;

import java.io.IOException;
import java.io.InputStream;

public final class MetricsInputStream extends InputStream {
    private final RequestMetricBuilder metrics;
    private final InputStream stream;
    private final Timer timer;
    /**
     * -1 means nothing has been counted yet; the first counted read switches it to 0 before
     * adding, so close reports a byte count only if something was read.
     */
    private long bytesRead = -1;
    private long startTime;
    /**
     * -1 until end of stream or close; once set it is not moved, so whichever of those comes first
     * fixes the end time.
     */
    private long endTime = -1;

    public MetricsInputStream(final InputStream stream, final RequestMetricBuilder metrics, final Timer timer) {
        this.timer = timer;
        this.stream = stream;
        this.metrics = metrics;
        // Starts from the builder's own response start time; read and skip stamp the current time
        // only when this is -1.
        this.startTime = metrics.getResponseStartTime();
    }

    public int available() throws IOException {
        try {
            return this.stream.available();
        } catch (final IOException e) {
            this.metrics.setResponseEndTime(this.timer.getCurrentTime());
            MetricsUtils.logError(this.metrics);
            throw e;
        }
    }

    public void close() throws IOException {
        final long timestamp = this.timer.getCurrentTime();
        // Keeps an end time already recorded at end of stream; otherwise close itself marks the
        // end.
        if (this.endTime == -1) {
            this.endTime = timestamp;
        }
        try {
            this.stream.close();
            if (this.bytesRead != -1) {
                this.metrics.setResponseBytes(this.bytesRead);
            }
            if (this.startTime != -1) {
                this.metrics.setResponseStartTime(this.startTime);
            }
            this.metrics.setResponseEndTime(this.endTime);
            // Close calls build even when a read has already done so at end of stream.
            this.metrics.build();
        } catch (final IOException e) {
            this.metrics.setResponseEndTime(this.timer.getCurrentTime());
            MetricsUtils.logError(this.metrics);
            throw e;
        }
    }

    public void mark(int readlimit) {
        // Mark and reset pass straight through without touching metrics; reset does not rewind
        // bytesRead, so bytes read again are counted again.
        this.stream.mark(readlimit);
    }

    public boolean markSupported() {
        return this.stream.markSupported();
    }

    public int read() throws IOException {
        try {
            final int result = this.stream.read();
            final long timestamp = this.timer.getCurrentTime();
            if (this.startTime == -1) {
                this.startTime = timestamp;
            }
            // End of stream is handled once: a later -1 finds endTime set and neither moves the
            // time nor builds again.
            if (result == -1 && this.endTime == -1) {
                this.endTime = timestamp;
                this.metrics.setResponseEndTime(timestamp);
                this.metrics.build();
            } else if (result != -1) {
                // Example: reads returning two bytes move bytesRead from -1 to 1 and then 2,
                // updating the builder each time.
                if (this.bytesRead == -1) {
                    this.bytesRead = 0;
                }
                ++this.bytesRead;
                this.metrics.setResponseBytes(this.bytesRead);
            }
            return result;
        } catch (final IOException e) {
            this.metrics.setResponseEndTime(this.timer.getCurrentTime());
            MetricsUtils.logError(this.metrics);
            throw e;
        }
    }

    public void reset() throws IOException {
        try {
            this.stream.reset();
        } catch (final IOException e) {
            this.metrics.setResponseEndTime(this.timer.getCurrentTime());
            MetricsUtils.logError(this.metrics);
            throw e;
        }
    }

    public long skip(long n) throws IOException {
        try {
            final long result = this.stream.skip(n);
            final long timestamp = this.timer.getCurrentTime();
            if (this.startTime == -1) {
                this.startTime = timestamp;
            }
            // Unlike the read methods, this end branch sets the end time without calling build;
            // any other return value, 0 included, is added to the byte count.
            if (result == -1 && this.endTime == -1) {
                this.endTime = timestamp;
                this.metrics.setResponseEndTime(timestamp);
            } else {
                if (this.bytesRead == -1) {
                    this.bytesRead = 0;
                }
                this.bytesRead += result;
                this.metrics.setResponseBytes(this.bytesRead);
            }
            return result;
        } catch (final IOException e) {
            this.metrics.setResponseEndTime(this.timer.getCurrentTime());
            MetricsUtils.logError(this.metrics);
            throw e;
        }
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            final int result = this.stream.read(buffer, offset, length);
            final long timestamp = this.timer.getCurrentTime();
            if (this.startTime == -1) {
                this.startTime = timestamp;
            }
            // Same accounting as the single-byte read, adding the returned count: reads of 512 and
            // then 300 bytes give totals of 512 and 812, and a following -1 records the end.
            if (result == -1 && this.endTime == -1) {
                this.endTime = timestamp;
                this.metrics.setResponseEndTime(timestamp);
                this.metrics.build();
            } else if (result != -1) {
                if (this.bytesRead == -1) {
                    this.bytesRead = 0;
                }
                this.bytesRead += result;
                this.metrics.setResponseBytes(this.bytesRead);
            }
            return result;
        } catch (final IOException e) {
            this.metrics.setResponseEndTime(this.timer.getCurrentTime());
            MetricsUtils.logError(this.metrics);
            throw e;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        try {
            // Calls the wrapped stream's read(byte[]) rather than this class's three-argument
            // read, so each call here is counted once.
            final int result = this.stream.read(b);
            final long timestamp = this.timer.getCurrentTime();
            if (this.startTime == -1) {
                this.startTime = timestamp;
            }
            if (result == -1 && this.endTime == -1) {
                this.endTime = timestamp;
                this.metrics.setResponseEndTime(timestamp);
                this.metrics.build();
            } else if (result != -1) {
                if (this.bytesRead == -1) {
                    this.bytesRead = 0;
                }
                this.bytesRead += result;
                this.metrics.setResponseBytes(this.bytesRead);
            }
            return result;
        } catch (final IOException e) {
            this.metrics.setResponseEndTime(this.timer.getCurrentTime());
            MetricsUtils.logError(this.metrics);
            throw e;
        }
    }
}
