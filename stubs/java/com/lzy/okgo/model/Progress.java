// Stand-in for OkGo 3.x (not served): download progress, 0 to 1.
package com.lzy.okgo.model;

public class Progress {

    public float fraction;
}
