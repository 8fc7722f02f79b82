// Stand-in for Matisse 0.5.x (not served): where a captured photo would be stored.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    final boolean isPublic;
    final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
