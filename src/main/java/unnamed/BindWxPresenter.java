/*
 * Links a WeChat account to the signed-in app user through a chain of asynchronous steps.
 * sendAuthRequest sends an OAuth request through the WeChat SDK and marks an authorization as
 * pending in AppContext. Once a code is available, requestAccessToken trades it for an openid and
 * access token, fetchWechatUserInfo loads the profile, and bindWechatUser sends it to the backend
 * for the UserManager uid. Each HTTP reply is handed to HandlerUtils.post before the next step,
 * and every outcome goes to the WechatBindListener. The API base address comes from a system
 * property.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.utils.ToastUtils2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BindWxPresenter {

  /**
   * Used both to register the SDK in initWxApi and in the token-exchange query in
   * requestAccessToken.
   */
  private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
  private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
  /** The WeChat web API's address is a setting: the system property wechat.apiUrl. */
  public static final String API_URL_PROPERTY = "wechat.apiUrl";

  /**
   * Read on every call, so a changed property applies to the next request; the default ends in a
   * slash because callers append paths such as "sns/userinfo" directly.
   */
  private static String apiUrl() {
    return System.getProperty(API_URL_PROPERTY, "https://api.weixin.qq.com/");
  }

  private String tag = "BindWxPresenter";
  private IWXAPI api;
  /**
   * isDestroyed casts this to Activity, so a non-null context must be an Activity or that check
   * throws ClassCastException.
   */
  private Context context;
  private WechatBindListener view;

  public BindWxPresenter(Context context, WechatBindListener view) {
    this.context = context;
    this.view = view;
  }

  /**
   * Builds a new client for each request, with an interceptor that adds the same headers to every
   * outgoing call; "identity" asks the server not to compress the body.
   */
  private OkHttpClient createHttpClient() {
    return new OkHttpClient.Builder().addInterceptor(new Interceptor() {
      @Override
      public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
            .addHeader("Content-Type", "application/json;charset=UTF-8")
            .addHeader("Accept-Encoding", "identity")
            .addHeader("Connection", "keep-alive")
            .addHeader("Accept", ":application/json")
            .build();
        return chain.proceed(request);
      }
    }).build();
  }

  /**
   * Callbacks check this before they touch the UI or show toasts, because replies can arrive after
   * the screen has closed.
   */
  private boolean isDestroyed() {
    if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
      return true;
    }
    return false;
  }

  /**
   * Only status 200 counts as success; any other status and onFail both give the listener the same
   * error text.
   */
  private void bindWechatUser(final WechatBean wechatBean) {
    WechatBindRequest wechatBindRequest = new WechatBindRequest(new BindCallback2() {
      @Override
      public void onFail(int status, String data) {
        if (view != null) {
          view.onError("绑定失败，请稍后再试！");
        }
      }

      @Override
      public void onSuccess(int status, String data) {
        if (status == 200) {//绑定成功
          // If the screen is gone, nothing else runs: no toast, no listener call, and the local
          // user is not updated.
          if (isDestroyed()) {
            return;
          }
          ToastUtils2.show("绑定成功！");
          if (view != null) {
            view.onSuccess(wechatBean);
          }
          if (wechatBean != null) {
            //绑定成功，更新本地关联用户的信息
            String imgurl = wechatBean.getHeadimgurl();
            // The avatar URL and the nickname are each stored only when non-empty, so a blank
            // field keeps the earlier local value.
            if (!TextUtils.isEmpty(imgurl)) {
              UserManager.getInstance().setSource(wechatBean.getHeadimgurl());
            }
            String nickname = wechatBean.getNickname();
            if (!TextUtils.isEmpty(nickname)) {
              UserManager.getInstance().setReserved(wechatBean.getNickname());
            }
          }
        } else {
          if (view != null) {
            view.onError("绑定失败，请稍后再试！");
          }
        }
      }
    });
    // The uid is read when this method runs, not when the reply arrives.
    wechatBindRequest.bind(UserManager.getInstance().getUid(), wechatBean);
  }

  /**
   * GET sns/userinfo with the token and openid as query parameters; on a network failure the error
   * goes through HandlerUtils.post and is skipped if the screen is gone.
   */
  private void fetchWechatUserInfo(String openid, String access_token) {
    OkHttpClient client = createHttpClient();
    String params = "?lang=zh_CN&access_token=" + access_token + "&openid=" + openid;
    Request request = new Request.Builder()
        .url(apiUrl() + "sns/userinfo" + params)
        .get()
        .build();
    Call call = client.newCall(request);
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        HandlerUtils.post(new DelayedTask() {
          @Override
          public void run() {
            if (isDestroyed()) {
              return;
            }
            if (view != null) {
              view.onError("获取微信用户信息失败！");
            }
            ToastUtils2.showWarning("网络连接失败，请重试...");
          }
        });
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        byte[] bytes = response.body().string().getBytes("UTF-8");
        final String responseStr = new String(bytes, "UTF-8");
        HandlerUtils.post(new DelayedTask() {
          @Override
          public void run() {
            Log.d(tag, "responseStr getThirdPartBindInfo =" + responseStr);
            Gson gson = new Gson();
            // Gson returns null only for an empty body, so an error object from the server still
            // yields a bean and goes on to binding.
            WechatBean wechatBean = gson.fromJson(responseStr, WechatBean.class);
            if (wechatBean == null) {
              return;
            }
            bindWechatUser(wechatBean);
          }
        });
      }
    });
  }

  /**
   * Lazily called by sendAuthRequest and isWxInstalled whenever api is still null.
   */
  private void initWxApi() {
    String appId = WX_APP_ID; // 填应用AppId
    api = WXAPIFactory.createWXAPI(context, appId, false);
    api.registerApp(appId);
  }

  /**
   * Exchanges the authorization code for tokens; both the network failure and a reply without the
   * expected keys report the same access-token error.
   */
  public void requestAccessToken(final String code) {
    OkHttpClient client = createHttpClient();
    String appId = WX_APP_ID;
    String appSecret = WX_APP_SECRET;
    String params = "?appid=" + appId + "&secret=" + appSecret + "&code=" + code + "&grant_type=authorization_code";
    Request request = new Request.Builder()
        .url(apiUrl() + "sns/oauth2/access_token" + params)
        .get()
        .build();
    Call call = client.newCall(request);
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        Log.d(tag, "网络连接失败，请重试...");
        if (view != null) {
          view.onError("获取微信授权access_token失败！");
        }
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        byte[] bytes = response.body().string().getBytes("UTF-8");
        final String responseStr = new String(bytes, "UTF-8");
        HandlerUtils.post(new DelayedTask() {
          @Override
          public void run() {
            // the response carries the access token, so it is not logged
            Log.d(tag, "responseStr getWeiXinInfo received");
            try {
              JSONObject json = new JSONObject(responseStr);
              // getString throws JSONException when a key is absent, for example when the server
              // replies with an error object instead of tokens, so that reply reaches the catch.
              String openid = json.getString("openid");
              String access_token = json.getString("access_token");
              fetchWechatUserInfo(openid, access_token);
            } catch (JSONException e) {
              e.printStackTrace();
              if (view != null) {
                view.onError("获取微信授权access_token失败！");
              }
            }
          }
        });
      }
    });
  }

  public void sendAuthRequest(String from) {
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    // The state tags the request with its origin, e.g. from "settings" gives
    // "wechat_sdk_bind_settings".
    req.state = "wechat_sdk_bind_" + from;
    if (api == null) {
      initWxApi();
    }
    api.sendReq(req);
    // The pending flag is set only after the request has been handed to the SDK.
    AppContext.instance.setAuthPending(true);
  }

  public boolean isWxInstalled() {
    if (api == null) {
      initWxApi();
    }
    if (api.isWXAppInstalled() && api.isWXAppInstalled()) {
      return true;
    }
    return false;
  }
}
