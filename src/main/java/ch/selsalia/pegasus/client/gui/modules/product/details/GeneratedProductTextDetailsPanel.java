/*
 * Serves as the base for product text panels that pair an HTML edit area with a Generate button;
 * each subclass supplies the report call through generateText. Pressing Generate sets the
 * generating flag, disables the button and runs a ThreadSafeExecutable through ThreadSafeLoader.
 * Its result comes back in remoteObjectLoaded, which writes the text into the bound node, while
 * errorOccurred only clears the flag. The text and the button are editable only when the state is
 * draft and labelSpecificationValid is not true.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDHtmlEditTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

abstract class GeneratedProductTextDetailsPanel
		extends StateDependantDetailsPanel<ProductComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * Child field of the node that the text area edits; each subclass picks its own text.
	 */
	private final DtoField<String> textField;

	private TitledItem<RDHtmlEditTextArea> text;

	private TextButton generate;

	/**
	 * True from the request until its result or error arrives; while set, it keeps the button
	 * disabled and routes the next remoteObjectLoaded to the generated-text handling.
	 */
	private boolean generating;

	protected GeneratedProductTextDetailsPanel(RowEditor<ProductComplete> editor, RDProvider provider,
			String panelTitle, String textTitle, DtoField<String> textField) {
		super(editor, provider, true, true, true);
		this.textField = textField;

		setExanded(false);
		setTitleText(panelTitle);

		generate = new TextButton(Words.Generate);
		generate.addButtonListener(this);

		text = new TitledItem<>(new RDHtmlEditTextArea(provider), textTitle, TitledItem.TitledItemOrientation.NORTH);
		// Ignoring the preferred height lets Layout stretch the text area over all remaining
		// space.
		text.setIgnorePrefHeight(true);
		text.getElement().setMaxStringLength(Integer.MAX_VALUE);

		setCustomLayouter(new Layout());

		addToView(text);
		addToView(generate);
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return ProductVariantLight_.state;
	}

	@Override
	public boolean hasExpandableContent() {
		return false;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// A null node unbinds the text area instead of failing.
		text.getElement().setNode(node != null ? node.getChildNamed(textField) : null);
		// The variant, its state and its validity flag may have changed with the node, so the
		// button is re-evaluated.
		updateGenerateButtonEnabled(isEnabled());
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();
		// The button's focus components come first, and only while it is enabled; the text area
		// follows.
		if (generate != null && generate.isEnabled()) {
			focusList.addAll(generate.getFocusComponents());
		}
		CheckedListAdder.addToList(focusList, text);
		return focusList;
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	@Override
	public void switchState(Button.ButtonState newState) {
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		return null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The text area follows the panel only in draft state with an unlocked specification;
		// otherwise it stays disabled even in an enabled panel.
		boolean enabled = isEnabled && isTextEditable();
		text.setEnabled(enabled);
		updateGenerateButtonEnabled(enabled);
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Generate is handled here; every other source goes to the superclass.
		if (source == generate) {
			requestGeneratedText();
			return;
		}
		super.buttonPressed(source, x, y);
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Any load that arrives while generating is treated as the generated text; a null node or
		// value becomes an empty string.
		if (generating) {
			generating = false;
			String generatedText = node != null ? node.getValue(String.class) : null;
			setTextValue(generatedText != null ? generatedText : "");
			updateGenerateButtonEnabled(isEnabled());
			return;
		}
		super.remoteObjectLoaded(node);
	}

	@Override
	public void errorOccurred(ClientException exception) {
		// The flag is cleared before the superclass handles the error, so the button becomes
		// usable again.
		if (generating) {
			generating = false;
			updateGenerateButtonEnabled(isEnabled());
		}
		super.errorOccurred(exception);
	}

	@Override
	public void kill() {
		// The guard makes a repeated kill a no-op; the listener is removed before the button is
		// killed.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (text != null) {
			text.kill();
			text = null;
		}
		if (generate != null) {
			generate.removeButtonListener(this);
			generate.kill();
			generate = null;
		}
	}

	@Override
	public void requestFocusInWindowNow() {
		text.requestFocusInWindowNow();
	}

	/**
	 * Called from the executable's loadData with the service from ServiceManagerRegistry; a null
	 * return is stored as an empty string.
	 */
	protected abstract String generateText(ProductReportServiceManager reportService,
			ProductVariantReference productVariant)
			throws ClientServerCallException;

	private void requestGeneratedText() {
		ProductVariantComplete variant = getCurrentVariant();
		// Only a saved variant with an id above 0 can be generated for; otherwise the press does
		// nothing.
		if (variant == null || variant.getId() == null || variant.getId() <= 0L) {
			return;
		}
		generating = true;
		updateGenerateButtonEnabled(isEnabled());
		final ProductVariantReference productVariant = new ProductVariantReference(variant.getId());
		// Wraps the text in a Node<String> stamped 0 and names this panel as the RemoteLoader
		// whose callbacks handle the result.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				String generatedText = generateText(
						ServiceManagerRegistry.getService(ProductReportServiceManager.class),
						productVariant);
				Node<String> result = new Node<>();
				result.setValue(generatedText != null ? generatedText : "", 0L);
				return result;
			}

			@Override
			public RemoteLoader getInvoker() {
				return GeneratedProductTextDetailsPanel.this;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
	}

	private ProductVariantComplete getCurrentVariant() {
		// Reads the inherited node's value as the variant; a null node yields null.
		return node != null ? node.getValue(ProductVariantComplete.class) : null;
	}

	private void setTextValue(String value) {
		// Does nothing while the text area is unbound.
		if (text == null || text.getElement() == null || text.getElement().getNode() == null) {
			return;
		}
		// Writes into the bound node with the current time as the stamp, unlike the 0 used in
		// loadData.
		text.getElement().getNode().setValue(value, System.currentTimeMillis());
	}

	private void updateGenerateButtonEnabled(boolean panelEnabled) {
		if (generate == null) {
			return;
		}
		// All four must hold: the panel is enabled, no request is running, the variant is saved
		// and the text is editable.
		generate.setEnabled(panelEnabled && !generating && hasPersistedVariant() && isTextEditable());
	}

	private boolean isTextEditable() {
		if (!isStateDraft()) {
			return false;
		}
		try {
			// A true labelSpecificationValid locks the text, while false or null allows editing;
			// any exception while reading it, such as a missing child, falls back to editable.
			Boolean value = node.getChildNamed(ProductVariantComplete_.labelSpecificationValid).getValue();
			return !Boolean.TRUE.equals(value);
		} catch (Exception e) {
			// ignore and fall back to default behavior
			return true;
		}
	}

	private boolean hasPersistedVariant() {
		ProductVariantComplete variant = getCurrentVariant();
		return variant != null && variant.getId() != null && variant.getId() > 0L;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// The button is right-aligned at the top with a width of at least 100: for a parent
			// 500 wide, a border of 10 and a preferred width of 80, it gets width 100 at x = 500 −
			// 10 − 100 = 390. Math.max keeps x at least at the border on narrow parents.
			int buttonWidth = (int) Math.max(100, generate.getPreferredSize().getWidth());
			int buttonHeight = (int) generate.getPreferredSize().getHeight();
			generate.setLocation(
					Math.max(horizontalBorder, parent.getWidth() - horizontalBorder - buttonWidth),
					verticalBorder);
			generate.setSize(buttonWidth, buttonHeight);

			// The text area starts below the button and fills the remaining width and height,
			// clamped at 0.
			int textY = verticalBorder + buttonHeight + inner_verticalBorder;
			text.setLocation(
					horizontalBorder,
					textY);
			text.setSize(
					Math.max(0, parent.getWidth() - (2 * horizontalBorder)),
					Math.max(0, parent.getHeight() - textY - verticalBorder));
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = verticalBorder;
			h += (int) generate.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			// A fixed reserve stands in for the text area's preferred height.
			h += 180; // text area height
			h += verticalBorder;
			return new Dimension(0, h);
		}
	}
}
