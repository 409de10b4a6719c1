/*
 * Shows the activity_webview layout as its whole content, with no setup or behaviour beyond that.
 */
package customers.ixnerio.com.soat.Views.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.LayoutIds;

public class WebviewActivityyy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_webview);
    }
}
