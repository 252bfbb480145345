/*
 * Pairs an int drawable reference with a display name for one entry. The fields are
 * package-private, so code in the same package can skip the accessors.
 */
package com.renvavan.ylmom.bean.me;

public class MeMainLayoutBean {
    int drawableAdr;
    String layoutName;

    public int getDrawableAdr() {
        return drawableAdr;
    }

    public void setDrawableAdr(int drawableAdr) {
        this.drawableAdr = drawableAdr;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }
}
