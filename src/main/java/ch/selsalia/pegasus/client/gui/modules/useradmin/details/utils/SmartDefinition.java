/*
 * Shows the sub modules of one module as table rows. Each row has a checkbox that grants access to
 * that sub module and a radio button that marks one granted sub module as preferred. setMasterNode
 * takes the user's module access right node, removes sub module definitions whose invoking name
 * repeats, and hands the remaining definition list to the table model, which builds one
 * TableRowImpl per definition. Every row reads and writes the shared userNode: its subModules
 * child holds the granted SubModuleAccessRightComplete entries, and its preferredSubModule child
 * holds the preferred one. Rows are sorted by sub module type, then by display name.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils;

import ch.selsalia.pegasus.client.converter.SmartAccessRightConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.OrderingsUtil;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SmartDefinition extends Table2 {

	private static final long serialVersionUID = 1L;

	/**
	 * Module access right node of the edited user, set by setMasterNode. Each row reads it in its
	 * constructor and changes its subModules and preferredSubModule children, so it must be
	 * assigned before the model gets a node.
	 */
	private Node userNode;

	public SmartDefinition( RDProvider provider ) {
		super( false, "", true, true, "Sub Module Access" );
		setProvider( provider );
		setOverrideName( "modules" );
		setUseWriteAccessRight( true );
		setComparator( getSubmoduleComparator() );
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Column 0 holds the sub module name and is the only column that grows (xExpand 1);
		// columns 1 and 2 keep their fixed widths.
		columns.add( new TableColumnInfo( Words.Right, null, null, null, "", 40, 40, 40 ) );
		// The checkbox column is exactly wide enough for the checkbox plus cell padding on both
		// sides.
		int tw = 2 * getCellPadding() + CheckBox.getPreferredWidth();
		columns.add( new TableColumnInfo( Words.PreferredSubmodule, null, null, null, "", 75, 75, 75 ) );
		columns.add( new TableColumnInfo( Words.EmptyString, null, null, null, "", tw, tw, tw ) );
		columns.get( 0 ).setxExpand( 1 );
		columns.get( 1 ).setxExpand( 0 );
		columns.get( 2 ).setxExpand( 0 );
		// Every row the model creates is a TableRowImpl; the casts in selectAll, deselectAll,
		// isChecked and deselectOtherPreferredSubModules rely on this.
		setModel( new Table2Model( columns, (rowModel) -> new TableRowImpl( rowModel ) ) );
	}

	/**
	 * Builds the row comparator. Rows are first ordered by their SubModuleTypeE, following the
	 * explicit list from OrderingsUtil, and rows of equal type are then ordered by display name.
	 * Guava's explicit ordering throws when it compares a type missing from that list, and natural
	 * ordering throws on a null display name.
	 */
	private Ordering<TableRowImpl> getSubmoduleComparator() {
		List<SubModuleTypeE> submoduleTypeOrder = OrderingsUtil.getExplicitList();

		Ordering<TableRowImpl> order2 = Ordering.natural().onResultOf( new Function<TableRowImpl, String>() {

			@Override
			public String apply( TableRowImpl foo ) {
				SubModuleDefinitionComplete u1 = (SubModuleDefinitionComplete) foo.getModel().getNode().getValue();
				return u1.getDisplayName();
			}

		} );

		Ordering<TableRowImpl> order = Ordering.explicit( submoduleTypeOrder ).onResultOf( new Function<TableRowImpl, SubModuleTypeE>() {

			@Override
			public SubModuleTypeE apply( TableRowImpl foo ) {
				SubModuleDefinitionComplete u1 = (SubModuleDefinitionComplete) foo.getModel().getNode().getValue();
				return u1.getType();
			}

		} );
		// compound consults order2 only when order ranks two rows equal; for example, two TOOL
		// rows named "B" and "A" end up as "A", "B".
		return order.compound( order2 );
	}

	/**
	 * Binds the table to a user's module access right node; null empties the table.
	 */
	public void setMasterNode( Node<?> node ) {
		this.userNode = node;
		if ( node == null ) {
			getModel().setNode( null );
		} else {
			// drop sub modules whose invoking name is already listed
			Set<String> subNames = new HashSet<String>();
			// The first definition with a given invoking name stays, and later ones are removed
			// from the module's subModules list; for example, invoking names A, B, A leave A, B.
			Iterator<Node<?>> it = node.getChildNamed( new DtoField[] { ModuleAccessRightComplete_.module, ModuleDefinitionComplete_.subModules } ).getFailSafeChildIterator();
			while ( it.hasNext() ) {
				Node<SubModuleDefinitionComplete> m = (Node<SubModuleDefinitionComplete>) it.next();
				if ( subNames.contains( m.getValue().getInvokingName() ) ) {
					node.getChildNamed( new DtoField[] { ModuleAccessRightComplete_.module, ModuleDefinitionComplete_.subModules } ).removeChild( m, 0 );
				} else {
					subNames.add( ( m.getValue() ).getInvokingName() );
				}
			}
			// The model's node is the deduplicated definition list, so each row's node value is a
			// SubModuleDefinitionComplete. userNode was assigned above because rows read it when
			// they are constructed.
			getModel().setNode( node.getChildNamed( new DtoField[] { ModuleAccessRightComplete_.module, ModuleDefinitionComplete_.subModules } ) );
		}
	}

	/**
	 * One row for one sub module definition: a name label, a preferred radio button and an access
	 * checkbox, whose states mirror and edit the access rights under userNode.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;
		private TextLabel name;
		private CheckBox right;
		private RadioButton preferredSubModule;
		/**
		 * Captured once from the table's write right when the row is built; later changes to the
		 * table's writability do not reach existing rows.
		 */
		private boolean isEditable = true;

		public TableRowImpl( final Table2RowModel model ) {
			super( model );
			setUseControlSkin( TableControlsType.ONE );
			name = new TextLabel( model.getNode(), ConverterRegistry.getConverter( SmartAccessRightConverter.class ) );
			right = new CheckBox();
			preferredSubModule = new RadioButton();
			preferredSubModule.addButtonListener( this );
			isEditable = SmartDefinition.this.isWritable();
			right.addButtonListener( this );
			setLayout( new Layout() );
			ensureSelectionState();
			setEnabled( true );
			add( name );
			add( preferredSubModule );
			add( right );
		}

		/**
		 * Initialises both buttons from the user's data. An access right matches this row when its
		 * module's invoking name equals the definition's invoking name, and the scan stops at the
		 * first match. The radio is checked only when that matching access right equals the stored
		 * preferred sub module, so a null preferred value never matches.
		 */
		private void ensureSelectionState() {
			Iterator<Node> it = SmartDefinition.this.userNode.getChildNamed( ModuleAccessRightComplete_.subModules ).getFailSafeChildIterator();
			Node pref = SmartDefinition.this.userNode.getChildNamed( ModuleAccessRightComplete_.preferredSubModule );
			boolean found = false;
			while ( it.hasNext() && !found ) {
				Node<SubModuleAccessRightComplete> n = (Node<SubModuleAccessRightComplete>) it.next();
				if ( n.getValue().getModule().getInvokingName().equals( ( (SubModuleDefinitionComplete) model.getNode().getValue() ).getInvokingName() ) ) {
					found = true;
					right.setChecked( true );
					if ( n.getValue().equals( pref.getValue() ) ) {
						preferredSubModule.setChecked( true );
					}
				}
			}
			if ( !found ) {
				right.setChecked( false );
			}
		}

		@Override
		public void buttonPressed( Button source, int x, int y ) {
			if ( source == right ) {
				if ( right.isChecked() ) {
					// Checking the box grants access by adding a new access right with a fresh
					// client id that points at this row's definition.
					SubModuleAccessRightComplete a = new SubModuleAccessRightComplete();
					a.setClientOId( ADTO.getNextId() );
					a.setModule( (SubModuleDefinitionComplete) model.getNode().getValue() );
					Node n = INodeCreator.getDefaultImpl().getNode4DTO( a, true, false );
					SmartDefinition.this.userNode.getChildNamed( ModuleAccessRightComplete_.subModules ).addChild( n, System.currentTimeMillis() );
				} else {
					// Unchecking removes every access right whose module equals this definition,
					// so repeated entries are cleared too.
					Iterator<Node> it = SmartDefinition.this.userNode.getChildNamed( ModuleAccessRightComplete_.subModules ).getFailSafeChildIterator();
					while ( it.hasNext() ) {
						Node<SubModuleAccessRightComplete> n = (Node<SubModuleAccessRightComplete>) it.next();
						if ( n.getValue().getModule().equals( model.getNode().getValue() ) ) {
							SmartDefinition.this.userNode.getChildNamed( ModuleAccessRightComplete_.subModules ).removeChild( n, System.currentTimeMillis() );
							if ( n.getValue().equals( SmartDefinition.this.userNode.getChildNamed( ModuleAccessRightComplete_.preferredSubModule ).getValue() ) ) {
								SmartDefinition.this.userNode.getChildNamed( ModuleAccessRightComplete_.preferredSubModule ).setValue( null, 0 );
							}
						}
					}
					preferredSubModule.setChecked( false );
				}
				// Re-evaluates enablement, because the radio may only be enabled while the
				// checkbox is checked.
				setEnabled( isEnabled() );
			} else if ( source == preferredSubModule ) {
				// Looks for the access right of this row's definition. When the radio is checked,
				// that access right becomes the user's preferred sub module; otherwise the
				// preferred value is set to null. If the sub module is not granted, nothing is
				// written.
				Iterator<Node<?>> it = SmartDefinition.this.userNode.getChildNamed( ModuleAccessRightComplete_.subModules ).getFailSafeChildIterator();
				while ( it.hasNext() ) {
					Node<SubModuleAccessRightComplete> n = (Node<SubModuleAccessRightComplete>) it.next();
					if ( n.getChildNamed( SubModuleAccessRightComplete_.module ).getValue().equals( getModel().getNode().getValue() ) ) {
						if ( preferredSubModule.isChecked() ) {
							Iterator<Node> it2 = SmartDefinition.this.userNode.getChildNamed( ModuleAccessRightComplete_.subModules ).getFailSafeChildIterator();
							while ( it2.hasNext() ) {
								Node<SubModuleAccessRightComplete> n2 = (Node<SubModuleAccessRightComplete>) it2.next();
								if ( n2.getValue().getModule().equals( model.getNode().getValue() ) ) {
									SmartDefinition.this.userNode
											.getChildNamed( ModuleAccessRightComplete_.preferredSubModule )
											.setValue( n2.getValue(), 0 );
								}
							}
						} else {
							 SmartDefinition.this.userNode.getChildNamed( ModuleAccessRightComplete_.preferredSubModule )
							 .setValue( null, 0 );
						}
					}
				}
				// Runs even when nothing was written, so only the clicked row's radio can stay
				// checked.
				deselectOtherPreferredSubModules();
			}
		}

		/**
		 * Unchecks the radio in every other row; this loop is what keeps at most one preferred
		 * radio checked across the table.
		 */
		private void deselectOtherPreferredSubModules() {
			for ( Table2RowPanel p : SmartDefinition.this.getRows() ) {
				TableRowImpl r = (TableRowImpl) p;
				if ( r != this ) {
					r.preferredSubModule.setChecked( false );
				}
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			return right.getFocusComponents();
		}

		@Override
		public Object getObject4Column( int column ) {
			switch ( column ) {
			case 0:
				return name.getText();
			case 1:
			case 2:
			default:
				return null;
			}

		}

		@Override
		public void setEnabled( boolean isEnabled ) {
			name.setEnabled( isEnabled );
			right.setEnabled( isEnabled && isEditable );
			boolean isNormalSubModule = false;
			// The preferred radio is usable only for sub modules of type ACTION, TOOL, EXPORT,
			// INFO or PRINT, and only while access is granted; any other type keeps it disabled.
			if ( model.getNode().getChildNamed( SubModuleDefinitionComplete_.type ).getValue() == SubModuleTypeE.ACTION
					|| model.getNode().getChildNamed( SubModuleDefinitionComplete_.type ).getValue() == SubModuleTypeE.TOOL
					|| model.getNode().getChildNamed( SubModuleDefinitionComplete_.type ).getValue() == SubModuleTypeE.EXPORT
					|| model.getNode().getChildNamed( SubModuleDefinitionComplete_.type ).getValue() == SubModuleTypeE.INFO
					|| model.getNode().getChildNamed( SubModuleDefinitionComplete_.type ).getValue() == SubModuleTypeE.PRINT ) {
				isNormalSubModule = true;
			}
			preferredSubModule.setEnabled( isEnabled && isEditable && right.isChecked() && isNormalSubModule );
		}

		@Override
		public void kill() {
			if ( isKilled() ) {
				return;
			}
			super.kill();
			name.kill();
			right.kill();
			preferredSubModule.kill();
			name = null;
			right = null;
			preferredSubModule = null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize( Container parent ) {
				// Width is 0 because the parent model's column widths drive horizontal placement;
				// only the row height matters.
				return new Dimension( 0, getDefaultRowHeight() );
			}

			@Override
			public void layoutContainer( Container parent ) {

				// Places the three controls left to right using the model's column widths, each
				// inset by the cell padding and vertically centred. With widths 200 and 75, the
				// radio starts at 200 plus padding and the checkbox at 275 plus padding.
				int w = getModel().getParentModel().getColumnWidth( 0 );
				int currentX = 0;
				name.setLocation( getCellPadding(), (int) ( ( parent.getHeight() - name.getPreferredSize().getHeight() ) / 2.0 ) );
				name.setSize( w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight() );

				currentX += w;
				w = model.getParentModel().getColumnWidth( 1 );
				preferredSubModule.setLocation( currentX + getCellPadding(), (int) ( ( parent.getHeight() - preferredSubModule.getPreferredSize().getHeight() ) / 2.0 ) );
				preferredSubModule.setSize( w - 2 * getCellPadding(), (int) preferredSubModule.getPreferredSize().getHeight() );

				currentX += w;
				w = model.getParentModel().getColumnWidth( 2 );
				// The row's controls area starts where the checkbox column begins.
				setControlsX( currentX );
				right.setLocation( currentX + getCellPadding(), (int) ( ( parent.getHeight() - right.getPreferredSize().getHeight() ) / 2.0 ) );
				right.setSize( w - 2 * getCellPadding(), (int) right.getPreferredSize().getHeight() );
			}

		}

		/**
		 * Sets the checkbox, then runs the same handler a click would, so access rights under
		 * userNode are added or removed as for a real click.
		 */
		public void selectRow( boolean b ) {
			if ( b && right.isChecked() ) {
				return;
			}
			right.setChecked( b );
			buttonPressed( right, 0, 0 );
		}

		public boolean isChecked() {
			return right.isChecked();
		}
	}

	/**
	 * Calls selectRow(true) on every row, granting every listed sub module.
	 */
	public void selectAll() {
		for ( Table2RowPanel p : getRows() ) {
			TableRowImpl pp = (TableRowImpl) p;
			pp.selectRow( true );
		}
	}

	/**
	 * Calls selectRow(false) on every row, revoking access to every listed sub module.
	 */
	public void deselectAll() {
		for ( Table2RowPanel p : getRows() ) {
			TableRowImpl pp = (TableRowImpl) p;
			pp.selectRow( false );
		}
	}

	public boolean isEmpty() {
		return getRowCount() == 0;
	}

	/**
	 * Returns true only when every row's checkbox is checked; a table with no rows also yields
	 * true.
	 */
	public boolean isChecked() {
		for ( Table2RowPanel p : getRows() ) {
			TableRowImpl pp = (TableRowImpl) p;
			if ( !pp.isChecked() ) {
				return false;
			}
		}
		return true;
	}

}
