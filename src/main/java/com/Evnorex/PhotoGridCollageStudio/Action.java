/*
 * Custom intent action strings used to request single or multiple image picks.
 */
package com.Evnorex.PhotoGridCollageStudio;

public class Action {

	public static final String ACTION_PICK = "luminous.ACTION_PICK";
	
	public static final String ACTION_MULTIPLE_PICK = "luminous.ACTION_MULTIPLE_PICK";
}
