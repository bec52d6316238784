// Stand-in for EMI's Bounds: a screen rectangle (x, y, width, height).
package dev.emi.emi.api.widget;

public record Bounds(int x, int y, int width, int height) {
}
