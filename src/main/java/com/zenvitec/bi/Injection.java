/*
 * Builds and holds the BI data layer for one database name. The constructor opens the database, a
 * private SharedPreferences file and a Volley request queue, then creates one EventFilter and an
 * AppInfoHandler backed by a GetAppInfo over that queue and those preferences. buildEventTracker()
 * puts a local DAO source and a remote HTTP source, both using that EventFilter, under an
 * EventsDataRepository and wraps it in an EventTracker. The queue, filter and database are shared
 * by every tracker built from this instance.
 */
package com.zenvitec.bi;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenvitec.bi.data.filter.EventFilter;
import com.zenvitec.bi.data.model.mapper.EventDataEntityMapper;
import com.zenvitec.bi.data.repository.app.AppDataRepository;
import com.zenvitec.bi.data.repository.app.AppInfoHolder;
import com.zenvitec.bi.data.repository.event.EventsDataRepository;
import com.zenvitec.bi.data.repository.event.local.BIDatabase;
import com.zenvitec.bi.data.repository.event.local.EventsDao;
import com.zenvitec.bi.data.repository.event.local.EventsLocalDataSource;
import com.zenvitec.bi.data.repository.event.remote.EventsRemoteDataSource;
import com.zenvitec.bi.domain.AppInfoRepository;
import com.zenvitec.bi.domain.GetAppInfo;
import com.zenvitec.bi.presentation.AppInfoHandler;
import com.zenvitec.bi.presentation.EventTracker;
import com.goggles.Native;

/**
 * Creates data layer component
 */
public class Injection {
    private final Context context;
    private final RequestQueue requestQueue;
    private final SharedPreferences preferences;
    private final BIDatabase database;
    private final AppInfoHandler appInfoHandler;
    private final EventFilter eventFilter;
    private final String databaseName;

    public Injection(Context context, String sdkKey, String databaseName) {
        this.context = context;
        // One database per Injection, and the same name is also passed to every repository built
        // here.
        this.database = BIDatabase.createInstance(context, databaseName);
        this.preferences = context.getSharedPreferences(Native.a("000020adbee4ce84625a51c1ae8ba5499ce084a1704e6a577d33f3b50decae9eb2353b92"), Context.MODE_PRIVATE);
        this.requestQueue = Volley.newRequestQueue(context);
        this.eventFilter = new EventFilter();
        // getGetAppInfo() reads requestQueue and preferences, so both must be assigned first;
        // moving this line above them would build the repository with null fields.
        this.appInfoHandler = new AppInfoHandler(sdkKey, getGetAppInfo());
        this.databaseName = databaseName;
    }

    public EventTracker buildEventTracker(BIConfig biConfig, AppInfoHolder appInfoHolder) {
        EventFilter eventFilter = getEventFilter();
        EventsDao eventsDao = getEventsDao();
        EventsLocalDataSource eventsLocalDataSource = new EventsLocalDataSource(eventsDao, eventFilter);
        // URL, headers and params come from the BIConfig, so a tracker's endpoint is fixed when it
        // is built, and appInfoHolder is shared with the repository below.
        EventsRemoteDataSource eventsRemoteDataSource = new EventsRemoteDataSource(requestQueue, biConfig.getUrlBuilder(), biConfig.getHeadersBuilder(), biConfig.getParamsBuilder(), appInfoHolder, eventFilter);
        // Every call creates a new repository and mapper; only the filter, queue and database are
        // reused.
        EventsDataRepository eventsDataRepository = new EventsDataRepository(eventsLocalDataSource, eventsRemoteDataSource, new EventDataEntityMapper(), appInfoHolder, databaseName);
        return new EventTracker(eventsDataRepository);
    }

    public EventsDao getEventsDao() {
        return database.eventDao();
    }

    public AppInfoRepository getAppInfoRepository() {
        // Returns a new repository on each call, backed by the shared queue and preferences.
        return new AppDataRepository(requestQueue, preferences);
    }

    public GetAppInfo getGetAppInfo() {
        return new GetAppInfo(getAppInfoRepository());
    }

    public AppInfoHandler getAppInfoHandler() {
        return appInfoHandler;
    }

    public EventFilter getEventFilter() {
        return eventFilter;
    }
}
