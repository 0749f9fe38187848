/*
 * Details panel that edits the special meal and à la carte product catalogs of a schedule variant
 * through two search fields stacked vertically. setNode binds each field to the matching child of
 * the given node and then re-applies the enabled state. setEnabled only allows editing while the
 * meal plan in the editor's model is a draft. A private layout places the two fields with the
 * inherited borders, and kill releases them.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CatalogDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> {

	private static final long serialVersionUID = 1L;
	/**
	 * Search fields for the two catalogs; both are nulled by kill, so other methods must not run
	 * afterwards.
	 */
	private TitledItem<SearchTextField2<ProductCatalogLight>> spmlCatalog;
	private TitledItem<SearchTextField2<ProductCatalogLight>> alaCarteCatalog;

	public CatalogDetailsPanel(final RowEditor<T> editor, final RDProvider provider,
			final Node<MealPlanLight> currentMealPlan) {
		super(editor, provider);
		this.setTitleText(Words.Catalogs);
		this.setCustomLayouter(new Layout());

		this.spmlCatalog = new TitledItem<SearchTextField2<ProductCatalogLight>>(SearchTextField2Factory
				.getSPMLProductCatalogSearchField(true, null), Words.SpecialMealCatalog,
				TitledItem.TitledItemOrientation.NORTH);
		this.alaCarteCatalog = new TitledItem<SearchTextField2<ProductCatalogLight>>(SearchTextField2Factory
				.getALaCarteProductCatalogSearchField(true, null), Words.AlaCarteCatalog,
				TitledItem.TitledItemOrientation.NORTH);

		this.addToView(this.spmlCatalog);
		this.addToView(this.alaCarteCatalog);
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		boolean shouldEnable = isEnabled;
		// only draft meal plans may be edited
		MealPlanLight mp = (MealPlanLight) this.editor.getModel().getNode().getChildNamed(
				CateringServiceScheduleComplete_.mealplan).getValue();
		// With no meal plan attached the requested state passes through unchanged. Otherwise, a
		// request of true with a non-draft plan gives false, and false always stays false.
		if (mp != null) {
			shouldEnable = mp.getState() == ModificationStateE.DRAFT && shouldEnable;
		}
		// The two titled fields are enabled separately from the panel, so each gets the same
		// computed flag.
		super.setEnabled(shouldEnable);
		this.spmlCatalog.setEnabled(shouldEnable);
		this.alaCarteCatalog.setEnabled(shouldEnable);
	}

	@Override
	public void kill() {
		// The guard makes kill idempotent; without it a second call would dereference the already
		// nulled fields.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.spmlCatalog.kill();
		this.spmlCatalog = null;

		this.alaCarteCatalog.kill();
		this.alaCarteCatalog = null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setNode(final Node<?> node) {
		// The given node is expected to carry the spmlCatalog and alaCarteCatalog children of the
		// variant DTO.
		this.spmlCatalog.getElement().setNode(node.getChildNamed(CateringServiceScheduleVariantComplete_.spmlCatalog));
		this.alaCarteCatalog.getElement().setNode(
				node.getChildNamed(CateringServiceScheduleVariantComplete_.alaCarteCatalog));
		// Re-applying the current flag runs the draft check again after new data has been bound.
		this.setEnabled(this.isEnabled());
	}

	@Override
	public void requestFocusInWindowNow() {
		this.spmlCatalog.requestFocusInWindowNow();
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		CheckedListAdder.addToList(a, this.spmlCatalog);
		CheckedListAdder.addToList(a, this.alaCarteCatalog);
		return a;
	}

	/**
	 * Stacks the special meal field above the à la carte field, each spanning the width between
	 * the side borders.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Height is border, first field, inner gap, second field, border. For example, 5 + 40
			// + 3 + 40 + 5 = 93. The returned width of 0 leaves the width to the parent.
			int h = CatalogDetailsPanel.this.verticalBorder;
			h += CatalogDetailsPanel.this.spmlCatalog.getPreferredSize().getHeight();
			h += CatalogDetailsPanel.this.inner_verticalBorder;
			h += CatalogDetailsPanel.this.alaCarteCatalog.getPreferredSize().getHeight();
			h += CatalogDetailsPanel.this.verticalBorder;

			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			CatalogDetailsPanel.this.spmlCatalog.setLocation(CatalogDetailsPanel.this.horizontalBorder,
					CatalogDetailsPanel.this.verticalBorder);
			// Width is the parent width less both side borders. For example, 300 − 2·10 = 280.
			CatalogDetailsPanel.this.spmlCatalog.setSize(parent.getWidth() - 2
					* CatalogDetailsPanel.this.horizontalBorder, (int) CatalogDetailsPanel.this.spmlCatalog
					.getPreferredSize().getHeight());

			// The second field is placed from the first field's actual position and height, so the
			// first must be laid out before it.
			CatalogDetailsPanel.this.alaCarteCatalog.setLocation(CatalogDetailsPanel.this.horizontalBorder,
					CatalogDetailsPanel.this.spmlCatalog.getY() + CatalogDetailsPanel.this.spmlCatalog.getHeight()
							+ CatalogDetailsPanel.this.inner_verticalBorder);
			CatalogDetailsPanel.this.alaCarteCatalog.setSize(parent.getWidth() - 2
					* CatalogDetailsPanel.this.horizontalBorder, (int) CatalogDetailsPanel.this.alaCarteCatalog
					.getPreferredSize().getHeight());
		}

	}

}
