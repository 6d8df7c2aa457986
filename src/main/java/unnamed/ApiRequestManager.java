/*
 * Wraps each server endpoint in a method that builds a parameter map with ParamsBuilder, creates
 * the matching Retrofit service, and hands the resulting Call to enqueue. enqueue stores the call
 * with its callback in pendingCalls and starts it. When Retrofit reports back, the entry is taken
 * out and the outcome becomes either onSuccess or onFailure2. cancelAll cancels and drops every
 * pending entry, so those calls then reach no caller. A few endpoints go through a generic post
 * with a path and wrap their callback in parsed, which turns the payload into a bean with Gson.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garrilix.common.R;
import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.smzs.ScanRecordBean;
import com.garrilix.common.bean.qcjb.TakeLivesBean;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.network.CommonApiService;
import com.garrilix.common.network.ParamsBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zzxy.httplibrary.QdResponse;
import com.zzxy.httplibrary.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The only state is the pending-call map, so each instance tracks and cancels only the calls
 * started through it. A screen that keeps its own manager can drop its outstanding requests with
 * cancelAll without touching requests made through other instances.
 */
public class ApiRequestManager {

    // Calls still waiting for a response, with the callback to notify
    private Map<Call<QdResponse>, ResultCallback> pendingCalls = new HashMap<>();

    /**
     * Removes and returns in one locked step, so whichever Retrofit callback arrives gets the
     * entry at most once. Null means cancelAll already cleared the entry.
     */
    private ResultCallback takePending(Call<QdResponse> call) {
        synchronized (pendingCalls) {
            return pendingCalls.remove(call);
        }
    }

    /**
     * The callback is stored before the call starts. If the put came after call.enqueue, a fast
     * reply could reach takePending first, find nothing, and be dropped without any notice to the
     * caller.
     */
    private void enqueue(Call<QdResponse> call, ResultCallback resultCallback) {
        synchronized (pendingCalls) {
            pendingCalls.put(call, resultCallback);
        }
        // Retrofit invokes exactly one of the two methods below for each enqueued call, and each
        // of them starts by taking the pending entry.
        call.enqueue(new Callback<QdResponse>() {
            @Override
            public void onFailure(Call<QdResponse> call, Throwable t) {
                // Cancelled calls end here too, with the entry already removed by cancelAll, so
                // the callback is null and the caller hears nothing. The log line runs before the
                // null check, so every failure is logged, cancelled or not.
                ApiRequestManager.ResultCallback callback = takePending(call);
                LogUtils2.e("QdRequest", "onFailure: " + t.getLocalizedMessage());
                if (callback == null) {
                    return;
                }
                // Transport failures are reported as non-business with status -1. The message is
                // the app's localized network error string, not the throwable's own text, so
                // callers on this path see one fixed message.
                callback.onFailure2(false, -1, AppContext.getContext().getString(R.string.network_error));
            }

            @Override
            public void onResponse(Call<QdResponse> call, Response<QdResponse> response) {
                ApiRequestManager.ResultCallback callback = takePending(call);
                if (callback == null) {
                    return;
                }
                // Three outcomes follow. An HTTP success whose body reports success goes to
                // onSuccess. An HTTP success whose body reports failure is a business error.
                // Anything else, including a 2xx with no body, is reported with the HTTP code and
                // reason.
                if (response.isSuccessful() && null != response.body()) {
                    QdResponse data = response.body();

                    // For a business failure the message is msg when it is non-empty, otherwise
                    // the text form of result, otherwise an empty string. For example, an empty
                    // msg with a null result reports "" together with the server status.
                    if (data.isSuccess()) {
                        // Prefers result and falls back to data only when result is null. A body
                        // carrying only data delivers that data, and one carrying both delivers
                        // result. Status and msg pass through unchanged.
                        callback.onSuccess(data.getResult() == null ? data.getData() : data.getResult(), data.getStatus(), data.getMsg());
                    } else {
                        //业务类异常
                        callback.onFailure2(true, data.getStatus(), !TextUtils.isEmpty(data.getMsg()) ? data.getMsg() : (data.getResult() == null ? "" : data.getResult().toString()));
                    }
                } else {
                    // The flag is false here and status is the HTTP code. A 404 arrives as 404
                    // with its reason phrase, and a 200 whose body is null arrives as 200.
                    callback.onFailure2(false, response.code(), response.message());
                }

            }
        });
    }

