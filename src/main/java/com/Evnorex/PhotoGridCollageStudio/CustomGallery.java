/*
 * Holds one gallery image's file path and whether the user has selected it.
 */
package com.Evnorex.PhotoGridCollageStudio;

public class CustomGallery {

	public String sdcardPath;
	public boolean isSeleted = false;
}
