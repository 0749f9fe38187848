/*
 * Supplies a multi-selection cost-center combo box for a right-dependent field, with a department
 * type fixed at construction (ALL through the one-argument constructor). Editors are writable and
 * swap in a filtered selectable list. Renderers are read-only plain combo boxes with no filter.
 * Both copy the field's enabled flag when built.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiCostcentersComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;

import java.awt.Dimension;

public class RDMultiDepartmentComboBox extends RDField<MultiCostcentersComboBox, MultiCostcentersComboBox> {

	private static final long serialVersionUID = 1L;

	/**
	 * This value is captured by every editor's anonymous subclass, so all editors from this field
	 * filter by the same type.
	 */
	private final ComboBoxFactory.DepartmentType departmentType;

	public RDMultiDepartmentComboBox( RDProvider provider ) {
		this( provider, ComboBoxFactory.DepartmentType.ALL );
	}
	
	public RDMultiDepartmentComboBox( RDProvider provider, ComboBoxFactory.DepartmentType departmentType ) {
		super( provider );
		this.departmentType = departmentType;
	}

	@Override
	public MultiCostcentersComboBox createEditor( Node<?> node ) {
		// only offer the cost centers matching the configured department type
		MultiCostcentersComboBox r = new MultiCostcentersComboBox( node ) {

			// Takes the InternalCostCenterComplete affix list from NodeToolkit and passes it to
			// ComboBoxFactory.filterDepartments, with null as the middle argument.
			@Override
			public Node<?> createSelectableList() {
				return ComboBoxFactory.filterDepartments(NodeToolkit.getAffixList( InternalCostCenterComplete.class ), null, departmentType);
			}
		};
		r.setWritable( true );
		r.setEnabled( this.isEnabled );
		return r;
	}

	/**
	 * Width is three times the combo skin's left cap height: a 24-pixel cap gives 72×24.
	 */
	@Override
	public Dimension getNodeLessPreferredSize() {
		Skin3Field skin = ( Skin3Field ) DefaultSkins.ComboBoxTexture.createDynamicSkin();
		int h = skin.getImageLeft( Button.ButtonState.UP ).getHeight();
		return new Dimension( h * 3, h );
	}

	/**
	 * No list override here, so the renderer uses the base combo box's selectable list and not the
	 * department-filtered one.
	 */
	@Override
	public MultiCostcentersComboBox createRenderer( Node<?> node ) {
		MultiCostcentersComboBox r = new MultiCostcentersComboBox( node );
		r.setWritable( false );
		r.setEnabled( this.isEnabled );
		return r;
	}

}
