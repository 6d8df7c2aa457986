/*
 * Builds ResultFilter objects that narrow or reorder a list of Candidate values. Predicate filters
 * copy the matching entries into a new list, sort filters reorder the given list in place and
 * return it, and two combinators compose other filters. inSequence pipes each filter's output into
 * the next, while firstMatch runs each filter on the same input and keeps the first non-empty
 * answer. The width, height, area and ratio factories all go through matching, so each is a
 * PredicateFilter around an anonymous CandidateMatcher.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CandidateFilters {

    /** Returns the result of the first filter that yields a non-empty list. */
    private static class FirstMatchFilter implements ResultFilter {
        private ResultFilter[] filters;

        @NonNull
        @Override
        public List<Candidate> apply(@NonNull List<Candidate> source) {
            // Stays null only when the filters array is empty, and the return below turns that
            // into a fresh empty list.
            List<Candidate> result = null;
            for (ResultFilter filter : filters) {
                result = filter.apply(source);
                // Every filter sees the original source, not the previous result; if none yields
                // an entry, the last filter's empty list is returned. A sort filter in the array
                // sorts source itself, so later filters see it reordered.
                if (!result.isEmpty()) {
                    break;
                }
            }
            return result == null ? new ArrayList<Candidate>() : result;
        }

        private FirstMatchFilter(@NonNull ResultFilter... filters) {
            this.filters = filters;
        }

    }

    /**
     * Chains filters so each receives the previous one's output; e.g. inSequence(minWidth(640),
     * sortAscending()) first copies entries at least 640 wide, then sorts that copy in place.
     */
    private static class SequenceFilter implements ResultFilter {
        private ResultFilter[] filters;

        @NonNull
        @Override
        public List<Candidate> apply(@NonNull List<Candidate> source) {
            // With no filters the caller's own list comes back unchanged, not a copy.
            List<Candidate> result = source;
            for (ResultFilter filter : filters) {
                result = filter.apply(result);
            }
            return result;
        }

        private SequenceFilter(@NonNull ResultFilter... filters) {
            this.filters = filters;
        }

    }

    /**
     * Keeps entries for which the matcher returns true, in their original order, in a new list;
     * the source is left untouched and duplicates are kept as often as they appear.
     */
    private static class PredicateFilter implements ResultFilter {
        private CandidateMatcher predicate;

        @NonNull
        @Override
        public List<Candidate> apply(@NonNull List<Candidate> source) {
            List<Candidate> result = new ArrayList<>();
            for (Candidate resolution : source) {
                if (predicate.matches(resolution)) {
                    result.add(resolution);
                }
            }
            return result;
        }

        private PredicateFilter(@NonNull CandidateMatcher predicate) {
            this.predicate = predicate;
        }

    }

    /**
     * Test used by PredicateFilter to decide whether a single candidate stays in the list.
     */
    public interface CandidateMatcher {
        boolean matches(@NonNull Candidate resolution);
    }

    /**
     * Width bounds are inclusive; e.g. minWidth(1280) keeps a 1280-wide candidate and drops a
     * 1279-wide one.
     */
    @NonNull
    public static ResultFilter minWidth(final int minWidth) {
        return matching(new CandidateMatcher() {
            @Override
            public boolean matches(@NonNull Candidate resolution) {
                return resolution.getWidth() >= minWidth;
            }
        });
    }

    @NonNull
    public static ResultFilter maxWidth(final int maxWidth) {
        return matching(new CandidateMatcher() {
            @Override
            public boolean matches(@NonNull Candidate resolution) {
                return resolution.getWidth() <= maxWidth;
            }
        });
    }

    /**
     * Height bounds are inclusive like the width ones; maxHeight(720) keeps 720 and drops 721.
     */
    @NonNull
    public static ResultFilter minHeight(final int minHeight) {
        return matching(new CandidateMatcher() {
            @Override
            public boolean matches(@NonNull Candidate resolution) {
                return resolution.getHeight() >= minHeight;
            }
        });
    }

    @NonNull
    public static ResultFilter maxHeight(final int maxHeight) {
        return matching(new CandidateMatcher() {
            @Override
            public boolean matches(@NonNull Candidate resolution) {
                return resolution.getHeight() <= maxHeight;
            }
        });
    }

    /**
     * Sorts the given list in place using Candidate's natural ordering and returns that same list,
     * so a caller's list passed in directly is reordered too.
     */
    @NonNull
    public static ResultFilter sortAscending() {
        return new ResultFilter() {
            @NonNull
            @Override
            public List<Candidate> apply(@NonNull List<Candidate> source) {
                Collections.sort(source);
                return source;
            }
        };
    }

    /**
     * Natural-order sort followed by a reversal; candidates that compare equal end up in the
     * reverse of their sorted order.
     */
    @NonNull
    public static ResultFilter sortDescending() {
        return new ResultFilter() {
            @NonNull
            @Override
            public List<Candidate> apply(@NonNull List<Candidate> source) {
                Collections.sort(source);
                Collections.reverse(source);
                return source;
            }
        };
    }

    /**
     * Area is width times height in int arithmetic; e.g. 1920x1080 gives 2073600, which passes
     * minArea(2000000).
     */
    @NonNull
    public static ResultFilter minArea(final int minArea) {
        return matching(new CandidateMatcher() {
            @Override
            public boolean matches(@NonNull Candidate resolution) {
                return resolution.getWidth() * resolution.getHeight() >= minArea;
            }
        });
    }

    @NonNull
    public static ResultFilter maxArea(final int maxArea) {
        return matching(new CandidateMatcher() {
            @Override
            public boolean matches(@NonNull Candidate resolution) {
                return resolution.getWidth() * resolution.getHeight() <= maxArea;
            }
        });
    }

    /** Keeps candidates whose aspect ratio lies within the given tolerance of the target ratio. */
    @NonNull
    public static ResultFilter colorNear(AspectRatio match, float within) {
        // Both bounds are inclusive; e.g. a target ratio of 1.5 within 0.1 keeps ratios from 1.4 to
        // 1.6.
        final float matchRatio = match.getRatio();
        final float acceptable = within;
        return matching(new CandidateMatcher() {
            @Override
            public boolean matches(@NonNull Candidate resolution) {
                // The ratio is rebuilt per candidate from its own width and height through
                // AspectRatio.get, then compared against the target's ratio.
                AspectRatio x = AspectRatio.get(resolution.getWidth(), resolution.getHeight());
                return x.getRatio() >= matchRatio - acceptable && x.getRatio() <= matchRatio + acceptable;
            }
        });
    }

    /**
     * Stores the varargs array as given; passing no filters gives a filter that always returns a
     * new empty list.
     */
    @NonNull
    public static ResultFilter firstMatch(ResultFilter... filters) {
        return new FirstMatchFilter(filters);
    }

    /**
     * With no filters the returned filter hands back its input list itself.
     */
    @NonNull
    public static ResultFilter inSequence(ResultFilter... filters) {
        return new SequenceFilter(filters);
    }

    /**
     * Shared by every bound factory above; the predicate is kept as given and called once per
     * candidate on each apply.
     */
    @NonNull
    public static ResultFilter matching(CandidateMatcher predicate) {
        return new PredicateFilter(predicate);
    }
}
