package net.p4p.arms.engine.utils.cache;

/**
 * Reported when a check of the app's files fails.
 */
public class FileCacheException extends Exception {
    public FileCacheException(String message) {
        super(message);
    }
}
