/*
 * Edits a retail flight row in a Swing details panel. The panel binds a customer search field, an
 * optional name field and an optional category combo box to child nodes of the row's node. Two
 * system settings, read once in the constructor, fix which of these fields exist: retail auto
 * naming drops the name field, and a solar company type drops the category box. Later methods
 * check the same two flags before they touch those fields. setNode binds the fields, fills in
 * missing arrival and departure times and registers the panel as a listener on the outbound-code
 * and departure nodes; kill removes those listeners and disposes the fields.
 */
package ch.selsalia.pegasus.client.gui.modules.retail.details;

import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewRetailDetailsPanel extends DefaultDetailsPanel<FlightLight> implements NodeListener {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * True only when the company's solar company type is Boolean.TRUE, so a null type counts as
	 * false. When true, the category field is never created and stays null.
	 */
	private final boolean isSolarCompany;
	
	private TitledItem<SearchTextField2> customer;
	
	private HorizontalSeparator horizontalSeparator;
	
	private TitledItem<TextField> name;
	private TitledItem<RDComboBox> category;
	
	/**
	 * Assigned only in the constructor, from the retail auto-name setting. When true the name
	 * field stays null, so most uses of name check this flag first.
	 */
	private boolean autoName = false;
	
	/**
	 * These are the nodes the panel is registered on right now. Keeping them lets
	 * removeNodeListeners detach from exactly these nodes, even after setNode has been given a
	 * different node.
	 */
	private Node listenedOutboundCode;
	private Node listenedStd;
	
	public NewRetailDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
		super(editor, provider);
		// Calling equals on Boolean.TRUE tolerates a null company type instead of failing on
		// unboxing.
		this.isSolarCompany = Boolean.TRUE
			.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCompany().getSolarCompanyType());
		this.setTitleText(Words.FlightData);
		this.setCustomLayouter(new Layout());
		
		this.customer = new TitledItem<SearchTextField2>(SearchTextField2Factory.getCustomerSearchField(true, null),
			WordsToolkit.toCapitalLetter(Words.Customer), TitledItem.TitledItemOrientation.NORTH);
		this.horizontalSeparator = new HorizontalSeparator();
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		this.autoName = settings.getRetailAutoName();
		if (!autoName) {
			this.name = new TitledItem<TextField>(new TextField(), Words.Name, TitledItem.TitledItemOrientation.NORTH);
		}
		if (!isSolarCompany) {
			this.category = new TitledItem<RDComboBox>(
				new RDComboBox(provider, ConverterRegistry.getConverter(FlightCategoryConverter.class), true), Words.Category,
				TitledItem.TitledItemOrientation.NORTH);
			// Category is added to the view before the separator and the customer field. The
			// positions come from Layout, not from this order.
			this.addToView(category);
		}
		Node dateNode = new Node();
		dateNode.setValue(new Date(System.currentTimeMillis()), 0L);
		
		this.addToView(this.horizontalSeparator);
		this.addToView(this.customer);
		if (!autoName) {
			this.addToView(this.name);
		}
	}
	
	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// Only new rows get the current location written into their DTO, and this happens before
		// any field is bound.
		if (editor.getModel().isAddRow()) {
			FlightComplete dto = (FlightComplete) node.getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}
		// The rule is built from the first node this provider sees. Later setNode calls with other
		// nodes keep that first rule, because a rule is only set while none exists.
		if (provider.getAdditionalRule() == null) {
			provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
		}
		// The NEW_FS child is created only when absent, so calling setNode again on the same node
		// does not add a second one.
		Node fsNode = node.getChildNamed(DtoFieldConstants.NEW_FS);
		if (fsNode == null) {
			fsNode = new DTOProxyNode();
			fsNode.setName(DtoFieldConstants.NEW_FS);
			node.addChild(fsNode, 0L);
		}
		if (!autoName) {
			name.getElement().setNode(node.getChildNamed(FlightLight_.outboundCode));
		}
		if (!isSolarCompany) {
			// The category options are reloaded from the flight category affix list on every
			// setNode call, and only then is the box bound to the node's category child.
			category.getElement().refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
			category.getElement().setNode(node.getChildNamed(FlightLight_.category));
		}
		// The listener is moved to the given node on every setNode call, and kill removes it;
		// valueChanged does nothing.
		removeNodeListeners();
		listenedOutboundCode = node.getChildNamed(FlightLight_.outboundCode);
		listenedOutboundCode.addNodeListener(this);
		Node<Timestamp> staN, stdN;
		staN = node.getChildNamed(FlightLight_.sta);
		stdN = node.getChildNamed(FlightLight_.std);
		
		Timestamp sta = staN.getValue();
		Timestamp std = stdN.getValue();
		
		// A missing arrival time and a missing departure time each default to the current time. A
		// new row therefore starts with both fields filled.
		if (sta == null) {
			staN.setValue(new Timestamp(System.currentTimeMillis()), 0L);
			sta = staN.getValue();
		}
		
		if (std == null) {
			stdN.setValue(new Timestamp(System.currentTimeMillis()), 0L);
			std = stdN.getValue();
			
		}
		// This fetches the same child as stdN again; the panel's reference to it is what
		// removeNodeListeners later uses.
		listenedStd = node.getChildNamed(FlightLight_.std);
		listenedStd.addNodeListener(this);
		customer.getElement().setNode(node.getChildNamed(FlightLight_.customer));
		
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		customer.setEnabled(isEnabled);
		horizontalSeparator.setEnabled(isEnabled);
		if (!autoName) {
			name.setEnabled(isEnabled);
		}
		if (!isSolarCompany) {
			category.setEnabled(isEnabled);
		}
	}
	
	@Override
	public void kill() {
		// A second kill returns here, so the fields are killed and nulled only once.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Listeners are removed from the nodes given to setNode.
		removeNodeListeners();
		customer.kill();
		horizontalSeparator.kill();
		if (!autoName) {
			name.kill();
		}
		if (!isSolarCompany) {
			category.kill();
		}
		// The fields are dropped once killed. The two flags still record which fields had existed.
		customer = null;
		horizontalSeparator = null;
		name = null;
		category = null;
		
	}
	
	/**
	 * Each reference is cleared after its listener is removed, so a second call finds nothing and
	 * does nothing.
	 */
	private void removeNodeListeners() {
		if (listenedOutboundCode != null) {
			listenedOutboundCode.removeNodeListener(this);
			listenedOutboundCode = null;
		}
		if (listenedStd != null) {
			listenedStd.removeNodeListener(this);
			listenedStd = null;
		}
	}
	
	@Override
	public List<Component> getFocusComponents() {
		// Focus order is customer, then name, then category. Name is null under auto naming and
		// category is null for a solar company, and both are passed to the adder as they are.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, customer);
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, category);
		
		return focusList;
	}
	
	@Override
	public void requestFocusInWindowNow() {
		customer.requestFocusInWindowNow();
	}
	
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		
		// The checks read the editor model's current node, not a reference held by this panel.
		// Each failing check adds one FATAL entry.
		if (editor.getModel().getNode().getChildNamed(FlightComplete_.customer).getValue() == null) {
			customer.getElement().setInvalid();
			validationObjects
				.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCustomer));
		}
		// No field in this panel edits the departure time, so a missing one only produces a
		// message and marks nothing invalid.
		if (editor.getModel().getNode().getChildNamed(FlightComplete_.std).getValue() == null) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureStd));
		}
		if (!autoName) {
			if (editor.getModel().getNode().getChildNamed(FlightComplete_.outboundCode).getValue() == null) {
				name.getElement().setInvalid();
				validationObjects.add(
					new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureOutboundCode));
			} else {
				// An empty outbound code fails just like a null one. A code made only of spaces
				// passes this check.
				if (editor.getModel().getNode().getChildNamed(FlightComplete_.outboundCode).getValue().equals("")) {
					name.getElement().setInvalid();
					validationObjects.add(
						new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureOutboundCode));
				}
			}
		}
		return validationObjects;
	}
	
	@Override
	public void switchState(Button.ButtonState newState) {
	
	}
	
	@Override
	public void valueChanged(Node<?> node) {
	
	}
	
	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	
	}
	
	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	
	}
	
	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	
	}
	
	@Override
	public boolean isSwingOnly() {
		// This always returns true.
		return true;
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred width is fixed at 300; only the height depends on the fields.
			int w = 300;
			int h = NewRetailDetailsPanel.this.verticalBorder;
			
			h += NewRetailDetailsPanel.this.customer.getPreferredSize().getHeight();
			h += NewRetailDetailsPanel.this.inner_verticalBorder;
			
			h += NewRetailDetailsPanel.this.horizontalSeparator.getPreferredSize().getHeight();
			h += NewRetailDetailsPanel.this.inner_verticalBorder;
			
			// Name and category share one row, so only one of their heights is counted. For
			// example, with a vertical border of 10, an inner border of 5, customer 40, separator
			// 2 and name 40, the height is 10+40+5+2+5+40+5+10 = 117.
			if (!autoName) {
				h += NewRetailDetailsPanel.this.name.getPreferredSize().getHeight();
			} else {
				if (!isSolarCompany) {
					h += NewRetailDetailsPanel.this.category.getPreferredSize().getHeight();
				}
			}
			
			h += NewRetailDetailsPanel.this.inner_verticalBorder;
			h += verticalBorder;
			
			return new Dimension(w, h);
			
		}
		
		@Override
		public void layoutContainer(Container parent) {
			int ww = (parent.getWidth()
				- (2 * NewRetailDetailsPanel.this.horizontalBorder + NewRetailDetailsPanel.this.inner_horizontalBorder)) / 2;
			
			// The customer field spans the whole width minus a horizontal border on each side, at
			// its preferred height.
			NewRetailDetailsPanel.this.customer.setLocation(horizontalBorder, verticalBorder);
			NewRetailDetailsPanel.this.customer.setSize(parent.getWidth() - 2 * horizontalBorder,
				(int) NewRetailDetailsPanel.this.customer.getPreferredSize().getHeight());
			// The separator starts at x 0 and takes the full parent width. It sits one vertical
			// border below the bottom of the customer field.
			NewRetailDetailsPanel.this.horizontalSeparator.setLocation(0,
				NewRetailDetailsPanel.this.customer.getY() + NewRetailDetailsPanel.this.customer.getHeight() + verticalBorder);
			NewRetailDetailsPanel.this.horizontalSeparator.setSize(parent.getWidth(),
				(int) NewRetailDetailsPanel.this.horizontalSeparator.getPreferredSize().getHeight());
			
			if (!autoName) {
				NewRetailDetailsPanel.this.name.setLocation(horizontalBorder,
					NewRetailDetailsPanel.this.horizontalSeparator.getY() + NewRetailDetailsPanel.this.horizontalSeparator.getHeight()
						+ NewRetailDetailsPanel.this.inner_verticalBorder);
				// Name and category each get half of the width left after three horizontal
				// borders. For a 400-pixel parent and a border of 10, each is (400-30)/2 = 185
				// wide; name starts at 10 and category at 10+185+10 = 205, ending at 390.
				NewRetailDetailsPanel.this.name.setSize((parent.getWidth() - 3 * horizontalBorder) / 2,
					(int) NewRetailDetailsPanel.this.name.getPreferredSize().getHeight());
				
				if (!isSolarCompany) {
					NewRetailDetailsPanel.this.category.setLocation(
						NewRetailDetailsPanel.this.name.getX() + NewRetailDetailsPanel.this.name.getWidth() + horizontalBorder,
						NewRetailDetailsPanel.this.horizontalSeparator.getY()
							+ NewRetailDetailsPanel.this.horizontalSeparator.getHeight()
							+ NewRetailDetailsPanel.this.inner_verticalBorder);
					NewRetailDetailsPanel.this.category.setSize((parent.getWidth() - 3 * horizontalBorder) / 2,
						(int) NewRetailDetailsPanel.this.category.getPreferredSize().getHeight());
				}
			} else {
				// Without a name field, category moves to the left edge but keeps its half width.
				if (!isSolarCompany) {
					NewRetailDetailsPanel.this.category.setLocation(horizontalBorder,
						NewRetailDetailsPanel.this.horizontalSeparator.getY()
							+ NewRetailDetailsPanel.this.horizontalSeparator.getHeight()
							+ NewRetailDetailsPanel.this.inner_verticalBorder);
					NewRetailDetailsPanel.this.category.setSize((parent.getWidth() - 3 * horizontalBorder) / 2,
						(int) NewRetailDetailsPanel.this.category.getPreferredSize().getHeight());
				}
			}
		}
		
	}
	
	@Override
	public List<RemoteCommitter> commitParagraph() {
		// This passes the base class's committers through unchanged.
		return super.commitParagraph();
	}
	
}
