package com.ixrorix.zbradio.widget;

import android.widget.Button;

/**
 * Hold-to-record button: onRecordStart when it is pressed down, onRecordEnd when it is released,
 * onRecordCancel when the finger leaves it before release.
 */
public interface ButtonStateListener
{
    void onRecordStart(Button button);

    void onRecordEnd(Button button);

    void onRecordCancel(Button button);
}
