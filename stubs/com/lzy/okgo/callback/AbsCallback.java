// Stand-in for OkGo (com.lzy.okgo): the base of request callbacks, which convert the okhttp response themselves.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;

public abstract class AbsCallback<T> implements Converter<T> {
}
