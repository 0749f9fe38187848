/*
 * Shows a list of cabin classes as one line of text in a table cell through a child TextLabel
 * placed by hand under a null layout. The constructor sets the label's font from look-and-feel
 * attributes, positions it at the horizontal padding and 3 pixels down, builds its text with
 * MultiClassSelectionComboBox.getCabinClassSelectionText, and then adds it. setSize keeps the
 * label width in step with the cell width.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiClassSelectionComboBox;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

import java.awt.Component;
import java.util.List;

public class CellViewCabinClassRenderer extends CellRenderer implements LafListener, AttributeListener {

	private static final long serialVersionUID = 1L;

	private TextLabel labelText = new TextLabel();
	
	private List<CabinClassComplete> classes;
	
	public CellViewCabinClassRenderer(List<CabinClassComplete> n, Component delegate) {
		this.labelText.setDelegateComponent(delegate);
		this.classes = n;
		// This lafAttributeChanged ignores its argument, so any string applies the font.
		lafAttributeChanged("All attribues changed");
		attributeChanged("All attributes changed");
		// The text is built only here; nothing else in this class rebuilds it from classes.
		createString();
		setOpaque(false);
		setLayout(null);
		add(this.labelText);
	}
	
	@Override
	public String getStringValue() {
		return this.labelText.getText();
	}

	private void createString() {
		this.labelText.setText(MultiClassSelectionComboBox.getCabinClassSelectionText(classes));
		this.labelText.invalidate();
	}

	public List<CabinClassComplete> getCabinClasses() {
		return this.classes;
	}

	@Override
	public void setSize(int w, int h) {
		// Leaves the label's x offset free on both sides, e.g. cell width 200 and x 6 give label
		// width 188; the height follows the label's preferred height, not h.
		this.labelText.setSize(w - 2 * this.labelText.getX(), (int) this.labelText.getPreferredSize().getHeight());
		super.setSize(w, h);
	}

	@Override
	public void attributeChanged(String attributeName) {
		if ("All attributes changed".equals(attributeName)) {
			this.labelText.setLocation(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_cell_horizontal_padding")), 3);
			// Re-applies the current size so the label width is recomputed from its new x
			// position.
			this.setSize(getWidth(), getHeight());
		}
	}

	@Override
	public void lafAttributeChanged(String att) {
		this.labelText.setFont(AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type")));
	}
	
	public static String getValueString(List<CabinClassComplete> value) {
		return MultiClassSelectionComboBox.getCabinClassSelectionText(value);
	}
	

}
