// Stand-in for the Cocos2d-x JavaScript bridge: there is no JavaScript engine here, so the text the
// Java side hands to the game is printed as "JS> <text>".
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        System.out.println("JS> " + value);
        return 0;
    }
}
