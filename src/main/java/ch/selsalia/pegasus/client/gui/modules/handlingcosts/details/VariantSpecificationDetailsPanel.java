/*
 * Details panel for a handling-cost variant's main data: name, customer number, report name, a
 * state combo box and two checkboxes. Each is bound to the matching child of the variant node in
 * `setNode`. Text fields and checkboxes can be edited only in draft state. The state combo also
 * stays enabled outside draft if the provider grants `REDRAFT_INVOICED`, or once the state child
 * has changed since the node was bound. The panel listens on that state child: `valueChanged` sets
 * `stateChangedNow` and passes the editor its own enabled flag again. `validateParagraph` returns
 * fatal entries for a blank or missing name and for a blank report name.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details;

import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.VariantBasedStateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HandlingCostAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class VariantSpecificationDetailsPanel extends VariantBasedStateDependantDetailsPanel<HandlingCostVariantComplete, HandlingCostComplete>
		implements NodeListener {
	
	private static final long serialVersionUID = 1L;
	
	private TitledItem<RDTextField> customerNo;
	private TitledItem<RDTextField> name;
	private TitledItem<RDTextField> reportName;
	private TitledItem<RDComboBox> state;
	private TitledItem<RDCheckBox> liableToCustoms;
	private TitledItem<RDCheckBox> excludeFromCanBeUseFromOtherCustomers;
	
	/**
	 * `valueChanged` sets this to true and `setNode` sets it back to false, so it only ever
	 * describes the currently bound variant.
	 */
	private boolean stateChangedNow;
	
	public VariantSpecificationDetailsPanel(RowEditor<HandlingCostComplete> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.VariantSpecification);
		
		customerNo = new TitledItem<RDTextField>(new RDTextField(provider), Words.CustomerNumber, TitledItemOrientation.NORTH);
		name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItemOrientation.NORTH);
		reportName = new TitledItem<RDTextField>(new RDTextField(provider), Words.ReportName, TitledItemOrientation.NORTH);
		state = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry.getConverter(ModificationStateEConverter.class)), Words.State,
				TitledItemOrientation.NORTH);
		liableToCustoms = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.LiableToCustoms, TitledItemOrientation.EAST);
		excludeFromCanBeUseFromOtherCustomers = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ExcludeFromCanBeUsedByOtherCustomer,
				TitledItemOrientation.EAST);
		
		setCustomLayouter(new Layout());
		
		addToView(customerNo);
		addToView(name);
		addToView(reportName);
		addToView(state);
		addToView(liableToCustoms);
		addToView(excludeFromCanBeUseFromOtherCustomers);
	}
	
	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return HandlingCostVariantComplete_.state;
	}
	
	@Override
	public void switchState(Button.ButtonState newState) {
		// is done by the combobox
	}
	
	@Override
	public List<Component> getFocusComponents() {
		// Focus runs name, then customer number, then down the form, matching the layout's
		// left-to-right, top-to-bottom order.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, customerNo);
		CheckedListAdder.addToList(focusList, reportName);
		CheckedListAdder.addToList(focusList, state);
		CheckedListAdder.addToList(focusList, liableToCustoms);
		CheckedListAdder.addToList(focusList, excludeFromCanBeUseFromOtherCustomers);
		
		return focusList;
	}
	
	@Override
	public boolean grabsFocus() {
		return true;
	}
	
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		// The state listener is removed only when a variant is bound and it has a state child, so
		// killing a panel that never received a node does not fail.
		if (variantNode != null && variantNode.getChildNamed(HandlingCostVariantComplete_.state) != null) {
			variantNode.getChildNamed(HandlingCostVariantComplete_.state).removeNodeListener(this);
		}
		// Each input is killed and then set to null. The `isKilled` guard above keeps a second
		// call from reaching these now-null fields.
		customerNo.kill();
		customerNo = null;
		name.kill();
		name = null;
		reportName.kill();
		reportName = null;
		state.kill();
		state = null;
		liableToCustoms.kill();
		liableToCustoms = null;
		excludeFromCanBeUseFromOtherCustomers.kill();
		excludeFromCanBeUseFromOtherCustomers = null;
		
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		// Draft state drives every input; `canReDraftIfInvoiced` only matters for the state combo.
		boolean isDraft = isStateDraft();
		
		// Defaults to true, so in draft state the combo follows `isEnabled` alone. Outside draft,
		// with no state change yet and no `REDRAFT_INVOICED` right, it becomes false and the combo
		// is disabled along with everything else.
		boolean canReDraftIfInvoiced = true;
		if (isDraft == false) {
			// Once stateChangedNow is set, the user can keep changing the state until another
			// variant is bound.
			if (stateChangedNow) {
				canReDraftIfInvoiced = true;
			} else {
				canReDraftIfInvoiced = provider.isWritable(HandlingCostAccess.REDRAFT_INVOICED);
			}
		}
		
		// Example: enabled in a non-draft state gives false here, yet the state combo can still be
		// enabled through `canReDraftIfInvoiced`.
		boolean b = isEnabled && isDraft;
		
		super.setEnabled(isEnabled);
		
		customerNo.setEnabled(b);
		name.setEnabled(b);
		reportName.setEnabled(b);
		state.setEnabled(isEnabled && canReDraftIfInvoiced);
		liableToCustoms.setEnabled(b);
		excludeFromCanBeUseFromOtherCustomers.setEnabled(b);
	}
	
	@Override
	public void setNode(Node<?> node) {
		// Cleared before rebinding, so a state change on the previous variant does not carry over
		// to the new one.
		stateChangedNow = false;
		super.setNode(node);
		// The listener is taken off the old variant's state child before the field is reassigned,
		// so the old node no longer calls this panel.
		if (variantNode != null) {
			variantNode.getChildNamed(HandlingCostVariantComplete_.state).removeNodeListener(this);
		}
		this.variantNode = (Node<HandlingCostVariantComplete>) node;
		customerNo.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.customerInvoiceNumber));
		name.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.name));
		reportName.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.reportName));
		// The combo's options are filled from the `ModificationStateE` list before it is bound to
		// the state child.
		state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ModificationStateE.class));
		state.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.state));
		liableToCustoms.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.liableToCustoms));
		excludeFromCanBeUseFromOtherCustomers.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.excludeFromCanBeUseFromOtherCustomers));
		// The listener is added only after every input is bound to the new node.
		node.getChildNamed(HandlingCostVariantComplete_.state).addNodeListener(this);
	}
	
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// A writable name that is valid and non-null is checked after trimming, so "  " becomes ""
		// and is flagged fatal.
		if (name.getElement().isWritable() && name.getElement().isFieldValid() && name.getElement().getNode().getValue() != null) {
			String t = (String) name.getElement().getNode().getValue();
			t = t.trim();
			if (t.equals("")) {
				name.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureNameIsSet));
			}
		} else if (name.getElement().isWritable()) {
			name.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureNameIsSet));
		}
		// Report name is only flagged when it is non-null and blank after trimming; a null report
		// name passes.
		if (reportName.getElement().isWritable() && reportName.getElement().isFieldValid() && reportName.getElement().getNode().getValue() != null) {
			String t = (String) reportName.getElement().getNode().getValue();
			t = t.trim();
			if (t.equals("")) {
				reportName.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureReportNameIsSet));
			}
		}
		return validationObjects;
	}
	
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// The two top fields share the width left after both outer borders and one inner gap.
			// Example: width 500, border 10, inner gap 20 gives (500 - 40) / 2 = 230. Name spans x
			// 10 to 240 and customer number spans x 260 to 490.
			int w = parent.getWidth() - (2 * horizontalBorder + inner_horizontalBorder);
			w /= 2;
			name.setLocation(horizontalBorder, verticalBorder);
			name.setSize(w, (int) name.getPreferredSize().getHeight());
			
			customerNo.setLocation(horizontalBorder + w + inner_horizontalBorder, verticalBorder);
			customerNo.setSize(w, (int) customerNo.getPreferredSize().getHeight());
			
			// Report name takes a full row below the name, spanning the width minus both borders.
			reportName.setLocation(horizontalBorder, name.getY() + name.getHeight() + inner_verticalBorder);
			reportName.setSize(parent.getWidth() - (2 * horizontalBorder), (int) reportName.getPreferredSize().getHeight());
			
			state.setLocation(horizontalBorder, reportName.getY() + reportName.getHeight() + inner_verticalBorder);
			// The state combo has a fixed width of 150 at its preferred height.
			state.setSize(150, (int) state.getPreferredSize().getHeight());
			
			// The checkboxes keep their preferred size and are stacked with outer vertical borders
			// between them.
			liableToCustoms.setLocation(horizontalBorder, state.getY() + state.getHeight() + verticalBorder);
			liableToCustoms.setSize(liableToCustoms.getPreferredSize());
			
			excludeFromCanBeUseFromOtherCustomers.setLocation(horizontalBorder, liableToCustoms.getY() + liableToCustoms.getHeight() + verticalBorder);
			excludeFromCanBeUseFromOtherCustomers.setSize(excludeFromCanBeUseFromOtherCustomers.getPreferredSize());
			
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Adds up the same heights and gaps that `layoutContainer` uses, top border through
			// bottom border. Only the name's height counts for the first row, since customer
			// number sits beside it.
			int h = verticalBorder;
			h = (int) (h + name.getPreferredSize().getHeight());
			h += inner_verticalBorder;
			h = (int) (h + reportName.getPreferredSize().getHeight());
			h += inner_verticalBorder;
			h = (int) (h + state.getPreferredSize().getHeight());
			h += verticalBorder;
			h = (int) (h + liableToCustoms.getPreferredSize().getHeight());
			h += verticalBorder;
			h = (int) (h + excludeFromCanBeUseFromOtherCustomers.getPreferredSize().getHeight());
			h += verticalBorder;
			return new Dimension(0, h);
		}
		
	}
	
	@Override
	public void requestFocusInWindowNow() {
		name.requestFocusInWindowNow();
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
	public void valueChanged(Node<?> node) {
		// After setting the flag, the editor is handed its own current enabled value. This leaves
		// the value unchanged but re-runs its enabling now that the flag is set.
		stateChangedNow = true;
		editor.setEnabled(editor.isEnabled());
		
	}
	
	@Override
	public boolean isSwingOnly() {
		return true;
	}
	
}
