/*
 * Declares Retrofit form POST endpoints under the app/ path; each takes a header map and a field
 * map and returns a Call of the shared QdResponse type. FormUrlEncoded makes Retrofit send each
 * params entry as a form field, and the relative path resolves against the base URL of the
 * Retrofit instance that creates the service. Nothing is sent until the returned Call is executed
 * or enqueued.
 */
package unnamed;

import com.zzxy.httplibrary.QdResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The app's own endpoints: materials, cards, avatars, tokens. Each one posts the signed form
 * built by ParamsBuilder with the headers from ParamsBuilder.headers.
 */
public interface AppApiService {

    /**
     * A null key or value in either map makes Retrofit throw IllegalArgumentException while
     * building the request, so absent params must be left out of the map rather than mapped to
     * null.
     */
    @FormUrlEncoded
    @POST("app/compose-avatar")
    Call<QdResponse> composeAvatar(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Keys and values are URL-encoded by Retrofit, since the field map is not marked encoded, so
     * image links or data sent here need no escaping by the caller.
     */
    @FormUrlEncoded
    @POST("app/generate-card-from-image")
    Call<QdResponse> generateCardFromImage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/generate-head-card")
    Call<QdResponse> generateHeadCard(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/generate-video")
    Call<QdResponse> generateVideo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-background-list")
    Call<QdResponse> getBackgroundList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-card-and-copy")
    Call<QdResponse> getCardAndCopy(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The returned Call runs only once; executing it again throws IllegalStateException, so a
     * retry needs call.clone().
     */
    @FormUrlEncoded
    @POST("app/get-card-detail")
    Call<QdResponse> getCardDetail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-card-qr-code")
    Call<QdResponse> getCardQrCode(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-card-styles")
    Call<QdResponse> getCardStyles(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-cards")
    Call<QdResponse> getCards(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-default-materials")
    Call<QdResponse> getDefaultMaterials(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-digital-human-engine")
    Call<QdResponse> getDigitalHumanEngine(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-digital-human-skin")
    Call<QdResponse> getDigitalHumanSkin(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-display-modes")
    Call<QdResponse> getDisplayModes(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-file-limits")
    Call<QdResponse> getFileLimits(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-keyword-token")
    Call<QdResponse> getKeywordToken(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-main-engine")
    Call<QdResponse> getMainEngine(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-material-center")
    Call<QdResponse> getMaterialCenter(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-material-matting")
    Call<QdResponse> getMaterialMatting(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-matting-code")
    Call<QdResponse> getMattingCode(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The whole body is converted into QdResponse by the Retrofit instance's converter; any token
     * payload inside it has to be read out by the caller.
     */
    @FormUrlEncoded
    @POST("app/get-oss-token")
    Call<QdResponse> getOssToken(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-resource-prefix")
    Call<QdResponse> getResourcePrefix(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-skill-list")
    Call<QdResponse> getSkillList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-token-by-main-id")
    Call<QdResponse> getTokenByMainId(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-token-by-sub-id")
    Call<QdResponse> getTokenBySubId(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/get-upload-prefix")
    Call<QdResponse> getUploadPrefix(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/redeem-card")
    Call<QdResponse> redeemCard(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/request-image-matting")
    Call<QdResponse> requestImageMatting(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/request-material-specs")
    Call<QdResponse> requestMaterialSpecs(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Each header map entry is appended to the request; a name already set elsewhere is added
     * again, not replaced.
     */
    @FormUrlEncoded
    @POST("app/restore-defaults")
    Call<QdResponse> restoreDefaults(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/save-avatar-setting")
    Call<QdResponse> saveAvatarSetting(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/submit-persona-level")
    Call<QdResponse> submitPersonaLevel(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/submit-thumbnail")
    Call<QdResponse> submitThumbnail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Form fields are written in the map's iteration order, so an ordered map keeps the same field
     * order in the body.
     */
    @FormUrlEncoded
    @POST("app/submit-video-list")
    Call<QdResponse> submitVideoList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/submit-video-specs")
    Call<QdResponse> submitVideoSpecs(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/upload-image-avatar")
    Call<QdResponse> uploadImageAvatar(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Unless the Retrofit instance validates eagerly, each method's request setup is parsed on its
     * first call and cached, so an annotation error surfaces only when that method is first used.
     */
    @FormUrlEncoded
    @POST("app/upload-video-avatar")
    Call<QdResponse> uploadVideoAvatar(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
}
