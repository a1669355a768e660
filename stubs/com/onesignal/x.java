// Stand-in for the push service's notification action: a, its type, and b, the id of the pressed
// action button. The app names both the type and the field as x.a, which compiles only while the
// field is static, so the action type is the one of the notification handed on last.
package com.onesignal;

public class x {
	public static a a;
	public String b;

	public enum a {
		Opened, ActionTaken
	}
}
