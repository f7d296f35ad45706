package com.lanriza.giftishow.common.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.widget.TextView;

import com.lanriza.giftishow.R;

/**
 * A page's alert or confirm: its message with OK (and Cancel for a confirm). The buttons answer the
 * page's pending JsResult; the popup can't be dismissed otherwise, so the page always gets its answer.
 */
public class AlertPopup extends BasePopup implements View.OnClickListener {
    private final String message;
    private final boolean confirm;

    public AlertPopup(Context context, String message, boolean confirm, JsResult result) {
        super(context);
        this.message = message;
        this.confirm = confirm;
        setPendingResult(result);
        setCancelable(false);
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.popup_alert, container, false);
        ((TextView) view.findViewById(R.id.popup_message)).setText(message);
        view.findViewById(R.id.popup_ok).setOnClickListener(this);
        view.findViewById(R.id.popup_cancel).setOnClickListener(this);
        view.findViewById(R.id.popup_cancel).setVisibility(confirm ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.popup_ok) {
            confirmPendingResult();
        } else {
            cancelPendingResult();
        }
        hide();
    }
}
