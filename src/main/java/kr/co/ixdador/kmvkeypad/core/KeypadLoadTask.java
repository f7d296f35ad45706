/*
 * Runs KeypadActivity.attachRow on the UI thread through AsyncTask. The constructor builds the
 * KeypadActivity, doInBackground only publishes progress, and onProgressUpdate, which AsyncTask
 * delivers on the main thread, adds the layout at the stored width and height.
 */
package kr.co.ixdador.kmvkeypad.core;

import android.content.Context;
import android.os.AsyncTask;

import kr.co.ixdador.kmvkeypad.Init.KMVkeyActivityEx;
import kr.co.ixdador.kmvkeypad.Init.KeypadImages;

public class KeypadLoadTask extends AsyncTask<Void, Void, Void> {
    public KeypadActivity keypadActivity;
    private int width;
    private int height;

    public KeypadLoadTask(KMVkeyActivityEx kMVkeyActivityEx, KeypadImages keypadImages, Context context, int i, int i2) {
        this.width = i;
        this.height = i2;
        this.keypadActivity = new KeypadActivity(kMVkeyActivityEx, keypadImages, context);
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        // Publishing progress moves the view work onto the main thread, since attachRow changes
        // views.
        publishProgress(new Void[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Void... voidArr) {
        this.keypadActivity.attachRow(this.width, this.height);
    }
}
