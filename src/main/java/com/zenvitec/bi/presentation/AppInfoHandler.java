/*
 * Holds the app info for one app id and fills it asynchronously. `init` passes the app id to the
 * use case, together with the event guid of any info already held. On update it stores the new
 * info and then notifies the optional listener. `getAppInfo` returns null until the first
 * successful update, and a failure is only logged, keeping the previous info and never calling the
 * listener.
 */
package com.zenvitec.bi.presentation;

import com.zenvitec.bi.data.repository.app.AppInfoHolder;
import com.zenvitec.bi.domain.GetAppInfo;
import com.zenvitec.bi.entity.AppInfo;
import com.zenvitec.lib.BuzzLog;
import com.goggles.Native;

public class AppInfoHandler implements AppInfoHolder {
    private static final String logTag = Native.a("000020fa04a499839b85306b5a00714ddc5579ab");
    private AppInfo appInfo;
    private final String appId;
    private final GetAppInfo getAppInfoUseCase;

    public AppInfoHandler(String appId, GetAppInfo getAppInfoUseCase) {
        this.appId = appId;
        this.getAppInfoUseCase = getAppInfoUseCase;
    }

    @Override
    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void init(final OnAppInitListener listener) {
        AppInfo current = appInfo;
        // On the first call no info exists yet, so null is passed as the event guid.
        String eventGuid = current == null ? null : current.getEventGuid();
        getAppInfoUseCase.execute(appId, eventGuid, new GetAppInfo.OnAppInfoUpdatedListener() {
            @Override
            public void onAppInfoUpdated(AppInfo info) {
                appInfo = info;
                if (listener != null) {
                    listener.onInitSuccess(info);
                }
            }

            @Override
            public void onFailure() {
                BuzzLog.e(logTag, Native.a("000020f946dd1ed7b1cd491603a4660828c4c45b6a3b4b7c452c35835000b9363b177bf61cf2940e1590baf328570deac0113d2e87bb6877e2f910733cda7084bd285939"));
            }
        });
    }

    public interface OnAppInitListener {
        void onInitSuccess(AppInfo data);
    }
}
