/*
 * Shows three actions on an article price contract: export, import and unlock. Each button's
 * enabled state combines the panel's enable flag, write rights read once in the constructor,
 * whether the contract state is ACCPTED, and the cached exported flag. Export and import open a
 * popup from InnerPopUp2.getInnerPopUp() and record the choice in newState. popUpClosed then
 * writes the matching state into the contract node. The panel also listens to the node's exported
 * child, so any change to that flag resets the state to PLANNED and refreshes the editor.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details;

import ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details.utils.ArticleContractExportPopup;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceContractAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ActionDetailsPanel extends DefaultDetailsPanel<ArticlePriceContractLight> implements
		InnerPopUpListener2, NodeListener {

	private static final long serialVersionUID = 1L;

	private TextButton exportB;

	private TextButton importB;

	private TextButton unlockB;

	/**
	 * Cached value of the node's exported child, with null read as false; refreshed in setNode and
	 * valueChanged and read only by setEnabled.
	 */
	private boolean isExported;

	/**
	 * Marker values for newState, compared only against each other; they are not contract state
	 * values.
	 */
	private static final int STATE_IMPORT = 3;

	private static final int STATE_EXPORT = 5;

	/**
	 * Set by buttonPressed before a popup opens and read by popUpClosed. It starts at 0, which
	 * matches neither marker and so leads to the PLANNED branch.
	 */
	private int newState;

	/**
	 * Rights are read once at construction, so rights changed later are not picked up by this
	 * panel.
	 */
	private final boolean canExport;

	private final boolean canImport;

	private final boolean canUnlock;

	public ActionDetailsPanel(RowEditor<ArticlePriceContractLight> editor, RDProvider provider) {
		super(editor, provider);
		super.setTitleText(Words.Actions);
		this.exportB = new TextButton(Words.ExportSupplierSheet);
		this.importB = new TextButton(Words.ImportSupplierSheet);
		this.unlockB = new TextButton(Words.UnlockContract);
		this.canExport = provider.isWritable(ArticlePriceContractAccess.EXPORT);
		this.canImport = provider.isWritable(ArticlePriceContractAccess.IMPORT);
		this.canUnlock = provider.isWritable(ArticlePriceContractAccess.UNLOCK);
		this.exportB.addButtonListener(this);
		this.importB.addButtonListener(this);
		this.unlockB.addButtonListener(this);
		this.setCustomLayouter(new Layout());
		this.addToView(this.exportB);
		this.addToView(this.importB);
		this.addToView(this.unlockB);
	}

	public void setNode(Node<?> node) {
		super.setNode(node);
		// A null flag counts as not exported. Any other value must be a Boolean or the cast below
		// throws.
		Object exportedValue = node.getChildNamed(ArticlePriceContractComplete_.exported).getValue();
		if (exportedValue == null) {
			exportedValue = false;
		}
		this.isExported = ((Boolean) exportedValue).booleanValue();
		// Registers the panel so that valueChanged runs when the exported flag changes; kill
		// removes this listener.
		node.getChildNamed(ArticlePriceContractComplete_.exported).addNodeListener(this);
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// An accepted contract turns export and import off but turns unlock on regardless of
		// rights. For example, enabled, canUnlock false and exported true gives a disabled unlock,
		// but the same inputs on an accepted contract give an enabled unlock.
		boolean isAccepted = this.editor.getModel().getNode()
				.getChildNamed(ArticlePriceContractComplete_.state).getValue() == ArticlePriceContractStateE.ACCPTED;
		this.exportB.setEnabled(isEnabled && this.canExport && !isAccepted);
		this.importB.setEnabled(isEnabled && this.canImport && !isAccepted);
		this.unlockB.setEnabled(isEnabled && ((this.isExported && this.canUnlock) || isAccepted));
	}

	public void kill() {
		// The guard makes repeated kill calls return early, which matters because the buttons are
		// nulled below.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		// The exported child may be absent, so the listener is removed only when the child exists.
		if (this.editor.getModel().getNode()
				.getChildNamed(ArticlePriceContractComplete_.exported) != null) {
			this.editor.getModel().getNode()
					.getChildNamed(ArticlePriceContractComplete_.exported).removeNodeListener(this);
		}
		this.importB.kill();
		this.exportB.kill();
		this.unlockB.kill();
		this.importB = null;
		this.exportB = null;
		this.unlockB = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.exportB);
		CheckedListAdder.addToList(focusList, this.importB);
		CheckedListAdder.addToList(focusList, this.unlockB);
		return focusList;
	}

	private class Layout extends DefaultLayout {

		public Layout() {

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Total height is border + export height + border + import height + border. Unlock
			// shares the export row, so it adds no height, and the width of 0 leaves the width to
			// the parent.
			int h = ActionDetailsPanel.this.verticalBorder;
			h += ActionDetailsPanel.this.exportB.getPreferredSize().getHeight();
			h += ActionDetailsPanel.this.verticalBorder;
			h += ActionDetailsPanel.this.importB.getPreferredSize().getHeight();
			h += ActionDetailsPanel.this.verticalBorder;

			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			ActionDetailsPanel.this.exportB.setLocation(ActionDetailsPanel.this.horizontalBorder,
					ActionDetailsPanel.this.verticalBorder);
			ActionDetailsPanel.this.exportB
					.setSize(ActionDetailsPanel.this.exportB.getPreferredSize());
			// Unlock sits 10 pixels right of export on the same row.
			ActionDetailsPanel.this.unlockB.setLocation(ActionDetailsPanel.this.exportB.getX()
					+ ActionDetailsPanel.this.exportB.getWidth() + 10, ActionDetailsPanel.this.exportB.getY());
			ActionDetailsPanel.this.unlockB
					.setSize(ActionDetailsPanel.this.unlockB.getPreferredSize());

			// Import starts a second row, one vertical border below export.
			ActionDetailsPanel.this.importB.setLocation(ActionDetailsPanel.this.horizontalBorder,
					ActionDetailsPanel.this.exportB.getY() + ActionDetailsPanel.this.exportB.getHeight()
							+ ActionDetailsPanel.this.verticalBorder);
			ActionDetailsPanel.this.importB
					.setSize(ActionDetailsPanel.this.importB.getPreferredSize());
		}

	}

	public void buttonPressed(Button source, int x, int y) {
		super.buttonPressed(source, x, y);
		if (source == this.exportB) {
			this.newState = STATE_EXPORT;
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(source, true, true, Words.Export);
			popUp.setView(new ArticleContractExportPopup(true, Words.StyledExportContractText,
					Words.Export, "", this, true, this.editor.getModel().getNode()));
			popUp.showPopUp(x, y, 400, 150, this, source);
			popUp.setOkButtonText(Words.Export);
			// Disables the panel while the popup is open; popUpClosed re-enables it.
			setEnabled(false);
		} else if (source == this.importB) {
			this.newState = STATE_IMPORT;
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(source, true, true, Words.Import);
			popUp.setView(new ArticleContractExportPopup(true, Words.StyledImportContractText,
					Words.Import, "", this, false, null));
			popUp.showPopUp(x, y, 400, 150, this, source);
			popUp.setOkButtonText(Words.Import);
			setEnabled(false);
		} else if (source == this.unlockB) {
			// Clearing the flag with the current time notifies valueChanged through the listener,
			// and valueChanged resets the state to PLANNED.
			this.editor.getModel().getNode()
					.getChildNamed(ArticlePriceContractComplete_.exported)
					.setValue(false, System.currentTimeMillis());
			this.fireFocusCycleChanged(this);
		}
	}

	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		setEnabled(true);
		// Null xargs leaves the contract untouched; the panel is only re-enabled.
		if (xargs == null) {
			return;
		}
		if (this.newState == STATE_EXPORT) {
			// Setting exported can fire valueChanged, which writes PLANNED. Writing EXPORTED after
			// it keeps EXPORTED as the final state; in the reverse order the state would end as
			// PLANNED.
			this.editor.getModel().getNode()
					.getChildNamed(ArticlePriceContractComplete_.exported)
					.setValue(true, System.currentTimeMillis());
			this.editor.getModel().getNode().getChildNamed(ArticlePriceContractComplete_.state)
					.setValue(ArticlePriceContractStateE.EXPORTED, 0L);
		} else if (this.newState == STATE_IMPORT) {
			this.editor.getModel().getNode().getChildNamed(ArticlePriceContractComplete_.state)
					.setValue(ArticlePriceContractStateE.IMPORTED, 0L);
		} else {
			this.editor.getModel().getNode().getChildNamed(ArticlePriceContractComplete_.state)
					.setValue(ArticlePriceContractStateE.PLANNED, 0L);
		}
		this.fireFocusCycleChanged(this);
	}

	public void switchState(Button.ButtonState newState) {

	}

	/**
	 * Any change of the exported flag, either way, resets the state to PLANNED before the cache is
	 * updated and the editor's enabled state is reapplied.
	 */
	public void valueChanged(Node<?> node) {
		Object value = node.getValue();

		if (value == null) {
			value = false;
		}
		this.editor.getModel().getNode().getChildNamed(ArticlePriceContractComplete_.state)
				.setValue(ArticlePriceContractStateE.PLANNED, System.currentTimeMillis());
		this.isExported = ((Boolean) value).booleanValue();
		this.editor.setEnabled(this.isEnabled());
	}

	/**
	 * Structural changes of the exported child are ignored; only value changes matter here.
	 */
	public void childAdded(Node<?> source, Node<?> child) {
	}

	public void childRemoved(Node<?> source, Node<?> child) {
	}

	public void childrenAdded(Node<?> source, Node<?>... children) {
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

}
