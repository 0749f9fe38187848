/*
 * Runs stock bookings through the client's StoreServiceManager and the check-in screen's data
 * handler, then reads the stock back per position, per store, per batch and through two searches.
 * One store with positions A1 and A2 is created once and shared by all tests. Each test checks in
 * a fresh article of its own, so the stock of one test never shows up in another's per-article
 * assertions. Quantities and prices all use the single unit PC, and every check-in and checkout
 * uses position A1. Checkouts and movements name the charge a check-in created, so a check-in
 * always comes first.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.checkin.article.GroupStockCheckinModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.impls.remote.StoreArticleContentSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreArticleContentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreArticleContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Stock on the application server stand-in: a check-in makes a charge with stock at its position,
 * a checkout takes from it, a movement moves it, and a checkout of more than there is is refused.
 */
class StockKeepingTest {

    /**
     * Shared unit for every amount and price unit; only its short name is set, in masterData.
     */
    private static final UnitComplete PC = new UnitComplete();

    /**
     * Fetched from the registry when the class loads, before masterData has run.
     */
    private static final StoreServiceManager STORES = ServiceManagerRegistry.getService(StoreServiceManager.class);

    /**
     * The saved store; tests rely on its positions keeping the order they were added in, so index
     * 0 is A1 and index 1 is A2.
     */
    private static StoreComplete store;

    @BeforeAll
    static void masterData() throws Exception {
        // The login comes before any server call, the store creation included.
        ScreenJobs.loggedIn();
        PC.setShortName("pc");
        StoreComplete s1 = new StoreComplete();
        s1.setName("S1");
        for (String name : List.of("A1", "A2")) {
            StorePositionComplete position = new StorePositionComplete();
            position.setName(name);
            s1.getPositions().add(position);
        }
        // Keeps the server's copy, not s1, so the positions handed to bookings are the saved ones.
        store = STORES.createStore(s1).getValue();
    }

    private static StorePositionLight position(int index) {
        return store.getPositions().get(index);
    }

    /**
     * Creates and saves a new basic article under the given name; each call makes a separate
     * article even if a name repeats.
     */
    private static BasicArticleComplete article(String name) throws Exception {
        BasicArticleComplete article = new BasicArticleComplete();
        article.setName(name);
        return ServiceManagerRegistry.getService(SupplyServiceManager.class).createBasicArticle(article).getValue();
    }

    /**
     * Builds an unsaved check-in of amount PC at A1, with a price of 2.5 per PC; no charge is set
     * here, the server makes one on save.
     */
    private static ManualStockCheckinComplete checkin(BasicArticleComplete article, long amount) {
        ManualStockCheckinComplete checkin = new ManualStockCheckinComplete();
        checkin.setArticle(article);
        checkin.setAmount(new StoreQuantityComplete(amount, PC));
        checkin.setStorePosition(position(0));
        checkin.setPrice(new PriceComplete(null, 2.5));
        checkin.setPriceUnit(PC);
        return checkin;
    }

    /** The charge of 10 pc of a new article checked in at A1. */
    private static ArticleChargeComplete checkedIn(String name) throws Exception {
        StockCheckinGroupComplete group = new StockCheckinGroupComplete();
        group.getStockCheckins().add(checkin(article(name), 10));
        // The group has a single check-in, so get(0) is that check-in and its charge is the one
        // the server created for it.
        return STORES.createStockCheckinGroup(group).getValue().getStockCheckins().get(0).getCharge();
    }

    /**
     * Builds an unsaved checkout that takes amount PC of the given charge from A1.
     */
    private static ManualStockCheckoutComplete checkout(ArticleChargeLight charge, long amount) {
        ManualStockCheckoutComplete checkout = new ManualStockCheckoutComplete();
        checkout.setCharge(charge);
        checkout.setStorePosition(position(0));
        checkout.setAmount(new StoreQuantityComplete(amount, PC));
        return checkout;
    }

