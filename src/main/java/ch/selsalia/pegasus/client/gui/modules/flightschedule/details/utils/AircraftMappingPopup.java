/*
 * Shows a popup where the user maps the stowage positions of a stowing list onto the positions of
 * a newly chosen aircraft. The constructor builds two read-only labels, a separator and a
 * two-column mapping table, then starts a background load. That load fetches the aircraft's target
 * positions and a server-side default mapping, and stores the default mapping in a field that the
 * table code reads later. When the result arrives, it is turned into table rows and the loading
 * animation is removed. A selection callback preselects each row, and getSelectedMapping returns
 * the user's choice in inverted form.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.converter.AircraftConverter;
import ch.selsalia.pegasus.client.converter.StowagePositionIdentifierConverter;
import ch.selsalia.pegasus.client.converter.StowingListNameConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationListener;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.MappingTable2D;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Popup insert that also listens for animation callbacks; animationFinished re-adds and fades in
 * the mapping table.
 */
public class AircraftMappingPopup extends ScrollablePopupInsert implements
		AnimationListener {

	private static final long serialVersionUID = 1L;

	private TitledItem<TextLabel> stowingList;
	private TitledItem<TextLabel> aircraft;
	private HorizontalSeparator sep1;
	private TitledItem<MappingTable2D<StowagePositionIdentifier, StowagePositionIdentifier>> mapping;
	/**
	 * Assigned by the background load just before it returns the position list, and null until
	 * then. createMapping iterates its keys, and findSelection prefers it when autoMap is true.
	 */
	protected Map<StowagePositionIdentifier, StowagePositionIdentifier> defaultMapping;

	private LoadingAnimation animation;

	// INPUT
	final Node stowing;

	private static final int STATE_LOAD_STOWING = 3;
	private static final int STATE_DO_MAPPING = 5;
	private static final int STATE_ERROR = 7;

	private String errorMsg = "";
	private final String copyMsg = "";

	private boolean isLoading = false;
	private int currentState = 0;
	/**
	 * When false and a caller mapping was supplied, rows are preselected from that caller mapping
	 * rather than from the server default.
	 */
	private boolean autoMap = false;
	Node<AircraftLight> newAircraft;

	/**
	 * Caller-supplied mapping, keyed by the position shown in a table row; consulted only when
	 * autoMap is false.
	 */
	private Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>> aircraftMapping;

	public AircraftMappingPopup(Node<StowingListTemplateVariantLight> currentStowing, Node<AircraftLight> newAircraft,
			Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>> aircraftMapping) {
		// Uses autoMap true, so the supplied aircraftMapping is never consulted by findSelection.
		this(currentStowing, newAircraft, aircraftMapping, true);

	}

	/**
	 * Components must exist before loadMappingData runs, because showAnimation adds to the same
	 * view container and the load result is written into this.mapping.
	 */
	public AircraftMappingPopup(Node<StowingListTemplateVariantLight> currentStowing, Node<AircraftLight> newAircraft,
			Node<Map<StowagePositionIdentifier, StowagePositionIdentifier>> aircraftMapping, boolean autoMap) {
		this.stowing = currentStowing;
		this.autoMap = autoMap;
		this.newAircraft = newAircraft;
		this.aircraftMapping = aircraftMapping;
		addInnerComponents();
		loadMappingData();

	}

	/**
	 * Disables the popup while loading. The animation is created, inserted at index 0 and faded in
	 * only once; later calls while it is showing just update its text.
	 */
	private void showAnimation(String text) {

		setEnabled(false);
		if (this.animation == null) {
			this.animation = new LoadingAnimation();
			getViewContainer().add(this.animation, 0);
			this.animation.start();
			this.animation.fadeIn();
		}
		this.animation.stateChanged(text);
	}

	/**
	 * Clearing the field lets the next showAnimation create a fresh animation, and it also stops
	 * the layout from positioning the faded-out one.
	 */
	final void hideAnimation() {
		if (this.animation != null) {
			this.animation.fadeOut(true);
			this.animation = null;
		}
		setEnabled(true);
	}

	private void addInnerComponents() {
		getViewContainer().setLayout(new Layout());
		this.stowingList = new TitledItem<TextLabel>(new TextLabel(this.stowing,
				ConverterRegistry.getConverter(StowingListNameConverter.class)), Words.StowingList,
				TitledItem.TitledItemOrientation.NORTH);
		this.aircraft = new TitledItem<TextLabel>(new TextLabel(this.newAircraft, ConverterRegistry
				.getConverter(AircraftConverter.class)), Words.Aircraft, TitledItem.TitledItemOrientation.NORTH);
		this.sep1 = new HorizontalSeparator();
		// The table is built with one converter class for both columns, because both sides hold
		// StowagePositionIdentifier values.
		this.mapping = new TitledItem<MappingTable2D<StowagePositionIdentifier, StowagePositionIdentifier>>(

		new MappingTable2D<StowagePositionIdentifier, StowagePositionIdentifier>(
				StowagePositionIdentifierConverter.class,
				StowagePositionIdentifierConverter.class,
				Words.StowageMappingEquipment,
				Words.StowageMappingAircraft,
				null, null) {

			private static final long serialVersionUID = 1L;

			// Chooses the preselected value for one row through three strategies in order: the
			// caller mapping if autoMap is off, otherwise the server default mapping, otherwise a
			// match by codes among the candidates.
			@Override
			public void findSelection(Node<StowagePositionIdentifier> currentNode,
					@SuppressWarnings("unused") String text,
					List<Node<StowagePositionIdentifier>> mappingList,
					TextLabel currentCombo,
					@SuppressWarnings("unused") List<Node<StowagePositionIdentifier>> sources) {
				StowagePositionIdentifier currentGroup = currentNode.getValue();
				if (!AircraftMappingPopup.this.autoMap && AircraftMappingPopup.this.aircraftMapping != null) {

					// A row without an entry gives np as null, and that null is passed to
					// getNode4DTO unchanged.
					StowagePositionIdentifier np = AircraftMappingPopup.this.aircraftMapping.getValue().get(currentGroup);
					Node<StowagePositionIdentifier> id = INodeCreator.getDefaultImpl().getNode4DTO(np, false, false);
					currentCombo.setNode(id);
				} else if (AircraftMappingPopup.this.defaultMapping != null) {

					// If the default mapping has no entry for this position, the combo is left as
					// it is.
					StowagePositionIdentifier r = AircraftMappingPopup.this.defaultMapping.get(currentNode.getValue());
					if (r != null) {
						Node<StowagePositionIdentifier> id = INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
						currentCombo.setNode(id);
					}
				} else {
					// Picks the first candidate with equal galley and position codes and the same
					// hold flag. For example, with current G1/3 not a hold, a candidate G1/3 that
					// is a hold is skipped and a later G1/3 that is not a hold is selected.
					Iterator<Node<StowagePositionIdentifier>> it = mappingList.iterator();
					while (it.hasNext()) {
						Node<StowagePositionIdentifier> n = it.next();
						StowagePositionIdentifier posID = n.getValue();
						if (posID.getGalleyCode().equals(currentGroup.getGalleyCode())
								&& posID.getPositionCode().equals(currentGroup.getPositionCode())) {
							if (posID.getIsHold() && currentGroup.getIsHold()) {
								currentCombo.setNode(n);
								return;
							} else if (!posID.getIsHold() && !currentGroup.getIsHold()) {
								currentCombo.setNode(n);
								return;
							}

						}
					}
				}
			}
		},
				Words.StowageMapping,
				TitledItem.TitledItemOrientation.NORTH);
		getViewContainer().add(this.stowingList);
		getViewContainer().add(this.aircraft);
		getViewContainer().add(this.sep1);
		getViewContainer().add(this.mapping);

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// This can run before addInnerComponents or after kill. aircraft serves as the guard for
		// all four fields, since they are assigned together and cleared together.
		if (this.aircraft != null) {
			this.aircraft.setEnabled(isEnabled);
			this.stowingList.setEnabled(isEnabled);
			this.mapping.setEnabled(isEnabled);
			this.sep1.setEnabled(isEnabled);
		}
	}

	/**
	 * Builds the table rows from the loaded positions and takes the other list from the keys of
	 * defaultMapping, so defaultMapping must already be set. It stops without touching the table
	 * if the popup is killed while the rows are being built.
	 */
	final void createMapping(List<StowagePositionIdentifier> poses) {
		List<Node<StowagePositionIdentifier>> sourceList = new ArrayList<Node<StowagePositionIdentifier>>();
		List<Node<StowagePositionIdentifier>> destinationList = new ArrayList<Node<StowagePositionIdentifier>>();
		for (StowagePositionIdentifier pose : poses) {
			if (isKilled()) {
				return;
			}
			StowagePositionIdentifier g = pose;
			Node<StowagePositionIdentifier> p1 = new Node<StowagePositionIdentifier>();
			p1.setValue(g, 0L);
			sourceList.add(p1);

		}

		for (StowagePositionIdentifier spi : this.defaultMapping.keySet()) {
			destinationList.add(INodeCreator.getDefaultImpl().getNode4DTO(spi, false, false));
		}


		// setData receives the default-mapping keys first and the loaded positions second;
		// startDownload is called only after the data is in place.
		this.mapping.getElement().setData(destinationList, sourceList);
		this.mapping.getElement().startDownload();
	}

	@Override
	public List<Component> getFocusComponents() {
		if (this.mapping != null) {
			return this.mapping.getFocusComponents();
		}
		return null;
	}

	/**
	 * Runs only once, guarded by isKilled. Nulling the children afterwards makes layout,
	 * setEnabled, focus and isInnerComponent fall into their null branches.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.stowingList != null) {
			this.stowingList.kill();
		}
		if (this.aircraft != null) {
			this.aircraft.kill();
		}

		if (this.mapping != null) {
			this.mapping.kill();
		}
		if (this.sep1 != null) {
			this.sep1.kill();
		}
		this.stowingList = null;
		this.aircraft = null;
		this.mapping = null;
		this.sep1 = null;
	}

	/**
	 * An OK in the foreground yields an empty array and every other action yields null; the
	 * mapping itself is read through getSelectedMapping.
	 */
	@Override
	public Object[] getValues(PopupAction isOK) {
		if (isOK == PopupAction.OK_FOREGROUND) {
			return new Object[] {};
		}
		return null;
	}

	/**
	 * Enter does not close the popup, so pressing it while editing the table cannot end the
	 * dialog.
	 */
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		if (this.mapping != null) {
			return this.mapping.getElement().isInnerComponent(c);
		}
		return false;
	}

	@Override
	public boolean tryToGrabFocus() {
		return true;
	}

	/**
	 * Must be called before kill, because kill sets mapping to null.
	 */
	public Map<StowagePositionIdentifier, StowagePositionIdentifier> getSelectedMapping() {
		return this.mapping.getElement().getInvertedMappingTable();
	}

	/**
	 * Stacks the labels, separator and table top to bottom, with a 5 pixel gap and a width of
	 * parent width minus 5. For example, a 40 pixel high stowing label places the aircraft label
	 * at y=45, and the table takes all remaining height.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {

			int border = 5;

			if (AircraftMappingPopup.this.stowingList != null) {
				AircraftMappingPopup.this.stowingList.setLocation(0, 0);
				AircraftMappingPopup.this.stowingList.setSize(parent.getWidth() - border, (int) AircraftMappingPopup.this.stowingList
						.getPreferredSize().getHeight());

				AircraftMappingPopup.this.aircraft.setLocation(0, AircraftMappingPopup.this.stowingList.getY()
						+ AircraftMappingPopup.this.stowingList.getHeight() + border);
				AircraftMappingPopup.this.aircraft.setSize(parent.getWidth() - border, (int) AircraftMappingPopup.this.aircraft
						.getPreferredSize().getHeight());

				AircraftMappingPopup.this.sep1.setLocation(0, AircraftMappingPopup.this.aircraft.getY()
						+ AircraftMappingPopup.this.aircraft.getHeight() + border);
				AircraftMappingPopup.this.sep1.setSize(parent.getWidth() - border, (int) AircraftMappingPopup.this.sep1
						.getPreferredSize().getHeight());

				if (AircraftMappingPopup.this.mapping != null) {
					AircraftMappingPopup.this.mapping.setLocation(0, AircraftMappingPopup.this.sep1.getY()
							+ AircraftMappingPopup.this.sep1.getHeight() + border);
					AircraftMappingPopup.this.mapping.setSize(parent.getWidth() - border, parent.getHeight()
							- AircraftMappingPopup.this.mapping.getY());
				}
			}
			// Centres the animation at its preferred size; a 400 pixel wide parent and a 100 pixel
			// wide animation give x=150.
			if (AircraftMappingPopup.this.animation != null) {
				AircraftMappingPopup.this.animation
						.setLocation((int) (parent.getWidth() - AircraftMappingPopup.this.animation.getPreferredSize().getWidth()) / 2,
								(int) ((parent.getHeight() - AircraftMappingPopup.this.animation.getPreferredSize().getHeight()) / 2.0));
				AircraftMappingPopup.this.animation.setSize(AircraftMappingPopup.this.animation.getPreferredSize());
			}
		}

		/**
		 * Preferred width is always 0. Height is the sum of the preferred heights plus three
		 * borders, and it falls to 0 while isLoading is set or after kill.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int border = 5;

			int h = 0;
			if (AircraftMappingPopup.this.stowingList != null && !AircraftMappingPopup.this.isLoading) {
				h = (int) AircraftMappingPopup.this.stowingList.getPreferredSize().getHeight();
				h += border;
				h += AircraftMappingPopup.this.aircraft.getPreferredSize().getHeight();
				h += border;
				h += AircraftMappingPopup.this.sep1.getPreferredSize().getHeight();
				h += border;
				if (AircraftMappingPopup.this.mapping != null) {
					h += AircraftMappingPopup.this.mapping.getPreferredSize().getHeight();
				}

			}
			return new Dimension(0, h);
		}

	}

	/**
	 * Re-adds the mapping table to the view and fades it in once an animation completes, enabling
	 * the popup again.
	 */
	@Override
	public void animationFinished(@SuppressWarnings("unused") boolean wasFadin) {
		setEnabled(true);
		getViewContainer().add(this.mapping);
		this.mapping.fadeIn();

	}

	/**
	 * Shows the loading animation, then hands the fetch to ThreadSafeLoader; the invoker's
	 * callbacks hide the animation again in every branch.
	 */
	public void loadMappingData() {
		showAnimation(Words.LoadMapping);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("rawtypes")
			@Override
			public Node<?> loadData() throws Exception {

				// The id comes from either a template-variant reference or a stowing-list
				// reference and stays 0 for any other value. In both cases it is later wrapped as
				// a template-variant reference.
				long id = 0l;
				if (AircraftMappingPopup.this.stowing.getValue() instanceof StowingListTemplateVariantReference) {
					id = ((StowingListTemplateVariantReference) AircraftMappingPopup.this.stowing.getValue()).getId();
				} else if (AircraftMappingPopup.this.stowing.getValue() instanceof StowingListReference) {
					id = ((StowingListReference) AircraftMappingPopup.this.stowing.getValue()).getId();
				}
				AircraftLight r = AircraftMappingPopup.this.newAircraft.getValue();
				// A missing aircraft is returned as an exception node instead of being thrown, so
				// remoteObjectLoaded shows it as an error dialog.
				if (r == null) {
					return INodeCreator.getDefaultImpl().getNode4DTO(new ClientServerCallException("No Aircraft selected"),
							false, false);
				}
				List<StowagePositionIdentifier> poses = ServiceManagerRegistry.getService(StowingListServiceManager.class).getTargetPositions(
						r).getList();
				Map<StowagePositionIdentifier, StowagePositionIdentifier> m = ServiceManagerRegistry.getService(StowingListServiceManager.class).getDefaultPositionMapping(
						new StowingListTemplateVariantReference(id), new AircraftReference(r.getId())).getMap();

				// Stored before returning, because createMapping reads its key set as soon as this
				// result is delivered.
				AircraftMappingPopup.this.defaultMapping = m;

				Node<List<StowagePositionIdentifier>> l = INodeCreator.getDefaultImpl().createNodes(poses, false);
				return l;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						// A ClientServerCallException value comes from the missing-aircraft check
						// in loadData. Any other non-null node is treated as the position list,
						// and a null node only ends the loading state.
						if (node != null && node.getValue() instanceof ClientServerCallException) {
							InnerPopupFactory.showErrorDialog(
									(ClientServerCallException) node.getValue(),
									AircraftMappingPopup.this);
						} else if (node != null) {

							// Exceptions from building the table are printed and shown as an error
							// dialog. hideAnimation below still runs, so the popup is re-enabled.
							try {
								createMapping((List<StowagePositionIdentifier>) node.getValue());
							} catch (Exception e) {
								e.printStackTrace();
								InnerPopupFactory.showErrorDialog(
										new ClientServerCallException(e.toString()),
										AircraftMappingPopup.this);
							}
						}

						hideAnimation();

					}

					@Override
					public void errorOccurred(ClientException exception) {

						// Errors from the remote call are delegated to the popup's own handler,
						// then the loading state ends as on the success path.
						AircraftMappingPopup.this.errorOccurred(exception);
						hideAnimation();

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

}
