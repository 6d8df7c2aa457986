/*
 * Tests AspectRatio: 1920x1080, the text "16:9" and 1280x720 all give back the same reduced 16:9
 * instance, parse rejects text without exactly two integers, matches accepts a size whose ratio
 * lies within an inclusive margin, and compareTo orders by ratio value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AspectRatioTest {

    @Test
    public void ratiosAreReducedAndInterned() {
        AspectRatio ratio = AspectRatio.get(1920, 1080);
        assertEquals("16:9", ratio.toString());
        assertSame(ratio, AspectRatio.parse("16:9"));
        assertSame(ratio, AspectRatio.fromSize(new Candidate(1280, 720)));
        // inverse swaps the two terms, 16:9 becoming the 9:16 instance.
        assertSame(AspectRatio.get(9, 16), ratio.inverse());
    }

    @Test
    public void parseNeedsExactlyTwoNumbers() {
        for (String bad : new String[]{"16", "4:3:1", "a:3"}) {
            try {
                AspectRatio.parse(bad);
                throw new AssertionError(bad);
            } catch (NumberFormatException expected) {
            }
        }
    }

    @Test
    public void matchesWithinAnInclusiveMarginAndOrdersByRatio() {
        AspectRatio twoToOne = AspectRatio.get(2, 1);
        // 3:2 is 1.5, exactly 0.5 from 2.0, so it matches; 4:3, about 1.33, lies outside.
        assertTrue(twoToOne.matches(new Candidate(3, 2), 0.5f));
        assertFalse(twoToOne.matches(new Candidate(4, 3), 0.5f));
        assertTrue(AspectRatio.get(4, 3).compareTo(AspectRatio.get(16, 9)) < 0);
    }
}
