package ch.selsalia.pegasus.stubs;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ABasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreArticleContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.search.SortDirection;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.supply.StoreService;

import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for the application server's stock keeping, the least that lets the check-in,
 * checkout, movement, store and charge screens run: each position of a stored check-in gets a
 * charge (its article, amount, price and expiry as entered), and the stock of a charge at a store
 * position is what the stored check-ins put there less what the stored checkouts and movements
 * took, and what movements brought, in the charge's unit. It is worked out from the stored items at
 * each call, so a changed group counts as it is stored now. A checkout or movement that takes more
 * than the charge holds at its position is refused. No valuation, reservation, inventory or report
 * logic.
 */
final class StubStock {

    private static final Set<String> CALLS = Set.of("createStockCheckinGroup", "updateStockCheckinGroup", "checkin",
            "createStockCheckoutGroup", "updateStockCheckoutGroup", "checkout", "createStockMovementGroup",
            "updateStockMovementGroup", "move", "getStockPerStorePosition", "getStockPerStore", "getBatches", "getCharge",
            "getStoreArticleContent");

    private final StubServer server;

    /** The amount of each charge at each position, by charge id and position id. */
    private final Map<Long, Map<Long, Long>> amounts = new LinkedHashMap<>();

    /** The positions met, by id, with their store. */
    private final Map<Long, StorePositionLight> positions = new LinkedHashMap<>();

    StubStock(StubServer server) {
        this.server = server;
    }

    /**
     * Whether the call is one of the stock calls the stand-in answers here: those of the store
     * service above, and the charge search of the charge screens.
     */
    static boolean answers(Class<?> service, String name, Object[] arguments) {
        return service == StoreService.class && CALLS.contains(name)
                || name.startsWith("search") && arguments.length == 1 && arguments[0] instanceof ArticleChargeSearchConfiguration;
    }

    Object answer(Method method, Object[] arguments) throws ServiceException {
        String name = method.getName();
        Object first = arguments.length > 0 ? arguments[0] : null;
        if (first instanceof ArticleChargeSearchConfiguration) {
            return ServiceHandler.page(method.getGenericReturnType(), charges((ArticleChargeSearchConfiguration) first), (ASearchConfiguration<?, ?>) first);
        }
        if (first instanceof StockCheckinGroupComplete) {
            StockCheckinGroupComplete group = (StockCheckinGroupComplete) first;
            for (ManualStockCheckinComplete checkin : group.getStockCheckins()) {
                charge(checkin);
                checkin.setContainingGroup(group);
            }
            return saved(method, group);
        }
        if (first instanceof ManualStockCheckinComplete) {
            charge((ManualStockCheckinComplete) first);
            return saved(method, (ADTO) first);
        }
        if (first instanceof StockCheckoutGroupComplete) {
            StockCheckoutGroupComplete group = (StockCheckoutGroupComplete) first;
            group.getStockCheckouts().forEach(checkout -> checkout.setContainingGroup(group));
            taking(group.getId(), group.getStockCheckouts());
            return saved(method, group);
        }
        if (first instanceof StockMovementGroupComplete) {
            StockMovementGroupComplete group = (StockMovementGroupComplete) first;
            group.getStockMovements().forEach(movement -> movement.setContainingMovement(group));
            taking(group.getId(), group.getStockMovements());
            return saved(method, group);
        }
        if (first instanceof ManualStockCheckoutComplete || first instanceof ManualStockMovementComplete) {
            // move(movement, checkAvailability, allowNegative)
            if (!(first instanceof ManualStockMovementComplete) || Boolean.TRUE.equals(arguments[1]) && !Boolean.TRUE.equals(arguments[2])) {
                taking(null, List.of((StockTransactionComplete) first));
            }
            return saved(method, (ADTO) first);
        }
        if (name.equals("getStoreArticleContent")) {
            return ServiceHandler.page(method.getGenericReturnType(), content((ABasicArticleSearchConfiguration<?>) first), (ASearchConfiguration<?, ?>) first);
        }
        if (name.equals("getCharge")) {
            Object charge = first instanceof ADTO && ((ADTO) first).getId() != null ? server.find(((ADTO) first).getId()) : null;
            if (!(charge instanceof ArticleChargeComplete)) {
                return ServiceHandler.empty(method.getGenericReturnType());
            }
            count(null);
            batches((ArticleChargeComplete) charge);
            return ServiceHandler.wrap(method.getGenericReturnType(), charge);
        }
        count(null);
        Long article = first instanceof ADTO ? ((ADTO) first).getId() : null;
        if (name.equals("getBatches")) {
            StorePositionLight position = (StorePositionLight) arguments[1];
            List<ArticleChargeBatchComplete> batches = new ArrayList<>();
            for (ArticleChargeComplete charge : chargesOf(article)) {
                for (ArticleChargeBatchComplete batch : batches(charge)) {
                    if (position == null || batch.getPosition().getId().equals(position.getId())) {
                        batches.add(batch);
                    }
                }
            }
            return ServiceHandler.wrap(method.getGenericReturnType(), batches);
        }
        // getStockPerStorePosition and getStockPerStore: the article's stock summed by position or store
        Map<Object, StoreQuantityComplete> sums = new LinkedHashMap<>();
        for (ArticleChargeComplete charge : chargesOf(article)) {
            for (ArticleChargeBatchComplete batch : batches(charge)) {
                Object key = name.equals("getStockPerStore") ? batch.getPosition().getStore() : batch.getPosition();
                StoreQuantityComplete sum = sums.computeIfAbsent(key, k -> new StoreQuantityComplete(0L, batch.getQuantity().getUnit()));
                sum.setAmount(sum.getAmount() + batch.getQuantity().getAmount());
            }
        }
        sums.remove(null);
        return new MapWrapper<>(sums);
    }

