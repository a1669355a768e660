// Stand-in for the push service's notification action: its type, and the id of the pressed
// action button.
package com.onesignal;

public class OSNotificationAction {
	public ActionType type;
	public String actionID;

	public enum ActionType {
		Opened, ActionTaken
	}
}
