// Stand-in for Minecraft 1.21.1 class_332 (DrawContext): a canvas that paints into an ARGB image of the scaled window size and keeps the texts, items and textures drawn.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

public class class_332 {
    /** A text as drawn: position after the pose transform, ARGB colour, and whether its anchor lay outside the scissor. */
    public record DrawnText(String text, int x, int y, int color, boolean shadow, boolean clipped) {
    }

    /** An item stack as drawn, at its position after the pose transform. */
    public record DrawnItem(class_1799 stack, int x, int y) {
    }

    /** A texture draw, at its position after the pose transform; painted only when the id holds an uploaded image texture. */
    public record DrawnTexture(class_2960 id, int x, int y, int width, int height) {
    }

    private final class_310 client;
    private final int width;
    private final int height;
    private final BufferedImage image;
    private final class_4587 matrices = new class_4587();
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final List<DrawnText> texts = new ArrayList<>();
    private final List<DrawnItem> items = new ArrayList<>();
    private final List<DrawnTexture> textures = new ArrayList<>();

    /** A canvas of the client's scaled window size. */
    public class_332(class_310 client) {
        this(client, client.method_22683().method_4486(), client.method_22683().method_4502());
    }

    public class_332(int width, int height) {
        this(null, width, height);
    }

    public class_332(class_310 client, int width, int height) {
        this.client = client;
        this.width = width;
        this.height = height;
        this.image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
    }

    public BufferedImage image() {
        return image;
    }

    public List<DrawnText> texts() {
        return Collections.unmodifiableList(texts);
    }

    public List<DrawnItem> items() {
        return Collections.unmodifiableList(items);
    }

    public List<DrawnTexture> textures() {
        return Collections.unmodifiableList(textures);
    }

    // ---- state

    public class_4587 method_51448() {
        return matrices;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        int[] rect = {x1, y1, x2, y2};
        int[] top = scissors.peek();
        if (top != null) {
            rect = new int[]{Math.max(x1, top[0]), Math.max(y1, top[1]), Math.min(x2, top[2]), Math.min(y2, top[3])};
            if (rect[2] < rect[0]) rect[2] = rect[0];
            if (rect[3] < rect[1]) rect[3] = rect[1];
        }
        scissors.push(rect);
    }

    public void method_44380() {
        if (scissors.isEmpty()) throw new IllegalStateException("No scissor to pop");
        scissors.pop();
    }

