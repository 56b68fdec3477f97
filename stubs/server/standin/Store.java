package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StandIn): the shop's data in memory, as tables of rows (a row is
 * a field name to value map, values mostly text, as the app's models read them). The seed file
 * holds one row a line: the table's name, a space, the row as a JSON object; '#' starts a comment.
 */
public final class Store {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    /** The rows of a table, in order; a table that has none yet is created empty. */
    public List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** The first row of the table whose field has the given value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : rows(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) return row;
        }
        return null;
    }

    /** Adds the row with a new id (one more than the largest numeric id in idField) and returns it. */
    public Map<String, Object> insert(String table, String idField, Map<String, Object> row) {
        long max = 0;
        for (Map<String, Object> r : rows(table)) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(r.get(idField))));
            } catch (NumberFormatException ignored) {
                // a non-numeric id takes no part in the count
            }
        }
        row.put(idField, String.valueOf(max + 1));
        rows(table).add(row);
        return row;
    }

    /** Empties the store and fills it from the seed file. */
    @SuppressWarnings("unchecked")
    synchronized void load(Path seed) throws IOException {
        tables.clear();
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            int space = line.indexOf(' ');
            Map<String, Object> row = (Map<String, Object>) Json.parse(line.substring(space + 1));
            rows(line.substring(0, space)).add(new LinkedHashMap<>(row));
        }
    }
}
