/*
 * Turns named string fields into the signed form that CommonApiService posts, and builds the
 * headers sent beside it. Each public builder fixes a set of field names and passes them to
 * signed. signed adds a whole-second timestamp, turns nulls into empty strings and appends sign,
 * an MD5 hex digest over every other field. Because the digest is taken over the finished map, the
 * field set must be complete before signing. Headers are built separately and play no part in the
 * signature.
 */
package com.garrilix.common.network

import java.security.MessageDigest

/**
 * Builds the form of every request: the caller's fields plus a timestamp, signed with the MD5 of
 * all fields sorted by name ("a=1&b=2"), and the headers that go with it. A null field is sent
 * empty, so the signature always covers the same names.
 */
object ParamsBuilder {

    /**
     * Duplicate names keep the last value. A caller field named timestamp replaces the generated
     * one before signing, and one named sign is overwritten by the digest.
     */
    private fun signed(vararg fields: Pair<String, String?>): MutableMap<String, String> {
        // A sorted map makes the body list fields by name, for example page, sign, timestamp,
        // user_id.
        val params = sortedMapOf<String, String>()
        // Integer division drops the milliseconds, so 1234567 ms becomes "1234". It is set first,
        // so caller fields are written after it.
        params["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        for ((name, value) in fields) {
            // Null becomes "", so the name stays in both the body and the digest; a null user_id
            // is sent and signed as user_id=.
            params[name] = value ?: ""
        }
        // The digest is taken before sign is added, so it covers every field except itself.
        // Anything put into the returned map afterwards falls outside it.
        params["sign"] = sign(params)
        return params
    }

