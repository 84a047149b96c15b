// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.IntPredicate;
import java.util.function.LongSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * A query over the objects of one class (or of one list), built from conditions on fields. A
 * field name may be a path through links and lists ("vehicle.vehicleId"); a condition on a list
 * matches when any element matches. Conditions are joined by AND; or() joins the next one by OR
 * (AND binds tighter), and beginGroup/endGroup bracket. Sorting, distinct and limit apply in that
 * order when the query runs.
 */
public class RealmQuery<E> {

    private final RealmStore store;
    private final Realm realm;
    private final Supplier<List<E>> source;
    private final LongSupplier version;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private final List<String> distinctFields = new ArrayList<>();
    private long limit = -1;

    /** A query over the source's objects; version changes whenever the source may have. */
    RealmQuery(Realm realm, RealmStore store, Supplier<List<E>> source, LongSupplier version) {
        this.realm = realm;
        this.store = store;
        this.source = source;
        this.version = version;
        groups.push(new Group());
    }

    static <E extends RealmModel> RealmQuery<E> of(Realm realm, Class<E> clazz) {
        RealmStore store = realm.store();
        return new RealmQuery<>(realm, store, () -> store.all(clazz), store::version);
    }

    // ---- conditions ---------------------------------------------------------------------------

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return add(fieldName, v -> casing == Case.INSENSITIVE && v instanceof String && value != null
                ? ((String) v).equalsIgnoreCase(value) : same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return add(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> ordered(v, value, c -> c >= 0));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> ordered(v, value, c -> c <= 0));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> ordered(v, value, c -> c <= 0));
    }

    /** Both bounds inclusive. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return add(fieldName, v -> ordered(v, from, c -> c >= 0) && ordered(v, to, c -> c <= 0));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, Objects::nonNull);
    }

    // ---- grouping -----------------------------------------------------------------------------

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new UnsupportedOperationException("Subgroup has not been started (beginGroup).");
        Group group = groups.pop();
        groups.peek().add(group::matches);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().or();
        return this;
    }

    // ---- order and limits ---------------------------------------------------------------------

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    /** Keeps the first object of each distinct value of the field. */
    public RealmQuery<E> distinct(String fieldName) {
        distinctFields.add(fieldName);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) throw new IllegalArgumentException("Only limits >= 1 are allowed. Yours was: " + limit);
        this.limit = limit;
        return this;
    }

    // ---- running ------------------------------------------------------------------------------

    /** The matching objects; the results follow later writes to the Realm. */
    public RealmResults<E> findAll() {
        if (groups.size() > 1) throw new UnsupportedOperationException("Missing endGroup()");
        if (realm != null) realm.checkQueryThread();
        return new RealmResults<>(store, this::evaluate, version);
    }

    /** Runs at once: the results are loaded when returned. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return findAll().size();
    }

    List<E> evaluate() {
        Group root = groups.peekLast();
        List<E> found = new ArrayList<>();
        for (E object : source.get()) {
            if (root.matches(object)) found.add(object);
        }
        if (!sortFields.isEmpty()) found.sort(comparator(sortFields, sortOrders));
        if (!distinctFields.isEmpty()) {
            Set<List<Object>> seen = new LinkedHashSet<>();
            List<E> distinct = new ArrayList<>();
            for (E object : found) {
                List<Object> key = new ArrayList<>();
                for (String field : distinctFields) key.add(first(object, field));
                if (seen.add(key)) distinct.add(object);
            }
            found = distinct;
        }
        if (limit > 0 && found.size() > limit) found = new ArrayList<>(found.subList(0, (int) limit));
        return found;
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Adds the condition that some value at the end of the field's path passes the test. */
    private RealmQuery<E> add(String fieldName, Predicate<Object> valueTest) {
        groups.peek().add(object -> resolve(object, fieldName).stream().anyMatch(valueTest));
        return this;
    }

    /** The conditions of one bracket, as OR of AND-lists. */
    private static final class Group {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        void add(Predicate<Object> predicate) {
            alternatives.get(alternatives.size() - 1).add(predicate);
        }

        void or() {
            alternatives.add(new ArrayList<>());
        }

        boolean matches(Object object) {
            for (List<Predicate<Object>> conditions : alternatives) {
                boolean all = true;
                for (Predicate<Object> condition : conditions) {
                    if (!condition.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) return true;
            }
            return false;
        }
    }

    /**
     * The values at the end of the path from the object: a list on the way contributes each of
     * its elements; a null link ends the path with null. A list at the end contributes its
     * elements (none when empty).
     */
    static List<Object> resolve(Object object, String path) {
        List<Object> current = Collections.singletonList(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object value : current) {
                if (value == null) {
                    next.add(null);
                    continue;
                }
                Object fieldValue = read(value, name);
                if (fieldValue instanceof List) next.addAll((List<?>) fieldValue);
                else next.add(fieldValue);
            }
            current = next;
        }
        return current;
    }

    private static Object read(Object object, String name) {
        if (object instanceof DynamicRealmObject) return ((DynamicRealmObject) object).values.get(name);
        RealmStore.Model model = RealmStore.model(object.getClass());
        Field field = model.field(name);
        return model.get(field, object);
    }

    private static Object first(Object object, String path) {
        List<Object> values = resolve(object, path);
        return values.isEmpty() ? null : values.get(0);
    }

    private static <E> Comparator<E> comparator(List<String> fields, List<Sort> orders) {
        return (a, b) -> {
            for (int i = 0; i < fields.size(); i++) {
                int result = compareValues(first(a, fields.get(i)), first(b, fields.get(i)));
                if (result != 0) return orders.get(i) == Sort.DESCENDING ? -result : result;
            }
            return 0;
        };
    }

    /** Orders values of one field: nulls first, then numbers, dates and strings by value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) return compareNumbers((Number) a, (Number) b);
        if (a instanceof Comparable && a.getClass().isInstance(b)) return ((Comparable) a).compareTo(b);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** An ordering condition: a null value satisfies none. */
    private static boolean ordered(Object value, Object bound, IntPredicate test) {
        return value != null && test.test(compareValues(value, bound));
    }

    private static int compareNumbers(Number a, Number b) {
        if (isIntegral(a) && isIntegral(b)) return Long.compare(a.longValue(), b.longValue());
        return Double.compare(a.doubleValue(), b.doubleValue());
    }

    private static boolean isIntegral(Number n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    private static boolean same(Object value, Object wanted) {
        if (value == null || wanted == null) return value == wanted;
        if (value instanceof Number && wanted instanceof Number) return compareNumbers((Number) value, (Number) wanted) == 0;
        return value.equals(wanted);
    }
}
