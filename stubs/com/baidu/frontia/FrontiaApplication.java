package com.baidu.frontia;

import android.app.Application;

/** Stand-in for Baidu Frontia's FrontiaApplication: a plain Application. */
public class FrontiaApplication extends Application {
}
