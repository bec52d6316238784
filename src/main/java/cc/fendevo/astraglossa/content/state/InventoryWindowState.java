/*
 * Describes an inventory window by two integers, start and end, kept beside the shared window
 * fields. CODEC reads and writes them as "start" and "end". The class keeps WindowState's tooltip
 * and mergeFrom, so its tooltip is empty and every merge returns false.
 */
package cc.fendevo.astraglossa.content.state;

import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.util.PointRect;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class InventoryWindowState extends WindowState {

    public static final MapCodec<InventoryWindowState> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            typeCodec(),
                            boundsCodec(),
                            titleCodec(),
                            themeCodec(),
                            Codec.INT.fieldOf("start").forGetter(InventoryWindowState::start),
                            Codec.INT.fieldOf("end").forGetter(InventoryWindowState::end)
                    )
                    .apply(instance, InventoryWindowState::new)
    );

    /**
     * No range or order between start and end is checked here.
     */
    public int start;
    public int end;

    public InventoryWindowState(WindowType<?, ?> type, PointRect bounds, String title,
                                int start, int end
    ) {
        // Without a theme, the base uses DEFAULT_THEME.copy().
        super(type, bounds, title);
        this.start = start;
        this.end = end;
    }

    public InventoryWindowState(WindowType<?, ?> type, PointRect bounds, String title, Theme theme,
                                int start, int end
    ) {
        super(type, bounds, title, theme);
        this.start = start;
        this.end = end;
    }

    public int start() {
        return start;
    }

    public int end() {
        return end;
    }

}
