/*
 * Replaces an Activity's resources with the merged ones from ResHelper. It writes them into the
 * activity and into its base ContextImpl, then clears mTheme on both so the theme is rebuilt from
 * the new resources. The first call also creates the ResHelper singleton using this activity. If
 * the external resources are null or no mTheme field is found, the method returns before writing
 * anything.
 */
package com.galnolix.lib.core.res;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.galnolix.lib.core.Smith;
import com.galnolix.lib.utils.Log91;

import java.lang.reflect.Field;

public class ResourceUtils {
	private static ResourceUtils instance;
	private ResourceUtils(){
		
	}
	public static ResourceUtils getInstance(){
		if(instance == null){
			instance = new ResourceUtils();
		}
		return instance;
	}
	

	
	/**
	 * 设置外置resource
	 * @param activity 要注入resource和theme的activity
	 * @param classLoader
	 */
	public void injectResource(Activity activity, ClassLoader classLoader) {
		if(activity == null){
			return;
		}
		Field resourceField = null;
		Field themeField = null;
		
		// The field is declared on a framework superclass rather than the activity's own class, so
		// the search walks up the hierarchy. The finally block still advances clazz on break, but
		// the found field is already stored.
		Class<?> clazz = activity.getClass();
		while (clazz != null) {
			try {
				resourceField = clazz.getDeclaredField("mResources");
				resourceField.setAccessible(true);
				break;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				clazz = clazz.getSuperclass();
			}
		}
		
		clazz = activity.getClass();
		while (clazz != null) {
			try {
				themeField = clazz.getDeclaredField("mTheme");
				themeField.setAccessible(true);
				break;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				clazz = clazz.getSuperclass();
			}
		}
		Resources externalRes = ResHelper.getInstance(activity).getResources();
		
		// A missing mResources field is tolerated and only the base context is patched. A missing
		// mTheme field aborts the whole injection.
		if(externalRes == null || themeField == null){
			Log91.e("externalRes ==", " null-->" + (externalRes == null));
			Log91.e("themeField == ", "null-->" + (themeField == null));
			return;
		}
		
		try {
			// ContextImpl has its own mResources and mTheme, separate from the activity's fields,
			// so both objects have to be patched.
			Class<?> contextImplClass = classLoader
					.loadClass("android.app.ContextImpl");
			
			Field externalResourceField = contextImplClass.getDeclaredField("mResources");
			Field externalThemeField = contextImplClass.getDeclaredField("mTheme");
			externalResourceField.setAccessible(true);
			externalThemeField.setAccessible(true);
			
			Context base = new Smith<Context>(activity, "mBase").get();

			externalResourceField.set(base, externalRes);
			if (resourceField != null) {
				resourceField.set(activity, externalRes);
			}
			// Nulling both themes makes the next getTheme call create a fresh theme from the
			// replaced resources instead of keeping one built from the old ones.
			themeField.set(activity, null);
			externalThemeField.set(base, null);
			Log91.e("liusy", "设置外置资源成功");

		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}
}
