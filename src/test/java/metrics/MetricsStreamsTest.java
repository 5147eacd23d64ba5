/*
 * Drives the metrics wrappers against a counting fake clock and collects every RequestMetric the
 * builder reports into a list. The input and output streams must pass data through unchanged while
 * tallying bytes. An I/O failure must be reported as a client error and rethrown. The response
 * handler must report the status, length and type before handing the response to the wrapped
 * handler.
 */
package metrics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import timing.Timer;
import tracking.RequestMetric;
import tracking.RequestMetricBuilder;

@RunWith(RobolectricTestRunner.class)
public class MetricsStreamsTest {
    /**
     * Receives each metric the builder reports through its callback, in order, so index 0 is the
     * first report.
     */
    private final List<RequestMetric> built = new ArrayList<>();
    private final RequestMetricBuilder builder = RequestMetricBuilder.create(built::add);
    /** Ticks 100, 101, 102, ... */
    private final Timer timer = new Timer() {
        // Every getCurrentTime call advances the clock by one, so an asserted time tells which
        // reading was kept: 100 is the first reading and 103 the fourth.
        private long now = 100;

        @Override
        public long getCurrentTime() {
            return now++;
        }
    };

    @Test
    public void inputStreamPassesDataAndRecordsSizeAndTimes() throws IOException {
        InputStream in = new MetricsInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5}), builder, timer);
        byte[] buffer = new byte[8];
        // Five bytes are consumed in four steps: three by the array read, one by the single read
        // and one by skip, then -1 at the end; the skipped byte still counts toward the total of
        // 5.
        assertEquals(3, in.read(buffer, 0, 3));
        assertEquals(4, in.read());
        assertEquals(1, in.skip(1));
        assertEquals(-1, in.read(buffer));
        assertArrayEquals(new byte[] {1, 2, 3}, java.util.Arrays.copyOf(buffer, 3));
        // Reaching the end of the stream already reports a metric, before close is called.
        RequestMetric atEnd = built.get(0);
        assertEquals(103, atEnd.responseEndTime);
        assertEquals(5, atEnd.responseBytes);
        in.close();
        // Close reports a second metric whose end time is still 103, the reading taken at the end
        // of the stream.
        RequestMetric closed = built.get(1);
        assertEquals(100, closed.responseStartTime);
        assertEquals(103, closed.responseEndTime);
        assertEquals(5, closed.responseBytes);
    }

    @Test
    public void outputStreamCountsBytesAndEndsRequestOnClose() throws IOException {
        ByteArrayOutputStream target = new ByteArrayOutputStream();
        MetricsOutputStream out = new MetricsOutputStream(target, builder, timer);
        out.write(7);
        // Offset 2 and length 3 write bytes 2, 3 and 4, so together with the single 7 the request
        // counts 4 bytes.
        out.write(new byte[] {0, 1, 2, 3, 4, 5}, 2, 3);
        out.close();
        assertArrayEquals(new byte[] {7, 2, 3, 4}, target.toByteArray());
        // The builder is built directly here to read the request totals left after close.
        RequestMetric metric = builder.build();
        assertEquals(4, metric.requestBytes);
        assertEquals(100, metric.requestEndTime);
    }

    @Test
    public void streamErrorIsLoggedAgainstTheMetricAndRethrown() {
        // Every read fails, so the very first call already takes the error path.
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("reset");
            }
        };
        try {
            new MetricsInputStream(failing, builder, timer).read();
            fail();
        } catch (IOException e) {
            assertEquals("reset", e.getMessage());
        }
        // The failure is recorded as a client error with the end time at the first tick, and the
        // original exception still reaches the caller unchanged.
        assertTrue(built.get(0).clientError);
        assertEquals(100, built.get(0).responseEndTime);
    }

    @Test
    public void responseHandlerBuildsMetricThenHandsResponseOn() throws IOException {
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 404, "Not Found");
        response.addHeader("Content-Length", "12");
        response.addHeader("Content-Type", "text/plain");
        Object result = new MetricsResponseHandler<>(r -> {
            // This runs inside the wrapped handler, so finding exactly one metric here proves the
            // metric is reported before the response is handed on.
            assertEquals(1, built.size());
            return r;
        }, timer, builder).handleResponse(response);
        assertSame(response, result);
        RequestMetric metric = built.get(0);
        assertEquals(404, metric.statusCode);
        // The length comes from the Content-Length header alone, since the response has no entity.
        assertEquals(12, metric.responseBytes);
        assertEquals("text/plain", metric.contentType);
        assertEquals(100, metric.responseEndTime);
        // A 404 from the server is not a client error; that flag is set by the stream failure in
        // the test above.
        assertFalse(metric.clientError);
    }
}
