/*
 * Detail panel for an article stock swap import configuration, with name and description text
 * fields and an xlsx file chooser, each bound in setNode to a child of the edited node.
 * validateParagraph reads values back through those bindings, so setNode must run first; it
 * reports a fatal entry when no local file is chosen or the name is blank. commitParagraph turns a
 * chosen local file into a FileCommitter whose write-back puts the uploaded reference into both
 * the sheet node and the edited value. A view button copies the import type's template from the
 * classpath into a temporary xlsx file and opens it with the desktop's default application, and an
 * info button shows the import type's format text. The inner Layout stacks the three fields at a
 * width of 400 and sets both buttons to the right of the file chooser's bottom edge.
 */
package ch.selsalia.pegasus.client.gui.modules.articlestockswap.detail;

import ch.selsalia.pegasus.client.gui.modules.importer.utils.ImporterItemView;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.utils.ImportType;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ConfigurationDetailsPanel extends DefaultDetailsPanel<ArticleStockSwapDataImportLight>
		implements ButtonListener, InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;

	private TitledItem<RDTextField> name;

	private TitledItem<RDTextField> description;

	private TitledItem<FileChooserPanel> file;

	private ViewButton downloadTemplateButton;

	/**
	 * Both the info text and the template resource path come from this import type.
	 */
	private ImportType importType = ImportType.ARTICLE_STOCK_SWAP_IMPORT;

	private InfoButton infoButton;

	/**
	 * importType is assigned by its initializer right after super returns, so createInfoText
	 * already sees it when the info button is set up.
	 */
	public ConfigurationDetailsPanel(final RowEditor<ArticleStockSwapDataImportLight> editor,
			final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Configuration);
		setCustomLayouter(new ConfigurationDetailsPanel.Layout());
		this.file = new TitledItem<>(new FileChooserPanel(false), Words.File, TitledItem.TitledItemOrientation.NORTH);
		// Restricts the chooser to xlsx, the same extension as the template file that downloadFile
		// writes.
		this.file.getElement().setFileType("xlsx");
		this.name = new TitledItem<>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
		this.description = new TitledItem<>(new RDTextField(provider), Words.Description,
				TitledItem.TitledItemOrientation.NORTH);
		this.downloadTemplateButton = new ViewButton();
		this.infoButton = new InfoButton();
		this.downloadTemplateButton.addButtonListener(this);
		this.infoButton.installStringViewer(createInfoText());

		addToView(this.file);
		addToView(this.name);
		addToView(this.description);

		add(this.downloadTemplateButton);
		add(this.infoButton);
	}

	private String createInfoText() {
		return this.importType.getFormat();
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus order is name, description, file, the same top-to-bottom order Layout uses, not
		// the order the items were added to the view.
		final List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, this.name);
		CheckedListAdder.addToList(focusList, this.description);
		CheckedListAdder.addToList(focusList, this.file);
		return focusList;
	}

	@Override
	public void setNode(final Node<?> node) {
		// The name child is looked up through the light metamodel, while sheet and description
		// come from the complete one, so the node passed in must carry the complete type's
		// children.
		this.name.getElement().setNode(node.getChildNamed(ArticleStockSwapDataImportLight_.name));
		this.file.getElement().setNode(node.getChildNamed(ArticleStockSwapDataImportComplete_.sheet));
		this.description.getElement().setNode(node.getChildNamed(ArticleStockSwapDataImportComplete_.description));
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		final List<RemoteCommitter> committers = new ArrayList<>();
		// The file is read from the editor model's node rather than from the chooser field; both
		// point at the same sheet child once setNode has run.
		final PegasusFileComplete fileComplete = (PegasusFileComplete) this.editor.getModel().getNode()
				.getChildNamed(ArticleStockSwapDataImportComplete_.sheet).getValue();
		// A file is committed only if it was picked locally; an existing server-side reference
		// with no local file yields an empty list.
		if (fileComplete != null && fileComplete.getLocalFile() != null) {
			final FileCommitter committer = new FileCommitter(fileComplete.getLocalFile(), FileCategoryE.IMPORT);
			// store the uploaded file reference in the node and in the edited value
			committer.setWriteBackAlgorithm(reference -> {
				// The reference goes to the sheet node and to the complete value, which the cast
				// requires the node value to be, so the two stay in step after upload.
				this.editor.getModel().getNode().getChildNamed(ArticleStockSwapDataImportComplete_.sheet)
						.setValue(reference, 0L);
				((ArticleStockSwapDataImportComplete) this.editor.getModel().getNode().getValue()).setSheet(reference);
			});
			committers.add(committer);
		}
		return committers;
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		// Only the download button is handled; the info button shows its text by itself once
		// installStringViewer has set it up.
		if (source == this.downloadTemplateButton) {
			try {
				final File downloaded = downloadFile();
				// A null file means the template resource was not found on the classpath.
				if (downloaded == null) {
					InnerPopupFactory.showErrorDialog(Words.NoTemplateReadyPleaseContactSupport, this);
					return;
				}
				// Desktop.open hands the temp file to the platform's default application for xlsx;
				// failures arrive as IOException and are shown in the error dialog below.
				Desktop.getDesktop().open(downloaded);
			} catch (final IOException e) {
				InnerPopupFactory.showErrorDialog(e, this);
			}

		}
	}

	@Override
	public void kill() {
		// Returns early on a second call, which would otherwise hit the fields already set to
		// null.
		if (isKilled()) {
			return;
		}
		// The base class is torn down first, then each child is killed and dropped.
		super.kill();

		this.file.kill();
		this.file = null;
		this.name.kill();
		this.name = null;

		this.description.kill();
		this.description = null;
		this.infoButton.kill();
		this.infoButton = null;

		this.downloadTemplateButton.kill();
		this.downloadTemplateButton = null;

	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.file.setEnabled(isEnabled);
		this.name.setEnabled(isEnabled);
		this.description.setEnabled(isEnabled);
		this.infoButton.setEnabled(isEnabled);
		this.downloadTemplateButton.setEnabled(isEnabled);
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		final List<ScreenValidationObject> validationObjects = new ArrayList<>();
		// Both a missing file value and a file with no local copy count as "not selected",
		// matching the condition commitParagraph uses to build its committer.
		if (this.file.getElement().getNode().getValue() == null
				|| this.file.getElement().getNode().getValue().getLocalFile() == null) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure Article Swap file is selected"));
		}
		// Each failed check adds one FATAL entry; the list is empty when both pass.
		if (StringUtil.isBlank((String) this.name.getElement().getNode().getValue())) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure Name is set"));
		}

		return validationObjects;
	}

	@Override
	public void switchState(final Button.ButtonState newState) {
	}

	/**
	 * Fields get a fixed width of 400 and their preferred height, stacked with
	 * inner_verticalBorder between them.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			ConfigurationDetailsPanel.this.name.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
					ConfigurationDetailsPanel.this.verticalBorder);
			ConfigurationDetailsPanel.this.name.setSize(400,
					(int) ConfigurationDetailsPanel.this.name.getPreferredSize().getHeight());

			ConfigurationDetailsPanel.this.description.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
					ConfigurationDetailsPanel.this.name.getY() + ConfigurationDetailsPanel.this.name.getHeight()
							+ ConfigurationDetailsPanel.this.inner_verticalBorder);
			ConfigurationDetailsPanel.this.description.setSize(400,
					(int) ConfigurationDetailsPanel.this.description.getPreferredSize().getHeight());

			ConfigurationDetailsPanel.this.file.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
					ConfigurationDetailsPanel.this.description.getY() + ConfigurationDetailsPanel.this.description.getHeight()
							+ ConfigurationDetailsPanel.this.inner_verticalBorder);
			ConfigurationDetailsPanel.this.file.setSize(400,
					(int) ConfigurationDetailsPanel.this.file.getPreferredSize().getHeight());

			// The info button sits 20 pixels past the field column at x = horizontalBorder + 420,
			// and the download button 20 further at horizontalBorder + 440; their tops are 2 and 4
			// pixels above the file chooser's bottom edge.
			ConfigurationDetailsPanel.this.infoButton
			.setLocation(ConfigurationDetailsPanel.this.horizontalBorder + 400 + 20,
					ConfigurationDetailsPanel.this.file.getY() + ConfigurationDetailsPanel.this.file.getHeight()
							- 2);
			ConfigurationDetailsPanel.this.infoButton.setSize(400,
					(int) ConfigurationDetailsPanel.this.infoButton.getPreferredSize().getHeight());
			ConfigurationDetailsPanel.this.downloadTemplateButton.setLocation(
					ConfigurationDetailsPanel.this.horizontalBorder + 440,
					ConfigurationDetailsPanel.this.file.getY() + ConfigurationDetailsPanel.this.file.getHeight()
							- 4);
			ConfigurationDetailsPanel.this.downloadTemplateButton.setSize(400,
					(int) ConfigurationDetailsPanel.this.downloadTemplateButton.getPreferredSize().getHeight());
		}

		/**
		 * Width 0 leaves horizontal sizing to the parent. Height example: verticalBorder 10,
		 * inner_verticalBorder 5 and three items of height 40 give 10+40+5+40+5+40+10 = 150. The
		 * buttons are not counted.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int lh = 0;
			lh += ConfigurationDetailsPanel.this.verticalBorder;
			// The compound += on an int truncates each double height as it is added.
			lh += ConfigurationDetailsPanel.this.name.getPreferredSize().getHeight();

			lh += ConfigurationDetailsPanel.this.inner_verticalBorder;
			lh += ConfigurationDetailsPanel.this.description.getPreferredSize().getHeight();

			lh += ConfigurationDetailsPanel.this.inner_verticalBorder;
			lh += ConfigurationDetailsPanel.this.file.getPreferredSize().getHeight();

			lh += ConfigurationDetailsPanel.this.verticalBorder;

			return new Dimension(0, lh);
		}

	}

	@Override
	public void requestFocusInWindowNow() {
		this.name.requestFocusInWindowNow();
	}

	@Override
	public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
	}

	/**
	 * getResource returns null when no such resource exists, which is how a missing template
	 * reaches the null check in buttonPressed.
	 */
	private File downloadFile() throws IOException {
		// The temp file is created only after the resource is found, so a missing template leaves
		// no file behind.
		final URL url = createURL();
		if (url == null) {
			return null;
		}
		final File tempFile = File.createTempFile("ImporterFile_", ".xlsx");
		FileUtils.copyURLToFile(url, tempFile);
		return tempFile;
	}

	private URL createURL() throws MalformedURLException {
		// The leading slash makes the path absolute from the classpath root rather than relative
		// to the package of ImporterItemView.
		return ImporterItemView.class.getResource("/importtemplates/" + this.importType.getTemplateId());
	}

}