    /**
     * Generic in the payload type, but most request methods take it raw. For those, the payload is
     * whatever the response returns from result or data. Only the scan-record and take-lives
     * methods receive a typed payload, through parsed.
     */
    public interface ResultCallback<T> {
        void onSuccess(T data, int status, String msg);
        /**
         * The flag is true only for a business error, which carries the server's own status. False
         * covers transport failures (status -1) and HTTP errors (the HTTP code).
         */
        void onFailure2(boolean isBusinessExceptionOrIsNetWorkOrIsSystem, int status, String msg);
    }

    /**
     * No setup runs here; the pending map is ready from field initialisation, so requests can be
     * made right after construction.
     */
    public ApiRequestManager() {
    }


    /**
     * Uses AppApiService and passes true as the first headers flag. The three names are placed
     * into the map by materialSpecParams, so their order here must match that builder.
     */
    public void requestMaterialSpecs(String materialId, String imgSpecName, String videoSpecName, @NonNull ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.materialSpecParams(materialId, imgSpecName, videoSpecName);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).requestMaterialSpecs(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * The outgoing map is logged before enqueueing, so the log shows the same map object that was
     * handed to the service call.
     */
    public void requestMaterialCrop(String materialId, String imgSpec, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.cropParams(materialId, imgSpec);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).requestMaterialCrop(ParamsBuilder.headers(false, false), signData);
        LogUtils2.d("BBZRequest", "postData:" + signData.toString());
        enqueue(call, callback);
    }

