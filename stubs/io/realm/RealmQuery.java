// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.IntPredicate;
import java.util.function.LongSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Pattern;

/**
 * A query over the objects of one class (or of one list or result set), built from conditions
 * on fields. A field name may be a path through links and lists ("vehicle.vehicleId"); a
 * condition on a list matches when any element matches. Conditions are joined by AND; or()
 * joins the next one by OR (AND binds tighter), beginGroup/endGroup bracket, not() negates the
 * next condition or group. Sorting, distinct and limit apply in that order when the query runs.
 */
public class RealmQuery<E> {

    private final RealmStore store;
    private final Realm realm;
    private final Supplier<List<E>> source;
    private final LongSupplier version;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean negateNext;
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

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqualTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return add(fieldName, v -> !(casing == Case.INSENSITIVE && v instanceof String && value != null
                ? ((String) v).equalsIgnoreCase(value) : same(v, value)));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return add(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return add(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        return add(fieldName, v -> {
            for (String value : values) {
                if (casing == Case.INSENSITIVE && v instanceof String && value != null
                        ? ((String) v).equalsIgnoreCase(value) : same(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Boolean[] values) {
        return inValues(fieldName, values);
    }

    private RealmQuery<E> inValues(String fieldName, Object[] values) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        return add(fieldName, v -> {
            for (Object value : values) {
                if (same(v, value)) return true;
            }
            return false;
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return add(fieldName, v -> cmp(v, value, c -> c > 0));
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, v -> cmp(v, value, c -> c > 0));
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return add(fieldName, v -> cmp(v, value, c -> c > 0));
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return add(fieldName, v -> cmp(v, value, c -> c > 0));
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return add(fieldName, v -> cmp(v, value, c -> c > 0));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return add(fieldName, v -> cmp(v, value, c -> c >= 0));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> cmp(v, value, c -> c >= 0));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return add(fieldName, v -> cmp(v, value, c -> c >= 0));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, float value) {
        return add(fieldName, v -> cmp(v, value, c -> c >= 0));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> cmp(v, value, c -> c >= 0));
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return add(fieldName, v -> cmp(v, value, c -> c < 0));
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, v -> cmp(v, value, c -> c < 0));
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return add(fieldName, v -> cmp(v, value, c -> c < 0));
    }

    public RealmQuery<E> lessThan(String fieldName, float value) {
        return add(fieldName, v -> cmp(v, value, c -> c < 0));
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, v -> cmp(v, value, c -> c < 0));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return add(fieldName, v -> cmp(v, value, c -> c <= 0));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> cmp(v, value, c -> c <= 0));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return add(fieldName, v -> cmp(v, value, c -> c <= 0));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, float value) {
        return add(fieldName, v -> cmp(v, value, c -> c <= 0));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> cmp(v, value, c -> c <= 0));
    }

