/*
 * Confirmation popup insert that, once confirmed, asks the server to write a price calculation's
 * standard prices onto its article. The work runs through the inherited print and progress flow.
 * startPrinting hands a ThreadSafeExecutable to ThreadSafeLoader, and its loadData calls
 * writeArticleCalculationToArticle and replaces the node's contents with the returned complete
 * DTO. remoteObjectLoaded and removeInheritedComponents then merge that same node back into the
 * row model so the table shows the new values. The label is the only visible content and is hidden
 * once the action is confirmed.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.update;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;

public class ActionUpdateArticlePriceComponent extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;

	private MultiLineTextLabel label;

	/**
	 * Holds the row's calculation. loadData overwrites its values in place and returns it, so
	 * later merges into the row model see the server result.
	 */
	protected Node node;

	private Color defaultBackground;

	protected UserReference currentUser;

	private boolean emptyPositionShown;

	private RowModel currentModel;

	public ActionUpdateArticlePriceComponent(Node node, RowModel model) {
		super(false, false);
		this.currentModel = model;
		this.node = node;
		defaultBackground = AttributesConverter
				.getColor4String(LafLoader.getLafLoader().getAttribute(
						"innerpopup_extension_background"));
		installPort();
		createComponents();
	}
	
	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		// No print configuration is supplied, because startPrinting here runs the server update
		// instead of printing.
		return null;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// loadData returns this same node, so merging this.node pushes the freshly set values into
		// the row. The null check lets the component work without a row model.
		if (this.currentModel != null) {
			this.currentModel.mergeNode(this.node, true);
		}
		super.remoteObjectLoaded(node);
	}

	protected void installPort() {
		
		label = new MultiLineTextLabel();
		label.setText(Words.AreYouSureToUpdateArticleStdPrices);
		// Layout puts the label below whatever the inherited layout places first.
		getViewContainer().setLayout(new Layout());
		getViewContainer().add(label);
		emptyPositionShown = true;
	}

	@Override
	public void enterPressed(PopupAction isOK) {
		// Hides the label and merges the row before the inherited enter handling starts the
		// update.
		removeInheritedComponents();
		super.enterPressed(isOK);
	}


	public void setUser(UserReference u) {
		currentUser = u;
	}

	@Override
	public String getTitleString() {
		return Words.Update;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getTitleValue() {
		// The title value is whatever the node's child named BasicArticleLight_.name holds. The
		// cast throws ClassCastException if that value is not a String.
		return (String) node.getChildNamed(BasicArticleLight_.name).getValue();
	}

	@Override
	public boolean withSecondSeparator() {
		return false;
	}

	@Override
	public boolean isClosableWithEnter() {
		// Enter does not close this popup, so confirmation has to go through the popup's own
		// action.
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No values are handed back to the popup, because the whole effect happens in
		// startPrinting.
		return null;
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		// The row is merged here and again in remoteObjectLoaded: once when the action is
		// confirmed, and once when the server result arrives.
		if (this.currentModel != null) {
			this.currentModel.mergeNode(this.node, true);
		}
		label.setVisible(false);
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Only the height of 200 is requested; the width of 0 leaves the width to the parent.
			return new Dimension(0, 200);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The label fills the space below the inherited components. For example, with a parent
			// 300 high and y = 40, the label is 260 high at full width.
			int y = layoutInheritedComponents(parent);
			label.setLocation(0, y);
			label.setSize(parent.getWidth(), parent.getHeight() - y);
		}
	}

	@Override
	public void kill() {
		// The guard makes kill idempotent. Without it, a second call would hit the label after it
		// has been set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		label.kill();
		label = null;
	}

	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				// Only the id of the light DTO is sent. The complete DTO returned by the server
				// replaces all existing values at index 0, and updateNode follows so the node
				// reflects the new state.
				ArticlePriceCalculationLight l = (ArticlePriceCalculationLight) node
						.getValue(ArticlePriceCalculationLight.class);
				ArticlePriceCalculationComplete o = ServiceManagerRegistry
						.getService(SupplyServiceManager.class).writeArticleCalculationToArticle(
								new ArticlePriceCalculationReference(l.getId()))
						.getValue();
				node.removeExistingValues();
				node.setValue(o, 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ActionUpdateArticlePriceComponent.this;
			}

			@Override
			public long getID() {
				// A constant id of 0 is used for every run of this loader.
				return 0L;
			}

		};
		ThreadSafeLoader.run(run);

	}

	@Override
	protected String getProgressText() {
		return Words.UpdateArticles;
	}

	@Override
	protected String getFinishedText() {
		return Words.Successful;
	}
}
