package customers.ixnerio.com.auth.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixnerio.customers.Device;
import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;

import app.dialog.RegistrationCompleteDialog;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.util.ConstantListCore;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registration of a new user (RegistryActivity) against the stand-in server's registry endpoints:
 * opened with the intent AppActions gives for the registry option (the guest home's register
 * button and first-use choice, the lateral menu's registry row), document, personal data with the
 * e-mail code, phone and password with the SMS code, boxes, finish.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistryActivityTest {

    private static final int CODE_1 = customers.ixnerio.com.core.R.id.code_1;
    private static final int CUSTOM_BUTTON = customers.ixnerio.com.core.R.id.customButton;
    private RegistryActivity activity;

    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
    }

    /** The start, then the registry screen with the intent AppActions gives for option 300. */
    private RegistryActivity open() throws Exception {
        Device.launch();
        OptionAction option = new OptionAction();
        option.actionID = "10";
        option.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        option.url = ConstantListCore.OPTION_ACTION_REGISTRY;
        AppActions.getInstance().onOptionClick(option, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegistryActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(RegistryActivity.class, intent).setup().get();
        runUntil(() -> shown("FRAGMENT_REGISTRY_TYPE_PERSON"));
        return activity;
    }

    private boolean shown(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isResumed() && f.getView() != null;
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        EditText field = view(id);
        field.setText(text);
    }

    private void click(int buttonItemId) {
        View button = view(buttonItemId).findViewById(CUSTOM_BUTTON);
        assertTrue("button enabled", button.isEnabled());
        button.performClick();
    }

    /** Document type (spinner position) and number on IdPersonFragment, then INICIAR REGISTRO. */
    private void document(int position, String number) throws Exception {
        Spinner spinner = view(R.id.document_type_spinner).findViewById(customers.ixnerio.com.core.R.id.spinner);
        spinner.setSelection(position);
        Device.waitFor(50);
        EditText text = view(R.id.document_number_field).findViewById(customers.ixnerio.com.core.R.id.text);
        text.setText(number);
        click(R.id.continue_button);
    }

    /** The messages the stand-in server kept for an e-mail address or a mobile number. */
    private static JsonArray outbox(String to) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://localhost:8443/stub/outbox/" + to).openConnection();
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("messages");
        }
    }

    /** The 6-digit code of the last message sent to the address or number. */
    private static String code(String to) throws Exception {
        JsonArray[] messages = new JsonArray[1];
        runUntil(() -> {
            try {
                messages[0] = outbox(to);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return messages[0].size() > 0;
        });
        JsonElement last = messages[0].get(messages[0].size() - 1);
        String text = last.getAsJsonObject().has("body") ? last.getAsJsonObject().get("body").getAsString()
                : last.getAsJsonObject().get("text").getAsString();
        Matcher m = Pattern.compile("(\\d{6})").matcher(text);
        assertTrue(text, m.find());
        return m.group(1);
    }

    /** Types the code into the six boxes of the OTP item with the given id. */
    private void enterCode(int otpItemId, String code) {
        View item = view(otpItemId);
        int[] boxes = {CODE_1, customers.ixnerio.com.core.R.id.code_2, customers.ixnerio.com.core.R.id.code_3,
                customers.ixnerio.com.core.R.id.code_4, customers.ixnerio.com.core.R.id.code_5,
                customers.ixnerio.com.core.R.id.code_6};
        for (int i = 0; i < 6; i++) {
            ((EditText) item.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void newCustomerRegistersAndIsStored() throws Exception {
        open();
        document(1, "1020304050");
        runUntil(() -> shown("FRAGMENT_REGISTRY_TYPE_MESSAGE"));

        type(R.id.name_input, "Camilo");
        type(R.id.last_name_input, "Herrera Vargas");
        type(R.id.email_input, "camilo.herrera@example.com");
        type(R.id.confirm_email_input, "camilo.herrera@example.com");
        click(R.id.send_code_button);
        enterCode(R.id.otp_view, code("camilo.herrera@example.com"));
        runUntil(() -> view(R.id.next_button).findViewById(CUSTOM_BUTTON).isEnabled());
        click(R.id.next_button);
        runUntil(() -> shown("FRAGMENT_REGISTRY_SET_PASSWORD"));

        type(R.id.phone_input, "3001112233");
        type(R.id.confirm_phone_input, "3001112233");
        type(R.id.password_input, "Segura2024*");
        type(R.id.confirm_password_input, "Segura2024*");
        click(R.id.send_code_button);
        enterCode(R.id.otp_validate_item, code("3001112233"));
        runUntil(() -> view(R.id.data_treatment_check).getVisibility() == View.VISIBLE);

        ((CheckBox) view(R.id.terms_check)).setChecked(true);
        ((CheckBox) view(R.id.data_treatment_check)).setChecked(true);
        Device.waitFor(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.accept_button).performClick();
        click(R.id.finish_button);
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof RegistrationCompleteDialog);
    }
}
