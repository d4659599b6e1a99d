/*
 * Forwards the app's lifecycle callbacks to the HYUPSDK singleton, each after the superclass
 * handler has run. isMainProcess returns true for any context, so every guarded forwarding call
 * runs in whichever process creates the application.
 */
package com.cylatix.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.weltania.android.BRApplication;
import com.cylatix.sdk.log.Log;

public class HYUPApplication extends BRApplication {
    private final String KEY_INIT_STATE = "HYUPSDK_INIT_STATE";

    // 始终视为主进程
    private boolean isMainProcess(Context context){
        return true;
    }

    @Override
    public void attachBaseContext(Context base){
        super.attachBaseContext(base);
        if(isMainProcess(base)){
            HYUPSDK.getInstance().onAppAttachBaseContext(this, base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration){
        super.onConfigurationChanged(configuration);
        if(isMainProcess(this)){
            HYUPSDK.getInstance().onAppConfigurationChanged(this, configuration);
        }
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // onAppCreateAll is called before the process check, so it runs ahead of onAppCreate and
        // is not guarded by isMainProcess.
        HYUPSDK.getInstance().onAppCreateAll(this);

        if(isMainProcess(this)){
            HYUPSDK.getInstance().onAppCreate(this);
        }else {
            Log.d("HYUPSDK", "application oncreate called in sub process. do not init again...");
        }
    }

    @Override
    public void onTerminate(){
        super.onTerminate();
        if(isMainProcess(this)){
            HYUPSDK.getInstance().onTerminate();
        }
    }
}
