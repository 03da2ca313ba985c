/*
 * Drives the loading screen and debug console views handed in by the host. setLoadingView and
 * setDebugView must run before setProgress, showTips or showDebug, which use the stored views
 * without checks. JConnectN writes game progress and failure tips here, and the console shows
 * ConsoleLogUtil's lines.
 */
package com.lorriria.driverlibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorriria.driverlibrary.util.ConsoleLogUtil;

import java.util.Locale;

/**
 * The loading screen (bar, progress text, tips, logo) and the debug console over the game.
 */
public class MainView {
    private final Context mContext;
    private ProgressBar mProgressBar;
    private TextView mProgressTv;
    private TextView mTipsTv;
    private TextView mMemoryTv;
    private Button mConsoleBtn;
    private String mVersion;

    public MainView(Context context) {
        mContext = context;
    }

    public void setLoadingView(ProgressBar progressBar, TextView progressTv, TextView tipsTv) {
        mProgressBar = progressBar;
        mProgressTv = progressTv;
        mTipsTv = tipsTv;
    }

    /**
     * The console button shows and hides the memory text, which then holds the memory in use and
     * the console's lines.
     */
    public void setDebugView(TextView memoryTv, Button consoleBtn, String version) {
        mMemoryTv = memoryTv;
        mConsoleBtn = consoleBtn;
        mVersion = version;
        mConsoleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMemoryTv.getVisibility() == View.VISIBLE) {
                    mMemoryTv.setVisibility(View.GONE);
                } else {
                    Runtime runtime = Runtime.getRuntime();
                    // Heap in use is total minus free, in MB; for example, 50 MB total and 20 MB
                    // free shows 30.0MB. The text is rebuilt each time the console opens, so it is
                    // a snapshot.
                    float usedMb = (runtime.totalMemory() - runtime.freeMemory()) / 1024f / 1024f;
                    // Locale.US keeps the decimal separator a dot whatever the device language.
                    mMemoryTv.setText(String.format(Locale.US, "v%s  内存: %.1fMB\n%s", mVersion, usedMb, ConsoleLogUtil.getLines()));
                    mMemoryTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A logo given here replaces the layout's; on a notched screen the logo moves below the notch.
     */
    public void setLogoView(View logoView, Drawable logo, boolean hasNotch) {
        if (logo != null) {
            logoView.setBackground(logo);
        }
        if (hasNotch) {
            // Reads the platform's own status bar height resource. If it is not found, id is 0 and
            // no padding is applied.
            int id = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                // Sets only the top padding; left, right and bottom are reset to 0.
                logoView.setPadding(0, mContext.getResources().getDimensionPixelSize(id), 0, 0);
            }
        }
    }

    public void showDebug(boolean show) {
        mConsoleBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        // Hiding the button also hides any open console text, so it cannot stay on screen without
        // its toggle.
        if (!show) {
            mMemoryTv.setVisibility(View.GONE);
        }
    }

    public void setProgress(int total, int cur, String proText, String tipText) {
        // Max is set before progress because the bar clamps progress to its current max. For
        // example, with an old max of 100, setting cur 150 first would clip it to 100 before the
        // new max of 200 arrived.
        mProgressBar.setMax(total);
        mProgressBar.setProgress(cur);
        mProgressTv.setText(proText);
        mTipsTv.setText(tipText);
    }

    public void showTips(String tipText, View.OnClickListener onClickListener) {
        mTipsTv.setText(tipText);
        // Replaces any earlier tap listener on the tips.
        mTipsTv.setOnClickListener(onClickListener);
    }
}
