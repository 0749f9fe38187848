/*
 * Shows a heads-up overlay with a search bar, a scrollable column of category buttons on the left,
 * a scrollable grid of module buttons in the centre, five favourite slots and a close button.
 * showHUD builds every button from the HUDModel once, then fades the panel and the buttons in, one
 * group per Swing Timer tick. A search or a category press refills the centre grid with the cached
 * buttons, and focusableButtons holds them in grid order so the arrow-key methods can step by
 * index and column count. Drag callbacks from DragAndDropController let module and favourite
 * buttons be dropped into the favourite slots. kill stops the timer, kills the children and sets
 * most fields to null.
 */
package ch.selsalia.pegasus.client.gui.hud;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.ScreenViewProvider;
import ch.selsalia.pegasus.client.gui.hud.model.HUDModel;
import ch.selsalia.pegasus.client.gui.hud.model.HUDModelCategory;
import ch.selsalia.pegasus.client.gui.hud.model.HUDModelModule;
import ch.selsalia.pegasus.client.gui.hud.view.FavoriteButton;
import ch.selsalia.pegasus.client.gui.hud.view.FavoriteButtonContainer;
import ch.selsalia.pegasus.client.gui.hud.view.HUDActionButton;
import ch.selsalia.pegasus.client.gui.hud.view.HUDButton;
import ch.selsalia.pegasus.client.gui.hud.view.HUDCategoryButton;
import ch.selsalia.pegasus.client.gui.hud.view.HUDCloseButton;
import ch.selsalia.pegasus.client.gui.hud.view.HudButtonBarLayout;
import ch.selsalia.pegasus.client.gui.hud.view.HudCenterLayout;
import ch.selsalia.pegasus.client.gui.hud.view.PhantomButton;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Screen;
import ch.selsalia.pegasus.client.gui.utils.ScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.FavoriteModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.ModuleDefinitionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Acts as the button listener for every button it creates, as the listener for the search field,
 * and as the mouse listener for draggable buttons, so all clicks, text changes and drags come back
 * to this one panel.
 */
public class HUDPanel extends DragAndDropController implements ButtonListener, SearchTextFieldListener {

	private static final long		serialVersionUID			= 1L;
	
	private MainFrame				mainFrame;
	private DefaultPanel			panelCenter;
	private DefaultPanel			panelWest;
	/**
	 * Each module maps to the one button made for it in addButtons; filtering reuses these
	 * instances, so lookups depend on HUDModelModule equality.
	 */
	private Map<HUDModelModule, HUDButton>			centerButtons;
	private int						buttonsPerRound;
	private Timer					addButtonTimer;
	/**
	 * Groups of buttons that are faded in together; doRound pops one group per timer tick, so the
	 * group pushed last fades in first.
	 */
	private Stack<List<Button>>		animationStack				= new Stack<List<Button>>();									// all
																																// different
																																// buttons
																																// that
	// should be
	// animated
	private Stack<Button>			centerButtonList			= new Stack<Button>();									// list
																																// for
																																// Buttons
																																// faddeIn
																																// method
	private Stack<HUDButton>			navigationButtonList		= new Stack<HUDButton>();
	private Stack<FavoriteButton>	favoritesButtonList			= new Stack<FavoriteButton>();
	private ScrollPane				west;
	private ScrollPane				center;
	private TextLabel				searchText;
	private SearchTextField			searchField;
	private Skin9Field				borderSkin;
	private List<FavoriteButtonContainer>			favorites;
	/**
	 * Pixel measurements shared by paint and HudTopLevelLayout; the border skins and the child
	 * bounds come from the same values, so a change here moves both.
	 */
	private int						buttonBarWidth				= 200;
	private int						searchBarHeight				= 30;
	private int						favoriteBarHeight			= 60;
	private int						verticalBorder				= 10;
	private int						horizontalBorder			= 10;
	private int						centerOffsetVertical		= 15;
	private int						centerOffsetHorizontal		= 15;
	/**
	 * When the panel is larger than this, the HUD area is capped at this size and centred, with
	 * the extra space split evenly on both sides.
	 */
	private int						maxHudWidth					= 1024;
	private int						maxHudHeight				= 768;
	private UserComplete			user;
	/**
	 * Told to hide its HUD when the close button is pressed; may be null, which the close branch
	 * allows.
	 */
	private final ScreenInsert<?>	currentScreen;
	private HUDModel				model;
	private HUDCloseButton			closeButton;
	/**
	 * The move methods read this to choose their branch; null means no HUD button has focus.
	 */
	private Button					focusButton;
	/**
	 * Holds the buttons in the order they appear in the grid, so index minus or plus the column
	 * count gives the button above or below.
	 */
	private List<Button>				focusableButtons			= new ArrayList<Button>();
	
