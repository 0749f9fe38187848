/*
 * Builds the manual purchase order creator screen as a two-part split view: article selection in
 * one part and the generated orders in the other. It owns a ManualOrderCreatorDataHandler and
 * gives it the logged-in user once the main frame is attached, so that orders sent later go out on
 * that user's behalf.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.OrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitScreenView;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ManualPurchaseOrderCreatorAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ManualPurchaseOrderCreatorModule extends SplitScreenView<PurchaseOrderLight> implements
		ch.selsalia.pegasus.client.gui.modules.Module {

	/**
	 * Default Serial UID.
	 */
	private static final long serialVersionUID = 1L;

	public ManualPurchaseOrderCreatorModule() {
		super();

		// The provider goes only to the article panel; the order panel gets access to articles
		// through that panel instead.
		RDProvider provider = createProvider();

		dataHandler = new ManualOrderCreatorDataHandler();

		split1Title = new TextLabel(Words.ArticleToOrder);
		split2Title = new TextLabel(Words.GeneratedOrders);

		// The article panel must be built first, because the order panel's constructor takes it as
		// an argument.
		split1 = new ArticleDetailsPanel(this, provider);
		split2 = new OrderDetailsPanel(this, (ArticleDetailsPanel) split1);

		this.add(split1, -1);
		this.add(split2, -1);
		this.add(split1Title, -1);
		this.add(split2Title, -1);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setMainFrame(final MainFrame applet) {
		// The cast depends on the constructor having assigned a ManualOrderCreatorDataHandler; the
		// user is fetched only once the main frame is set.
		super.setMainFrame(applet);

		((ManualOrderCreatorDataHandler) dataHandler).setCurrentUser(ServiceManagerRegistry
				.getService(UserServiceManager.class).getCurrentUser());

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AccessDefinitionComplete getInvoker() {
		// Access to this module is checked against this manual purchase access definition.
		return ManualPurchaseOrderCreatorAccess.MODULE_MANUAL_PURCHASE;
	}

}
