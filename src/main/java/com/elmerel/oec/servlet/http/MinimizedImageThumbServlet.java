/*
 * Reuses ThumbServlet's query and streaming but points getDbUrl at the minimized-image database.
 */
package com.elmerel.oec.servlet.http;

import com.elmerel.oec.OecConfigurator;

public class MinimizedImageThumbServlet extends ThumbServlet {
	protected String getDbUrl() {
		OecConfigurator oecConf = OecConfigurator.getInstance();
		return oecConf.getOecMinImageDbURL();
	}
}
