/*
 * Shows a small status strip with the JVM's used memory, a CPU reading, the node count and an
 * animation metadata string, refreshed by a background java.util.Timer every two seconds. The
 * timer task calls the four refresh methods in turn, and each result reaches the Swing event
 * thread through invokeLater. CPU samples go into a five-slot ring buffer, and the label shows
 * their average. The panel is also a button that listens to itself: a click requests garbage
 * collection and refreshes the memory figure at once.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationProvider;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

public class RuntimeInfoPanel extends Button implements ButtonListener {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Ring buffer of the last five CPU samples; slots still null have not been filled yet and are
	 * skipped by getAverage.
	 */
	private Double[] cpuHistory = new Double[5];
	/**
	 * Index of the slot the next CPU sample overwrites; ensurePointer advances it and wraps it
	 * around.
	 */
	private int currentPointer = 0;
	
	/**
	 * x positions of the two vertical separator lines drawn in paint; the layout starts the node
	 * column and the listener column 3 px to the right of them.
	 */
	private int inset = 25;
	private int inset2 = 90;
	
	private TimerTask myTask;
	
	private Timer myTimer;
	
	private Skin9Field skin = ( Skin9Field ) DefaultSkins.RuntimeInfoBackground.createDynamicSkin();
	
	private TextLabel cpuUsage = new TextLabel( "00" );
	private TextLabel memoryUsage = new TextLabel( "00" );
	private static final Runtime s_runtime = Runtime.getRuntime( );
	private TextLabel nodes;
	private TextLabel nodesText;
	private TextLabel listenerUsage;
	
	public RuntimeInfoPanel() {
		super( false );
		this.cpuUsage.setFont( new Font( "Lucida Grande", Font.PLAIN, 9 ) );
		this.memoryUsage.setFont( this.cpuUsage.getFont( ) );
		this.memoryUsage.setProgress( 1f );
		this.cpuUsage.setProgress( 1f );
		this.listenerUsage = new TextLabel( "AL: 0000" );
		this.listenerUsage.setFont( this.cpuUsage.getFont( ) );
		this.listenerUsage.setProgress( 1f );
		this.nodes = new TextLabel( "00000000" );
		this.nodes.setFont( this.cpuUsage.getFont( ) );
		this.nodesText = new TextLabel( "Nodes" );
		this.nodesText.setFont( this.cpuUsage.getFont( ) );
		
		setLayout( new Layout( ) );
		setOpaque( false );
		add( this.cpuUsage );
		add( this.memoryUsage );
		add( this.nodes );
		add( this.nodesText );
		add( this.listenerUsage );
		addButtonListener( this );
		createTimer( );
	}
	
	private void createTimer() {
		this.myTask = new TimerTask( ) {
			
			@Override
			public void run() {
				refreshUsedMemory( );
				refreshCPU( );
				refreshNodeCount( );
				refreshActionListenerCount( );
			}
			
		};
		
		this.myTimer = new Timer( );
		// First run after one second, then every two seconds, on the timer's own thread rather
		// than the Swing event thread.
		this.myTimer.schedule( this.myTask, 1000, 2000 );
	}
	
	private static long usedMemory() {
		// Heap in use is total minus free; dividing twice by 1000 gives decimal megabytes, e.g.
		// 52,400,000 bytes becomes 52.
		long used = s_runtime.totalMemory( ) - s_runtime.freeMemory( );
		used /= 1000l;
		used /= 1000l;
		return used;
	}
	
	public void refreshUsedMemory() {
		// Sampled on the calling thread and captured as final so the Runnable queued for the event
		// thread can read it.
		final long used = usedMemory( );
		Runnable run = new Runnable( ) {
			@Override
			public void run() {
				RuntimeInfoPanel.this.memoryUsage.setText( used + "" );
			}
		};
		SwingUtilities.invokeLater( run );
	}
	
	public void refreshNodeCount() {
		String count = "";
		count += NodeToolkit.treeOfLife.size( );
		// Pads with leading zeros to seven characters, e.g. a size of 42 becomes "0000042"; longer
		// counts are left as they are.
		while ( count.length( ) < 7 ) {
			count = 0 + count;
		}
		final String padded = count;
		Runnable run = new Runnable( ) {
			@Override
			public void run() {
				RuntimeInfoPanel.this.nodes.setText( padded );
			}
		};
		SwingUtilities.invokeLater( run );
	}
	
	public void refreshActionListenerCount() {
		final String text = AnimationProvider.getMetaString( );
		Runnable run = new Runnable( ) {
			@Override
			public void run() {
				RuntimeInfoPanel.this.listenerUsage.setText( text );
			}
		};
		SwingUtilities.invokeLater( run );
	}
	
	@SuppressWarnings("deprecation")
	public void refreshCPU() {
		// On Windows a Process.exe in the user's home directory is run and its output parsed; on
		// any other system a ps command is run and the label is set to "?".
		String osName = System.getProperty( "os.name" );
		if ( osName.contains( "Win" ) ) {
			String homeDir = System.getProperty( "user.home" );
			try {
				Process p = s_runtime.exec( homeDir + "/Process.exe" );
				String output = readOutput( p );
				
				// the CPU value is the second to last token between "javaw.exe" and "stal"
				int i = output.indexOf( "javaw.exe" );
				if ( i != -1 ) {
					int j = output.indexOf( "stal", i );
					if ( j != -1 ) {
						String cpuLine = output.substring( i, j );
						// cpuLine runs from "javaw.exe" up to but not including the end marker,
						// and is split on single spaces.
						String[] arr = cpuLine.split( " " );
						double cpu = Double.valueOf( arr[arr.length - 2] );
						// Stores the sample in the current slot before the pointer moves on, so
						// the average below already includes it.
						this.cpuHistory[this.currentPointer] = cpu;
						ensurePointer( );
						final DecimalFormat form = FormatterRegistry.getDecimalFormat( "0.#" );
						Runnable run = new Runnable( ) {
							@Override
							public void run() {
								// Average of the filled history slots with at most one decimal,
								// then a relayout because the label's preferred width may have
								// changed.
								RuntimeInfoPanel.this.cpuUsage.setText( form.format( getAverage( ) ) + "" );
								getLayout( ).layoutContainer( RuntimeInfoPanel.this );
							}
						};
						SwingUtilities.invokeLater( run );
					}
				}
			} catch ( IOException e ) {
			}
		}
		else {
			try {
				Process p = s_runtime.exec( "ps -e -o pcpu,cpu,nice,state,cputime,args --sort pcpu | sed '/^ 0.0 /d'" );
				readOutput( p );
				
				Runnable run = new Runnable( ) {
					@Override
					public void run() {
						RuntimeInfoPanel.this.cpuUsage.setText( "?" );
						getLayout( ).layoutContainer( RuntimeInfoPanel.this );
					}
				};
				SwingUtilities.invokeLater( run );
			} catch ( IOException e ) {
			}
		}
	}
	
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = ( Graphics2D ) g;
		( ( Graphics2D ) g ).setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		// Skin background first, then a 10 px strip whose shade follows the button state: lightest
		// when pressed, middle when hovered, darkest otherwise.
		this.skin.paint( g2, 0, 0, getWidth( ), getHeight( ), this.state );
		if ( this.state == ButtonState.DOWN ) {
			g2.setColor( new Color( 56, 56, 56 ) );
		}
		else if ( this.state == ButtonState.OVER ) {
			g2.setColor( new Color( 40, 40, 40 ) );
		}
		else {
			g2.setColor( new Color( 23, 23, 23 ) );
		}
		g2.fillRect( 1, 2, getWidth( ) - 2, 10 );
		g2.setColor( new Color( 152, 152, 152 ) );
		g2.drawLine( this.inset, 0, this.inset, getHeight( ) );
		g2.drawLine( this.inset2, 0, this.inset2, getHeight( ) );
		// Children are painted last so the labels sit above the strip and the separators.
		paintChildren( g2 );
	}
	
	/**
	 * Reads the process output one byte at a time until end of stream, casting each byte to a
	 * char, and releases the process afterwards, also when reading fails.
	 */
	private static String readOutput(Process p) throws IOException {
		InputStream in = p.getInputStream( );
		int c;
		String output = "";
		try {
			while ( ( c = in.read( ) ) != -1 ) {
				char ch = ( char ) c;
				output += ch;
			}
		} finally {
			releaseProcess( p );
		}
		return output;
	}
	
	private static void releaseProcess(Process p) {
		try {
			p.getInputStream( ).close( );
		} catch ( IOException e ) {
		}
		try {
			p.getErrorStream( ).close( );
		} catch ( IOException e ) {
		}
		try {
			p.getOutputStream( ).close( );
		} catch ( IOException e ) {
		}
		p.destroy( );
	}
	
	private void ensurePointer() {
		// Wraps to 0 after the last slot, so with five slots the pointer cycles through 0 to 4.
		this.currentPointer++;
		if ( this.currentPointer > ( this.cpuHistory.length - 1 ) ) {
			this.currentPointer = 0;
		}
	}
	
	private Double getAverage() {
		int count = 0;
		double amount = 0d;
		for ( int i = 0; i < this.cpuHistory.length; i++ ) {
			if ( this.cpuHistory[i] != null ) {
				count++;
				amount += this.cpuHistory[i];
			}
		}
		// With no samples yet amount is still 0, so 0 is returned instead of dividing by zero;
		// otherwise, e.g., samples 10 and 20 with three null slots give 15.
		if ( count == 0 ) {
			return amount;
		}
		return amount / count;
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {
			// Memory sits at the top left; CPU sits below it, moved 7 px up so the two rows are
			// closer together than their preferred heights would place them.
			RuntimeInfoPanel.this.memoryUsage.setLocation( 5, -2 );
			RuntimeInfoPanel.this.memoryUsage.setSize( RuntimeInfoPanel.this.memoryUsage.getPreferredSize( ) );
			
			RuntimeInfoPanel.this.cpuUsage.setLocation( 5, RuntimeInfoPanel.this.memoryUsage.getY( )
					+ RuntimeInfoPanel.this.memoryUsage.getHeight( ) - 7 );
			RuntimeInfoPanel.this.cpuUsage.setSize( RuntimeInfoPanel.this.cpuUsage.getPreferredSize( ) );
			
			// Node count and its caption share the column at inset + 3 = 28, and the caption takes
			// the count label's size.
			RuntimeInfoPanel.this.nodes.setLocation( RuntimeInfoPanel.this.inset + 3, -2 );
			RuntimeInfoPanel.this.nodes.setSize( ( int ) RuntimeInfoPanel.this.nodes.getPreferredSize( ).getWidth( ),
					( int ) RuntimeInfoPanel.this.nodes.getPreferredSize( ).getHeight( ) );
			
			RuntimeInfoPanel.this.nodesText.setLocation( RuntimeInfoPanel.this.inset + 3, RuntimeInfoPanel.this.memoryUsage.getY( )
					+ RuntimeInfoPanel.this.memoryUsage.getHeight( ) - 7 );
			RuntimeInfoPanel.this.nodesText.setSize( RuntimeInfoPanel.this.nodes.getSize( ) );
			
			// Listener text starts at inset2 + 3 = 93, right of the second separator.
			RuntimeInfoPanel.this.listenerUsage.setLocation( RuntimeInfoPanel.this.inset2 + 3, -2 );
			RuntimeInfoPanel.this.listenerUsage.setSize( ( int ) RuntimeInfoPanel.this.listenerUsage
					.getPreferredSize( ).getWidth( ), ( int ) RuntimeInfoPanel.this.listenerUsage.getPreferredSize( )
					.getHeight( ) );
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Always 200 x 24, whatever the labels contain.
			return new Dimension( 200, 24 );
		}
		
	}
	
	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Requests a collection, then refreshes the label so the effect shows without waiting for
		// the next timer run.
		System.gc( );
		refreshUsedMemory( );
	}
	
}