    /** Hex MD5 of the fields sorted by name, joined as name=value with "&". */
    @JvmStatic
    fun sign(params: Map<String, String>): String {
        // toSortedMap lets any Map be passed in. Values go in raw, not URL-encoded: {page=2, key=a
        // b} gives "key=a b&page=2".
        val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        // toByteArray uses UTF-8. %02x prints a negative Byte as its unsigned value, so -1 gives
        // "ff", and the 16 digest bytes give 32 lowercase hex characters.
        return MessageDigest.getInstance("MD5").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    /**
     * encrypted asks the server to return result encrypted (ApiResponseInterceptor opens it);
     * noCache keeps any cache between app and server from answering.
     */
    @JvmStatic
    fun headers(encrypted: Boolean, noCache: Boolean): Map<String, String> {
        // A new map is made per call, so one request's headers can be changed without touching
        // another's. With both flags false, it holds only Accept.
        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        if (encrypted) headers["X-Encrypt"] = "1"
        if (noCache) headers["Cache-Control"] = "no-cache"
        return headers
    }

    /**
     * With no caller fields, the form is just timestamp and sign.
     */
    @JvmStatic
    fun commonParams(): MutableMap<String, String> = signed()

    @JvmStatic
    fun userParams(userId: String?) = signed("user_id" to userId)

    @JvmStatic
    fun userInfoParams(targetId: String?, userId: String?) = signed("target_id" to targetId, "user_id" to userId)

    @JvmStatic
    fun materialSpecParams(materialId: String?, imgSpec: String?, videoSpec: String?) =
        signed("material_id" to materialId, "img_spec" to imgSpec, "video_spec" to videoSpec)

    @JvmStatic
    fun cropParams(materialId: String?, imgSpec: String?) = signed("material_id" to materialId, "img_spec" to imgSpec)

    /**
     * Same field names as cropParams, so the two forms differ only in timestamp and sign.
     */
    @JvmStatic
    fun ossTokenParams(materialId: String?, imgSpec: String?) = signed("material_id" to materialId, "img_spec" to imgSpec)

    @JvmStatic
    fun materialCenterParams(file: String?) = signed("file" to file)

    @JvmStatic
    fun materialKeyParams(key: String?) = signed("key" to key)

    @JvmStatic
    fun videoCoverParams(userId: String?, materialId: String?) = signed("user_id" to userId, "material_id" to materialId)

    @JvmStatic
    fun cardImageParams(url: String?, data: String?) = signed("url" to url, "data" to data)

    @JvmStatic
    fun redeemParams(redeemCode: String?) = signed("redeem_code" to redeemCode)

    @JvmStatic
    fun videoSpecParams(url: String?, videoSpecList: String?) = signed("url" to url, "video_spec_list" to videoSpecList)

    @JvmStatic
    fun videoListParams(url: String?, videoList: String?) = signed("url" to url, "video_list" to videoList)

    @JvmStatic
    fun avatarListParams(sex: String?, videoUrl: String?, pictureUrl: String?, templateId: String?, materialId: String?) =
        signed("sex" to sex, "video_url" to videoUrl, "picture_url" to pictureUrl, "template_id" to templateId, "material_id" to materialId)

    /**
     * Seven fields, none required; each null is sent as an empty value and still signed.
     */
    @JvmStatic
    fun cardCopyParams(
        url: String?, fileUrl: String?, schemeName: String?, cardType: String?, sex: String?,
        personageId: String?, characterBg: String?
    ) = signed(
        "url" to url, "file_url" to fileUrl, "scheme_name" to schemeName, "card_type" to cardType,
        "sex" to sex, "personage_id" to personageId, "character_bg" to characterBg
    )

    @JvmStatic
    fun cardDetailParams(videoUrl: String?) = signed("video_url" to videoUrl)

    @JvmStatic
    fun worksParams(userId: String?, cardType: String?) = signed("user_id" to userId, "card_type" to cardType)

    @JvmStatic
    fun fileLimitParams(url: String?) = signed("url" to url)

    @JvmStatic
    fun imageUrlParams(imageUrl: String?) = signed("image_url" to imageUrl)

    @JvmStatic
    fun copyVoiceParams(title: String?, text: String?, cardType: String?, characterBg: String?, accentType: String?) =
        signed("title" to title, "text" to text, "card_type" to cardType, "character_bg" to characterBg, "accent_type" to accentType)

    @JvmStatic
    fun removeAvatarParams(simpleId: String?) = signed("simple_id" to simpleId)

    /** A null isQrcode is sent as "0", the same as false. */
    @JvmStatic
    fun cardQrCodeParams(templateId: String?, isQrcode: Boolean?) =
        signed("template_id" to templateId, "is_qrcode" to if (isQrcode == true) "1" else "0")

    @JvmStatic
    fun personaParams(url: String?, personaLevel: String?) = signed("url" to url, "persona_level" to personaLevel)

    @JvmStatic
    fun motionCaptureParams(url: String?, platformToken: String?) = signed("url" to url, "platform_token" to platformToken)

    @JvmStatic
    fun tokenParams(token: String?) = signed("token" to token)

    /**
     * page goes as its decimal text, so 3 becomes "3" and is signed as page=3.
     */
    @JvmStatic
    fun pageParams(key: String?, page: Int, userId: String?) = signed("key" to key, "page" to page.toString(), "user_id" to userId)

    @JvmStatic
    fun cardsParams(cardType: String?, sex: String?, internalPosition: String?) =
        signed("card_type" to cardType, "sex" to sex, "internal_position" to internalPosition)

    @JvmStatic
    fun videoMaterialParams(file: String?, cover: String?, materialId: String?, videoSpecList: String?, videoParameters: String?) =
        signed("file" to file, "cover" to cover, "material_id" to materialId, "video_spec_list" to videoSpecList, "video_parameters" to videoParameters)

    @JvmStatic
    fun cardTypeParams(cardType: String?, type: String?) = signed("card_type" to cardType, "type" to type)

    @JvmStatic
    fun cardTypeVoiceParams(cardType: String?) = signed("card_type" to cardType)

    @JvmStatic
    fun cardImageUploadParams(file: String?, cardType: String?) = signed("file" to file, "card_type" to cardType)

    /**
     * capturedImagesParams, engineParams and keywordTokenParams all build the same one-field form
     * with key_word.
     */
    @JvmStatic
    fun capturedImagesParams(keyWord: String?) = signed("key_word" to keyWord)

    @JvmStatic
    fun engineParams(keyWord: String?) = signed("key_word" to keyWord)

    @JvmStatic
    fun keywordTokenParams(keyWord: String?) = signed("key_word" to keyWord)

    @JvmStatic
    fun skinParams(url: String?, fileUrl: String?, schemeName: String?) =
        signed("url" to url, "file_url" to fileUrl, "scheme_name" to schemeName)

    @JvmStatic
    fun qrContentParams(content: String?) = signed("content" to content)

    @JvmStatic
    fun questionnaireParams(userId: String?, token: String?) = signed("user_id" to userId, "token" to token)

    @JvmStatic
    fun avatarSettingParams(url: String?, bgUrl: String?) = signed("url" to url, "bg_url" to bgUrl)

    @JvmStatic
    fun digitalHumanParams(sex: String?, videoUrl: String?) = signed("sex" to sex, "video_url" to videoUrl)

    @JvmStatic
    fun generateVideoParams(url: String?, type: String?, videoSpecList: String?) =
        signed("url" to url, "type" to type, "video_spec_list" to videoSpecList)

    @JvmStatic
    fun composeAvatarParams(url: String?, materialId: String?, templateId: String?) =
        signed("url" to url, "material_id" to materialId, "template_id" to templateId)

    @JvmStatic
    fun mattingCodeParams(material: String?, path: String?) = signed("material" to material, "path" to path)

    /** Fields of a request made through ApiClient or NetworkClient: the caller's pairs, signed. */
    @JvmStatic
    fun params(vararg fields: Pair<String, String?>): MutableMap<String, String> = signed(*fields)
}
