/*
 * Builds a pop-up menu of stacked entries that grows downward as entries are added and is owned by
 * the WindowSpace that opened it. addEntry places each entry at the menu's current bottom edge and
 * then moves that edge down by the entry's height. Click and release go to the first visible entry
 * under the cursor, and a release closes the menu through the holder unless the entry declines.
 * Drawing paints the menu background, highlights the hovered entry, and then hands off to the
 * compound's default drawing. The nested entry types are a plain text entry, a divider line
 * (optionally with a label) and a checkbox or radio toggle.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.client.screens.basic.BasicButton;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.basic.Interactable;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class ContextMenu implements CompoundElement<ContextMenu.ContextMenuEntry> {

    @Override
    public PointRect bounds() {
        return bounds;
    }

    @Override
    public List<ContextMenuEntry> elements() {
        return elements;
    }

    @Override
    public Theme theme() {
        return theme;
    }

    @Override
    public ContextMenu themed(Theme theme) {
        this.theme = theme;
        return this;
    }

    /**
     * Starts at height 2 and grows with every entry, so it is the menu's total extent and not only
     * its origin.
     */
    final PointRect bounds;
    /**
     * Receives the close request when a released entry asks for the menu to close.
     */
    WindowSpace holder;
    public static Theme DEFAULT_THEME = new Theme(-2039584, -10461056, -1327439648, -1333755744, -14671840);
    public static Theme DEFAULT_SELECTION_THEME = new Theme(1088479456, 1080057984, -1606401888, -2143264608);
    /**
     * Used for the menu background; entries draw their text with DEFAULT_THEME directly, so
     * re-theming the menu does not recolour entry text.
     */
    Theme theme = DEFAULT_THEME;
    final List<ContextMenuEntry> elements = new LinkedList<>();

    public ContextMenu(WindowSpace holder, PointRect pointRect) {
        // The two pixels of starting height become the top padding, because the first entry is
        // placed at the outer Y that this height produces.
        bounds = pointRect.setHeight(2);
        this.holder = holder;
    }

    /**
     * Entries are appended in call order and stack top to bottom. The menu never lays them out
     * again, so adding or removing one any other way leaves the rest where they were. Example:
     * with the bottom edge at Y, an entry 10 high goes to Y and the edge moves to Y+10, so a
     * following spacer is placed at Y+10.
     */
    public ContextMenu addEntry(ContextMenuEntry entry) {
        elements.add(entry);
        entry.bounds().moveTo(bounds().getOriginX(), bounds().getOuterY());
        bounds().offsetOuterY(entry.bounds().height());
        return this;
    }

    public ContextMenu addEntry(List<ContextMenuEntry> entries) {
        entries.forEach(this::addEntry);
        return this;
    }

    @Override
    public ContextMenu onClick(int x, int y, boolean left) {
        for (var element : visibleElements()) {
            if (element.containsPoint(x, y)) {
                element.onClick(x, y, left);
                break;
            }
        }
        return this;
    }

    @Override
    public ContextMenu onRelease(int x, int y, boolean left) {
        for (var element : visibleElements()) {
            if (element.containsPoint(x, y)) {
                element.onRelease(x, y, left);
                if (element.closeOnClick(left)) {
                    closeThis();
                }
                break;
            }
        }
        return this;
    }

    /**
     * The holder removes the menu. The menu does nothing more here, so any further cleanup is up
     * to the holder.
     */
    public ContextMenu closeThis() {
        holder.close(this);
        return this;
    }

    @Override
    public ContextMenu draw(class_332 context, int mouseX, int mouseY) {
        TabslateScreen.drawGradient(context, bounds, theme(), true);
        TabslateScreen.drawRect(context, bounds, theme());
        for (var element : elements()) {
            if (element.containsPoint(mouseX, mouseY) && element.highlight()) {
                TabslateScreen.drawGradient(context, element.bounds(), DEFAULT_SELECTION_THEME);
                TabslateScreen.drawRect(context, element.bounds(), DEFAULT_SELECTION_THEME);
                break;
            }
        }
        CompoundElement.super.draw(context, mouseX, mouseY);
        return this;
    }

    /**
     * Lets an element add its own entries to a menu; the default adds nothing and returns itself
     * for chaining.
     */
    public interface ContextMenuProvider {
        default ContextMenuProvider provideContext(ContextMenu contextMenu) {
            return this;
        }

        /**
         * A provider that leaves the menu empty, for callers that must pass one but have nothing
         * to add.
         */
        Consumer<ContextMenu> CONTEXTLESS = menu -> {};
    }

    public interface ContextMenuEntry extends Element {
        /**
         * These defaults make a plain entry ignore its label, close the menu on release, and
         * highlight on hover; subclasses override only what differs.
         */
        default ContextMenuEntry named(String name) {return this;}

        default boolean closeOnClick(boolean primary) {return true;}

        default boolean highlight() {return true;}

        /**
         * A clickable text row whose button actions come from the constructor. Its draw replaces
         * the button's, so only the label is painted, 7 pixels in and 2 down.
         */
        class Impl extends BasicButton implements ContextMenuEntry, Interactable {
            String text = "";

            public Impl(PointRect pointRect, Consumer<BasicButton> clickAction, Consumer<BasicButton> releaseAction) {
                super(pointRect, clickAction, releaseAction);
            }

            @Override
            public Impl named(String name) {
                this.text = name;
                return this;
            }

            @Override
            public Impl draw(class_332 context, int mouseX, int mouseY) {
                context.method_51433(class_310.method_1551().field_1772, text,
                        bounds().getOriginX() + 7, bounds().getOriginY() + 2,
                        DEFAULT_THEME.text(), false);
                return this;
            }
        }

        /**
         * A non-interactive divider that is not highlighted. It follows its holder's resizing
         * except in X, so its width stays as given.
         */
        class Spacer implements ContextMenuEntry {
            final PointRect bounds;

            @Override
            public PointRect bounds() {
                return bounds;
            }

            @Override
            public boolean highlight() {
                return false;
            }

            public Spacer(PointRect pointRect) {
                bounds = pointRect;
            }

            @Override
            public boolean resizesWithHolder() {
                return true;
            }

            @Override
            public boolean resizesXWithHolder() {
                return false;
            }

            @Override
            public Spacer draw(class_332 context, int mouseX, int mouseY) {
                context.method_25292(bounds.getOriginX() + 2, bounds().getOuterX() - 2,
                        bounds().getOriginY() + 1, DEFAULT_THEME.borderShade());
                context.method_25292(bounds.getOriginX() + 2, bounds().getOuterX() - 2,
                        bounds().getOriginY() + 2, DEFAULT_THEME.borderHighlight());
                return this;
            }

            /**
             * A spacer that shows a label in place of the groove, placed like an Impl label so
             * that the columns line up.
             */
            public static class Named extends Spacer {
                String text = "";

                public Named(PointRect pointRect) {
                    super(pointRect);
                }

                @Override
                public Named named(String name) {
                    this.text = name;
                    return this;
                }

                @Override
                public Named draw(class_332 context, int mouseX, int mouseY) {
                    context.method_51433(class_310.method_1551().field_1772, text,
                            bounds().getOriginX() + 7, bounds().getOriginY() + 2,
                            DEFAULT_THEME.text(), false);
                    return this;
                }
            }
        }

        /**
         * Keeps the menu open on release so that several options can be switched in one visit. The
         * on/off state is read from the isToggled predicate on every draw, so the glyph follows
         * the external state rather than a stored flag.
         */
        class Toggle extends ToggleButton implements ContextMenuEntry {
            String text = "";
            String on = "☑";
            String off = "☐";

            public Toggle(PointRect bounds, Consumer<BasicButton> clickAction, Consumer<BasicButton> releaseAction, Predicate<BasicButton> isToggled) {
                super(bounds, clickAction, releaseAction, isToggled);
            }

            @Override
            public boolean closeOnClick(boolean primary) {
                return false;
            }

            @Override
            public Toggle named(String name) {
                this.text = name;
                return this;
            }

            @Override
            public Toggle draw(class_332 context, int mouseX, int mouseY) {
                context.method_51433(class_310.method_1551().field_1772, isToggled.test(this) ? on : off,
                        bounds().getOriginX() + 3, bounds().getOriginY() + 2,
                        DEFAULT_THEME.text(), false);
                context.method_51433(class_310.method_1551().field_1772, text,
                        bounds().getOriginX() + 14, bounds().getOriginY() + 2,
                        DEFAULT_THEME.text(), false);
                return this;
            }

            /**
             * Same behaviour as Toggle with only the glyphs swapped; any exclusivity between
             * radios has to come from the supplied actions and predicate.
             */
            public static class Radio extends Toggle {
                public Radio(PointRect bounds, Consumer<BasicButton> clickAction, Consumer<BasicButton> releaseAction, Predicate<BasicButton> isToggled) {
                    super(bounds, clickAction, releaseAction, isToggled);
                    on = "●";
                    off = "○";
                }
            }
        }
    }
}
