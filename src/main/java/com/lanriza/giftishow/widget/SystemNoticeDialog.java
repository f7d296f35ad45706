/*
 * Shows a notice built from a JSONObject: a title, an HTML body, and a line giving the start and
 * end date and time. Each value is read with a default for when it is missing. The constructor
 * reads and formats everything before show. The confirm button dismisses the dialog, moves the
 * task to the back and kills the app's own process.
 */
package com.lanriza.giftishow.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.util.JsonDateUtils;

import org.json.JSONObject;

public class SystemNoticeDialog extends BaseDialog implements View.OnClickListener {
  private Context context;

  private Activity activity;
  private LinearLayout confirmButton;
  private TextView contentView;
  private TextView dateTimeView;
  private TextView titleView;

  /**
   * This initial empty object is replaced by the constructor argument, which is what the
   * constructor reads from.
   */
  private JSONObject notice = new JSONObject();

  public SystemNoticeDialog(Context context, Activity activity, int theme, JSONObject notice) {
    super(context, theme);

    this.context = context;
    this.activity = activity;
    this.notice = notice;

    requestWindowFeature(Window.FEATURE_NO_TITLE);

    setContentView(R.layout.popup_system_notice);

    titleView = (TextView) findViewById(R.id.system_noti_title);
    contentView = (TextView) findViewById(R.id.system_noti_contents);
    dateTimeView = (TextView) findViewById(R.id.system_noti_datetime);
    confirmButton = (LinearLayout) findViewById(R.id.btn_notice_confirm);

    titleView.setText(JsonDateUtils.optString(notice, Native.a("00007672c4a969d1a35a8ea38c0a3bfd43e3af36"),Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")));
    String body = JsonDateUtils.optString(notice, Native.a("000076730ad44187070d8d92990998fe8b549d6c"),Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
    // Every regex match in the body is replaced before Html.fromHtml renders the remaining markup
    // as styled text.
    body = body.replaceAll(Native.a("000076747fbf910b8f9845619462cae6627ed3c2"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
    contentView.setText(Html.fromHtml(body));

    String startDt = JsonDateUtils.optString(notice, Native.a("000076758c1002865fb9a236fd68c9872533e86f"),Native.a("00007676c30b639d145ab34595ec0c55e8ee8bd7"));
    String startTime = JsonDateUtils.optString(notice, Native.a("00007677ed37c693f6f41b5344519abb4a2506d9"),Native.a("000069217e757d3fc1388e349297b5d6e474cb8c"));
    String endDt = JsonDateUtils.optString(notice, Native.a("00007678714dbe629a77152ae53bf23adbcc384c"),Native.a("00007679f81c8ef796a7b606a41fbc1d56aa335c"));
    String endTime = JsonDateUtils.optString(notice, Native.a("0000767a68b797f4e93507b313f9adeb8544d84d"),Native.a("0000767b7e2d1c9eefce037b4a9ce06ef672e1b2"));

    // After the replace, the date must have at least 8 characters laid out as YYYYMMDD, split at
    // 0–4, 4–6 and 6–8. A shorter date is shown as it is.
    startDt = startDt.replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"),Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
    String year, month, day;
    if (startDt.length() >= 8) {
      year = startDt.substring(0, 4);
      month = startDt.substring(4, 6);
      day = startDt.substring(6, 8);
      startDt = year+Native.a("0000767cbe829cf1790a427e332c2ded0ce7bc72")+month+Native.a("0000767d40566a0f1b543aba5db909bd4a705a57")+day+Native.a("0000767e362d56da4b6f2eed91ce4ebdf561b5ec");
    }

    // An empty or null start time falls back to a default. Either way the time needs at least four
    // characters, split as HH at 0–2 and MM at 2–4, or substring throws
    // StringIndexOutOfBoundsException. For example, 1345 gives 13 and 45.
    if (JsonDateUtils.isNullOrEmpty(startTime)) startTime = Native.a("000069217e757d3fc1388e349297b5d6e474cb8c");
    String startHH = startTime.substring(0, 2);
    String startMM = startTime.substring(2, 4);

    // The end date goes through the same replacement and YYYYMMDD split as the start date. For
    // example, 12345678 becomes 1234, 56 and 78, joined by the separator strings.
    endDt = endDt.replace(Native.a("000060db9c16962f8c43073930dee89a2016d088"),Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
    if (endDt.length() >= 8) {
      year = endDt.substring(0, 4);
      month = endDt.substring(4, 6);
      day = endDt.substring(6, 8);
      endDt = year+Native.a("0000767cbe829cf1790a427e332c2ded0ce7bc72")+month+Native.a("0000767d40566a0f1b543aba5db909bd4a705a57")+day+Native.a("0000767e362d56da4b6f2eed91ce4ebdf561b5ec");
    }

    // The end time has the same default and the same four-character requirement as the start time.
    if (JsonDateUtils.isNullOrEmpty(endTime)) endTime = Native.a("0000767b7e2d1c9eefce037b4a9ce06ef672e1b2");
    String endHH = endTime.substring(0, 2);
    String endMM = endTime.substring(2, 4);

    // The date is followed directly by the hour, with no separator added here. A separator joins
    // each hour to its minutes, and a second separator divides the start from the end.
    dateTimeView.setText(startDt+ startHH +Native.a("00006c891409c3a7c708ad698497191869fd6a65")+startMM+Native.a("0000767faf147468ca65b65023147e65a1c96de9")+endDt+ endHH +Native.a("00006c891409c3a7c708ad698497191869fd6a65")+endMM);
    confirmButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    if (view == confirmButton) {
      dismiss();

      // moveTaskToBack(true) sends the task back whichever activity this is, and killProcess then
      // ends this app's own process.
      activity.moveTaskToBack(true);
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  }
}
