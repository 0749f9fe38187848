/*
 * Declares lookups by row and column that return a component and its table layout constraint for
 * that cell.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.tab;

import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;

import java.awt.Component;

public interface AlternativeTabView {

    public Component getAlternativeComponent(int row, int column);

    public TableLayoutConstraint getAlternativeConstrain(int row, int column);

}
