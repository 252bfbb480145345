// Stand-in for Matisse (com.zhihu.matisse) CaptureStrategy: where camera captures go (public or not, FileProvider
// authority).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
