/*
 * Element whose outer bounds default to its ordinary bounds unless an implementer overrides
 * outerBounds.
 */
package cc.fendevo.astraglossa.client.screens.compound;

import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.util.PointRect;

public interface NonstandardHitbox extends Element {
	default PointRect outerBounds() {
		return bounds();
	}
}
