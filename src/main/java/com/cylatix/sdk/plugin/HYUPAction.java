/*
 * Forwards game events such as login, purchase and level-up to every loaded action plugin that
 * reports support for that event's method name. init must run first: it asks PluginFactory for the
 * plugins of kind 8, keeps those that implement IAction and logs the rest as invalid. Until init
 * has added plugins, each event method loops over an empty list and does nothing.
 */
package com.cylatix.sdk.plugin;

import com.cylatix.sdk.IAction;
import com.cylatix.sdk.SDKParams;
import com.cylatix.sdk.base.PluginFactory;
import com.cylatix.sdk.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HYUPAction {

	private static HYUPAction instance = null;
	/**
	 * Set before plugins load, so a repeat call only logs a warning, even when the first load
	 * threw.
	 */
	private volatile boolean inited = false;
	/**
	 * Filled only by init, in the key order of the map PluginFactory returns; events reach plugins
	 * in that order.
	 */
	private List<IAction> actionPlugins;

	private HYUPAction() {
		actionPlugins = new ArrayList<IAction>();
	}

	public static HYUPAction getInstance() {
		if (null == instance) {
			instance = new HYUPAction();
		}
		return instance;
	}

	public void buy(SDKParams params) {
		// Plugins are matched by the exact string "buy"; the other event methods follow the same
		// pattern with their own names.
		for (IAction plugin : actionPlugins) {
			if (plugin.isSupportMethod("buy")) {
				plugin.buy(params);
			}
		}
	}

	public void createRole(SDKParams params) {
		for (IAction plugin : actionPlugins) {
			if (plugin.isSupportMethod("createRole")) {
				plugin.createRole(params);
			}
		}
	}

	public void customEvent(String eventName, SDKParams params) {
		for (IAction plugin : actionPlugins) {
			if (plugin.isSupportMethod("customEvent")) {
				plugin.customEvent(eventName, params);
			}
		}
	}

	public void enterGame(SDKParams params) {
		for (IAction plugin : actionPlugins) {
			if (plugin.isSupportMethod("enterGame")) {
				plugin.enterGame(params);
			}
		}
	}

	public synchronized void init() {
		if (inited) {
			Log.w("HYUPSDK", "HYUPAction is already inited. just ignore.");
			return;
		}
		Log.d("HYUPSDK", "HYUPAction begin init...");
		inited = true;
		try {
			Map<String, Object> plugins = PluginFactory.getInstance().initPlugins(8);
			if(null != plugins && plugins.size() != 0) {
				for (String key : plugins.keySet()) {
					Object object = plugins.get(key);
					if (object instanceof IAction) {
						actionPlugins.add((IAction) object);
						Log.d("HYUPSDK", "init ad action plugin . add a new plugin:" + key);
					} else {
						Log.w("HYUPSDK", "init ad action plugin failed. an invalid plugin type for plugin:" + key);
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends loading; plugins added before it stay registered and init is not
			// retried.
			e.printStackTrace();
		}
	}

	public void levelUp(SDKParams params) {
		for (IAction plugin : actionPlugins) {
			if (plugin.isSupportMethod("levelUp")) {
				plugin.levelUp(params);
			}
		}
	}

	public void login(SDKParams params) {
		for (IAction plugin : actionPlugins) {
			if (plugin.isSupportMethod("login")) {
				plugin.login(params);
			}
		}
	}

	public void purchase(SDKParams params) {
		for (IAction plugin : actionPlugins) {
			if (plugin.isSupportMethod("purchase")) {
				plugin.purchase(params);
			}
		}
	}

	public void register(SDKParams params) {
		for (IAction plugin : actionPlugins) {
			if (plugin.isSupportMethod("register")) {
				plugin.register(params);
			}
		}
	}

	public void task(SDKParams params) {
		for (IAction plugin : actionPlugins) {
			if (plugin.isSupportMethod("task")) {
				plugin.task(params);
			}
		}
	}
}
