/*
 * Stand-in for the StartApp ad SDK's Ad: no ad network is reached from this build.
 * It carries only the message that says why no ad was received.
 */
package com.startapp.android.publish;

public class Ad {
	private String errorMessage;

	public Ad(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