    /** Both bounds inclusive. */
    public RealmQuery<E> between(String fieldName, int from, int to) {
        return add(fieldName, v -> cmp(v, from, c -> c >= 0) && cmp(v, to, c -> c <= 0));
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return add(fieldName, v -> cmp(v, from, c -> c >= 0) && cmp(v, to, c -> c <= 0));
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        return add(fieldName, v -> cmp(v, from, c -> c >= 0) && cmp(v, to, c -> c <= 0));
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return add(fieldName, v -> cmp(v, from, c -> c >= 0) && cmp(v, to, c -> c <= 0));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, Objects::nonNull);
    }

    /** An empty string or list (a list field is empty when it has no element). */
    public RealmQuery<E> isEmpty(String fieldName) {
        return addWhole(fieldName, values -> values.isEmpty() || values.stream().allMatch(RealmQuery::emptyValue));
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return addWhole(fieldName, values -> !values.isEmpty() && values.stream().anyMatch(v -> v != null && !emptyValue(v)));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && value != null && fold((String) v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && value != null && fold((String) v, casing).startsWith(fold(value, casing)));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return endsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && value != null && fold((String) v, casing).endsWith(fold(value, casing)));
    }

    /** "?" matches one character, "*" any run of characters. */
    public RealmQuery<E> like(String fieldName, String value) {
        return like(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '*') regex.append(".*");
            else if (c == '?') regex.append('.');
            else regex.append(Pattern.quote(String.valueOf(c)));
        }
        Pattern pattern = Pattern.compile(regex.toString(),
                casing == Case.INSENSITIVE ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL : Pattern.DOTALL);
        return add(fieldName, v -> v instanceof String && pattern.matcher((String) v).matches());
    }

    // ---- grouping -----------------------------------------------------------------------------

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        group.negated = negateNext;
        negateNext = false;
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new UnsupportedOperationException("Subgroup has not been started (beginGroup).");
        Group group = groups.pop();
        Predicate<Object> predicate = group::matches;
        groups.peek().add(group.negated ? predicate.negate() : predicate);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().or();
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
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

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(fieldName1, sortOrder1).sort(fieldName2, sortOrder2);
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (int i = 0; i < fieldNames.length; i++) sort(fieldNames[i], sortOrders[i]);
        return this;
    }

    /** Keeps the first object of each distinct combination of the fields' values. */
    public RealmQuery<E> distinct(String fieldName, String... remainingFieldNames) {
        distinctFields.add(fieldName);
        distinctFields.addAll(Arrays.asList(remainingFieldNames));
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

    public Number max(String fieldName) {
        return RealmResults.aggregate(evaluate(), fieldName, Aggregate.MAX);
    }

    public Number min(String fieldName) {
        return RealmResults.aggregate(evaluate(), fieldName, Aggregate.MIN);
    }

    public Number sum(String fieldName) {
        return RealmResults.aggregate(evaluate(), fieldName, Aggregate.SUM);
    }

    public double average(String fieldName) {
        Number average = RealmResults.aggregate(evaluate(), fieldName, Aggregate.AVERAGE);
        return average == null ? 0.0 : average.doubleValue();
    }

    enum Aggregate { MAX, MIN, SUM, AVERAGE }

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

    private RealmQuery<E> add(String fieldName, Predicate<Object> valueTest) {
        return addWhole(fieldName, values -> values.stream().anyMatch(valueTest));
    }

    private RealmQuery<E> addWhole(String fieldName, Predicate<List<Object>> valuesTest) {
        Predicate<Object> predicate = object -> valuesTest.test(resolve(object, fieldName));
        groups.peek().add(negateNext ? predicate.negate() : predicate);
        negateNext = false;
        return this;
    }

    /** The conditions of one bracket, as OR of AND-lists. */
    private static final class Group {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
        boolean negated;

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

    static Object first(Object object, String path) {
        List<Object> values = resolve(object, path);
        return values.isEmpty() ? null : values.get(0);
    }

    static <E> Comparator<E> comparator(List<String> fields, List<Sort> orders) {
        return (a, b) -> {
            for (int i = 0; i < fields.size(); i++) {
                int result = compareValues(first(a, fields.get(i)), first(b, fields.get(i)));
                if (result != 0) return orders.get(i) == Sort.DESCENDING ? -result : result;
            }
            return 0;
        };
    }

    /** Orders values of one field: nulls first, then numbers, dates, strings, booleans by value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) return compareNumbers((Number) a, (Number) b);
        if (a instanceof Comparable && a.getClass().isInstance(b)) return ((Comparable) a).compareTo(b);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** An ordering condition: a null value satisfies none. */
    private static boolean cmp(Object value, Object bound, IntPredicate test) {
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

    private static boolean emptyValue(Object value) {
        return value instanceof String && ((String) value).isEmpty()
                || value instanceof Collection && ((Collection<?>) value).isEmpty();
    }

    private static String fold(String value, Case casing) {
        return casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
    }
}
