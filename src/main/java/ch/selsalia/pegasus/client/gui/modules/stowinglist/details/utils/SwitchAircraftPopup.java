/*
 * Lets the user move a stowing list template variant onto another aircraft and remap its stowage
 * positions. Picking an aircraft in the search field calls newValueSelected, which disables the
 * view, shows an animation and hands the node to a background task. createMapping then fills a
 * two-column table, and findSelection pre-selects each row's target either from defaultMapping or
 * by matching galley code, position code and hold flag. Validate and Import run on
 * ThreadSafeLoader with this popup. On OK, startPrinting validates the inverted table on the
 * server and either switches the aircraft and writes the result into the stowing node, or fails
 * with FATAL messages. currentState and isLoading decide the progress and finished texts and the
 * layout height.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils;

import ch.selsalia.pegasus.client.converter.StowagePositionIdentifierConverter;
import ch.selsalia.pegasus.client.converter.StowingListNameConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.importer.utils.ImporterItemView;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.panels.MappingTable2D;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.AircraftServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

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
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class SwitchAircraftPopup extends ScrollablePrintPopupInsert implements AnimationListener,
				SearchTextField2Listener {

	private static final long								serialVersionUID	= 1L;

	private TitledItem<TextLabel>							stowingList;
	TitledItem<SearchTextField2>							aircraft;
	private HorizontalSeparator								sep1;
	private TitledItem<MappingTable2D<StowagePositionIdentifier, StowagePositionIdentifier>> mapping;
	/**
	 * createMapping turns its keys into the table rows, and findSelection uses its values as the
	 * preselected targets, so it must be set before createMapping runs.
	 */
	protected Map<StowagePositionIdentifier, StowagePositionIdentifier> defaultMapping;

	private TextButton										validateButton;
	private TextButton										importMapping;
	private ViewButton 										showImportTemplate;

	/**
	 * The node of the variant being switched; after a successful switch its aircraft, seat
	 * configuration and load configuration children are overwritten.
	 */
	final Node												stowing;

	/**
	 * The chosen aircraft, read as AircraftLight in startPrinting; it must hold a value before OK
	 * is pressed.
	 */
	Node													aircraftNode;
	/**
	 * currentState starts at 0, so getProgressText shows UpdateStowingList unless the state is
	 * STATE_LOAD_STOWING, and getFinishedText shows errorMsg only in STATE_ERROR.
	 */
	private static final int								STATE_LOAD_STOWING	= 3;
	private static final int								STATE_DO_MAPPING	= 5;
	private static final int								STATE_ERROR			= 7;

	private String											errorMsg			= "";
	private final String									copyMsg				= "";
	/**
	 * Set when printing starts; from then on preferredLayoutSize reserves room only for the
	 * animation.
	 */
	private boolean											isLoading			= false;

	private int												currentState		= 0;

	/**
	 * Stored by importMapping before the import task is started with this popup.
	 */
	File selectedMappingFile;

	/**
	 * The node is expected to hold a StowingListTemplateVariantLight; the components are built
	 * right away.
	 */
	public SwitchAircraftPopup(Node<StowingListTemplateVariantLight> currentStowing) {
		this.stowing = currentStowing;
		addInnerComponents();
	}

	private void addInnerComponents() {
		this.getViewContainer().setLayout(new Layout());

		this.stowingList = new TitledItem<>(new TextLabel(this.stowing, ConverterRegistry
						.getConverter(StowingListNameConverter.class)), Words.StowingListToUpdate, TitledItem.TitledItemOrientation.NORTH);
		// The search field starts on an empty DTOProxyNode; registering this popup routes each
		// chosen aircraft to newValueSelected.
		this.aircraft = new TitledItem<>(SearchTextField2Factory.getAircraftSearchField(false, new DTOProxyNode()),
						Words.NewPrototypAircraft, TitledItem.TitledItemOrientation.NORTH);
		this.aircraft.getElement().addSearchTextFieldListener(this);
		this.sep1 = new HorizontalSeparator();

		validateButton = new TextButton(Words.Validate);
		validateButton.addButtonListener(new ButtonListener() {

			@Override
			public void buttonPressed(Button source, int x, int y) {
				showValidation();
			}
		});
		
		importMapping = new TextButton(Words.ImportData); 
		importMapping.addButtonListener(new ButtonListener() {

			@Override
			public void buttonPressed(Button source, int x, int y) {
				importMapping();
			}
		});

		showImportTemplate = new ViewButton(); 
		showImportTemplate.addButtonListener(new ButtonListener() {

			@Override
			public void buttonPressed(Button source, int x, int y) {
				downloadTemplate();
			}
		});
		
		// Both columns use the same converter; findSelection decides which target each row shows
		// first.
		mapping = new TitledItem<>(
						new MappingTable2D<StowagePositionIdentifier, StowagePositionIdentifier>(StowagePositionIdentifierConverter.class,
										StowagePositionIdentifierConverter.class, Words.StowageMappingEquipment,
										"is loaded on (from Aircraft)", null, null) {

							private static final long serialVersionUID = 1L;

							@Override
							public void findSelection(Node<StowagePositionIdentifier> currentNode, String text,
											List<Node<StowagePositionIdentifier>> mappingList, TextLabel currentCombo,
											List<Node<StowagePositionIdentifier>> sources) {

								// With defaultMapping present, the row's value is looked up and a
								// hit becomes the shown target, while a miss leaves the combo
								// unchanged. Without it, the first candidate with equal galley and
								// position codes and the same hold flag is chosen, so a cabin row
								// G1/A3 takes a cabin candidate G1/A3 but not a hold candidate
								// G1/A3.
								StowagePositionIdentifier currentGroup = currentNode.getValue();
								if (defaultMapping != null) {
									StowagePositionIdentifier defaultTarget = defaultMapping.get(currentNode.getValue());
									if (defaultTarget != null) {
										Node<StowagePositionIdentifier> node = INodeCreator.getDefaultImpl()
														.getNode4DTO(defaultTarget, false, false);
										currentCombo.setNode(node);
									}
								} else {
									// Returns on the first match; if nothing matches, the combo
									// keeps its current node.
									for (Node<StowagePositionIdentifier> candidate : mappingList) {
										StowagePositionIdentifier posID = candidate.getValue();
										if (posID.getGalleyCode().equals(currentGroup.getGalleyCode())
														&& posID.getPositionCode().equals(currentGroup.getPositionCode())) {
											if (posID.getIsHold() && currentGroup.getIsHold()) {
												currentCombo.setNode(candidate);
												return;
											} else if (!posID.getIsHold() && !currentGroup.getIsHold()) {
												currentCombo.setNode(candidate);
												return;
											}
										}
									}
								}
							}

						}, Words.StowageMapping, TitledItem.TitledItemOrientation.NORTH);

		this.getViewContainer().add(stowingList, -1);
		this.getViewContainer().add(aircraft, -1);
		this.getViewContainer().add(sep1, -1);
		this.getViewContainer().add(mapping, -1);
		this.getViewContainer().add(validateButton);
		this.getViewContainer().add(importMapping);
		this.getViewContainer().add(showImportTemplate);
	}
	
	/**
	 * Opens the bundled mapping spreadsheet in the desktop's default application. A missing
	 * resource gives the support error dialog, and I/O failures show the exception.
	 */
	private void downloadTemplate() {
		try {
			File template = downloadFile();
			if(template == null) {
				InnerPopupFactory.showErrorDialog(Words.NoTemplateReadyPleaseContactSupport, this);
				return;
			}
			Desktop.getDesktop().open(template);
		} catch (IOException e) {
			InnerPopupFactory.showErrorDialog(e, this);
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

	/**
	 * The leading slash makes the path absolute from the classpath root; getResource returns null
	 * when the file is not bundled.
	 */
	private URL createURL() throws MalformedURLException {
		return ImporterItemView.class.getResource("/importtemplates/AircraftSwitchMapping.xlsx");
	}
	
	/**
	 * A null result from the chooser, such as a cancelled dialog, starts nothing.
	 */
	private void importMapping() {
		File fileName = FileChooserUtil.loadFile();
		if (fileName != null) {
			this.selectedMappingFile = fileName;
			ThreadSafeExecutable run = new SwitchAircraftPopupClosure5(this);
			ThreadSafeLoader.run(run);
		}
	}

	
	private void showValidation() {
		// The table is read on the calling thread before the background task starts, and the task
		// is started only for template variants.
		Map<StowagePositionIdentifier, StowagePositionIdentifier> invertedMapping = mapping.getElement()
						.getInvertedMappingTable();
		if (this.stowing.getValue() instanceof StowingListTemplateVariantLight) {
			ThreadSafeExecutable run = new SwitchAircraftPopupClosure6(this, invertedMapping);
			ThreadSafeLoader.run(run);
		}
	}



	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The OK button starts disabled.
		this.popup.enableOKButton(false);
	}

	@Override
	protected String getFinishedText() {
		// An error wins over any copy message, which wins over the default success text.
		if (currentState == STATE_ERROR) {
			return errorMsg;
		}
		if (copyMsg != null && !copyMsg.trim().equals("")) {
			return copyMsg;
		}
		return Words.AircraftSuccessfullySwitched;
	}

	@Override
	protected String getProgressText() {
		if (currentState == STATE_LOAD_STOWING) {
			return Words.LoadStowingListAndAircraft;
		} else {
			return Words.UpdateStowingList;
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// The null checks are needed because kill nulls these fields.
		super.setEnabled(isEnabled);
		if (aircraft != null) {
			aircraft.setEnabled(isEnabled);
		}
		if (stowingList != null) {
			stowingList.setEnabled(isEnabled);
		}
		if (mapping != null) {
			mapping.setEnabled(isEnabled);
		}
		if (sep1 != null) {
			sep1.setEnabled(isEnabled);
		}
	}

	/**
	 * Disables the view and shows the init animation, then wraps each position as a new source
	 * node with value version 0. Destinations are built from the keys of defaultMapping. If the
	 * popup is killed while the sources are built, it returns before any data reaches the table.
	 */
	final void createMapping(List<StowagePositionIdentifier> poses) {

		this.setEnabled(false);
		ensureAnimation(Words.InitComponents);

		List<Node<StowagePositionIdentifier>> sourceList = new ArrayList<>();
		List<Node<StowagePositionIdentifier>> destinationList = new ArrayList<>();
		SystemSettingsComplete systemSettings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

		for (StowagePositionIdentifier pose : poses) {
			if (isKilled()) {
				return;
			}
			StowagePositionIdentifier identifier = pose;
			Node<StowagePositionIdentifier> sourceNode = new Node();
			sourceNode.setValue(identifier, 0L);
			sourceList.add(sourceNode);
		}

		for (StowagePositionIdentifier destination : defaultMapping.keySet()) {
			destinationList.add(INodeCreator.getDefaultImpl().getNode4DTO(destination, false, false));
		}

		// The destinations come first, then the sources; startDownload is called only after both
		// are set.
		mapping.getElement().setData(destinationList, sourceList);
		mapping.getElement().startDownload();
	}

	@Override
	public void removeInheritedComponents() {
		this.stowingList.setVisible(false);
		this.aircraft.setVisible(false);
		this.mapping.setVisible(false);
		this.sep1.setVisible(false);
	}

	@Override
	public List<Component> getFocusComponents() {
		if (this.mapping != null) {
			return this.mapping.getFocusComponents();
		}
		return null;
	}

	/**
	 * Returns early on a second call. Otherwise it kills each child and then nulls it, which is
	 * why setEnabled, getFocusComponents and isInnerComponent check for null.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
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

	@Override
	public Object[] getValues(PopupAction isOK) {
		// A foreground OK yields an empty array; every other action yields null.
		if (isOK == PopupAction.OK_FOREGROUND) {
			return new Object[0];
		}
		return null;
	}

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

	@Override
	protected void startPrinting() {
		// isLoading is set before the kill check, so the layout switches to its loading size even
		// when nothing else runs.
		isLoading = true;
		if (isKilled()) {
			return;
		}
		// The inverted table is taken before the buttons are hidden and the task starts, so the
		// task works on this snapshot.
		Map<StowagePositionIdentifier, StowagePositionIdentifier> invertedMapping = mapping.getElement()
						.getInvertedMappingTable();
		super.startPrinting();
		validateButton.setVisible(false);
		importMapping.setVisible(false);
		showImportTemplate.setVisible(false);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				ScreenValidationList errors = new ScreenValidationList();

				// Only template variants are processed; any other value leaves errors empty, so
				// the task returns null without switching.
				if (stowing.getValue() instanceof StowingListTemplateVariantLight) {

					Map<StowagePositionIdentifier, String> errorMap = ServiceManagerRegistry
									.getService(StowingListServiceManager.class).validateMapping(
													(StowingListTemplateVariantReference) stowing.getValue(StowingListTemplateVariantLight.class),
													(AircraftLight) aircraftNode.getValue(),
													new MapWrapper(invertedMapping)).getMap();

					StowingListTemplateVariantLight templateLight = (StowingListTemplateVariantLight) stowing.getValue(StowingListTemplateVariantLight.class);

					// The switch is called only when the server validation returns no errors for
					// the inverted mapping.
					if (errorMap.isEmpty()) {
						StowingListTemplateVariantLight switched = ServiceManagerRegistry
										.getService(AircraftServiceManager.class).switchAircraft(
														(StowingListTemplateVariantReference) stowing.getValue(StowingListTemplateVariantReference.class),
														(AircraftLight) aircraftNode.getValue(), invertedMapping);
						// Existing aircraft values are removed before the switched aircraft is
						// set.
						SwitchAircraftPopup.this.stowing.getChildNamed(StowingListTemplateVariantLight_.aircraft)
										.removeExistingValues();
						SwitchAircraftPopup.this.stowing.getChildNamed(StowingListTemplateVariantLight_.aircraft).setValue(
										switched.getAircraft(), 0);
						SwitchAircraftPopup.this.stowing
										.getChildNamed(StowingListTemplateVariantLight_.seatConfigurations)
										.updateNode();
						SwitchAircraftPopup.this.stowing
										.getChildNamed(StowingListTemplateVariantLight_.loadConfigurations)
										.setValue(switched.getLoadConfigurations(), 0);
						SwitchAircraftPopup.this.stowing
										.getChildNamed(StowingListTemplateVariantLight_.loadConfigurations)
										.updateNode();
						// Each seat configuration returned by the switch becomes a new child node,
						// and the same list is also set on the template DTO.
						for(SeatConfigurationComplete sc: switched.getSeatConfigurations()) {
							Node seatConfigurationNode = INodeCreator.getDefaultImpl().getNode4DTO(sc, true, false);
							SwitchAircraftPopup.this.stowing
							.getChildNamed(StowingListTemplateVariantLight_.seatConfigurations)
							.addChild(seatConfigurationNode, 0);
						}
						templateLight.setSeatConfigurations(switched.getSeatConfigurations());
					} else {
						for (StowagePositionIdentifier key : errorMap.keySet()) {
							// Entries without a galley code get a message without it, so the error
							// list is never empty when the switch did not happen.
							String html = "<li>";
							if (key.getGalleyCode() != null) {
								html += key.getGalleyCode() + " - ";
							}
							html += key.getPositionCode();
							// Example: a cabin key with no galley code, position P1 and message m
							// gives "<li>P1 (CABINE): m</li>".
							html += " (" + (key.getIsHold() ? "HOLD" : "CABINE") + "): " + errorMap.get(key);
							html += "</li>";
							errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, html));
						}
					}

				}

				// The state is set before throwing, so getFinishedText returns errorMsg for this
				// failure.
				if (!errors.isEmpty()) {
					currentState = STATE_ERROR;
					throw new ClientExceptionCollection(Words.UnableToUpdateAircraft, errors);
				}

				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SwitchAircraftPopup.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);

	}

	/**
	 * Stacks the components top to bottom with 5-pixel gaps, each as wide as the parent minus 5.
	 * The buttons keep their preferred sizes, and the template button sits to the right of the
	 * import button on the same row.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			layoutInheritedComponents(parent);
			int border = 5;
			// The whole stack is placed only while the components are alive, because kill nulls
			// them.
			if (stowingList != null) {

				stowingList.setLocation(0, 0);
				stowingList.setSize(parent.getWidth() - border, (int) stowingList.getPreferredSize().getHeight());

				aircraft.setLocation(0, stowingList.getY() + stowingList.getHeight() + border);
				aircraft.setSize(parent.getWidth() - border, (int) aircraft.getPreferredSize().getHeight());

				sep1.setLocation(0, aircraft.getY() + aircraft.getHeight() + border);
				sep1.setSize(parent.getWidth() - border, (int) sep1.getPreferredSize().getHeight());

				if (mapping != null) {
					mapping.setLocation(0, sep1.getY() + sep1.getHeight() + border);
					mapping.setSize(parent.getWidth() - border, (int) mapping.getPreferredSize().getHeight());
					
					validateButton.setLocation(0, mapping.getY() + mapping.getHeight() + border);
					validateButton.setSize(validateButton.getPreferredSize());

					importMapping.setLocation(0, validateButton.getY() + validateButton.getHeight() + border);
					importMapping.setSize(importMapping.getPreferredSize());

					showImportTemplate.setLocation(importMapping.getX() + importMapping.getWidth() + border, 
							importMapping.getY());
					showImportTemplate.setSize(showImportTemplate.getPreferredSize());
				}
			}

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int border = 5;
			int h = 0;

			if (stowingList != null && !isLoading) {
				h = (int) stowingList.getPreferredSize().getHeight();
				h += border;
				h += aircraft.getPreferredSize().getHeight();
				h += border;
				h += sep1.getPreferredSize().getHeight();
				h += border;
				if (mapping != null) {
					h += mapping.getPreferredSize().getHeight();
					h += border;
				}
				h += validateButton.getPreferredSize().getHeight();
				h += border;
				h += importMapping.getPreferredSize().getHeight();
				h += border;
			} else {
				h = border;
				if (animation != null) {
					h += animation.getPreferredSize().getHeight();
				}
				h += border;
			}

			int th = 0;
			if (msg != null) {
				th = (int) msg.getPreferredSize().getHeight();
			}

			return new Dimension(0, Math.max(h, th));
		}
	}

	@Override
	public void animationFinished(boolean wasFadin) {
		removeAnimation(false);
		setEnabled(true);
		this.getViewContainer().add(mapping);
		mapping.fadeIn();
	}

	@Override
	public void errorOccurred(ClientException exception) {
		this.isError = true;
		this.errorMSG = exception.getMessage();
		removeAnimation(true);
	}

	@Override
	public void newValueSelected(SearchTextField2 source, Node n) {
		this.setEnabled(false);
		ensureAnimation(Words.LoadAircraft);
		ThreadSafeExecutable run = new SwitchAircraftPopupClosure8(this, this, n);
		ThreadSafeLoader.run(run);

	}
}
