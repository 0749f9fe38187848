/*
 * Builds an administration panel of titled buttons, each of which starts one server-side routine
 * through AdministrationServiceManager and shows the returned text in a popup. insertElements
 * creates the items, adds them to the panel and registers the panel as their listener. From then
 * on the buttons list drives layout, enabling, focus and disposal, and each of these skips its
 * loop until isInserted is set. A press shows a busy animation, disables the panel and picks one
 * of three paths by button identity: a folder-based routine, routines with no input, or routines
 * that first upload a chosen file. ButtonRemoteLoader then stops the animation and re-enables the
 * panel on both success and error.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.AdministrationServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;

public class AdminConfig extends DefaultDataInsert implements ButtonListener {

	private static final long		serialVersionUID	= 1L;

	/**
	 * Holds every titled button in display order; adding to the panel, listener wiring, layout,
	 * enabling, focus and kill all iterate it, so an item left out of this list is neither shown
	 * nor wired.
	 */
	private List<TitledItem<TextButton>>	buttons;

	/**
	 * buttonPressed matches each of these fields by the identity of its TextButton. The number in
	 * the field name matches the service method it calls; grantAllRightsToAdmin,
	 * stopAllTimerServices and startAllTimerServices instead call adminScript13, adminScript14 and
	 * adminScript15.
	 */
	private TitledItem<TextButton>	adminScript1;
	private TitledItem<TextButton>	adminScript2;
	private TitledItem<TextButton>	adminScript3;
	private TitledItem<TextButton>	adminScript4;
	private TitledItem<TextButton>	adminScript5;
	private TitledItem<TextButton>	adminScript6;
	private TitledItem<TextButton>	adminScript7;
	private TitledItem<TextButton>	adminScript8;
	private TitledItem<TextButton>	adminScript9;
	private TitledItem<TextButton>	adminScript10;
	private TitledItem<TextButton>	adminScript11;
	private TitledItem<TextButton>	adminScript12;
	private TitledItem<TextButton>	adminScript16;
	private TitledItem<TextButton>	adminScript17;
	private TitledItem<TextButton>	adminScript18;
	private TitledItem<TextButton>	adminScript19;
	private TitledItem<TextButton>	adminScript20;
	private TitledItem<TextButton>	adminScript21;
	private TitledItem<TextButton>	adminScript22;
	private TitledItem<TextButton>	adminScript23;
	private TitledItem<TextButton>	adminScript24;
	private TitledItem<TextButton>	adminScript25;

	private TitledItem<TextButton>	grantAllRightsToAdmin;
	private TitledItem<TextButton>	stopAllTimerServices;
	private TitledItem<TextButton>	startAllTimerServices;

	public AdminConfig(AbstractDataInsertModule parent) {
		super(parent);
	}

	@Override
	public void insertElements() {
		// Created only here, so buttons stays null until insertElements runs; the other members
		// read it only behind the isInserted check.
		buttons = new ArrayList<>();

		// Every item puts its title to the east of its button; the title is only a label for the
		// user and plays no part in dispatch.
		adminScript1 = new TitledItem<>(new TextButton("Select"), "1 - empty", TitledItem.TitledItemOrientation.EAST);
		adminScript2 = new TitledItem<>(new TextButton("Select"), "2 - empty", TitledItem.TitledItemOrientation.EAST);
		adminScript3 = new TitledItem<>(new TextButton("Select"), "3 - empty", TitledItem.TitledItemOrientation.EAST);
		adminScript4 = new TitledItem<>(new TextButton("Select"), "4 - empty", TitledItem.TitledItemOrientation.EAST);
		adminScript5 = new TitledItem<>(new TextButton("Select"), "5 - empty", TitledItem.TitledItemOrientation.EAST);
		adminScript6 = new TitledItem<>(new TextButton("Select"), "6 - Init Purchase Order (all approved), abc 29.04 FCP", TitledItem.TitledItemOrientation.EAST);
		adminScript7 = new TitledItem<>(new TextButton("Select"), "7 - empty", TitledItem.TitledItemOrientation.EAST);
		// The title describes a text file holding a lower day offset on its first line and an
		// upper one on its second; the client never reads the file, it only uploads it and passes
		// the remote reference.
		adminScript8 = new TitledItem<>(new TextButton("Invoice Status Flag"), "8 - Invoice Status Flag for each Flight is recalculated, (Input: txt-File- first line: minus actual days; second line: plus actual days) 09.08.2016", TitledItem.TitledItemOrientation.EAST);
		adminScript9 = new TitledItem<>(new TextButton("Select"), "9 - empty", TitledItem.TitledItemOrientation.EAST);
		adminScript10 = new TitledItem<>(new TextButton("Select"), "10 - empty", TitledItem.TitledItemOrientation.EAST);
		adminScript11 = new TitledItem<>(new TextButton("Select"), "11 - empty", TitledItem.TitledItemOrientation.EAST);
		adminScript12 = new TitledItem<>(new TextButton("Select"), "12 - empty", TitledItem.TitledItemOrientation.EAST);
		// These three items are placed between items 12 and 16, which matches the service methods
		// 13 to 15 that they call.
		grantAllRightsToAdmin = new TitledItem<>(new TextButton("Grant Admin Rights"), "Ensures Admin Account has all access rights (20.09.2016)", TitledItem.TitledItemOrientation.EAST);
		stopAllTimerServices = new TitledItem<>(new TextButton("Stop all Timer Service"), "Stops all active Timer Services (01.10.2015)", TitledItem.TitledItemOrientation.EAST);
		startAllTimerServices = new TitledItem<>(new TextButton("Show all Timer Service"), "Shows all active Timer Services (03.12.2015)", TitledItem.TitledItemOrientation.EAST);
		adminScript16 = new TitledItem<>(new TextButton("Select Folder"), "16 - Attach LabelLayout source jrxml files from folder", TitledItem.TitledItemOrientation.EAST);
		adminScript17 = new TitledItem<>(new TextButton("Select"), "17 - Ensure all Submodules are added to Modules, general function", TitledItem.TitledItemOrientation.EAST);
		adminScript18 = new TitledItem<>(new TextButton("Run"), "18 - Init LabelLayout entities from LABEL ReportFiles", TitledItem.TitledItemOrientation.EAST);
		adminScript19 = new TitledItem<>(new TextButton("Fill Document Scan Text"), "19 - Fill missing DocumentScan content from attached PDF files", TitledItem.TitledItemOrientation.EAST);
		adminScript20 = new TitledItem<>(new TextButton("Select"), "20 - empty", TitledItem.TitledItemOrientation.EAST);
		adminScript21 = new TitledItem<>(new TextButton("Select"), "21 - empty", TitledItem.TitledItemOrientation.EAST);
		adminScript22 = new TitledItem<>(new TextButton("Select"), "22 - empty", TitledItem.TitledItemOrientation.EAST);
		adminScript23 = new TitledItem<>(new TextButton("Select"), "23 - Encrypt Password, xy, 12.08.18", TitledItem.TitledItemOrientation.EAST);
		adminScript24 = new TitledItem<>(new TextButton("Select"), "24 - Switch Encryption, xy, 08.10.18", TitledItem.TitledItemOrientation.EAST);
		adminScript25 = new TitledItem<>(new TextButton("Select"), "25 - Cipher-Key Generator, xy, 12.08.18", TitledItem.TitledItemOrientation.EAST);

		// The order of these adds sets the on-screen order, because Layout stacks the items top to
		// bottom in list order.
		buttons.add(adminScript1);
		buttons.add(adminScript2);
		buttons.add(adminScript3);
		buttons.add(adminScript4);
		buttons.add(adminScript5);
		buttons.add(adminScript6);
		buttons.add(adminScript7);
		buttons.add(adminScript8);
		buttons.add(adminScript9);
		buttons.add(adminScript10);
		buttons.add(adminScript11);
		buttons.add(adminScript12);
		buttons.add(grantAllRightsToAdmin);
		buttons.add(stopAllTimerServices);
		buttons.add(startAllTimerServices);
		buttons.add(adminScript16);
		buttons.add(adminScript17);
		buttons.add(adminScript18);
		buttons.add(adminScript19);
		buttons.add(adminScript20);
		buttons.add(adminScript21);
		buttons.add(adminScript22);
		buttons.add(adminScript23);
		buttons.add(adminScript24);
		buttons.add(adminScript25);

		// Components are added and the layout is set before listeners are attached, so no press
		// can reach buttonPressed until the loop below has run.
		for (TitledItem<TextButton> titledItem : buttons) {
			add(titledItem);
		}

		setLayout(new Layout());

		for (TitledItem<TextButton> titledItem : buttons) {
			titledItem.getElement().addButtonListener(this);
		}
		// Set last, so layout, enabling and focus calls made while the items are still being built
		// skip their loops instead of reading a half-filled list.
		isInserted = true;

	}

	@Override
	public String getInsertName() {
		return "Admin Scripts";
	}

	@Override
	public Node getNode() {
		return null;
	}

	@Override
	public void kill() {
		// Returns early once isKilled reports true; when super.kill marks the panel as killed,
		// this keeps the items from being killed a second time.
		if (isKilled()) {
			return;
		}
		super.kill();

		// Before insertion buttons is null, so the flag guards the loop.
		if (isInserted) {
			for (TitledItem<TextButton> titledItem : buttons) {
				titledItem.kill();
			}
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Enabling reaches each item as well as the panel; buttonPressed relies on this to block
		// further presses while a script runs.
		super.setEnabled(isEnabled);

		if (isInserted) {
			for (TitledItem<TextButton> titledItem : buttons) {
				titledItem.setEnabled(isEnabled);
			}
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		// Returns null, not an empty list, before insertion; afterwards CheckedListAdder collects
		// the items in display order.
		if (isInserted) {
			List<Component> a = new ArrayList<>();
			for (TitledItem<TextButton> titledItem : buttons) {
				CheckedListAdder.addToList(a, titledItem);
			}
			return a;
		}
		return null;
	}

	/**
	 * Does nothing; the container passed in is ignored.
	 */
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
		if (isInserted) {
			// Initial focus goes to the first item in the list.
			this.adminScript1.requestFocusInWindowNow();
		}
	}

	/**
	 * Fetches nothing: the queued run's loadData returns null, and this panel is named as its
	 * RemoteLoader invoker.
	 */
	@Override
	public void saveIt() {
		super.saveIt();
		ThreadSafeExecutable run =
							new ThreadSafeExecutable(this) {
					@Override
					public Node<?> loadData() throws Exception {
						return null;
					}


					@Override
					public RemoteLoader getInvoker() {
						return AdminConfig.this;
					}


					@Override
					public long getID() {
						return 0L;
					}
				};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Works like saveIt: the queued run loads nothing and names this panel as its invoker.
	 */
	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeExecutable run =
							new ThreadSafeExecutable(this) {
					@Override
					public Node<?> loadData() throws Exception {
						return null;
					}


					@Override
					public RemoteLoader getInvoker() {
						return AdminConfig.this;
					}


					@Override
					public long getID() {
						return 0L;
					}
				};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// Only a result that arrives while currentState is LOAD refreshes the panel; in any other
		// state the panel is left as it is.
		if (currentState == LoadingState.LOAD) {
			setNode(node);
		}
	}

	/**
	 * The node is not read; once the items exist, the method re-applies the panel's current
	 * enabled state to each of them.
	 */
	private void setNode(Node<?> node) {
		if (!isInserted) {
			return;
		}
		setEnabled(isEnabled());
	}

	/**
	 * Stacks the items from the top-left corner, each at its preferred size, with a 10-pixel gap
	 * before, between and after them.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Preferred height is the border plus, for each item, its preferred height and a
			// border: for 25 items of height 30 this gives 10 + 25 × (30 + 10) = 1010. Each += of
			// a double narrows back to int, so fractions are dropped item by item. A width of 0
			// leaves the width to the parent.
			int border = 10;
			int h = border;

			if (isInserted) {
				for (TitledItem<TextButton> titledItem : buttons) {
					h += titledItem.getPreferredSize().getHeight();
					h += border;
				}
			}
			return new Dimension(0, h);
		}


		@Override
		public void layoutContainer(Container parent) {
			int border = 10;
			// When present, the busy animation is centred in the panel at its preferred size,
			// apart from the item stack.
			if (animation != null) {
				animation.setLocation((int) ((parent.getWidth() - animation.getPreferredSize().getWidth()) / 2.0), (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
				animation.setSize(animation.getPreferredSize());
			}

			if (isInserted) {

				// The first item sits at y = 10. y then grows by the item's actual height after
				// sizing plus the border, so a 30-pixel item puts the next one at 50, which
				// matches the preferred height sum.
				int y = border;
				for (TitledItem<TextButton> titledItem : buttons) {
					titledItem.setLocation(border, y);
					titledItem.setSize(titledItem.getPreferredSize());
					y += titledItem.getHeight() + border;
				}

			}
		}
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		// Nothing here takes user input, so validation returns an empty list on every call.
		return new ArrayList<>();
	}

	/**
	 * The busy animation and disabling come before dispatch; the cancel branches below and
	 * ButtonRemoteLoader are what undo them.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		startAnimation("Admin Script running");
		setEnabled(false);
		// The folder item is handled first with a folder chooser and returns, so it does not go
		// through the no-file check or the file chooser.
		if (source == adminScript16.getElement()) {
			runAttachLabelLayoutSourcesFromFolder();
			return;
		}
		// Buttons listed in isNoFileAdminScript call the service with no input; every other button
		// goes to the else branch and needs a chosen file.
		if (this.isNoFileAdminScript(source)) {
			ThreadSafeExecutable run =
								new ThreadSafeExecutable() {
					@Override
					public Node<?> loadData() throws Exception {
						// Separate ifs instead of else-if: at most one matches, because source is
						// compared by identity with distinct buttons; if none matches, ret stays
						// null.
						String ret = null;
						if (source == AdminConfig.this.grantAllRightsToAdmin.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript13();
						}
						if (source == AdminConfig.this.stopAllTimerServices.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript14();
						}
						if (source == AdminConfig.this.startAllTimerServices.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript15();
						}

						if (source == AdminConfig.this.adminScript18.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript18();
						}

						if (source == AdminConfig.this.adminScript19.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript19();
						}

						if (source == AdminConfig.this.adminScript20.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript20();
						}
						
						if (source == AdminConfig.this.adminScript21.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript21();
						}
						if (source == AdminConfig.this.adminScript22.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript22();
						}
						if (source == AdminConfig.this.adminScript23.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript23();
						}
						if (source == AdminConfig.this.adminScript24.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript24();
						}
						if (source == AdminConfig.this.adminScript25.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript25();
						}
						
						// The result text is wrapped in a ViewNode because loadData has to return
						// a Node; ButtonRemoteLoader reads it back with a String cast.
						ViewNode<String> r = new ViewNode<>("");
						r.setValue(ret, 0L);
						return r;
					}


					@Override
					public RemoteLoader getInvoker() {
						return new ButtonRemoteLoader();
					}


					@Override
					public long getID() {
						return 0L;
					}
				};
			ThreadSafeLoader.run(run);
		} else {
			// The file chooser runs on the calling thread before any background work; on cancel it
			// returns null, and the busy state is undone here because no loader will report back.
			final File fileName = FileChooserUtil.loadFile();
			if (fileName == null) {
				stopAnimation();
				this.setEnabled(true);
				return;
			}

			ThreadSafeExecutable run =
								new ThreadSafeExecutable() {
					@Override
					public Node<?> loadData() throws Exception {
						String ret = null;
						// Inside the background run, the chosen file is uploaded in the TEMP
						// category; the service receives the remote reference from getRemoteRef,
						// not the local path.
						FileCommitter c = new FileCommitter(fileName, FileCategoryE.TEMP);
						c.commit(null);
						PegasusFileComplete f = c.getRemoteRef();

						// An else-if chain on button identity; a button that no branch matches
						// leaves ret null.
						if (source == AdminConfig.this.adminScript1.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript1(f);
						} else if (source == AdminConfig.this.adminScript2.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript2(f);
						} else if (source == AdminConfig.this.adminScript3.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript3(f);
						} else if (source == AdminConfig.this.adminScript4.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript4(f);
						} else if (source == AdminConfig.this.adminScript5.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript5(f);
						} else if (source == AdminConfig.this.adminScript6.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript6(f);
						} else if (source == AdminConfig.this.adminScript7.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript7(f);
						} else if (source == AdminConfig.this.adminScript8.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript8(f);
						} else if (source == AdminConfig.this.adminScript9.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript9(f);
						} else if (source == AdminConfig.this.adminScript10.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript10(f);
						} else if (source == AdminConfig.this.adminScript11.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript11(f);
						} else if (source == AdminConfig.this.adminScript12.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript12(f);
						} else if (source == AdminConfig.this.adminScript16.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript16(f);
						} else if (source == AdminConfig.this.adminScript17.getElement()) {
							ret =
											ServiceManagerRegistry.getService(AdministrationServiceManager.class).adminScript17(f);
						}
						ViewNode<String> r = new ViewNode<>("");
						r.setValue(ret, 0L);
						return r;
					}


					@Override
					public RemoteLoader getInvoker() {
						return new ButtonRemoteLoader();
					}


					@Override
					public long getID() {
						return 0L;
					}
				};
			ThreadSafeLoader.run(run);
		}
	}

	/**
	 * Identity checks against the item buttons. A new no-input script needs both an entry here and
	 * a matching if in the no-file run; without the entry, its press opens the file chooser
	 * instead.
	 */
	private boolean isNoFileAdminScript(Button source) {
		return source == grantAllRightsToAdmin.getElement() ||
				source == stopAllTimerServices.getElement() ||
				source == startAllTimerServices.getElement() ||
				source == adminScript18.getElement() ||
				source == adminScript19.getElement() ||
				source == adminScript20.getElement() ||
				source == adminScript21.getElement() ||
				source == adminScript22.getElement() ||
				source == adminScript23.getElement() ||
				source == adminScript24.getElement() ||
				source == adminScript25.getElement();
	}

	/**
	 * On cancel the busy state is undone here; otherwise an AdminConfigClosure5 built from this
	 * panel and the folder is queued on ThreadSafeLoader.
	 */
	private void runAttachLabelLayoutSourcesFromFolder() {
		final File folder = chooseFolder();
		if (folder == null) {
			stopAnimation();
			setEnabled(true);
			return;
		}

		ThreadSafeExecutable run = new AdminConfigClosure5(this, folder);
		ThreadSafeLoader.run(run);
	}

	private File chooseFolder() {
		JFileChooser chooser = new JFileChooser();
		// Only directories can be selected, and the all-files filter is removed.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setAcceptAllFileFilterUsed(false);

		// Opens in the shared default path when one is set, and stores the chosen folder's
		// absolute path back there so later choosers open in it.
		if (MainFrame.getDefaultPath() != null) {
			chooser.setCurrentDirectory(new File(MainFrame.getDefaultPath()));
		}

		int returnValue = chooser.showOpenDialog(this);
		// Any result other than approve, such as cancel or an error, yields null.
		if (returnValue != JFileChooser.APPROVE_OPTION) {
			return null;
		}

		File folder = chooser.getSelectedFile();
		if (folder != null) {
			MainFrame.setDefaultPath(folder.getAbsolutePath());
		}
		return folder;
	}

	/**
	 * Walks the folder tree depth first and appends every regular file whose name ends in .jrxml,
	 * in any letter case (Label.JRXML counts). Files accumulate in the caller's list in the order
	 * listFiles gives, which File does not fix.
	 */
	final void collectJrxmlFiles(File folder, List<File> jrxmlFiles) {
		File[] files = folder.listFiles();
		// listFiles returns null when the path is not a readable directory; that folder is skipped
		// instead of ending the walk.
		if (files == null) {
			return;
		}

		for (File file : files) {
			if (file.isDirectory()) {
				this.collectJrxmlFiles(file, jrxmlFiles);
			} else if (file.isFile() && file.getName().toLowerCase().endsWith(".jrxml")) {
				jrxmlFiles.add(file);
			}
		}
	}

	/**
	 * Cuts at the last dot: report.jrxml becomes report and a.b.jrxml becomes a.b. A name with no
	 * dot (index -1) or only a leading dot, like .hidden (index 0), comes back unchanged.
	 */
	final String removeExtension(String fileName) {
		int dotIndex = fileName.lastIndexOf('.');
		if (dotIndex <= 0) {
			return fileName;
		}
		return fileName.substring(0, dotIndex);
	}

	/**
	 * Returns the list of alternatives stored for sapNo in the index; when there is no entry, it
	 * returns an immutable one-element list holding sapNo itself.
	 */
	private List<String> resolveSapNo(Map<String, List<String>> sapIndex, String flightStd, String sapNo) {
		List<String> possibleSapNos = sapIndex.get(sapNo);
		if (possibleSapNos == null) {
			return Collections.singletonList(sapNo);
		}
		return possibleSapNos;
	}

	/**
	 * Receives each script run's outcome and puts the panel back into its idle state.
	 */
	final class ButtonRemoteLoader implements RemoteLoader {

		@Override
		public void remoteObjectLoaded(Node<?> node) {
			String t = "Admin Script loaded: ";
			// The popup appears only when the node holds a value; a returned text such as done
			// shows as "Admin Script loaded: done".
			if (node.getValue() != null) {
				t += (String) node.getValue();
				if (!t.isEmpty()) {
					InnerPopupFactory.showMessageDialog(t, AdminConfig.this);
				}

			}
			// Reached whether or not a popup was shown, so the animation stops and the panel is
			// re-enabled after each loaded result.
			AdminConfig.this.stopAnimation();
			AdminConfig.this.setEnabled(true);

		}


		@Override
		public void errorOccurred(ClientException exception) {
			// On failure the exception is shown in an error dialog, and the idle state is then
			// restored the same way as on success.
			InnerPopupFactory.showErrorDialog(exception, AdminConfig.this);
			AdminConfig.this.stopAnimation();
			AdminConfig.this.setEnabled(true);
		}
	}
}
