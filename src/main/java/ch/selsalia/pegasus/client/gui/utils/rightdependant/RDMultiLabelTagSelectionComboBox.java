/*
 * Builds multi-selection label tag combo boxes for a right-dependent field. Editing and rendering
 * use the same component class, and the only difference is the writable flag. The enabled state is
 * copied in as each component is created.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiLabelTagSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDMultiLabelTagSelectionComboBox extends RDField<MultiLabelTagSelectionComboBox, MultiLabelTagSelectionComboBox> {

	private static final long serialVersionUID = 1L;

	public RDMultiLabelTagSelectionComboBox( RDProvider provider ) {
		super( provider );
	}

	@Override
	public MultiLabelTagSelectionComboBox createEditor( Node<?> node ) {
		MultiLabelTagSelectionComboBox r = new MultiLabelTagSelectionComboBox( node );
		r.setWritable( true );
		r.setEnabled( this.isEnabled );
		return r;
	}

	/**
	 * The size comes from the combo skin alone: the left cap height h (UP state) yields 3h×h, so a
	 * 22-pixel cap gives 66×22.
	 */
	@Override
	public Dimension getNodeLessPreferredSize() {
		Skin3Field skin = ( Skin3Field ) DefaultSkins.ComboBoxTexture.createDynamicSkin();
		int h = skin.getImageLeft( Button.ButtonState.UP ).getHeight();
		return new Dimension( h * 3, h );
	}

	@Override
	public MultiLabelTagSelectionComboBox createRenderer( Node<?> node ) {
		MultiLabelTagSelectionComboBox r = new MultiLabelTagSelectionComboBox( node );
		r.setWritable( false );
		r.setEnabled( this.isEnabled );
		return r;
	}

}
