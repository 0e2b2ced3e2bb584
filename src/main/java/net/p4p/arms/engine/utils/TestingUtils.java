package net.p4p.arms.engine.utils;

/**
 * Whether the app runs under the maker's own test harness, which the purchase check lets through.
 * No test or run of this project is that harness.
 */
public class TestingUtils {

    public static boolean isRunningTest() {
        return false;
    }
}