    // ---- shapes

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        paintRect(x1, y1, x2, y2, color, color);
    }

    public void method_25292(int x1, int x2, int y, int color) {
        if (x2 < x1) {
            int t = x1;
            x1 = x2;
            x2 = t;
        }
        method_25294(x1, y, x2 + 1, y + 1, color);
    }

    public void method_25301(int x, int y1, int y2, int color) {
        if (y2 < y1) {
            int t = y1;
            y1 = y2;
            y2 = t;
        }
        method_25294(x, y1 + 1, x + 1, y2, color);
    }

    /** A vertical gradient from colorStart at the top to colorEnd at the bottom. */
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        paintRect(x1, y1, x2, y2, colorStart, colorEnd);
    }

    // ---- textures and items

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        float fx1 = matrices.transformX(x), fx2 = matrices.transformX(x + width);
        float fy1 = matrices.transformY(y), fy2 = matrices.transformY(y + height);
        textures.add(new DrawnTexture(texture, Math.round(Math.min(fx1, fx2)), Math.round(Math.min(fy1, fy2)), width, height));
        class_310 mc = client != null ? client : class_310.method_1551();
        if (mc == null || width <= 0 || height <= 0) return;
        // Only a class_1043 with uploaded pixels paints into the image in this stub; any other
        // texture is just recorded, whereas Minecraft draws whatever texture the id names.
        if (!(mc.method_1531().method_4619(texture) instanceof class_1043 backed)) return;
        int[] texels = backed.uploadedPixels();
        if (texels == null) return;
        int imgW = backed.uploadedWidth(), imgH = backed.uploadedHeight();
        int[] area = pixelArea(fx1, fy1, fx2, fy2);
        float left = Math.min(fx1, fx2), top = Math.min(fy1, fy2);
        float spanX = Math.abs(fx2 - fx1), spanY = Math.abs(fy2 - fy1);
        for (int py = area[1]; py < area[3]; py++) {
            int ty = (int) Math.floor((v + (py + 0.5f - top) / spanY * height) * imgH / textureHeight);
            if (ty < 0 || ty >= imgH) continue;
            for (int px = area[0]; px < area[2]; px++) {
                int tx = (int) Math.floor((u + (px + 0.5f - left) / spanX * width) * imgW / textureWidth);
                if (tx < 0 || tx >= imgW) continue;
                int abgr = texels[tx + ty * imgW];
                int argb = (abgr & 0xFF00FF00) | ((abgr & 0xFF) << 16) | ((abgr >> 16) & 0xFF);
                blend(px, py, argb);
            }
        }
    }

    public void method_51427(class_1799 stack, int x, int y) {
        // In this stub the stack is only recorded and never painted into the image, unlike
        // Minecraft, which renders the item's model.
        items.add(new DrawnItem(stack, Math.round(matrices.transformX(x)), Math.round(matrices.transformY(y))));
    }

    /** The count label of a non-empty stack: the given text, else the count when it is not 1; drawn white with shadow at the slot's lower right. */
    public void method_51432(class_327 textRenderer, class_1799 stack, int x, int y, String countLabel) {
        // This stub draws only the count label; Minecraft's version also draws the durability bar
        // and the cooldown overlay.
        if (stack.method_7960()) return;
        String label = countLabel != null ? countLabel : stack.method_7947() != 1 ? String.valueOf(stack.method_7947()) : null;
        if (label == null || label.isEmpty()) return;
        matrices.method_22903();
        matrices.method_46416(0.0F, 0.0F, 200.0F);
        method_51433(textRenderer, label, x + 19 - 2 - textRenderer.method_1727(label), y + 6 + 3, 0xFFFFFFFF, true);
        matrices.method_22909();
    }

    // ---- text

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        // In this stub text is only recorded and never painted into the image, whereas Minecraft
        // renders its glyphs.
        recordText(text, x, y, color, shadow);
        return x + textRenderer.method_1727(text) + (shadow ? 1 : 0);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        int own = color;
        if (text instanceof class_5250 mutable && mutable.color() != null) own = (color & 0xFF000000) | mutable.color();
        return method_51433(textRenderer, text.getString(), x, y, own, shadow);
    }

    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return method_51433(textRenderer, text, x, y, color, true);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51439(textRenderer, text, x, y, color, true);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    public void method_51440(class_327 textRenderer, class_5348 text, int x, int y, int width, int color) {
        for (class_5481 line : textRenderer.method_1728(text, width)) {
            method_51430(textRenderer, line, x, y, color, false);
            y += class_327.LINE_HEIGHT;
        }
    }

    // ---- painting

    private void recordText(String text, int x, int y, int color, boolean shadow) {
        int tx = Math.round(matrices.transformX(x));
        int ty = Math.round(matrices.transformY(y));
        int[] scissor = scissors.peek();
        // In this stub the scissor only sets a flag, judged by the anchor point; Minecraft instead
        // cuts the drawn glyphs at the scissor's edges.
        boolean clipped = scissor != null && (tx < scissor[0] || ty < scissor[1] || tx >= scissor[2] || ty >= scissor[3]);
        texts.add(new DrawnText(text, tx, ty, color, shadow, clipped));
    }

    /** Fills the transformed rectangle, blending from colorTop at edge y1 to colorBottom at edge y2. */
    private void paintRect(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        float fx1 = matrices.transformX(x1), fx2 = matrices.transformX(x2);
        float fy1 = matrices.transformY(y1), fy2 = matrices.transformY(y2);
        int[] area = pixelArea(fx1, fy1, fx2, fy2);
        for (int py = area[1]; py < area[3]; py++) {
            int color = colorTop;
            if (colorTop != colorBottom) color = lerp(colorTop, colorBottom, (py + 0.5f - fy1) / (fy2 - fy1));
            for (int px = area[0]; px < area[2]; px++) blend(px, py, color);
        }
    }

    /** The pixels whose centres lie in the rectangle, cut to the image and the scissor: {x1, y1, x2, y2}, ends exclusive. */
    private int[] pixelArea(float fx1, float fy1, float fx2, float fy2) {
        int x1 = (int) Math.ceil(Math.min(fx1, fx2) - 0.5f), x2 = (int) Math.ceil(Math.max(fx1, fx2) - 0.5f);
        int y1 = (int) Math.ceil(Math.min(fy1, fy2) - 0.5f), y2 = (int) Math.ceil(Math.max(fy1, fy2) - 0.5f);
        x1 = Math.max(x1, 0);
        y1 = Math.max(y1, 0);
        x2 = Math.min(x2, image.getWidth());
        y2 = Math.min(y2, image.getHeight());
        int[] scissor = scissors.peek();
        if (scissor != null) {
            x1 = Math.max(x1, scissor[0]);
            y1 = Math.max(y1, scissor[1]);
            x2 = Math.min(x2, scissor[2]);
            y2 = Math.min(y2, scissor[3]);
        }
        return new int[]{x1, y1, x2, y2};
    }

    private static int lerp(int from, int to, float t) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF, b = (to >>> shift) & 0xFF;
            out |= Math.round(a + (b - a) * t) << shift;
        }
        return out;
    }

    /** Source-over blending of an ARGB colour onto one pixel. */
    private void blend(int x, int y, int src) {
        int sa = src >>> 24;
        if (sa == 0) return;
        if (sa == 255) {
            image.setRGB(x, y, src);
            return;
        }
        int dst = image.getRGB(x, y);
        float as = sa / 255f, ad = (dst >>> 24) / 255f * (1 - as), ao = as + ad;
        int out = Math.round(ao * 255) << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            float c = (((src >>> shift) & 0xFF) * as + ((dst >>> shift) & 0xFF) * ad) / ao;
            out |= Math.round(c) << shift;
        }
        image.setRGB(x, y, out);
    }
}
