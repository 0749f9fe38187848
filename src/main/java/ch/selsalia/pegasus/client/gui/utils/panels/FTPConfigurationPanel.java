/*
 * Edits an FTP configuration through five titled fields (user, password, URL, port, folder), laid
 * out in two rows. setNode binds each field's element to a named child of the given node, so the
 * fields show and edit that node's values, and getNode returns the node last bound. The nested
 * Layout positions the fields by casting its parent to this panel, so it works only when installed
 * on an instance of this class. Focus order is user, password, URL, port, folder, which matches
 * the on-screen rows.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.PasswordTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FTPConfigurationComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class FTPConfigurationPanel extends DefaultPanel implements Nodable {

	private static final long serialVersionUID = 1L;

	private final TitledItem<TextField> ftpURL = new TitledItem<TextField>(new TextField(), Words.FtpUrl,
			TitledItemOrientation.NORTH);

	private final TitledItem<NumberTextField> port = new TitledItem<NumberTextField>(new NumberTextField(
			TextFieldType.INT_NULLABLE), Words.FtpPort, TitledItemOrientation.NORTH);

	private final TitledItem<TextField> ftpFolder = new TitledItem<TextField>(new TextField(), Words.Folder,
			TitledItemOrientation.NORTH);

	private final TitledItem<TextField> userName = new TitledItem<TextField>(new TextField(), Words.User,
			TitledItemOrientation.NORTH);

	private final TitledItem<PasswordTextField> password = new TitledItem<PasswordTextField>(new PasswordTextField(),
			Words.Password, TitledItemOrientation.NORTH);

	/**
	 * Set only by setNode, so it is null until a node has been bound.
	 */
	private Node<FTPConfigurationComplete> node;

	public FTPConfigurationPanel() {
		this.setLayout(new Layout());
		this.add(this.userName);
		this.add(this.password);
		this.add(this.ftpURL);
		this.add(this.port);
		this.add(this.ftpFolder);
	}

	@Override
	public List<Component> getFocusComponents() {
		final List<Component> focusComponents = new ArrayList<Component>();
		CheckedListAdder.addToList(focusComponents, this.userName);
		CheckedListAdder.addToList(focusComponents, this.password);
		CheckedListAdder.addToList(focusComponents, this.ftpURL);
		CheckedListAdder.addToList(focusComponents, this.port);
		CheckedListAdder.addToList(focusComponents, this.ftpFolder);
		return focusComponents;
	}

	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
		this.userName.setVisibleContainer(pane);
		this.password.setVisibleContainer(pane);
		this.ftpURL.setVisibleContainer(pane);
		this.port.setVisibleContainer(pane);
		this.ftpFolder.setVisibleContainer(pane);
	}

	@Override
	public void requestFocusInWindowNow() {
		this.userName.requestFocusInWindowNow();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setNode(final Node<?> node) {
		// The cast is not checked at runtime because of erasure, and node must not be null, since
		// getChildNamed is called on it directly.
		this.node = (Node<FTPConfigurationComplete>) node;
		this.ftpURL.getElement().setNode(node.getChildNamed(FTPConfigurationComplete_.ftpURL));
		this.ftpFolder.getElement().setNode(node.getChildNamed(FTPConfigurationComplete_.ftpFolder));
		this.port.getElement().setNode(node.getChildNamed(FTPConfigurationComplete_.ftpPort));
		this.userName.getElement().setNode(node.getChildNamed(FTPConfigurationComplete_.ftpUser));
		this.password.getElement().setNode(node.getChildNamed(FTPConfigurationComplete_.ftpPassword));
	}

	@Override
	public Node<?> getNode() {
		return this.node;
	}

	private static final class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Sums the preferred heights of every visible child plus a 5-pixel border above and
			// below, and reports width 0. For five visible items 40 pixels high, this gives 5*40 +
			// 10 = 210.
			int h = 0;
			final int border = 5;
			for (final Component component : parent.getComponents()) {
				if (component.isVisible()) {
					h += component.getPreferredSize().height;
				}
			}
			h += 2 * border;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The cast only succeeds when this layout is set on an FTPConfigurationPanel; the
			// nested class then reads the panel's private fields directly.
			final FTPConfigurationPanel panel = (FTPConfigurationPanel) parent;
			int y = 0;
			// The first row splits the width minus a 5-pixel gap between user and password. At
			// width 405, w2 is 200 and password starts at x = 205.
			final int w2 = (parent.getWidth() - 5) / 2;
			panel.userName.setLocation(0, y);
			panel.userName.setSize(w2, panel.userName.getPreferredSize().height);
			panel.password.setLocation(panel.userName.getX() + panel.userName.getWidth() + 5, y);
			panel.password.setSize(w2, panel.password.getPreferredSize().height);
			// The second row starts at the bottom of userName, so userName must already be sized
			// here.
			y = panel.userName.getY() + panel.userName.getHeight();
			// now the others
			final int remaining = (parent.getWidth() - 70) / 2;
			panel.ftpURL.setLocation(0, y);
			panel.ftpURL.setSize(remaining, panel.ftpURL.getPreferredSize().height);
			panel.port.setLocation(panel.ftpURL.getX() + panel.ftpURL.getWidth() + 5, y);
			panel.port.setSize(60, panel.port.getPreferredSize().height);

			panel.ftpFolder.setLocation(panel.port.getX() + panel.port.getWidth() + 5, y);
			panel.ftpFolder.setSize(remaining, panel.ftpFolder.getPreferredSize().height);
		}
	}

}
