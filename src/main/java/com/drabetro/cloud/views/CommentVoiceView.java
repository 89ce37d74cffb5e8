/*
 * A single centred text button toggles between idle and recording. The recording flag decides what
 * a tap does, the label shows the state, and the callback hears each start and stop. reset() puts
 * both the flag and the label back, and the constructor calls it so the button starts idle.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wondertek.cj_yun.R;

/**
 * The voice input panel: one button that starts recording and, tapped again, stops it.
 */
public class CommentVoiceView extends LinearLayout {

    private final TextView recordButton;
    private boolean recording;
    private CommentViewCallback callback;

    public CommentVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        recordButton = new TextView(context);
        recordButton.setGravity(Gravity.CENTER);
        addView(recordButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The callback is read on every tap with no null check, so setCommentViewCallback must run
        // before the user can tap.
        recordButton.setOnClickListener(v -> {
            if (recording) {
                // reset runs before onStopRecord, so the button is already idle when the callback
                // runs.
                reset();
                callback.onStopRecord();
            } else {
                recording = true;
                recordButton.setText(R.string.voice_stop);
                callback.onStartRecord();
            }
        });
        reset();
    }

    public void setCommentViewCallback(CommentViewCallback callback) {
        this.callback = callback;
    }

    /** Back to the idle state, ready to record. */
    public void reset() {
        recording = false;
        recordButton.setText(R.string.voice_start);
    }

    /** Told when recording starts and stops. */
    public interface CommentViewCallback {
        void onStartRecord();

        void onStopRecord();
    }
}
