// Stand-in for the Cocos engine's Cocos2dxHelper: there is no GL thread here, so the work runs at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