    /**
     * Gives the check-in its charge: the article, amount and unit, price (an object of its own) and
     * price unit, and expiry as entered, with the next charge number and the time it was made; or
     * brings its charge (one stored before) up to the article and amount it holds now. A stored
     * charge keeps its price and expiry, which a reopened check-in shows, while the client enters
     * the article's current ones into the check-in itself.
     */
    private void charge(ManualStockCheckinComplete checkin) {
        ArticleChargeComplete given = checkin.getCharge();
        Object stored = given != null && given.getId() != null ? server.find(given.getId()) : null;
        ArticleChargeComplete charge = stored instanceof ArticleChargeComplete ? (ArticleChargeComplete) stored
                : given != null ? given : new ArticleChargeComplete();
        Object article = checkin.getArticle() != null && checkin.getArticle().getId() != null ? server.find(checkin.getArticle().getId()) : null;
        charge.setBasicArticle(article instanceof BasicArticleLight ? (BasicArticleLight) article : checkin.getArticle());
        charge.setQuantity(new StoreQuantityComplete(checkin.getAmount()));
        if (!(stored instanceof ArticleChargeComplete)) {
            charge.setPrice(checkin.getPrice() != null ? new PriceComplete(checkin.getPrice()) : null);
            charge.setPriceUnit(checkin.getPriceUnit());
            charge.setExpiryDate(checkin.getExpiryDate());
        }
        if (charge.getCreationDate() == null) {
            charge.setCreationDate(new Timestamp(System.currentTimeMillis()));
        }
        server.stamp(charge);
        server.save(charge);
        checkin.setCharge(charge);
    }

    private Object saved(Method method, ADTO item) {
        server.stamp(item);
        server.save(item);
        return ServiceHandler.wrap(method.getGenericReturnType(), item);
    }

    /**
     * Refuses the checkouts or movements if one takes more than its charge holds at its position
     * then (the stock without the group as stored before, with the group's earlier lines booked),
     * or if its amount cannot be converted into the unit of its charge.
     */
    private void taking(Long group, List<? extends StockTransactionComplete> transactions) throws ServiceException {
        count(group);
        for (StockTransactionComplete transaction : transactions) {
            ArticleChargeLight charge = charge(transaction);
            StorePositionLight from = transaction instanceof ManualStockCheckoutComplete ? ((ManualStockCheckoutComplete) transaction).getStorePosition()
                    : ((ManualStockMovementComplete) transaction).getOriginPosition();
            if (charge == null || from == null || from.getId() == null) {
                throw new ServiceException("No charge and position to take from");
            }
            long amount;
            try {
                amount = amount(transaction, charge);
            } catch (RuntimeException e) {
                throw new ServiceException("The amount of charge " + number(charge) + " could not be converted: " + e.getMessage(), e);
            }
            book(transaction);
            long left = amounts.getOrDefault(charge.getId(), Map.of()).getOrDefault(from.getId(), 0L);
            if (left < 0) {
                throw new ServiceException("Not enough stock of charge " + number(charge) + " at " + from.getName() + ": "
                        + (left + amount) + " available, " + amount + " asked for");
            }
        }
    }

    private Object number(ArticleChargeLight charge) {
        Object stored = server.find(charge.getId());
        return stored instanceof ArticleChargeLight ? ((ArticleChargeLight) stored).getNumber() : null;
    }

