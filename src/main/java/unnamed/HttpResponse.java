package unnamed;

/**
 * Answer to one tracking request. Only the status code is kept; the body is not read.
 */
public class HttpResponse {

    private final int statusCode;

    HttpResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
