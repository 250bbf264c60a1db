// Stand-in for Realm (io.realm.RealmQuery): a query over the objects of one class in the in-memory store (or over
// a RealmList / RealmResults), evaluated by reflection on the model fields. Field names may be dotted link paths
// ("author.id"); a path through a list matches when any element matches. Conditions are AND-ed; or() starts an
// alternative, not() negates the next condition or group, beginGroup()/endGroup() nest. sort/distinct/limit are
// applied in the order they are called.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

public class RealmQuery<E> {

    private interface Condition {
        boolean test(Object object);
    }

    private static final class Group implements Condition {
        final List<List<Condition>> branches = new ArrayList<>();
        final boolean negated;

        Group(boolean negated) {
            this.negated = negated;
            branches.add(new ArrayList<>());
        }

        @Override
        public boolean test(Object object) {
            boolean result = false;
            for (List<Condition> branch : branches) {
                boolean all = true;
                for (Condition c : branch) {
                    if (!c.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    result = true;
                    break;
                }
            }
            return negated != result;
        }
    }

    private final Realm realm;
    private final RealmStore store;
    private final Supplier<List<Object>> source;
    private final Group root = new Group(false);
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean pendingNot;
    private final List<UnaryOperator<List<Object>>> descriptors = new ArrayList<>();

    private RealmQuery(Realm realm, RealmStore store, Supplier<List<Object>> source) {
        this.realm = realm;
        this.store = store;
        this.source = source;
        groups.push(root);
    }

    static <E> RealmQuery<E> of(Realm realm, Class<E> clazz) {
        RealmStore store = realm.store();
        return new RealmQuery<>(realm, store, () -> store.objects(clazz));
    }

    static <E> RealmQuery<E> over(List<E> items, RealmStore store) {
        Realm owner = store == null ? null : Realm.openOnThisThread(store);
        return new RealmQuery<>(owner, store, () -> new ArrayList<Object>(items));
    }

    static <E> RealmQuery<E> over(RealmResults<E> results) {
        return new RealmQuery<>(results.realm, results.store, () -> new ArrayList<Object>(results.snapshot()));
    }

    Realm realm() {
        return realm;
    }

    RealmStore store() {
        return store;
    }

    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    // ---- evaluation ----

    /** The objects that match now, after sort/distinct/limit. */
    List<Object> evaluate() {
        List<Object> result = new ArrayList<>();
        for (Object o : source.get()) {
            if (store != null && RealmStore.isModel(o) && !store.isLive(o)) {
                continue;
            }
            if (root.test(o)) {
                result.add(o);
            }
        }
        for (UnaryOperator<List<Object>> d : descriptors) {
            result = d.apply(result);
        }
        return result;
    }

    /** The values a dotted path reaches from an object; a null link gives one null. */
    private static void values(Object object, String[] path, int index, List<Object> out) {
        if (object == null) {
            out.add(null);
            return;
        }
        Field f = RealmStore.field(object.getClass(), path[index]);
        Object value = RealmStore.read(f, object);
        if (index == path.length - 1) {
            out.add(value);
            return;
        }
        if (value instanceof Collection) {
            for (Object element : new ArrayList<Object>((Collection<?>) value)) {
                values(element, path, index + 1, out);
            }
        } else {
            values(value, path, index + 1, out);
        }
    }

    private static List<Object> values(Object object, String fieldName) {
        List<Object> out = new ArrayList<>();
        values(object, fieldName.split("\\."), 0, out);
        return out;
    }

    private static Object value(Object object, String fieldName) {
        List<Object> v = values(object, fieldName);
        return v.isEmpty() ? null : v.get(0);
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    static boolean same(Object a, Object b, boolean caseSensitive) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).getTime() == ((Date) b).getTime();
        }
        if (a instanceof String && b instanceof String && !caseSensitive) {
            // equalsIgnoreCase folds letters outside Latin-1 as well. Realm's case-insensitive
            // equalTo, notEqualTo and in fold only Latin-1 letters.
            return ((String) a).equalsIgnoreCase((String) b);
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        if (a instanceof Character && b instanceof String) {
            return a.toString().equals(b);
        }
        return a.equals(b);
    }

