/*
 * Builds the message views shown by the pop feature. The three create methods take a view subclass
 * and instantiate it by reflection through its declared single-Context constructor, using the
 * context stored here. Any of the four checked reflection failures is logged under the same
 * message strings the utility layout factory uses, and the method returns null. The custom message
 * view is instead constructed directly, so it has no failure path.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

import com.zenvitec.lib.BuzzLog;
import com.goggles.Native;

import java.lang.reflect.InvocationTargetException;

public class PopMessageViewFactory {
    private static final String TAG = Native.a("00002e271d0e04ed067d1755dc50860cf7e3d145e1bc5bf2f37d56dfa72a0c75bcf3cbaf");
    private final Context context;

    public PopMessageViewFactory(Context context) {
        this.context = context;
    }

    /**
     * Returns null if the class has no accessible Context constructor or that constructor throws.
     * A SecurityException from the constructor lookup is unchecked and is not caught.
     */
    public PopAdMessageView createAdView(Class<? extends PopAdMessageView> popAdMessageViewClass) {
        try {
            // The parameter type limits the argument to PopAdMessageView subclasses at compile
            // time.
            return popAdMessageViewClass.getDeclaredConstructor(Context.class).newInstance(context);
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

    /**
     * Same contract as createAdView, applied to anonymous message views.
     */
    public PopAnonymousMessageView createAnonymousView(Class<? extends PopAnonymousMessageView> popAnonymousMessageViewClass) {
        try {
            return popAnonymousMessageViewClass.getDeclaredConstructor(Context.class).newInstance(context);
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

    /**
     * Same contract again; the returned view shows no article until setArticle is called on it.
     */
    public PopArticleMessageView createArticleView(Class<? extends PopArticleMessageView> popArticleMessageViewClass) {
        try {
            return popArticleMessageViewClass.getDeclaredConstructor(Context.class).newInstance(context);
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

    /**
     * Returns a new instance on every call and never null. It takes no class argument, so the
     * custom view type cannot be chosen through this method.
     */
    public PopCustomMessageView createCustomMessageView() {
        return new DefaultPopCustomMessageView(context);
    }
}
