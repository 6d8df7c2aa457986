package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Narrows or reorders a list of candidates; see CandidateFilters.
 */
public interface ResultFilter {
    @NonNull
    List<Candidate> apply(@NonNull List<Candidate> source);
}
