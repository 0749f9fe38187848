/*
 * Shows the catering point costs of one handling-cost variant inside an embedded
 * CateringCostTable. setNode binds the table model to the variant's cateringPointCosts child node.
 * It also hands the table the customer node of the whole handling cost, taken from the editor's
 * model, so setNode must run after the editor holds its node. The table's process-cost add, remove
 * and load hooks are no-ops in this panel. Focus requests and focus components are delegated to
 * the table.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details;

import ch.selsalia.pegasus.client.gui.modules.product.details.utils.CateringCostTable;
import ch.selsalia.pegasus.client.gui.screentemplates.details.VariantBasedStateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ProcessCostDetailsPanel extends
		VariantBasedStateDependantDetailsPanel<HandlingCostVariantComplete, HandlingCostComplete> {

	private static final long serialVersionUID = 1L;

	private CateringCostTable table;

	public ProcessCostDetailsPanel(RowEditor<HandlingCostComplete> editor, RDProvider provider) {
		super(editor, provider);
		// Delete rights for catering point costs are read once and passed to the table at
		// construction.
		boolean isDeletable = provider.isDeletable(HandlingCostVariantComplete_.cateringPointCosts);
		setTitleText(Words.ProcessCosts);

		// The anonymous subclass turns the table's add, remove and load hooks into no-ops.
		this.table = new CateringCostTable(this, provider, isDeletable, null, false, ComboBoxFactory.DepartmentType.ALL, false) {

			private static final long serialVersionUID = 1L;

			@Override
			public void removeProcessCost(ReloadablePriceView costs) {

			}

			@Override
			public void load(boolean b) {

			}

			@Override
			public void addProcessCost(ReloadablePriceView costs) {

			}
		};
		setCustomLayouter(new Layout());
		addToView(this.table);
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return HandlingCostVariantComplete_.state;
	}

	@Override
	public void requestFocusInWindowNow() {
		this.table.requestFocusInWindowNow();
	}

	@Override
	public List<Component> getFocusComponents() {
		return this.table.getFocusComponents();
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		boolean isDraft = isStateDraft();
		if (isEnabled) {
			if (isDraft) {
				this.table.setEnabled(isEnabled);
			} else {
				this.table.setLocked(isDraft);
			}
		} else {
			this.table.setEnabled(isEnabled);
		}
	}

	@Override
	public void kill() {
		// Guards against a second kill, since table is set to null afterwards.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.table.kill();
		this.table = null;
	}

	@Override
	public void setNode(Node<?> node) {
		// The base class receives the variant node first. The customer comes from the editor's
		// node, the complete handling cost, not from the variant node.
		super.setNode(node);
		this.table.getModel()
				.setNode(node.getChildNamed(HandlingCostVariantComplete_.cateringPointCosts));
		Node<HandlingCostComplete> hn = (Node<HandlingCostComplete>) this.editor.getModel().getNode();
		Node<CustomerLight> cn = hn.getChildNamed(HandlingCostComplete_.customer);
		this.table.setCustomerNode(cn);
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Fixed preferred height of 200 pixels; the width is left to the parent.
			return new Dimension(0, 200);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The table fills the parent minus a 1 pixel margin on each side. For example, a
			// 400x200 parent gives a table at (1,1) sized 398x198.
			ProcessCostDetailsPanel.this.table.setLocation(1, 1);
			ProcessCostDetailsPanel.this.table.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
		}

	}

}
