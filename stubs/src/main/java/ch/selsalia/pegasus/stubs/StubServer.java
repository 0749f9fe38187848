package ch.selsalia.pegasus.stubs;

import ch.selsalia.pegasus.lib.login.PegasusLoginModule;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.ModuleDefinitionToolkit;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.mail.NoSuchProviderException;
import javax.mail.Provider;
import javax.mail.Session;
import javax.naming.Context;
import javax.security.auth.Subject;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the application server itself (its beans, database and security domain): holds the
 * DTOs stored by the client under the ids it hands out, the seed data of
 * stub-seed.properties, the login database (H2 in memory, tables of stub-schema.sql) and the mail
 * session (kept by {@link StubMailTransport}), the files ({@link StubFileStore}), and runs each login through PegasusLoginModule under JAAS.
 */
final class StubServer {

    static final String MODE_JNDI_NAME = "java:global/catit/mode";

    static final String DATASOURCE_JNDI_NAME = "java:/PegasusDS";

    static final String MAIL_SESSION_JNDI_NAME = "java:/mail/Default";

    static final String SECURITY_DOMAIN = "pegasus";

    private static final Logger log = LoggerFactory.getLogger(StubServer.class);

    private static StubServer instance;

    private final Map<Long, Object> store = new LinkedHashMap<>();

    private final AtomicLong nextId = new AtomicLong(1);

    /** The id of the rights stored for each user and location ("user@location"). */
    private final Map<String, Long> userRights = new HashMap<>();

    /** The items saved under an owner's reference, by their class and the owner's id. */
    private final Map<String, Long> ownedItems = new HashMap<>();

    /** The seed entries by their number, while the seed is read. */
    private final Map<Integer, Object> seededDtos = new HashMap<>();

    private final ServiceHandler handler = new ServiceHandler(this);

    private final StubFileStore files = new StubFileStore();

    private final StubUsers users = new StubUsers(this);

    private final JdbcDataSource dataSource = new JdbcDataSource();

    private Session mailSession;

    /** The id of the user logged in (its login row's and its stored DTO's), or null. */
    private volatile Long loggedInUserId;

    private StubServer() {
    }

    static synchronized StubServer get() {
        if (instance == null) {
            StubServer server = new StubServer();
            server.start();
            instance = server;
        }
        return instance;
    }

    ServiceHandler getHandler() {
        return handler;
    }

    StubFileStore getFiles() {
        return files;
    }

    StubUsers getUsers() {
        return users;
    }

    DataSource getDataSource() {
        return dataSource;
    }

    Session getMailSession() {
        return mailSession;
    }

    private void start() {
        Properties seed = new Properties();
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stub-seed.properties")) {
            if (in == null) {
                throw new IllegalStateException("stub-seed.properties not on the class path");
            }
            seed.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("stub-seed.properties not readable", e);
        }
        Properties mail = new Properties();
        mail.setProperty("mail.transport.protocol", "smtp");
        mail.setProperty("mail.smtp.host", "localhost");
        mail.setProperty("mail.from", seed.getProperty("mail.from"));
        this.mailSession = Session.getInstance(mail);
        try {
            this.mailSession.setProvider(new Provider(Provider.Type.TRANSPORT, "smtp", StubMailTransport.class.getName(),
                    "stand-in", "1"));
        } catch (NoSuchProviderException e) {
            throw new IllegalStateException(e);
        }
        this.dataSource.setURL("jdbc:h2:mem:pegasus-stub-" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1");
        try {
            initDatabase(seed);
        } catch (SQLException | IOException e) {
            throw new IllegalStateException("Login database could not be set up", e);
        }
        initDtos(seed);
        for (Object user : findAll(UserComplete.class)) {
            try {
                users.seed((UserLight) user, seed.getProperty("user.password"));
            } catch (SQLException e) {
                throw new IllegalStateException("Seed user could not be stored", e);
            }
        }
    }

    private void initDatabase(Properties seed) throws SQLException, IOException {
        String schema;
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stub-schema.sql")) {
            schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try (Connection con = dataSource.getConnection()) {
            try (Statement st = con.createStatement()) {
                for (String sql : schema.split(";")) {
                    if (!sql.isBlank()) {
                        st.execute(sql);
                    }
                }
            }
            try (PreparedStatement ps = con.prepareStatement(
                    "insert into globalsettings (limitloginattempts, maxloginattempts) values (?, ?)")) {
                ps.setBoolean(1, Boolean.parseBoolean(seed.getProperty("globalsettings.limitLoginAttempts")));
                ps.setInt(2, Integer.parseInt(seed.getProperty("globalsettings.maxLoginAttempts")));
                ps.executeUpdate();
            }
        }
    }

