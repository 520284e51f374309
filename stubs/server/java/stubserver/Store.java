// Stand-in for the utility's HTTP server (not part of the app): the server's data, kept in memory
// as tables of JSON rows and seeded from the stubserver/seed-*.json resources.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Store {
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();

    public Store() {
        this("seed-accounts.json", "seed-home.json", "seed-pay.json",
                "seed-devices.json", "seed-scenes.json", "seed-service.json");
    }

    /** Loads the named resources under stubserver/; a resource that is absent is skipped. */
    public Store(String... seedFiles) {
        for (String name : seedFiles) {
            load("stubserver/" + name);
        }
    }

    private void load(String resource) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                return;
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JSONObject seed = JSON.parseObject(text, Feature.OrderedField);
            for (String name : seed.keySet()) {
                JSONArray rows = seed.getJSONArray(name);
                List<JSONObject> table = table(name);
                for (int i = 0; i < rows.size(); i++) {
                    table.add(rows.getJSONObject(i));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized int nextId(String table) {
        int max = 0;
        for (JSONObject row : table(table)) {
            Integer id = row.getInteger("id");
            if (id != null && id > max) {
                max = id;
            }
        }
        return max + 1;
    }

    public synchronized JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (same(row.get(field), value)) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (same(row.get(field), value)) {
                out.add(row);
            }
        }
        return out;
    }

    private static boolean same(Object a, Object b) {
        return Objects.equals(a == null ? null : String.valueOf(a), b == null ? null : String.valueOf(b));
    }
}
