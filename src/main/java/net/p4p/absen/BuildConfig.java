package net.p4p.absen;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
