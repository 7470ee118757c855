package com.easy.photo.b.g.changer;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
