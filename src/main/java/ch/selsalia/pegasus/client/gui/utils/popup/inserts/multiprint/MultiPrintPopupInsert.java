/*
 * Scrollable print insert with a title value, a separator, a printer combo box and a copies field
 * above the content of subclasses. `createComponents` must run before layout, showing, hiding or
 * printing, because those read the fields unchecked or only guard on `title`. On printing, the OK
 * and Cancel buttons are disabled, these components are hidden and an animation is shown.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ScrollablePrintPopupInsert;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class MultiPrintPopupInsert extends ScrollablePrintPopupInsert {
    
    private static final long serialVersionUID = 1L;
    protected TitledItem<TextLabel> title;
    protected HorizontalSeparator sep1;
    protected TitledItem<ComboBox> printer;
    protected TitledItem<ch.selsalia.pegasus.client.gui.utils.textfield.TextField> copies;
    private String titleString;
    private String valueString;
    
    public MultiPrintPopupInsert(final String titleString, final String valueString) {
	super();
	this.titleString = titleString;
	this.valueString = valueString;
    }
    
    @Override
    public void removeInheritedComponents() {
	this.title.setVisible(false);
	this.sep1.setVisible(false);
	printer.setVisible(false);
	copies.setVisible(false);
    }
    
    public void addInheritedComponents() {
	this.title.setVisible(true);
	this.sep1.setVisible(true);
	printer.setVisible(true);
	copies.setVisible(true);
    }

    /**
     * Printer and copies start disabled. The `title` label shows `valueString` under the
     * `titleString` heading.
     */
    protected void createComponents() {
	title = new TitledItem<TextLabel>(new TextLabel(valueString), titleString, TitledItem.TitledItemOrientation.NORTH);
	sep1 = new HorizontalSeparator();
	printer = new TitledItem<ComboBox>(new ComboBox(), Words.Printer, TitledItem.TitledItemOrientation.NORTH);
	copies = new TitledItem<ch.selsalia.pegasus.client.gui.utils.textfield.TextField>(new ch.selsalia.pegasus.client.gui.utils.textfield.TextField(), Words.Copies, TitledItem.TitledItemOrientation.NORTH);
	printer.setEnabled(false);
	copies.setEnabled(false);
	getViewContainer().add(title);
	getViewContainer().add(sep1);
	getViewContainer().add(printer);
	getViewContainer().add(copies);
    }
    
    @Override
    public boolean isClosableWithEnter() {
	return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        // Printer and copies join the focus order only when the printer list has entries.
        // Otherwise an empty list is returned.
        if (printer != null) {
            if (printer.getElement().getItemCount() > 0) {
                components.add(printer.getElement());
                CheckedListAdder.addToList(components, copies);
            }
        }
        return components;
    }
     

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

  
    @Override
    public boolean tryToGrabFocus() {
        return false;
    }


    /**
     * Walks up from the component through its parents. It returns true if any of them is the
     * printer combo's open popup, so clicks inside that popup count as part of this insert.
     */
    @Override
    public boolean isInnerComponent(final Component c) {
	if (printer != null) {
	    if (printer.getElement().getCurrentPopUp() != null) {
	        Component currentC = c;
	        while (currentC != null) {
	            if (currentC.equals(printer.getElement().getCurrentPopUp())) {
	        	return true;
	            }
	            currentC = currentC.getParent();
	        }
	    }
	}
        return false;
    }

    @Override
    protected int layoutInheritedComponents(Component parent) {
	super.layoutInheritedComponents(parent);
	if (title != null) {
	    title.setLocation(this.border, 0);
	    title.setSize(parent.getWidth() - 2* this.border, (int) title.getPreferredSize().getHeight());
	    this.sep1.setLocation(this.border, title.getY() + title.getHeight() + border);
	    this.sep1.setSize(parent.getWidth() - 2*this.border , 1);
	    
	    printer.setLocation(this.border, sep1.getY() + sep1.getHeight() + border);
	    printer.setSize((parent.getWidth() - 3*this.border)/3*2, (int) printer.getPreferredSize().getHeight());
	    
	    copies.setLocation(printer.getX() + printer.getWidth() + this.border, printer.getY());
	    copies.setSize((parent.getWidth() - 3*this.border)/3, (int) copies.getPreferredSize().getHeight());
	    return this.copies.getY() + this.copies.getHeight();
	}
	return 0;
    }
    
    /**
     * Adds title, separator and printer heights, each followed by one border. Copies is not added
     * because it shares the printer's row.
     */
    protected int getInheritedComponentsHeight() {
	int h  = 0;
	if (title != null) {
	    h = (int) title.getPreferredSize().getHeight();
	    h += this.border;
	    h = (int) (h + sep1.getPreferredSize().getHeight());
	    h += this.border;
	    h = (int) (h + printer.getPreferredSize().getHeight());
	    h += this.border;
	}
	return h;
    }
    
    /**
     * Each child is killed only if it was created, then every field is set to null, so this also
     * works when `createComponents` never ran.
     */
    @Override
    public void kill() {
	if (isKilled()) {
	    return;
	}
	super.kill();
	if (title != null) {
	    title.kill();
	}
	if (sep1 != null) {
	    sep1.kill();
	}
	if (printer != null) {
	    printer.kill();
	}
	if (copies != null) {
	    copies.kill();
	}
	title = null;
	sep1 = null;
	printer = null;
	copies = null;
    }
    

    /**
     * Sets `printed` and locks both popup buttons before the animation appears, so the popup
     * cannot be confirmed or cancelled during printing.
     */
    protected void startPrinting2() {
	printed = true;
	this.popup.enableOKButton(false);
	this.popup.enableCancelButton(false);
	removeInheritedComponents();
	ensureAnimation();
    }

    @Override
    protected void startPrinting() {
        startPrinting2();
    }
}
