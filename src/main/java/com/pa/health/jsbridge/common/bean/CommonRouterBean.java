/*
 * Serializable bean carrying one router string, accessed only through its getter and setter.
 */
package com.pa.health.jsbridge.common.bean;

import java.io.Serializable;

public class CommonRouterBean implements Serializable{

		private String routerString;

		public String getRouterString() {
			return routerString;
		}

		public void setRouterString(String routerString) {
			this.routerString = routerString;
		}


}