    /**
     * commonParams supplies the whole map, and the callback receives the raw result-or-data
     * payload untouched.
     */
    public void getHomeData(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getHomeData(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * The file argument is the only caller value. The first headers flag is false here, unlike
     * getHomeData, which passes true.
     */
    public void getMaterialCenterData(String file, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.materialCenterParams(file);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getMaterialCenterData(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }

    /**
     * Takes no caller input. Every value sent comes from commonParams and the headers.
     */
    public void requestImageMatting(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).requestImageMatting(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Same shape as getHomeData but goes through CommonApiService with both headers flags false.
     */
    public void getHomeCategories(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getHomeCategories(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }

    /**
     * Builds its map with the same builder as getUserInfo, passing the phone first and the user id
     * held by UserManager second. That id is read at call time.
     */
    public void submitLogin(String phone, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.userInfoParams(phone, UserManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).submitLogin(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }


    /**
     * The map variable holds commonParams despite its name. It is logged and then sent unchanged.
     */
    public void getHomePopup(@NonNull final ResultCallback callback) {
        Map<String, String> manufacturer = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getHomePopup(ParamsBuilder.headers(false, false), manufacturer);
        LogUtils2.d("BBZRequest", "postData:" + manufacturer.toString());
        enqueue(call, callback);
    }

    /**
     * The user id from UserManager goes first and materialId second, in the order videoCoverParams
     * receives them.
     */
    public void getVideoCoverUrl(String materialId, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.videoCoverParams(UserManager.getInstance().getUserId(), materialId);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getVideoCoverUrl(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }


    /**
     * The file argument goes to materialKeyParams, and the request passes true as the first
     * headers flag.
     */
    public void findMaterialByKey(String file, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.materialKeyParams(file);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).findMaterialByKey(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    public void getPrefix(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getPrefix(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * Both the url and the data string are passed to cardImageParams as given; nothing here checks
     * for null or empty values.
     */
    public void generateCardFromImage(String url, String data, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.cardImageParams(url, data);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).generateCardFromImage(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * userId names the profile asked for. The id held by UserManager is sent alongside it as the
     * second value.
     */
    public void getUserInfo(String userId, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.userInfoParams(userId, UserManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getUserInfo(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }

    /**
     * The redeem code is the only value sent besides what redeemParams adds itself. A business
     * error for a bad code arrives through onFailure2 with the flag set to true.
     */
    public void redeemCard(String redeemCode, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.redeemParams(redeemCode);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).redeemCard(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * materialId and imgSpec go to ossTokenParams in that order, through AppApiService.
     */
    public void getOssToken(String materialId, String imgSpec, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.ossTokenParams(materialId, imgSpec);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getOssToken(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * videoSpecList is passed as one string, so any list must already be serialised by the caller.
     */
    public void submitVideoSpecs(String url, String videoSpecList, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.videoSpecParams(url, videoSpecList);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).submitVideoSpecs(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Sends only commonParams; the callback's payload is whatever result or data the server
     * returns.
     */
    public void uploadImageMaterial(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).uploadImageMaterial(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * All five values are forwarded positionally to avatarListParams, so the argument order here
     * is the order the builder expects.
     */
    public void getAvatarList(String sex, String videoUrl, String pictureUrl, String templateId, String materialId, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.avatarListParams(sex, videoUrl, pictureUrl, templateId, materialId);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getAvatarList(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * Reads the current user id from UserManager when called and sends it through userParams.
     */
    public void bindUser(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).bindUser(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }

    /**
     * Seven caller values go to cardCopyParams in declaration order. A swapped argument would not
     * be caught at compile time, because all of them are strings.
     */
    public void getCardAndCopy(String url, String fileUrl, String schemeName, String cardType, String sex, String personageId, String characterBg, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.cardCopyParams(url, fileUrl, schemeName, cardType, sex, personageId, characterBg);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getCardAndCopy(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Only the video url is sent, through cardDetailParams.
     */
    public void getCardDetail(String videoUrl, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.cardDetailParams(videoUrl);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getCardDetail(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    public void getMainEngine(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getMainEngine(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Combines the current user id with cardType, so the works returned depend on whoever
     * UserManager reports at call time.
     */
    public void getWorks(String cardType, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.worksParams(UserManager.getInstance().getUserId(), cardType);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getWorks(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }


    /**
     * The url goes to fileLimitParams, and the request passes true as the first headers flag.
     */
    public void getFileLimits(String url, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.fileLimitParams(url);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getFileLimits(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    public void getDefaultMaterials(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getDefaultMaterials(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * Uses imageUrlParams, the same builder getMaterialMatting uses for its single value.
     */
    public void generateHeadCard(String url, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.imageUrlParams(url);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).generateHeadCard(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Five strings go to copyVoiceParams, and the resulting map is logged before the call starts.
     */
    public void getCopyVoice(String title, String text, String cardType, String characterBg, String accentType, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.copyVoiceParams(title, text, cardType, characterBg, accentType);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getCopyVoice(ParamsBuilder.headers(false, false), signData);
        LogUtils2.d("BBZRequest", "postData:" + signData.toString());
        enqueue(call, callback);
    }


    /**
     * The factories string is passed to userParams, the builder the user-scoped methods use for
     * the user id. The map is logged before sending.
     */
    public void getDeviceProvider(String factories, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.userParams(factories);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getDeviceProvider(ParamsBuilder.headers(false, false), signData);
        LogUtils2.d("BBZRequest", "postData:" + signData.toString());
        enqueue(call, callback);
    }

    /**
     * Sends commonParams to AppApiService, with the same shape as getTokenBySubId.
     */
    public void getTokenByMainId(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getTokenByMainId(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Sends the current user id through userParams, with both headers flags false.
     */
    public void deleteUser(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).deleteUser(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }

    /**
     * Sends commonParams to CommonApiService and passes true as the first headers flag.
     */
    public void getBackgroundImages(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getBackgroundImages(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * simpleId is the only caller value, wrapped by removeAvatarParams.
     */
    public void removeAvatar(String simpleId, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.removeAvatarParams(simpleId);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).removeAvatar(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    public void getCardStyles(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getCardStyles(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * Logs the commonParams map and then sends it to CommonApiService.
     */
    public void getHomeTabs(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getHomeTabs(ParamsBuilder.headers(false, false), signData);
        LogUtils2.d("BBZRequest", "postData:" + signData.toString());
        enqueue(call, callback);
    }


    /**
     * Reuses materialSpecParams with materialId, videoSpecList and url in that order, the same
     * builder requestMaterialSpecs fills.
     */
    public void uploadVideoAvatar(String materialId, String videoSpecList, String url, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.materialSpecParams(materialId, videoSpecList, url);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).uploadVideoAvatar(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Sends the current user id; the outcome arrives through the shared callback handling in
     * enqueue.
     */
    public void updateUploadState(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).updateUploadState(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }

    /**
     * The current user id goes first and the caller's token second, through questionnaireParams.
     */
    public void submitQuestionnaire(String token, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.questionnaireParams(UserManager.getInstance().getUserId(), token);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).submitQuestionnaire(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }

    public void getEngineOptions(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getEngineOptions(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    public void getTokenBySubId(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getTokenBySubId(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    public void getHomeBanner(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getHomeBanner(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * Sends commonParams to AppApiService and passes true as the first headers flag.
     */
    public void getSkillList(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getSkillList(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Both urls go to avatarSettingParams, the main url first and the background url second.
     */
    public void saveAvatarSetting(String url, String bgUrl, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.avatarSettingParams(url, bgUrl);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).saveAvatarSetting(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    public void removeUserData(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).removeUserData(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }

    public void getUploadPrefix(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getUploadPrefix(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * sex and videoUrl go to digitalHumanParams, and both headers flags are false.
     */
    public void getDigitalHumanDetail(String sex, String videoUrl, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.digitalHumanParams(sex, videoUrl);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getDigitalHumanDetail(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }


    /**
     * keyWord is wrapped by keywordTokenParams and sent through CommonApiService.
     */
    public void getTokenByKeyword(String keyWord, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.keywordTokenParams(keyWord);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getTokenByKeyword(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * url, type and videoSpecList go to generateVideoParams in that order.
     */
    public void generateVideo(String url, String type, String videoSpecList, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.generateVideoParams(url, type, videoSpecList);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).generateVideo(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * url, materialId and templateId go to composeAvatarParams in that order, through
     * AppApiService.
     */
    public void composeAvatar(String url, String materialId, String templateId, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.composeAvatarParams(url, materialId, templateId);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).composeAvatar(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    public void getDisplayModes(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getDisplayModes(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Scoped to the current user through userParams.
     */
    public void getUserCategories(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getUserCategories(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }

    public void uploadImageAvatar(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).uploadImageAvatar(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    public void restoreDefaults(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).restoreDefaults(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * The cardType map is logged and then sent with both headers flags false.
     */
    public void getVoiceByCardType(String cardType, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.cardTypeVoiceParams(cardType);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getVoiceByCardType(ParamsBuilder.headers(false, false), signData);
        LogUtils2.d("BBZRequest", "postData:" + signData.toString());
        enqueue(call, callback);
    }

    /**
     * material and path go to mattingCodeParams. getMattingCodeByType calls the same service
     * method with a different map.
     */
    public void getMattingCode(String material, String path, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.mattingCodeParams(material, path);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getMattingCode(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Sends commonParams to CommonApiService and passes true as the first headers flag.
     */
    public void getAvatarCategories(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getAvatarCategories(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Same map shape as getUserInfo, the requested id followed by the current user id, but sent to
     * getUserProfile.
     */
    public void getUserProfile(String userId, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.userInfoParams(userId, UserManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getUserProfile(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }


    /**
     * isQrcode is a boxed Boolean and is handed to cardQrCodeParams as is, null included.
     */
    public void getCardQrCode(String templateId, Boolean isQrcode, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.cardQrCodeParams(templateId, isQrcode);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getCardQrCode(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * The persona level string is passed next to the url, in the order personaParams takes them.
     */
    public void submitPersonaLevel(String url, String persona_level, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.personaParams(url, persona_level);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).submitPersonaLevel(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * The url and platform token go to motionCaptureParams, with true as the first headers flag.
     */
    public void captureVideoMotion(String url, String platformToken, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.motionCaptureParams(url, platformToken);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).captureVideoMotion(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Sends the current user id through userParams, like deleteUser and removeUserData.
     */
    public void clearUser(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).clearUser(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }


    public void uploadImg(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).uploadImg(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }

    /**
     * The caller's token is wrapped by tokenParams and sent with true as the first headers flag.
     */
    public void getPrefixByToken(String token, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.tokenParams(token);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getPrefixByToken(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * Five values go positionally to avatarListParams, the builder getAvatarList also uses.
     */
    public void getCardContent(String skin, String bg, String schemeName, String cardType, String sex, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.avatarListParams(skin, bg, schemeName, cardType, sex);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getCardContent(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * page is an int passed with key and the current user id to pageParams. Any conversion to a
     * string happens in that builder.
     */
    public void getPagedList(String key, int page, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.pageParams(key, page, UserManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getPagedList(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }


    public void getKeywordToken(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getKeywordToken(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    public void getMaterialCenter(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getMaterialCenter(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    public void getVoices(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getVoices(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * cardType, sex and internalPosition go to cardsParams in that order, through AppApiService.
     */
    public void getCards(String cardType, String sex, String internalPosition, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.cardsParams(cardType, sex, internalPosition);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getCards(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Five strings go to videoMaterialParams positionally. The request passes true as the first
     * headers flag.
     */
    public void uploadVideoMaterial(String file, String cover, String materialId, String videoSpecList, String videoParameters, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.videoMaterialParams(file, cover, materialId, videoSpecList, videoParameters);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).uploadVideoMaterial(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    public void getMattingCodeByType(String cardType, @NonNull final ResultCallback callback) {
        // Calls the same getMattingCode service method as getMattingCode, but the map comes from
        // cardTypeParams with the fixed second value "1".
        Map<String, String> signData = ParamsBuilder.cardTypeParams(cardType, "1");
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getMattingCode(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * One page of the scan records, grouped by date; page counts from 0.
     */
    public void getScanRecords(String page, @NonNull final ResultCallback<ScanRecordBean> callback) {
        // Uses the generic post with a path instead of a dedicated service method. The one-entry
        // map is built from a key and value pair.
        Map<String, String> signData = ParamsBuilder.params(new Pair<>("page", page));
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).post("scan-record/list", ParamsBuilder.headers(false, false), signData);
        // parsed wraps the typed callback, so the caller receives a ScanRecordBean. A missing or
        // JSON-null payload arrives as null.
        enqueue(call, parsed(ScanRecordBean.class, callback));
    }

    /**
     * Deletes the scan records whose ids are given, joined by commas ("3,8").
     */
    public void deleteRecords(String ids, @NonNull final ResultCallback<BaseRequestModel> callback) {
        // ids is sent as one string under the key "ids"; the caller does the comma joining.
        Map<String, String> signData = ParamsBuilder.params(new Pair<>("ids", ids));
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).post("scan-record/delete", ParamsBuilder.headers(false, false), signData);
        // The payload is read as BaseRequestModel before it reaches the caller.
        enqueue(call, parsed(BaseRequestModel.class, callback));
    }

    /**
     * Takes a free energy for the idiom pass; the payload is the energy now held.
     */
    public void request(@NonNull final ResultCallback<TakeLivesBean.Result> callback) {
        // params() is called with no pairs, so only what that builder adds on its own is sent.
        Map<String, String> signData = ParamsBuilder.params();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).post("answer/take-lives", ParamsBuilder.headers(false, false), signData);
        // The caller receives the payload read as TakeLivesBean.Result.
        enqueue(call, parsed(TakeLivesBean.Result.class, callback));
    }

    /**
     * For callers that declare a bean: the payload reaches them read as that type.
     */
    private <T> ResultCallback<JsonElement> parsed(final Class<T> type, final ResultCallback<T> callback) {
        // The returned callback expects the payload to be a JsonElement, because enqueue passes
        // result or data through an untyped callback.
        return new ResultCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data, int status, String msg) {
                // A new Gson converts each payload. An object payload becomes an instance of type,
                // while a null or JSON-null payload passes null instead of calling Gson.
                callback.onSuccess(data == null || data.isJsonNull() ? null : new Gson().fromJson(data, type), status, msg);
            }

            @Override
            public void onFailure2(boolean isBusinessExceptionOrIsNetWorkOrIsSystem, int status, String msg) {
                // Failures are forwarded untouched, so typed callers see the same flag, status and
                // message as untyped ones.
                callback.onFailure2(isBusinessExceptionOrIsNetWorkOrIsSystem, status, msg);
            }
        };
    }

    /**
     * 取消所有网络请求
     */
    public void cancelAll() {
        // Cancel and clear run under the same lock takePending uses, so a Retrofit callback
        // arriving for a cancelled call finds no entry and reaches no caller. Calls made after
        // cancelAll are tracked again as usual.
        synchronized (pendingCalls) {
            // Iterating keySet is possible here because cancel does not touch the map; the entries
            // are removed together by the clear that follows.
            for (Call<QdResponse> key : pendingCalls.keySet()) {
                key.cancel();
            }
            pendingCalls.clear();
        }
    }

    public void submitThumbnail(String url, String thumbUrl, @NonNull final ResultCallback callback) {
        // Passes url and thumbUrl to videoSpecParams, the builder submitVideoSpecs fills with a
        // url and a spec list.
        Map<String, String> signData = ParamsBuilder.videoSpecParams(url, thumbUrl);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).submitThumbnail(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    public void submitVideoList(String url, String videoList, @NonNull final ResultCallback callback) {
        // videoList is one pre-serialised string sent with the url through videoListParams.
        Map<String, String> signData = ParamsBuilder.videoListParams(url, videoList);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).submitVideoList(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * keyWord is wrapped by capturedImagesParams and sent through CommonApiService.
     */
    public void getCapturedImages(String keyWord, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.capturedImagesParams(keyWord);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getCapturedImages(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * keyWord goes to engineParams, and the call uses AppApiService.
     */
    public void getDigitalHumanEngine(String keyWord, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.engineParams(keyWord);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getDigitalHumanEngine(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    /**
     * Sends only commonParams with both headers flags false. No user id is added here, unlike
     * updateUploadState.
     */
    public void updateUmengUploadState(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).updateUmengUploadState(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }

    /**
     * Scoped to the current user id read from UserManager at call time.
     */
    public void getDigitalAvatar(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getDigitalAvatar(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }

    public void getResourcePrefix(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getResourcePrefix(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    public void getUserTags(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getUserTags(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }


    /**
     * url, fileUrl and schemeName go to skinParams in that order, the same order getCardAndCopy
     * uses for its first three values.
     */
    public void getDigitalHumanSkin(String url, String fileUrl, String schemeName, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.skinParams(url, fileUrl, schemeName);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getDigitalHumanSkin(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * The map built from the file and cardType is logged, then sent with both headers flags false.
     */
    public void uploadCardImage(String file, String cardType, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.cardImageUploadParams(file, cardType);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).uploadCardImage(ParamsBuilder.headers(false, false), signData);
        LogUtils2.d("BBZRequest", "postData:" + signData.toString());
        enqueue(call, callback);
    }

    /**
     * materialId is passed to imageUrlParams, the builder generateHeadCard uses for a url.
     */
    public void getMaterialMatting(String materialId, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.imageUrlParams(materialId);
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getMaterialMatting(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }

    public void getBackgroundList(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.commonParams();
        Call<QdResponse> call = RetrofitClient.getInstance().create(AppApiService.class).getBackgroundList(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }


    /**
     * Sends the current user id through userParams, the same shape as updateUploadState.
     */
    public void refreshUploadState(@NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.userParams(UserManager.getInstance().getUserId());
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).refreshUploadState(ParamsBuilder.headers(false, false), signData);
        enqueue(call, callback);
    }


    /**
     * The content string is wrapped by qrContentParams and sent through CommonApiService.
     */
    public void getQrCode(String content, @NonNull final ResultCallback callback) {
        Map<String, String> signData = ParamsBuilder.qrContentParams(content);
        Call<QdResponse> call = RetrofitClient.getInstance().create(CommonApiService.class).getQrCode(ParamsBuilder.headers(true, false), signData);
        enqueue(call, callback);
    }
}
