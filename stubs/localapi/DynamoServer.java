// Stands in for Amazon DynamoDB, which app.pools.FeaturedCoinRepository reads through aws.DynamoClient
// (aws-android-sdk-ddb): the JSON 1.0 protocol, POST / with X-Amz-Target DynamoDB_20120810.<op> and
// Content-Type application/x-amz-json-1.0; signatures are not checked. Two operations:
//   Query: TableName, IndexName (a global secondary index, or none for the table's key),
//     KeyConditionExpression "<hash> = :a [AND <range> (=|<|<=|>|>=) :b]" (names may be #aliases of
//     ExpressionAttributeNames), ExpressionAttributeValues, Select (ALL_PROJECTED_ATTRIBUTES by default,
//     ALL_ATTRIBUTES), ScanIndexForward -> {"Count", "Items": [...] sorted by the range key, "ScannedCount"}
//   GetItem: TableName, Key {<hash key>: {"S": ".."}}, ProjectionExpression "A, B, .." -> {"Item": {..}},
//     or {} when no item has the key.
// Errors: 400 {"__type": "com.amazonaws.dynamodb.v20120810#<Code>", "message"} with ResourceNotFoundException,
// ValidationException or UnknownOperationException. The tables, their key schemas, indexes and items
// (in DynamoDB's typed JSON) are read from stubs/localapi/dynamodb.json.
package localapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public final class DynamoServer extends LocalServer {

    /**
     * Only =, <, <=, > and >= are parsed, so BETWEEN and begins_with, which DynamoDB accepts on
     * the range key, fail here as an invalid KeyConditionExpression.
     */
    private static final Pattern CONDITION = Pattern.compile("\\s*(#?[A-Za-z0-9_.-]+)\\s*(=|<=|<|>=|>)\\s*(:[A-Za-z0-9_]+)\\s*");

    /** Table name to its description (TableName, KeySchema, GlobalSecondaryIndexes) and its items by key. */
    private final Map<String, JsonNode> tables = new HashMap<>();
    private final Map<String, Map<String, ObjectNode>> items = new HashMap<>();

    public DynamoServer(int port) {
        super("dynamodb.json", port);
    }

    @Override
    protected void load(JsonNode data) {
        tables.clear();
        items.clear();
        for (JsonNode table : data.get("Tables")) {
            String name = table.get("TableName").asText();
            tables.put(name, table);
            items.put(name, new LinkedHashMap<>());
            for (JsonNode item : table.path("Items")) store(name, (ObjectNode) item);
        }
    }

    /** Adds or replaces an item (DynamoDB typed JSON, e.g. {"ContractAddress": {"S": "0x.."}, ..}). */
    public void putItem(String table, String itemJson) throws IOException {
        synchronized (lock) {
            store(table, (ObjectNode) JSON.readTree(itemJson));
        }
    }

    private void store(String table, ObjectNode item) {
        // Items are keyed by the hash key alone, so in a table that also has a range key, two
        // items with the same hash value replace each other, where DynamoDB keeps both; GetItem
        // here likewise takes only the hash key.
        items.get(table).put(item.get(hashKey(tables.get(table).get("KeySchema"))).toString(), item);
    }

    private static String hashKey(JsonNode keySchema) {
        return keyOf(keySchema, "HASH");
    }

    private static String keyOf(JsonNode keySchema, String type) {
        for (JsonNode key : keySchema) if (key.get("KeyType").asText().equals(type)) return key.get("AttributeName").asText();
        return null;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
        JsonNode request = JSON.readTree(body(exchange));
        try {
            if (!exchange.getRequestMethod().equals("POST") || target == null)
                throw new DynamoException("UnknownOperationException", "Missing X-Amz-Target");
            JsonNode table = tables.get(request.path("TableName").asText());
            if (table == null)
                throw new DynamoException("ResourceNotFoundException", "Requested resource not found");
            if (target.equals("DynamoDB_20120810.Query")) reply(exchange, 200, query(table, request));
            else if (target.equals("DynamoDB_20120810.GetItem")) reply(exchange, 200, getItem(table, request));
            else throw new DynamoException("UnknownOperationException", "Unknown operation " + target);
        } catch (DynamoException e) {
            ObjectNode error = JSON.createObjectNode();
            error.put("__type", (e.code.equals("ValidationException") ? "com.amazon.coral.validate#"
                    : "com.amazonaws.dynamodb.v20120810#") + e.code);
            error.put("message", e.getMessage());
            reply(exchange, 400, error);
        }
    }

    private static void reply(HttpExchange exchange, int status, JsonNode body) throws IOException {
        String text = body.toString();
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("x-amz-crc32", String.valueOf(crc.getValue()));
        send(exchange, status, "application/x-amz-json-1.0", text);
    }

    private ObjectNode query(JsonNode table, JsonNode request) throws DynamoException {
        JsonNode keySchema = table.get("KeySchema");
        JsonNode projection = null;
        if (request.has("IndexName")) {
            JsonNode index = null;
            for (JsonNode i : table.path("GlobalSecondaryIndexes"))
                if (i.get("IndexName").asText().equals(request.get("IndexName").asText())) index = i;
            if (index == null)
                throw new DynamoException("ValidationException", "The table does not have the specified index: "
                        + request.get("IndexName").asText());
            keySchema = index.get("KeySchema");
            projection = index.get("Projection");
        }
        String hash = hashKey(keySchema);
        String range = keyOf(keySchema, "RANGE");
        JsonNode names = request.path("ExpressionAttributeNames");
        JsonNode values = request.path("ExpressionAttributeValues");
        Map<String, String[]> conditions = new HashMap<>();
        for (String part : request.path("KeyConditionExpression").asText().split("(?i)\\s+AND\\s+")) {
            Matcher m = CONDITION.matcher(part);
            if (!m.matches())
                throw new DynamoException("ValidationException", "Invalid KeyConditionExpression: " + part);
            if (!values.has(m.group(3)))
                throw new DynamoException("ValidationException", "An expression attribute value used in expression is not defined; attribute value: " + m.group(3));
            conditions.put(name(m.group(1), names), new String[]{m.group(2), m.group(3)});
        }
        if (!conditions.containsKey(hash) || !conditions.get(hash)[0].equals("=")
                || conditions.size() > (conditions.containsKey(range) ? 2 : 1))
            throw new DynamoException("ValidationException", "Query condition missed key schema element");

        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode item : items.get(table.get("TableName").asText()).values()) {
            boolean match = range == null || item.has(range);
            for (Map.Entry<String, String[]> c : conditions.entrySet())
                match &= compare(item.get(c.getKey()), c.getValue()[0], values.get(c.getValue()[1]));
            if (match) found.add(item);
        }
        if (range != null) found.sort(Comparator.comparing(item -> item.get(range), DynamoServer::order));
        if (!request.path("ScanIndexForward").asBoolean(true)) Collections.reverse(found);

        // Limit, ExclusiveStartKey, FilterExpression and ProjectionExpression are not applied to a
        // query here, unlike DynamoDB: every match comes back in one page with no
        // LastEvaluatedKey, so ScannedCount always equals Count.
        ObjectNode answer = JSON.createObjectNode();
        answer.put("Count", found.size());
        ArrayNode out = answer.putArray("Items");
        // Select ALL_ATTRIBUTES on a global secondary index that does not project ALL returns
        // whole items here, where DynamoDB rejects it with a ValidationException; Select COUNT
        // still returns the items.
        boolean all = projection == null || request.path("Select").asText().equals("ALL_ATTRIBUTES")
                || projection.path("ProjectionType").asText().equals("ALL");
        for (ObjectNode item : found) {
            if (all) {
                out.add(item);
                continue;
            }
            List<String> keep = new ArrayList<>(List.of(hashKey(table.get("KeySchema")), hash));
            if (range != null) keep.add(range);
            for (JsonNode a : projection.path("NonKeyAttributes")) keep.add(a.asText());
            out.add(project(item, keep));
        }
        answer.put("ScannedCount", found.size());
        return answer;
    }

    private ObjectNode getItem(JsonNode table, JsonNode request) throws DynamoException {
        String hash = hashKey(table.get("KeySchema"));
        JsonNode key = request.path("Key");
        if (key.size() != 1 || !key.has(hash))
            throw new DynamoException("ValidationException", "The provided key element does not match the schema");
        ObjectNode item = items.get(table.get("TableName").asText()).get(key.get(hash).toString());
        ObjectNode answer = JSON.createObjectNode();
        if (item == null) return answer;
        if (!request.has("ProjectionExpression")) return answer.set("Item", item);
        List<String> keep = new ArrayList<>();
        for (String name : request.get("ProjectionExpression").asText().split(","))
            keep.add(name(name.trim(), request.path("ExpressionAttributeNames")));
        return answer.set("Item", project(item, keep));
    }

    private static ObjectNode project(ObjectNode item, List<String> names) {
        ObjectNode out = JSON.createObjectNode();
        for (String name : names) if (item.has(name)) out.set(name, item.get(name));
        return out;
    }

    private static String name(String name, JsonNode names) throws DynamoException {
        if (!name.startsWith("#")) return name;
        if (!names.has(name))
            throw new DynamoException("ValidationException", "An expression attribute name used in the document path is not defined; attribute name: " + name);
        return names.get(name).asText();
    }

    /** A typed value against the operand of op; values of another type never match. */
    private static boolean compare(JsonNode attribute, String op, JsonNode operand) {
        // A key value of another type matches nothing here, where DynamoDB rejects the query
        // because the condition's type does not match the schema.
        if (attribute == null || order(attribute, operand) == null) return false;
        int c = order(attribute, operand);
        return switch (op) {
            case "=" -> c == 0;
            case "<" -> c < 0;
            case "<=" -> c <= 0;
            case ">" -> c > 0;
            default -> c >= 0;
        };
    }

    /** Orders two typed values (N as numbers, S as strings); null when their types differ. */
    private static Integer order(JsonNode a, JsonNode b) {
        // Only N and S are compared, so binary (B) keys never match; S values follow Java's UTF-16
        // order, while DynamoDB orders by UTF-8 bytes, and the two can differ when characters
        // above U+FFFF meet ones from U+E000 up.
        if (a.has("N") && b.has("N")) return new BigDecimal(a.get("N").asText()).compareTo(new BigDecimal(b.get("N").asText()));
        if (a.has("S") && b.has("S")) return a.get("S").asText().compareTo(b.get("S").asText());
        return null;
    }

    private static final class DynamoException extends Exception {
        final String code;

        DynamoException(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
