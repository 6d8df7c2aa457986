/*
 * Fetches an OAID from an identifier SDK reached only by reflection, so there is no compile-time
 * dependency on it. requestOaid wraps SdkInvocationHandler in a dynamic proxy of the SDK's
 * listener interface and passes it with the context to InitSdk. When the SDK calls OnSupport, the
 * handler reads getOAID, stores it through setOaid and reports it to the callback. Setup errors
 * are swallowed, so on failure the callback is never called.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valdanor.exception.SdkException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class MdidOaidProvider extends OaidSupplierBase {

    /**
     * Looks the listener interface up under two package names in turn, logging each miss; if both
     * fail, the thrown ClassNotFoundException ends requestOaid silently through its catch.
     */
    private Class<?> getIdentifierListenerClass()
            throws ClassNotFoundException {
        try {
            return Class.forName("com.bun.miitmdid.core.IIdentifierListener");
        } catch (ClassNotFoundException e) {
            Logger.error(e);
            try {
                return Class.forName("com.bun.supplier.IIdentifierListener");
            } catch (ClassNotFoundException e1) {
                Logger.error(e1);
                throw new ClassNotFoundException("Didn't find class IIdentifierListener");
            }
        }
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public String getOaid() {
        return oaid;
    }

    @Override
    protected void requestOaid(OaidCallback callback) {
        try {
            SdkInvocationHandler invocationHandler = new SdkInvocationHandler(this, callback);
            Class<?> mdidSdkHelper = Class.forName("com.bun.miitmdid.core.MdidSdk");
            Class<?> supplierClass = getIdentifierListenerClass();
            // The proxy implements the listener interface, so every call the SDK makes on it lands
            // in SdkInvocationHandler.invoke.
            Object supplierListenerObj = Proxy.newProxyInstance(
                    supplierClass.getClassLoader(),
                    new Class[]{supplierClass},
                    invocationHandler);
            // getDeclaredMethod needs the exact parameter types Context and the listener
            // interface, and only sees methods declared on MdidSdk itself.
            Method mdidInitMethod = mdidSdkHelper.getDeclaredMethod("InitSdk",
                    Context.class, supplierClass);
            mdidInitMethod.setAccessible(true);
            Object mdidSdkHelperObj = mdidSdkHelper.newInstance();
            mdidInitMethod.invoke(mdidSdkHelperObj, context, supplierListenerObj);
        } catch (Throwable ignored) {
        }
    }

    private static class SdkInvocationHandler implements InvocationHandler {
        private final OaidCallback callback;
        private final MdidOaidProvider owner;

        private SdkInvocationHandler(MdidOaidProvider owner, OaidCallback callback) {
            this.callback = callback;
            this.owner = owner;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws SdkException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // Any method other than OnSupport throws SdkException, including Object methods such
            // as toString that the proxy routes here.
            if (!method.getName().equals("OnSupport")) {
                throw new SdkException();
            }
            // Treats the second parameter as the supplier; getOAID is looked up on its declared
            // type before the null check, so a missing method fails even when the supplier is
            // null.
            Class<?> idSupplierClass = method.getParameterTypes()[1];
            Object supplierResultObj = args[1];

            String oaid = "";
            Method getOaidMethod = idSupplierClass.getDeclaredMethod("getOAID");
            if (supplierResultObj != null) {
                getOaidMethod.setAccessible(true);
                oaid = (String) getOaidMethod.invoke(supplierResultObj);
            }
            // An empty result or a missing callback throws instead of reporting, and the stored
            // OAID stays as it was.
            if (TextUtils.isEmpty(oaid) || callback == null) {
                throw new SdkException();
            }
            // Storing first means getOaid already returns the new value while the callback runs.
            owner.setOaid(oaid);
            callback.onResult(oaid);

            return null;
        }
    }
}
