/*
 * Supplies AppInfo from two sources: a network fetch through AppDataRequest on a Volley queue, and
 * a copy kept as Gson text in SharedPreferences under one key. Fetch results are stamped with
 * their receipt time and mapped to AppInfo, but they are not saved here. A caller must pass them
 * to storeAppInfo for getStoredAppInfo to return them later. entityMapper converts between AppInfo
 * and AppData in both directions, and stringMapper converts AppData to and from text.
 */
package com.zenvitec.bi.data.repository.app;

import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvitec.bi.data.model.AppData;
import com.zenvitec.bi.data.model.mapper.AppDataEntityMapper;
import com.zenvitec.bi.data.model.mapper.AppDataStringMapper;
import com.zenvitec.bi.domain.AppInfoRepository;
import com.zenvitec.bi.entity.AppInfo;
import com.goggles.Native;

public class AppDataRepository implements AppInfoRepository {
    private final RequestQueue requestQueue;
    private final SharedPreferences preferences;

    private final AppDataEntityMapper entityMapper;
    private final AppDataStringMapper stringMapper;

    /**
     * Uses the default mappers; the four-argument constructor accepts other instances.
     */
    public AppDataRepository(final RequestQueue requestQueue, final SharedPreferences preferences) {
        this(requestQueue,preferences, new AppDataEntityMapper(), new AppDataStringMapper());
    }

    public AppDataRepository(final RequestQueue requestQueue, final SharedPreferences preferences, final AppDataEntityMapper entityMapper, final AppDataStringMapper stringMapper) {
        this.requestQueue = requestQueue;
        this.preferences = preferences;
        this.entityMapper = entityMapper;
        this.stringMapper = stringMapper;
    }

    @Override
    public void fetchAppInfo(String buzzunitId, String userId, final OnAppInfoLoadedListener listener) {
        // The unit id fills the request's required parameter and the user id its optional one,
        // which is left out of the request when null.
        AppDataRequest request = new AppDataRequest(buzzunitId, userId,
                new Response.Listener<AppData>() {
                    @Override
                    public void onResponse(AppData appData) {
                        // The time in epoch milliseconds is set before mapping, so the AppInfo
                        // passed to the listener carries when it was fetched.
                        appData.setCreationTime(System.currentTimeMillis());
                        AppInfo appInfo = entityMapper.transform(appData);
                        listener.onAppInfoLoaded(appInfo);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every network or parse error arrives here, including ParseError from
                        // AppDataRequest.
                        listener.onFailure();
                    }
                });
        // The call returns at once, and exactly one of the two listeners fires later.
        requestQueue.add(request);
    }

    @Override
    public void getStoredAppInfo(final OnAppInfoLoadedListener listener) {
        // This key is the same Native.a argument that storeAppInfo writes under.
        String appDataString = preferences.getString(
                Native.a("000020bb0a20c5469c34a28cde199f3b5bc7b8dca890cc58ec03b1184161bd4a9225f6b1f1cfab0f46dfd914158309b2da4985786093a4cb18e3427b1092fe9eafeac06561a18d3db06b279beb7d160ce3858e6a"), null);
        if (appDataString == null) {
            // Nothing stored is reported as a success with null, which callers must tell apart
            // from onFailure.
            listener.onAppInfoLoaded(null);
            return;
        }
        AppData appData = stringMapper.transform(appDataString);
        if (appData == null) {
            // A stored string that stringMapper cannot map back to AppData is reported as a
            // failure.
            listener.onFailure();
        } else {
            listener.onAppInfoLoaded(entityMapper.transform(appData));
        }
    }

    @Override
    public void storeAppInfo(AppInfo appInfo) {
        AppData appData = entityMapper.transform(appInfo);
        String appDataString = stringMapper.transform(appData);
        // With apply, the value is visible to later reads at once but written to disk in the
        // background, with no error reported. If the mapper returned null, putString with null
        // removes the key, and the next read reports null.
        preferences.edit().putString(Native.a("000020bb0a20c5469c34a28cde199f3b5bc7b8dca890cc58ec03b1184161bd4a9225f6b1f1cfab0f46dfd914158309b2da4985786093a4cb18e3427b1092fe9eafeac06561a18d3db06b279beb7d160ce3858e6a"), appDataString).apply();
    }
}
