/*
 * Creates PopUtilityLayoutHandler subclasses by reflection, calling the declared constructor that
 * takes a single Context with the context stored here. Each of the four checked reflection
 * failures is logged and turned into a null return, so callers must check for null.
 */
package com.zenvitec.buzzad.benefit.pop.feedutility;

import android.content.Context;

import com.zenvitec.lib.BuzzLog;
import com.goggles.Native;

import java.lang.reflect.InvocationTargetException;

public class PopUtilityLayoutHandlerFactory {
    private static final String TAG = Native.a("00002e13a8359f7a79b072d9942ec00a92a7190e71408b71ea2b8482ece5bee44ee0af44");
    private final Context context;

    public PopUtilityLayoutHandlerFactory(Context context) {
        this.context = context;
    }

    public PopUtilityLayoutHandler create(Class<? extends PopUtilityLayoutHandler> popFeedLayoutHandlerClass) {
        try {
            // getDeclaredConstructor also finds non-public constructors, but a private one still
            // fails here with IllegalAccessException. An exception thrown inside the constructor
            // arrives wrapped in InvocationTargetException.
            return popFeedLayoutHandlerClass.getDeclaredConstructor(Context.class).newInstance(context);
        } catch (NoSuchMethodException e) {
            BuzzLog.e(TAG, Native.a("00002e176453b8c8f7f67348d952f5428442912803f6a9887cb1e2a36404d60d44b20859"), e);
        } catch (InstantiationException e) {
            BuzzLog.e(TAG, Native.a("00002e16536d71a5e57d502aaf9b7a4268d0a58b22cd3884df48a21ab90ab32c96a22504"), e);
        } catch (IllegalAccessException e) {
            BuzzLog.e(TAG, Native.a("00002e157d6cf626be6a08dbef6eb7346369b9177d1228c35eb702e849f840a78ffd1919"), e);
        } catch (InvocationTargetException e) {
            BuzzLog.e(TAG, Native.a("00002e143e6424e77574d93d89dc815294404a9450a4476c24224ba7fe833282fff40a0a"), e);
        }

        return null;
    }
}