	/**
	 * Kept as a field so the focus methods can ask it for the current column count.
	 */
	HudCenterLayout					hudCenterLayouter			= new HudCenterLayout();
	
	public HUDPanel(MainFrame mainFrame, ScreenInsert<?> screen, UserComplete user) {
		this.currentScreen = screen;
		this.model = new HUDModel(user);
		this.mainFrame = mainFrame;
		this.user = user;
		setOpaque(false);
		setBackground(Color.black);
		favorites = new ArrayList<FavoriteButtonContainer>();
		// Creates five slots, and the list index equals the slot index. addButtons places each
		// stored favourite with getIndex() into this list, so a stored index must be 0 to 4.
		for (int i = 0; i < 5; i++) {
			favorites.add(new FavoriteButtonContainer(false, true, i));
			favorites.get(i).setVisible(true);
			favorites.get(i).setOpaque(false);
			favorites.get(i).setBorder(BorderFactory.createLineBorder(Color.orange));
			add(favorites.get(i));
		}
		borderSkin = (Skin9Field) DefaultSkins.HudBorder.createDynamicSkin();
		// searchbar
		{
			searchText = new TextLabel(Words.Search);
			searchText.setForeground(Color.white);
			Font font = new Font("Verdana", Font.BOLD, 16);
			searchText.setFont(font);
			
			searchField = new SearchTextField(DefaultSkins.HUDSearchFieldTexture);
			searchField.addSearchTextFieldListener(this);
			searchField.setForeground(Color.WHITE);
			
			add(searchText);
			add(searchField);
		}
		// left side
		{
			west = new ScrollPane();
			// The west and centre panels return null focus components and do nothing on focus
			// requests, so focus moves only through the move methods.
			panelWest = new DefaultPanel() {
				@Override
				public List<Component> getFocusComponents() {
					return null;
				}
				
				@Override
				public void setVisibleContainer(VisibleContainer pane) {
				}
				
				@Override
				public void requestFocusInWindowNow() {
					
				}
			};
			panelWest.setLayout(new HudButtonBarLayout());
			west.setViewportView(panelWest);
			west.getViewport().setOpaque(false);
			west.setOpaque(false);
		}
		// right side
		{
			center = new ScrollPane();
			panelCenter = new DefaultPanel() {
				@Override
				public List<Component> getFocusComponents() {
					return null;
				}
				
				@Override
				public void setVisibleContainer(VisibleContainer pane) {
				}
				
				@Override
				public void requestFocusInWindowNow() {
					
				}
			};
			panelCenter.setLayout(hudCenterLayouter);
			// With no horizontal scrolling, the grid can grow only downwards, and vertical
			// scrolling shows the extra rows.
			center.setHorizontalScrollBarPolicy(ScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			center.getHorizontalScrollBar().setOpaque(true);
			center.setVerticalScrollBarPolicy(ScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			center.getVerticalScrollBar().setOpaque(true);
			center.setViewportView(panelCenter);
			center.getViewport().setOpaque(false);
			center.setOpaque(false);
			center.getVerticalScrollBar().setBackground(new Color(100, 100, 100));
			west.setVisible(true);
			center.setVisible(true);
			
			add(west);
			add(center);
		}
		// HudTopLevelLayout positions all children added above, using the same capped and centred
		// rectangle that paint draws.
		setLayout(new HudTopLevelLayout());
	}
	
	/**
	 * addButtons must run before fadeInButtons, because fadeInButtons copies the button lists as
	 * they are at that moment.
	 */
	public void showHUD() {
		addButtons();
		requestFocusInWindow();
		fadeIn();
		fadeInButtons();
		searchField.getTextField().requestFocusInWindow();
		// Puts empty actions under these scroll action names in the centre pane, so whatever is
		// bound to them no longer scrolls the grid; the move methods handle grid navigation
		// instead.
		center.getActionMap().put("unitScrollUp", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		center.getActionMap().put("unitScrollDown", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		center.getActionMap().put("unitScrollLeft", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		center.getActionMap().put("unitScrollRight", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
			}
		});
		
	}
	
	private void fadeInButtons() {
		// A quarter of the fader's animation duration is used as the timer delay. For a duration
		// of 400 the timer fires every 100, and the four groups then fade in over about one
		// duration.
		int rounds = (int) (getFader().getAnimationDuration() / 4);
		List<Button> roundNav = new ArrayList<Button>();
		roundNav.addAll(navigationButtonList);
		List<Button> roundOne = new ArrayList<Button>();
		// Splits the centre buttons by index modulo 3. With 7 buttons, the first group gets 0, 3
		// and 6, the second 1 and 4, and the third 2 and 5.
		for (int i = 0; i < centerButtonList.size(); i = i + 3) {
			roundOne.add(centerButtonList.get(i));
		}
		List<Button> roundTwo = new ArrayList<Button>();
		for (int i = 1; i < centerButtonList.size(); i = i + 3) {
			roundTwo.add(centerButtonList.get(i));
		}
		List<Button> roundThree = new ArrayList<Button>();
		for (int i = 2; i < centerButtonList.size(); i = i + 3) {
			roundThree.add(centerButtonList.get(i));
		}
		// Pushed in reverse, so the pops give navigation first, then groups one, two and three.
		animationStack.add(roundThree);
		animationStack.add(roundTwo);
		animationStack.add(roundOne);
		animationStack.add(roundNav);
		
		// Swing Timer callbacks run on the event dispatch thread, so doRound can touch components
		// directly.
		addButtonTimer = new Timer(rounds, e -> {
			doRound();
		});
		addButtonTimer.setRepeats(true);
		addButtonTimer.start();
	}
	
	/**
	 * Fades in one popped group per tick, and stops and drops the timer once the stack is empty.
	 * The null check covers a tick that arrives after kill has cleared the stack.
	 */
	private void doRound() {
		if (animationStack != null) {
			if (!animationStack.isEmpty()) {
				List<Button> b = animationStack.pop();
				for (Button bu : b) {
					bu.fadeIn();
				}
			}
			if (animationStack.isEmpty()) {
				addButtonTimer.stop();
				addButtonTimer = null;
			}
		}
	}
	
	private void addButtons() {
		centerButtons = new HashMap<>();
		List<HUDModelCategory> categories = model.getCategories();
		for (HUDModelCategory category : categories) {
			HUDCategoryButton btn = new HUDCategoryButton(category.getName(), this, category);
			panelWest.add(btn);
			btn.setVisible(true);
			btn.setProgress(0.0f);
			btn.addButtonListener(this);
			// Only the category whose name equals the "all" category identifier starts selected.
			if (category.getName().equals(ModuleDefinitionToolkit.CATEGORY_ALL.getIdentifier())) {
				btn.setState(Button.ButtonState.STATE_SELECTED);
			}
			navigationButtonList.add(btn);
		}
		AppModulesUtils utils = new AppModulesUtils();
		List<HUDModelModule> modules = model.getAllModules();
		// Orders modules by their displayed name with String.compareTo, which is case-sensitive:
		// uppercase letters sort before lowercase ones.
		Collections.sort(modules, (o1, o2) -> {
			
			String modName1 = utils.getModuleDisplayName(o1.getAccessright().getModule().getAccessDefinition());
			String modName2 = utils.getModuleDisplayName(o2.getAccessright().getModule().getAccessDefinition());
			
			return modName1.compareTo(modName2);
		});
		for (HUDModelModule module : modules) {
			HUDActionButton btn = new HUDActionButton(module.getName(), this, module);
			panelCenter.add(btn);
			btn.setVisible(true);
			btn.setProgress(0.0f);
			btn.addButtonListener(this);
			// Registering this panel as mouse and motion listener lets the inherited drag-and-drop
			// logic see presses and drags on each module button.
			btn.addMouseListener(this);
			btn.addMouseMotionListener(this);
			centerButtons.put(module, btn);
			centerButtonList.add(btn);
			focusableButtons.add(btn);
		}
		int i = 0;
		// Matches each stored favourite to a module by comparing the module ID with the
		// favourite's invoking name. A favourite whose module is not in the model gets no button.
		for (FavoriteModuleAccessRightComplete favoriteModule : user.getFavorites()) {
			for (HUDModelModule hudModelModule : modules) {
				if (hudModelModule.getModuleID().equals(favoriteModule.getAccessRight().getModule().getInvokingName())) {
					FavoriteButton fav = new FavoriteButton(hudModelModule);
					fav.addButtonListener(this);
					fav.addMouseListener(this);
					fav.addMouseMotionListener(this);
					// The stored index chooses the slot directly; an index outside 0 to 4 throws
					// IndexOutOfBoundsException.
					favorites.get(favoriteModule.getIndex()).setFavorite(fav);
					favoritesButtonList.add(fav);
				}
			}
			i++;
		}
		// The close button is a direct child of this panel, so HudTopLevelLayout places it at the
		// top right.
		closeButton = new HUDCloseButton();
		closeButton.addButtonListener(this);
		closeButton.setVisible(true);
		closeButton.addButtonListener(this);
		add(closeButton);
	}
	
	/**
	 * Sorts with HUDModelModule's own ordering rather than the display-name comparator used in
	 * addButtons, so the order can differ from the initial grid.
	 */
	private void setCentralButtonsPerCategory(HUDModelCategory category) {
		
		List<HUDModelModule> modules = model.getModulesForCategory(category);
		Collections.sort(modules);
		setCentralButtonsByList(modules);
	}
	
	/**
	 * Ranks matches in three passes, each skipping modules already found: display name starts with
	 * the search, then any space-separated word starts with it, then the name contains it
	 * anywhere. For "ord", "Orders" comes first, "New Orders" second and "Records" third. An empty
	 * search matches every module in the first pass.
	 */
	private void setCentralButtonsBySearchString(String search) {
		List<HUDModelModule> modules = model.getAllModules();
		Collections.sort(modules);
		ArrayList<HUDModelModule> searchedModules = new ArrayList<>();
		
		AppModulesUtils utils = new AppModulesUtils();
		
		for (HUDModelModule module : modules) {
			String moduleDisplayName = utils.getModuleDisplayName(module.getAccessright().getModule()
					.getAccessDefinition());
			if (moduleDisplayName.toLowerCase().startsWith(search.toLowerCase())) {
				searchedModules.add(module);
			}
		}
		
		for (HUDModelModule module : modules) {
			if (!searchedModules.contains(module)) {
				String moduleDisplayName = utils.getModuleDisplayName(module.getAccessright().getModule()
						.getAccessDefinition());
				String[] subStrings = moduleDisplayName.toLowerCase().split(" ");
				for (String subString : subStrings) {
					if (subString.startsWith(search.toLowerCase())) {
						searchedModules.add(module);
						break;
					}
				}
			}
		}
		
		for (HUDModelModule module : modules) {
			if (!searchedModules.contains(module)) {
				String moduleDisplayName = utils.getModuleDisplayName(module.getAccessright().getModule()
						.getAccessDefinition());
				if (moduleDisplayName.toLowerCase().contains(search.toLowerCase())) {
					searchedModules.add(module);
				}
			}
		}
		setCentralButtonsByList(searchedModules);
	}
	
	/**
	 * Every module passed in must be a key of centerButtons, so showHUD must have run first. The
	 * grid and focusableButtons are rebuilt in the same order, which keeps the focus index
	 * arithmetic in line with what is shown.
	 */
	private void setCentralButtonsByList(List<HUDModelModule> modules) {
		// Lays out the emptied panel right away, so stale buttons vanish before the new set is
		// added; repaint's argument is the longest delay in milliseconds before the repaint.
		panelCenter.removeAll();
		panelCenter.getLayout().layoutContainer(panelCenter);
		center.getLayout().layoutContainer(center);
		panelCenter.repaint(23);
		focusableButtons.clear();
		for (HUDModelModule hudModelModule : modules) {
			HUDButton hudButton = centerButtons.get(hudModelModule);
			panelCenter.add(hudButton);
			focusableButtons.add(hudButton);
		}
		// layoutContainer is called directly, so the new button bounds exist at once, before the
		// repaint and before any focus move reads getY or getBounds.
		panelCenter.getLayout().layoutContainer(panelCenter);
		center.getLayout().layoutContainer(center);
		panelCenter.repaint(23);
	}
	
	public MainFrame getMainFrame() {
		return mainFrame;
	}
	
	/**
	 * Fills the whole panel with the background colour under an alpha composite set from the fader
	 * and 0.75, so the screen behind shows through.
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, getFader(), 0.75f);
		g2.setColor(getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
		
		int offsetX = 0;
		int newWidth = getWidth();
		int offsetY = 0;
		int newHeight = getHeight();
		// Worked example: on a 1280x800 panel, offsetX is (1280-1024)/2 = 128, offsetY is
		// (800-768)/2 = 16, and the HUD area is 1024x768.
		if (getHeight() > maxHudHeight) {
			offsetY = (getHeight() - maxHudHeight) / 2;
			newHeight = maxHudHeight;
		}
		if (getWidth() > maxHudWidth) {
			offsetX = (getWidth() - maxHudWidth) / 2;
			newWidth = maxHudWidth;
		}
		if (borderSkin != null) {
			// The inner border frames the centre grid area. With the example above it starts at x
			// = 128+200+20+8 = 356 and y = 16+30+10 = 56, and is 786 wide and 658 high. The outer
			// border frames the whole HUD area.
			borderSkin.paint(g2, offsetX + buttonBarWidth + 2 * horizontalBorder + 8, offsetY + searchBarHeight
					+ verticalBorder, newWidth - buttonBarWidth - 3 * horizontalBorder - 8, newHeight - searchBarHeight
					- 2 * verticalBorder - favoriteBarHeight, Button.ButtonState.UP);
			borderSkin.paint(g2, offsetX, offsetY, newWidth - 1, newHeight - 1, Button.ButtonState.UP);
		}
		
		// Children are painted after the skins, so they appear on top of both borders.
		paintChildren(g2);
	}
	
	/**
	 * Returns early once killed, so a second call does nothing. The parent is read first, because
	 * it is needed after super.kill to repaint the area the HUD covered.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		} else {
			Component p = getParent();
			for (HUDModelModule module : centerButtons.keySet()) {
				centerButtons.get(module).kill();
				module.kill();
			}
			centerButtons.clear();
			centerButtons = null;
			// Stopping the timer here prevents doRound from running on the cleared fields later.
			if (addButtonTimer != null) {
				addButtonTimer.stop();
			}
			addButtonTimer = null;
			panelWest.kill();
			panelCenter.kill();
			west.kill();
			center.kill();
			searchText.kill();
			searchField.kill();
			for (BorderedInletPanel favorite : favorites) {
				favorite.kill();
			}
			favorites.clear();
			favorites = null;
			panelWest = null;
			panelCenter = null;
			
			west = null;
			center = null;
			searchText = null;
			searchField = null;
			mainFrame = null;
			animationStack.clear();
			animationStack = null;
			centerButtonList.clear();
			centerButtonList = null;
			navigationButtonList.clear();
			navigationButtonList = null;
			favoritesButtonList.clear();
			favoritesButtonList = null;
			west = null;
			center = null;
			borderSkin = null;
			user = null;
			model.kill();
			model = null;
			closeButton.kill();
			closeButton = null;
			super.kill();
			if (p != null) {
				p.repaint(32);
			}
		}
	}
	
	/**
	 * HudTopLevelLayout reads this list and, when it is not null, expects at least five entries.
	 */
	public List<FavoriteButtonContainer> getFavorites() {
		return favorites;
	}
	
	public void setFavorites(List<FavoriteButtonContainer> favorites) {
		this.favorites = favorites;
	}
	
	/**
	 * Every text change re-filters the whole module list.
	 */
	@Override
	public void textChanged(String nText, SearchTextField source) {
		setCentralButtonsBySearchString(nText);
	}
	
	/**
	 * Clears ThreadSafeLoader's loading list, then builds the screen by class name, passing the
	 * main frame, the caption and the current screen. A null result leaves the HUD as it is.
	 */
	private void showScreen(String viewClass, String text) {
		ThreadSafeLoader.clearLoadingList();
		Object screen = ScreenViewProvider.forName(viewClass, mainFrame, text, mainFrame.getCurrenScreen());
		if (screen == null) {
			return;
		}
		mainFrame.showScreen((Screen) screen, viewClass);
	}
	
	/**
	 * Presses are ignored while a drag is running, so releasing a drag does not also open a
	 * screen. The instanceof branches are tested in order, and the first match wins.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (!isDragStarted()) {
			if (source instanceof HUDCategoryButton) {
				setCentralButtonsPerCategory(((HUDCategoryButton) source).getCategory());
			} else if (source instanceof FavoriteButton) {
				showScreen(((FavoriteButton) source).getModule().getScreenClass(), ((FavoriteButton) source)
						.getModule().getName());
			} else if (source instanceof HUDActionButton) {
				showScreen(((HUDActionButton) source).getScreenClass(), ((HUDActionButton) source).getText());
			} else if (source instanceof HUDCloseButton) {
				// The HUD is hidden both on the screen it was opened over, if there is one, and on
				// the main frame.
				if (currentScreen != null) {
					currentScreen.showHud(false);
				}
				mainFrame.showHud(false);
			}
		}
	}
	
	/**
	 * The only drop targets are the five favourite slots.
	 */
	@Override
	protected List<JComponent> getTargetObjects() {
		ArrayList<JComponent> list = new ArrayList<>();
		for (FavoriteButtonContainer favorite : favorites) {
			list.add(favorite);
		}
		return list;
	}
	
	/**
	 * While a module or favourite is dragged over a slot, the slot hides its current favourite and
	 * previews a temporary button for the dragged module.
	 */
	@Override
	protected void draggedOverTarget(JComponent target, JComponent source) {
		if (source instanceof HUDActionButton) {
			((FavoriteButtonContainer) target).hideFavorite();
			((FavoriteButtonContainer) target).setTemporalFavorite(new FavoriteButton(((HUDActionButton) source)
					.getModule()));
		} else if (source instanceof FavoriteButton) {
			((FavoriteButtonContainer) target).hideFavorite();
			((FavoriteButtonContainer) target).setTemporalFavorite(new FavoriteButton(((FavoriteButton) source)
					.getModule()));
		}
	}
	
	/**
	 * Leaving a slot removes the preview. A slot left by its own favourite keeps that favourite
	 * hidden, since that favourite is being moved away; any other slot shows its favourite again.
	 */
	@Override
	protected void draggedOutOfTarget(JComponent target, JComponent source) {
		if (source instanceof HUDActionButton) {
			((FavoriteButtonContainer) target).removeTemporalFavorite();
			((FavoriteButtonContainer) target).showFavorite();
		} else if (source instanceof FavoriteButton) {
			((FavoriteButtonContainer) target).removeTemporalFavorite();
			if (target == source.getParent()) {
				((FavoriteButtonContainer) target).hideFavorite();
			} else {
				((FavoriteButtonContainer) target).showFavorite();
			}
		}
	}
	
	/**
	 * Builds the drag image. For a favourite it paints the module's centre-grid button, so the
	 * drag looks the same as dragging from the grid, and it returns null if no grid button matches
	 * the module. TYPE_INT_RGB has no alpha, so the image is fully opaque.
	 */
	@Override
	protected PhantomButton getPhantomButton(JComponent source) {
		if (source instanceof FavoriteButton) {
			for (HUDModelModule module : centerButtons.keySet()) {
				if (module.equals(((FavoriteButton) source).getModule())) {
					BufferedImage image = new BufferedImage(centerButtons.get(module).getWidth(), centerButtons
							.get(module).getHeight(), BufferedImage.TYPE_INT_RGB);
					
					centerButtons.get(module).paint(image.getGraphics());
					PhantomButton phantomButton = new PhantomButton(image);
					phantomButton.setSize(centerButtons.get(module).getWidth(), centerButtons.get(module).getHeight());
					phantomButton.setOpaque(true);
					return phantomButton;
				}
			}
			return null;
		} else {
			BufferedImage image = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
			source.paint(image.getGraphics());
			PhantomButton phantomButton = new PhantomButton(image);
			phantomButton.setSize(source.getWidth(), source.getHeight());
			phantomButton.setOpaque(true);
			return phantomButton;
		}
	}
	
	/**
	 * Turns the preview into the slot's real favourite and registers this panel on it, so the new
	 * favourite can be clicked and dragged again.
	 */
	@Override
	protected void mouseReleasedOverTarget(JComponent target, JComponent source) {
		((FavoriteButtonContainer) target).changeTemporalToReal();
		((FavoriteButtonContainer) target).getFavorite().addMouseListener(this);
		((FavoriteButtonContainer) target).getFavorite().addMouseMotionListener(this);
		((FavoriteButtonContainer) target).getFavorite().addButtonListener(this);
		// Moving a favourite to another slot empties its original slot; dropping it back on its
		// own slot keeps it.
		if (source instanceof FavoriteButton && (source.getParent() != target)) {
			((FavoriteButtonContainer) source.getParent()).removeFavorite();
		}
		
	}
	
	/**
	 * A favourite dropped outside every slot is removed from its slot, while a module button
	 * dropped there changes nothing.
	 */
	@Override
	protected void mouseReleasedNotOverTarget(JComponent source) {
		if (source instanceof FavoriteButton) {
			((FavoriteButtonContainer) source.getParent()).removeFavorite();
		}
	}
	
	/**
	 * From a grid button in the first column (index modulo column count is 0), focus jumps to the
	 * nearest category button by vertical distance; otherwise it moves one index left.
	 */
	public void moveFocusLeft() {
		if (focusButton instanceof HUDActionButton) {
			int i = focusableButtons.indexOf(focusButton);
			int z = hudCenterLayouter.getColumnCount();
			if ((i % z) == 0) {
				int scrolledY = center.getVerticalScrollBar().getValue();
				int yCategory = focusButton.getY();
				int difBefore = 100;
				int difAfter = 100;
				Button newfocusButton = null;
				boolean cameCloser = false;
				for (Button button : navigationButtonList) {
					// Subtracting the scroll offset compares the focused button's visible y with
					// each category's y.
					difAfter = yCategory - button.getY() - scrolledY;
					difAfter = Math.abs(difAfter);
					// Scans categories in order and stops once the distance grows after having
					// shrunk. For focus y 120 and categories at 0, 40, 80, 120 and 160 the
					// distances are 120, 80, 40, 0 and 40, so the category at 120 wins. If none
					// comes within 100, the last category is chosen.
					if (cameCloser) {
						if (difAfter > difBefore) {
							break;
						}
					}
					if (difAfter < difBefore) {
						cameCloser = true;
						difBefore = difAfter;
					}
					newfocusButton = button;
				}
				int j = navigationButtonList.indexOf(newfocusButton);
				navigationButtonList.get(j).requestFocusInWindowNow();
			} else {
				int t = i - 1;
				if ((t >= 0) && (t <= focusableButtons.size())) {
					Button newFocusButton = focusableButtons.get(t);
					newFocusButton.requestFocusInWindowNow();
					// Scrolls to a rectangle five button heights above the new button, so rows
					// above it come into view as well.
					Rectangle bounds = newFocusButton.getBounds();
					Rectangle target = new Rectangle((int) bounds.getX(), (int) bounds.getY() - 5 * bounds.height,
							bounds.width, bounds.height);
					((JComponent) newFocusButton.getParent()).scrollRectToVisible(target);
				}
			}
		} else if (focusButton instanceof HUDButton) {
			// Any other HUD button sends focus back to the search field and clears focusButton.
			searchField.getTextField().requestFocusInWindow();
			setFocusButton(null);
		}
	}
	
	/**
	 * From a category, focus goes to the first button of the grid row nearest in height. From a
	 * grid button it moves one index right, unless the button is the last one or in the last
	 * column: with 4 columns, index 3 stays, because (3+1) % 4 is 0.
	 */
	public void moveFocusRight() {
		int z = hudCenterLayouter.getColumnCount();
		if (focusButton instanceof HUDCategoryButton) {
			int scrolledY = center.getVerticalScrollBar().getValue();
			int yCategory = focusButton.getY();
			int difBefore = 100;
			int difAfter = 100;
			Button newfocusButton = null;
			boolean cameCloser = false;
			for (Button button : focusableButtons) {
				// Adding the scroll offset compares the category's y with each grid button's
				// visible y, the same measure moveFocusLeft uses in the other direction.
				difAfter = yCategory - button.getY() + scrolledY;
				difAfter = Math.abs(difAfter);
				if (cameCloser) {
					if (difAfter > difBefore) {
						break;
					}
				}
				if (difAfter < difBefore) {
					cameCloser = true;
					difBefore = difAfter;
				}
				newfocusButton = button;
			}
			int i = focusableButtons.indexOf(newfocusButton);
			if (z != 0 && i >= 0) {
				// Steps back to the first column of the chosen row. With 4 columns, index 6
				// becomes 4.
				while ((i % z) != 0) {
					i--;
				}
				focusableButtons.get(i).requestFocusInWindowNow();
			}
		} else {
			// If focusButton is not in the grid, i is -1 and (i+1) % z is 0, so focus stays where
			// it is.
			int i = focusableButtons.indexOf(focusButton);
			if (!((i == (focusableButtons.size() - 1)) || (((i + 1) % z) == 0))) {
				int t = i + 1;
				if ((t >= 0) && (t <= focusableButtons.size())) {
					Button newFocusButton = focusableButtons.get(t);
					newFocusButton.requestFocusInWindowNow();
					Rectangle bounds = newFocusButton.getBounds();
					Rectangle target = new Rectangle((int) bounds.getX(), (int) bounds.getY() + 5 * bounds.height,
							bounds.width, bounds.height);
					((JComponent) newFocusButton.getParent()).scrollRectToVisible(target);
				}
			}
		}
	}
	
	/**
	 * Categories wrap from the first to the last. In the grid, index minus column count is the
	 * same column one row up: with 4 columns, index 6 goes to 2, and the top row goes nowhere.
	 */
	public void moveFocusUp() {
		if (focusButton instanceof HUDCategoryButton) {
			int i = navigationButtonList.indexOf(focusButton);
			if (i == 0) {
				i = navigationButtonList.size();
			}
			navigationButtonList.get(i - 1).requestFocusInWindowNow();
		} else {
			int z = hudCenterLayouter.getColumnCount();
			int i = focusableButtons.indexOf(focusButton);
			int t = i - z;
			if ((t >= 0) && (t <= focusableButtons.size())) {
				Button newFocusButton = focusableButtons.get(t);
				newFocusButton.requestFocusInWindowNow();
				Rectangle bounds = newFocusButton.getBounds();
				Rectangle target = new Rectangle((int) bounds.getX(), (int) bounds.getY() - 5 * bounds.height,
						bounds.width, bounds.height);
				((JComponent) newFocusButton.getParent()).scrollRectToVisible(target);
			}
		}
	}
	
	/**
	 * Categories wrap from the last to the first. A HUD button outside the grid goes to the first
	 * category, and a grid button moves one row down unless there is no button at that index.
	 */
	public void moveFocusDown() {
		if (focusButton instanceof HUDCategoryButton) {
			int i = navigationButtonList.indexOf(focusButton);
			if (i == (navigationButtonList.size() - 1)) {
				i = -1;
			}
			navigationButtonList.get(i + 1).requestFocusInWindowNow();
		} else if (focusButton instanceof HUDButton) {
			int z = hudCenterLayouter.getColumnCount();
			int i = focusableButtons.indexOf(focusButton);
			if (i == -1) {
				navigationButtonList.get(0).requestFocusInWindowNow();
			} else {
				int t = i + z;
				if ((t >= 0) && (t < focusableButtons.size())) {
					Button newFocusButton = focusableButtons.get(t);
					newFocusButton.requestFocusInWindowNow();
					Rectangle bounds = newFocusButton.getBounds();
					Rectangle target = new Rectangle((int) bounds.getX(), (int) bounds.getY() + 5 * bounds.height,
							bounds.width, bounds.height);
					((JComponent) newFocusButton.getParent()).scrollRectToVisible(target);
				}
			}
		} else {
			// With no HUD button focused, for example after escape, down focuses the first
			// category.
			navigationButtonList.get(0).requestFocusInWindowNow();
		}
	}
	
	/**
	 * Clearing focusButton makes the next down key go to the first category.
	 */
	public void escapeKeyPressed() {
		searchField.getTextField().requestFocusInWindow();
		setFocusButton(null);
	}
	
	/**
	 * Computes the same capped, centred rectangle as paint, so the children line up with the
	 * painted borders.
	 */
	private class HudTopLevelLayout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return parent.getPreferredSize();
		}
		
		@Override
		public void layoutContainer(Container parent) {
			int offsetX = 0;
			int newWidth = parent.getWidth();
			int offsetY = 0;
			int newHeight = parent.getHeight();
			if (parent.getHeight() > maxHudHeight) {
				offsetY = (parent.getHeight() - maxHudHeight) / 2;
				newHeight = maxHudHeight;
			}
			if (parent.getWidth() > maxHudWidth) {
				offsetX = (parent.getWidth() - maxHudWidth) / 2;
				newWidth = maxHudWidth;
			}
			List<FavoriteButtonContainer> favoriteList = getFavorites();
			if (favoriteList != null) {
				// Places the 52-pixel slots from the right edge leftward, 4 pixels apart. On a
				// 1024-wide area with no offset, slot 0 is at x 962 and slot 1 at x 906, so slot 0
				// is the rightmost.
				for (int i = 0; i < 5; i++) {
					favoriteList.get(i).setSize(52, 52);
					favoriteList.get(i).setLocation(
							(newWidth + offsetX) - (horizontalBorder + ((i + 1) * 52) + (i * 4)),
							(newHeight + offsetY) - favoriteBarHeight - 2);
				}
			}
			// The label sits at the left border, and the search field starts 75 pixels to its
			// right.
			searchField.setSize(300, 50);
			searchField.setLocation(offsetX + horizontalBorder + 75, offsetY + 10);
			searchText.setSize(75, 15);
			searchText.setLocation(offsetX + horizontalBorder, offsetY + 12);
			west.setLocation(offsetX + horizontalBorder, offsetY + verticalBorder + searchBarHeight);
			west.setSize(buttonBarWidth, newHeight - 2 * verticalBorder - searchBarHeight);
			// The centre pane is inset by the centre offsets on every side and ends above the
			// favourite bar. On a 1024x768 area it sits at 235,55 and is 764x628.
			center.setLocation(offsetX + buttonBarWidth + centerOffsetHorizontal + 2 * horizontalBorder, offsetY
					+ verticalBorder + centerOffsetVertical + searchBarHeight);
			center.setSize(newWidth - buttonBarWidth - 3 * horizontalBorder - 2 * centerOffsetHorizontal, newHeight - 2
					* verticalBorder - searchBarHeight - 2 * centerOffsetVertical - favoriteBarHeight);
			panelCenter.setSize(center.getSize());
			// closeButton stays null until addButtons runs, so layouts before showHUD skip it. The
			// button is 150 wide and anchored to the right border.
			if (closeButton != null) {
				closeButton.setLocation(offsetX + newWidth - horizontalBorder - 150, offsetY + verticalBorder);
				closeButton.setSize(150, (int) closeButton.getPreferredSize().getHeight());
			}
			
		}
	}

	/**
	 * Returns the button the move methods treat as focused.
	 */
	public Button getFocusButton() {
		return focusButton;
	}

	/**
	 * Passing null tells the move methods that no HUD button is focused, as escapeKeyPressed and
	 * the left move from a non-grid button do.
	 */
	public void setFocusButton(Button focusButton) {
		this.focusButton = focusButton;
	}
	
}
