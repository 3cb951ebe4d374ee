/*
 * Holds one public, non-final static string that any code can reassign.
 */
package org.cocos2dx.javascript;

public class ConstConfigData {
    public static String THINKING_DATA_KEY = "YOUR_THINKING_DATA_KEY";
}
