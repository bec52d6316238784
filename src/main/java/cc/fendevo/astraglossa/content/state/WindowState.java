/*
 * Base state for a window: its type, bounding rectangle, title and theme, plus methods that
 * subclasses override. typeCodec, boundsCodec, titleCodec and themeCodec let each subclass CODEC
 * start with the same four fields before adding its own. Here codec() returns the base CODEC,
 * tooltip() is empty, and mergeFrom returns false.
 */
package cc.fendevo.astraglossa.content.state;

import cc.fendevo.astraglossa.AGThemes;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.util.PointRect;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class WindowState {

    public static final MapCodec<WindowState> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            typeCodec(),
                            boundsCodec(),
                            titleCodec(),
                            themeCodec()
                    )
                    .apply(instance, WindowState::new)
    );

    /**
     * Public and not final. Constructors without a theme use DEFAULT_THEME.copy() rather than this
     * instance itself.
     */
    public static Theme DEFAULT_THEME = AGThemes.TABSLATE;

    public WindowType<?, ?> type;

    public PointRect bounds;
    public String title;
    public Theme theme;

    public WindowType<?, ?> type() {
        return type;
    }

    public MapCodec<? extends WindowState> codec() {
        return CODEC;
    }

    protected static <S extends WindowState> RecordCodecBuilder<S, WindowType<?, ?>> typeCodec() {
        return WindowType.CODEC.fieldOf("type").forGetter(WindowState::type);
    }

    protected static <S extends WindowState> RecordCodecBuilder<S, PointRect> boundsCodec() {
        return PointRect.CODEC.fieldOf("bounds").forGetter(WindowState::bounds);
    }

    protected static <S extends WindowState> RecordCodecBuilder<S, String> titleCodec() {
        return Codec.STRING.fieldOf("title").forGetter(WindowState::title);
    }

    protected static <S extends WindowState> RecordCodecBuilder<S, Theme> themeCodec() {
        return Theme.CODEC.fieldOf("theme").forGetter(WindowState::theme);
    }

    public WindowState(WindowType<?, ?> type, PointRect bounds, String title, Theme theme) {
        this.type = type;
        this.bounds = bounds;
        this.title = title;
        this.theme = theme;
    }

    public WindowState(WindowType<?, ?> type, PointRect bounds, String title) {
        this(type, bounds, title, DEFAULT_THEME.copy());
    }

    public WindowState(WindowType<?, ?> type, PointRect bounds) {
        this(type, bounds, "Window");
    }

    /**
     * Builds a 100 by 70 box titled "Window". (10, 20) gives PointRect(10, 20, 110, 90).
     */
    public WindowState(WindowType<?, ?> type, int x, int y) {
        this(type, new PointRect(x, y, x + 100, y + 70));
    }

    public PointRect bounds() {
        return this.bounds;
    }

    public String title() {
        return this.title;
    }

    public Theme theme() {
        return this.theme;
    }

    /**
     * An empty string here means NikiNasa adds no tooltip line.
     */
    public String tooltip() {
        return "";
    }

    /**
     * Returns whether other was taken in.
     */
    public boolean mergeFrom(WindowState other) {
        return false;
    }
}
