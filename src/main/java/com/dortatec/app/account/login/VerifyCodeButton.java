/*
 * A button that runs a verification-code flow through five integer states. It enables itself once
 * the bound EditText holds at least 11 characters. bindInput attaches a text watcher that moves
 * between STATE_INIT and STATE_READY as the text length crosses 11. setState applies each state's
 * enabled flag and label. STATE_READY_COUNTDOWN starts a 60-second timer whose ticks relabel the
 * button and whose finish moves to STATE_RESEND. STATE_READY_INPUT and STATE_RESEND also toggle
 * the bound input, so bindInput has to run before either of them is set.
 */
package com.dortatec.app.account.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dortatec.app.R;
import com.dortatec.app.support.SimpleTextWatcher;

public class VerifyCodeButton extends AppCompatButton {
    private static final int STATE_INIT = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_READY_INPUT = 2;
    private static final int STATE_READY_COUNTDOWN = 3;
    private static final int STATE_RESEND = 4;

    /**
     * Counts 60 000 ms in 1000 ms steps. Each tick formats the remaining whole seconds into
     * R.string.count_down_timer; for example, 42 500 ms left shows 42 because of integer division.
     */
    private final CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            final String tick = getResources().getString(R.string.count_down_timer, millisUntilFinished / 1000);
            setText(tick);
        }

        @Override
        public void onFinish() {
            setState(STATE_RESEND);
        }
    };
    private EditText inputView;
    /**
     * Starts at -1, which matches no state, so the constructor's first setState(STATE_INIT) counts
     * as a change and applies the disabled look.
     */
    private int state = -1;
    private final SimpleTextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Only STATE_INIT, STATE_READY and STATE_RESEND react to typing. During
            // STATE_READY_INPUT and STATE_READY_COUNTDOWN, length changes leave the state alone.
            if (state == STATE_INIT) {
                if (s.length() >= 11) {
                    setState(STATE_READY);
                }
            } else if (state == STATE_READY || state == STATE_RESEND) {
                if (s.length() < 11) {
                    setState(STATE_INIT);
                }
            }
        }
    };

    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.btn_verify_code_border);
        setTextColor(ResourcesCompat.getColorStateList(getResources(), R.color.font_verify_code, null));

        // Skipped in the layout editor preview, where state stays at -1.
        if (!isInEditMode()) {
            setState(STATE_INIT);
        }
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setState(final int newState) {
        // A repeat of the current state changes nothing. An unknown value reaches default and
        // returns before state is assigned, so state keeps its old value.
        if (newState != state) {
            switch (newState) {
                case STATE_INIT:
                    setEnabled(false);
                    setText(R.string.verify_code);
                    break;

                case STATE_READY:
                    setEnabled(true);
                    setText(R.string.verify_code);
                    break;

                // Leaves the label as it is and only locks both the button and the bound input.
                case STATE_READY_INPUT:
                    setEnabled(false);
                    inputView.setEnabled(false);
                    break;

                case STATE_READY_COUNTDOWN:
                    setEnabled(false);
                    timer.start();
                    break;

                case STATE_RESEND:
                    setEnabled(true);
                    setText(R.string.recent);
                    inputView.setEnabled(true);
                    break;

                default:
                    return;
            }
        }
        state = newState;
    }

    /**
     * Detaches the watcher from any earlier input first, so one watcher never listens to two
     * fields. editText must be non-null, since addTextChangedListener is called on it.
     */
    public void bindInput(final EditText editText) {
        if (null != inputView) {
            inputView.removeTextChangedListener(watcher);
        }
        inputView = editText;
        inputView.addTextChangedListener(watcher);
    }
}