    /**
     * Books every stored check-in, checkout and movement (those of the group with that id aside):
     * the lines of the stored groups, and those stored on their own.
     */
    private void count(Long leftOut) {
        for (Object group : server.findAll(StockCheckinGroupComplete.class)) {
            if (!Objects.equals(leftOut, ((ADTO) group).getId())) {
                ((StockCheckinGroupComplete) group).getStockCheckins().forEach(this::book);
            }
        }
        for (Object group : server.findAll(StockCheckoutGroupComplete.class)) {
            if (!Objects.equals(leftOut, ((ADTO) group).getId())) {
                ((StockCheckoutGroupComplete) group).getStockCheckouts().forEach(this::book);
            }
        }
        for (Object group : server.findAll(StockMovementGroupComplete.class)) {
            if (!Objects.equals(leftOut, ((ADTO) group).getId())) {
                ((StockMovementGroupComplete) group).getStockMovements().forEach(this::book);
            }
        }
        for (Object transaction : server.findAll(StockTransactionComplete.class)) {
            if (transaction instanceof ManualStockCheckinComplete && ((ManualStockCheckinComplete) transaction).getContainingGroup() == null
                    || transaction instanceof ManualStockCheckoutComplete && ((ManualStockCheckoutComplete) transaction).getContainingGroup() == null
                    || transaction instanceof ManualStockMovementComplete && ((ManualStockMovementComplete) transaction).getContainingMovement() == null) {
                book((StockTransactionComplete) transaction);
            }
        }
    }

    /**
     * Adds a check-in's amount to its charge at its position, takes a checkout's from its charge at
     * its position, and moves a movement's from the origin to the destination.
     */
    private void book(StockTransactionComplete transaction) {
        ArticleChargeLight charge = charge(transaction);
        if (charge == null || charge.getId() == null) {
            return;
        }
        long amount = amount(transaction, charge);
        if (transaction instanceof ManualStockCheckinComplete) {
            add(charge, ((ManualStockCheckinComplete) transaction).getStorePosition(), amount);
        } else if (transaction instanceof ManualStockCheckoutComplete) {
            add(charge, ((ManualStockCheckoutComplete) transaction).getStorePosition(), -amount);
        } else if (transaction instanceof ManualStockMovementComplete) {
            add(charge, ((ManualStockMovementComplete) transaction).getOriginPosition(), -amount);
            add(charge, ((ManualStockMovementComplete) transaction).getDestinationPosition(), amount);
        }
    }

    private void add(ArticleChargeLight charge, StorePositionLight position, long amount) {
        if (position == null || position.getId() == null) {
            return;
        }
        positions.computeIfAbsent(position.getId(), id -> located(position));
        amounts.computeIfAbsent(charge.getId(), id -> new LinkedHashMap<>()).merge(position.getId(), amount, Long::sum);
    }

    private static ArticleChargeLight charge(StockTransactionComplete transaction) {
        return transaction instanceof ManualStockCheckinComplete ? ((ManualStockCheckinComplete) transaction).getCharge()
                : transaction instanceof ManualStockCheckoutComplete ? ((ManualStockCheckoutComplete) transaction).getCharge()
                : transaction instanceof ManualStockMovementComplete ? ((ManualStockMovementComplete) transaction).getCharge() : null;
    }

    /**
     * The transaction's amount in the unit of its stored charge, converted as the client converts
     * between an article's units.
     */
    private long amount(StockTransactionComplete transaction, ArticleChargeLight charge) {
        long amount = transaction.getAmount() != null && transaction.getAmount().getAmount() != null ? transaction.getAmount().getAmount() : 0L;
        Object stored = server.find(charge.getId());
        UnitComplete unit = stored instanceof ArticleChargeComplete && ((ArticleChargeComplete) stored).getQuantity() != null
                ? ((ArticleChargeComplete) stored).getQuantity().getUnit() : null;
        UnitComplete given = transaction.getAmount() != null ? transaction.getAmount().getUnit() : null;
        if (amount == 0 || unit == null || given == null || unit.equals(given)) {
            return amount;
        }
        return Math.round(UnitConversionToolkit.convertUnit(given, unit, amount, ((ArticleChargeComplete) stored).getBasicArticle(),
                new Timestamp(System.currentTimeMillis())));
    }

    /**
     * The position as stored, with the store that holds it (a store's position list names it).
     */
    private StorePositionLight located(StorePositionLight position) {
        Object stored = server.find(position.getId());
        StorePositionLight located = new StorePositionLight();
        try {
            ServiceHandler.copyProperties(stored instanceof StorePositionLight ? stored : position, located, Set.of());
        } catch (ReflectiveOperationException e) {
            return position;
        }
        for (Object store : located.getStore() == null ? server.findAll(StoreComplete.class) : List.of()) {
            if (((StoreComplete) store).getPositions().stream().anyMatch(p -> position.getId().equals(p.getId()))) {
                located.setStore((StoreLight) store);
            }
        }
        if (located.getStore() != null && located.getStore().getId() != null && server.find(located.getStore().getId()) instanceof StoreLight) {
            located.setStore((StoreLight) server.find(located.getStore().getId()));
        }
        return located;
    }

