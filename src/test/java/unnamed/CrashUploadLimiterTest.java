/*
 * Tests CrashUploadLimiter's limits: an upload recorded for a process tag and crash type blocks
 * another for the same pair until the interval has fully passed, while a different tag or type is
 * not blocked. checkDailyLimit passes a type maxCount times and then refuses it, and getProcessTag
 * picks the tag from a thread name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrilix.common.app.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashUploadLimiterTest {

    private static final long INTERVAL = 60_000;

    @Before
    public void setUp() {
        AppContext.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void uploadsOfOneTypeAndTagMustBeAnIntervalApart() {
        CrashUploadLimiter.recordUpload("main", 1, 1_000);

        // One millisecond short of the interval is refused, and exactly the interval is allowed.
        assertFalse(CrashUploadLimiter.canUploadFrequent("main", 1, 1_000 + INTERVAL - 1, INTERVAL));
        assertTrue(CrashUploadLimiter.canUploadFrequent("main", 1, 1_000 + INTERVAL, INTERVAL));
        // Type 2 and the empty tag are not blocked by the record for main and type 1.
        assertTrue(CrashUploadLimiter.canUploadFrequent("main", 2, 1_001, INTERVAL));
        assertTrue(CrashUploadLimiter.canUploadFrequent("", 1, 1_001, INTERVAL));
    }

    @Test
    public void recordingOneTagKeepsTheOthersOfThatType() {
        long now = 10 * INTERVAL;
        CrashUploadLimiter.recordUpload("main", 1, now);
        CrashUploadLimiter.recordUpload("titan", 1, now);

        assertFalse(CrashUploadLimiter.canUploadFrequent("main", 1, now + 1, INTERVAL));
        // Recording titan for type 1 did not replace main's record for that type.
        assertFalse(CrashUploadLimiter.canUploadFrequent("titan", 1, now + 1, INTERVAL));
    }

    @Test
    public void dailyLimitLetsMaxCountUploadsPerType() {
        for (int i = 0; i < 3; i++) {
            // Each passing check counts one upload; the fourth for type 1 is refused, while type 2
            // keeps a count of its own.
            assertTrue(CrashUploadLimiter.checkDailyLimit(1, 3));
        }
        assertFalse(CrashUploadLimiter.checkDailyLimit(1, 3));
        assertTrue(CrashUploadLimiter.checkDailyLimit(2, 3));
    }

    @Test
    public void processTagIsTheFirstListedNameInTheThreadName() {
        assertEquals("titan", CrashUploadLimiter.getProcessTag("support-titan-worker"));
        // This name holds none of the listed names, so the tag is main.
        assertEquals("main", CrashUploadLimiter.getProcessTag("pool-1-thread-2"));
    }
}
