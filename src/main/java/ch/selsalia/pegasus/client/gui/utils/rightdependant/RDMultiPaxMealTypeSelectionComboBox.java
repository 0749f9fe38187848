/*
 * Builds multi-selection passenger meal type combo boxes for a right-dependent field. Editors are
 * writable and renderers read-only. Both copy the enabled state at creation.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiPaxMealTypesComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDMultiPaxMealTypeSelectionComboBox extends RDField<MultiPaxMealTypesComboBox, MultiPaxMealTypesComboBox> {

	public RDMultiPaxMealTypeSelectionComboBox( RDProvider provider ) {
		super( provider );
	}

	/**
	 * This combo box has only a no-argument constructor here, so the node is attached with setNode
	 * before the writable and enabled flags are set. Renderers follow the same order.
	 */
	@Override
	public MultiPaxMealTypesComboBox createEditor( Node<?> node ) {
		MultiPaxMealTypesComboBox r = new MultiPaxMealTypesComboBox();
		r.setNode( node );
		r.setWritable( true );
		r.setEnabled( this.isEnabled );
		return r;
	}

	/**
	 * The size is derived from the combo skin: a left cap height of 20 yields 60×20.
	 */
	@Override
	public Dimension getNodeLessPreferredSize() {
		Skin3Field skin = ( Skin3Field ) DefaultSkins.ComboBoxTexture.createDynamicSkin();
		int h = skin.getImageLeft( Button.ButtonState.UP ).getHeight();
		return new Dimension( h * 3, h );
	}

	@Override
	public MultiPaxMealTypesComboBox createRenderer( Node<?> node ) {
		MultiPaxMealTypesComboBox r = new MultiPaxMealTypesComboBox();
		r.setNode( node );
		r.setWritable( false );
		r.setEnabled( this.isEnabled );
		return r;
	}

}
