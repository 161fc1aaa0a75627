/*
 * Splash activity that starts Baidu push with the api_key read through PushBindPrefs and launches
 * GetSignStatusService before routing onward. handler and jumpRunnable are created once per
 * activity instance, so scheduleJump can cancel and repost the same Runnable.
 */
package com.ixrorix.zbradio.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.receiver.PushBindPrefs;
import com.ixrorix.zbradio.service.GetSignStatusService;
import com.ixrorix.zbradio.util.http.ConnectionChecker;

/**
 * Splash screen. With a network connection it starts MainAdThread. Without one it goes
 * straight to the delayed jump.
 */
public class MainActivity extends ActionBarActivity {

    ImageView splashImage;


    /**
     * Both objects are built with this activity so they can call back into it.
     */
    Handler handler = new MainAdHandler(this);
    Runnable jumpRunnable = new LaunchRouter(this);

    private void checkNetworkAndStart(){
        if(ConnectionChecker.isConnected(this)){
            MainAdThread thread = new MainAdThread(this);
            thread.start();
        }
        else{
            scheduleJump();
        }
    }

    /**
     * Returns 0 when the package lookup fails, so a caller cannot tell that case from a real
     * version code of 0.
     */
    final int getVersionCode(){
        PackageManager manager = getPackageManager();
        int code = 0;
        try{
            PackageInfo info = manager.getPackageInfo(this.getPackageName(),0);
            code = info.versionCode;
        }
        catch (PackageManager.NameNotFoundException exception){

        }
        return code;
    }

    /**
     * jumpRunnable runs after 2000 ms on the main-thread handler; a later call replaces the
     * pending one, so the jump runs once.
     */
    final void scheduleJump(){
        handler.removeCallbacks(jumpRunnable);
        handler.postDelayed(jumpRunnable, 2000);
    }

    final void finishWithTransition(){
        // overridePendingTransition is called right after finish so the zoom-in and fade-out
        // animations apply to this close.
        finish();
        overridePendingTransition(R.anim.anim_zoom_in, R.anim.anim_alpha_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        // Push work starts before the service and the network check, on every launch of this
        // screen.
        PushManager.startWork(this, 0,
                PushBindPrefs.getMetaData(this, "api_key"));
        startService(new Intent(this,GetSignStatusService.class));
        splashImage = (ImageView)findViewById(R.id.imageView);
        checkNetworkAndStart();

    }



}
