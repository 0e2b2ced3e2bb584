package net.p4p.arms.engine.utils;

import net.p4p.App;

/**
 * The app's resources, where no context is at hand.
 */
public class ResourceUtils {

    public static int getColor(int colorId) {
        return App.baseContext.getResources().getColor(colorId);
    }
}