    /** The article's stock by position name, as the checkout and movement screens ask for it. */
    private static Map<String, Long> stock(ArticleChargeLight charge) throws Exception {
        // Keys are position names; the two positions have distinct names, so put never overwrites.
        // Tests compare the whole map, so every position the service reports must be listed in the
        // expected map.
        Map<String, Long> stock = new HashMap<>();
        STORES.getStockPerStorePosition(charge.getBasicArticle()).getMap().forEach((p, q) -> stock.put(p.getName(), q.getAmount()));
        return stock;
    }

    /**
     * The raw Node and the casts below need these suppressions.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void checkinGroupMakesStockAtItsPositionAndReopensWithItsCharges() throws Exception {
        // The constructor arguments 0 and null are passed as they are.
        GroupStockCheckinModuleDataHandler handler = new GroupStockCheckinModuleDataHandler(0, null);
        BasicArticleComplete tomato = article("Tomato");
        // Starts from the handler's own empty node and fills its value, so the group saved below
        // is the object the handler created.
        StockCheckinGroupComplete item = handler.createEmptyNode().getValue(StockCheckinGroupComplete.class);
        item.setName("Veg delivery");
        item.getStockCheckins().add(checkin(tomato, 10));
        Node<StockCheckinGroupComplete> node = ScreenJobs.node(item);
        // The next lines read the saved id from the node's value, so they rely on this call having
        // completed by the time run returns.
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));

        // A light row that carries only the id; reloadDataBeforeOpening has to fill the opened
        // node with the complete group before its check-ins can be read.
        StockCheckinGroupLight row = new StockCheckinGroupLight();
        row.setId(node.getValue(StockCheckinGroupComplete.class).getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        StockCheckinGroupComplete again = (StockCheckinGroupComplete) opened.getValue(StockCheckinGroupComplete.class);
        ManualStockCheckinComplete line = again.getStockCheckins().get(0);
        assertEquals(tomato.getId(), line.getArticle().getId());
        // The charge created from the 10 PC check-in holds all 10 PC.
        assertEquals(10L, line.getCharge().getQuantity().getAmount());
        assertEquals(Map.of("A1", 10L), stock(line.getCharge()));
        // the reopened row enters the article's price into the check-in (initRow) and shows the charge's
        Node row0 = opened.getChildNamed(StockCheckinGroupComplete_.stockCheckins).getChildAt(0);
        // Zeroing the check-in's own price, then reading the charge's price as 2.5, shows the two
        // fields are separate values.
        row0.getChildNamed(ManualStockCheckinComplete_.price, PriceComplete_.price).setValue(0d, 0);
        assertEquals(2.5, row0.getChildNamed(ManualStockCheckinComplete_.charge, ArticleChargeComplete_.price, PriceComplete_.price).getValue());
        Map<StoreLight, StoreQuantityComplete> perStore = STORES.getStockPerStore(tomato).getMap();
        // The lookup uses the StoreComplete from masterData as the key of a map keyed by
        // StoreLight, so it relies on the two comparing equal for the same store.
        assertEquals(10L, perStore.get(store).getAmount());

        // a changed amount is kept, in the charge and the stock; the charge keeps its price
        row0.getChildNamed(ManualStockCheckinComplete_.amount, StoreQuantityComplete_.amount).setValue(12L, 0);
        ScreenJobs.run(l -> handler.updateData(opened, l, null));
        // Reloads the charge from the server, so the asserts check what updateData stored and not
        // the in-memory row.
        ArticleChargeComplete charge = STORES.getCharge(line.getCharge()).getValue();
        assertEquals(12L, charge.getQuantity().getAmount());
        assertEquals(2.5, charge.getPrice().getPrice());
        assertEquals(Map.of("A1", 12L), stock(charge));

        // Charge Tracking lists the article's charges, and only those
        ArticleChargeSearchConfiguration search = new ArticleChargeSearchConfiguration();
        search.setArticle(tomato);
        // A second article's charge now exists, and the expected list holds exactly one id, so the
        // search must leave that charge out.
        checkedIn("Onion");
        assertEquals(List.of(charge.getId()), ScreenJobs.<ArticleChargeLight>search(search).stream().map(ArticleChargeLight::getId).toList());
    }

    @Test
    void checkoutGroupTakesFromItsChargeOnceAlsoWhenSavedAgain() throws Exception {
        // Starts from a fresh charge of 10 PC at A1.
        ArticleChargeComplete charge = checkedIn("Cucumber");
        StockCheckoutGroupComplete group = new StockCheckoutGroupComplete();
        group.getStockCheckouts().add(checkout(charge, 4));
        Long id = STORES.createStockCheckoutGroup(group, true).getValue().getId();
        // 10 checked in minus 4 checked out leaves 6.
        assertEquals(Map.of("A1", 6L), stock(charge));

        StockCheckoutGroupComplete opened = STORES.getStockCheckoutGroup(new StockCheckoutGroupReference(id)).getValue();
        // The reopened group's checkout goes from 4 to 5; if the update took 5 on top of the
        // earlier 4, the stock would be 1 instead of the expected 5.
        opened.getStockCheckouts().get(0).setAmount(new StoreQuantityComplete(5L, PC));
        STORES.updateStockCheckoutGroup(opened, true);
        assertEquals(Map.of("A1", 5L), stock(charge));
        // A1 holds one batch, left with the remaining 5 PC.
        assertEquals(5L, STORES.getBatches(charge.getBasicArticle(), position(0)).getList().get(0).getQuantity().getAmount());
        // Nothing was moved, so A2 has no batches.
        assertEquals(List.of(), STORES.getBatches(charge.getBasicArticle(), position(1)).getList());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void movementMovesPartOfAChargeToItsTargetPosition() throws Exception {
        ArticleChargeComplete charge = checkedIn("Leek");
        ManualStockMovementComplete movement = new ManualStockMovementComplete();
        movement.setCharge(charge);
        movement.setOriginPosition(position(0));
        // Origin A1, destination A2, 4 of the 10 PC.
        movement.setDestinationPosition(position(1));
        movement.setAmount(new StoreQuantityComplete(4L, PC));
        StockMovementGroupComplete group = new StockMovementGroupComplete();
        group.getStockMovements().add(movement);
        STORES.createStockMovementGroup(group, true);
        // 4 leave A1 and arrive at A2: 10 - 4 = 6 at A1, 4 at A2.
        assertEquals(Map.of("A1", 6L, "A2", 4L), stock(charge));

        // the store screen's articles: the leek with both batches
        StoreArticleContentSearchConfiguration search = new StoreArticleContentSearchConfiguration();
        search.setStore(store);
        // The lower-case "leek" has to find the article named "Leek"; the other tests' articles in
        // this store have names that do not contain it, so one result is expected.
        search.setName("leek");
        // The cast to ASearchConfiguration sets the argument's static type for the call, and the
        // result is cast unchecked to a SearchResult of StoreArticleContentComplete.
        List<StoreArticleContentComplete> content = ((SearchResult<StoreArticleContentComplete>) new StoreArticleContentSearchAlgorithm()
                .search((ch.selsalia.pegasus.server.core.general.ASearchConfiguration) search).getValue()).getResults();
        assertEquals(1, content.size());
        // The content sums the leek over the store: 6 at A1 plus 4 at A2 is 10, held in two
        // batches, one per position.
        assertEquals(10L, content.get(0).getStoreQuantity().getAmount());
        assertEquals(2, content.get(0).getBatches().size());
    }

    @Test
    void checkoutOfMoreThanTheStockIsRefusedAndTakesNothing() throws Exception {
        ArticleChargeComplete charge = checkedIn("Garlic");
        // checkout answers with the checkouts it refused, each mapped to a message, instead of
        // throwing.
        Map<ManualStockCheckoutComplete, String> refused = STORES.checkout(List.of(checkout(charge, 11)));
        assertEquals(1, refused.size());
        // With 10 PC at A1 and 11 asked for, the message gives both counts; the map is the failure
        // text if the check fails.
        assertTrue(refused.values().iterator().next().contains("10 available, 11 asked for"), refused.toString());
        // The refusal takes nothing, so all 10 PC stay at A1.
        assertEquals(Map.of("A1", 10L), stock(charge));
    }
}
