package com.lanriza.giftishow.activity.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lanriza.giftishow.R;
import com.lanriza.giftishow.data.local.SharedPreferencesUtil;

/**
 * The first-run guide, after the permission notice. Once shown it is marked seen (intro_guide),
 * so the splash goes straight to the main screen on later starts; its button closes it and the
 * splash opens the main screen.
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        SharedPreferencesUtil.put(this, SharedPreferencesUtil.Key.intro_guide, true);
        findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
