/*
 * Lets the user pick a template item in a search field, lists that item's variants in a combo box,
 * and copies the item based on the chosen variant. Picking an item disables the editor and starts
 * a background job that reloads the item and its variants from the server and rebuilds the item's
 * "variants" child node. The copy button starts a second job that calls copyItem and then
 * initNewVariant. Both jobs return through remoteObjectLoaded, which picks its branch from
 * currentState; that field must be set before each job starts. Subclasses supply the search field,
 * converter, classes and server calls.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.details;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.VariantMasterLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AVariantTemplateDetailsPanel<T extends IDTO, V extends VariantLight> extends DefaultDetailsPanel<T>
		implements SearchTextField2Listener, ButtonListener {

	private static final long serialVersionUID = 1L;

	private TitledItem<SearchTextField2<T>> searchField;

	private TitledItem<CheckBox> copyAllVariants;

	private TitledItem<ComboBox> variantSelectionBox;

	private TextButton copyButton;

	/**
	 * These constants are the values of currentState; remoteObjectLoaded branches on whichever
	 * value is set when a job's result arrives.
	 */
	private static final int STATE_RELOADING = 3;

	private static final int STATE_PERIST = 5;

	private static final int STATE_COPIED = 7;

	/**
	 * Because it starts as STATE_RELOADING, a result that arrives before any copy is handled by
	 * the reload branch.
	 */
	private int currentState = STATE_RELOADING;

	private Node currentNode;

	/**
	 * createSearchField, getSearchFieldTitle and getVariantViewConverter run here, during
	 * superclass construction and before subclass field initializers, so implementations must not
	 * rely on subclass fields.
	 */
	public AVariantTemplateDetailsPanel(final RowEditor<T> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Template);
		this.searchField = new TitledItem<SearchTextField2<T>>(createSearchField(), getSearchFieldTitle(),
				TitledItem.TitledItemOrientation.NORTH);
		this.searchField.getElement().addSearchTextFieldListener(this);
		// The combo box starts on an empty DTOProxyNode; it is filled only after a reload, through
		// refreshPossibleValues.
		this.variantSelectionBox = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(), null,
				getVariantViewConverter()), Words.Variants, TitledItem.TitledItemOrientation.NORTH);
		this.variantSelectionBox.getElement().setIgnoreSorting(true);

		this.copyButton = new TextButton(Words.Copy);
		this.copyButton.addButtonListener(this);
		this.copyAllVariants = new TitledItem<CheckBox>(new CheckBox(), Words.CopyAllVariants, TitledItem.TitledItemOrientation.EAST);
		// The custom Layout below positions the four components added next.
		setCustomLayouter(new Layout());
		addToView(this.searchField);
		addToView(this.variantSelectionBox);
		addToView(this.copyAllVariants);
		addToView(copyButton);
	}

	/**
	 * setEnabled ANDs this with the requested state, so subclasses can override it to keep the
	 * whole panel disabled.
	 */
	public boolean isAccessible() {
		return true;
	}

	public abstract Converter<?, String> getVariantViewConverter();

	public abstract SearchTextField2<T> createSearchField();

	public abstract String getSearchFieldTitle();

	/**
	 * The panel never takes focus, which is why requestFocusInWindowNow below does nothing.
	 */
	@Override
	public boolean grabsFocus() {
		return false;
	}

	@Override
	public void kill() {
		// Repeated kills return early; after the first kill the component fields are null, so
		// layout and setEnabled must no longer run, and the reload job checks searchField for
		// null.
		if (isKilled()) {
			return;
		}
		super.kill();

		this.searchField.kill();
		this.variantSelectionBox.kill();
		this.copyButton.kill();
		this.copyAllVariants.kill();
		this.searchField = null;
		this.variantSelectionBox = null;
		this.copyButton = null;
		this.copyAllVariants = null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		// With isEnabled true and no item chosen in the search field, every control is enabled
		// except the copy button.
		boolean doit = isAccessible() && isEnabled;
		boolean selected = this.searchField.getElement().isItemSelected();
		super.setEnabled(doit);
		this.searchField.setEnabled(doit);
		this.variantSelectionBox.setEnabled(doit);
		this.copyButton.setEnabled(doit & selected);
		this.copyAllVariants.setEnabled(doit);
	}

	@Override
	public void switchState(final Button.ButtonState newState) {
	}

	@Override
	public void setNode(final Node<?> node) {
		// The enabled state is re-applied so the copy button follows the current search selection.
		this.currentNode = node;
		setEnabled(isEnabled());
	}

	/**
	 * @param variantList
	 *            list of variants to be searched for the newest
	 * @return the variant with the latest validity start date
	 */
	@SuppressWarnings("unchecked")
	private Node getNewestVariant(final Node variantList) {
		// Both a null list and a list with no children yield null, because the loop body never
		// runs.
		if (variantList == null) {
			return null;
		}

		Iterator<Node> it = variantList.getFailSafeChildIterator();
		Node newst = null;
		while (it.hasNext()) {
			Node n = it.next();
			if (newst == null) {
				newst = n;
				continue;
			}
			// Each child's value is read as a VariantLight, so every child must carry one with a
			// validity start date.
			Date d1 = ((VariantLight) newst.getValue(VariantLight.class)).getValidityPeriod().getStartDate();
			Date d2 = ((VariantLight) n.getValue(VariantLight.class)).getValidityPeriod().getStartDate();
			// The comparison is strict, so ties keep the earlier child: for start times 100, 300
			// and 300, the second child is returned.
			if (d2.getTime() > d1.getTime()) {
				newst = n;
			}
		}
		return newst;
	}

	/**
	 * @param item
	 *            the selected item
	 * @return the reloaded version of the item
	 * @throws ClientServerCallException
	 */
	public abstract T reloadItem(T item) throws ClientServerCallException;

	/**
	 * This class is used to read the typed item both from the search field's node and from the
	 * copy job's result node.
	 */
	public abstract Class<T> getVariantMasterClass();

	@SuppressWarnings("unchecked")
	public abstract List<V> reloadVariants(List<V> variants) throws ClientServerCallException;

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		// Only the copy button is handled here; every other source goes to the superclass.
		if (source == this.copyButton) {
			doCopy();
		}
		else {
			super.buttonPressed(source, x, y);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
		// The editor stays disabled until the reload branch of remoteObjectLoaded re-enables it.
		this.editor.setEnabled(false);

		// The state is set before the job starts, so its result is routed to the reload branch.
		this.currentState = STATE_RELOADING;
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The panel may have been killed, or nothing selected, by the time the job runs.
				// In that case it returns a ViewNode named "Error" holding a
				// ClientGetFromServerException; that node has no "variants" child, so the combo
				// box is refreshed with an empty list.
				if (AVariantTemplateDetailsPanel.this.searchField != null
						&& AVariantTemplateDetailsPanel.this.searchField.getElement().getNode() != null
						&& AVariantTemplateDetailsPanel.this.searchField.getElement().getNode().getValue() != null) {
					// The item is reloaded from the server, and the fresh copy replaces the value
					// on the selected node.
					T l = AVariantTemplateDetailsPanel.this.searchField.getElement().getNode().getValue(
							AVariantTemplateDetailsPanel.this.getVariantMasterClass());
					AVariantTemplateDetailsPanel.this.searchField.getElement().getNode().setValue(
							AVariantTemplateDetailsPanel.this.reloadItem(l), 0L);

					// The current variant list is the value of the "variants" child; it is passed
					// to reloadVariants to get the server's version.
					List<V> rv = (List<V>) AVariantTemplateDetailsPanel.this.searchField.getElement().getNode()
							.getChildNamed(new String[] { "variants" }).getValue();
					rv = AVariantTemplateDetailsPanel.this.reloadVariants(rv);
					// refs is a new list, distinct from rv, so the referenced VariantMasterLight
					// and the variants node do not hold the same list instance.
					List<V> refs = new ArrayList<V>();
					refs.addAll(rv);
					Node node = AVariantTemplateDetailsPanel.this.searchField.getElement().getNode()
							.getChildNamed(new String[] { "variants" });
					// The old values are cleared before the new list is set. The cast that follows
					// requires the selected node to be a ProxyNode whose referenced node holds a
					// VariantMasterLight.
					AVariantTemplateDetailsPanel.this.searchField.getElement().getNode()
							.getChildNamed(new String[] { "variants" }).removeExistingValues();
					((VariantMasterLight) ((ProxyNode) AVariantTemplateDetailsPanel.this.searchField.getElement()
							.getNode()).getRefNode().getValue()).setVariants(refs);
					node.setValue(rv, 0L);
					node.updateNode();
					// One child node is built per reloaded variant and appended in list order,
					// which is the order the combo box later shows.
					for (V v : rv) {
						Node<V> q = INodeCreator.getDefaultImpl().getNode4DTO(v, true, false);
						AVariantTemplateDetailsPanel.this.searchField.getElement().getNode()
								.getChildNamed(new String[] { "variants" }).addChild(q, 0L);
					}
					// remoteObjectLoaded reads the rebuilt "variants" children from this returned
					// node.
					return AVariantTemplateDetailsPanel.this.searchField.getElement().getNode();
				}
				ViewNode<ClientGetFromServerException> r = new ViewNode<ClientGetFromServerException>("Error");
				r.setValue(new ClientGetFromServerException(""), 0L);
				return r;
			}

			@Override
			public RemoteLoader getInvoker() {
				return AVariantTemplateDetailsPanel.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		// The job runs through ThreadSafeLoader, and its result comes back through
		// remoteObjectLoaded of the invoker returned above.
		ThreadSafeLoader.run(run);
	}

	@Override
	public List<Component> getFocusComponents() {
		// Only the search field takes part in the focus cycle.
		List<Component> a = new ArrayList<Component>();

		CheckedListAdder.addToList(a, this.searchField);
		return a;
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		// This branch attaches the loaded node as a child of the parent model's node and then
		// restores the editor.
		if (this.currentState == STATE_PERIST) {
			this.editor.getModel().getParentModel().getNode().addChild(node, 0L);
			this.editor.setEnabled(true);
			this.editor.hideCommittingAnimation();
		}
		else if (this.currentState == STATE_RELOADING) {
			// A temporary ViewNode collects the variant child nodes and is passed to the combo box
			// as its new list of possible values.
			ViewNode nn = new ViewNode("");
			if (node != null) {
				if (node.getChildNamed(new String[] { "variants" }) != null) {
					@SuppressWarnings({ "unchecked" })
					Iterator<Node<?>> it = node.getChildNamed(new String[] { "variants" }).getChilds();
					while (it.hasNext()) {
						Node n = (Node) it.next();
						nn.addChild(n, 0L);
					}
				}

				this.variantSelectionBox.getElement().refreshPossibleValues(nn);
				// The variant with the latest start date is preselected, and setSelectedItem runs
				// only when that variant is not already selected.
				Node selectedNode = getNewestVariant(node.getChildNamed(new String[] { "variants" }));
				if (selectedNode != null && !this.variantSelectionBox.getElement().getSelectedItem().equals(selectedNode)) {
					this.variantSelectionBox.getElement().setSelectedItem(selectedNode);
				}
			}
			// The editor is re-enabled even when the node is null, so a failed load does not leave
			// it locked.
			this.editor.setEnabled(true);
			this.editor.hideCommittingAnimation();
			invalidate();
		}
		else if (this.currentState == STATE_COPIED) {
			// Values and children of the editor's node are cleared before the copied item is set,
			// and updateNode then rebuilds the node from the new value.
			this.editor.getModel().getNode().removeExistingValues();
			this.editor.getModel().getNode().removeAllChilds();
			this.editor.getModel().getNode().setValue(node.getValue(getVariantMasterClass()), 0L);
			this.editor.getModel().getNode().updateNode();
			Iterator it = this.editor.getModel().getNode().getChildNamed(new String[] { "variants" }).getChilds();
			while (it.hasNext()) {
				it.next();
			}
			// The editor receives its model node again so it displays the copied item.
			this.editor.setNode(this.editor.getModel().getNode());
			this.editor.setEnabled(true);
			this.editor.hideCommittingAnimation();
			invalidate();
		}
	}

	/**
	 * Layout of the Detail View
	 * 
	 */
	private class Layout extends DefaultLayout {

		/**
		 * Worked example with a parent width of 600, horizontal border 10, inner border 5, check
		 * box width 120 and button width 80. The search field gets 600 - (5 + 120 + 10 + 80 + 20)
		 * = 365, leaving room for the check box and button to its right.
		 */
		@Override
		public void layoutContainer(final Container parent) {
			AVariantTemplateDetailsPanel.this.searchField.setLocation(AVariantTemplateDetailsPanel.this.horizontalBorder,
					AVariantTemplateDetailsPanel.this.verticalBorder);
			AVariantTemplateDetailsPanel.this.searchField.setSize((int) (parent.getWidth()
					- (AVariantTemplateDetailsPanel.this.inner_horizontalBorder
							+ AVariantTemplateDetailsPanel.this.copyAllVariants.getPreferredSize().getWidth()
							+ AVariantTemplateDetailsPanel.this.horizontalBorder + AVariantTemplateDetailsPanel.this.copyButton
								.getPreferredSize().getWidth() + 2 * AVariantTemplateDetailsPanel.this.horizontalBorder)),
					(int) AVariantTemplateDetailsPanel.this.searchField.getPreferredSize().getHeight());

			// The check box's top is the search field's bottom minus half of (the field element's
			// height plus the check box's height), which centres it vertically on the field
			// element.
			AVariantTemplateDetailsPanel.this.copyAllVariants.setLocation(AVariantTemplateDetailsPanel.this.searchField.getX()
					+ AVariantTemplateDetailsPanel.this.searchField.getWidth()
					+ AVariantTemplateDetailsPanel.this.inner_horizontalBorder, (int) (AVariantTemplateDetailsPanel.this.searchField
					.getY()
					+ AVariantTemplateDetailsPanel.this.searchField.getHeight() - (AVariantTemplateDetailsPanel.this.searchField
					.getElement().getPreferredSize().getHeight() + AVariantTemplateDetailsPanel.this.copyAllVariants
					.getPreferredSize().getHeight()) / 2.0));
			AVariantTemplateDetailsPanel.this.copyAllVariants.setSize(AVariantTemplateDetailsPanel.this.copyAllVariants
					.getPreferredSize());
			// The copy button sits one border right of the check box and is bottom-aligned with
			// the search field.
			AVariantTemplateDetailsPanel.this.copyButton.setLocation(AVariantTemplateDetailsPanel.this.copyAllVariants.getX()
					+ AVariantTemplateDetailsPanel.this.copyAllVariants.getWidth() + AVariantTemplateDetailsPanel.this.horizontalBorder,
					(int) (AVariantTemplateDetailsPanel.this.searchField.getY() + AVariantTemplateDetailsPanel.this.searchField
							.getHeight() - AVariantTemplateDetailsPanel.this.copyButton.getPreferredSize().getHeight()));
			AVariantTemplateDetailsPanel.this.copyButton.setSize(AVariantTemplateDetailsPanel.this.copyButton.getPreferredSize());

			AVariantTemplateDetailsPanel.this.variantSelectionBox.setLocation(AVariantTemplateDetailsPanel.this.horizontalBorder,
					AVariantTemplateDetailsPanel.this.searchField.getY() + AVariantTemplateDetailsPanel.this.searchField.getHeight()
							+ AVariantTemplateDetailsPanel.this.verticalBorder);
			// The combo box sits one vertical border below the search field; its width is the
			// parent's width minus the button width and three horizontal borders.
			AVariantTemplateDetailsPanel.this.variantSelectionBox.setSize(parent.getWidth()
					- (AVariantTemplateDetailsPanel.this.copyButton.getWidth() + 3 * AVariantTemplateDetailsPanel.this.horizontalBorder),
					(int) AVariantTemplateDetailsPanel.this.variantSelectionBox.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The preferred height is three vertical borders plus the search field and combo box
			// heights; a width of 0 leaves the width to the parent.
			int h = AVariantTemplateDetailsPanel.this.verticalBorder;
			h += AVariantTemplateDetailsPanel.this.searchField.getPreferredSize().getHeight();
			h += AVariantTemplateDetailsPanel.this.verticalBorder;
			h += AVariantTemplateDetailsPanel.this.variantSelectionBox.getPreferredSize().getHeight();
			h += AVariantTemplateDetailsPanel.this.verticalBorder;
			return new Dimension(0, h);
		}

	}

	@Override
	public void requestFocusInWindowNow() {
		return;
	}

	/**
	 * copies the master object using the selected variant
	 * 
	 * @param master
	 *            the master object to be copied
	 * @param variant
	 *            the selected variant
	 * @param reKey
	 * @param copyAllVariants
	 *            should a copy of all variants be performed
	 * @return the copy item
	 * @throws ClientServerCallException
	 */
	public abstract T copyItem(final T master, final V variant, final boolean reKey, final boolean copyAllVariants)
			throws ClientServerCallException;

	/**
	 * This class is used in doCopy to read the selected variant's value from its combo box node.
	 */
	public abstract Class<V> getVariantClass();

	public abstract void initNewVariant(final T newItem);

	/**
	 * perform the copy action
	 */
	@SuppressWarnings({ "unchecked" })
	private void doCopy() {
		// Setting the state first routes the job's result to the copied branch of
		// remoteObjectLoaded.
		this.currentState = STATE_COPIED;
		this.editor.setEnabled(false);
		this.editor.showCommittingAnimation("Copy Product from Template");
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The selected combo box item is cast to a Node, so an item must be selected
				// before copying.
				Node<V> v = (Node) AVariantTemplateDetailsPanel.this.variantSelectionBox.getElement().getSelectedItem();
				T l = AVariantTemplateDetailsPanel.this.searchField.getElement().getNode().getValue(
						AVariantTemplateDetailsPanel.this.getVariantMasterClass());
				// reKey is always false here; whether to copy all variants is read from the check
				// box on the job's thread.
				T np = AVariantTemplateDetailsPanel.this.copyItem(l, v.getValue(AVariantTemplateDetailsPanel.this
						.getVariantClass()), false, AVariantTemplateDetailsPanel.this.copyAllVariants.getElement().isChecked());

				// initNewVariant runs on the copied item before the item is handed back.
				initNewVariant(np);

				// The copy is wrapped in a ViewNode so the copied branch can read it with
				// getValue(getVariantMasterClass()).
				ViewNode<T> nn = new ViewNode<T>("Return");
				nn.setValue(np, 0L);
				return nn;
			}

			@Override
			public RemoteLoader getInvoker() {
				return AVariantTemplateDetailsPanel.this;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
	}

}
