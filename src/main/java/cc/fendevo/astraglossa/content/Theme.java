/*
 * A mutable set of five ARGB colour ints that drawing code reads for borders, fills and text.
 * Setters change the instance in place and return it for chaining, so shared instances such as
 * UNTHEMED or the window control themes change for every holder unless copy() is used first. CODEC
 * reads and writes all five values as required fields.
 */
package cc.fendevo.astraglossa.content;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class Theme {
    public static final Codec<Theme> CODEC = RecordCodecBuilder.create(instance -> (instance
        .group(Codec.INT.fieldOf("borderHighlight").forGetter(Theme::borderHighlight)
            , Codec.INT.fieldOf("borderShade").forGetter(Theme::borderShade)
            , Codec.INT.fieldOf("shine").forGetter(Theme::shine)
            , Codec.INT.fieldOf("rain").forGetter(Theme::rain)
            , Codec.INT.fieldOf("text").forGetter(Theme::text))
        .apply(instance, Theme::new)));

    /**
     * Public and not final, so both the field and the object it holds can be changed.
     */
    public static Theme UNTHEMED = new Theme();

    int borderHighlight = 0xFF00FF00;
    int borderShade = 0xFFFF0000;
    int shine = 0xFF0000FF;
    int rain = 0xFFFF00FF;
    int text = 0xFFFFFFFF;

    public Theme() { }

    /**
     * Leaves text at its default.
     */
    public Theme(int borderHighlight, int borderShade, int shine, int rain) {
        this.borderHighlight = borderHighlight;
        this.borderShade = borderShade;
        this.shine = shine;
        this.rain = rain;
    }

    /**
     * Uses the one colour for both shine and rain, with fixed borders and text.
     */
    public Theme(int rain) {
        this(0xFFFFFFFF, 0xFF000000, rain, rain, 0xC0404040);
    }

    public Theme(int borderHighlight, int borderShade, int shine, int rain, int text) {
        this(borderHighlight, borderShade, shine, rain);
        this.text = text;
    }

    public Theme copy() { return new Theme(borderHighlight, borderShade, shine, rain, text); }

    public Theme setBorderHighlight(int borderHighlight) { this.borderHighlight = borderHighlight; return this; }

    public Theme setBorderShade(int borderShade) { this.borderShade = borderShade; return this; }

    public Theme setRain(int rain) { this.rain = rain; return this; }

    public Theme setShine(int shine) { this.shine = shine; return this; }

    public Theme setText(int text) { this.text = text; return this; }

    public int borderHighlight() { return this.borderHighlight; }

    public int borderShade() { return this.borderShade; }

    public int rain() { return this.rain; }

    public int shine() { return this.shine; }

    public int text() { return this.text; }
}
