/*
 * Collects RenderItems for a details paragraph, each paired with a factory that builds its Swing
 * component on demand. The create methods only construct items. addItem records each item's
 * orientation and reference item and keeps the items in insertion order. layout then moves the
 * chosen anchor item to the border offsets. An item has a component only after
 * RenderItem.createAndInsertItems has run, so that call must come before layout, because
 * setLocation acts on that component.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.details.builder;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.general.IUniversal;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class DetailsParaphBuilder {

	private String name;
	/**
	 * Order matters: layout scans this list from first to last to choose the anchor item.
	 */
	private List< RenderItem< ? > > renderItemList = new ArrayList<>();
	/**
	 * Border offsets that layout uses as the anchor item's position.
	 */
	private int horizontalBorder;
	private int verticalBorder;
	private int inner_horizontalBorder;
	private int inner_verticalBorder;
	
	public DetailsParaphBuilder( String name ) {
		this.name = name;
	}
	
	/**
	 * reference may be null, which makes the item a candidate anchor for layout. Adding the same
	 * item twice puts it in the list twice. The item is returned so it can serve as the reference
	 * of the next addItem call.
	 */
	public RenderItem< ? > addItem( RenderItem< ? > item, RenderItem.ItemOrientation location, RenderItem< ? > reference ) {
		item.setOrientation( location );
		item.setReferenceItem( reference );
		renderItemList.add( item );
		return item;
	}
	
	/**
	 * Only the anchor is positioned; items with a reference keep their current location. Example:
	 * items A with no reference, B referencing A, and C with no reference make C the anchor,
	 * placed at horizontalBorder, verticalBorder. If every item has a reference, nothing moves.
	 */
	public void layout(int preferredWidth, int preferredHeight) {
		// the last item without a reference item is placed at the border
		RenderItem< ? > topLeft = null;
		for (RenderItem< ? > item : renderItemList) {
			if (item.getReferenceItem() == null) {
				topLeft = item;
			}
		}
		if (topLeft != null) {
			topLeft.setLocation( horizontalBorder, verticalBorder );
		}
	}
	
	public  < T extends IUniversal > DefaultDetailsPanel< T > createParagraph() {
		
		return null;
	}
	
	public < T > RenderItem<T> create(RenderItem.ItemType itemType, DtoField< T > field) {
		return null;
	}
	
	/**
	 * The factory returns a read-only TextLabel. Being a lambda, it keeps the ViewProducer default
	 * update, which binds the field's child node only if the component is Nodable.
	 */
	public RenderItem< Integer > createItemNumberField( DtoField< Integer > field, String name ) {
		RenderItem< Integer > item = new RenderItem<>( field, RenderItem.ItemType.ItemNumber, name, () -> {
			TextLabel numberField = new TextLabel();
			numberField.setReadOnlyTextField( true );
			return numberField;
		} );
		return item;
	}
	
	/**
	 * Each call of the factory builds a new RDTextField, which keeps the ViewProducer rule that
	 * produce returns a new component.
	 */
	public RenderItem< String > createStringField( RDProvider provider, DtoField< String > field, String name ) {
		RenderItem< String > item = new RenderItem<>( field, RenderItem.ItemType.ItemNumber, name, () -> {
			return new RDTextField( provider, TextFieldType.NORMAL );
		} );
		return item;
	}
	
	/**
	 * searchType and searchable are captured by the factory and passed to every RDSearchTextField2
	 * it builds.
	 */
	public < T extends IDTO > RenderItem< T > createItemSearchField( RDProvider provider, DtoField< T > field, String name, RDSearchTextField2.SearchTypes searchType, boolean searchable ) {
		RenderItem< T > item = new RenderItem<>( field, RenderItem.ItemType.ItemNumber, name, () -> {
			return new RDSearchTextField2<>( provider, searchType, searchable);
		} );
		return item;
	}
	
	/**
	 * Unlike the other items, this one overrides updateComponent. On every update it first reloads
	 * the choices from producer and then binds the box to the child node of field, so the list is
	 * current before the selection is set. The converter is looked up from the registry each time
	 * produce runs.
	 */
	public RenderItem< ? > createComboBox( RDProvider provider, DtoField< ? > field, String name, Class< ? extends Converter > converterType, ComboSelectionProducer producer, boolean addNullable, boolean addChangedListener ) {
		RenderItem< ? > item = new RenderItem<>( field, RenderItem.ItemType.ItemNumber, name, new ViewProducer< Component >() {
			
			@Override
			public Component produce() {
				return new RDComboBox( provider, ConverterRegistry.getConverter( converterType ), addNullable, addChangedListener );
			}
			
			@Override 
			public void updateComponent( Node< ? > node, DtoField< ? > field, Component component ) {
				RDComboBox box = (RDComboBox) component;
				box.refreshPossibleValues( producer.createComboSelectionPossibilities() );
				box.setNode( node.getChildNamed( field) );
			}
			
		} );
		return item;
	}
	
	/**
	 * The editor receives the field itself, and the infinity flags are applied right after
	 * construction, before the component is inserted anywhere.
	 */
	public RenderItem<?> createPeriodChooser( RDProvider provider, DtoField< ? > field, String name, boolean showTitle, boolean enableStartInfinity, boolean enableEndInfinity) {
		RenderItem<?> item = new RenderItem<>( field, RenderItem.ItemType.ItemNumber, name, () -> {
			TitledPeriodEditor editor = new TitledPeriodEditor(null, null, showTitle, provider, field);
			editor.enableInfinity( enableStartInfinity, enableEndInfinity);
			return editor;
		} );
		return item;
	}

	/**
	 * Built with only the provider; binding to data is left to the ViewProducer default update.
	 */
	public RenderItem<?> createMultiLocationChooser( RDProvider provider, DtoField< ? > field, String name ) {
		RenderItem<?> item = new RenderItem<>( field, RenderItem.ItemType.ItemNumber, name, () -> {
			return new RDMultiLocationComboBox(provider); 
		} );
		return item;
	}
	
	public RenderItem<?> createImageChooser( RDProvider provider, DtoField< ? > field, String name) {
		RenderItem<?> item = new RenderItem<>( field, RenderItem.ItemType.ItemNumber, name, () -> {
			return new RDImageChooser(provider); 
		} );
		return item;
	}
	
	public RenderItem<?> createTextArea( RDProvider provider, DtoField< ? > field, String name) {
		RenderItem<?> item = new RenderItem<>( field, RenderItem.ItemType.ItemNumber, name, () -> {
			return new RDTextArea(provider); 
		} );
		return item;
	}
}
