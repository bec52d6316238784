/*
 * Three fixed Theme instances, one for each slate block, each built from five packed int values.
 * All three share the same fifth value.
 */
package cc.fendevo.astraglossa;

import cc.fendevo.astraglossa.content.Theme;

public class AGThemes {
    public static final Theme TABSLATE = new Theme(-1149533, -10083482, -1145095547, -1326549597, -1325400065);
    public static final Theme LUSLATE = new Theme(-3847854, -11531760, -1145225657, -1145885640, -1325400065);
    public static final Theme LEMSLATE = new Theme(-12526981, -15969739, -1153776529, -1154373794, -1325400065);
}
