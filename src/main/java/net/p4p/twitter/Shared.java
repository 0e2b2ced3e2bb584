package net.p4p.twitter;

/**
 * The TwitterUtils in use, shared with LoginActivity and the request runnables.
 */
public class Shared {
    public static TwitterUtils twitterUtils;
}