    /**
     * The stored charges of the article.
     */
    private List<ArticleChargeComplete> chargesOf(Long article) {
        List<ArticleChargeComplete> charges = new ArrayList<>();
        for (Object charge : server.findAll(ArticleChargeComplete.class)) {
            BasicArticleLight chargeArticle = ((ArticleChargeComplete) charge).getBasicArticle();
            if (article != null && chargeArticle != null && article.equals(chargeArticle.getId())) {
                charges.add((ArticleChargeComplete) charge);
            }
        }
        return charges;
    }

    /**
     * The charge's batches that hold stock, which it lists from now on: one for each position, the
     * same item each time (stored once, under an id of its own).
     */
    private List<ArticleChargeBatchComplete> batches(ArticleChargeComplete charge) {
        List<ArticleChargeBatchComplete> batches = new ArrayList<>();
        for (Map.Entry<Long, Long> entry : amounts.getOrDefault(charge.getId(), Map.of()).entrySet()) {
            if (entry.getValue() == 0) {
                continue;
            }
            ArticleChargeBatchComplete batch = null;
            for (Object stored : server.findAll(ArticleChargeBatchComplete.class)) {
                ArticleChargeBatchComplete b = (ArticleChargeBatchComplete) stored;
                if (charge.getId().equals(b.getChargeId()) && b.getPosition() != null && entry.getKey().equals(b.getPosition().getId())) {
                    batch = b;
                }
            }
            if (batch == null) {
                batch = new ArticleChargeBatchComplete();
                batch.setChargeId(charge.getId());
                server.save(batch);
            }
            StorePositionLight position = positions.get(entry.getKey());
            batch.setCharge(charge);
            batch.setPosition(position);
            batch.setStoreName(position.getStore() != null ? position.getStore().getName() : null);
            batch.setQuantity(new StoreQuantityComplete(entry.getValue(), charge.getQuantity() != null ? charge.getQuantity().getUnit() : null));
            batches.add(batch);
        }
        charge.setBatches(batches);
        return batches;
    }

    /**
     * A store's content (the store screen's articles): for each stored article with stock at the
     * store's positions, the batches there and their sum; a typed name or number must match.
     */
    private List<StoreArticleContentComplete> content(ABasicArticleSearchConfiguration<?> configuration) {
        count(null);
        Long store = configuration.getStore() != null ? configuration.getStore().getId() : null;
        List<StoreArticleContentComplete> found = new ArrayList<>();
        String name = configuration.getName() != null ? configuration.getName().trim().toLowerCase() : "";
        for (Object article : server.findAll(BasicArticleLight.class)) {
            BasicArticleLight a = (BasicArticleLight) article;
            if (!name.isEmpty() && !(a.getName() != null && a.getName().toLowerCase().contains(name))
                    && !(configuration.getNumber() != null && configuration.getNumber().equals(a.getNumber()))) {
                continue;
            }
            StoreArticleContentComplete content = new StoreArticleContentComplete();
            content.setArticle(a);
            for (ArticleChargeComplete charge : chargesOf(a.getId())) {
                for (ArticleChargeBatchComplete batch : batches(charge)) {
                    if (store == null || batch.getPosition().getStore() != null && store.equals(batch.getPosition().getStore().getId())) {
                        content.getBatches().add(batch);
                        if (content.getStoreQuantity() == null) {
                            content.setStoreQuantity(new StoreQuantityComplete(0L, batch.getQuantity().getUnit()));
                        }
                        content.getStoreQuantity().setAmount(content.getStoreQuantity().getAmount() + batch.getQuantity().getAmount());
                    }
                }
            }
            if (!content.getBatches().isEmpty()) {
                found.add(content);
            }
        }
        return found;
    }

    /**
     * The charge search of the charge screens: the stored charges of the configuration's article (a
     * typed number must match), by number in the asked direction.
     */
    private List<ArticleChargeLight> charges(ArticleChargeSearchConfiguration configuration) {
        List<ArticleChargeLight> found = new ArrayList<>();
        for (Object stored : server.findAll(ArticleChargeLight.class)) {
            ArticleChargeLight charge = (ArticleChargeLight) stored;
            Long article = charge.getBasicArticle() != null ? charge.getBasicArticle().getId() : null;
            if ((configuration.getArticle() == null || Objects.equals(configuration.getArticle().getId(), article))
                    && (configuration.getNumber() == null || configuration.getNumber().equals(charge.getNumber()))) {
                found.add(charge);
            }
        }
        Comparator<ArticleChargeLight> byNumber = Comparator.comparing(ArticleChargeLight::getNumber, Comparator.nullsFirst(Comparator.naturalOrder()));
        found.sort(configuration.getSortDirection() == SortDirection.DESCENDING ? byNumber.reversed() : byNumber);
        return found;
    }
}