    /** Orders two non-null values of one kind; nulls come first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Field values cannot be compared: " + a + ", " + b);
    }

    // ---- building conditions ----

    private RealmQuery<E> add(Condition condition) {
        // Adding a condition checks nothing in this stub. Realm checks that the realm is open and
        // on its own thread on every condition call, while here checkValid runs only in the find
        // methods, count and the aggregates.
        Condition c = condition;
        if (pendingNot) {
            pendingNot = false;
            Condition inner = condition;
            c = o -> !inner.test(o);
        }
        List<List<Condition>> branches = groups.peek().branches;
        branches.get(branches.size() - 1).add(c);
        return this;
    }

    private interface ValueTest {
        boolean test(Object value);
    }

    private RealmQuery<E> anyValue(String fieldName, ValueTest test) {
        return add(o -> {
            for (Object v : values(o, fieldName)) {
                if (test.test(v)) {
                    return true;
                }
            }
            return false;
        });
    }

    private RealmQuery<E> equal(String fieldName, Object value, boolean caseSensitive) {
        return anyValue(fieldName, v -> same(v, value, caseSensitive));
    }

    private RealmQuery<E> notEqual(String fieldName, Object value, boolean caseSensitive) {
        return anyValue(fieldName, v -> !same(v, value, caseSensitive));
    }

    private RealmQuery<E> inValues(String fieldName, Object[] values, boolean caseSensitive) {
        if (values == null || values.length == 0) {
            // Nothing can match an empty list of values.
            return add(o -> false);
        }
        Object[] copy = values.clone();
        return anyValue(fieldName, v -> {
            for (Object candidate : copy) {
                if (same(v, candidate, caseSensitive)) {
                    return true;
                }
            }
            return false;
        });
    }

    private RealmQuery<E> ordered(String fieldName, Object bound, int... accepted) {
        return anyValue(fieldName, v -> {
            if (v == null) {
                return false;
            }
            int c = Integer.signum(compare(v, bound));
            for (int a : accepted) {
                if (a == c) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return equal(fieldName, value, casing == Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, byte[] value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqual(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return notEqual(fieldName, value, casing == Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Byte value) {
        return notEqual(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Short value) {
        return notEqual(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return notEqual(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return notEqual(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return notEqual(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Float value) {
        return notEqual(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return notEqual(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return notEqual(fieldName, value, true);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return inValues(fieldName, values, casing == Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Byte[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Short[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Double[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Float[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Boolean[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> in(String fieldName, Date[] values) {
        return inValues(fieldName, values, true);
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return ordered(fieldName, value, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return ordered(fieldName, value, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return ordered(fieldName, value, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return ordered(fieldName, value, 1);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return ordered(fieldName, value, 1);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return ordered(fieldName, value, 1, 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return ordered(fieldName, value, 1, 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return ordered(fieldName, value, 1, 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, float value) {
        return ordered(fieldName, value, 1, 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return ordered(fieldName, value, 1, 0);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return ordered(fieldName, value, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return ordered(fieldName, value, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return ordered(fieldName, value, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, float value) {
        return ordered(fieldName, value, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return ordered(fieldName, value, -1);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return ordered(fieldName, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return ordered(fieldName, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return ordered(fieldName, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, float value) {
        return ordered(fieldName, value, -1, 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return ordered(fieldName, value, -1, 0);
    }

    private RealmQuery<E> between(String fieldName, Object from, Object to) {
        return anyValue(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return between(fieldName, (Object) from, (Object) to);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return between(fieldName, (Object) from, (Object) to);
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        return between(fieldName, (Object) from, (Object) to);
    }

    public RealmQuery<E> between(String fieldName, float from, float to) {
        return between(fieldName, (Object) from, (Object) to);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return between(fieldName, (Object) from, (Object) to);
    }

    private interface StringTest {
        boolean test(String value, String pattern);
    }

    private RealmQuery<E> string(String fieldName, String pattern, Case casing, StringTest test) {
        // Lower-casing with the root locale makes case-insensitive contains, beginsWith, endsWith
        // and like fold every Unicode letter. Realm folds only Latin-1 letters in these matches.
        boolean sensitive = casing == null || casing == Case.SENSITIVE;
        String p = pattern == null ? null : (sensitive ? pattern : pattern.toLowerCase(Locale.ROOT));
        return anyValue(fieldName, v -> {
            if (!(v instanceof String) || p == null) {
                return false;
            }
            String s = sensitive ? (String) v : ((String) v).toLowerCase(Locale.ROOT);
            return test.test(s, p);
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return string(fieldName, value, Case.SENSITIVE, String::contains);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return string(fieldName, value, casing, String::contains);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return string(fieldName, value, Case.SENSITIVE, String::startsWith);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return string(fieldName, value, casing, String::startsWith);
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return string(fieldName, value, Case.SENSITIVE, String::endsWith);
    }

    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        return string(fieldName, value, casing, String::endsWith);
    }

    /** "?" matches one character and "*" any run of characters. */
    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        return string(fieldName, value, casing, (s, p) -> {
            StringBuilder regex = new StringBuilder();
            for (char c : p.toCharArray()) {
                if (c == '*') {
                    regex.append(".*");
                } else if (c == '?') {
                    regex.append('.');
                } else {
                    regex.append(Pattern.quote(String.valueOf(c)));
                }
            }
            return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(s).matches();
        });
    }

    public RealmQuery<E> like(String fieldName, String value) {
        return like(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return anyValue(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return anyValue(fieldName, v -> v != null);
    }

    private static boolean empty(Object v) {
        if (v instanceof String) {
            return ((String) v).isEmpty();
        }
        if (v instanceof Collection) {
            return ((Collection<?>) v).isEmpty();
        }
        if (v instanceof byte[]) {
            return ((byte[]) v).length == 0;
        }
        return false;
    }

    public RealmQuery<E> isEmpty(String fieldName) {
        return anyValue(fieldName, RealmQuery::empty);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return anyValue(fieldName, v -> v != null && !empty(v));
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().branches.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        pendingNot = true;
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group(pendingNot);
        pendingNot = false;
        List<List<Condition>> branches = groups.peek().branches;
        branches.get(branches.size() - 1).add(group);
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() <= 1) {
            throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        }
        groups.pop();
        return this;
    }

    // ---- sort, distinct, limit ----

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        String[] names = fieldNames.clone();
        Sort[] orders = sortOrders.clone();
        Comparator<Object> comparator = (a, b) -> {
            for (int i = 0; i < names.length; i++) {
                int c = compare(value(a, names[i]), value(b, names[i]));
                if (c != 0) {
                    return orders[i] == Sort.ASCENDING ? c : -c;
                }
            }
            return 0;
        };
        descriptors.add(list -> {
            List<Object> sorted = new ArrayList<>(list);
            sorted.sort(comparator);
            return sorted;
        });
        return this;
    }

    /** Keeps the first object for each distinct combination of the fields' values. */
    public RealmQuery<E> distinct(String fieldName, String... remainingFieldNames) {
        List<String> names = new ArrayList<>();
        names.add(fieldName);
        names.addAll(Arrays.asList(remainingFieldNames));
        descriptors.add(list -> {
            Set<List<Object>> seen = new HashSet<>();
            List<Object> result = new ArrayList<>();
            for (Object o : list) {
                List<Object> key = new ArrayList<>();
                for (String name : names) {
                    Object v = value(o, name);
                    key.add(v instanceof Number ? (isIntegral(v) ? (Object) ((Number) v).longValue() : (Object) ((Number) v).doubleValue()) : v);
                }
                if (seen.add(key)) {
                    result.add(o);
                }
            }
            return result;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        descriptors.add(list -> list.size() <= limit ? list : new ArrayList<>(list.subList(0, (int) limit)));
        return this;
    }

    // ---- results ----

    private void checkValid() {
        if (realm != null) {
            realm.checkIfValid();
        }
    }

    public RealmResults<E> findAll() {
        checkValid();
        return new RealmResults<>(this, true);
    }

    /** Answers on the realm's Looper: the results are empty (isLoaded() false) until then. */
    public RealmResults<E> findAllAsync() {
        checkValid();
        return new RealmResults<>(this, false);
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        checkValid();
        List<Object> all = evaluate();
        return all.isEmpty() ? null : (E) all.get(0);
    }

    public long count() {
        checkValid();
        return evaluate().size();
    }

    private List<Object> numbers(String fieldName) {
        List<Object> out = new ArrayList<>();
        for (Object o : evaluate()) {
            for (Object v : values(o, fieldName)) {
                if (v != null) {
                    out.add(v);
                }
            }
        }
        return out;
    }

    public Number max(String fieldName) {
        checkValid();
        Object best = null;
        for (Object v : numbers(fieldName)) {
            if (best == null || compare(v, best) > 0) {
                best = v;
            }
        }
        return (Number) best;
    }

    public Number min(String fieldName) {
        checkValid();
        Object best = null;
        for (Object v : numbers(fieldName)) {
            if (best == null || compare(v, best) < 0) {
                best = v;
            }
        }
        return (Number) best;
    }

    public Date maximumDate(String fieldName) {
        checkValid();
        Object best = null;
        for (Object v : numbers(fieldName)) {
            if (best == null || compare(v, best) > 0) {
                best = v;
            }
        }
        return (Date) best;
    }

    public Date minimumDate(String fieldName) {
        checkValid();
        Object best = null;
        for (Object v : numbers(fieldName)) {
            if (best == null || compare(v, best) < 0) {
                best = v;
            }
        }
        return (Date) best;
    }

    /** Sum of a numeric field: a Long for integer fields, a Double otherwise (0 when nothing matches). */
    public Number sum(String fieldName) {
        checkValid();
        long longSum = 0;
        double doubleSum = 0;
        boolean integral = true;
        for (Object v : numbers(fieldName)) {
            Number n = (Number) v;
            if (isIntegral(n)) {
                longSum += n.longValue();
            } else {
                integral = false;
            }
            doubleSum += n.doubleValue();
        }
        return integral ? (Number) longSum : (Number) doubleSum;
    }

    public double average(String fieldName) {
        checkValid();
        List<Object> all = numbers(fieldName);
        if (all.isEmpty()) {
            return 0d;
        }
        double total = 0;
        for (Object v : all) {
            total += ((Number) v).doubleValue();
        }
        return total / all.size();
    }
}
