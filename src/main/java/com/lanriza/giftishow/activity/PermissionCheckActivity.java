/*
 * Shows a permission-explanation screen with three bulleted description texts and leaves it when
 * the confirm view is tapped. onCreate inflates the layout before init looks up views, because
 * findViewById returns null until setContentView has run. Pressing back does not return to an
 * earlier screen: it sends the task to the background and ends the whole process. Each resume
 * calls skdb.dela().
 */
package com.lanriza.giftishow.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apk_shield.skdb;
import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.util.BulletTextUtil;
import com.lanriza.giftishow.util.Logger;

public class PermissionCheckActivity extends Activity implements View.OnClickListener {

    private LinearLayout permission_confirm;
    private TextView permission_desc1;
    private TextView permission_desc2;
    private TextView permission_desc3;

    /**
     * Sets this activity as the confirm view's click listener. It then fills desc3, desc1 and
     * desc2, in that order, each from its own string resource run through BulletTextUtil.bulletize
     * with 20 as the first argument; the content variable is reused for all three.
     */
    private void init() {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        permission_confirm = findViewById(R.id.permission_confirm);
        permission_confirm.setOnClickListener(this);

        permission_desc3 = findViewById(R.id.permission_desc3);
        String content = getString(R.string.kcc_permission_necessary_summary3);     //불렛을 붙일 text 추출
        CharSequence bulletedContent = BulletTextUtil.bulletize(20,content); //불렛 생성
        permission_desc3.setText(bulletedContent);

        permission_desc1 = findViewById(R.id.permission_desc1);
        content = getString(R.string.kcc_permission_necessary_summary1);     //불렛을 붙일 text 추출
        bulletedContent = BulletTextUtil.bulletize(20,content); //불렛 생성
        permission_desc1.setText(bulletedContent);

        permission_desc2 = findViewById(R.id.permission_desc2);
        content = getString(R.string.kcc_permission_necessary_summary2);     //불렛을 붙일 text 추출
        bulletedContent = BulletTextUtil.bulletize(20,content); //불렛 생성
        permission_desc2.setText(bulletedContent);
    }

    @Override
    public void onBackPressed() {
        // killProcess ends this process, so every other activity of the app running in it goes too
        // and no code after this line runs.
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    @Override
    public void onClick(View view) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // Only the confirm view is given this listener in init; finish closes this screen and
        // returns to whatever started it.
        if (view.getId() == R.id.permission_confirm) {
            Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_permission);

        init();
    }

    @Override
    protected void onResume() {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        super.onResume();
        skdb.dela();
    }
}
