package com.ixrorix.zbradio.widget;

import android.widget.Button;

/**
 * Called with the button as it enters the normal, pressed or disabled look.
 */
public interface ButtonStateListener
{
    void onNormal(Button button);

    void onPressed(Button button);

    void onDisabled(Button button);
}
