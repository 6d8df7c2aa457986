/*
 * OkGo callback base that reads the response body as a String through StringConvert and then
 * closes the response; subclasses supply the handling of results.
 */
package unnamed;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;

import okhttp3.Response;

public abstract class StringResponseConverter extends AbsCallback<String> {

    private StringConvert converter;

    public StringResponseConverter() {
        converter = new StringConvert();
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        String s = converter.convertResponse(response);
        // Closing after the read releases the response, and the body text is already held in the
        // returned string.
        response.close();
        return s;
    }
}
