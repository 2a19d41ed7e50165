// Stands in for the six GraphQL subgraphs app.pools.PoolRepository posts its chart queries to
// (RemoteConfig.subgraph{Bsc,Eth,Pol}{Primary,Secondary}): one server, one path per subgraph,
// POST /{subgraph} (e.g. /bsc-v2, /bsc-v3) with {"query": "...", "variables": {...}}.
//
// stubs/localapi/subgraphs.json holds, per subgraph and per pool address, its hourly and daily
// price points as [age, value0, value1]: age in hours ("hour") or days ("day") before the start,
// values as numbers, answered as the subgraph's decimal strings (reserve0/reserve1 of a pair,
// token0Price/token1Price of a pool). The query is parsed and run, so its variables and arguments choose the answer:
// each top-level field (an alias such as native: / custom:) is one of
//   pairHourDatas  { id reserve0 reserve1 hourStartUnix }
//   pairDayDatas   { id reserve0 reserve1 date }
//   poolHourDatas  { id token0Price token1Price periodStartUnix }
//   poolDayDatas   { id token0Price token1Price date }
// with arguments where: {pair | pairAddress | pool: "0x.."} or where: {id_in: ["<pool>-<n>", ..]},
// first (default 100), orderBy and orderDirection (asc by time unless desc). The id of a point is
// "<pool>-<n>", n = its hour or day since 1970 (unix time / 3600 or / 86400); the time fields are
// n * 3600 or n * 86400. Answer: {"data": {"<alias>": [points]}}; a query it cannot run gets
// {"errors": [{"message"}]}. Example, the 24-hour chart of a V2 pair and the native pair:
//   query($nativePoolAddress: String!, $poolAddress: String!) {
//     native: pairHourDatas(first: 24, orderBy: hourStartUnix, orderDirection: desc,
//       where: {pair: $nativePoolAddress}) { reserve0 reserve1 hourStartUnix }
//     custom: pairHourDatas(first: 24, orderBy: hourStartUnix, orderDirection: desc,
//       where: {pair: $poolAddress}) { reserve0 reserve1 hourStartUnix } }
package localapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SubgraphServer extends LocalServer {

    private static final Pattern ENTITY = Pattern.compile("(pair|pool)(Hour|Day)Datas");

    /** Keyed by "subgraph pool hour|day": point number (hour or day since 1970) to its two values. */
    private final Map<String, TreeMap<Long, String[]>> series = new HashMap<>();
    private final List<String> subgraphs = new ArrayList<>();
    private long hourNow;
    private long dayNow;

    public SubgraphServer(int port) {
        super("subgraphs.json", port);
    }

    @Override
    protected void load(JsonNode data) {
        series.clear();
        subgraphs.clear();
        hourNow = System.currentTimeMillis() / 3_600_000L;
        dayNow = System.currentTimeMillis() / 86_400_000L;
        for (Iterator<Map.Entry<String, JsonNode>> graphs = data.fields(); graphs.hasNext(); ) {
            Map.Entry<String, JsonNode> graph = graphs.next();
            if (graph.getKey().startsWith("_")) continue;
            subgraphs.add(graph.getKey());
            for (Iterator<Map.Entry<String, JsonNode>> pools = graph.getValue().fields(); pools.hasNext(); ) {
                Map.Entry<String, JsonNode> pool = pools.next();
                for (String unit : new String[]{"hour", "day"}) {
                    for (JsonNode p : pool.getValue().path(unit)) {
                        setPoint(graph.getKey(), pool.getKey(), unit.equals("day"), p.get(0).asInt(),
                                p.get(1).decimalValue().toPlainString(), p.get(2).decimalValue().toPlainString());
                    }
                }
            }
        }
    }

    /**
     * Sets the point of a pool age hours (or days, when daily) before the start, e.g. age 0 to move
     * the latest price. The values are reserve0/reserve1 for a pair, token0Price/token1Price for a pool.
     */
    public void setPoint(String subgraph, String pool, boolean daily, int age, String value0, String value1) {
        synchronized (lock) {
            series.computeIfAbsent(key(subgraph, pool, daily), k -> new TreeMap<>())
                    .put((daily ? dayNow : hourNow) - age, new String[]{value0, value1});
        }
    }

    private static String key(String subgraph, String pool, boolean daily) {
        return subgraph + " " + pool.toLowerCase(Locale.ROOT) + " " + (daily ? "day" : "hour");
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String subgraph = exchange.getRequestURI().getPath().substring(1);
        if (!exchange.getRequestMethod().equals("POST") || !subgraphs.contains(subgraph)) {
            send(exchange, 404, "text/plain", "Not Found");
            return;
        }
        ObjectNode answer = JSON.createObjectNode();
        try {
            JsonNode request = JSON.readTree(body(exchange));
            List<Field> fields = new Parser(request.path("query").asText(), request.path("variables")).document();
            ObjectNode data = JSON.createObjectNode();
            for (Field field : fields) data.set(field.alias, run(subgraph, field));
            answer.set("data", data);
        } catch (RuntimeException e) {
            answer.putArray("errors").addObject().put("message", String.valueOf(e.getMessage()));
        }
        send(exchange, 200, "application/json", answer.toString());
    }

    private ArrayNode run(String subgraph, Field field) {
        Matcher entity = ENTITY.matcher(field.name);
        if (!entity.matches())
            throw new IllegalArgumentException("Type `Query` has no field `" + field.name + "`");
        boolean pair = entity.group(1).equals("pair");
        boolean daily = entity.group(2).equals("Day");
        JsonNode where = field.args.path("where");
        List<Object[]> rows = new ArrayList<>();
        if (where.has("id_in")) {
            for (JsonNode id : where.get("id_in")) {
                String text = id.asText();
                int dash = text.lastIndexOf('-');
                TreeMap<Long, String[]> points = dash < 0 ? null : series.get(key(subgraph, text.substring(0, dash), daily));
                Long n = dash < 0 ? null : parseLong(text.substring(dash + 1));
                if (points != null && n != null && points.containsKey(n))
                    rows.add(new Object[]{text.substring(0, dash), n, points.get(n)});
            }
            rows.sort((a, b) -> Long.compare((Long) a[1], (Long) b[1]));
        } else {
            String pool = where.path(pair ? "pair" : "pool").asText(where.path("pairAddress").asText(null));
            if (pool == null) throw new IllegalArgumentException("`" + field.name + "` needs a pool in where");
            TreeMap<Long, String[]> points = series.get(key(subgraph, pool, daily));
            if (points != null)
                for (Map.Entry<Long, String[]> p : points.entrySet()) rows.add(new Object[]{pool, p.getKey(), p.getValue()});
        }
        if (field.args.path("orderDirection").asText("asc").equals("desc")) Collections.reverse(rows);
        int first = field.args.path("first").asInt(100);
        ArrayNode out = JSON.createArrayNode();
        for (Object[] row : rows.subList(0, Math.min(first, rows.size()))) {
            ObjectNode point = out.addObject();
            long n = (Long) row[1];
            String[] values = (String[]) row[2];
            for (Field f : field.fields) {
                String name = f.name;
                if (name.equals("id")) point.put(f.alias, row[0] + "-" + n);
                else if (name.equals(pair ? "reserve0" : "token0Price")) point.put(f.alias, values[0]);
                else if (name.equals(pair ? "reserve1" : "token1Price")) point.put(f.alias, values[1]);
                else if (name.equals(daily ? "date" : pair ? "hourStartUnix" : "periodStartUnix"))
                    point.put(f.alias, n * (daily ? 86_400L : 3_600L));
                else throw new IllegalArgumentException("Type `" + field.name + "` has no field `" + name + "`");
            }
        }
        return out;
    }

    private static Long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One selected field: alias (its name when none), name, arguments with variables put in, sub-fields. */
    private static final class Field {
        String alias;
        String name;
        final ObjectNode args = JSON.createObjectNode();
        List<Field> fields = List.of();
    }

    /** The part of GraphQL the chart queries use: one operation, fields, aliases, arguments, variables. */
    private static final class Parser {
        private final String text;
        private final JsonNode variables;
        private int at;

        Parser(String text, JsonNode variables) {
            this.text = text;
            this.variables = variables;
        }

        List<Field> document() {
            if (!next('{')) {
                name();
                if (!next('{') && !next('(')) name();
                if (next('(')) {
                    while (!next(')')) at++;
                    at++;
                }
            }
            return selectionSet();
        }

        private List<Field> selectionSet() {
            expect('{');
            List<Field> fields = new ArrayList<>();
            while (!next('}')) fields.add(field());
            at++;
            return fields;
        }

        private Field field() {
            Field field = new Field();
            field.alias = field.name = name();
            if (next(':')) {
                at++;
                field.name = name();
            }
            if (next('(')) {
                at++;
                while (!next(')')) {
                    String name = name();
                    expect(':');
                    field.args.set(name, value());
                }
                at++;
            }
            if (next('{')) field.fields = selectionSet();
            return field;
        }

        private JsonNode value() {
            if (next('$')) {
                at++;
                String name = name();
                if (!variables.has(name)) throw new IllegalArgumentException("Variable \"$" + name + "\" is not defined");
                return variables.get(name);
            }
            if (next('"')) {
                int end = text.indexOf('"', at + 1);
                if (end < 0) throw new IllegalArgumentException("Unterminated string");
                String value = text.substring(at + 1, end);
                at = end + 1;
                return TextNode.valueOf(value);
            }
            if (next('[')) {
                at++;
                ArrayNode list = JSON.createArrayNode();
                while (!next(']')) list.add(value());
                at++;
                return list;
            }
            if (next('{')) {
                at++;
                ObjectNode object = JSON.createObjectNode();
                while (!next('}')) {
                    String name = name();
                    expect(':');
                    object.set(name, value());
                }
                at++;
                return object;
            }
            String word = name();
            Long number = parseLong(word);
            return number != null ? LongNode.valueOf(number) : TextNode.valueOf(word);
        }

        private String name() {
            next(' ');
            int start = at;
            while (at < text.length() && (Character.isLetterOrDigit(text.charAt(at)) || text.charAt(at) == '_'
                    || (at == start && text.charAt(at) == '-'))) at++;
            if (start == at) throw new IllegalArgumentException("Syntax Error: unexpected " + rest());
            return text.substring(start, at);
        }

        private void expect(char c) {
            if (!next(c)) throw new IllegalArgumentException("Syntax Error: expected " + c + ", found " + rest());
            at++;
        }

        /** Skips blanks, commas and comments; true when the next character is c. */
        private boolean next(char c) {
            while (at < text.length()) {
                char ch = text.charAt(at);
                if (ch == '#') {
                    while (at < text.length() && text.charAt(at) != '\n') at++;
                } else if (Character.isWhitespace(ch) || ch == ',') {
                    at++;
                } else {
                    break;
                }
            }
            return at < text.length() && text.charAt(at) == c;
        }

        private String rest() {
            return at < text.length() ? "\"" + text.charAt(at) + "\"" : "<EOF>";
        }
    }
}
