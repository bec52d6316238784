/*
 * A bordered box of wrapped text whose height follows its content. updateText sets the height to
 * method_44378 of the text at the box width minus 4, plus 2. It runs whenever the text changes or
 * a resize changes the width. TitleTextBox reserves a title line above a separately bordered text
 * area and adds 12 instead of 2.
 */
package cc.fendevo.astraglossa.client.screens.basic;

import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5348;

public class TextBox implements Element {

    PointRect bounds;



    class_5348 contentText;

    Theme theme = Theme.UNTHEMED;

    @Override
    public PointRect bounds() {
        return bounds;
    }

    @Override
    public Theme theme() {
        return theme;
    }
    @Override
    public TextBox themed(Theme theme) {
        this.theme = theme;
        return this;
    }

    public TextBox(PointRect bounds) {
        this(bounds, class_5348.field_25310);
    }

    public TextBox(PointRect bounds, class_5348 text) {
        this.bounds = bounds;
        contentText = text;
        this.updateText();
    }

    public TextBox setText(class_5348 text) {
        contentText = text;
        this.updateText();
        return this;
    }

    /**
     * Each string becomes one class_5348 through method_29430, and the list is joined with
     * method_29432 before the height is recomputed.
     */
    public TextBox setText(List<String> strings) {
        List<class_5348> formattedText = new ObjectArrayList<>();
        strings.forEach(string -> formattedText.add(class_5348.method_29430(string)));
        contentText = class_5348.method_29432(formattedText);
        this.updateText();
        return this;
    }
    @Override
    public boolean resizesWithHolder() {
        return true;
    }
    @Override
    public TextBox resize(int x, int y) {
        int previousWidth = bounds().width();
        Element.super.resize(x, y);
        if(previousWidth == bounds().width()) return this;

        return this.updateText();
    }


    public TextBox updateText() {
        // The wrap width leaves 2 pixels of padding on each side, matching the inset draw uses for
        // the text.
        int newHeight = class_310.method_1551().field_1772.method_44378(class_5348.method_29433(contentText), bounds().width() - 4) + 2;
        if (newHeight != bounds().height()) {
           bounds.setHeight(newHeight);
        }
        return this;
    }
    @Override
    public TextBox draw(class_332 context, int mouseX, int mouseY) {
        TabslateScreen.drawRect(context, bounds(), theme().borderShade(), theme().borderHighlight());
        context.method_51440(class_310.method_1551().field_1772, class_5348.method_29433(contentText), bounds().getOriginX() + 2, bounds().getOriginY() + 2, bounds().width() - 4, 0xff202020);

        return this;
    }

    public static class TitleTextBox extends TextBox {
        class_5348 titleText;

        PointRect textBounds;

        /**
         * The super constructor already calls the overridden updateText before textBounds and
         * titleText are assigned, so that override must not read them.
         */
        public TitleTextBox(PointRect bounds, class_5348 text, class_5348 title) {
            super(bounds, text);
            // The text-area border starts 9 below the box origin, leaving the top for the title.
            textBounds = new PointRect.OffsetRect(bounds).shrink(0).offsetOriginY(9);
            titleText = title;
        }

        @Override
        public TextBox updateText() {
            // Using 12 instead of 2 covers the title line as well as the content's offset of 11 in
            // draw.
            int newHeight = class_310.method_1551().field_1772.method_44378(class_5348.method_29433(contentText), bounds().width() - 4) + 12;
            if (newHeight != bounds().height()) {
                bounds.setHeight(newHeight);
            }
            return this;
        }

        @Override
        public TitleTextBox draw(class_332 context, int mouseX, int mouseY) {
            context.method_51440(class_310.method_1551().field_1772, titleText, bounds().getOriginX() + 1, bounds().getOriginY(), bounds().width() - 4, theme().text());
            TabslateScreen.drawRect(context, textBounds, theme().borderShade(), theme().borderHighlight());
            context.method_51440(class_310.method_1551().field_1772, contentText, bounds().getOriginX() + 2, bounds().getOriginY() + 11, bounds().width() - 4, theme().text());
            return this;

        }
    }
}
