/*
 * Provides a growable to-do list window in which each note is a one-line entry. A single shared
 * TextInput is moved over whichever entry the pointer hovers, and typing writes straight into that
 * entry's text. Notes are loaded from and saved to a NikiNasa named "notes" holding a list of
 * strings, through intakePaita and getPaita. placeEntries stacks the entries below the title bar
 * and grows the window to fit them; it must run after entries are added, which intakePaita does
 * but entryFromString does not.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.basic.Interactable;
import cc.fendevo.astraglossa.client.screens.basic.TextInput;
import cc.fendevo.astraglossa.client.screens.data.Theme;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.file.NikiNasa;
import cc.fendevo.astraglossa.content.file.PaitaEntry;
import cc.fendevo.astraglossa.content.file.PaitaHolder;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class NoteListWindow extends Window implements PaitaHolder {
    public static Theme DEFAULT_THEME = new Theme(-2039584, -10461056, -1333755744, -1327439648, -1);
    public static Point OFFSET = new Point(2, 2);
    public TextInput input;

    public NoteListWindow(WindowManager holder) {
        this(holder, List.of());
    }

    public NoteListWindow(WindowManager holder, List<NoteListEntry> entries) {
        super(holder, new PointRect(0, 0, 100, 20), "To do:");
        this.themed(DEFAULT_THEME);
        // The input is one row tall and inset by OFFSET, follows the window's width but not its
        // height, and starts hidden until an entry is hovered.
        this.input = new TextInput(this.bounds().copy().shrink(OFFSET).setHeight(10)) {
            @Override
            public boolean resizesWithHolder() { return true; }
            @Override
            public boolean resizesYWithHolder() { return false; }
        }.isVisible(false);
        this.elements.addAll(entries);
        this.elements.add(input);
        this.placeEntries();
    }

    @Override
    public NoteListWindow unHover(int x, int y) {
        // Keeps the input open while the last selected element is one of this window's entries, so
        // editing continues after the pointer leaves.
        if (!this.holder.selectionStack().isEmpty() && this.holder.selectionStack().getLast() instanceof NoteListEntry entry && this.elements().contains(entry)) return this;
        // Passing NONE hides the input, which is then moved back to the head of the element list.
        this.repositionTextInput(NoteListEntry.NONE);
        this.elements().remove(this.input);
        this.elements().addFirst(this.input);
        return this;
    }

    public NoteListWindow entryFromString(String string) {
        // The entry gets repositionTextInput as its hover callback; its position is set later by
        // placeEntries.
        this.elements().add(new NoteListEntry(new PointRect(0, 0, 96, 10), this::repositionTextInput, string));
        return this;
    }

    @Override
    public NoteListWindow intakePaita(NikiNasa paita) {
        // Anything other than a list entry named "notes" is ignored; matching strings are appended
        // after the existing entries rather than replacing them.
        if (paita.paitaEntry() instanceof PaitaEntry.ListEntry listEntry && paita.name().equals("notes")) {
            listEntry.getContents().forEach(this::entryFromString);
            this.placeEntries();
            return this;
        }
        return this;
    }

    @Override
    public NikiNasa getPaita() {
        List<String> list = new LinkedList<>();
        // Collects entry texts in list order and skips the input and any other element type,
        // producing the same "notes" list shape that intakePaita reads.
        for (Element element : this.elements) {
            if (!(element instanceof NoteListEntry entry)) continue;
            list.add(entry.getText());
        }
        return new NikiNasa("notes", new PaitaEntry.ListEntry(list));
    }

    public NoteListWindow repositionTextInput(NoteListEntry entry) {
        // NoteListEntry does not override equals, so this is an identity check against the NONE
        // sentinel.
        if (entry.equals(NoteListEntry.NONE)) {
            this.input.isVisible(false);
            return this;
        }
        this.elements().remove(this.input);
        this.elements().addLast(this.input);
        // Binds typing to entry::setText, loads the entry's current text, and moves the input onto
        // the entry shifted by (0, -1), after moving it to the end of the element list.
        this.input.isVisible(true).onType(entry::setText).updateContents(entry.getText()).moveTo(entry,0, -1);
        return this;
    }

    public NoteListWindow placeEntries() {
        // Layout cursor: a 2 by 2 rect at the window origin pushed down by 9 so rows start under
        // the title bar. Each element is placed at the cursor's bottom edge, 2 pixels in from the
        // left, and the rect then grows to cover it plus OFFSET padding, so rows stack downward.
        PointRect spaceTaken = this.bounds().copy().setHeight(OFFSET.y()).setWidth(OFFSET.x()).offsetVertical(9);
        // The input is taken out during layout so it takes no row, then put back at the head of
        // the list.
        this.elements().remove(this.input);
        for (Element element : this.elements) {
            element.moveTo(spaceTaken.getOriginX()+OFFSET.x(), spaceTaken.getOuterY());
            spaceTaken.encompass(element.bounds(), OFFSET);
        }
        this.elements().addFirst(this.input);
        // Height is reset to 20 before growing to the covered area, so the result depends only on
        // the current entries and not on the previous size; 2 pixels are then added at the bottom.
        this.bounds().setHeight(20).encompass(spaceTaken).offsetOuterY(2);
        return this;
    }

    @Override
    public NoteListWindow draw(GuiGraphicsExtractor context, int mouseX, int mouseY){
        super.draw(context, mouseX, mouseY);
        return this;
    }

    public static class NoteListEntry implements Interactable, Element {
        /**
         * Sentinel passed to repositionTextInput to hide the input; it has an empty rect and a
         * callback that does nothing.
         */
        public static NoteListEntry NONE = new NoteListEntry(new PointRect(), element -> {});
        final PointRect bounds;
        boolean pressed;
        Consumer<NoteListEntry> repositionTextInput;
        String text;

        @Override
        public PointRect bounds() {
            return bounds;
        }

        @Override
        public boolean pressed() {
            return pressed;
        }

        /**
         * Entries made this way get a no-op hover callback, so hovering them leaves the input
         * where it is.
         */
        public NoteListEntry(String text) {
            this(new PointRect(0, 0, 96, 10), entry -> {}, text);
        }

        public NoteListEntry(PointRect pointRect, Consumer<NoteListEntry> repositionTextInput) {
            this(pointRect, repositionTextInput, "");
        }

        public NoteListEntry(PointRect pointRect, Consumer<NoteListEntry> repositionTextInput, String text) {
            this.bounds = pointRect;
            this.text = text;
            this.repositionTextInput = repositionTextInput;
        }

        @Override
        public boolean resizesWithHolder() { return true; }
        @Override
        public boolean resizesYWithHolder() { return false; }

        public NoteListEntry setText(String text) {
            this.text = text;
            return this;
        }
        public String getText() {
            return this.text;
        }

        @Override
        public NoteListEntry hover(int x, int y) {
            // Hands itself to the window so the shared input moves over this entry; unHover does
            // nothing because hiding is left to the window's own unHover.
            this.repositionTextInput.accept(this);
            return this;
        }

        @Override
        public NoteListEntry unHover(int x, int y) {
            return this;
        }

        @Override
        public NoteListEntry draw(GuiGraphicsExtractor context, int mouseX, int mouseY) {
            // Two-pixel underline, inset 1 pixel at each end: shade one row above the bottom edge
            // and highlight on it. The text is drawn 2 pixels in, without shadow.
            context.horizontalLine(this.bounds.getOriginX()+1, this.bounds().getOuterX()-1, this.bounds().getOuterY()-1, DEFAULT_THEME.borderShade());
            context.horizontalLine(this.bounds.getOriginX()+1, this.bounds().getOuterX()-1, this.bounds().getOuterY(), DEFAULT_THEME.borderHighlight());
            context.text(Minecraft.getInstance().font, this.text, this.bounds().getOriginX()+2, this.bounds().getOriginY()+1, -12566464, false);
                    return this;
        }
    }
}
