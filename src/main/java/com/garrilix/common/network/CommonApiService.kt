/*
 * Declares the shared Retrofit endpoints as form-urlencoded POSTs, each returning an unstarted
 * Call of QdResponse. Every named method takes the same two maps: headers as ParamsBuilder.headers
 * builds them, and the signed form from one of ParamsBuilder's builders. This interface never
 * checks the form's field names. Only the path differs between methods, and the generic post
 * method takes its path at run time instead. Nothing is sent until the Call is enqueued or
 * executed.
 */
package com.garrilix.common.network

import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Endpoints shared by every module: home data, users, uploads, voices. Each one posts the signed
 * form built by ParamsBuilder with the headers from ParamsBuilder.headers.
 */
interface CommonApiService {

    /**
     * A Call runs only once. To send the same request again, clone it, and rebuild the form if a
     * fresh timestamp and sign are wanted.
     */
    @FormUrlEncoded
    @POST("common/bind-user")
    fun bindUser(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path; a leading
     * slash would replace that path.
     */
    @FormUrlEncoded
    @POST("common/capture-video-motion")
    fun captureVideoMotion(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    /**
     * clear-user, delete-user and remove-user-data are three separate paths; none stands in for
     * another.
     */
    @FormUrlEncoded
    @POST("common/clear-user")
    fun clearUser(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/delete-user")
    fun deleteUser(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    /**
     * Fields are encoded in the map's iteration order. A ParamsBuilder map is sorted, so this body
     * lists key, sign, then timestamp.
     */
    @FormUrlEncoded
    @POST("common/find-material-by-key")
    fun findMaterialByKey(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-avatar-categories")
    fun getAvatarCategories(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-avatar-list")
    fun getAvatarList(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-background-images")
    fun getBackgroundImages(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-captured-images")
    fun getCapturedImages(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-card-content")
    fun getCardContent(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-copy-voice")
    fun getCopyVoice(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-device-provider")
    fun getDeviceProvider(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-digital-avatar")
    fun getDigitalAvatar(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-digital-human-detail")
    fun getDigitalHumanDetail(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-engine-options")
    fun getEngineOptions(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    /**
     * get-home-banner, get-home-categories, get-home-data, get-home-popup and get-home-tabs are
     * five posts. Each has its own Call and its own outcome.
     */
    @FormUrlEncoded
    @POST("common/get-home-banner")
    fun getHomeBanner(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-home-categories")
    fun getHomeCategories(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-home-data")
    fun getHomeData(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-home-popup")
    fun getHomePopup(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-home-tabs")
    fun getHomeTabs(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-material-center-data")
    fun getMaterialCenterData(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-paged-list")
    fun getPagedList(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    /**
     * get-prefix and get-prefix-by-token are separate paths; the form decides nothing about which
     * one is reached.
     */
    @FormUrlEncoded
    @POST("common/get-prefix")
    fun getPrefix(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-prefix-by-token")
    fun getPrefixByToken(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-qr-code")
    fun getQrCode(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-token-by-keyword")
    fun getTokenByKeyword(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-user-categories")
    fun getUserCategories(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    /**
     * This is not the endpoint of AnswerRequest.getUserInfo, which posts to answer/user-info
     * through post.
     */
    @FormUrlEncoded
    @POST("common/get-user-info")
    fun getUserInfo(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-user-profile")
    fun getUserProfile(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-user-tags")
    fun getUserTags(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-video-cover-url")
    fun getVideoCoverUrl(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-voice-by-card-type")
    fun getVoiceByCardType(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-voices")
    fun getVoices(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/get-works")
    fun getWorks(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/refresh-upload-state")
    fun refreshUploadState(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/remove-avatar")
    fun removeAvatar(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/remove-user-data")
    fun removeUserData(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/request-material-crop")
    fun requestMaterialCrop(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    /**
     * The form travels in the request body, not the query string, so field values do not appear in
     * the URL.
     */
    @FormUrlEncoded
    @POST("common/submit-login")
    fun submitLogin(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/submit-questionnaire")
    fun submitQuestionnaire(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    /**
     * update-umeng-upload-state, update-upload-state and refresh-upload-state are three distinct
     * paths.
     */
    @FormUrlEncoded
    @POST("common/update-umeng-upload-state")
    fun updateUmengUploadState(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/update-upload-state")
    fun updateUploadState(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/upload-card-image")
    fun uploadCardImage(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    @FormUrlEncoded
    @POST("common/upload-image-material")
    fun uploadImageMaterial(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    /**
     * The body is form-urlencoded, not multipart, so an upload here carries only string values;
     * raw file bytes cannot be attached as a part.
     */
    @FormUrlEncoded
    @POST("common/upload-img")
    fun uploadImg(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    /**
     * An empty header map is accepted. A form map from ParamsBuilder is never empty, because
     * timestamp and sign are always present.
     */
    @FormUrlEncoded
    @POST("common/upload-video-material")
    fun uploadVideoMaterial(@HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>

    /**
     * The endpoints that ApiClient's request groups and NetworkClient call: path relative to the
     * base URL, same headers and signed form as the named endpoints above.
     */
    @FormUrlEncoded
    @POST
    fun post(@Url path: String, @HeaderMap headers: Map<String, String>, @FieldMap params: Map<String, String>): Call<QdResponse>
}
