package ch.selsalia.pegasus.stubs;

import ch.selsalia.pegasus.client.util.toolkits.OrderToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.system.CustomSequenceComplete;
import ch.selsalia.pegasus.server.core.services.system.SystemSettingsService;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceAndUnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.VariantMasterLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.system.IDeletableDTO;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.file.FileService;
import ch.selsalia.pegasus.server.core.services.file.ServerInputStream;
import ch.selsalia.pegasus.server.core.services.file.ServerOutputStream;
import ch.selsalia.pegasus.server.core.services.flight.FlightService;
import ch.selsalia.pegasus.server.core.services.notification.ChangeNotificationService;
import ch.selsalia.pegasus.server.core.services.report.SkypexReportService;
import ch.selsalia.pegasus.server.core.services.system.SessionService;
import ch.selsalia.pegasus.server.core.services.system.UserService;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import javax.security.auth.login.LoginException;

/**
 * Stand-in for every bean of the application server: the one generic handler behind each service
 * proxy. DTOs that are created, saved or updated are stored, loads by reference and parameterless
 * loads answer what is stored, search answers the stored DTOs of the configuration's class,
 * delete/restore flag them, file calls go to the file store, stock calls to {@link StubStock}, a call
 * whose result is a file answers a stand-in report, and every other call answers an empty value of
 * its return type. A stateful bean has a handler of its own, which keeps its stream state.
 */
class ServiceHandler implements InvocationHandler {

    private final StubServer server;

    private final StubFileStore.Stream stream = new StubFileStore.Stream();

