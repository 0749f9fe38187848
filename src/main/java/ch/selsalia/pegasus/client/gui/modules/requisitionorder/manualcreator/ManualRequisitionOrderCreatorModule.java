/*
 * Builds the manual requisition order creator as a split screen, with articles to order on one
 * side and the generated orders on the other. The order panel is constructed with the article
 * panel, and updateOrders forwards department, delivery date and receiving store to it. The data
 * handler is created only in setMainFrame, from the current user.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details.OrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitScreenView;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ManualRequisitionOrderCreatorAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;

import java.sql.Date;

public class ManualRequisitionOrderCreatorModule extends SplitScreenView<RequisitionOrderLight> implements ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;

	/**
	 * The RDProvider goes only to the article panel; split1 must be built before split2 because
	 * the order panel is constructed with it.
	 */
	public ManualRequisitionOrderCreatorModule() {
		RDProvider provider = createProvider();
		split1Title = new TextLabel("Articles to order");
		split2Title = new TextLabel("Generated Orders");
		split1 = new ArticleDetailsPanel(this, provider);
		split2 = new OrderDetailsPanel(this, (ArticleDetailsPanel) split1);
		add(split1, -1);
		add(split2, -1);
		add(split1Title, -1);
		add(split2Title, -1);
	}

	@Override
	public void screenSet() {
		// The superclass handling runs first, then the article panel is told the screen is set.
		super.screenSet();
		((ArticleDetailsPanel) split1).screenSetted();
	}

	@Override
	public void setMainFrame(MainFrame main) {
		// The current user is looked up when the main frame arrives, and each call replaces the
		// data handler with a new one.
		super.setMainFrame(main);
		dataHandler = new ManualRequisitionOrderCreatorDataHandler(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		// Returns the fixed access definition for the manual requisition module.
		return ManualRequisitionOrderCreatorAccess.MODULE_MANUAL_REQUISITION;
	}

	public void updateOrders(InternalCostCenterComplete selectedDepartment, Date deliveryDate, StorePositionLight receivePosition) {
		((OrderDetailsPanel) split2).updateOrders(selectedDepartment, deliveryDate, receivePosition);
	}

}
