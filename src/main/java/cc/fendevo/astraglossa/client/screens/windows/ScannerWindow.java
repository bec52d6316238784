/*
 * Draws a live label for whatever `field_1765` on `class_310.method_1551()` reports, re-checked
 * every frame. For the `field_1332` kind it reads the `class_2680` at the hit position, builds a
 * `class_1799` from its `method_26204()`, and shows the styled name plus the owning mod. For the
 * `field_1331` kind it shows the `method_5864()` name and its mod instead. Any other kind shrinks
 * the window to 100 by 14. The private `draw` fits the width to both text lines, and
 * `resizeAndCenter` applies the new size while keeping the window's horizontal middle.
 */
package cc.fendevo.astraglossa.client.screens.windows;

import cc.fendevo.astraglossa.AGWindowTypes;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_7923;

import org.jspecify.annotations.Nullable;

public class ScannerWindow extends Window<WindowState> {

    public static final Theme DEFAULT_THEME =
            new Theme(
                    1347420415,
                    1344798847,
                    -267386864,
                    -268367314,
                    -1325400065);

    public ScannerWindow(WindowManager holder) {
        this(holder, new WindowState(AGWindowTypes.SCANNER,
                new PointRect(0,0,100,34),
                "Scanner",
                DEFAULT_THEME));
    }
    public ScannerWindow(WindowManager holder, WindowState state) {
        super(holder, state);
    }

    @Override
    public Window<WindowState> draw(class_332 context, int mouseX, int mouseY) {
        class_239 hit = class_310.method_1551().field_1765;
        if (hit.method_17783() == class_239.class_240.field_1332) {
            var res = (class_3965) hit;
            class_2680 state = class_310.method_1551().field_1687.method_8320(res.method_17777());
            // When `method_8389()` equals `class_1802.field_8162`, nothing is drawn and no resize
            // is made, so the window keeps its previous size that frame.
            if (state.method_26204().method_8389() != class_1802.field_8162) {
                class_1799 stack = new class_1799(state.method_26204());
                class_5250 comp = class_2561.method_43473()
                        .method_10852(stack.method_7964())
                        .method_27692(stack.method_7932().method_58413());
                String modName = "";
                // The string from `method_12836()` is looked up as a mod id with
                // `FabricLoader.getModContainer`. When nothing matches, the mod line stays an
                // empty string.
                Optional<ModContainer> cont = FabricLoader.getInstance().getModContainer(class_7923.field_41178.method_10221(stack.method_7909()).method_12836());
                if (cont.isPresent()) {
                    modName = cont.get().getMetadata().getName();
                }
                draw(context, stack, comp, modName);
            }
        } else if (hit.method_17783() == class_239.class_240.field_1331) {
            var res = (class_3966) hit;
            class_1297 e = res.method_17782();
            class_1299<?> type = e.method_5864();

            class_5250 comp = class_2561.method_43473().method_10852(type.method_5897());
            String modName = "";
            Optional<ModContainer> cont = FabricLoader.getInstance().getModContainer(class_7923.field_41177.method_10221(type).method_12836());
            if (cont.isPresent()) {
                modName = cont.get().getMetadata().getName();
            }
            draw(context, e.method_31480(), comp, modName);
        } else {
            resizeAndCenter(100, 14);
        }
        // Resizing happens before `super.draw`, so the base window uses the size chosen this
        // frame.
        return super.draw(context, mouseX, mouseY);
    }

    /**
     * Width is the largest of 100, the name's width plus 30 and the mod text's width plus 30. For
     * example, a name 120 wide gives 150. Height is always 34.
     */
    private void draw(class_332 context, @Nullable class_1799 stack, class_5250 name, String mod) {
        final int padding = 30;
        int length = Math.max(100, class_310.method_1551().field_1772.method_27525(name) + padding);
        length = Math.max(length, class_310.method_1551().field_1772.method_1727(mod) + padding);
        resizeAndCenter(length, 34);
        // `stack` may be null; the entity branch passes whatever `method_31480()` returns, and a
        // null skips the icon while the text still draws.
        if (stack != null) {
            context.method_51427(stack, content.getOriginX() + 2, content.getOriginY() + 2);
        }
        // Setting the top byte to `0xFF` makes the theme's text colour fully opaque regardless of
        // its own top byte.
        context.method_27535(class_310.method_1551().field_1772, name, content.getOriginX() + 24, content.getOriginY() + 2, 0xFF000000 | theme().text());
        context.method_25303(class_310.method_1551().field_1772, mod, content.getOriginX() + 24, content.getOriginY() + 12, class_5251.method_27718(class_124.field_1078).method_27716());
    }

    // Resizes while keeping the horizontal midpoint, clamped to the screen
    private void resizeAndCenter(int newW, int newH) {
        int newX = bounds().getOriginX() + newW;
        int newY = bounds().getOriginY() + newH;

        // Returns early when the size is unchanged, which is the normal case on most frames, so
        // the window is not resized and moved every frame.
        if (newX == bounds().getOuterX() && newY == bounds().getOuterY()) {
            return;
        }

        int oldMidpoint = (bounds().getOriginX() + bounds().getOuterX()) / 2;

        relativeResize(newW, newH);
        int newMidpoint = (bounds().getOriginX() + bounds().getOuterX()) / 2;
        // Example: bounds 50 to 150 (midpoint 100) resized to width 160. If `relativeResize` keeps
        // the origin, the outer edge becomes 210 and the midpoint 130, so the origin shifts left
        // 30 to 20. The result is held at 0 or more and at no more than `method_4486()` minus the
        // width.
        int newOriginX = Math.max(0, bounds().getOriginX() - (newMidpoint - oldMidpoint));
        newOriginX = Math.min(newOriginX, class_310.method_1551().method_22683().method_4486() - (bounds().getOuterX() - bounds().getOriginX()));
        moveTo(newOriginX, bounds().getOriginY());
    }
}
