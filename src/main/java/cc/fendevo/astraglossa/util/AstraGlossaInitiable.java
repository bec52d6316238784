/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package cc.fendevo.astraglossa.util;

public interface AstraGlossaInitiable {}