    /**
     * dto.N.class names a DTO class; each other dto.N.path=value goes through the setters along
     * the path. The value "all" of a "modules" property grants every module ModuleDefinitionToolkit defines,
     * with every right that User Rights can grant in it.
     */
    private void initDtos(Properties seed) {
        TreeSet<Integer> indices = new TreeSet<>();
        for (String key : seed.stringPropertyNames()) {
            if (key.startsWith("dto.") && key.endsWith(".class")) {
                indices.add(Integer.valueOf(key.substring(4, key.length() - 6)));
            }
        }
        for (Integer index : indices) {
            String prefix = "dto." + index + ".";
            try {
                Object dto = Class.forName(seed.getProperty(prefix + "class")).getDeclaredConstructor().newInstance();
                seededDtos.put(index, dto);
                for (String key : new TreeSet<>(seed.stringPropertyNames())) {
                    if (!key.startsWith(prefix) || key.equals(prefix + "class")) {
                        continue;
                    }
                    String path = key.substring(prefix.length());
                    String value = seed.getProperty(key);
                    try {
                        if ("modules".equals(path) && "all".equals(value)) {
                            setProperty(dto, path, allModuleRights());
                        } else {
                            setPath(dto, path, value);
                        }
                    } catch (ReflectiveOperationException | IllegalArgumentException e) {
                        log.warn("Seed property " + key + " skipped: " + e);
                    }
                }
                save(dto);
            } catch (ReflectiveOperationException e) {
                log.error("Seed entry " + prefix + " skipped", e);
            }
        }
    }

    private List<ModuleAccessRightComplete> allModuleRights() {
        List<ModuleAccessRightComplete> rights = new ArrayList<>();
        for (ModuleDefinitionComplete module : ModuleDefinitionToolkit.getModules()) {
            module.setId(nextId.getAndIncrement());
            save(module);
            ModuleAccessRightComplete right = new ModuleAccessRightComplete();
            right.setId(nextId.getAndIncrement());
            right.setModule(module);
            if (module.getSubModules() != null) {
                for (SubModuleDefinitionComplete subModule : module.getSubModules()) {
                    subModule.setId(nextId.getAndIncrement());
                    SubModuleAccessRightComplete subRight = new SubModuleAccessRightComplete();
                    subRight.setId(nextId.getAndIncrement());
                    subRight.setModule(subModule);
                    right.getSubModules().add(subRight);
                }
            }
            if (module.getDataRights() != null) {
                for (DataRightDefinitionComplete dataRight : module.getDataRights()) {
                    dataRight.setId(nextId.getAndIncrement());
                    DataAccessRightComplete access = new DataAccessRightComplete();
                    access.setId(nextId.getAndIncrement());
                    access.setDataAccessRight(dataRight);
                    right.getAccessRights().add(access);
                }
            }
            if (module.getFieldRights() != null) {
                grantFields(module.getFieldRights(), right);
            }
            rights.add(right);
        }
        return rights;
    }

    /**
     * Grants the fields and the fields below them as User Rights' "select all" does: a list field
     * may be written, added to, have entries removed and reordered, any other field written.
     */
    private void grantFields(List<DataFieldDefinitionComplete> fields, ModuleAccessRightComplete right) {
        for (DataFieldDefinitionComplete field : fields) {
            field.setId(nextId.getAndIncrement());
            List<DataFieldRightsE> kinds = Boolean.TRUE.equals(field.getIsList())
                    ? List.of(DataFieldRightsE.ADD, DataFieldRightsE.CHANGEORDER, DataFieldRightsE.REMOVE, DataFieldRightsE.WRITE)
                    : List.of(DataFieldRightsE.WRITE);
            for (DataFieldRightsE kind : kinds) {
                DataFieldAccessRightComplete access = new DataFieldAccessRightComplete();
                access.setId(nextId.getAndIncrement());
                access.setField(field);
                access.setAccessRight(kind);
                right.getFieldAccessRights().add(access);
            }
            if (field.getSubElements() != null) {
                grantFields(field.getSubElements(), right);
            }
        }
    }

