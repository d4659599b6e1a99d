/*
 * Builds one Resources object that merges the host app's own APK with an external resource file,
 * which HeZiPluginPath.getApkPluginRes locates. It does this by calling AssetManager.addAssetPath
 * through reflection. The single instance is created on the first getInstance call, using whatever
 * context that call passes; contexts passed later are ignored. If any step of init throws, both
 * fields stay null, so getResources and getAssetManager then return null.
 */
package com.galnolix.lib.core.res;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.galnolix.lib.app.HeZiPluginPath;
import com.galnolix.lib.utils.Log91;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class ResHelper {
	private static ResHelper instance;
	private Resources mResources;
	private AssetManager mAssetManager;

	public static ResHelper getInstance(Context context){
		if(instance == null){
			instance = new ResHelper(context);
		}
		return instance;
	}

	private ResHelper(Context context){
		init(context);
	}
	

    private void init(Context context){
    	try {
    		// addAssetPath is not part of the public SDK, so a fresh AssetManager is created and
    		// the method is found by reflection.
    		AssetManager assetManager = AssetManager.class.newInstance();
        	Method method = assetManager.getClass().getMethod("addAssetPath", String.class);//addAssetPath(path)
        	//获取外置资源完整目录
        		String resFilePath = HeZiPluginPath.getApkPluginRes(context).getAbsolutePath();
        		Log91.i("res的路径--->"+resFilePath);

                //先加入基础包资源，再加入外置资源
				String apkSource = baseApkPath(context);
				if (!TextUtils.isEmpty(apkSource)) {
					Log91.i("重设原生资源--->"+apkSource);
                    method.invoke(assetManager, apkSource);
				}

				Log91.i("设置外置资源resFilePath--->"+resFilePath);
	        	method.invoke(assetManager, resFilePath);
	        	// Display metrics and configuration are copied from the context so density and
	        	// locale qualifiers resolve the same way as in the host.
	        	mResources = new Resources(assetManager,
	        			context.getResources().getDisplayMetrics(),context.getResources().getConfiguration());
	        	mAssetManager = mResources.getAssets();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * 获取基础包的完整路径
	 *
	 * @param context
	 * @return 基础包的完整路径
	 */
	public String baseApkPath(Context context) {
		try {
			// The normal source of the path is the application's package resource path; the shell
			// query below runs only when that is null.
			String apkPath = context.getApplicationContext().getPackageResourcePath();
			if (apkPath == null) {
				//拿不到路径时通过 pm path 查询
				Process process = Runtime.getRuntime().exec("pm path " + context.getPackageName());
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
				apkPath = bufferedReader.readLine();
			}
			// Strips any prefix before the first slash: a pm path line such as
			// "package:/data/app/x/base.apk" becomes "/data/app/x/base.apk", and a path that
			// already starts with "/" is unchanged.
			return apkPath.substring(apkPath.indexOf("/"));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
    
    public AssetManager getAssetManager() {
		return mAssetManager;
	}

	public Resources getResources() {
		return mResources;
	}
}
