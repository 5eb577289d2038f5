package com.Evnorex.PhotoGridCollageStudio;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
