/*
 * Lays out the same filter chain with no width reserved at the right, so each wrapped row spans
 * the full parent width; both overrides just call the parent class.
 */
package ch.selsalia.pegasus.client.gui.utils.layout.simple;

import java.awt.Container;
import java.awt.Dimension;

public class FilterChainLayout2 extends FilterChainLayout {

    public FilterChainLayout2() {
        this.resetAreaWidth = 0;
    }

    @Override
    public void layoutContainer(Container parent) {
        super.layoutContainer(parent);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return super.preferredLayoutSize(parent);
    }

}
