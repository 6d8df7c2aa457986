/*
 * Single conversion step from a raw OkHttp response to a typed value; it may throw anything.
 */
package unnamed;

import okhttp3.Response;

/** 将返回的Response转换成需要的数据类型 */
public interface ResponseConverter<T> {

    T convertResponse(Response response) throws Throwable;
}
