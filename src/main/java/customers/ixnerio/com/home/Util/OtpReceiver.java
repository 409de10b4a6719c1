/*
 * Reads incoming SMS broadcasts and looks for a six-digit one-time code. The message PDUs in the
 * intent extras are decoded one by one. The first standalone six-digit number found is rebroadcast
 * inside the app as "otp_received_action", with the code under "otp_code". Only receivers
 * registered with LocalBroadcastManager in the same process get it.
 */
package customers.ixnerio.com.home.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OtpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object[] pdusObj = (Object[]) bundle.get("pdus");
            if (pdusObj != null) {
                for (Object obj : pdusObj) {
                    // Each entry in "pdus" holds the raw bytes of one message part, decoded
                    // separately.
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) obj);
                    String message = currentMessage.getMessageBody();
                    // Word boundaries make "Tu código es 482913." match 482913, while a
                    // seven-digit run like 1234567 gives no match. A code split across two parts
                    // is not found.
                    Matcher m = Pattern.compile("\\b\\d{6}\\b").matcher(message);
                    if (m.find()) {
                        String otpCode = m.group(0);

                        Intent otpIntent = new Intent("otp_received_action");
                        otpIntent.putExtra("otp_code", otpCode);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent);
                        // Stops after the first code, so later parts or messages in the same
                        // broadcast are ignored.
                        break;
                    }
                }
            }
        }
    }
}
