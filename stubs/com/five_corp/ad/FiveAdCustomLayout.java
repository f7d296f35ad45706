// Stand-in for the Five ad SDK (not on Maven Central): only the members this project calls. It serves no ads:
// every load answers through the SDK's own error callback, on the main looper.
package com.five_corp.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class FiveAdCustomLayout extends FrameLayout implements FiveAdInterface {
    public final String slotId;
    private FiveAdListener listener;
    private FiveAdState state = FiveAdState.NOT_LOADED;

    public FiveAdCustomLayout(Context context, String slotId) {
        super(context);
        this.slotId = slotId;
    }

    public void setListener(FiveAdListener listener) {
        this.listener = listener;
    }

    @Override
    public FiveAdState getState() {
        return state;
    }

    public void loadAdAsync() {
        state = FiveAdState.LOADING;
        new Handler(Looper.getMainLooper()).post(() -> {
            state = FiveAdState.ERROR;
            if (listener != null) {
                listener.onFiveAdError(this, FiveAdListener.ErrorCode.NO_AD);
            }
        });
    }
}
