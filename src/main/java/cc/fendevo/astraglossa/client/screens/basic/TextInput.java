/*
 * Adapts the inherited class_342 widget to Interactable by placing it 2 pixels inside bounds (4
 * narrower and 4 shorter) and drawing it over a gradient that fills bounds. Its callback, hint,
 * visibility and contents are set through chainable methods that return this.
 */
package cc.fendevo.astraglossa.client.screens.basic;

import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;

@SuppressWarnings("unused")
public class TextInput extends class_342 implements Interactable {

    PointRect bounds;

    @Override
    public PointRect bounds() {
        return bounds;
    }

    public static Consumer<String> NO_OP = s->{};

    public Consumer<String> typeAction = NO_OP;

    public boolean shouldRender = true;

    public TextInput(PointRect bounds) {
        // The widget starts at the bounds origin, but draw moves it to origin plus 2 on every pass
        // that gets past its checks, so this position only holds until then.
        super(class_310.method_1551().field_1772, bounds.getOriginX(), bounds.getOriginY(), bounds.width()-4, bounds.height()-4, class_2561.method_43473());

        this.bounds = bounds;

        method_1888(true);
        method_1868(-1);
        method_1856(true);
        method_1858(false);
        if (class_310.method_1551().field_1755 != null)
            class_310.method_1551().field_1755.method_25395(this);

        method_1880(20);
        
        // Field initializers run after the super call, so typeAction is still NO_OP here.
        // Assigning typeAction later does not replace this registration; only onType does.
        method_1863(typeAction);
    }

    @Override
    public boolean consumesInput() {
        return true;
    }

    @Override
    public TextInput resize(int newX, int newY) {
        Interactable.super.resize(newX, newY);
        // Re-applies the constructor's 4-pixel inset to the width after bounds change.
        method_25358(bounds().width()-4);
        return this;
    }

    public TextInput withHint(String hint) {
        method_47404(class_2561.method_43470(hint).method_54663(0xAAAAAAAA));
        return this;
    }

    public TextInput isVisible(boolean visible) {
        method_1862(visible);
        return this;
    }

    public TextInput onType(Consumer<String> action) {
        method_1863(action);
        return this;
    }

    public TextInput updateContents(String newContents) {
        method_1852(newContents);
        return this;
    }

    @Override
    public TextInput draw(class_332 drawContext, int mouseX, int mouseY) {
        // When either check fails, nothing is drawn, neither the gradient nor the widget.
        if (!method_1885() || !shouldRender) return this;
        // The position is read from bounds at draw time. For example, bounds at origin (10,20)
        // with width 100 give a widget at (12,22) that is 96 wide.
        method_48229(bounds().getOriginX()+2, bounds().getOriginY()+2);
        // The gradient is drawn first so the widget lands on top of it.
        TabslateScreen.drawGradient(drawContext, bounds(), 0x60404060, 0x80202030);
        super.method_48579(drawContext, mouseX, mouseY, 0.0f);
        return this;
    }

    public TextInput shouldRender(boolean shouldRender) {
        this.shouldRender = shouldRender;
        return this;
    }
}
