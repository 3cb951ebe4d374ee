// Stand-in for Vungle 6.x (com.vungle.warren): play settings (the code passes none) and banner sizes.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize { BANNER }
}
