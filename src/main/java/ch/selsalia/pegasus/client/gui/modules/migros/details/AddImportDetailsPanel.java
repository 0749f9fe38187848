/*
 * A details form for adding a Migros import row, which is either article data or store data
 * depending on the type combo box. Picking a type runs initDTO, which builds a fresh DTO of that
 * kind, installs its node in the editor's model and rebinds the fields through setNode, replacing
 * the node that held earlier input. Validation reads the name and file straight from the model
 * node, and the commit step hands over the file chooser's committers. A button copies the bundled
 * xlsx template to a temp file and opens it, and a private layout stacks the fields with that
 * button beside the file chooser.
 */
package ch.selsalia.pegasus.client.gui.modules.migros.details;

import ch.selsalia.pegasus.client.gui.modules.importer.utils.ImporterItemView;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportLight_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataTypeE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class AddImportDetailsPanel extends DefaultDetailsPanel<MigrosDataComplete> {

	private TitledItem<RDTextField> name;
	private TitledItem<RDDateChooser> validFrom;
	private TitledItem<FileChooserPanel> fileChooser;
	private TitledItem<ComboBox> typeChooser;
	private ViewButton downloadTemplateFile;

	public AddImportDetailsPanel(final RowEditor<MigrosDataComplete> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.ProductPriceImport);

		// Only the two types this form can create are offered; the listener is added after both
		// items, so filling the box does not call initDTO.
		typeChooser = new TitledItem<ComboBox>(new ComboBox(), Words.ImportType, TitledItemOrientation.NORTH);
		typeChooser.getElement().addItem(MigrosDataTypeE.ArticleData);
		typeChooser.getElement().addItem(MigrosDataTypeE.Store);
		typeChooser.getElement().addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(final ItemEvent e) {
				// Any item event rebuilds the DTO from the selection at that moment, read through
				// isArticleImport.
				initDTO();
			}
		});

		name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItemOrientation.NORTH);
		validFrom = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.ValidFrom, TitledItemOrientation.NORTH);
		fileChooser = new TitledItem<FileChooserPanel>(new FileChooserPanel(null), Words.UploadFile, TitledItemOrientation.NORTH);
		fileChooser.getElement().setFileType("xlsx");
		downloadTemplateFile = new ViewButton();
		downloadTemplateFile.addButtonListener((source, x, y) -> {
			openTemplateFile();
		});

		setCustomLayouter(new Layout());

		addToView(name);
		addToView(validFrom);
		addToView(fileChooser);
		addToView(downloadTemplateFile);
		addToView(typeChooser);


	}

	private void initDTO() {
		// Article imports get today's validity date, while store imports get none and are not
		// bound to validFrom in setNode. Both get a new client id from ADTO.getNextId, with
		// validity and processed set false. The node is set on the editor's model first and then
		// read back from it, so the fields bind to the node the model actually holds.
		if (isArticleImport()) {
			MigrosArticleImportComplete articleImportComplete = new MigrosArticleImportComplete();
			articleImportComplete.setClientOId(ADTO.getNextId());
			articleImportComplete.setValidityDate(new Date(System.currentTimeMillis()));
			articleImportComplete.setValidity(false);
			articleImportComplete.setProcessed(false);

			setTitleText(Words.ImportProductData);
			editor.getModel().setNode(INodeCreator.getDefaultImpl().getNode4DTO(articleImportComplete, false, false));
			setNode(editor.getModel().getNode());
		} else {
			MigrosStoreImportComplete storeImport = new MigrosStoreImportComplete();
			storeImport.setClientOId(ADTO.getNextId());
			storeImport.setValidity(false);
			storeImport.setProcessed(false);

			setTitleText(Words.ImportFilialenData);
			editor.getModel().setNode(INodeCreator.getDefaultImpl().getNode4DTO(storeImport, false, false));
			setNode(editor.getModel().getNode());
		}
	}

	private void openTemplateFile() {
		// A failed download is treated like a missing template: f becomes null and the support
		// message is shown instead of the exception.
		File f = null;
		try {
			f = downloadFile();
		} catch (IOException e) {
			f = null;
		}

		if (f == null) {
			InnerPopupFactory.showErrorDialog(Words.NoTemplateReadyPleaseContactSupport, this);
			return;
		}

		try {
			// Desktop.open hands the temp copy to the system's associated application; a failure
			// there gets its own message, separate from the missing-template case.
			Desktop.getDesktop().open(f);
		} catch (IOException e) {
			InnerPopupFactory.showErrorDialog("Unable to open template", this);
		}
	}

	private File downloadFile() throws IOException {
		// The temp file is created only after the resource is found, so a missing template leaves
		// no file behind.
		URL url = createURL();
		if (url == null) {
			return null;
		}
		File tempFile = File.createTempFile("ImporterFile_", ".xlsx");
		FileUtils.copyURLToFile(url, tempFile);
		return tempFile;
	}

	private URL createURL() throws MalformedURLException {
		// The leading slash makes the path absolute on the classpath, so ImporterItemView only
		// supplies the class loader. getResource returns null when the file is not bundled, which
		// downloadFile turns into a null result. The same template path is used for article and
		// store imports.
		return ImporterItemView.class.getResource("/importtemplates/MigrosArticleImport.xlsx");
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		// The file committed is the one behind the node last given to the file chooser by setNode.
		return fileChooser.getElement().commitFile();
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// Each problem adds its own FATAL entry, so a missing name and a missing file yield two
		// entries.
		List<ScreenValidationObject> validationObjects = new ArrayList<>();

		if (isArticleImport()) {
			if (StringUtil.isBlank((String) editor.getModel().getNode().getChildNamed(MigrosArticleImportLight_.name).getValue())) {
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure name is set"));
			}
			// A file counts as selected once the associatedFile child holds a stored or picked file
			// (the file chooser keeps an empty reference until one is picked).
			PegasusFileComplete file = (PegasusFileComplete) editor.getModel().getNode().getChildNamed(MigrosArticleImportLight_.associatedFile).getValue();
			// && binds tighter than ||, so this reads file == null || (no id and no local file).
			// For example, a file with a null id but a local file passes, while a file with both
			// null fails.
			if (file == null || file.getId() == null && file.getLocalFile() == null) {
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure file is selected"));
			}
		} else {
			if (StringUtil.isBlank((String) editor.getModel().getNode().getChildNamed(MigrosStoreImportComplete_.name).getValue())) {
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure name is set"));
			}
			PegasusFileComplete file = (PegasusFileComplete) editor.getModel().getNode().getChildNamed(MigrosStoreImportComplete_.associatedFile).getValue();
			if (file == null || file.getId() == null && file.getLocalFile() == null) {
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure file is selected"));
			}
		}

		// The superclass entries are appended after this panel's own, and a null list from it is
		// skipped.
		List<ScreenValidationObject> superObjects = super.validateParagraph();
		if (superObjects != null) {
			validationObjects.addAll(superObjects);
		}
		return validationObjects;
	}

	private boolean isArticleImport() {
		// With no selection the cast yields null, which is not ArticleData, so the panel takes the
		// store-import branch everywhere.
		if ((MigrosDataTypeE) typeChooser.getElement().getSelectedItem() == MigrosDataTypeE.ArticleData) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setNode(final Node<?> node) {
		if (isArticleImport()) {
			// Binds each field to the matching child of the given node, using the article or the
			// store type's own name constants.
			name.getElement().setNode(node.getChildNamed(MigrosArticleImportLight_.name));
			validFrom.getElement().setNode(node.getChildNamed(MigrosArticleImportLight_.validityDate));
			fileChooser.getElement().setNode((Node) node.getChildNamed(MigrosArticleImportLight_.associatedFile));
		} else {
			name.getElement().setNode(node.getChildNamed(MigrosStoreImportComplete_.name));
			fileChooser.getElement().setNode((Node) node.getChildNamed(MigrosStoreImportComplete_.associatedFile));
		}
	}

	@Override
	public void requestFocusInWindowNow() {
		name.requestFocusInWindowNow();
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		// Fields are editable only while the model is adding a row; setEnabled(true) on an
		// existing row still disables every field and the button.
		boolean enabled = isEnabled && editor.getModel().isAddRow();
		super.setEnabled(enabled);
		name.setEnabled(enabled);
		validFrom.setEnabled(enabled);
		fileChooser.setEnabled(enabled);
		downloadTemplateFile.setEnabled(enabled);
		typeChooser.setEnabled(enabled);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();
		// Focus order is type, name, valid-from, file, then the button, matching the top-to-bottom
		// order of the layout.
		CheckedListAdder.addToList(focusList, typeChooser);
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, validFrom);
		CheckedListAdder.addToList(focusList, fileChooser);
		CheckedListAdder.addToList(focusList, downloadTemplateFile);
		return focusList;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The height is five borders plus the four stacked rows; the download button is left
			// out because it sits beside the file chooser. With a border of 5 and rows 30 high
			// this gives 5*5 + 4*30 = 145. Width is 0, and each += on the int h narrows the double
			// height, dropping any fraction.
			int h = verticalBorder;
			h += typeChooser.getPreferredSize().getHeight();
			h += verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += verticalBorder;
			h += validFrom.getPreferredSize().getHeight();
			h += verticalBorder;
			h += fileChooser.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			int y = verticalBorder;
			typeChooser.setLocation(horizontalBorder, y);
			// The type chooser and name get a fixed width of 400 while the other rows use their
			// preferred size; each row's y comes from the actual position and height of the row
			// above.
			typeChooser.setSize(400, (int) typeChooser.getPreferredSize().getHeight());

			name.setLocation(horizontalBorder, typeChooser.getY() + typeChooser.getHeight() + verticalBorder);
			name.setSize(400, (int) name.getPreferredSize().getHeight());
			validFrom.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
			validFrom.setSize(validFrom.getPreferredSize());
			fileChooser.setLocation(horizontalBorder, validFrom.getY() + validFrom.getHeight() + verticalBorder);
			fileChooser.setSize(fileChooser.getPreferredSize());
			// The button sits one horizontal border right of the file chooser, with its bottom
			// edge 2 pixels above the chooser's bottom. A chooser at y 100 with height 40 and a
			// button 24 high give y = 100 + 40 - 24 - 2 = 114.
			downloadTemplateFile
				.setLocation(fileChooser.getX() + fileChooser.getWidth() + horizontalBorder, (int) (fileChooser.getY() + fileChooser.getHeight()
					- downloadTemplateFile.getPreferredSize().getHeight() - 2));
			downloadTemplateFile.setSize(downloadTemplateFile.getPreferredSize());

		}

	}

}
