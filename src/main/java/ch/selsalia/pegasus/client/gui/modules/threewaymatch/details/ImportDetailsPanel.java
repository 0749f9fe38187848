/*
 * Edits the import side of a three-way-match record: the user picks a file, opens an import popup,
 * clears previously imported invoices and suppliers, or recomputes states, and read-only labels
 * show who created and last updated the record and when. setNode binds each widget to a child of
 * the record node, and buttonPressed and the private helpers then read and change that same node
 * through the row editor's model. setEnabled combines the panel state, whether the row is new, the
 * record state and the CAN_IMPORT right to decide which controls are usable. The inner Layout puts
 * the chooser and its hint on the left, the three buttons stacked at the right, and the four log
 * labels in two columns below. After kill the widget fields are null, so later calls must not
 * reach them.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.threewaymatch.ThreeWayMatchToolkit;
import ch.selsalia.pegasus.client.gui.modules.threewaymatch.details.utils.ImportInvoiceDataPopupInsert;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDFileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImportDetailsPanel extends DefaultDetailsPanel<ThreeWayMatchLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound to the record's uploadedFile child in setNode; the import handler reads the file from
	 * that node, not from this widget.
	 */
	private TitledItem<RDFileChooserPanel> fileChooser;

	private TextButton importButton;

	private TextButton clearButton;

	private TextButton revalidateStates;

	private TitledItem<TextLabel> creationUser;

	private TitledItem<TextLabel> creationDate;

	private TitledItem<TextLabel> latestUpdateUser;

	private TitledItem<TextLabel> latestUpdateDate;

	/**
	 * Shows the Words.EnsureImportFileHasNoHeaders text directly under the file chooser; it is not
	 * bound to any node.
	 */
	private TextLabel importantFileThings;

	public ImportDetailsPanel(final RowEditor<ThreeWayMatchLight> editor, final RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.getFirstCapitalLetter(Words.Import));

		// Layout reads the widget fields directly, so it must only run after the constructor has
		// created them and before kill clears them.
		this.setCustomLayouter(new Layout());

		this.fileChooser = new TitledItem<RDFileChooserPanel>(new RDFileChooserPanel(provider, false),
				Words.getFirstCapitalLetter(Words.File), TitledItemOrientation.NORTH);

		this.importButton = new TextButton(Words.getFirstCapitalLetter(Words.Import));
		this.clearButton = new TextButton(Words.getFirstCapitalLetter(Words.Clear));

		// The label starts with no text; the converter formats whatever value the node bound in
		// setNode holds.
		this.creationUser = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
				.getConverter(UserConverter.class)), Words.getFirstCapitalLetter(Words.CreationUser),
				TitledItemOrientation.NORTH);
		this.creationDate = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
				.getConverter(DateTimeConverter.class)), Words.getFirstCapitalLetter(Words.CreationDate),
				TitledItemOrientation.NORTH);

		this.latestUpdateUser = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
				.getConverter(UserConverter.class)), Words.getFirstCapitalLetter(Words.LatestUpdateUser),
				TitledItemOrientation.NORTH);
		this.latestUpdateDate = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
				.getConverter(DateTimeConverter.class)), Words.getFirstCapitalLetter(Words.LatestUpdateDate),
				TitledItemOrientation.NORTH);

		this.revalidateStates = new TextButton(Words.RevalidateState);

		this.importantFileThings = new TextLabel(Words.EnsureImportFileHasNoHeaders);

		// The panel listens to all three of its buttons and tells them apart by identity in
		// buttonPressed.
		this.importButton.addButtonListener(this);

		this.clearButton.addButtonListener(this);

		this.revalidateStates.addButtonListener(this);

		this.addToView(this.fileChooser);
		this.addToView(this.importButton);
		this.addToView(this.clearButton);
		this.addToView(this.revalidateStates);
		this.addToView(this.creationUser);
		this.addToView(this.creationDate);
		this.addToView(this.latestUpdateUser);
		this.addToView(this.latestUpdateDate);
		this.addToView(this.importantFileThings);

	}

	@Override
	public void requestFocusInWindowNow() {
		// The import button gets the initial focus rather than the file chooser.
		this.importButton.requestFocusInWindowNow();
	}

	@Override
	public List<Component> getFocusComponents() {
		// Only the four interactive controls are in the focus list; the log labels and the hint
		// are left out.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.fileChooser);
		CheckedListAdder.addToList(focusList, this.importButton);
		CheckedListAdder.addToList(focusList, this.clearButton);
		CheckedListAdder.addToList(focusList, this.revalidateStates);
		return focusList;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);

		// b is true only when the panel is enabled and the editor is adding a new row; it drives
		// the clear button and the display labels.
		boolean b = isEnabled && this.editor.getModel().isAddRow();

		// c starts false, so a null state keeps the chooser and import button disabled. Example:
		// state DRAFT, panel enabled, CAN_IMPORT not writable gives c false, so import is off even
		// though clear can still be on for a new row.
		boolean c = false;
		if (this.editor.getModel().getNode().getChildNamed(ThreeWayMatchComplete_.state).getValue() != null) {
			c = this.editor.getModel().getNode().getChildNamed(ThreeWayMatchComplete_.state).getValue() == TWMModificationStateE.DRAFT;
		}
		if (c) {
			c = isEnabled && this.provider.isWritable(ThreeWayMatchAccess.CAN_IMPORT);
		}

		this.fileChooser.setEnabled(c);
		this.importButton.setEnabled(c);

		this.clearButton.setEnabled(b);

		this.creationUser.setEnabled(b);
		this.creationDate.setEnabled(b);
		this.importantFileThings.setEnabled(b);

		this.latestUpdateUser.setEnabled(b);
		this.latestUpdateDate.setEnabled(b);

		// Revalidation depends only on the panel being enabled, not on the record state or the
		// import right.
		this.revalidateStates.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// Returning early makes kill safe to call twice; a second pass would otherwise call kill
		// on fields already set to null.
		if (this.isKilled()) {
			return;
		}
		super.kill();

		this.fileChooser.kill();
		this.fileChooser = null;

		this.importButton.kill();
		this.importButton = null;

		this.clearButton.kill();
		this.clearButton = null;

		this.creationUser.kill();
		this.creationUser = null;

		this.creationDate.kill();
		this.creationDate = null;

		this.latestUpdateUser.kill();
		this.latestUpdateUser = null;

		this.latestUpdateDate.kill();
		this.latestUpdateDate = null;

		this.revalidateStates.kill();
		this.revalidateStates = null;

		this.importantFileThings.kill();
		this.importantFileThings = null;
	}

	@Override
	public void setNode(final Node<?> node) {
		super.setNode(node);

		// Each widget receives a child of the given node, so the node must contain uploadedFile
		// and the log children with createUser, created, updateUser and updated.
		this.fileChooser.getElement().setNode(node.getChildNamed(ThreeWayMatchComplete_.uploadedFile));

		this.creationUser.getElement().setNode(
				node.getChildNamed(ThreeWayMatchComplete_.log, BasicLogComplete_.createUser));
		this.creationDate.getElement().setNode(node.getChildNamed(ThreeWayMatchComplete_.log, BasicLogComplete_.created));

		this.latestUpdateUser.getElement().setNode(
				node.getChildNamed(ThreeWayMatchComplete_.log, BasicLogComplete_.updateUser));
		this.latestUpdateDate.getElement().setNode(
				node.getChildNamed(ThreeWayMatchComplete_.log, BasicLogComplete_.updated));

	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		// The superclass handles the press first; the branches below only react to this panel's
		// own buttons.
		super.buttonPressed(source, x, y);
		if (source == this.importButton) {
			// For a new row, an import first removes earlier imported invoices and suppliers, so a
			// repeated import replaces the data instead of adding to it; existing rows are not
			// cleared here.
			if (this.editor.getModel().isAddRow()) {
				this.clearImports();
			}
			PegasusFileComplete ref = (PegasusFileComplete) this.editor.getModel().getNode()
					.getChildNamed(ThreeWayMatchComplete_.uploadedFile).getValue();
			// The import needs a selected file that has a URI or a local file; otherwise a FATAL
			// validation entry with Words.NoFileSelected is shown in an error dialog.
			if (ref != null && (ref.getUri() != null || ref.getLocalFile() != null)) {
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(source, true, true, Words.ImportData);
				// The popup has neither OK nor Cancel enabled and its close listener does nothing,
				// so all import work is left to ImportInvoiceDataPopupInsert, which gets the
				// uploadedFile node and the whole record node.
				popUp.enableOKButton(false);
				popUp.enableCancelButton(false);
				popUp.setView(new ImportInvoiceDataPopupInsert(this.editor.getModel().getNode()
						.getChildNamed(ThreeWayMatchComplete_.uploadedFile), this.editor.getModel().getNode()));
				// Shown centred on screen at 450 by 250 pixels.
				popUp.showPopUpWithinScreenMiddle(450, 250, new InnerPopUpListener2() {

					@Override
					public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
					}
				}, source, PopupType.NORMAL);
			} else {
				InnerPopupFactory.showErrorDialog(
						ScreenValidationObject.createList(new ScreenValidationObject(
								ScreenValidationObject.ValidationStateE.FATAL, Words.NoFileSelected)),
						Words.UnableToImportInvoiceData, this);
			}
		} else if (source == this.clearButton) {
			this.clearImports();
		} else if (source == this.revalidateStates) {
			this.revalidateItemStates();
		}
	}

	private void revalidateItemStates() {
		// Committing first makes the fetched ThreeWayMatchComplete include pending edits; the old
		// values are removed before the updated object is set, and updateNode then refreshes the
		// node's views.
		this.editor.getModel().getNode().commit(ThreeWayMatchComplete.class);
		ThreeWayMatchComplete twm = (ThreeWayMatchComplete) this.editor.getModel().getNode().getValue(ThreeWayMatchComplete.class);
		ThreeWayMatchToolkit.updateTWMStates(twm);
		this.editor.getModel().getNode().removeExistingValues();
		this.editor.getModel().getNode().setValue(twm, 0);
		this.editor.getModel().getNode().updateNode();
	}

	@SuppressWarnings("unchecked")
	private void clearImports() {
		// Children are removed from the very node being iterated, which is why the fail-safe
		// iterator is used here.
		Iterator<Node<?>> it = this.editor.getModel().getNode().getChildNamed(ThreeWayMatchComplete_.invoices)
				.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<?> n = it.next();
			// The raw Node type lets the wildcard-typed child be passed to removeChild without a
			// generics error.
			@SuppressWarnings("rawtypes")
			Node t = n;
			this.editor.getModel().getNode().getChildNamed(ThreeWayMatchComplete_.invoices).removeChild(t, 0);
		}
		// Suppliers are cleared the same way as the invoices above.
		it = this.editor.getModel().getNode().getChildNamed(ThreeWayMatchComplete_.suppliers).getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<?> n = it.next();
			@SuppressWarnings("rawtypes")
			Node t = n;
			this.editor.getModel().getNode().getChildNamed(ThreeWayMatchComplete_.suppliers).removeChild(t, 0);
		}
	}

	/**
	 * Places the children by hand using the panel's border fields; chooser, hint and buttons are
	 * placed first because later positions are computed from their bounds.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			ImportDetailsPanel.this.fileChooser.setLocation(ImportDetailsPanel.this.horizontalBorder,
					ImportDetailsPanel.this.verticalBorder);
			// The chooser leaves room for the button column: parent width minus the revalidate
			// button's preferred width and three borders. Example: width 600, button 120, border
			// 10 gives 600 - (120 + 30) = 450.
			ImportDetailsPanel.this.fileChooser.setSize(
					(int) (parent.getWidth() - (ImportDetailsPanel.this.revalidateStates.getPreferredSize().getWidth() + 3
							* ImportDetailsPanel.this.horizontalBorder)), (int) ImportDetailsPanel.this.fileChooser
							.getPreferredSize().getHeight());

			ImportDetailsPanel.this.importantFileThings.setLocation(ImportDetailsPanel.this.horizontalBorder,
					ImportDetailsPanel.this.fileChooser.getY() + ImportDetailsPanel.this.fileChooser.getHeight()
							+ ImportDetailsPanel.this.inner_verticalBorder / 2);
			ImportDetailsPanel.this.importantFileThings.setSize(ImportDetailsPanel.this.fileChooser.getWidth(),
					(int) ImportDetailsPanel.this.importantFileThings.getPreferredSize().getHeight());

			// The import button sits one border to the right of the chooser, with its bottom edge
			// aligned to the chooser's bottom.
			ImportDetailsPanel.this.importButton.setLocation(
					ImportDetailsPanel.this.fileChooser.getX() + ImportDetailsPanel.this.fileChooser.getWidth()
							+ ImportDetailsPanel.this.horizontalBorder,
					(int) (ImportDetailsPanel.this.fileChooser.getY() + ImportDetailsPanel.this.fileChooser.getHeight() - ImportDetailsPanel.this.importButton
							.getPreferredSize().getHeight()));
			ImportDetailsPanel.this.importButton.setSize(ImportDetailsPanel.this.importButton.getPreferredSize());
			// Clear sits below import and takes import's size; revalidate sits below clear with a
			// double vertical border.
			ImportDetailsPanel.this.clearButton.setLocation(ImportDetailsPanel.this.importButton.getX(),
					ImportDetailsPanel.this.importButton.getY() + ImportDetailsPanel.this.importButton.getHeight()
							+ ImportDetailsPanel.this.inner_verticalBorder);
			ImportDetailsPanel.this.clearButton.setSize(ImportDetailsPanel.this.importButton.getSize());
			ImportDetailsPanel.this.revalidateStates.setLocation(ImportDetailsPanel.this.importButton.getX(),
					ImportDetailsPanel.this.clearButton.getY() + ImportDetailsPanel.this.clearButton.getHeight()
							+ ImportDetailsPanel.this.verticalBorder * 2);
			ImportDetailsPanel.this.revalidateStates.setSize(ImportDetailsPanel.this.revalidateStates
					.getPreferredSize());

			// w2tl is the width of each label column: the parent width minus three borders (left,
			// middle, right), halved. Example: width 600, border 10 gives (600 - 30) / 2 = 285.
			int w2tl = (parent.getWidth() - (3 * ImportDetailsPanel.this.horizontalBorder)) / 2;
			// The first label row starts one border below the clear button.
			ImportDetailsPanel.this.creationUser.setLocation(ImportDetailsPanel.this.horizontalBorder,
					ImportDetailsPanel.this.clearButton.getY() + ImportDetailsPanel.this.clearButton.getHeight()
							+ ImportDetailsPanel.this.verticalBorder);
			ImportDetailsPanel.this.creationUser.setSize(w2tl, (int) ImportDetailsPanel.this.creationUser
					.getPreferredSize().getHeight());

			ImportDetailsPanel.this.creationDate.setLocation(ImportDetailsPanel.this.horizontalBorder,
					ImportDetailsPanel.this.creationUser.getY() + ImportDetailsPanel.this.creationUser.getHeight()
							+ ImportDetailsPanel.this.verticalBorder);
			ImportDetailsPanel.this.creationDate.setSize(w2tl, (int) ImportDetailsPanel.this.creationDate
					.getPreferredSize().getHeight());

			// The update labels form the right column, on the same rows as the creation labels.
			ImportDetailsPanel.this.latestUpdateUser.setLocation(
					ImportDetailsPanel.this.creationUser.getX() + ImportDetailsPanel.this.creationUser.getWidth()
							+ ImportDetailsPanel.this.horizontalBorder, ImportDetailsPanel.this.creationUser.getY());
			ImportDetailsPanel.this.latestUpdateUser.setSize(w2tl, (int) ImportDetailsPanel.this.latestUpdateUser
					.getPreferredSize().getHeight());

			ImportDetailsPanel.this.latestUpdateDate.setLocation(
					ImportDetailsPanel.this.creationDate.getX() + ImportDetailsPanel.this.creationDate.getWidth()
							+ ImportDetailsPanel.this.horizontalBorder, ImportDetailsPanel.this.creationDate.getY());
			ImportDetailsPanel.this.latestUpdateDate.setSize(w2tl, (int) ImportDetailsPanel.this.latestUpdateDate
					.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Preferred height adds the chooser, clear button, creation user and creation date
			// heights with five vertical borders; the width of 0 leaves the width to the parent.
			int h = ImportDetailsPanel.this.verticalBorder;
			h += ImportDetailsPanel.this.fileChooser.getPreferredSize().getHeight();
			h += ImportDetailsPanel.this.verticalBorder;
			h += ImportDetailsPanel.this.clearButton.getPreferredSize().getHeight();

			h += ImportDetailsPanel.this.verticalBorder;
			h += ImportDetailsPanel.this.creationUser.getPreferredSize().getHeight();
			h += ImportDetailsPanel.this.verticalBorder;
			h += ImportDetailsPanel.this.creationDate.getPreferredSize().getHeight();
			h += ImportDetailsPanel.this.verticalBorder;

			return new Dimension(0, h);
		}
	}

}
