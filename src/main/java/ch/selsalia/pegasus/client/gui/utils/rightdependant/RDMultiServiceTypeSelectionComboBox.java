/*
 * Builds multi-selection service type combo boxes for a right-dependent field. The same class
 * serves as a writable editor and as a read-only renderer. Both take the field's enabled flag at
 * the time they are built.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiServiceTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDMultiServiceTypeSelectionComboBox extends RDField<MultiServiceTypeSelectionComboBox, MultiServiceTypeSelectionComboBox> {

	private static final long serialVersionUID = 1L;

	public RDMultiServiceTypeSelectionComboBox( RDProvider provider ) {
		super( provider );
	}

	@Override
	public MultiServiceTypeSelectionComboBox createEditor( Node<?> node ) {
		MultiServiceTypeSelectionComboBox r = new MultiServiceTypeSelectionComboBox( node );
		r.setWritable( true );
		r.setEnabled( this.isEnabled );
		return r;
	}

	/**
	 * The size depends on no node. It is three times the combo skin's left cap height wide and one
	 * cap height tall, so a 22-pixel cap gives 66×22.
	 */
	@Override
	public Dimension getNodeLessPreferredSize() {
		Skin3Field skin = ( Skin3Field ) DefaultSkins.ComboBoxTexture.createDynamicSkin();
		int h = skin.getImageLeft( Button.ButtonState.UP ).getHeight();
		return new Dimension( h * 3, h );
	}

	@Override
	public MultiServiceTypeSelectionComboBox createRenderer( Node<?> node ) {
		MultiServiceTypeSelectionComboBox r = new MultiServiceTypeSelectionComboBox( node );
		r.setWritable( false );
		r.setEnabled( this.isEnabled );
		return r;
	}

}
