/*
 * Base type whose title and description accessors both return null.
 */
package com.quavenor.lockscreen.data;

public class ResourceInfo {
	public String getTitle() {
		return null;
	}

	public String getDescription() {
		return null;
	}
}
