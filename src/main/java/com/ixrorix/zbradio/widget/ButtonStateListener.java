package com.ixrorix.zbradio.widget;

import android.widget.Button;

/**
 * Hold-to-record button: onNormal when it is pressed down, onPressed when it is released,
 * onRecordCancel when the finger leaves it before release.
 */
public interface ButtonStateListener
{
    void onNormal(Button button);

    void onPressed(Button button);

    void onRecordCancel(Button button);
}