    ServiceHandler(StubServer server) {
        this.server = server;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return "stand-in " + proxy.getClass().getInterfaces()[0].getSimpleName();
            }
        }
        String name = method.getName();
        Type returnType = method.getGenericReturnType();
        Object[] arguments = args != null ? args : new Object[0];
        ADTO dto = null;
        for (Object argument : arguments) {
            if (argument instanceof ADTO) {
                dto = (ADTO) argument;
                break;
            }
        }

        Class<?> service = method.getDeclaringClass();
        if (service == SessionService.class && name.equals("requestSessionID")) {
            return server.requestSessionID();
        }
        if (service == UserService.class && name.equals("loginWithUserPassword")) {
            try {
                server.login((String) arguments[0], (String) arguments[1]);
            } catch (LoginException e) {
                throw declaredException(method, "Access denied or wrong password", e);
            }
            return empty(returnType);
        }
        if (service == UserService.class && name.equals("getLoggedInUser")) {
            return wrap(returnType, server.getLoggedInUser());
        }
        if (service == UserService.class && name.equals("getUserRights")) {
            return wrap(returnType, server.userRights((ADTO) arguments[0], (ADTO) arguments[1]));
        }
        // the calls that carry a user's name or password reach the login rows; an update then stores the user
        if (service == UserService.class && StubUsers.handles(name, dto)) {
            Object answer = server.getUsers().call(method, arguments, dto);
            if (!name.equals("update")) {
                return wrap(returnType, answer);
            }
        }
        if (service == UserService.class && name.equals("logout")) {
            server.logout();
            return empty(returnType);
        }
        if (service == SystemSettingsService.class && name.equals("getCurrentCustomSequence") && arguments[0] instanceof Enum) {
            return wrap(returnType, currentSequence(((Enum<?>) arguments[0]).name()));
        }
        if (service == FileService.class || service == ServerInputStream.class || service == ServerOutputStream.class) {
            Object answer = server.getFiles().call(stream, method, args);
            // the server keeps each file it creates as an item of its own, under an id
            if (service == FileService.class && startsWith(name, "create", "update", "clone") && answer instanceof ADTO) {
                server.save(answer);
            }
            return answer;
        }
        // check-ins make charges, checkouts and movements take from them, stock answers what is left
        if (StubStock.answers(service, name, arguments)) {
            return new StubStock(server).answer(method, arguments);
        }
        if (name.equals("getProgressTuple")) {
            // the stand-in's reports are done when the call that asks for them returns
            return new Tuple<>(1L, 1L);
        }
        Class<?> element = elementClass(returnType);
        if (element == PegasusFileComplete.class) {
            Map<Object, List<Object>> found = new IdentityHashMap<>();
            for (Object argument : arguments) {
                if (argument instanceof ASearchConfiguration) {
                    found.put(argument, found((ASearchConfiguration<?, ?>) argument));
                }
            }
            return wrap(returnType, StubReports.render(server.getFiles(), method, arguments, found));
        }
        if (name.startsWith("search") && arguments.length == 1 && arguments[0] instanceof ASearchConfiguration) {
            return search(returnType, (ASearchConfiguration<?, ?>) arguments[0]);
        }
        if (name.equals("resolveVariant") && dto != null) {
            return wrap(returnType, resolveVariant(dto, arguments, element));
        }
        if (service == FlightService.class && name.startsWith("canCreate")) {
            Object answer = empty(returnType);
            StubServer.setProperty(answer, "value", noOtherFlight(arguments));
            return answer;
        }
        if (service == FlightService.class && name.equals("createWithAircraft") && dto instanceof FlightComplete && arguments[1] instanceof ADTO) {
            return wrap(returnType, flightWithStowingList((FlightComplete) dto, (ADTO) arguments[1], arguments[2]));
        }
        if (method.getReturnType() == PriceAndUnitComplete.class) {
            return conditionPrice(arguments);
        }
        if (service == SkypexReportService.class && name.equals("validateSkypexDownloadSettings")) {
            return mapsUnits((SkypexSettingsComplete) arguments[0], "kg", "ST");
        }
        // a manual change notification the server creates is open from now on
        if (dto instanceof ChangeNotificationLight && ((ChangeNotificationLight) dto).getState() == null && name.startsWith("create")) {
            ((ChangeNotificationLight) dto).setState(ChangeNotificationStateE.OPEN);
            ((ChangeNotificationLight) dto).setCreationTimestamp(new Timestamp(System.currentTimeMillis()));
        }
        if (service == ChangeNotificationService.class && (name.equals("invertState") || name.equals("markChangeNotificationAsProcessedByManager"))) {
            return wrap(returnType, processed(dto, name.equals("invertState")));
        }
        // an item saved with its owner's reference before it (updateEdelweissReportConfiguration(customer,
        // configuration), createServiceSchedule(mealPlan, schedule, variants)) is kept under that
        // owner and linked to it
        if (arguments.length >= 2 && arguments[0] instanceof ADTO && arguments[1] instanceof ADTO && ((ADTO) arguments[0]).getId() != null
                && element != null && element.isInstance(arguments[1]) && !element.isInstance(arguments[0])
                && startsWith(name, "create", "save", "update", "store", "set")) {
            server.stamp((ADTO) arguments[1]);
            linkOwner(arguments[1], server.find(((ADTO) arguments[0]).getId()));
            return wrap(returnType, server.keepFor((ADTO) arguments[0], (ADTO) arguments[1]));
        }
        if (dto != null && (startsWith(name, "create", "save", "update", "store", "insert", "add")
                && (method.getReturnType() == void.class || element.isInstance(dto)) || name.startsWith("set") && element.isInstance(dto))) {
            if (dto instanceof PegasusFileComplete && ((PegasusFileComplete) dto).getLocalFile() != null) {
                server.getFiles().keep((PegasusFileComplete) dto);
            }
            server.stamp(dto);
            return wrap(returnType, server.save(dto));
        }
        // items saved as a list in one call (updateRiMTransactionsForFlight) are stored each: a new
        // one, or one stored before in the same form (a list of references changes nothing)
        if (dto == null && startsWith(name, "create", "save", "update", "store", "insert", "add")) {
            for (Object argument : arguments) {
                List<Object> saved = new ArrayList<>();
                for (Object item : argument instanceof ListWrapper && ((ListWrapper<?>) argument).getList() != null
                        ? ((ListWrapper<?>) argument).getList() : List.of()) {
                    if (item instanceof ADTO && server.storesAsGiven((ADTO) item)) {
                        server.stamp((ADTO) item);
                        saved.add(server.save(item));
                    }
                }
                if (!saved.isEmpty()) {
                    return returnsList(method) ? wrap(returnType, saved) : empty(returnType);
                }
            }
        }
        if (dto != null && startsWith(name, "delete", "remove")) {
            return wrap(returnType, flagDeleted(dto, true));
        }
        if (dto != null && name.startsWith("restore")) {
            return wrap(returnType, flagDeleted(dto, false));
        }
        // a duplicate check finds no other stored item: the stand-in does not compare keys
        if (name.contains("Duplicate")) {
            return empty(returnType);
        }
        if (startsWith(name, "get", "load", "find", "read", "fetch")) {
            if (dto != null && dto.getId() != null) {
                Object stored = server.find(dto.getId());
                if (element == null || element.isInstance(stored)) {
                    if (stored != null) {
                        fillLinkedLists(stored);
                    }
                    return element != null ? wrap(returnType, stored) : empty(returnType);
                }
                // an item saved in its light form answers in the asked-for complete form
                if (stored != null && stored.getClass().isAssignableFrom(element) && ADTO.class.isAssignableFrom(element)) {
                    Object complete = element.getConstructor().newInstance();
                    copyProperties(stored, complete, Set.of());
                    return wrap(returnType, complete);
                }
                // a list load by an item's reference (a catering service's variants) answers the
                // stored items of the asked-for entity that refer to that item
                if (returnsList(method) && ADTO.class.isAssignableFrom(element)) {
                    List<Object> referring = referringTo(dto.getId(), element);
                    if (!referring.isEmpty()) {
                        return wrap(returnType, referring);
                    }
                }
                // else the one of its class kept under the item the reference names
                Object kept = server.keptFor(dto, element);
                return kept != null ? wrap(returnType, kept) : empty(returnType);
            }
            if (arguments.length == 0 && element != null && ADTO.class.isAssignableFrom(element)) {
                return wrap(returnType, name.contains("Super") ? superItems(server.findAll(element), name.endsWith("WithDeleted")) : server.findAll(element));
            }
            // a load of one kind (an enum value) answers the stored items of that kind
            if (arguments.length == 1 && arguments[0] instanceof Enum && element != null && ADTO.class.isAssignableFrom(element)) {
                List<Object> kind = new ArrayList<>();
                for (Object stored : server.findAll(element)) {
                    if (holds(stored, (Enum<?>) arguments[0])) {
                        kind.add(stored);
                    }
                }
                return wrap(returnType, kind);
            }
            // the one item of an owner that a configuration names (a flight's seals): the stored one
            // its fields match; the server keeps one for each owner, so where none is stored yet a
            // new one for the configuration's owner answers
            if (arguments.length == 1 && arguments[0] instanceof ASearchConfiguration && element != null && ADTO.class.isAssignableFrom(element) && !returnsList(method)) {
                return wrap(returnType, ownedItem((ASearchConfiguration<?, ?>) arguments[0], element));
            }
            for (Object argument : arguments) {
                // a load of all DTOs of a class (getAll(Class, ...)) answers the stored ones
                if (argument instanceof Class && element != null && ADTO.class.isAssignableFrom((Class<?>) argument)
                        && element.isAssignableFrom((Class<?>) argument)) {
                    return wrap(returnType, server.findAll((Class<?>) argument));
                }
                // a load by a list of references answers the stored DTO of each
                Object list = argument instanceof ListWrapper ? ((ListWrapper<?>) argument).getList() : argument;
                if (list instanceof Collection && element != null && ADTO.class.isAssignableFrom(element) && returnsList(method)) {
                    List<Object> stored = new ArrayList<>();
                    for (Object reference : (Collection<?>) list) {
                        Object found = reference instanceof ADTO && ((ADTO) reference).getId() != null ? server.find(((ADTO) reference).getId()) : null;
                        if (element.isInstance(found)) {
                            stored.add(found);
                        }
                    }
                    return wrap(returnType, stored);
                }
            }
        }
        // any other call on an item (calculate, resolve, close, approve ...) answers the item as
        // stored, also where it was named by its reference; a call on a list of items (merge ...)
        // answers the list as given: the stand-in computes nothing
        if (dto != null && element != null && element != Object.class) {
            Object stored = dto.getId() != null ? server.find(dto.getId()) : null;
            if (element.isInstance(stored) || element.isInstance(dto)) {
                return wrap(returnType, element.isInstance(stored) ? stored : dto);
            }
        }
        for (Object argument : arguments) {
            Object list = argument instanceof ListWrapper ? ((ListWrapper<?>) argument).getList() : argument;
            if (list instanceof Collection && element != null && element != Object.class && ((Collection<?>) list).stream().allMatch(element::isInstance)
                    && returnsList(method)) {
                return wrap(returnType, list);
            }
        }
        return empty(returnType);
    }

    /**
     * An article's price for a supplier (`getArticlePrice`): the step of the supplier condition
     * that the client chose for the quantity, in the stored article's price unit. The stand-in
     * keeps no contract prices; without a condition that has a price there is none (null). Without a
     * quantity the first step (by sequence number) answers.
     */
    private Object conditionPrice(Object[] arguments) {
        Object article = arguments[0] instanceof ADTO && ((ADTO) arguments[0]).getId() != null ? server.find(((ADTO) arguments[0]).getId()) : null;
        SupplierConditionComplete condition = (SupplierConditionComplete) arguments[6];
        if (!(article instanceof BasicArticleComplete) || condition == null || condition.getStepPrice() == null
                || condition.getStepPrice().getSteps().isEmpty()) {
            return null;
        }
        QuantityComplete quantity = (QuantityComplete) arguments[3];
        boolean known = quantity != null && quantity.getQuantity() != null;
        PriceAndUnitComplete price = new PriceAndUnitComplete();
        price.setPrice(known ? OrderToolkit.getArticleCost(condition, quantity.getQuantity().intValue(), quantity.getUnit(), (BasicArticleComplete) article)
                : Collections.min(condition.getStepPrice().getSteps(), (a, b) -> a.getSequenceNumber().compareTo(b.getSequenceNumber())).getPrice());
        price.setUnit(((BasicArticleComplete) article).getPriceUnit());
        return price;
    }

    /**
     * Sets the item's empty property of a DTO class that the stored owner is a kind of (a
     * catering service schedule's meal plan) to the owner, as the server links what it saves.
     */
    private static void linkOwner(Object item, Object owner) throws ReflectiveOperationException {
        if (owner == null) {
            return;
        }
        for (Method setter : item.getClass().getMethods()) {
            Class<?> type = setter.getParameterCount() == 1 ? setter.getParameterTypes()[0] : null;
            if (setter.getName().startsWith("set") && type != null && ADTO.class.isAssignableFrom(type) && type != ADTO.class
                    && type.isInstance(owner)) {
                Method getter;
                try {
                    getter = item.getClass().getMethod("get" + setter.getName().substring(3));
                } catch (NoSuchMethodException e) {
                    continue;
                }
                if (getter.invoke(item) == null) {
                    setter.invoke(item, owner);
                }
            }
        }
    }

    /**
     * The stored items of the class's entity (in the form of the class) that have an item
     * property naming the id, as the server finds an item's parts by their link to it.
     */
    private List<Object> referringTo(Long id, Class<?> type) {
        List<Object> referring = new ArrayList<>();
        for (Object stored : sameEntity(type)) {
            if (names(stored, id)) {
                referring.add(stored);
            }
        }
        return referring;
    }

    /**
     * Fills the item's read-only lists that the links of other items name (a stowing list
     * template's configurations in the flight schedules that use it, a meal plan's configurations
     * in the stowing lists), as the server reads such a list from its database: the stored items
     * whose field marked as the other side of that list names the item. Their read-only link to the
     * item that holds them (the schedule) is set as the client's unmarshalling sets it from the
     * enclosing element.
     */
    private void fillLinkedLists(Object item) throws ReflectiveOperationException {
        for (Field list : fields(item.getClass())) {
            DTOField mark = list.getAnnotation(DTOField.class);
            if (mark == null || !mark.readonly() || !List.class.isAssignableFrom(list.getType())) {
                continue;
            }
            List<Object> linked = new ArrayList<>();
            for (Object stored : server.findAll(elementClass(list.getGenericType()))) {
                if (links(stored, list.getName(), item)) {
                    for (Field back : fields(stored.getClass())) {
                        DTOField backMark = back.getAnnotation(DTOField.class);
                        if (backMark != null && backMark.readonly() && back.get(stored) == null) {
                            for (Object holder : server.findAll(back.getType())) {
                                if (links(holder, back.getName(), stored)) {
                                    back.set(stored, holder);
                                }
                            }
                        }
                    }
                    linked.add(stored);
                }
            }
            if (!linked.isEmpty()) {
                list.set(item, linked);
            }
        }
    }

    /**
     * Whether a field of the item that is marked as the other side of the named field holds the
     * target, or a list that holds it.
     */
    private static boolean links(Object item, String name, Object target) throws ReflectiveOperationException {
        for (Field field : fields(item.getClass())) {
            Bidirectional link = field.getAnnotation(Bidirectional.class);
            if (link != null && Arrays.asList(link.target()).contains(name)) {
                Object value = field.get(item);
                for (Object linked : value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value)) {
                    if (linked == target || linked instanceof ADTO && ((ADTO) linked).getId() != null
                            && ((ADTO) linked).getId().equals(((ADTO) target).getId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Whether another item than the one with the id has an item property naming the id.
     */
    static boolean names(Object item, Long id) {
        for (Method getter : item.getClass().getMethods()) {
            if (getter.getName().startsWith("get") && getter.getParameterCount() == 0 && ADTO.class.isAssignableFrom(getter.getReturnType())) {
                try {
                    Object value = getter.invoke(item);
                    if (value instanceof ADTO && id.equals(((ADTO) value).getId()) && !id.equals(((ADTO) item).getId())) {
                        return true;
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // a property the item cannot give
                }
            }
        }
        return false;
    }

    /**
     * Whether a property of the item, of the value's enum type, holds the value.
     */
    private static boolean holds(Object item, Enum<?> value) throws ReflectiveOperationException {
        for (Method getter : item.getClass().getMethods()) {
            if (getter.getParameterCount() == 0 && getter.getReturnType() == value.getDeclaringClass() && getter.invoke(item) == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * The current number sequence of an identifier: the one last stored for it, else a new one
     * that has handed out no number yet (the server keeps one for each identifier).
     */
    private Object currentSequence(String identifier) {
        Object current = null;
        for (Object stored : server.findAll(CustomSequenceComplete.class)) {
            if (identifier.equals(((CustomSequenceComplete) stored).getIdentifier())) {
                current = stored;
            }
        }
        if (current == null) {
            CustomSequenceComplete created = new CustomSequenceComplete();
            created.setIdentifier(identifier);
            created.setLastValue(0);
            current = server.save(created);
        }
        return current;
    }

    /**
     * A copy of the stored user: a new account with the original's settings, roles and modules
     * under the given user name (its rights per location start from those modules).
     */
    Object copiedUser(ADTO original, String userName) throws ReflectiveOperationException {
        Object stored = original.getId() != null ? server.find(original.getId()) : null;
        if (!(stored instanceof UserComplete)) {
            return null;
        }
        UserComplete copy = new UserComplete();
        copyProperties(stored, copy, Set.of("Id", "ClientOId", "Log", "Number"));
        copy.setUserName(userName);
        server.stamp(copy);
        return server.save(copy);
    }

    /**
     * The new flight, stored with its active stowing list made from the template's variant valid
     * at the STD: the variant's name, aircraft, settings and the lists it holds (the same entries
     * in lists of the stowing list's own).
     */
    private Object flightWithStowingList(FlightComplete flight, ADTO template, Object aircraft) throws ReflectiveOperationException {
        server.stamp(flight);
        server.save(flight);
        Object variant = flight.getActiveStowingList() == null
                ? resolveVariant(template, new Object[] { new TimestampWrapper(flight.getStd()) }, StowingListTemplateVariantComplete.class) : null;
        if (variant != null) {
            StowingListComplete list = new StowingListComplete();
            copyProperties(variant, list, Set.of("Id", "ClientOId", "Log", "Template"));
            list.setTemplate(new StowingListTemplateReference(template.getId()));
            Object master = server.find(template.getId());
            list.setTemplateNumber(master instanceof StowingListTemplateLight ? ((StowingListTemplateLight) master).getNumber() : null);
            Object chosen = aircraft instanceof ADTO && ((ADTO) aircraft).getId() != null ? server.find(((ADTO) aircraft).getId()) : null;
            list.setAircraft(chosen instanceof AircraftLight ? (AircraftLight) chosen : list.getAircraft());
            list.setFlight(new FlightReference(flight.getId()));
            list.setFlightId(flight.getId());
            server.stamp(list);
            server.save(list);
            flight.setActiveStowingList(list);
            flight.getStowingLists().add(list);
        }
        return flight;
    }

    /**
     * The stored change notification, checked by the manager, or switched between open and checked
     * (invert); a checked one records who checked it and when.
     */
    private Object processed(ADTO reference, boolean invert) {
        Object stored = reference != null && reference.getId() != null ? server.find(reference.getId()) : null;
        if (stored instanceof ChangeNotificationComplete) {
            ChangeNotificationComplete notification = (ChangeNotificationComplete) stored;
            notification.setState(!invert ? ChangeNotificationStateE.CHECKED_BY_MANAGER
                    : notification.getState() == ChangeNotificationStateE.OPEN ? ChangeNotificationStateE.CHECKED : ChangeNotificationStateE.OPEN);
            boolean open = notification.getState() == ChangeNotificationStateE.OPEN;
            notification.setProcessedAtTimestamp(open ? null : new Timestamp(System.currentTimeMillis()));
            notification.setProcessedByUser(open ? null : (UserLight) server.getLoggedInUser());
        }
        return stored;
    }

    /**
     * Whether the settings map a unit to each of these export unit names (the client's message on
     * a refusal: "Mapping: Unit kg and ST").
     */
    private static boolean mapsUnits(SkypexSettingsComplete settings, String... names) {
        for (String wanted : names) {
            boolean mapped = false;
            for (SkypexMappingComplete mapping : settings.getMapping() != null ? settings.getMapping() : Collections.<SkypexMappingComplete>emptyList()) {
                mapped |= mapping.getUnit() != null && mapping.getMappingName() != null && wanted.equalsIgnoreCase(mapping.getMappingName().trim());
            }
            if (!mapped) {
                return false;
            }
        }
        return true;
    }

    /**
     * The top items (categories) of a tree: those without a parent; deleted ones only where the
     * call asks for them.
     */
    private static List<Object> superItems(List<Object> stored, boolean withDeleted) {
        List<Object> top = new ArrayList<>();
        for (Object item : stored) {
            Object parent;
            try {
                parent = item.getClass().getMethod("getParent").invoke(item);
            } catch (ReflectiveOperationException e) {
                parent = null;
            }
            if (parent == null && (withDeleted || !(item instanceof IDeletableDTO) || !Boolean.TRUE.equals(((IDeletableDTO) item).getIsDeleted()))) {
                top.add(item);
            }
        }
        return top;
    }

    private Object ownedItem(ASearchConfiguration<?, ?> configuration, Class<?> element) throws ReflectiveOperationException {
        for (Object stored : server.findAll(element)) {
            if (filters(configuration, stored)) {
                return stored;
            }
        }
        Object item = element.getDeclaredConstructor().newInstance();
        for (Field field : configuration.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object owner = field.get(configuration);
            if (owner instanceof ADTO && StubServer.findSetter(element, field.getName()) != null) {
                StubServer.setProperty(item, field.getName(), owner);
            }
        }
        return item;
    }

    /**
     * Whether the method answers a list (a collection or a list wrapper).
     */
    private static boolean returnsList(Method method) {
        return Collection.class.isAssignableFrom(method.getReturnType()) || method.getReturnType() == ListWrapper.class;
    }

    private static boolean startsWith(String name, String... prefixes) {
        for (String prefix : prefixes) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flags the stored DTO of that id (or the given one, if none is stored) as deleted or restored.
     */
    private Object flagDeleted(ADTO dto, boolean deleted) {
        Object stored = dto.getId() != null ? server.find(dto.getId()) : null;
        Object target = stored != null ? stored : dto;
        if (target instanceof IDeletableDTO) {
            ((IDeletableDTO) target).setIsDeleted(deleted);
        }
        if (target instanceof ADeletableDTO) {
            ((ADeletableDTO) target).setDeleteTime(deleted ? new Timestamp(System.currentTimeMillis()) : null);
            ((ADeletableDTO) target).setDeleteUser(deleted ? (UserReference) server.getLoggedInUser() : null);
        }
        return target;
    }

    /**
     * The stored variant of the stored item (template, recipe) that the reference names whose
     * validity period holds the date; a variant without a period holds every date.
     */
    private Object resolveVariant(ADTO master, Object[] arguments, Class<?> element) {
        Object stored = master.getId() != null ? server.find(master.getId()) : null;
        if (!(stored instanceof VariantMasterLight)) {
            return null;
        }
        Timestamp date = null;
        for (Object argument : arguments) {
            if (argument instanceof TimestampWrapper) {
                date = ((TimestampWrapper) argument).getTimestamp();
            }
        }
        for (Object reference : ((VariantMasterLight<?>) stored).getVariants()) {
            Object variant = reference instanceof ADTO && ((ADTO) reference).getId() != null ? server.find(((ADTO) reference).getId()) : null;
            if (!element.isInstance(variant)) {
                continue;
            }
            PeriodComplete validity = variant instanceof VariantLight ? ((VariantLight) variant).getValidityPeriod() : null;
            if (date == null || validity == null || Boolean.TRUE.equals(validity.within(new java.sql.Date(date.getTime())))) {
                return variant;
            }
        }
        return null;
    }

    /**
     * Whether no other stored flight (the one the reference names aside) flies this route at these
     * times: canCreate(departure, std, arrival, sta[, flight]).
     */
    private boolean noOtherFlight(Object[] arguments) {
        Long own = arguments.length > 4 && arguments[4] instanceof ADTO ? ((ADTO) arguments[4]).getId() : null;
        for (Object stored : server.findAll(FlightLight.class)) {
            FlightLight flight = (FlightLight) stored;
            if (!Objects.equals(own, flight.getId()) && !Boolean.TRUE.equals(flight.getIsDeleted())
                    && Objects.equals(arguments[0], flight.getOutboundCode()) && Objects.equals(arguments[2], flight.getInboundCode())
                    && Objects.equals(timestamp(arguments[1]), flight.getStd()) && Objects.equals(timestamp(arguments[3]), flight.getSta())) {
                return false;
            }
        }
        return true;
    }

    private static Timestamp timestamp(Object wrapper) {
        return wrapper instanceof TimestampWrapper ? ((TimestampWrapper) wrapper).getTimestamp() : null;
    }

    /**
     * One page of what the configuration finds.
     */
    private Object search(Type returnType, ASearchConfiguration<?, ?> configuration) {
        return page(returnType, found(configuration), configuration);
    }

    /**
     * The configuration's page of the matches, with their number, in the search's return type.
     */
    static Object page(Type returnType, List<?> matches, ASearchConfiguration<?, ?> configuration) {
        int pageSize = configuration.getNumResults();
        int from = Math.min(matches.size(), Math.max(0, configuration.getPageNumber() * pageSize));
        int to = pageSize > 0 ? Math.min(matches.size(), from + pageSize) : matches.size();
        Object result = wrap(returnType, new ArrayList<>(matches.subList(from, to)));
        if (result != null) {
            setNumber(result, "numberOfResults", matches.size());
            setNumber(result, "pageNumber", configuration.getPageNumber());
            setNumber(result, "pageSize", pageSize);
        }
        return result;
    }

    /**
     * All stored DTOs of the configuration's class; a configuration asking for deleted ones finds
     * the deleted ones, any other the rest.
     */
    private List<Object> found(ASearchConfiguration<?, ?> configuration) {
        boolean deleted = Boolean.TRUE.equals(configuration.getIsDeleted());
        List<Object> matches = new ArrayList<>();
        for (Object stored : sameEntity(configuration.getReturnType())) {
            boolean isDeleted = stored instanceof IDeletableDTO && Boolean.TRUE.equals(((IDeletableDTO) stored).getIsDeleted());
            if (isDeleted == deleted && filters(configuration, stored)) {
                matches.add(stored);
            }
        }
        return matches;
    }

    /**
     * The stored DTOs of the class, and those of another class mapped to the same entity (an
     * order template's complete form is no kind of its light one) in the form of this class, as
     * the server maps the entity to the DTO asked for.
     */
    private List<Object> sameEntity(Class<?> type) {
        List<Object> result = server.findAll(type);
        DTO entity = type.getAnnotation(DTO.class);
        if (entity == null || Modifier.isAbstract(type.getModifiers())) {
            return result;
        }
        for (Object stored : server.findAll(ADTO.class)) {
            if (!type.isInstance(stored) && oneEntity(type, stored.getClass())) {
                try {
                    Object mapped = type.getDeclaredConstructor().newInstance();
                    copyProperties(stored, mapped, Set.of());
                    result.add(mapped);
                } catch (ReflectiveOperationException e) {
                    // a class the stand-in cannot make
                }
            }
        }
        return result;
    }

    /**
     * Whether the two DTO classes are forms of one entity of the server.
     */
    static boolean oneEntity(Class<?> type, Class<?> other) {
        DTO entity = type.getAnnotation(DTO.class);
        DTO otherEntity = other.getAnnotation(DTO.class);
        return entity != null && otherEntity != null && entity.target().equals(otherEntity.target());
    }

    /**
     * Sets each property of the target that the source has with a type the target takes (the
     * skipped ones aside, by their capitalised name); a collection goes in as a list of the
     * target's own.
     */
    static void copyProperties(Object source, Object target, Set<String> skipped) throws ReflectiveOperationException {
        for (Method setter : target.getClass().getMethods()) {
            if (!setter.getName().startsWith("set") || setter.getParameterCount() != 1 || skipped.contains(setter.getName().substring(3))) {
                continue;
            }
            Method getter;
            try {
                getter = source.getClass().getMethod("get" + setter.getName().substring(3));
            } catch (NoSuchMethodException e) {
                continue;
            }
            if (setter.getParameterTypes()[0].isAssignableFrom(getter.getReturnType())) {
                Object value = getter.invoke(source);
                setter.invoke(target, value instanceof Collection ? wrap(setter.getGenericParameterTypes()[0], value) : value);
            }
        }
    }

    /**
     * Whether the stored DTO has what the configuration's own filter fields ask for. The text and
     * number fields stand for what the user typed (one text may fill a number and a name): one of
     * them must match, a text as part of the DTO's property of the same name, a number equal to
     * it. Each choice and item field must equal the DTO's; a yes/no field must equal the DTO's
     * where the DTO holds one (HACCP or OPRP spot checks). A filter field that is empty, or that
     * the DTO has no property of its type for, filters nothing.
     */
    private static boolean filters(ASearchConfiguration<?, ?> configuration, Object stored) {
        boolean typed = false;
        boolean typedMatch = false;
        for (Class<?> c = configuration.getClass(); c != null && c != ASearchConfiguration.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (Modifier.isStatic(field.getModifiers())
                        || !(type == String.class || type == Boolean.class || Number.class.isAssignableFrom(type) || type.isEnum()
                                || ADTO.class.isAssignableFrom(type))) {
                    continue;
                }
                Object wanted;
                Object value;
                try {
                    field.setAccessible(true);
                    wanted = field.get(configuration);
                    Method getter = stored.getClass().getMethod("get" + Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1));
                    Class<?> valueType = getter.getReturnType();
                    boolean numbers = wanted instanceof Number && (Number.class.isAssignableFrom(valueType) || valueType.isPrimitive());
                    if (wanted == null || !numbers && !valueType.isInstance(wanted) || wanted instanceof ADTO && ((ADTO) wanted).getId() == null
                            || wanted instanceof String && text(wanted).isEmpty()) {
                        continue;
                    }
                    value = getter.invoke(stored);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    continue;
                }
                if (wanted instanceof String || wanted instanceof Number) {
                    typed = true;
                    typedMatch |= wanted instanceof String ? value != null && text(value).contains(text(wanted))
                            : value instanceof Number && new BigDecimal(wanted.toString()).compareTo(new BigDecimal(value.toString())) == 0;
                } else if (wanted instanceof Boolean ? value != null && !wanted.equals(value)
                        : wanted instanceof ADTO ? !(value instanceof ADTO) || !((ADTO) wanted).getId().equals(((ADTO) value).getId())
                        : !wanted.equals(value)) {
                    return false;
                }
            }
        }
        return !typed || typedMatch;
    }

    private static String text(Object value) {
        return value.toString().replace("*", "").replace("%", "").trim().toLowerCase();
    }

    static void setNumber(Object target, String property, long value) {
        Method setter = StubServer.findSetter(target.getClass(), property);
        if (setter != null) {
            Object number = number(setter.getParameterTypes()[0], value);
            if (number != null) {
                StubServer.setProperty(target, property, number);
            }
        }
    }

    /**
     * The value in the form the return type asks for: itself, a collection of it, or inside an
     * empty wrapper.
     */
    static Object wrap(Type type, Object value) {
        Class<?> raw = rawClass(type);
        if (value == null || raw == void.class) {
            return empty(type);
        }
        if (value instanceof Collection) {
            Collection<?> values = (Collection<?>) value;
            if (raw.isAssignableFrom(ArrayList.class)) {
                return new ArrayList<>(values);
            }
            if (raw.isAssignableFrom(LinkedHashSet.class)) {
                return new LinkedHashSet<>(values);
            }
            if (raw.isArray()) {
                Object array = Array.newInstance(raw.getComponentType(), values.size());
                int i = 0;
                for (Object v : values) {
                    Array.set(array, i++, v);
                }
                return array;
            }
            // where one value is asked for, the one saved last answers (the current settings)
            Object last = values.isEmpty() ? null : new ArrayList<>(values).get(values.size() - 1);
            if (ADTO.class.isAssignableFrom(raw) || raw.isInterface()) {
                return values.isEmpty() ? empty(type) : wrap(type, last);
            }
            Object wrapper = empty(type);
            if (wrapper != null && !fillField(wrapper, values) && !values.isEmpty()) {
                fillField(wrapper, last);
            }
            return wrapper;
        }
        if (raw.isInstance(value)) {
            return value;
        }
        if (raw == Future.class || raw == CompletableFuture.class) {
            return CompletableFuture.completedFuture(wrap(typeArgument(type), value));
        }
        if (raw.isAssignableFrom(ArrayList.class) || raw.isAssignableFrom(LinkedHashSet.class) || raw.isArray()) {
            return wrap(type, Collections.singletonList(value));
        }
        if (!elementClass(type).isInstance(value)) {
            return empty(type);
        }
        Object wrapper = empty(type);
        if (wrapper != null && !fillField(wrapper, value)) {
            fillField(wrapper, Collections.singletonList(value));
        }
        return wrapper;
    }

    /**
     * Puts the value into the first field of the wrapper that can take it; a collection goes into
     * the first collection field.
     */
    private static boolean fillField(Object wrapper, Object value) {
        for (Class<?> c = wrapper.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object content = value;
                if (value instanceof Collection) {
                    if (Set.class.isAssignableFrom(field.getType()) && field.getType().isAssignableFrom(LinkedHashSet.class)) {
                        content = new LinkedHashSet<>((Collection<?>) value);
                    } else if (!field.getType().isAssignableFrom(ArrayList.class)) {
                        continue;
                    } else {
                        content = new ArrayList<>((Collection<?>) value);
                    }
                } else if (!field.getType().isInstance(value) || field.getType() == Object.class && !(value instanceof ADTO)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(wrapper, content);
                    return true;
                } catch (ReflectiveOperationException | RuntimeException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * The empty value of a type: false, 0, "", an empty collection, an empty wrapper (its
     * collections empty), or null for DTOs and everything else.
     */
    static Object empty(Type type) {
        Class<?> raw = rawClass(type);
        if (raw == void.class || raw == Void.class || raw == Object.class) {
            return null;
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return Boolean.FALSE;
        }
        Object number = number(raw, 0);
        if (number != null) {
            return number;
        }
        if (raw == char.class || raw == Character.class) {
            return Character.valueOf((char) 0);
        }
        if (raw == String.class) {
            return "";
        }
        if (raw.isArray()) {
            return Array.newInstance(raw.getComponentType(), 0);
        }
        if (raw.isAssignableFrom(ArrayList.class)) {
            return new ArrayList<>();
        }
        if (raw.isAssignableFrom(LinkedHashSet.class)) {
            return new LinkedHashSet<>();
        }
        if (raw.isAssignableFrom(HashMap.class)) {
            return new HashMap<>();
        }
        if (raw == Optional.class) {
            return Optional.empty();
        }
        if (raw == Future.class || raw == CompletableFuture.class) {
            return CompletableFuture.completedFuture(empty(typeArgument(type)));
        }
        if (raw.isInterface() || raw.isEnum() || Modifier.isAbstract(raw.getModifiers()) || ADTO.class.isAssignableFrom(raw)
                || !raw.getName().startsWith("ch.selsalia.")) {
            return null;
        }
        try {
            Constructor<?> constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object wrapper = constructor.newInstance();
            fillEmptyCollections(wrapper);
            fillEmptyContent(wrapper, type);
            return wrapper;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static void fillEmptyCollections(Object wrapper) throws IllegalAccessException {
        for (Class<?> c = wrapper.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                Class<?> t = field.getType();
                if (!(Collection.class.isAssignableFrom(t) || Map.class.isAssignableFrom(t))) {
                    continue;
                }
                field.setAccessible(true);
                if (field.get(wrapper) == null) {
                    Object content = t.isAssignableFrom(ArrayList.class) ? new ArrayList<>()
                            : t.isAssignableFrom(LinkedHashSet.class) ? new LinkedHashSet<>()
                                    : t.isAssignableFrom(HashMap.class) ? new HashMap<>() : null;
                    field.set(wrapper, content);
                }
            }
        }
    }

    /**
     * A wrapper whose content is a list or another wrapper (a message-carrying answer of a list
     * wrapper) holds an empty one of those, one of a Boolean holds false.
     */
    private static void fillEmptyContent(Object wrapper, Type type) throws IllegalAccessException {
        if (!(type instanceof ParameterizedType)) {
            return;
        }
        TypeVariable<?>[] variables = rawClass(type).getTypeParameters();
        Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
        for (Field field : wrapper.getClass().getDeclaredFields()) {
            for (int i = 0; i < variables.length && i < arguments.length; i++) {
                Class<?> content = rawClass(arguments[i]);
                if (!Modifier.isStatic(field.getModifiers()) && field.getGenericType().equals(variables[i])
                        && (Collection.class.isAssignableFrom(content) || content.getSimpleName().endsWith("Wrapper") || content == Boolean.class)) {
                    field.setAccessible(true);
                    if (field.get(wrapper) == null) {
                        field.set(wrapper, empty(arguments[i]));
                    }
                }
            }
        }
    }

    private static Object number(Class<?> type, long value) {
        if (type == int.class || type == Integer.class) {
            return (int) value;
        } else if (type == long.class || type == Long.class) {
            return value;
        } else if (type == double.class || type == Double.class) {
            return (double) value;
        } else if (type == float.class || type == Float.class) {
            return (float) value;
        } else if (type == short.class || type == Short.class) {
            return (short) value;
        } else if (type == byte.class || type == Byte.class) {
            return (byte) value;
        } else if (type == BigDecimal.class) {
            return BigDecimal.valueOf(value);
        } else if (type == BigInteger.class) {
            return BigInteger.valueOf(value);
        } else if (type == Number.class) {
            return value;
        }
        return null;
    }

    /**
     * The DTO class a return type carries: its first type argument for a wrapper or collection,
     * else the type itself.
     */
    static Class<?> elementClass(Type type) {
        if (type instanceof ParameterizedType) {
            return rawClass(typeArgument(type));
        }
        Class<?> raw = rawClass(type);
        if (raw.isArray()) {
            return raw.getComponentType();
        }
        return raw;
    }

    private static Type typeArgument(Type type) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (arguments.length > 0) {
                return arguments[0];
            }
        }
        return Object.class;
    }

    static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length > 0 ? rawClass(bounds[0]) : Object.class;
        }
        if (type instanceof WildcardType) {
            Type[] bounds = ((WildcardType) type).getUpperBounds();
            return bounds.length > 0 ? rawClass(bounds[0]) : Object.class;
        }
        return Object.class;
    }

    /**
     * An exception the method declares (the services' ServiceException), carrying the cause.
     */
    static Throwable declaredException(Method method, String message, Throwable cause) {
        for (Class<?> type : method.getExceptionTypes()) {
            try {
                return (Throwable) type.getConstructor(String.class, Throwable.class).newInstance(message, cause);
            } catch (ReflectiveOperationException e) {
                // try the next declared type
            }
        }
        return new IllegalStateException(message, cause);
    }
}
