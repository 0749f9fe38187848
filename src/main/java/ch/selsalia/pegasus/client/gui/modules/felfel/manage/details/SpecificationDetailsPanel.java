/*
 * Shows a summary of one FelFelReusableBoxComplete row inside a row editor. The constructor builds
 * four titled items and adds them to the view. setNode binds each item to a child of the row's
 * node, and the inner Layout positions them. Editing is allowed only while the editor's model is
 * adding a row. kill tears the items down once and nulls them, so the other methods must not run
 * after it.
 */
package ch.selsalia.pegasus.client.gui.modules.felfel.manage.details;

import ch.selsalia.pegasus.client.converter.TimestampConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<FelFelReusableBoxComplete> {

	private static final long serialVersionUID = 1L;
	private TitledItem<TextLabel> qrCode;
	private TitledItem<RDCheckBox> checkin;
	private TitledItem<TextLabel> creationDate;
	private TitledItem<TextLabel> creationUser;

	public SpecificationDetailsPanel(RowEditor<FelFelReusableBoxComplete> editor, RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.Specification);
		this.setCustomLayouter(new Layout());
		this.qrCode = new TitledItem<>(new TextLabel(), Words.Name, TitledItem.TitledItemOrientation.NORTH);
		this.checkin = new TitledItem<>(new RDCheckBox(provider), Words.Type, TitledItem.TitledItemOrientation.NORTH);
		// The date and user labels get converters from ConverterRegistry, which turn the bound
		// timestamp and user values into display text.
		this.creationDate = new TitledItem<>(
				new TextLabel(ConverterRegistry.getConverter(TimestampConverter.class)),
				Words.CreationDate,
				TitledItem.TitledItemOrientation.NORTH);
		this.creationUser = new TitledItem<>(new TextLabel(ConverterRegistry.getConverter(UserConverter.class)),
				Words.CreationUser, TitledItem.TitledItemOrientation.NORTH);
		this.addToView(this.qrCode);
		this.addToView(this.checkin);
		this.addToView(this.creationDate);
		this.addToView(this.creationUser);
	}

	@Override
	public void setNode(Node<?> node) {
		// node must be non-null because getChildNamed is called on it directly; the date and user
		// items bind to the bookingDate and bookingUser children.
		this.qrCode.getElement().setNode(node
			.getChildNamed(FelFelReusableBoxComplete_.qrCode));
		this.checkin.getElement().setNode(node
			.getChildNamed(FelFelReusableBoxComplete_.checkin));
		this.creationDate.getElement().setNode(node
			.getChildNamed(FelFelReusableBoxComplete_.bookingDate));
		this.creationUser.getElement().setNode(node
			.getChildNamed(FelFelReusableBoxComplete_.bookingUser));
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// qrCode, checkin and creationUser stack in one column at horizontalBorder, with
			// verticalBorder between rows; with both borders 10 and qrCode 40 high, checkin lands
			// at y = 10 + 40 + 10 = 60.
			SpecificationDetailsPanel.this.qrCode.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.qrCode.setSize(SpecificationDetailsPanel.this.qrCode.getPreferredSize());

			SpecificationDetailsPanel.this.checkin.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.qrCode.getY() + SpecificationDetailsPanel.this.qrCode.getHeight()
							+ SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.checkin.setSize(SpecificationDetailsPanel.this.checkin.getPreferredSize());

			SpecificationDetailsPanel.this.creationUser.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.checkin.getY() + SpecificationDetailsPanel.this.checkin.getHeight()
							+ SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.creationUser
					.setSize(SpecificationDetailsPanel.this.creationUser.getPreferredSize());

			// creationDate shares creationUser's row and starts one horizontalBorder right of it,
			// so creationUser must be placed and sized first.
			SpecificationDetailsPanel.this.creationDate.setLocation(
					SpecificationDetailsPanel.this.creationUser.getX()
							+ SpecificationDetailsPanel.this.creationUser.getWidth()
							+ SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.creationUser.getY());
			SpecificationDetailsPanel.this.creationDate
					.setSize(SpecificationDetailsPanel.this.creationDate.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height adds the three stacked rows and four vertical borders; creationDate adds no
			// height because it sits on creationUser's row.
			int currentY = SpecificationDetailsPanel.this.verticalBorder;
			currentY = (int) (currentY + SpecificationDetailsPanel.this.qrCode.getPreferredSize().getHeight());
			currentY += SpecificationDetailsPanel.this.verticalBorder;
			currentY = (int) (currentY + SpecificationDetailsPanel.this.checkin.getPreferredSize().getHeight());
			currentY += SpecificationDetailsPanel.this.verticalBorder;
			currentY = (int) (currentY + SpecificationDetailsPanel.this.creationUser.getPreferredSize().getHeight());
			currentY += SpecificationDetailsPanel.this.verticalBorder;
			// Width is fixed at 260 whatever the items' preferred widths.
			return new Dimension(260, currentY);
		}

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// The panel and its items are enabled only when enabling is requested and the model is in
		// add-row mode; for an existing row, setEnabled(true) still disables them.
		boolean enabled = isEnabled && this.editor.getModel().isAddRow();
		super.setEnabled(enabled);
		this.qrCode.setEnabled(enabled);
		this.checkin.setEnabled(enabled);
		this.creationDate.setEnabled(enabled);
		this.creationUser.setEnabled(enabled);

	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// No checks are made, so this always returns an empty list and the panel never reports a
		// validation problem.
		List<ScreenValidationObject> validationObjects = new ArrayList<>();

		return validationObjects;
	}

	@Override
	public boolean grabsFocus() {
		// Asks for focus only when a new row is added, the same case in which setEnabled enables
		// the items.
		return this.editor.getModel().isAddRow();

	}

	@Override
	public List<Component> getFocusComponents() {
		// Returns a new empty list, so the panel contributes no components to focus traversal.
		return new ArrayList<>();
	}

	@Override
	public void resetParagraph() {
		// nothing to do
	}

	@Override
	public void kill() {
		// The isKilled guard makes kill safe to call twice; without it a second call would call
		// kill on fields already set to null.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.qrCode.kill();
		this.qrCode = null;
		this.checkin.kill();
		this.creationUser.kill();
		this.creationDate.kill();
		this.checkin = null;
		this.creationDate = null;
		this.creationUser = null;
	}

	@Override
	public void requestFocusInWindowNow() {
		// Focus goes to the qrCode item, so this must be called before kill, which sets that field
		// to null.
		this.qrCode.requestFocusInWindowNow();
	}
}
