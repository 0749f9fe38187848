/*
 * Builds the radar module's scrollable details view for one flight and fills it when a flight node
 * is set. The constructor creates the detail panels with the current user's radar access rights,
 * arranges them in viewport rows, and registers which of them receive data. setNode shows a
 * loading animation, fetches the complete flight on a background loader and writes it into the
 * node. applyNodes then hands that node to each registered paragraph. Focus, inner-component
 * checks and kill all work through the same registration lists.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AdditionalOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AlaCarteMenusDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.BondedEquipmentSealsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.CustomsDocumentsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.DelaysDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.EditPaxDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.FlightStateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.RemarkDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SealDefinitionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SpecialMenusDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.TrucksDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.HandlingCostDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.StowingListDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DetailsEditorParagraph;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.layouter.DetailsParagraphLayout;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RadarAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Children are added to getViewPort(), not to the panel itself, so the scrolling background wraps
 * them.
 */
public class RadarDetailsPanel extends ScrollableBackground {

	private static final long serialVersionUID = 1L;

	private MainFrame mainFrame;

	/**
	 * Registration order matters: it decides the order of setNode calls and focus components, and
	 * the first entry receives the initial focus.
	 */
	private List<DetailsEditorParagraph> paragraphs = new ArrayList<DetailsEditorParagraph>();

	/** Shown and killed with the panel, but given no node: they read the seal affix, which the radar does not load. */
	private List<DetailsEditorParagraph> sealParagraphs = new ArrayList<DetailsEditorParagraph>();

	/**
	 * This is set before loading starts, so getNode and showAnimation see the new node while the
	 * load is still running; showAnimation dereferences it, so setNode must have run first.
	 */
	private Node<FlightLight> currentNode;

