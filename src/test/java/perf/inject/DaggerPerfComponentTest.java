/*
 * Checks that the generated PerfComponent builds its tracer from the supplied PerfModule and
 * returns the same tracer on each call. Also checks that its builder refuses to build without a
 * module.
 */
package perf.inject;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import module.PerfModule;
import perf.PerformanceTracer;

@RunWith(RobolectricTestRunner.class)
public class DaggerPerfComponentTest {

    @Test
    public void componentServesOneCachedTracerBuiltFromItsModule() {
        PerfComponent component = DaggerPerfComponent.builder().module(new PerfModule(FirebaseApp.getInstance())).build();
        PerformanceTracer tracer = component.getPerformance();
        assertNotNull(tracer);
        // The check is identity, not just equality: a second call must not create another tracer.
        assertSame(tracer, component.getPerformance());
    }

    @Test
    public void builderRejectsMissingOrNullModule() {
        assertThrows(IllegalStateException.class, () -> DaggerPerfComponent.builder().build());
        // A null module is rejected at module() itself, not later at build().
        assertThrows(NullPointerException.class, () -> DaggerPerfComponent.builder().module(null));
    }
}