    private void setPath(Object target, String path, String value) throws ReflectiveOperationException {
        int dot = path.indexOf('.');
        if (dot < 0) {
            Method setter = findSetter(target.getClass(), path);
            if (setter == null) {
                throw new NoSuchMethodException(target.getClass().getSimpleName() + "." + path);
            }
            setter.invoke(target, value.startsWith("@dto.") ? seeded(value.substring(5)) : convert(value, setter.getParameterTypes()[0]));
            return;
        }
        String name = path.substring(0, dot);
        Method getter = target.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
        Object child = getter.invoke(target);
        if (child == null && getter.getReturnType().isAssignableFrom(ArrayList.class)) {
            child = new ArrayList<>();
            setProperty(target, name, child);
        }
        if (child instanceof List) {
            // "list.N.path": the list's N-th element, made where the list is shorter; "list.N" the
            // object another seed entry names
            String rest = path.substring(dot + 1);
            int end = rest.indexOf('.');
            int index = Integer.parseInt(end < 0 ? rest : rest.substring(0, end));
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) child;
            if (end < 0) {
                list.add(index, seeded(value.substring(5)));
                return;
            }
            while (list.size() <= index) {
                Object element = ServiceHandler.elementClass(getter.getGenericReturnType()).getDeclaredConstructor().newInstance();
                save(element);
                list.add(element);
            }
            setPath(list.get(index), rest.substring(rest.indexOf('.') + 1), value);
            return;
        }
        if (child == null) {
            child = getter.getReturnType().getDeclaredConstructor().newInstance();
            save(child);
            setProperty(target, name, child);
        }
        setPath(child, path.substring(dot + 1), value);
    }

    /**
     * The object at "N.path" of the seed entry dto.N made before, so that two entries can hold the
     * same object (the value "@dto.N.path").
     */
    private Object seeded(String reference) throws ReflectiveOperationException {
        String[] names = reference.split("\\.");
        Object value = seededDtos.get(Integer.valueOf(names[0]));
        for (int i = 1; i < names.length && value != null; i++) {
            value = value.getClass().getMethod("get" + Character.toUpperCase(names[i].charAt(0)) + names[i].substring(1)).invoke(value);
        }
        return value;
    }

    /**
     * Calls the one-argument setter of the named property; false when the class has none.
     */
    static boolean setProperty(Object target, String name, Object value) {
        Method setter = findSetter(target.getClass(), name);
        if (setter == null) {
            return false;
        }
        try {
            setter.invoke(target, value);
            return true;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return false;
        }
    }

    static Method findSetter(Class<?> type, String name) {
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : type.getMethods()) {
            if (m.getName().equals(setterName) && m.getParameterCount() == 1) {
                return m;
            }
        }
        return null;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object convert(String value, Class<?> type) {
        try {
            if (type == String.class) {
                return value;
            } else if (type == Boolean.class || type == boolean.class) {
                return Boolean.valueOf(value);
            } else if (type == Integer.class || type == int.class) {
                return Integer.valueOf(value);
            } else if (type == Long.class || type == long.class) {
                return Long.valueOf(value);
            } else if (type == Double.class || type == double.class) {
                return Double.valueOf(value);
            } else if (type == Float.class || type == float.class) {
                return Float.valueOf(value);
            } else if (type == BigDecimal.class) {
                return new BigDecimal(value);
            } else if (type.isEnum()) {
                return Enum.valueOf((Class<Enum>) type, value);
            } else if (type == java.sql.Timestamp.class) {
                return new java.sql.Timestamp(new SimpleDateFormat("yyyy-MM-dd").parse(value).getTime());
            } else if (type == java.sql.Date.class) {
                return java.sql.Date.valueOf(value);
            } else if (type == java.util.Date.class) {
                return new SimpleDateFormat("yyyy-MM-dd").parse(value);
            }
        } catch (ParseException e) {
            throw new IllegalArgumentException("Seed value " + value + " is no date", e);
        }
        throw new IllegalArgumentException("Seed values of type " + type.getName() + " are not supported");
    }

    /**
     * Stores the DTO under its id, handing out a new id to a DTO that has none; a DTO stored
     * before under the same id (of any class) is replaced. The DTOs it holds are stored along, as
     * the server stores an item with its parts (variants, positions): each new one gets an id, and
     * one stored before as the same class is replaced; a part held as another class (a light
     * reference to a complete item) is left as stored, but for the fields it carries where it
     * names this DTO (belongs to it); what a field that the DTO marks as a reference to another
     * item (a proxy node or list) holds is left as stored.
     */
    synchronized Object save(Object dto) {
        saveWithParts(dto, Collections.newSetFromMap(new IdentityHashMap<>()));
        return dto;
    }

    private void saveWithParts(Object dto, Set<Object> seen) {
        if (!(dto instanceof ADTO) || !seen.add(dto)) {
            return;
        }
        ADTO adto = (ADTO) dto;
        if (adto.getId() == null) {
            adto.setId(nextId.getAndIncrement());
        }
        store.remove(adto.getId());
        store.put(adto.getId(), dto);
        if (dto instanceof OrderPositionComplete) {
            unbooked((OrderPositionComplete) dto);
        }
        for (Class<?> c = dto.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(dto);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    continue;
                }
                ClientLogicNodeMode mode = field.getAnnotation(ClientLogicNodeMode.class);
                if (mode != null && (mode.type() == ClientLogicNodeModes.PROXYNODE || mode.type() == ClientLogicNodeModes.PROXYLIST)) {
                    continue;
                }
                for (Object part : value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value)) {
                    // the access definitions are the client's own constants, the keys of its screen
                    // tables (an id would change their hash): they stay as the client made them
                    if (part instanceof ADTO && !(part instanceof AccessDefinitionComplete)) {
                        Object stored = ((ADTO) part).getId() != null ? store.get(((ADTO) part).getId()) : null;
                        if (storesAsGiven((ADTO) part)) {
                            saveWithParts(part, seen);
                        } else if (stored != null && adto.getId() != null && ServiceHandler.names(part, adto.getId())
                                && ServiceHandler.oneEntity(part.getClass(), stored.getClass())) {
                            // a part of this item sent in another form (a catering service's variant
                            // edited in the variant table in its light form) brings its fields along
                            try {
                                ServiceHandler.copyProperties(part, stored, Set.of("Id"));
                            } catch (ReflectiveOperationException e) {
                                log.warn("could not take over the fields of {}", part, e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Whether the DTO is stored as given: a new one, or one stored before in the same form (not a
     * light reference to a stored complete item).
     */
    synchronized boolean storesAsGiven(ADTO dto) {
        Object stored = dto.getId() != null ? store.get(dto.getId()) : null;
        return dto.getId() == null || stored != null && stored.getClass() == dto.getClass();
    }

    /**
     * Stores the item as the one of its class kept under the owner.
     */
    synchronized Object keepFor(ADTO owner, ADTO item) {
        save(item);
        ownedItems.put(item.getClass().getName() + "@" + owner.getId(), item.getId());
        return item;
    }

    /**
     * The item of that class kept under the owner, or null.
     */
    synchronized Object keptFor(ADTO owner, Class<?> type) {
        Long id = ownedItems.get(type.getName() + "@" + owner.getId());
        return id != null ? find(id) : null;
    }

    /**
     * The amounts the server works out from a position's transactions (prepared, delivered,
     * rejected): none while the stand-in books no transaction, zero in the ordered unit.
     */
    private static void unbooked(OrderPositionComplete position) {
        UnitComplete unit = position.getQuantity() != null ? position.getQuantity().getUnit() : null;
        if (position.getPreparedAmount() == null) {
            position.setPreparedAmount(new StoreQuantityComplete(0L, unit));
        }
        if (position.getDeliveredAmount() == null) {
            position.setDeliveredAmount(new StoreQuantityComplete(0L, unit));
        }
        if (position.getRejectedAmount() == null) {
            position.setRejectedAmount(new StoreQuantityComplete(0L, unit));
        }
    }

    /**
     * What the server adds to an item the client saves: the next number of the class that holds
     * the number where it has none, and the log of who created it and who updated it last, and when.
     */
    synchronized void stamp(ADTO dto) {
        try {
            Method getter = dto.getClass().getMethod("getNumber");
            Class<?> type = getter.getReturnType();
            if (getter.invoke(dto) == null && (type == Integer.class || type == Long.class)) {
                long last = 0;
                // one numbering for the class that holds the number and all its kinds (dashboard plugins)
                for (Object stored : findAll(getter.getDeclaringClass())) {
                    Object number = getter.invoke(stored);
                    last = number instanceof Number ? Math.max(last, ((Number) number).longValue()) : last;
                }
                ServiceHandler.setNumber(dto, "number", last + 1);
            }
        } catch (ReflectiveOperationException e) {
            // an item without a number
        }
        if (dto instanceof LoggedComplete) {
            LoggedComplete logged = (LoggedComplete) dto;
            BasicLogComplete basicLog = logged.getLog() != null ? logged.getLog() : new BasicLogComplete();
            Timestamp now = new Timestamp(System.currentTimeMillis());
            UserLight user = (UserLight) getLoggedInUser();
            if (basicLog.getCreated() == null) {
                basicLog.setCreated(now);
                basicLog.setCreateUser(user);
            }
            basicLog.setUpdated(now);
            basicLog.setUpdateUser(user);
            logged.setLog(basicLog);
        }
    }

    /**
     * The rights of the user at the location: the ones stored for the two, and the first time new
     * ones holding the user's module rights (none for a new user) and no store rights.
     */
    synchronized Object userRights(ADTO user, ADTO location) {
        String key = rightsKey(user, location);
        Object rights = userRights.containsKey(key) ? find(userRights.get(key)) : null;
        if (rights == null) {
            LocationAccessRightComplete created = new LocationAccessRightComplete();
            Object stored = user != null && user.getId() != null ? find(user.getId()) : null;
            created.setModules(stored instanceof UserComplete ? new ArrayList<>(((UserComplete) stored).getModules()) : new ArrayList<>());
            created.setStoreAccessRights(new ArrayList<>());
            created.setStoreAssignments(new ArrayList<>());
            save(created);
            userRights.put(key, created.getId());
            rights = created;
        }
        return rights;
    }

    /**
     * The key of the rights stored for the user at the location.
     */
    private static String rightsKey(Object user, Object location) {
        return (user != null ? ((ADTO) user).getId() : null) + "@" + (location != null ? ((ADTO) location).getId() : null);
    }

    synchronized Object find(Long id) {
        return store.get(id);
    }

    /**
     * The stored DTOs that are instances of the given class.
     */
    synchronized List<Object> findAll(Class<?> type) {
        List<Object> result = new ArrayList<>();
        for (Object dto : store.values()) {
            if (type.isInstance(dto)) {
                result.add(dto);
            }
        }
        return result;
    }

    String requestSessionID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Runs the JAAS login of the security domain; a refused login throws LoginException.
     */
    void login(String userName, String password) throws LoginException {
        // The login module opens new InitialContext() for its data source and mail session: on
        // this server that default naming is the stand-in's.
        if (System.getProperty(Context.INITIAL_CONTEXT_FACTORY) == null) {
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, StubInitialContextFactory.class.getName());
        }
        LoginContext context = new LoginContext(SECURITY_DOMAIN, new Subject(), callbacks -> {
            for (javax.security.auth.callback.Callback callback : callbacks) {
                if (callback instanceof NameCallback) {
                    ((NameCallback) callback).setName(userName);
                } else if (callback instanceof PasswordCallback) {
                    ((PasswordCallback) callback).setPassword(password != null ? password.toCharArray() : new char[0]);
                } else {
                    throw new UnsupportedCallbackException(callback);
                }
            }
        }, new StubLoginConfiguration());
        try {
            try {
                context.login();
            } catch (LoginException refused) {
                // The application server runs a refused login a second time, which is why the
                // module counts each wrong password twice and halves its counter.
                context.login();
            }
        } catch (NoClassDefFoundError e) {
            throw new IllegalStateException("The login modules need java.security.acl.Group (stubs/src/boot/java) on the boot"
                    + " class path: -Xbootclasspath/a:<its classes>", e);
        }
        try {
            this.loggedInUserId = users.loginId(userName);
        } catch (SQLException e) {
            throw new LoginException("Login database not readable: " + e);
        }
    }

    void logout() {
        this.loggedInUserId = null;
    }

    Long getLoggedInUserId() {
        return this.loggedInUserId;
    }

    /**
     * The stored user who logged in, or null; its module rights are those stored for it at the
     * current location (the ones User Rights shows and saves), where there are any.
     */
    synchronized Object getLoggedInUser() {
        Long id = this.loggedInUserId;
        Object user = id != null ? find(id) : null;
        // the current location is the one the stand-in answers to getCurrentLocation: the last stored
        List<Object> locations = findAll(LocationComplete.class);
        Object location = locations.isEmpty() ? null : locations.get(locations.size() - 1);
        Long rightsId = userRights.get(rightsKey(user, location));
        Object rights = rightsId != null ? find(rightsId) : null;
        if (user instanceof UserComplete && rights instanceof LocationAccessRightComplete) {
            ((UserComplete) user).setModules(((LocationAccessRightComplete) rights).getModules());
        }
        return user;
    }

    /**
     * Stand-in for the security domain configuration of the application server:
     * PegasusLoginModule on the stand-in's login database.
     */
    static final class StubLoginConfiguration extends Configuration {

        @Override
        public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
            if (!SECURITY_DOMAIN.equals(name)) {
                return null;
            }
            Map<String, Object> options = new HashMap<>();
            options.put("dsJndiName", DATASOURCE_JNDI_NAME);
            options.put("principalsQuery", "select password from pegasususer where username=?");
            options.put("rolesQuery", "select 'User', 'Roles' from pegasususer where username=?");
            options.put("suspendResume", "false");
            return new AppConfigurationEntry[] { new AppConfigurationEntry(PegasusLoginModule.class.getName(),
                    AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options) };
        }
    }
}
