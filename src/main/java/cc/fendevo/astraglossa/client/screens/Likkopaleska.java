/*
 * Provides a pixel drawing pad backed by ImageData, and an editable variant that combines freehand
 * drawing with a text box whose contents always begin with the local player's name. A left press
 * or drag sets single pixels and a right press or drag erases a small block; dragging paints
 * rather than moving the pad. Enter strips the name prefix, tidies the remaining text, sends it as
 * chat when it is not empty, sends the picture in a LikkopaleskaPacket, and then resets the box to
 * the prefix. Keyboard input, focus and typed characters go to the edit box, and enforcePlayerName
 * runs after each change so that the prefix cannot be edited away.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.client.screens.basic.Draggable;
import cc.fendevo.astraglossa.client.screens.basic.Interactable;
import cc.fendevo.astraglossa.client.screens.windows.LikkopaleskaWindow;
import cc.fendevo.astraglossa.content.LikkopaleskaPacket;
import cc.fendevo.astraglossa.content.file.ImageData;
import cc.fendevo.astraglossa.content.tabslate.SteleManager;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import java.io.Closeable;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3544;
import net.minecraft.class_364;
import net.minecraft.class_746;
import net.minecraft.class_7529;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.glfw.GLFW;

public class Likkopaleska implements Interactable {
    public PointRect bounds;
    boolean pressed = false;

    @Override
    public PointRect bounds() {
        return bounds;
    }

    @Override
    public boolean pressed() {
        return pressed;
    }

    ImageData imageData;

    public Likkopaleska(PointRect pointRect, ImageData imageData) {
        // The bounds are sized to 193 by 65 and then shrunk by 1 to fit the image, which is
        // created at 192 by 64 in the Editable constructor.
        bounds = pointRect.copy().setSize(193, 65).shrink(1);
        this.imageData = imageData;
    }

    @Override
    public Likkopaleska draw(class_332 context, int mouseX, int mouseY) {
        imageData.draw(context, bounds().getOriginX(), bounds().getOriginY());
        return this;
    }

    public static class Editable extends Likkopaleska implements Draggable, class_364, Closeable {
        public BackgroundlessEditBox editBox;
        /**
         * The player's display name plus a trailing space, or empty if there is no player when the
         * pad is built; it is not refreshed afterwards.
         */
        public String playerName = "";
        /**
         * The pixel width of playerName in the game font, used to place the name tag's divider and
         * highlight.
         */
        public int nameLength;

        @Override
        public void close() {
            imageData.close();
        }

        public static class BackgroundlessEditBox extends class_7529 {
            int colour;
            public BackgroundlessEditBox(class_327 font, int x, int y, int width, int height, class_2561 placeholder, class_2561 message, int colour) {
                super(font, x, y, width, height, placeholder, message);
                this.colour = colour;
            }

            // Left empty so the edit box draws no border of its own
            @Override
            protected void method_52233(class_332 guiGraphics, int x, int y, int width, int height) {
            }
        }

        public Editable(PointRect pointRect) {
            // The random suffix gives each pad's image its own name, so two pads open at once do
            // not share a name.
            super(pointRect, new ImageData.Impl(192, 64, "likkopaleska" + (int) (Math.random() * Integer.MAX_VALUE)));
            if (class_310.method_1551().field_1724 != null) playerName = class_310.method_1551().field_1724.method_5476().getString() + " ";
            nameLength = class_310.method_1551().field_1772.method_1727(playerName);
            // The box sits 2 pixels up and left of the pad and is 6 pixels larger, and it is
            // clipped to the pad when drawn.
            editBox = new BackgroundlessEditBox(class_310.method_1551().field_1772,
                    bounds.getOriginX() - 2, bounds.getOriginY() - 2,
                    bounds().width() + 6, bounds().height() + 6,
                    class_2561.method_43473(), class_2561.method_43473(), 0xFF202020);
            editBox.method_44400(playerName);
            // Registers the image with the manager so it can be closed there as well as through
            // close().
            SteleManager.INSTANCE.trackCloseable(imageData);
        }

        @Override
        public boolean method_25404(int keyCode, int scanCode, int modifiers) {
            // Enter is always consumed, even when there is no local player. The trimmed,
            // space-normalised text goes out as chat only when it is non-empty, but send is called
            // either way, so a drawing can be sent with no text.
            if (keyCode == GLFW.GLFW_KEY_ENTER && class_310.method_1551().field_1724 instanceof class_746 localPlayer) {
                String toSend = enforcePlayerName().method_44405();
                if (toSend.length() >= playerName.length()) {
                    toSend = class_3544.method_43681(StringUtils.normalizeSpace(toSend.substring(playerName.length()).trim()));
                    if (!toSend.isEmpty()) localPlayer.field_3944.method_45729(toSend);
                    send(toSend);
                    editBox.method_44400(playerName);
                }
                return true;
            } else return editBox.method_25404(keyCode, scanCode, modifiers);
        }

        public class_7529 enforcePlayerName() {
            String contents = editBox.method_44405();
            // Drops as many leading characters as the prefix is long, whatever they are now, and
            // puts the prefix back. Example: with a 5-character prefix, a box holding the prefix
            // plus "hi" keeps "hi", while a box cut down to 3 characters keeps nothing and becomes
            // just the prefix.
            contents = contents.substring(Math.min(contents.length(), playerName.length()));
            editBox.method_44400(playerName + contents);
            return editBox;
        }

        @Override
        public boolean method_25400(char codePoint, int modifiers) {
            // The edit runs first and the prefix is restored afterwards, so a keystroke that
            // damages the prefix is undone but the return value still reports the edit.
            boolean edited = editBox.method_25400(codePoint, modifiers);
            enforcePlayerName();
            return edited;
        }

        @Override
        public boolean consumesInput() {
            return true;
        }

        boolean pen = true;

        @Override
        public Editable onClick(int x, int y, boolean left) {
            Draggable.super.onClick(x, y, left);
            // The button of the press picks the tool for the whole stroke: left draws, anything
            // else erases. The first mark is made at the press point.
            pen = left;
            draw(x, y);
            pressed = true;
            editBox.method_25365(true);
            // Focuses the edit box and makes this pad the current screen's focused element, so
            // that key and character events are routed to it.
            if (class_310.method_1551().field_1755 != null) class_310.method_1551().field_1755.method_25395(this);
            return this;
        }

        @Override
        public Editable onRelease(int x, int y, boolean left) {
            Draggable.super.onRelease(x, y, left);
            pressed = false;
            return this;
        }

        @Override
        public Editable moveTo(int x, int y) {
            super.moveTo(x, y);
            // Keeps the edit box at its 2-pixel offset from the pad when the pad moves.
            editBox.method_46421(bounds().getOriginX() - 2);
            editBox.method_46419(bounds().getOriginY() - 2);
            return this;
        }

        public Editable draw(int x, int y) {
            // Points outside the pad are ignored. Image coordinates are relative to the pad's
            // origin, and erasing clears the block from one pixel before to two after the point,
            // the same span as the eraser cursor drawn in draw.
            if (!bounds().within(x, y)) return this;
            if (pen) imageData.setPixel(x - bounds().getOriginX(), y - bounds().getOriginY());
            else imageData.fill(x - bounds().getOriginX() - 1, y - bounds().getOriginY() - 1,
                    x - bounds().getOriginX() + 2, y - bounds().getOriginY() + 2, 0);
            return this;
        }

        @Override
        public Editable relativeOffsetClick(Point point) {
            // Clearing the grab offset fits with drag being overridden to paint, so dragging never
            // moves the pad.
            point.reset();
            return this;
        }

        @Override
        public Editable drag(int x, int y) {
            draw(x, y);
            return this;
        }

        public Editable send(String text) {
            // An empty encoding sends nothing and leaves the image as it is; otherwise the packet
            // carries the text, the pixels and the sender's name (empty without a player), and the
            // canvas is cleared.
            List<Integer> toSend = imageData.encode();
            if (!toSend.isEmpty()) {
                ClientPlayNetworking.send(new LikkopaleskaPacket(text, toSend,
                        class_310.method_1551().field_1724 == null ? "" : class_310.method_1551().field_1724.method_5476().getString()));
                imageData.clear();
            }
            return this;
        }

        @Override
        public Editable draw(class_332 context, int mouseX, int mouseY) {
            // Layers, in order: the background gradient, a divider at the end of the name tag, the
            // outer border, the name-tag highlight, the image itself, the clipped edit box, a
            // cursor preview and the ruled lines. Changing the order changes what covers what.
            context.method_25296(bounds().getOriginX(), bounds().getOriginY(), bounds.getOuterX() + 1, bounds.getOuterY() + 1,
                    LikkopaleskaWindow.Chat.DEFAULT_THEME.rain(), LikkopaleskaWindow.Chat.DEFAULT_THEME.shine());
            context.method_25301(bounds.getOriginX() + nameLength - 1, bounds().getOriginY(), bounds().getOriginY() + 10, LikkopaleskaWindow.Chat.DEFAULT_INNER_THEME.borderHighlight());
            TabslateScreen.drawRect(context, bounds().getOriginX(), bounds().getOriginY(), bounds.getOuterX(), bounds.getOuterY(),
                    LikkopaleskaWindow.Chat.DEFAULT_THEME.borderHighlight(), LikkopaleskaWindow.Chat.DEFAULT_THEME.borderShade());
            context.method_25296(bounds().getOriginX(), bounds().getOriginY(), bounds.getOriginX() + nameLength - 1, bounds.getOriginY() + 10,
                    ContextMenu.DEFAULT_SELECTION_THEME.rain(), ContextMenu.DEFAULT_SELECTION_THEME.shine());
            TabslateScreen.drawRect(context, bounds().getOriginX(), bounds().getOriginY(), bounds.getOriginX() + nameLength - 2, bounds.getOriginY() + 9,
                    ContextMenu.DEFAULT_SELECTION_THEME.borderHighlight(), -2143272864);
            super.draw(context, mouseX, mouseY);
            bounds().enableScissor(context);
            editBox.method_25350(0.0F);
            editBox.method_25394(context, mouseX, mouseY, 0.0F);
            bounds().disableScissor(context);
            // The cursor preview is 1 pixel for the pen and 3 by 3 for the eraser, matching the
            // area each tool affects.
            if (bounds.within(mouseX, mouseY)) {
                if (pen) context.method_25294(mouseX, mouseY, mouseX + 1, mouseY + 1, -2139062144);
                else context.method_25294(mouseX - 1, mouseY - 1, mouseX + 2, mouseY + 2, -2139062144);
            }
            // Draws ruled lines every 9 pixels, at offsets 9, 18, 27, 36, 45 and 54. Each has a
            // shade line and a highlight line below it, and only the first highlight line starts 1
            // pixel further left.
            for (int i = 9; i < 63; i += 9) {
                context.method_25292(bounds.getOriginX() + 2, bounds().getOuterX() - 2, bounds().getOriginY() + i, LikkopaleskaWindow.Chat.DEFAULT_INNER_THEME.borderShade());
                context.method_25292(bounds.getOriginX() + 1 + (i == 9 ? 0 : 1), bounds().getOuterX() - 2, bounds().getOriginY() + i + 1, LikkopaleskaWindow.Chat.DEFAULT_INNER_THEME.borderHighlight());
            }
            return this;
        }

        /**
         * Focus state is held by the edit box, so setting or reading it here goes straight to the
         * box.
         */
        public void method_25365(boolean focused) {
            editBox.method_25365(focused);
        }

        public boolean method_25370() {
            return editBox.method_25370();
        }
    }
}
