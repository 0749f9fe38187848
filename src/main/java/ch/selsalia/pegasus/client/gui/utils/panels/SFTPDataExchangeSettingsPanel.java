/*
 * Edits SFTP data exchange settings: server URL, port, folder, login user and password, a file
 * deletion limit in days, a backup-move flag and optional private key authentication. setNode
 * binds each field's editor to the matching child of the given settings node, so edits flow
 * through those child nodes rather than through this panel. The private key checkbox decides which
 * credential field is editable: its listener re-runs setEnabled, which enables the password only
 * when the box is unchecked and the key path only when it is checked. A private Layout places user
 * and password side by side, then URL, port and folder on one row, then the remaining fields
 * stacked below at a fixed width.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.PasswordTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SFTPDataExchangeSettingsPanel extends DefaultPanel implements Nodable {
	
	private static final long serialVersionUID = -63501969559965445L;
	private TitledItem< TextField > ftpURL = new TitledItem< TextField >( new TextField( ), Words.FtpUrl,
			TitledItemOrientation.NORTH );
	private TitledItem< NumberTextField > port;
	private TitledItem< TextField > ftpFolder = new TitledItem< TextField >( new TextField( ), Words.Folder,
			TitledItemOrientation.NORTH );
	private TitledItem< TextField > userName;
	private TitledItem< PasswordTextField > password;
	private TitledItem< NumberTextField > deleteTimeLimitInDays;
	private TitledItem< CheckBox > moveFilesIntoBackup;
	
	/**
	 * When checked, the password is disabled and localPrivateKeyPath is enabled; see setEnabled.
	 */
	private TitledItem< CheckBox > usePrivateKeyAuthentication;
	private TitledItem< TextField > localPrivateKeyPath;
	
	/**
	 * Settings node last passed to setNode; getNode returns it unchanged.
	 */
	private Node< SFTPDataExchangeSettingsComplete > node;
	
	public SFTPDataExchangeSettingsPanel() {
		// Port and day limit accept integers or an empty value.
		this.port = new TitledItem< NumberTextField >( new NumberTextField( TextFieldType.INT_NULLABLE ),
				Words.FtpPort, TitledItemOrientation.NORTH );
		this.userName = new TitledItem< TextField >( new TextField( ), Words.User, TitledItemOrientation.NORTH );
		this.password = new TitledItem< PasswordTextField >( new PasswordTextField( ), Words.Password,
				TitledItemOrientation.NORTH );
		this.deleteTimeLimitInDays = new TitledItem< NumberTextField >( new NumberTextField(
				TextFieldType.INT_NULLABLE ), "Delete Time Limit (" + Words.Days + ")", TitledItemOrientation.NORTH );
		// The two checkboxes carry their title to the east, while the text fields carry theirs to
		// the north.
		this.moveFilesIntoBackup = new TitledItem< CheckBox >( new CheckBox( ), Words.MoveParsedFilesIntoBackupFolder,
				TitledItemOrientation.EAST );
		this.usePrivateKeyAuthentication = new TitledItem< CheckBox >( new CheckBox( ),
				Words.UsePrivateKeyAuthentication, TitledItemOrientation.EAST );
		this.localPrivateKeyPath = new TitledItem< TextField >( new TextField( ), Words.LocalPrivateKeyPath,
				TitledItemOrientation.NORTH );
		
		// Re-applies the panel's current enabled state so the password and key path fields swap
		// editability as soon as the box is clicked.
		this.usePrivateKeyAuthentication.getElement( ).addButtonListener( ( source, x, y ) -> {
			setEnabled( isEnabled( ) );
		} );
		
		setLayout( new Layout( ) );
		this.ftpURL.getFader( ).setPermanent( true );
		this.ftpFolder.getFader( ).setPermanent( true );
		this.port.getFader( ).setPermanent( true );
		this.userName.getFader( ).setPermanent( true );
		this.password.getFader( ).setPermanent( true );
		this.deleteTimeLimitInDays.getFader( ).setPermanent( true );
		this.moveFilesIntoBackup.getFader( ).setPermanent( true );
		this.usePrivateKeyAuthentication.getFader( ).setPermanent( true );
		this.localPrivateKeyPath.getFader( ).setPermanent( true );
		getFader( ).setPermanent( true );
		// The add order does not decide position; the Layout class sets every bound.
		add( this.ftpURL );
		add( this.ftpFolder );
		add( this.port );
		add( this.userName );
		add( this.password );
		add( this.deleteTimeLimitInDays );
		add( this.moveFilesIntoBackup );
		add( this.usePrivateKeyAuthentication );
		add( this.localPrivateKeyPath );
	}
	
	@Override
	public void setEnabled( boolean isEnabled ) {
		// Every field follows the flag except the two credential fields, which also depend on the
		// checkbox; e.g. enabled with the box checked gives a disabled password and an editable
		// key path, and disabled turns both off.
		boolean enabled = isEnabled;
		this.ftpURL.setEnabled( enabled );
		this.ftpFolder.setEnabled( enabled );
		this.port.setEnabled( enabled );
		this.userName.setEnabled( enabled );
		this.password.setEnabled( enabled && !this.usePrivateKeyAuthentication.getElement( ).isChecked( ) );
		this.deleteTimeLimitInDays.setEnabled( enabled );
		this.moveFilesIntoBackup.setEnabled( enabled );
		this.usePrivateKeyAuthentication.setEnabled( enabled );
		this.localPrivateKeyPath.setEnabled( enabled && this.usePrivateKeyAuthentication.getElement( ).isChecked( ) );
	}
	
	@Override
	public List< Component > getFocusComponents() {
		// Focus order is user, password, day limit, URL, port, folder, backup flag, key flag, key
		// path; this differs from the on-screen order, where URL, port and folder come before the
		// day limit.
		List< Component > list = new ArrayList< Component >( );
		CheckedListAdder.addToList( list, this.userName );
		CheckedListAdder.addToList( list, this.password );
		CheckedListAdder.addToList( list, this.deleteTimeLimitInDays );
		CheckedListAdder.addToList( list, this.ftpURL );
		CheckedListAdder.addToList( list, this.port );
		CheckedListAdder.addToList( list, this.ftpFolder );
		CheckedListAdder.addToList( list, this.moveFilesIntoBackup );
		CheckedListAdder.addToList( list, this.usePrivateKeyAuthentication );
		CheckedListAdder.addToList( list, this.localPrivateKeyPath );
		return list;
	}
	
	@Override
	public void setVisibleContainer( VisibleContainer pane ) {
		// Passes the same container to every field, covering the same set as getFocusComponents.
		this.userName.setVisibleContainer( pane );
		this.password.setVisibleContainer( pane );
		this.deleteTimeLimitInDays.setVisibleContainer( pane );
		this.ftpURL.setVisibleContainer( pane );
		this.port.setVisibleContainer( pane );
		this.ftpFolder.setVisibleContainer( pane );
		this.moveFilesIntoBackup.setVisibleContainer( pane );
		this.usePrivateKeyAuthentication.setVisibleContainer( pane );
		this.localPrivateKeyPath.setVisibleContainer( pane );
	}
	
	@Override
	public void requestFocusInWindowNow() {
		// Initial focus goes to the user name, the first entry of getFocusComponents.
		this.userName.requestFocusInWindowNow( );
	}
	
	@Override
	public void setNode( Node< ? > node ) {
		// Unchecked cast: the node must hold an SFTPDataExchangeSettingsComplete and must not be
		// null, since its children are read right away.
		this.node = ( Node< SFTPDataExchangeSettingsComplete > ) node;
		this.ftpURL.getElement( ).setNode( node.getChildNamed( SFTPDataExchangeSettingsComplete_.dataExchangeURL ) );
		this.ftpFolder.getElement( )
				.setNode( node.getChildNamed( SFTPDataExchangeSettingsComplete_.dataExchangeFolder ) );
		this.port.getElement( ).setNode( node.getChildNamed( SFTPDataExchangeSettingsComplete_.dataExchangePort ) );
		this.userName.getElement( ).setNode( node.getChildNamed( SFTPDataExchangeSettingsComplete_.loginUser ) );
		// The password lives one level deeper, so the path goes through the loginPwd value to its
		// password field.
		this.password.getElement( ).setNode(
				node.getChildNamed( new DtoField[] { SFTPDataExchangeSettingsComplete_.loginPwd,
						EncryptedStringComplete_.password } ) );
		this.deleteTimeLimitInDays.getElement( ).setNode(
				node.getChildNamed( SFTPDataExchangeSettingsComplete_.deleteTimeLimitInDays ) );
		this.moveFilesIntoBackup.getElement( ).setNode(
				node.getChildNamed( SFTPDataExchangeSettingsComplete_.moveParsedFilesIntoBackupFolder ) );
		this.usePrivateKeyAuthentication.getElement( ).setNode(
				node.getChildNamed( SFTPDataExchangeSettingsComplete_.usePrivateKeyAuth ) );
		this.localPrivateKeyPath.getElement( )
				.setNode( node.getChildNamed( SFTPDataExchangeSettingsComplete_.localPrivateKeyPath ) );
	}
	
	@Override
	public Node< ? > getNode() {
		return this.node;
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize( Container parent ) {
			// Width 0 leaves the width to the parent; height adds one field per row plus the 5 px
			// gaps that layoutContainer puts after the URL row, the day limit row and the backup
			// row.
			int h = 0;
			int border = 5;
			h += SFTPDataExchangeSettingsPanel.this.userName.getPreferredSize( ).getHeight( );
			h += SFTPDataExchangeSettingsPanel.this.ftpFolder.getPreferredSize( ).getHeight( ) + border;
			h += SFTPDataExchangeSettingsPanel.this.deleteTimeLimitInDays.getPreferredSize( ).getHeight( ) + border;
			h += SFTPDataExchangeSettingsPanel.this.moveFilesIntoBackup.getPreferredSize( ).getHeight( ) + border;
			h += SFTPDataExchangeSettingsPanel.this.usePrivateKeyAuthentication.getPreferredSize( ).getHeight( );
			h += SFTPDataExchangeSettingsPanel.this.localPrivateKeyPath.getPreferredSize( ).getHeight( );
			return new Dimension( 0, h );
		}
		
		@Override
		public void layoutContainer( Container parent ) {
			// User and password each take half the width minus a 5 px gap, e.g. width 405 gives
			// 200 each, with the password at x = 205.
			int w2tl = ( parent.getWidth( ) - 5 ) / 2;
			SFTPDataExchangeSettingsPanel.this.userName.setLocation( 0, 0 );
			SFTPDataExchangeSettingsPanel.this.userName.setSize( w2tl, ( int ) SFTPDataExchangeSettingsPanel.this.userName
					.getPreferredSize( ).getHeight( ) );
			SFTPDataExchangeSettingsPanel.this.password.setLocation( SFTPDataExchangeSettingsPanel.this.userName.getX( )
					+ SFTPDataExchangeSettingsPanel.this.userName.getWidth( ) + 5, SFTPDataExchangeSettingsPanel.this.userName
					.getY( ) );
			SFTPDataExchangeSettingsPanel.this.password.setSize( w2tl, ( int ) SFTPDataExchangeSettingsPanel.this.password
					.getPreferredSize( ).getHeight( ) );
			// Second row: URL and folder share what is left after the 60 px port and two 5 px
			// gaps, e.g. width 410 gives 170 each, with the port at x = 175 and the folder at x =
			// 240.
			w2tl = ( parent.getWidth( ) - 70 ) / 2;
			// No gap below the user row, unlike the rows further down.
			SFTPDataExchangeSettingsPanel.this.ftpURL.setLocation( 0, SFTPDataExchangeSettingsPanel.this.userName.getY( )
					+ SFTPDataExchangeSettingsPanel.this.userName.getHeight( ) );
			SFTPDataExchangeSettingsPanel.this.ftpURL.setSize( w2tl, ( int ) SFTPDataExchangeSettingsPanel.this.ftpURL
					.getPreferredSize( ).getHeight( ) );
			SFTPDataExchangeSettingsPanel.this.port.setLocation( SFTPDataExchangeSettingsPanel.this.ftpURL.getX( )
					+ SFTPDataExchangeSettingsPanel.this.ftpURL.getWidth( ) + 5, SFTPDataExchangeSettingsPanel.this.ftpURL
					.getY( ) );
			SFTPDataExchangeSettingsPanel.this.port.setSize( 60, ( int ) SFTPDataExchangeSettingsPanel.this.port
					.getPreferredSize( ).getHeight( ) );
			SFTPDataExchangeSettingsPanel.this.ftpFolder.setLocation( SFTPDataExchangeSettingsPanel.this.port.getX( )
					+ SFTPDataExchangeSettingsPanel.this.port.getWidth( ) + 5, SFTPDataExchangeSettingsPanel.this.ftpURL
					.getY( ) );
			SFTPDataExchangeSettingsPanel.this.ftpFolder.setSize( w2tl,
					( int ) SFTPDataExchangeSettingsPanel.this.ftpFolder.getPreferredSize( ).getHeight( ) );
			// Remaining rows are stacked at x = 0 with a fixed width of 260 and 5 px between them.
			SFTPDataExchangeSettingsPanel.this.deleteTimeLimitInDays.setLocation( 0,
					SFTPDataExchangeSettingsPanel.this.ftpURL.getY( )
							+ SFTPDataExchangeSettingsPanel.this.ftpURL.getHeight( ) + 5 );
			SFTPDataExchangeSettingsPanel.this.deleteTimeLimitInDays.setSize( 260,
					( int ) SFTPDataExchangeSettingsPanel.this.deleteTimeLimitInDays.getPreferredSize( ).getHeight( ) );
			SFTPDataExchangeSettingsPanel.this.moveFilesIntoBackup.setLocation( 0,
					SFTPDataExchangeSettingsPanel.this.deleteTimeLimitInDays.getY( )
							+ SFTPDataExchangeSettingsPanel.this.deleteTimeLimitInDays.getHeight( ) + 5 );
			SFTPDataExchangeSettingsPanel.this.moveFilesIntoBackup.setSize( 260,
					( int ) SFTPDataExchangeSettingsPanel.this.moveFilesIntoBackup.getPreferredSize( ).getHeight( ) );
			SFTPDataExchangeSettingsPanel.this.usePrivateKeyAuthentication.setLocation( 0,
					SFTPDataExchangeSettingsPanel.this.moveFilesIntoBackup.getY( )
							+ SFTPDataExchangeSettingsPanel.this.moveFilesIntoBackup.getHeight( ) + 5 );
			SFTPDataExchangeSettingsPanel.this.usePrivateKeyAuthentication.setSize( 260,
					( int ) SFTPDataExchangeSettingsPanel.this.usePrivateKeyAuthentication.getPreferredSize( )
							.getHeight( ) );
			// Key path follows its checkbox with no gap, which preferredLayoutSize matches by
			// adding no border for these two rows.
			SFTPDataExchangeSettingsPanel.this.localPrivateKeyPath.setLocation( 0,
					SFTPDataExchangeSettingsPanel.this.usePrivateKeyAuthentication.getY( )
							+ SFTPDataExchangeSettingsPanel.this.usePrivateKeyAuthentication.getHeight( ) );
			SFTPDataExchangeSettingsPanel.this.localPrivateKeyPath.setSize( 260,
					( int ) SFTPDataExchangeSettingsPanel.this.localPrivateKeyPath.getPreferredSize( ).getHeight( ) );
		}
	}
}