	/**
	 * Constructor
	 * 
	 * @param mainFrame
	 *            main frame reference
	 */
	public RadarDetailsPanel(MainFrame mainFrame) {
		this.mainFrame = mainFrame;

		// One RDProvider, built from the current user's radar module right, is shared by every
		// panel, so all of them apply the same access rules.
		ModuleAccessRightComplete accessRight = HUDToolkit.getCurrentAccessRight(RadarAccess.MODULE_RADAR,
				ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
		RDProvider rdProvider = new RDProvider(accessRight, false);

		// updateEnableStateToDetailsPanel casts the viewport layout to DetailsParagraphLayout, so
		// this layout must stay in place.
		getViewPort().setLayout(new DetailsParagraphLayout());
		// Create panels
		FlightStateDetailsPanel d1 = new FlightStateDetailsPanel(null, rdProvider);
		SpecialMenusDetailsPanel d4 = null;
		AlaCarteMenusDetailsPanel d41 = null;
		AdditionalOrderDetailsPanel d5 = null;
		DefaultDetailsPanel d6 = null;
		RemarkDetailsPanel d7 = null;
		CustomsDocumentsDetailsPanel d8 = null;
		CombinedDetailsParagraph h1 = null;
		CombinedDetailsParagraph h11 = null;
		CombinedDetailsParagraph h2 = null;
		DelaysDetailsPanel d9 = null;
		HandlingCostDetailsPanel<FlightLight> d10 = null;
		TrucksDetailsPanel d11 = null;
		DefaultDetailsPanel d2 = null;

		h1 = new CombinedDetailsParagraph();
		h2 = new CombinedDetailsParagraph();

		d7 = new RemarkDetailsPanel(null, rdProvider);
		d9 = new DelaysDetailsPanel(null, rdProvider);
		d10 = new HandlingCostDetailsPanel<FlightLight>(null, rdProvider, false, false);

		d2 = new EditPaxDetailsPanel(null, rdProvider);

		d4 = new SpecialMenusDetailsPanel(null, rdProvider);
		d41 = new AlaCarteMenusDetailsPanel(null, rdProvider);
		d5 = new AdditionalOrderDetailsPanel(null, rdProvider);
		SealDefinitionDetailsPanel d12 = new SealDefinitionDetailsPanel(null, rdProvider);
		BondedEquipmentSealsDetailsPanel d13 = new BondedEquipmentSealsDetailsPanel(null, rdProvider);
		// The stowing list panel receives the special menus, additional order and seal definition
		// panels, so those must be constructed before this line.
		d6 = new StowingListDetailsPanel<FlightLight>(null, rdProvider, FlightLight_.activeStowingList, true, null, d4,
				d5, d12, null);
		d8 = new CustomsDocumentsDetailsPanel(null, rdProvider);
		d11 = new TrucksDetailsPanel(null, rdProvider);

		// Flight state and pax editing share the first combined row, each with a 0.5 weight.
		h1.add(d1, new TableLayoutConstraint(0, 0, 0.5, 1.0));
		h1.add(d2, new TableLayoutConstraint(1, 0, 0.5, 1.0));

		h11 = new CombinedDetailsParagraph();
		// Delays and stowing list share a row, weighted 0.2 to 0.8.
		h11.add(d9, new TableLayoutConstraint(0, 0, 0.2f, 1.0));
		h11.add(d6, new TableLayoutConstraint(1, 0, 0.8f, 1.0));

		h2.add(d8, new TableLayoutConstraint(0, 0, 0.5, 1.0));
		h2.add(d10, new TableLayoutConstraint(1, 0, 0.5, 1.0));

		// add to main paragraph
		getViewPort().add(h1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
		getViewPort().add(h11, new TableLayoutConstraint(0, 1, 1.0, 0.0));
		getViewPort().add(h2, new TableLayoutConstraint(0, 2, 1.0, 0.0));
		getViewPort().add(d7, new TableLayoutConstraint(0, 3, 1.0, 0.0));
		// menus panels
		getViewPort().add(d4, new TableLayoutConstraint(0, 4, 1.0, 0.0));
		getViewPort().add(d41, new TableLayoutConstraint(0, 5, 1.0, 0.0));
		getViewPort().add(d5, new TableLayoutConstraint(0, 6, 1.0, 0.0));
		// trucks and seals
		getViewPort().add(d12, new TableLayoutConstraint(0, 7, 1.0, 1.0));
		getViewPort().add(d13, new TableLayoutConstraint(0, 8, 1.0, 1.0));
		getViewPort().add(d11, new TableLayoutConstraint(0, 9, 1.0, 1.0));

		// register paragraphs that receive the node

		addToList(d1);

		addToList(d2);

		addToList(d6);
		addToList(d9);

		addToList(d8);
		addToList(d10);

		addToList(d7);

		addToList(d4);
		addToList(d41);
		addToList(d5);
		addToList(d11);
		// The seal panels go into their own list, so applyNodes, getFocusComponents and
		// isInnerComponent skip them.
		sealParagraphs.add(d12);
		sealParagraphs.add(d13);

	}

	/**
	 * Called once all components are installed
	 */
	public void allInstalled() {
		// Validity is set before the forced layout so the layout runs on the updated paragraphs.
		updateEnableStateToDetailsPanel();
		getLayout().layoutContainer(this);
	}

	/**
	 * Enable state changed
	 */
	public void updateEnableStateToDetailsPanel() {
		// Walks each row of the layout's component grid and marks paragraphs and combined
		// paragraphs valid unconditionally; other component types are left alone.
		for (ArrayList<Component> cc : ((DetailsParagraphLayout) getViewPort().getLayout()).getComponents()) {
			for (Component c : cc) {
				if (c instanceof DetailsEditorParagraph) {
					((DetailsEditorParagraph) c).setValid(true);
				} else if (c instanceof CombinedDetailsParagraph) {
					((CombinedDetailsParagraph) c).setValid(true);
				}
			}
		}
	}

	/**
	 * Kill component
	 */
	@Override
	public void kill() {
		// A second call returns here, so kill is idempotent.
		if (isKilled()) {
			return;
		}
		super.kill();
		for (DetailsEditorParagraph d : paragraphs) {
			d.kill();
		}
		paragraphs.clear();
		// The list is nulled after kill, so methods that iterate it must not be called afterwards.
		paragraphs = null;
		for (DetailsEditorParagraph d : sealParagraphs) {
			d.kill();
		}
		sealParagraphs.clear();
	}

	/** Add paragraph to list */
	private void addToList(DetailsEditorParagraph d1) {
		paragraphs.add(d1);
	}

	/**
	 * get all focusable components
	 */
	@Override
	public List<Component> getFocusComponents() {
		// The superclass result may be null, so a fresh list is started; the focus components of
		// each registered paragraph are then appended in registration order.
		List<Component> a = super.getFocusComponents();
		if (a == null) {
			a = new ArrayList<Component>();
		}
		for (DetailsEditorParagraph d : paragraphs) {
			List<Component> b = d.getFocusComponents();
			if (b != null) {
				a.addAll(b);
			}
		}
		return a;
	}

	/**
	 * Set visible container
	 */
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		// nothing to do
	}

	/**
	 * Request focus
	 */
	@Override
	public void requestFocusInWindowNow() {
		// Guards get(0) when no paragraph is registered.
		if (!paragraphs.isEmpty()) {
			paragraphs.get(0).requestFocusInWindowNow();
		}
	}

	/**
	 * Get node
	 * 
	 * @return node
	 */
	public Node<FlightLight> getNode() {
		return currentNode;
	}

	/**
	 * Set node
	 * 
	 * @param node
	 *            node
	 */
	public void setNode(final Node<FlightLight> node) {
		// The animation stays up until applyNodes or errorOccurred hides it.
		ensureAnimation(Words.LoadFlightData);
		this.currentNode = node;
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				FlightComplete fc = null;
				// A null id marks a flight that is not stored yet: it is set to PLANNED and the
				// service builds its complete planned form. Otherwise the stored flight is fetched
				// by id.
				if (node.getValue().getId() == null) {
					node.getValue().setFlightState(FlightStateE.PLANNED);
					fc = ServiceManagerRegistry
							.getService(FlightServiceManager.class).getPlannedFlightComplete(node.getValue())
							.getValue();
				} else {
					fc = ServiceManagerRegistry
							.getService(FlightServiceManager.class).getFlight(new FlightReference(node.getValue()
							.getId())).getValue();
				}

				// Old values are cleared before the complete flight is written, then the node is
				// refreshed; the returned node reaches remoteObjectLoaded.
				node.removeExistingValues();
				node.setValue(fc, 0L);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> loadedNode) {
						// Hands the loaded node to every registered paragraph.
						applyNodes(loadedNode);
					}

					@Override
					public void errorOccurred(ClientException exception) {
						// loading failed
						hideAnimation();
						// The outer class is named explicitly so the call reaches the panel's
						// errorOccurred rather than this loader's own method.
						RadarDetailsPanel.this.errorOccurred(exception);
					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Apply node
	 * 
	 * @param flight
	 *            flight node
	 */
	protected void applyNodes(Node<?> flight) {
		// Each registered paragraph gets the same loaded node; the seal paragraphs get none.
		for (DetailsEditorParagraph d : paragraphs) {
			d.setNode(flight);
		}
		hideAnimation();
		// Revalidates after all paragraphs are filled, so the layout reflects their new contents.
		revalidate();
	}

	/**
	 * Is inner component check
	 */
	public boolean isInnerComponent(Component c) {

		for (DetailsEditorParagraph d : paragraphs) {
			// Only paragraphs that are DefaultDetailsPanel instances are asked, for example the
			// stowing list and pax panels; any other paragraph type is skipped.
			if (d instanceof DefaultDetailsPanel && ((DefaultDetailsPanel) d).isInnerComponent(c)) {
				return true;
			}
		}

		return false;
	}

	public void showAnimation() {
		// A null id means the flight is new, so the opening message is shown; a stored flight
		// shows the update message.
		if (currentNode.getValue().getId() == null) {
			ensureAnimation(Words.OpenFlight);
		} else {
			ensureAnimation(Words.UpdateFlight);
		}
	}
}
