/*
 * Ties a DTO field to a display name, an item type, a layout relation to another item and the
 * factory that builds its component. The component exists only after createAndInsertItems has
 * added it to a parent. updateView and setLocation both act on that component, so they must be
 * called later.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.details.builder;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;

public class RenderItem< T > {
	
	public enum ItemType{
		ItemNumber,
		StringField,
		MultiLineText,
		NumberField_int,
		NumberField_double,
		ComboBox;
	}
	
	public enum ItemOrientation {
		LEFT_OF,
		RIGHT_OF,
		ABOVE_OF,
		BELOW_OF;
	}
	
	public enum FillStyle{
		FIX,
		HORIZONTAL,
		VERTICAL,
		BOTH;
	}
	
	private DtoField< T > accessorField;
	private ItemType itemType;
	/**
	 * Raw type, so a producer of any Component subtype can be stored here and handed the view in
	 * updateView.
	 */
	private ViewProducer producer;
	private Component view;
	private String fieldName;
	private RenderItem< ? > referenceItem;
	private ItemOrientation orientation;
	private FillStyle fillStyle;
	
	public RenderItem( DtoField< T > accessorField, ItemType type, String fieldName, ViewProducer< ? >  producer ) {
		this.accessorField = accessorField;
		this.itemType = type;
		this.fieldName = fieldName;
		this.producer = producer;
	}
	
	public ItemOrientation getOrientation() {
		return orientation;
	}
	
	public void setOrientation( ItemOrientation orientation ) {
		this.orientation = orientation;
	}
	
	public RenderItem< ? > getReferenceItem() {
		return referenceItem;
	}
	
	public void setReferenceItem( RenderItem< ? > referenceItem ) {
		this.referenceItem = referenceItem;
	}
	
	public FillStyle getFillStyle() {
		return fillStyle;
	}
	
	public void setFillStyle( FillStyle fillStyle ) {
		this.fillStyle = fillStyle;
	}
	
	/**
	 * Each call produces a new component and replaces view; nothing here removes an earlier
	 * component from its parent.
	 */
	public void createAndInsertItems(Container parent) {
		view = producer.produce();
		parent.add( view);
	}
	
	@SuppressWarnings( "unchecked" )
	public void updateView(Node< ? > node) {
		producer.updateComponent( node, accessorField,  view );
	}
	
	public void setLocation(int x, int y) {
		view.setLocation( x,  y);
	}
	
}
