/*
 * Tests the ResultFilters from CandidateFilters over lists of Candidate sizes. Bound filters
 * return a new list in source order and leave the source alone, while the sort filters reorder and
 * return the list they were given. colorNear keeps sizes whose width over height lies within a
 * margin of a ratio. firstMatch runs each filter on the same source and returns the first
 * non-empty result, and inSequence feeds each filter the previous one's output.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CandidateFiltersTest {

    private final Candidate hd = new Candidate(1280, 720);
    private final Candidate fullHd = new Candidate(1920, 1080);
    private final Candidate vga = new Candidate(640, 480);
    private final Candidate portrait = new Candidate(1080, 1920);

    /**
     * A fresh mutable list on each call, since the sort filters change their input in place.
     */
    private List<Candidate> source() {
        return new ArrayList<>(Arrays.asList(hd, fullHd, vga, portrait));
    }

    @Test
    public void boundsAreInclusiveAndKeepSourceOrderInANewList() {
        List<Candidate> source = source();
        // Widths 1280, 1920 and 1080 pass the inclusive minimum of 1080; vga's 640 does not.
        assertEquals(Arrays.asList(hd, fullHd, portrait), CandidateFilters.minWidth(1080).apply(source));
        assertEquals(Arrays.asList(hd, vga), CandidateFilters.maxHeight(720).apply(source));
        // fullHd's area equals the bound exactly and portrait's is the same, so both stay.
        assertEquals(Arrays.asList(fullHd, portrait), CandidateFilters.minArea(1920 * 1080).apply(source));
        assertEquals(Arrays.asList(hd, vga), CandidateFilters.maxArea(1280 * 720).apply(source));
        // None of the four bound filters changed the source.
        assertEquals(source(), source);
    }

    @Test
    public void sortsReorderTheGivenListByArea() {
        List<Candidate> source = source();
        assertSame(source, CandidateFilters.sortAscending().apply(source));
        // Ascending by area puts vga, 307200, before hd, 921600.
        assertEquals(Arrays.asList(vga, hd), source.subList(0, 2));
        // Descending on the now sorted list puts the smallest, vga, last.
        assertEquals(vga, CandidateFilters.sortDescending().apply(source).get(3));
    }

    @Test
    public void aspectRatioFilterComparesWidthOverHeightWithInclusiveBounds() {
        List<Candidate> kept = CandidateFilters.colorNear(AspectRatio.parse("16:9"), 0.01f).apply(source());
        // 16:9 within 0.01 keeps hd and fullHd; vga at about 1.33 and portrait at 0.5625 fall out.
        assertEquals(Arrays.asList(hd, fullHd), kept);
        // 2:1 within 0.5 keeps exactly 3:2 and 5:2.
        List<Candidate> edges = Arrays.asList(new Candidate(3, 2), new Candidate(5, 2), new Candidate(4, 3));
        assertEquals(edges.subList(0, 2), CandidateFilters.colorNear(AspectRatio.get(2, 1), 0.5f).apply(edges));
    }

    @Test
    public void firstMatchGivesEveryFilterTheSourceAndStopsAtTheFirstNonEmptyResult() {
        ResultFilter tooWide = CandidateFilters.minWidth(4000);
        ResultFilter small = CandidateFilters.maxWidth(700);
        // tooWide gives an empty list, so small runs on the full source and keeps only vga;
        // minWidth(0) is never reached.
        assertEquals(Arrays.asList(vga), CandidateFilters.firstMatch(tooWide, small, CandidateFilters.minWidth(0)).apply(source()));
        assertTrue(CandidateFilters.firstMatch(tooWide).apply(source()).isEmpty());
        // With no filters at all, the result is empty.
        assertTrue(CandidateFilters.firstMatch().apply(source()).isEmpty());
    }

    @Test
    public void inSequenceFeedsEachResultToTheNextFilter() {
        ResultFilter chain = CandidateFilters.inSequence(CandidateFilters.minWidth(1080), CandidateFilters.maxHeight(1080),
                CandidateFilters.sortDescending());
        // minWidth drops vga, maxHeight drops portrait, and the descending sort puts fullHd before
        // hd.
        assertEquals(Arrays.asList(fullHd, hd), chain.apply(source()));
        List<Candidate> source = source();
        // An empty chain returns its very input.
        assertSame(source, CandidateFilters.inSequence().apply(source));
    }
}
