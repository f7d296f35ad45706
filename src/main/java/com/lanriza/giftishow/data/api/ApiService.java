/*
 * Declares the server endpoints as Retrofit methods. Each is a POST relative to the base URL that
 * ApiClient2 configures, and each returns the raw body as a String Call. Form-encoded methods send
 * plain @Field values, and the multipart ones take prebuilt RequestBody parts.
 */
package com.lanriza.giftishow.data.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {

	/**
	 * Takes the same fields as completeLogin, in the same order; ApiClient2 passes its pushToken
	 * argument as appUUID.
	 */
	@FormUrlEncoded
	@POST("preloading.lanriza")
	Call<String> preloadData(@Field("app_os_tp") String os,
			@Field("uuid") String deviceId, @Field("tel_co") String carrier,
			@Field("mdn") String phoneNumber,
			@Field("dvc_os_ver") String androidVersion,
			@Field("dvc_app_ver") String appVersion,
			@Field("dvc_mdl_nm") String model,
			@Field("push_token_key") String appUUID,
			@Field("user_no") int userId);

	@FormUrlEncoded
	@POST("logingComplete.lanriza")
	Call<String> completeLogin(@Field("app_os_tp") String os,
			@Field("uuid") String deviceId, @Field("tel_co") String carrier,
			@Field("mdn") String phoneNumber,
			@Field("dvc_os_ver") String androidVersion,
			@Field("dvc_app_ver") String appVersion,
			@Field("dvc_mdl_nm") String model,
			@Field("push_token_key") String appUUID,
			@Field("user_no") int userId);

	/**
	 * The agreement flag is sent as whatever string the caller gives.
	 */
	@FormUrlEncoded
	@POST("updatePushAgreeFlag.lanriza")
	Call<String> updatePushAgreeFlag(@Field("uuid") String deviceId,
			@Field("push_receive_agree_yn") String enabled,
			@Field("user_no") int userId);

	@FormUrlEncoded
	@POST("pushTokenSave.lanriza")
	Call<String> savePushToken(@Field("app_os_tp") String os,
			@Field("uuid") String deviceId, @Field("mdn") String phoneNumber,
			@Field("push_token_key") String pushToken,
			@Field("user_no") int userId);

	@FormUrlEncoded
	@POST("selectMyAddrGroupListApp.lanriza")
	Call<String> selectMyAddressGroupList(@Field("user_no") int userId);

	@FormUrlEncoded
	@POST("settingsInfo.lanriza")
	Call<String> getSettingsInfo(@Field("app_os_tp") String os,
			@Field("uuid") String deviceId,
			@Field("dvc_app_ver") String appVersion);

	/**
	 * Multipart rather than form-encoded, so each value must arrive as a RequestBody that
	 * ApiClient2 builds with its own media type.
	 */
	@Multipart
	@POST("addContactInGroup.lanriza")
	Call<String> addContactToGroup(
			@Part("user_no") RequestBody userId,
			@Part("contact_list") RequestBody contactList,
			@Part("grp_no") RequestBody groupNo,
			@Part("grp_nm") RequestBody groupName);

	@Multipart
	@POST("checkContactInGroup.lanriza")
	Call<String> checkContactInGroup(
			@Part("user_no") RequestBody userNo,
			@Part("contact_list") RequestBody contacts,
			@Part("grp_no") RequestBody groupNo,
			@Part("grp_nm") RequestBody groupName);
	
	/**
	 * The int user number is written into the form as its decimal text.
	 */
	@FormUrlEncoded
	@POST("totContactCount.lanriza")
	Call<String> getTotalContactCount(
			@Field("user_no") int userNo);
	
	@Multipart
	@POST("decoAdd.lanriza")
	Call<String> add(@Part("gubun") RequestBody gubun, @Part("user_no") RequestBody userId,
			@Part MultipartBody.Part file);
	    
}
