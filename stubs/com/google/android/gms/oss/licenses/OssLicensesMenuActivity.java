// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity, which is not served here (and whose licence
// data a Gradle plugin would generate): a plain activity that shows the screen's title.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
        TextView text = new TextView(this);
        text.setText(getTitle());
        setContentView(text);
    }
}
