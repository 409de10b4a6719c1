/*
 * Logs a signed-in user out after ten minutes without interaction. Each instance posts
 * disconnectCallback on its own handler: user input and onResume restart the countdown, while
 * onStop and onDestroy cancel it. When the callback fires, it logs the user out, records that the
 * timeout notice should show, and starts the intent stored by setContent.
 */
package customers.ixnerio.com.core.Views.Activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;

public class BaseActivity extends AppCompatActivity {


    /**
     * This is static, so the most recent setContent call from any activity decides where the
     * timeout leads. If setContent was never called, getStoredIntent() returns null and setFlags
     * throws.
     */
    private static Intent intent;

    public static final long DISCONNECT_TIMEOUT = 600000; // 10 min = 10 * 60 * 1000 ms

    /**
     * The no-argument Handler constructor binds to the creating thread's looper, which is the main
     * thread for activities. handleMessage is empty because only the runnable is ever posted.
     */
    public Handler disconnecthandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
        }
    };
    public Runnable disconnectCallback = new Runnable() {
        @Override
        public void run() {
            if(TimeoutManager.isLogedUser(BaseActivity.this)) {
                TimeoutManager.logoutUser(BaseActivity.this);
                Log.e("TAG","Se cerro la sesion");
                GeneralCore.saveShowTimeOutSession(BaseActivity.this,true);
                // setFlags replaces any flags already on the shared intent.
                getStoredIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                BaseActivity.this.startActivity(getStoredIntent());
            }
        }
    };

    /**
     * Removing the callback first keeps at most one pending callback per activity. For example, an
     * interaction at time t moves the deadline to t plus 600000 ms.
     */
    public void resetDisconnecTimer() {
        disconnecthandler.removeCallbacks(disconnectCallback);
        disconnecthandler.postDelayed(disconnectCallback, DISCONNECT_TIMEOUT);
    }

    public void stopDisconnectTimer() {
        disconnecthandler.removeCallbacks(disconnectCallback);
    }

    public void setContent(Intent intent) {
        BaseActivity.intent = intent;
    }

    static Intent getStoredIntent() {
        return intent;
    }

    /**
     * Runs on every touch, key or trackball event, so any input while logged in pushes the logout
     * back a full ten minutes.
     */
    @Override
    public void onUserInteraction() {
        if(TimeoutManager.isLogedUser(BaseActivity.this)) {
            stopDisconnectTimer();
            resetDisconnecTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(TimeoutManager.isLogedUser(BaseActivity.this)) {
            stopDisconnectTimer();
            resetDisconnecTimer();
            Log.e("TAG", "RESUME RESUME");
        }
    }


    /**
     * Cancelling here keeps a stopped activity from firing; the next resumed activity starts its
     * own timer.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(TimeoutManager.isLogedUser(BaseActivity.this)) {
            stopDisconnectTimer();
            Log.e("TAG", "STOP STOP");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(TimeoutManager.isLogedUser(BaseActivity.this)) {
            stopDisconnectTimer();
        }
    }

}
