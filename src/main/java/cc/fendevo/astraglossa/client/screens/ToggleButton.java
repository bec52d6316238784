/*
 * A BasicButton whose toggled state is not stored but computed on each query, by testing the
 * button itself with a predicate the caller supplies.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.client.screens.basic.BasicButton;
import cc.fendevo.astraglossa.util.PointRect;

import com.google.common.base.Predicates;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class ToggleButton extends BasicButton {
    /**
     * The always-false default is replaced by the constructor argument.
     */
    Predicate<BasicButton> isToggled =  Predicates.alwaysFalse();
    public ToggleButton(PointRect bounds, Consumer<BasicButton> clickAction, Consumer<BasicButton> releaseAction, Predicate<BasicButton> isToggled) {
        super(bounds, clickAction, releaseAction);
        this.isToggled = isToggled;
    }

    public boolean toggled() {
        return isToggled.test(this);
    }
}
