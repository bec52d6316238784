/*
 * Shows an editable checklist in a window. Each row is a NoteListEntry tied to a record in
 * ChecklistWindowState: a left click toggles the row's checked flag and typing edits its text. One
 * TextInput is shared by all rows. Hovering a row calls back into repositionTextInput, which moves
 * the input over that row and sends its typing there, and unHover hides the input again.
 * placeEntries stacks the rows and fits the window to them, so it has to run after rows are added,
 * removed or merged in.
 */
package cc.fendevo.astraglossa.client.screens.windows;

import cc.fendevo.astraglossa.AGWindowTypes;
import cc.fendevo.astraglossa.client.screens.ContextMenu;
import cc.fendevo.astraglossa.client.screens.basic.BasicButton;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.basic.Interactable;
import cc.fendevo.astraglossa.client.screens.basic.TextInput;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.state.ChecklistWindowState;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ChecklistWindow extends Window<ChecklistWindowState> implements ContextMenu.ContextMenuProvider {

    /**
     * Shared default colours. NoteListEntry.draw reads borderShade and borderHighlight from this
     * instance directly, so those row lines do not follow a window's own theme.
     */
    public static Theme DEFAULT_THEME = new Theme(0xFFE0E0E0, 0xFF606060, 0xB08080A0, 0xB0E0E0E0, 0xFFFFFFFF);

    /**
     * Padding of 2 in each direction: it insets the text input, sets each row's left margin, and
     * is passed to encompass as the gap while stacking rows. entryFromString also subtracts it
     * twice from the window width.
     */
    public static Point OFFSET = new Point(2, 2);

    /**
     * One input for the whole window, reused for whichever row is selected; placeEntries keeps it
     * out of row layout.
     */
    public TextInput input;

    public ChecklistWindow(WindowManager holder) {
        this(holder, new ArrayList<>());
    }

    public ChecklistWindow(WindowManager holder, List<ChecklistWindowState.ChecklistEntry> entries) {
        // Starts from a 100 by 20 rectangle at the origin, titled "To do:", holding the given
        // entries.
        this(holder, new ChecklistWindowState(AGWindowTypes.CHECKLIST, new PointRect(0, 0, 100, 20), "To do:", DEFAULT_THEME.copy(), entries));
    }

    /**
     * Builds the hidden input inside the bounds shrunk by OFFSET, 10 tall. It then adds one row
     * per state entry, followed by the input, and lays them out.
     */
    public ChecklistWindow(WindowManager holder, ChecklistWindowState state) {
        super(holder, state);
        // The input follows the window's width but not its height. A click on it goes to the
        // selected row first, so a left click there still toggles that row before the input
        // handles it.
        input = new TextInput(this.bounds().copy().shrink(OFFSET).setHeight(10)){
            @Override
            public boolean resizesWithHolder() {
                return true;
            }

            @Override
            public boolean resizesYWithHolder() {
                return false;
            }

            @Override
            public Element onClick(int mouseX, int mouseY, boolean leftClick) {
                selected.onClick(mouseX, mouseY, leftClick);
                return super.onClick(mouseX, mouseY, leftClick);
            }
        }.isVisible(false);
        // Rows made by entryFromState keep the state's records, so later text and checked changes
        // write back into state.entries.
        elements.addAll(state.entries.stream().map(this::entryFromState).toList());
        elements.add(input);
        placeEntries();
    }

    @Override
    public WindowType<ChecklistWindowState, ?> type() {
        return AGWindowTypes.CHECKLIST;
    }

    @Override
    public ChecklistWindow unHover(int mouseX, int mouseY) {
        // Hides the input unless the last item in the holder's selection stack is a row of this
        // window, so moving straight between rows keeps it shown. When hidden, the input goes back
        // to the front of the element list, where placeEntries also puts it; a shown input sits
        // last.
        if (holder.selectionStack().isEmpty() || !(holder.selectionStack().getLast() instanceof NoteListEntry entry) || !elements().contains(entry)) {
            repositionTextInput(NoteListEntry.NONE);
            this.elements().remove(input);
            this.elements().addFirst(input);
        }
        return this;
    }

    @Override
    public ChecklistWindow resize(int newX, int newY) {
        // Every element, the input included, is then resized so its right edge sits 2 inside the
        // window's, with its outer Y passed back unchanged. For example, an outer X of 150 gives
        // each element an outer X of 148.
        super.resize(newX, newY);
        for (Element element : elements) {
            element.resize(bounds().getOuterX() - 2, element.bounds().getOuterY());
        }
        return this;
    }

    public ChecklistWindow entryFromString(String text) {
        return entryFromString(text, false);
    }
    public ChecklistWindow entryFromString(String text, boolean checked) {
        // The count includes the input, so this path stops at 100 rows: at 100 elements one more
        // is added, at 101 none. Construction and merging skip this check.
        if (elements.size() > 100) return this;
        // The record is 10 tall at the origin and as wide as the window minus OFFSET on both
        // sides, e.g. 96 for a 100-wide window. It is not positioned here; callers run
        // placeEntries, as Add Entry does.
        ChecklistWindowState.ChecklistEntry newEntry = new ChecklistWindowState.ChecklistEntry(new PointRect(0, 0, bounds().width() - OFFSET.x() * 2, 10), text, checked);
        NoteListEntry element = new NoteListEntry(newEntry, this::repositionTextInput);
        state.entries.add(newEntry);
        elements().add(element);

        return this;
    }

    @Override
    public void onMerge(WindowState mergedFrom) {
        // Rows from the other checklist wrap the merged state's own records and are appended, then
        // the whole list is laid out again.
        if (mergedFrom instanceof ChecklistWindowState mergedState) {
            elements.addAll(mergedState.entries.stream().map(this::entryFromState).toList());
            placeEntries();
        }
    }

    @Override
    public boolean canResizeY(int possibleHeight) {
        // Takes 12 off the proposed height per element beyond one, adds 5, then asks the base
        // check. With three rows plus the input, a proposed 60 is checked as 60 - 36 + 5 = 29.
        return super.canResizeY(possibleHeight - 12 * (elements().size() - 1) + 5);
    }

    /**
     * Row the input is editing, or NONE while it is hidden; read by the input's click forwarding
     * and by Remove Entry.
     */
    public NoteListEntry selected = NoteListEntry.NONE;

    /**
     * Each row's hover calls this. NONE, matched by equals, only hides the input and leaves its
     * list position alone. Any other row moves the input to the end of the list, shows it, routes
     * its typing to that row's setText, loads the row's text and places it on the row, 1 higher.
     */
    public ChecklistWindow repositionTextInput(NoteListEntry entry) {
        selected = entry;
        if (entry.equals(NoteListEntry.NONE)) {
            input.isVisible(false);
            return this;
        }
        elements().remove(input);
        elements().addLast(input);
        input
                .isVisible(true)
                .onType(entry::setText)
                .updateContents(entry.getText())
                .moveTo(entry, 0, -1);
        return this;
    }

    public ChecklistWindow placeEntries() {
        // Running rectangle, OFFSET-sized at the window origin and shifted down 9; the first row
        // goes at its bottom.
        PointRect spaceTaken = bounds().copy().setHeight(OFFSET.y()).setWidth(OFFSET.x()).offsetVertical(9);
        // Taken out so the input is not stacked as a row; it is put back at the front afterwards.
        elements().remove(input);
        for (Element element : elements()) {
            // Each element is placed at the rectangle's bottom edge, indented OFFSET.x. encompass
            // then grows the rectangle over the element plus OFFSET, so the next one lands below.
            element.moveTo(spaceTaken.getOriginX() + OFFSET.x(), spaceTaken.getOuterY());
            spaceTaken.encompass(element.bounds(), OFFSET);
        }
        elements().addFirst(input);
        // Keeps the width and sets the bottom to the stacked rows' extent; resize also
        // re-stretches every element. The bottom is then pushed down 2 more.
        resize(this.bounds().getOuterX(), spaceTaken.getOuterY()).bounds().offsetOuterY(2);
        return this;
    }

    public ChecklistWindow draw(class_332 context, int mouseX, int mouseY) {
        super.draw(context, mouseX, mouseY);
        return this;
    }

    public Consumer<BasicButton> prepareToRemoveEntry(NoteListEntry entry) {
        // Captures the row now, so the menu removes the row selected when it was built. With NONE,
        // removal only hides the input and relays out.
        return button -> removeHoveredEntry(entry);
    }

    public ChecklistWindow removeHoveredEntry(NoteListEntry entry) {
        // Only rows tied to a record touch state.entries. Afterwards the input is hidden and the
        // window shrinks to the remaining rows.
        if (entry.stateEntry != null) {
            state.entries.remove(entry.stateEntry);
        }
        elements().remove(entry);
        repositionTextInput(NoteListEntry.NONE);
        placeEntries();
        return this;
    }

    @Override
    public ChecklistWindow provideContext(ContextMenu menu) {
        // Remove Entry acts on the row selected when the menu opens; Add Entry appends an empty,
        // unchecked row and lays out again.
        menu.addEntry(new ContextMenu.ContextMenuEntry.Impl(menu.bounds().copy().setHeight(10).offsetHorizontal(menu.bounds().height()), BasicButton.noAction, prepareToRemoveEntry(selected)).named("Remove Entry"));
        menu.addEntry(new ContextMenu.ContextMenuEntry.Impl(menu.bounds().copy().setHeight(10).offsetHorizontal(menu.bounds().height()), BasicButton.noAction, button -> entryFromString("").placeEntries()).named("Add Entry"));
        return this;
    }

    public NoteListEntry entryFromState(ChecklistWindowState.ChecklistEntry entryState) {
        // The row shares the record's own bounds object.
        return new NoteListEntry(entryState, entryState.bounds(), this::repositionTextInput, entryState.text(), entryState.checked());
    }

    /**
     * One checklist line. With a state record, setText and left clicks also write into that
     * record; without one, they only change its own fields.
     */
    public static class NoteListEntry implements Interactable, Element {

        /**
         * No-selection placeholder: empty bounds, no record and a callback that does nothing.
         */
        public static NoteListEntry NONE = new NoteListEntry(new PointRect(), element -> {});

        public NoteListEntry(ChecklistWindowState.ChecklistEntry entry) {
            this(entry, entry.bounds(), it->{}, entry.text(), entry.checked());
        }

        public NoteListEntry(ChecklistWindowState.ChecklistEntry entry, Consumer<NoteListEntry> repositionTextInput) {
            this(entry, entry.bounds(), repositionTextInput, entry.text(), entry.checked());
        }

        public NoteListEntry(PointRect pointRect, String text) {
            this(null, pointRect, entry -> {}, text, false);
        }

        public NoteListEntry(String text) {
            // Detached row, 96 by 10, the width entryFromString gives in a 100-wide window.
            this(null, new PointRect(0, 0, 96, 10), entry -> {}, text, false);
        }

        public NoteListEntry(PointRect pointRect, Consumer<NoteListEntry> repositionTextInput) {
            this(null, pointRect, repositionTextInput, "", false);
        }

        public NoteListEntry(ChecklistWindowState.ChecklistEntry stateEntry, PointRect pointRect, Consumer<NoteListEntry> repositionTextInput, String text, boolean checked) {
            this.stateEntry = stateEntry;
            bounds = pointRect;
            this.text = text;
            this.repositionTextInput = repositionTextInput;
            this.checked = checked;
        }

        /**
         * Null for detached rows and NONE, so each write into it is guarded.
         */
        final ChecklistWindowState.ChecklistEntry stateEntry;

        final PointRect bounds;

        @Override
        public PointRect bounds() {
            return bounds;
        }

        @Override
        public boolean resizesWithHolder() {
            return true;
        }

        @Override
        public boolean resizesYWithHolder() {
            return false;
        }

        boolean pressed;

        @Override
        public boolean pressed() {
            return pressed;
        }

        /**
         * Called from hover with this row; the window passes its repositionTextInput, other
         * constructors a no-op.
         */
        Consumer<NoteListEntry> repositionTextInput;
        String text;
        boolean checked;

        public NoteListEntry setText(String text) {
            this.text = text;
            if (stateEntry != null) {
                stateEntry.text = text;
            }
            return this;
        }

        public String getText() {
            return text;
        }

        @Override
        public NoteListEntry onClick(int mouseX, int mouseY, boolean leftClick) {
            // The default Interactable handling runs first; only a left click flips checked, which
            // is copied to the record if there is one.
            Interactable.super.onClick(mouseX, mouseY, leftClick);
            if (leftClick) {
                checked = !checked;
                if (stateEntry != null) stateEntry.checked = checked;
            }
            return this;
        }

        @Override
        public NoteListEntry hover(int mouseX, int mouseY) {
            // Asks the window to move the shared input onto this row. unHover does nothing here
            // because the window's own unHover decides when to hide the input.
            repositionTextInput.accept(this);
            return this;
        }

        @Override
        public NoteListEntry unHover(int mouseX, int mouseY) {
            return this;
        }

        @Override
        public NoteListEntry draw(class_332 context, int mouseX, int mouseY) {
            // Calls method_25292 at outerY - 1 and at outerY, 1 in from each side, with
            // DEFAULT_THEME's shade then highlight. The text goes 2 in and 1 down in 0xFF404040,
            // with class_124.field_1055 when checked and field_1070 otherwise.
            context.method_25292(bounds.getOriginX() + 1, bounds().getOuterX() - 1, bounds().getOuterY() - 1, DEFAULT_THEME.borderShade());
            context.method_25292(bounds.getOriginX() + 1, bounds().getOuterX() - 1, bounds().getOuterY(), DEFAULT_THEME.borderHighlight());
            context.method_51439(class_310.method_1551().field_1772, (class_2561.method_43470(text).method_27692(checked ? class_124.field_1055 : class_124.field_1070)), bounds().getOriginX() + 2, bounds().getOriginY() + 1, 0xFF404040, false);
            return this;
        }
    }
}
