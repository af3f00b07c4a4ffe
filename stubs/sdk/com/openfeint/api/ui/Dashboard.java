// Stand-in for the OpenFeint SDK: counts each opening of the dashboard; no screen is shown.
package com.openfeint.api.ui;

public class Dashboard {

	public static int opened = 0;

	public static void open() {
		opened++;
	}
}
