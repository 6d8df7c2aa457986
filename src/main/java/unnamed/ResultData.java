package unnamed;

/**
 * The data of a ResultCallback result.
 */
public class ResultData {
}
