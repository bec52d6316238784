/*
 * Holds five packed colour ints that screens read through the accessor methods. Values come from a
 * constructor or from setters that change this instance and return it, so calls can be chained.
 */
package cc.fendevo.astraglossa.client.screens.data;

public class Theme {
	public static Theme UNTHEMED = new Theme();

	int borderHighlight = 0xFF00FF00;
	int borderShade     = 0xFFFF0000;

	int shine = 0xFF0000FF;
	int rain  = 0xFFFF00FF;

	int text = 0xFFFFFFFF;

	public Theme() { }

	/**
	 * Text is not set here, so it keeps its field default 0xFFFFFFFF.
	 */
	public Theme(int borderHighlight, int borderShade, int shine, int rain) {
		this.borderHighlight = borderHighlight;
		this.borderShade     = borderShade;

		this.shine = shine;
		this.rain  = rain;
	}
	/**
	 * Fills both border colours and the text colour with fixed values, and uses the one argument
	 * for both shine and rain.
	 */
	public Theme(int rain) {
		this(0xFFFFFFFF, 0xFF000000, rain, rain, 0xC0404040);
	}
	/**
	 * Delegates to the four-argument constructor, then replaces the default text colour.
	 */
	public Theme(int borderHighlight, int borderShade, int shine, int rain, int text) {
		this(borderHighlight, borderShade, shine, rain);
		this.text = text;
	}

	/**
	 * Returning this allows chains such as new Theme(c).setText(t).
	 */
	public Theme setBorderHighlight(int borderHighlight) {
		this.borderHighlight = borderHighlight;
		return this;
	}
	public Theme setBorderShade(int borderShade) {
		this.borderShade = borderShade;
		return this;
	}
	public Theme setRain(int rain) {
		this.rain = rain;
		return this;
	}
	public Theme setShine(int shine) {
		this.shine = shine;
		return this;
	}
	public Theme setText(int text) {this.text = text; return this;}

	public int borderHighlight() { return borderHighlight; }
	public int borderShade()     { return borderShade;     }

	public int rain()   { return rain;      }
	public int shine()  { return shine;     }
	public int text()   { return text;      }
}
