/*
 * Shows a form for the SCM KPI report with a period editor, a detail checkbox and up to three
 * include checkboxes, and saves the finished report as an .xlsx file the user picks. Each include
 * checkbox exists only when the current user has write access to its matching reporting right, so
 * every later use of hl1, hl2 or receive is guarded by its access flag. Pressing Start checks the
 * period, marks the module as started, disables the form and hands the work to SCMKPIReportCreator
 * on a ThreadSafeLoader. The result reaches showSaveDialog, which moves the downloaded file to the
 * chosen path and re-enables the form.
 */
package ch.selsalia.pegasus.client.gui.modules.reporting.insert;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.modules.reporting.ReportingModule;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ReportingAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Date;
import java.util.List;

public class SCMKPIInsert extends DefaultDataInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Always created in insertElements and read by SCMKPIReportCreator as the report period.
	 */
	TitledPeriodEditor period;

	TitledItem<CheckBox> detailed;

	/**
	 * These three stay null unless the matching access flag is true, so they may only be used
	 * behind that flag.
	 */
	TitledItem<CheckBox> receive;
	TitledItem<CheckBox> hl1;
	TitledItem<CheckBox> hl2;

	private TablePanelAddSaveButton printButton;

	/**
	 * Gets started() before a report run and ended() when the run finishes or the user cancels
	 * saving.
	 */
	ReportingModule module;

	/**
	 * Set once in insertElements from the user's rights; SCMKPIReportCreator reads them as well to
	 * decide which include options to send.
	 */
	boolean accesshl1;
	boolean accesshl2;
	boolean accessreceive;

	/**
	 * Shows the loading animation and runs an executable whose loadData returns null and whose
	 * invoker is this insert, so the completion comes back to this insert.
	 */
	public SCMKPIInsert(ReportingModule module) {
		super(module);
		this.module = module;
		startAnimation(Words.LoadData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SCMKPIInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void insertElements() {
		RDProvider provider = new RDProvider(
				HUDToolkit.getCurrentAccessRight(ReportingAccess.MODULE_REPORTING, ServiceManagerRegistry
						.getService(UserServiceManager.class).getCurrentUser()), false);
		// Each flag is read from its own right, so each checkbox appears or is hidden by itself.
		accesshl1 = provider.isWritable(ReportingAccess.SCM_KPI_HL1);
		accesshl2 = provider.isWritable(ReportingAccess.SCM_KPI_HL2);
		accessreceive = provider.isWritable(ReportingAccess.SCM_KPI_RECEIVE);
		// The default period runs from today to today, because both dates come from the current
		// time.
		Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(
				new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())), false, false);
		this.period = new TitledPeriodEditor(periodNode, true, null);
		this.detailed = new TitledItem<CheckBox>(new CheckBox(), Words.Detailed, TitledItem.TitledItemOrientation.EAST);
		// Each permitted include checkbox starts checked, so an untouched form includes every area
		// the user may see.
		if (accesshl1) {
			this.hl1 = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeHl1, TitledItem.TitledItemOrientation.EAST);
			this.hl1.getElement().setChecked(true);
		}
		if (accesshl2) {
			this.hl2 = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeHl2, TitledItem.TitledItemOrientation.EAST);
			this.hl2.getElement().setChecked(true);
		}
		if (accessreceive) {
			this.receive = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeReceive, TitledItem.TitledItemOrientation.EAST);
			this.receive.getElement().setChecked(true);
		}

		this.printButton = new TablePanelAddSaveButton();
		printButton.setText(Words.Start);
		printButton.addButtonListener(this);

		// The custom Layout places every child by coordinates, so the order of these add calls
		// does not decide where the children appear.
		this.setLayout(new Layout());
		this.add(period);
		this.add(detailed);
		this.add(printButton);
		if (accesshl1) {
			add(hl1);
		}
		if (accesshl2) {
			add(hl2);
		}
		if (accessreceive) {
			add(receive);
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Before the elements are inserted the component fields are still null, so only the base
		// class state is changed.
		if (isInserted) {
			this.period.setEnabled(isEnabled);
			this.detailed.setEnabled(isEnabled);
			this.printButton.setEnabled(isEnabled);
			if (accesshl1) {
				hl1.setEnabled(isEnabled);
			}
			if (accesshl2) {
				hl2.setEnabled(isEnabled);
			}
			if (accessreceive) {
				receive.setEnabled(isEnabled);
			}
		}

	}

	@Override
	public void kill() {
		// Returning early on a second call means the children are not killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (isInserted) {
			period.kill();
			printButton.kill();
			detailed.kill();
			if (accesshl1) {
				hl1.kill();
			}
			if (accesshl2) {
				hl2.kill();
			}
			if (accessreceive) {
				receive.kill();
			}
		}
		// The fields are cleared even when nothing was inserted, so the form holds no references
		// after it is killed.
		period = null;
		printButton = null;
		detailed = null;
		hl1 = null;
		hl2 = null;
		receive = null;

	}

	/**
	 * The form has no node of its own, and its only input check is the period validation in
	 * buttonPressed.
	 */
	@Override
	public Node getNode() {
		return null;
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}

	@Override
	public String getInsertName() {
		return "SCM KPI";
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Reports a zero preferred size, so the parent container decides the size.
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			// Ten pixels serve both as the outer margin and as the gap between stacked items.
			int border = 10;
			// The animation is centred in the parent; for example a 400x300 parent and a 100x50
			// animation give the location (150,125).
			if (SCMKPIInsert.this.animation != null) {
				SCMKPIInsert.this.animation.setLocation(
						(int) (parent.getWidth() - SCMKPIInsert.this.animation.getPreferredSize().getWidth()) / 2,
						(int) (parent.getHeight() - SCMKPIInsert.this.animation.getPreferredSize().getHeight()) / 2);
				SCMKPIInsert.this.animation.setSize(SCMKPIInsert.this.animation.getPreferredSize());
			}
			if (isInserted) {
				// Each visible item goes one border below the previous bottom; for example a
				// period at y=10 with height 40 gives currentY 50, so hl1 sits at y=60.
				int currentY = this.doLayoutPeriod(parent, border);
				if (accesshl1) {
					hl1.setLocation(border, currentY + border);
					hl1.setSize(hl1.getPreferredSize());
					currentY = hl1.getY() + hl1.getHeight();
				}

				if (accesshl2) {
					hl2.setLocation(border, currentY + border);
					hl2.setSize(hl2.getPreferredSize());
					currentY = hl2.getY() + hl2.getHeight();
				}

				if (accessreceive) {
					receive.setLocation(border, currentY + border);
					receive.setSize(receive.getPreferredSize());
					currentY = receive.getY() + receive.getHeight();
				}

				detailed.setLocation(border, currentY + border);
				detailed.setSize(detailed.getPreferredSize());
				// The button is anchored to the bottom-right corner; a 400x300 parent and an 80x30
				// button give the location (310,260).
				printButton.setLocation(
						(int) (parent.getWidth() - (border + printButton.getPreferredSize().getWidth())),
						(int) (parent.getHeight() - (border + printButton.getPreferredSize().getHeight())));
				printButton.setSize(printButton.getPreferredSize());
			}
		}

		private int doLayoutPeriod(Container parent, int border) {
			period.setLocation(border, border);
			period.setSize(period.getPreferredSize());

			return period.getY() + period.getHeight();
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.
	 * icit.pegasus.client.gui.utils.buttons.Button, int, int)
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		// When the period has errors, a dialog lists them and no report run starts.
		List<ScreenValidationObject> errors = period.validateContent();
		if (errors != null && !errors.isEmpty()) {
			InnerPopupFactory.showErrorDialog(errors, "Unable to start Analysis", this);
		} else {
			// The form stays disabled until the listener reports an error or until the save flow
			// ends.
			this.module.started();
			startAnimation("Create SCM KPI Report");
			this.setEnabled(false);
			ThreadSafeExecutable run = new SCMKPIReportCreator(this, this);
			ThreadSafeLoader.run(run);
		}
	}

	/**
	 * Receives the downloaded report, which may be null, and returns the chosen file, or null when
	 * the user cancels or an exception is thrown.
	 */
	final File showSaveDialog(final File file) {

		File savedFile = null;
		try {
			// The flag is set only while the file chooser is open and is cleared once the choice
			// has been handled.
			MainFrame.isTempRelease = true;
			File selectedFile = FileChooserUtil.saveFile(".xlsx");

			if (selectedFile != null) {
				savedFile = selectedFile;
				if (selectedFile.exists()) {
					InnerPopupFactory.showDesicionPopup("File already exists", "File already exists. Do you want to override it?",
							printButton, new InnerPopUpListener2() {

								@Override
								public void popUpClosed(InnerPopUp2 source, Object... xargs) {
									// A non-null xargs means the user confirmed overwriting; any
									// other answer ends the run and re-enables the form without
									// saving.
									if (xargs != null) {
										saveFileTo(file, selectedFile);
									} else {
										SCMKPIInsert.this.module.ended();
										SCMKPIInsert.this.setEnabled(true);
									}
								}
							}, 150, 100);

				} else {
					saveFileTo(file, savedFile);
				}
			} else {
				// Cancelling the chooser ends the run and re-enables the form, and the downloaded
				// file is left where it is.
				this.module.ended();
				this.setEnabled(true);
			}
			MainFrame.isTempRelease = false;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return savedFile;
	}

	private void saveFileTo(File file, File savedFile) {
		try {
			String filePath = savedFile.getPath();

			// Adjusts the chosen path for the XLSX output format before anything is moved.
			filePath = FileChooserUtil.ensureFilePath(filePath, ReportingOutputFormatE.XLSX);

			if (file == null) {
				// No report file came back, so nothing is saved and the error dialog is shown.
				setEnabled(true);
				InnerPopupFactory.showErrorDialog("Unable to export SCM KPI!", this);
				return;
			}
			// The move also works across drives; a failed move throws and shows the error dialog.
			Files.move(file.toPath(), new File(filePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
			setEnabled(true);
			InnerPopupFactory.showMessageDialog("SCM KPI successfully exported!", this);
		} catch (Exception e) {
			// A failed move or path adjustment still re-enables the form before the error dialog
			// is shown.
			e.printStackTrace();
			setEnabled(true);
			InnerPopupFactory.showErrorDialog("Unable to export SCM KPI!", this);
		}
	}

}
