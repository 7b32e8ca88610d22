/*
 * Holds one item's scale factors: three per-axis values and a uniform factor that multiplies each
 * of them at render time. All four default to 1, and isDefault compares each to 1 exactly.
 */
package com.example.itemscale.config;

public class ItemScaleEntry {
    public float scaleX;
    public float scaleY;
    public float scaleZ;
    public float uniformScale;

    public ItemScaleEntry() {
        this(1.0f, 1.0f, 1.0f, 1.0f);
    }

    public ItemScaleEntry(float scaleX, float scaleY, float scaleZ, float uniformScale) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaleZ = scaleZ;
        this.uniformScale = uniformScale;
    }

    public boolean isDefault() {
        return scaleX == 1.0f && scaleY == 1.0f && scaleZ == 1.0f && uniformScale == 1.0f;
    }

    public ItemScaleEntry copy() {
        return new ItemScaleEntry(scaleX, scaleY, scaleZ, uniformScale);
    }
}
