/*
 * Wraps a MultiGalleySelectionComboBox as an RDField. Editor and renderer are the same combo box
 * for the given node, with writable set to true or false, and each is enabled according to
 * isEnabled.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiGalleySelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDMultGalleySelectionComboBox extends RDField<MultiGalleySelectionComboBox, MultiGalleySelectionComboBox> {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	public RDMultGalleySelectionComboBox(RDProvider provider) {
		super(provider);
	}

	@Override
	public MultiGalleySelectionComboBox createEditor(Node<?> node) {
		MultiGalleySelectionComboBox comboBox = new MultiGalleySelectionComboBox(node);
		comboBox.setWritable(true);
		comboBox.setEnabled(isEnabled);
		return comboBox;
	}

	@Override
	public Dimension getNodeLessPreferredSize() {
		int h = ((Skin3Field) DefaultSkins.ComboBoxTexture.createDynamicSkin()).getImageLeft(Button.ButtonState.UP)
				.getHeight();
		// The node-less size is three skin heights wide and one high, e.g. 72 by 24 for a 24-pixel
		// combo box image.
		return new Dimension(h * 3, h);
	}

	@Override
	public MultiGalleySelectionComboBox createRenderer(Node<?> node) {
		MultiGalleySelectionComboBox comboBox = new MultiGalleySelectionComboBox(node);
		comboBox.setWritable(false);
		comboBox.setEnabled(isEnabled);
		return comboBox;
	}
}
