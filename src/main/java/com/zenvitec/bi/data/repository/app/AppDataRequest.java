/*
 * Volley POST request that fetches AppData. The URL is resolved through ServerUrlSettings once, at
 * construction. The body is sent as form parameters from getParams. The response body is decoded
 * with the charset named in its headers and parsed by Gson. Successes go to the response listener
 * passed in, and parse problems go to the error listener as ParseError.
 */
package com.zenvitec.bi.data.repository.app;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zenvitec.bi.data.model.AppData;
import com.zenvitec.lib.endpoint.ServerDomain;
import com.zenvitec.lib.endpoint.ServerUrlSettings;
import com.goggles.Native;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class AppDataRequest extends Request<AppData> {

    private final String requiredParam;
    private final String optionalParam;

    private final Response.Listener<AppData> responseListener;

    public AppDataRequest(final String requiredParam,
                          final String optionalParam,
                          final Response.Listener<AppData> responseListener,
                          final Response.ErrorListener errorListener) {
        // The URL is fixed when the request is built, so changes to ServerUrlSettings afterwards
        // do not affect a request already created.
        super(Method.POST,
                ServerUrlSettings.get(ServerDomain.BASE, Native.a("000020bc0bd1ce4812fb787b9550e3cf337de462")).getUrl(),
                errorListener);
        this.responseListener = responseListener;
        this.requiredParam = requiredParam;
        this.optionalParam = optionalParam;
    }

    @Override
    protected void deliverResponse(AppData response) {
        // Volley calls this only for a successful Response; errors bypass it and go to the error
        // listener.
        responseListener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() {
        // For POST, Volley form-encodes this map as the request body.
        Map<String, String> params = new HashMap<>();
        params.put(Native.a("000020bdbe334c6f1bdcca23b881dd29052f98d2"), requiredParam);
        // A null optional value is left out entirely, not sent as an empty parameter.
        if (optionalParam != null) {
            params.put(Native.a("000020be0c469f082a65013f92b98956829a8732"), optionalParam);
        }
        return params;
    }

    @Override
    protected Response<AppData> parseNetworkResponse(NetworkResponse response) {
        try {

            // Volley's parseCharset falls back to ISO-8859-1 when the Content-Type header names no
            // charset.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            Gson gson = new Gson();
            AppData appData = gson.fromJson(jsonString, AppData.class);
            // parseCacheHeaders builds the cache entry from the response headers, so the server's
            // caching headers govern reuse.
            return Response.success(appData,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Every failure becomes ParseError, which goes to the error listener and so to
            // onFailure.
            return Response.error(new ParseError(e));
        } catch (IncompatibleClassChangeError | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
