/*
 * Supplies a multi-selection class combo box for a right-dependent field. The same component type
 * serves as both editor and renderer, and the two differ only in whether it is writable. Each one
 * copies the field's enabled flag at the moment it is built.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiClassSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDMultiClassSelectionComboBox extends RDField<MultiClassSelectionComboBox, MultiClassSelectionComboBox> {

	private static final long serialVersionUID = 1L;

	public RDMultiClassSelectionComboBox( RDProvider provider ) {
		super( provider );
	}

	@Override
	public MultiClassSelectionComboBox createEditor( Node<?> node ) {
		MultiClassSelectionComboBox r = new MultiClassSelectionComboBox( node );
		r.setWritable( true );
		r.setEnabled( this.isEnabled );
		return r;
	}

	/**
	 * The size comes from the combo box skin and ignores any node. Height is the left cap image
	 * height in the UP state, and width is three times that: a 20-pixel cap gives 60×20.
	 */
	@Override
	public Dimension getNodeLessPreferredSize() {
		Skin3Field skin = ( Skin3Field ) DefaultSkins.ComboBoxTexture.createDynamicSkin();
		int h = skin.getImageLeft( Button.ButtonState.UP ).getHeight();
		return new Dimension( h * 3, h );
	}

	@Override
	public MultiClassSelectionComboBox createRenderer( Node<?> node ) {
		MultiClassSelectionComboBox r = new MultiClassSelectionComboBox( node );
		r.setWritable( false );
		r.setEnabled( this.isEnabled );
		return r;
	}

}
