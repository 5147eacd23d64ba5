/*
 * Checks that NamedThreadFactory gives each new thread exactly the name passed in, that the thread
 * runs the given task, and that a null name is refused at construction.
 */
package concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NamedThreadFactoryTest {

    @Test
    public void threadsCarryTheNameAndRunTheTask() throws InterruptedException {
        AtomicReference<String> ranOn = new AtomicReference<>();
        Thread thread = new NamedThreadFactory("loader").newThread(() -> ranOn.set(Thread.currentThread().getName()));
        thread.start();
        // Joining first guarantees the task has run and makes its write to ranOn visible here;
        // without it, get could still return null.
        thread.join();
        assertEquals("loader", ranOn.get());
        assertThrows(NullPointerException.class, () -> new NamedThreadFactory(null));
    }
}
