/*
 * Base for one section of a multi-print popup, headed by a "Print …" checkbox. Ticking or clearing
 * the box enables or disables the whole section. Subclasses supply their own fields and must call
 * `layoutInherited` to place the checkbox.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.panels.BackgroundedContainer;

import java.awt.Container;

public abstract class MultiPrintPopupElement extends BackgroundedContainer implements ButtonListener {
    
    private static final long serialVersionUID = 1L;
    private TitledItem<CheckBox> title;

    public MultiPrintPopupElement(final String titleString) {
	super();
	title = new TitledItem<CheckBox>(new CheckBox(), "Print " + titleString, TitledItem.TitledItemOrientation.EAST);
	title.getElement().addButtonListener(this);
	add(title);
    }

    public void layoutInherited(Container parent) {
	title.setLocation(5, 5);
	title.setSize(title.getPreferredSize());
    }


    @Override
    public void buttonPressed(Button source, int x, int y) {
	if (source == title.getElement()) {
	    this.setEnabled(title.getElement().isChecked());
	}
    }
    
    @Override
    public void kill() {
	// The guard makes repeated kills harmless. Setting `title` to null afterwards means any later
	// use of it after a kill fails.
	if (isKilled()) {
	    return;
	}
	super.kill();
	title.kill();
	title = null;
    }
}
