/*
 * Signs a user in or requests a password reset. Both button handlers validate the email locally,
 * show the progress bar and call SessionManager asynchronously. Each callback hides the bar and
 * then either routes on success or turns the failure into an alert. After sign-in the profile
 * decides the next step: validated users go to the main tabs on a cleared task, others with a user
 * id have their vehicles fetched through VehicleApi, and the rest just close this screen.
 */
package co.miteno.miteno.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import co.miteno.miteno.R;
import co.miteno.miteno.api.model.ApiResult;
import co.miteno.miteno.api.error.ApiError;
import co.miteno.miteno.api.VehicleApi;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.ui.main.MainTabActivity;
import co.miteno.miteno.utils.EmailValidator;
import co.miteno.miteno.utils.LoginStore;
import co.miteno.miteno.utils.LogEntry;
import co.miteno.miteno.utils.Analytics;

import java.io.IOException;

public class SignInActivity extends AppCompatActivity {
    private EditText emailField;
    private EditText passwordField;
    private ProgressBar progressBar;

    public void forgotButtonClicked(View unused) {
        // The password is not needed here; the email is checked for emptiness, then format, and a
        // request is sent only if both checks pass.
        final String email = emailField.getText().toString();

        if (email.length() == 0) {
            showAlert("Oops", "Please enter your email address");
        } else if (!EmailValidator.isValid(email)) {
            showAlert("Oops", "Please enter a valid email address");
        } else {
            progressBar.setVisibility(View.VISIBLE);

            // Failures are sorted by exception first, then by status code: 404 means no account,
            // other 4xx an app problem, 5xx a busy server, and anything else, such as 302, an
            // unknown error.
            SessionManager.getInstance().resetPassword(email, (result, statusCode, error) -> {
                progressBar.setVisibility(View.GONE);
                if (result == ApiResult.Success) {
                    showAlert("Email Sent", "You will receive an email soon with a link to reset your password");
                } else {
                    // An IOException is treated as a network problem; any other exception gets the
                    // generic message.
                    if (error != null) {
                        if (error instanceof IOException) {
                            showAlert("Network Error", "Please check your internet connection and try again");
                        } else {
                            showAlert("Unknown Error", "An unknown error has occured. Please contact support@fuelbeam.example");
                        }
                    } else if (statusCode == 404) {
                        showAlert("Account Not Found", "We couldn't find an account for that email address");
                    } else if (statusCode >= 400 && statusCode < 500) {
                        showAlert("Oops", "There seems to be a problem with the app. Please close the app and retry");
                    } else if (statusCode >= 500 && statusCode < 600) {
                        showAlert("Oops", "The Fuelbeam cloud seems to be busy. Please retry later or contact support@fuelbeam.example");
                    } else {
                        showAlert("Oops", "An unknown error occured. Please contact support@fuelbeam.example");
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        emailField = (EditText) findViewById(R.id.email_text);
        passwordField = (EditText) findViewById(R.id.password_text);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Hidden at start so it shows only while a request is pending.
        progressBar.setVisibility(View.GONE);
    }

    public void signInButtonClicked(View unused) {
        final String email = emailField.getText().toString();
        // Collects every problem instead of stopping at the first, so an empty email and an empty
        // password show two alerts and no request is sent.
        boolean anyErrors = false;
        
        if (email.length() == 0) {
            showAlert("Oops", "Please enter your email address");
            anyErrors = true;
        } else if (!EmailValidator.isValid(email)) {
            showAlert("Oops", "Please enter a valid email address");
            anyErrors = true;
        }

        String password = passwordField.getText().toString();
        if (password.length() == 0) {
            showAlert("Oops", "Please enter your password");
            anyErrors = true;
        }

        if (!anyErrors) {
            progressBar.setVisibility(View.VISIBLE);

            Analytics.getInstance().log(LogEntry.create(email + " signing in", "info", "App"));
            
            SessionManager.getInstance().signIn(email, password, (result, response, error) -> {
                progressBar.setVisibility(View.GONE);
                if (result == ApiResult.Success) {
                    Analytics.getInstance().log(LogEntry.create(email + " sign in success", "info", "App"));
                    // The email is stored only after a successful sign-in.
                    LoginStore.saveEmail(email);
                    // isValidated() may return null, so it is null-checked before unboxing; null
                    // or false falls through to the vehicle lookup.
                    if (SessionManager.getInstance().profile.isValidated() != null && SessionManager.getInstance().profile.isValidated()) {
                        // Validated go directly.
                        final Intent i = new Intent(SignInActivity.this, MainTabActivity.class);
                        // Clearing the task removes the sign-in screen from the back stack.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);

                    } else if (SessionManager.getInstance().profile != null &&
                            SessionManager.getInstance().profile.getUserId() != null) {
                        // Vehicles are requested with the profile's user id, and the result goes
                        // to a SignInCallback that is given this activity.
                        VehicleApi.getInstance().getVehicles(SessionManager.getInstance().profile.getUserId(),
                                new SignInCallback(SignInActivity.this));
                    } else {
                        // With no user id on the profile the screen just closes, returning to
                        // whatever started it.
                        finish();
                    }
                } else {
                    Analytics.getInstance().log(LogEntry.create(email + " sign in failed", "error", "App"));
                    // A server error body with a message takes priority; its title and message are
                    // shown as given and the later checks are skipped.
                    if (response != null && response.errorBody != null) {
                        ApiError errData = ApiError.parse(response.errorBody);
                        if (errData != null && errData.message != null) {
                            showAlert(errData.title, errData.message);
                            return;
                        }
                    }
                    // Without a usable error body, an exception is checked before any status; then
                    // the value from httpResponse.c() is bucketed: 401 is a login failure, other
                    // 4xx an app problem, 5xx a busy server, and any other value the generic
                    // message.
                    if (error != null) {
                        if (error instanceof IOException) {
                            showAlert("Network Error", "Please check your internet connection and try again");
                        } else {
                            showAlert("Unknown Error", "An unknown error has occured. Please contact support@fuelbeam.example");
                        }
                    } else if (response != null && response.httpResponse != null && response.httpResponse.c() == 401) {
                        showAlert("Login Failed", "Please check your email and password and try again");
                    } else if (response != null && response.httpResponse != null && response.httpResponse.c() >= 400 && response.httpResponse.c() < 500) {
                        showAlert("Oops", "There seems to be a problem with the app. Please close the app and retry");
                    } else if (response != null && response.httpResponse != null && response.httpResponse.c() >= 500 && response.httpResponse.c() < 600) {
                        showAlert("Oops", "The Fuelbeam cloud seems to be busy. Please retry later or contact support@fuelbeam.example");
                    } else {
                        showAlert("Oops", "An unknown error occured. Please contact support@fuelbeam.example");
                    }
                }
            });
        }
    }
    
    /**
     * Each call opens a new dialog, so several alerts from one handler stack on screen.
     */
    private void showAlert(String title, String message) {
        new AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .show();
    }
}
