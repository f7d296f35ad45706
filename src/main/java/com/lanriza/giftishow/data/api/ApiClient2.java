/*
 * Sends each app request to the server through Retrofit and hands a parsed result to the caller's
 * listener. Every public request method builds a fresh OkHttp client and Retrofit against the
 * current base URL and enqueues one ApiService call. It wraps the caller's ResultListener in an
 * inner one that turns the success JSON into a model chosen for that method.
 * createResponseCallback sits in between: it parses the String body, checks the status subtitle
 * and routes to success or error, always on the main thread. The user agent is shared static
 * state, set by getInstance and read by the header interceptor as each request goes out.
 */
package com.lanriza.giftishow.data.api;

import android.os.Handler;
import android.os.Looper;

import com.goggles.Native;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanriza.giftishow.util.JsonDateUtils;
import com.lanriza.giftishow.data.model.EmptyJsonModel;
import com.lanriza.giftishow.data.model.DetailedTitledModel;
import com.lanriza.giftishow.data.model.TitledExtraModel;
import com.lanriza.giftishow.data.model.TitledListModel;
import com.lanriza.giftishow.data.model.TitlePairModel;
import com.lanriza.giftishow.data.model.TitledNoteModel;
import com.lanriza.giftishow.data.model.TitledModel;
import com.lanriza.giftishow.data.model.PlainTitlePairModel;
import com.lanriza.giftishow.data.model.TitledCountModel;
import com.lanriza.giftishow.data.model.TitledDetailModel;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient2 {

	/**
	 * Single shared client, created lazily by getInstance; it has no instance fields, so every
	 * caller gets the same behavior.
	 */
	private static ApiClient2 instance = null;
	/**
	 * User agent sent on every request; it starts as a Native.a string and is overwritten by each
	 * getInstance call, so a request carries whatever value is current when it is sent.
	 */
	private static String userAgent = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
	/**
	 * Where Retrofit answers: Android's main thread, as it does by itself only where it detects
	 * Android (Robolectric, this app's host here, is not detected).
	 */
	private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

	/**
	 * Looked up each time a request method runs, so a change made through ApiUrlSettings applies
	 * to the next request built, not to calls already enqueued.
	 */
	private static String baseUrl() {
		return ApiUrlSettings.get(ApiUrlSettings.Host.BASE);
	}

	private ApiClient2() {
	}

	/**
	 * Turns Retrofit's String response into exactly one listener call. A transport failure, a
	 * non-2xx status and a null body each become an error TitlePairModel whose title comes from
	 * Native.a. A parsed body goes to success only when its subtitle matches one of three Native.a
	 * values; otherwise the parsed model itself is reported as the error. A null listener turns
	 * every branch into a no-op.
	 */
	private Callback createResponseCallback(final ResultListener listener) {

		return new Callback<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {

				// getMessage can return null, so the error's subtitle may be null here.
				TitlePairModel error = new TitlePairModel(Native.a("00006bbd48301ec8ea2196e2af577bf540153f5a"), t.getMessage());
				if (listener != null) {
					listener.onNetworkingError(error);
				}
			}

			@Override
			public void onResponse(Call<String> call, retrofit2.Response<String> response) {

				if (response.isSuccessful()) {

					String rawBody = response.body();

					if (rawBody != null) {

						JSONObject json = JsonDateUtils
								.parseJsonObject(rawBody);
						final TitlePairModel model = new TitlePairModel(json);
						// The constants are the receivers of equals, so a body whose subtitle is
						// null falls to the error branch instead of throwing.
						if (Native.a("0000691eebea95716c70bad0b199c6b722c62750").equals(model.getSubtitle())
								|| Native.a("00007491c908d41ba8c8ba7f83a1b09cdbdbebc7").equals(model.getSubtitle())
								|| Native.a("0000761c97c5fe3965f809eb5bd1a1c178c7c1de").equals(model.getSubtitle())) {
							if (listener != null) {
								// A second TitlePairModel is built from the same JSON, so the
								// success listener gets a different instance from the one checked
								// above; the raw JSONObject travels along for the wrapper to build
								// its own model.
								listener.onNetworkingSuccess(
										new TitlePairModel(json), json);
							}
						} else {
							if (listener != null) {
								listener.onNetworkingError(model);
							}
						}
					} else {

						// A 2xx response with no body is reported as an error whose subtitle is
						// null.
						TitlePairModel error = new TitlePairModel(Native.a("00006bbd48301ec8ea2196e2af577bf540153f5a"), null);
						if (listener != null) {
							listener.onNetworkingError(error);
						}
					}
				} else {
					// For a non-2xx status, the subtitle is the HTTP reason phrase from the
					// response.
					TitlePairModel error = new TitlePairModel(Native.a("00006bbd48301ec8ea2196e2af577bf540153f5a"), response.message());
					if (listener != null) {
						listener.onNetworkingError(error);
					}
				}
			}
		};
	}

	private Callback createJsonCallback(final JsonResultListener listener) {

		return new Callback<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {

				PlainTitlePairModel error = new PlainTitlePairModel(Native.a("00006bbd48301ec8ea2196e2af577bf540153f5a"), t.getMessage());
				if (listener != null) {
					listener.onNetworkingError(error);
				}
			}

			@Override
			public void onResponse(Call<String> call, retrofit2.Response<String> response) {

				if (response.isSuccessful()) {

					String rawBody = response.body();

					if (rawBody != null) {
						JsonParser parser = new JsonParser();
						JsonElement element = parser.parse(rawBody);
						JsonObject objectFromString = element.getAsJsonObject();

						final PlainTitlePairModel model = new PlainTitlePairModel(
								objectFromString);
						if (model.getSubtitle().equals(Native.a("00006f7fb83c659179e085c463ebb57ada3b7139"))) { 
							if (listener != null) {
								listener.onNetworkingSuccess(
										new PlainTitlePairModel(
												objectFromString),
										objectFromString);
							}
						} else {
							if (listener != null) {
								listener.onNetworkingError(model);
							}
						}
					} else {

						PlainTitlePairModel error = new PlainTitlePairModel(Native.a("00006bbd48301ec8ea2196e2af577bf540153f5a"),
								null);
						if (listener != null) {
							listener.onNetworkingError(error);
						}
					}
				}
			}
		};
	}

	/**
	 * Called by the header interceptor for each outgoing request, not when the client is built, so
	 * a later getInstance value still reaches calls already enqueued.
	 */
	static String getUserAgent() {
		return userAgent;
	}

	/**
	 * Builds a new OkHttpClient on each request method call, with 60-second connect, read and
	 * write timeouts. The logging interceptor is added first, so it sees each request before the
	 * next interceptor sets the header. BASIC level logs only the request and response lines.
	 */
	private OkHttpClient createHttpClient() {

		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

		OkHttpClient httpClient = new OkHttpClient.Builder()
				.connectTimeout(60000, TimeUnit.MILLISECONDS)
				.readTimeout(60000, TimeUnit.MILLISECONDS)
				.writeTimeout(60000, TimeUnit.MILLISECONDS)
				.addInterceptor(loggingInterceptor)
				.addInterceptor(new Interceptor() {
					@Override
					public okhttp3.Response intercept(Chain chain) throws IOException {

						Request originalRequest = chain.request();
						// header() replaces any value already present under that name, so the
						// request carries one such header holding the current user agent.
						Request newRequest = originalRequest
								.newBuilder()
								.header(Native.a("000063315a9add17707b31ee9cf9a0a50859205e"), ApiClient2.getUserAgent())
								.build();
						return chain.proceed(newRequest);
					}
				}).build();

		return httpClient;
	}

	/**
	 * Double-checked locking lets only the first caller construct the instance. The user agent,
	 * however, is assigned on every call outside the lock, so each call changes it for all later
	 * requests, including a call that passes null.
	 */
	public static ApiClient2 getInstance(String ua) {
		if (instance == null) {
			synchronized (ApiClient2.class) {
				if (instance == null) {
					instance = new ApiClient2();
				}
			}
		}
		userAgent = ua;
		return instance;
	}

	/**
	 * Posts the login-completion form and, on success, hands the caller a DetailedTitledModel
	 * built from the response JSON. The outer listener is a raw ResultListener, so its entity type
	 * is unchecked and the caller must expect this model type.
	 */
	public void completeLogin(final ResultListener listener, String os,
			String deviceId, String carrier, String phoneNumber,
			String androidVersion, String version, String model,
			String pushToken, int userId) {

		// The scalars converter leaves the body as a String so createResponseCallback can parse it
		// itself. MAIN_THREAD makes both listener calls run on the main thread.
		Retrofit retrofit = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
				.addConverterFactory(ScalarsConverterFactory.create())
				.client(createHttpClient()).baseUrl(baseUrl()).build();

		ApiService apiService = retrofit.create(ApiService.class);

		Call<String> serviceMethod = apiService.completeLogin(os, deviceId,
				carrier, phoneNumber, androidVersion, version, model,
				pushToken, userId);
		// The inner listener adapts the result: success turns the JSONObject into this endpoint's
		// model, and an error passes through unchanged.
		serviceMethod.enqueue(createResponseCallback(new ResultListener<JSONObject>() {

			@Override
			public void onNetworkingSuccess(TitlePairModel result,
					JSONObject entity) {
				// With a null listener the request is still sent and its result is dropped.
				if (listener != null) {
					DetailedTitledModel model = new DetailedTitledModel(
							entity);
					listener.onNetworkingSuccess(result, model);
				}
			}

			@Override
			public void onNetworkingError(TitlePairModel error) {
				if (listener != null) {
					listener.onNetworkingError(error);
				}
			}
		}));

	}

	/**
	 * Sends the same form fields as completeLogin to the preloading endpoint and yields the same
	 * DetailedTitledModel on success.
	 */
	public void preloadData(final ResultListener listener, String os,
			String deviceId, String carrier, String phoneNumber,
			String androidVersion, String version, String model,
			String pushToken, int userId) {

		Retrofit retrofit = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
				.addConverterFactory(ScalarsConverterFactory.create())
				.client(createHttpClient()).baseUrl(baseUrl()).build();

		ApiService apiService = retrofit.create(ApiService.class);

		Call<String> serviceMethod = apiService.preloadData(os, deviceId,
				carrier, phoneNumber, androidVersion, version, model,
				pushToken, userId);
		serviceMethod.enqueue(createResponseCallback(new ResultListener<JSONObject>() {

			@Override
			public void onNetworkingSuccess(TitlePairModel result, JSONObject entity) {
				if (listener != null) {
					DetailedTitledModel model = new DetailedTitledModel(
							entity);
					listener.onNetworkingSuccess(result, model);
				}
			}

			@Override
			public void onNetworkingError(TitlePairModel error) {
				if (listener != null) {
					listener.onNetworkingError(error);
				}
			}
		}));

	}

	/**
	 * Sends OS, device id and app version; the success entity is a TitledDetailModel.
	 */
	public void getSettingsInfo(final ResultListener listener, String os,
			String deviceId, String version) {

		Retrofit retrofit = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
				.addConverterFactory(ScalarsConverterFactory.create())
				.client(createHttpClient()).baseUrl(baseUrl()).build();

		ApiService apiService = retrofit.create(ApiService.class);

		Call<String> serviceMethod = apiService.getSettingsInfo(os, deviceId,
				version);
		serviceMethod.enqueue(createResponseCallback(new ResultListener<JSONObject>() {

			@Override
			public void onNetworkingSuccess(TitlePairModel result,
					JSONObject entity) {
				if (listener != null) {
					TitledDetailModel model = new TitledDetailModel(entity);
					listener.onNetworkingSuccess(result, model);
				}
			}

			@Override
			public void onNetworkingError(TitlePairModel error) {
				if (listener != null) {
					listener.onNetworkingError(error);
				}
			}
		}));

	}

	/**
	 * enabled is sent exactly as given, with no conversion; the success entity is a TitledModel.
	 */
	public void updatePushAgreeFlag(final ResultListener listener,
			String deviceId, String enabled, int userId) {

		Retrofit retrofit = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
				.addConverterFactory(ScalarsConverterFactory.create())
				.client(createHttpClient()).baseUrl(baseUrl()).build();

		ApiService apiService = retrofit.create(ApiService.class);

		Call<String> serviceMethod = apiService.updatePushAgreeFlag(deviceId,
				enabled, userId);
		serviceMethod.enqueue(createResponseCallback(new ResultListener<JSONObject>() {

			@Override
			public void onNetworkingSuccess(TitlePairModel result,
					JSONObject entity) {
				if (listener != null) {
					TitledModel model = new TitledModel(entity);
					listener.onNetworkingSuccess(result, model);
				}
			}

			@Override
			public void onNetworkingError(TitlePairModel error) {
				if (listener != null) {
					listener.onNetworkingError(error);
				}
			}
		}));

	}

	/**
	 * Sends the push token with device and phone details; the success entity is a
	 * DetailedTitledModel, as with login.
	 */
	public void savePushToken(final ResultListener listener, String os,
			String deviceId, String phoneNumber, String pushToken, int userId) {

		Retrofit retrofit = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
				.addConverterFactory(ScalarsConverterFactory.create())
				.client(createHttpClient()).baseUrl(baseUrl()).build();

		ApiService apiService = retrofit.create(ApiService.class);

		Call<String> serviceMethod = apiService.savePushToken(os, deviceId,
				phoneNumber, pushToken, userId);
		serviceMethod.enqueue(createResponseCallback(new ResultListener<JSONObject>() {

			@Override
			public void onNetworkingSuccess(TitlePairModel result, JSONObject entity) {
				if (listener != null) {
					DetailedTitledModel model = new DetailedTitledModel(
							entity);
					listener.onNetworkingSuccess(result, model);
				}
			}

			@Override
			public void onNetworkingError(TitlePairModel error) {
				if (listener != null) {
					listener.onNetworkingError(error);
				}
			}
		}));

	}

	/**
	 * Fetches the user's address groups; the success entity is a TitledListModel.
	 */
	public void selectMyAddressGroupList(final ResultListener listener,
			int userId) {

		Retrofit retrofit = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
				.addConverterFactory(ScalarsConverterFactory.create())
				.client(createHttpClient()).baseUrl(baseUrl()).build();

		ApiService apiService = retrofit.create(ApiService.class);

		Call<String> serviceMethod = apiService.selectMyAddressGroupList(userId);
		serviceMethod.enqueue(createResponseCallback(new ResultListener<JSONObject>() {

			@Override
			public void onNetworkingSuccess(TitlePairModel result,
					JSONObject entity) {
				if (listener != null) {
					TitledListModel model = new TitledListModel(entity);
					listener.onNetworkingSuccess(result, model);
				}
			}

			@Override
			public void onNetworkingError(TitlePairModel error) {
				if (listener != null) {
					listener.onNetworkingError(error);
				}
			}
		}));

	}

	/**
	 * Sends a multipart request of four text parts. contactList goes unchanged, so its format is
	 * whatever the caller built. The success entity is a TitledExtraModel.
	 */
	public void addContactToGroup(final ResultListener listener, int userId,
			String contactList, String groupNo, String groupName) {

		Retrofit retrofit = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
				.addConverterFactory(ScalarsConverterFactory.create())
				.client(createHttpClient()).baseUrl(baseUrl()).build();

		ApiService apiService = retrofit.create(ApiService.class);

		// userId becomes text by concatenation with a Native.a string, and every part uses the
		// same Native.a media type.
		RequestBody userIdParam = RequestBody.create(
				MediaType.parse(Native.a("0000761d0a8b48eba42b80870731e4d047f3373a")), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa") + userId);
		RequestBody contactListParam = RequestBody.create(
				MediaType.parse(Native.a("0000761d0a8b48eba42b80870731e4d047f3373a")), contactList);
		RequestBody groupNoParam = RequestBody.create(
				MediaType.parse(Native.a("0000761d0a8b48eba42b80870731e4d047f3373a")), groupNo);
		RequestBody groupNameParam = RequestBody.create(
				MediaType.parse(Native.a("0000761d0a8b48eba42b80870731e4d047f3373a")), groupName);

		Call<String> serviceMethod = apiService.addContactToGroup(userIdParam,
				contactListParam, groupNoParam, groupNameParam);
		serviceMethod.enqueue(createResponseCallback(new ResultListener<JSONObject>() {

			@Override
			public void onNetworkingSuccess(TitlePairModel result,
					JSONObject entity) {
				if (listener != null) {
					TitledExtraModel model = new TitledExtraModel(entity);
					listener.onNetworkingSuccess(result, model);
				}
			}

			@Override
			public void onNetworkingError(TitlePairModel error) {
				if (listener != null) {
					listener.onNetworkingError(error);
				}
			}
		}));
	}

	/**
	 * Sends the same four parts as addContactToGroup to a different endpoint; the success entity
	 * is a TitledNoteModel.
	 */
	public void checkContactInGroup(final ResultListener listener, int userId,
			String contacts, String groupNo, String groupName) {

		Retrofit retrofit = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
				.addConverterFactory(ScalarsConverterFactory.create())
				.client(createHttpClient()).baseUrl(baseUrl()).build();

		ApiService apiService = retrofit.create(ApiService.class);

		RequestBody userNoParam = RequestBody.create(MediaType.parse(Native.a("0000761d0a8b48eba42b80870731e4d047f3373a")),  Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa") + userId);
		RequestBody contactsParam = RequestBody.create(MediaType.parse(Native.a("0000761d0a8b48eba42b80870731e4d047f3373a")), contacts);
		RequestBody groupNoParam = RequestBody.create(MediaType.parse(Native.a("0000761d0a8b48eba42b80870731e4d047f3373a")), groupNo);
		RequestBody groupNameParam = RequestBody.create(MediaType.parse(Native.a("0000761d0a8b48eba42b80870731e4d047f3373a")), groupName);

		Call<String> serviceMethod = apiService.checkContactInGroup(userNoParam,
				contactsParam, groupNoParam, groupNameParam);
		serviceMethod.enqueue(createResponseCallback(new ResultListener<JSONObject>() {

			@Override
			public void onNetworkingSuccess(TitlePairModel result,
					JSONObject entity) {
				if (listener != null) {
					TitledNoteModel model = new TitledNoteModel(entity);
					listener.onNetworkingSuccess(result, model);
				}
			}

			@Override
			public void onNetworkingError(TitlePairModel error) {
				if (listener != null) {
					listener.onNetworkingError(error);
				}
			}
		}));
	}

	/**
	 * Requests the user's total contact count; the success entity is a TitledCountModel.
	 */
	public void getTotalContactCount(final ResultListener listener, int userId) {
		
		Retrofit retrofit = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
		.addConverterFactory(ScalarsConverterFactory.create())
		.client(createHttpClient()).baseUrl(baseUrl()).build();

		ApiService apiService = retrofit.create(ApiService.class);

		Call<String> serviceMethod = apiService.getTotalContactCount(userId);
		serviceMethod.enqueue(createResponseCallback(new ResultListener<JSONObject>() {

			@Override
			public void onNetworkingSuccess(TitlePairModel result,
					JSONObject entity) {
				if (listener != null) {
					TitledCountModel model = new TitledCountModel(entity);
					listener.onNetworkingSuccess(result, model);
				}
			}

			@Override
			public void onNetworkingError(TitlePairModel error) {
				if (listener != null) {
					listener.onNetworkingError(error);
				}
			}
		}));
	}

	/**
	 * Uploads one file along with two text parts. Unlike the other multipart calls, userId already
	 * arrives as a String and is sent unchanged, and deco_no fills the gubun part. The success
	 * entity is an EmptyJsonModel.
	 */
	public void uploadDecoImage(final ResultListener listener, String userId, String deco_no, File file) {
		
		RequestBody user_no = RequestBody.create(MediaType.parse(Native.a("0000761d0a8b48eba42b80870731e4d047f3373a")), userId);
		RequestBody deco = RequestBody.create(MediaType.parse(Native.a("0000761d0a8b48eba42b80870731e4d047f3373a")), deco_no);
		
        // create RequestBody instance from file
        String fileName = file.getName();
        // A file-backed body reads the file only when the request is written, so the file must
        // still exist when the enqueued call actually runs.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse(Native.a("000074b3600d27352bde6da380c8b6375abe68f5")), file);
        
        
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(Native.a("0000761e58f490b181832628108b274eebd146a3"), fileName, requestFile);
        

		Retrofit retrofit = new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
		.addConverterFactory(ScalarsConverterFactory.create())
		.client(createHttpClient()).baseUrl(baseUrl()).build();

		ApiService apiService = retrofit.create(ApiService.class);

		// The argument order follows ApiService.add: the deco part first, then user_no, then the
		// file part, whose form name and filename (the file's own name) were set above.
		Call<String> serviceMethod = apiService.add(deco, user_no, body);
		serviceMethod.enqueue(createResponseCallback(new ResultListener<JSONObject>() {

			@Override
			public void onNetworkingSuccess(TitlePairModel result,
					JSONObject entity) {
				if (listener != null) {
					EmptyJsonModel model = new EmptyJsonModel(entity);
					listener.onNetworkingSuccess(result, model);
				}
			}

			@Override
			public void onNetworkingError(TitlePairModel error) {
				if (listener != null) {
					listener.onNetworkingError(error);
				}
			}
		}));
		
	}


}
