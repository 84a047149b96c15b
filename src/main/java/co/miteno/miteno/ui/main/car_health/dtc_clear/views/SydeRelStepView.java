/*
 * Three-step screen of the SydeRel clear flow that walks the user through engine off, power on and
 * engine start, with a continue button whose action depends on the current step. The step index,
 * the AttemptCounts record and ClearState are shared by the click handler, the engine wait and
 * onEngineChecked. In step 1, onEngineChecked takes a running or not-running result and either
 * starts another wait, moves to step 2, or sends the user back to step 1. In step 2, the view
 * marks the clear as confirmed and subscribes for a ready event.
 */
package co.miteno.miteno.ui.main.car_health.dtc_clear.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.listeners.CarDataListener;
import co.miteno.miteno.services.AppSession;
import co.miteno.miteno.services.BleService;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.services.engine.EventBus;
import co.miteno.miteno.ui.main.car_health.navigation.SydeRelNavigator;
import co.miteno.miteno.ui.main.car_health.navigation.SydeRelStep;

public class SydeRelStepView extends LinearLayout{
    Handler handler = new Handler(Looper.getMainLooper());

    ProgressBar mProgress;

    Button mExitButton;

    Button mConfirmButton;

    TextView mTitleText;

    TextView mTitleMessageText;

    TextView mMessageText;

    ImageView mImage;

    /**
     * Counters for the step 1 wait: stepAttempts counts the waits started, and engineChecks counts
     * the checks that found the engine running.
     */
    private class AttemptCounts {
        boolean active = false;
        int stepAttempts = 0;
        int engineChecks = 0;
    }

    ClearState clearState = new ClearState();

    class ClearState {
        boolean confirmed = false;
        /**
         * The start time is computed when the view is created, from the current session's start
         * time, so session.getCurrent() must be non-null at that point or construction throws
         * NullPointerException.
         */
        long startTime =
                AppSession.getInstance().getSessionStart(SessionManager.getInstance().session.getCurrent().getStartTime());

        private ClearState() {}
    }
    /**
     * step 0 - turn engine off
     * step 1 - turn power at before start
     * step 2 - start engine
     */

    private int step = 0;

    private SydeRelNavigator callback;
    private AttemptCounts counts = new AttemptCounts();

    public SydeRelStepView(Context context, SydeRelNavigator callback) {
        super(context);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_dtc_clear_step, this, true);
        ButterKnife.bind(this, this);
        this.callback = callback;
        // engineListener is set by a field initializer, so it is already non-null here even though
        // it is declared further down; field initializers run after super(context) and before this
        // body.
        BleService.getInstance().addListener(engineListener);
        // This call must follow ButterKnife.bind, because showStep writes to the bound views.
        showStep(step);
    }

    /**
     * INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift while
     * waiting.
     */
    private void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
        mConfirmButton.setVisibility(View.INVISIBLE);
        mExitButton.setVisibility(View.INVISIBLE);
    }

    private CarDataListener engineListener = new EngineStateListener(this);



    public void onButtonClick() {
        switch (step) {
            case 0:
                // Step 0 advances only once the engine reads as off; otherwise the navigator shows
                // a message and step stays 0.
                if (EventBus.getInstance().isEngineOn()) {
                    callback.showMessage("Turn Engine Off", "Turn your engine off and then press continue");
                }
                else {
                    ++step;
                    showStep(step);
                }
                break;
            case 1:
                showProgress();
                waitForEngine();
                break;
            case 2:
                if (!EventBus.getInstance().isEngineOn()) {
                    callback.showMessage("Start Your Engine", "Start your engine and then press continue");
                } else {
                    showProgress();
                    // Marks the final confirm before waiting for the ready event.
                    clearState.confirmed = true;
                    BleService.getInstance().events.subscribe(new ReadyListener(this));
                }
                break;
            default:
                break;
        }
    }

    public void onExitClick() {
        if (callback != null) {
            callback.navigate(SydeRelStep.close);
        }
    }


    private void waitForEngine() {
        counts.active=true;
        // Each call counts as one attempt, so the third round brings stepAttempts to 3, the first
        // value that passes the > 2 tests in onEngineChecked.
        ++counts.stepAttempts;
        BleService.getInstance().events.subscribe(new EngineCheckListener(this));

    }

    public void cancelWait() {
        BleService.getInstance().stopWaiting();
    }

    final void hideProgress() {
        //show the buttons again
        mProgress.setVisibility(View.INVISIBLE);
        mConfirmButton.setVisibility(View.VISIBLE);
        mExitButton.setVisibility(View.VISIBLE);
    }

    private void showStep(int step) {
        switch(step) {
            case 0:
                mTitleText.setText("Turn Engine Off");
                mTitleMessageText.setText("Step 1 of 3");
                mMessageText.setText("Turn your engine off and then press continue");
                mImage.setImageResource(R.drawable.turn_engine_off);
                break;
            case 1:
                mTitleText.setText("Turn Power On");
                mTitleMessageText.setText("Step 2 of 3");
                mMessageText.setText("Turn the key as far as possible WITHOUT starting the engine");
                mImage.setImageResource(R.drawable.turn_power_on);
                break;
            case 2:
                mTitleText.setText("Start Your Engine");
                mTitleMessageText.setText("Step 3 of 3");
                mMessageText.setText("Start your engine and then press continue");
                mImage.setImageResource(R.drawable.connect_car);
                break;
        }
    }

    private void finish(SydeRelStep result) {
        //cancel any requests
        BleService.getInstance().stopWaiting();
        if (callback != null) {
            callback.navigate(result);
        }
    }

    /**
     * Example: with stepAttempts 2 and a running engine, engineChecks goes to 2 and neither test
     * passes, so another wait raises stepAttempts to 3. If the next check also finds the engine
     * running, engineChecks 3 and stepAttempts 3 send the user back to step 1. Had that check
     * found the engine off, engineChecks would stay 2 and the flow would move to step 2.
     */
    private void onEngineChecked(boolean engineRunning) {
        if (engineRunning) {
            ++counts.engineChecks;
        }
        if (counts.stepAttempts > 2 && counts.engineChecks > 2) {
            callback.showMessage("Turn Power On", "Turn the key as far as possible WITHOUT starting the engine");
            // A new AttemptCounts zeroes both counters and clears active, so step 1 starts its
            // rounds again from scratch; the step 2 branch below keeps the counts and clears only
            // active.
            counts = new AttemptCounts();
            step = 1;
            hideProgress();
            showStep(step);
        } else if (counts.stepAttempts > 2) {
            step = 2;
            counts.active = false;
            hideProgress();
            showStep(step);
        } else {
            waitForEngine();
        }
    }

}
