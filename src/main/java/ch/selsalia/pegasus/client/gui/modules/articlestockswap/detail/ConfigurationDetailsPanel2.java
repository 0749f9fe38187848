/*
 * Reduced variant of the configuration detail panel that edits only the name and description,
 * binds them to the edited node in setNode and has no file chooser, buttons or committers. setNode
 * has to run before validateParagraph, which reads the name back through its binding and reports a
 * fatal entry when it is blank. The inner Layout stacks the two fields at a fixed width of 400.
 */
package ch.selsalia.pegasus.client.gui.modules.articlestockswap.detail;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationDetailsPanel2 extends DefaultDetailsPanel<ArticleStockSwapDataImportLight> {

	private static final long serialVersionUID = 1L;

	private TitledItem<RDTextField> name;

	private TitledItem<RDTextField> description;

	/**
	 * The fields are built before the layouter is set and before they are added to the view, so
	 * Layout finds them non-null when it runs.
	 */
	public ConfigurationDetailsPanel2(final RowEditor<ArticleStockSwapDataImportLight> editor,
			final RDProvider provider) {
		super(editor, provider);
		this.name = new TitledItem<>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
		this.description = new TitledItem<>(new RDTextField(provider), Words.Description,
				TitledItem.TitledItemOrientation.NORTH);
		this.setTitleText(Words.Configuration);
		this.setCustomLayouter(new ConfigurationDetailsPanel2.Layout());
		addToView(this.name);
		addToView(this.description);
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus goes to name, then description, matching the visual order.
		final List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, this.name);
		CheckedListAdder.addToList(focusList, this.description);
		return focusList;
	}

	@Override
	public void setNode(final Node<?> node) {
		// Name comes from the light metamodel and description from the complete one, so the node
		// must carry the complete type's children.
		this.name.getElement().setNode(node.getChildNamed(ArticleStockSwapDataImportLight_.name));
		this.description.getElement().setNode(node.getChildNamed(ArticleStockSwapDataImportComplete_.description));
	}

	@Override
	public void kill() {
		// Guard against a second kill, which would call kill on fields already set to null.
		if (this.isKilled()) {
			return;
		}
		// Base cleanup runs before the child fields are released.
		super.kill();

		this.name.kill();
		this.name = null;
		this.description.kill();
		this.description = null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		// The enabled state is passed down to each text field as well as the panel.
		super.setEnabled(isEnabled);

		this.name.setEnabled(isEnabled);
		this.description.setEnabled(isEnabled);

	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		final List<ScreenValidationObject> validationObjects = new ArrayList<>();
		// The name is read through the node bound in setNode; the cast expects a String value, and
		// a blank one yields a single FATAL entry.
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
	 * Places name at the top-left border and description below it, separated by
	 * inner_verticalBorder.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			ConfigurationDetailsPanel2.this.name.setLocation(ConfigurationDetailsPanel2.this.horizontalBorder,
					ConfigurationDetailsPanel2.this.verticalBorder);
			ConfigurationDetailsPanel2.this.name.setSize(400,
					(int) ConfigurationDetailsPanel2.this.name.getPreferredSize().getHeight());

			ConfigurationDetailsPanel2.this.description.setLocation(ConfigurationDetailsPanel2.this.horizontalBorder,
					ConfigurationDetailsPanel2.this.name.getY() + ConfigurationDetailsPanel2.this.name.getHeight()
							+ ConfigurationDetailsPanel2.this.inner_verticalBorder);
			ConfigurationDetailsPanel2.this.description.setSize(400,
					(int) ConfigurationDetailsPanel2.this.description.getPreferredSize().getHeight());

		}

		/**
		 * Width 0 leaves horizontal sizing to the parent. Height example: verticalBorder 10,
		 * inner_verticalBorder 5 and two fields of height 40 give 10+40+5+40+10 = 105; each double
		 * height is truncated as it is added to the int.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int lh = 0;
			lh += ConfigurationDetailsPanel2.this.verticalBorder;
			lh += ConfigurationDetailsPanel2.this.name.getPreferredSize().getHeight();

			lh += ConfigurationDetailsPanel2.this.inner_verticalBorder;
			lh += ConfigurationDetailsPanel2.this.description.getPreferredSize().getHeight();

			lh += ConfigurationDetailsPanel2.this.verticalBorder;

			return new Dimension(0, lh);
		}

	}

	/**
	 * Initial focus goes to the name field, the first entry in getFocusComponents.
	 */
	@Override
	public void requestFocusInWindowNow() {
		this.name.requestFocusInWindowNow();
	}

}
