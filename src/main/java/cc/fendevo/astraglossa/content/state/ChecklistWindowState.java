/*
 * Holds a checklist window: the shared window fields plus an ordered list of entries. Each entry
 * is a rectangle, a text and a checked flag. CODEC reads the four shared fields, then "entries",
 * using ChecklistEntry.CODEC for each entry. The tooltip reports the entry count. Merging another
 * checklist appends its entries after this one's.
 */
package cc.fendevo.astraglossa.content.state;

import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.util.PointRect;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChecklistWindowState extends WindowState {

    public static final MapCodec<ChecklistWindowState> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            typeCodec(),
                            boundsCodec(),
                            titleCodec(),
                            themeCodec(),
                            ChecklistEntry.CODEC.listOf().fieldOf("entries").forGetter(ChecklistWindowState::entries)
                    )
                    .apply(instance, ChecklistWindowState::new)
    );

    public List<ChecklistEntry> entries;

    public ChecklistWindowState(
            WindowType<?, ?> type,
            PointRect bounds,
            String title, Theme theme,
            List<ChecklistEntry> entries
    ) {
        super(type, bounds, title, theme);
        // Copies into an ArrayList so that mergeFrom's addAll works even when the given list is
        // immutable.
        this.entries = new ArrayList<>(entries);
    }

    @Override
    public MapCodec<? extends WindowState> codec() {
        return CODEC;
    }

    public List<ChecklistEntry> entries() {
        return entries;
    }

    @Override
    public String tooltip() {
        // Three entries give "3 items". One entry gives "1 items".
        return String.format("%d items", this.entries.size());
    }

    @Override
    public boolean mergeFrom(WindowState other) {
        if (other instanceof ChecklistWindowState state) {
            // The same entry objects are added, not copies, so both states share them. Duplicates
            // are kept.
            this.entries.addAll(state.entries());
            return true;
        }
        // Any other window type returns false and leaves the entries unchanged.
        return false;
    }

    public static class ChecklistEntry {

        public static final Codec<ChecklistEntry> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                                PointRect.CODEC.fieldOf("bounds").forGetter(ChecklistEntry::bounds),
                                Codec.STRING.fieldOf("text").forGetter(ChecklistEntry::text),
                                Codec.BOOL.fieldOf("checked").forGetter(ChecklistEntry::checked)
                        )
                        .apply(instance, ChecklistEntry::new)
        );
        /**
         * Public and mutable. The getters exist for CODEC's forGetter.
         */
        public PointRect bounds;
        public String text;
        public boolean checked;

        public ChecklistEntry(PointRect bounds, String text, boolean checked) {
            this.bounds = bounds;
            this.text = text;
            this.checked = checked;
        }

        public PointRect bounds() {
            return bounds;
        }

        public String text() {
            return text;
        }

        public boolean checked() {
            return checked;
        }

    }
}
