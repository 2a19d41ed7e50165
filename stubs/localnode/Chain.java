// Stands in for one chain (ETH, BSC or POL as the app names them) of the Ethereum JSON-RPC nodes the
// app talks to: the accounts, ERC-20 tokens and liquidity pairs it holds, the token reader contract
// (erc20.TokenReader), the pool-fee contract (TokenCalls.getPoolFee) and the swap routers, with one
// block mined per accepted transaction. LocalNode serves it over HTTP and WebSocket.
package localnode;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.math.BigInteger;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Bool;
import org.web3j.abi.datatypes.DynamicArray;
import org.web3j.abi.datatypes.DynamicBytes;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.Utf8String;
import org.web3j.abi.datatypes.generated.Int256;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.transaction.type.Transaction1559;
import org.web3j.utils.Numeric;

/**
 * Answers Ethereum JSON-RPC for one chain from in-memory maps rather than an EVM. Each call's
 * selector picks a Java branch for the token, reader, pool-fee or router address. Every change a
 * contract call makes goes through put, so a revert or an eth_call can be undone from the journal.
 * sendRaw mines each accepted transaction alone in a new block. Unlike a real node, it has no
 * mempool, no base fee and no contract code, and block fields it cannot derive are fixed values.
 */
final class Chain {

    static final String ZERO = "0x0000000000000000000000000000000000000000";
    static final String DEAD = "0x000000000000000000000000000000000000dead";
    /** The address the reader takes for the chain's native coin. */
    static final String NATIVE = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee";
    static final String TRANSFER = Hash.sha3String("Transfer(address,address,uint256)");
    static final String APPROVAL = Hash.sha3String("Approval(address,address,uint256)");
    /**
     * logsBloom is always all zero bits in blocks and receipts here, while a real node sets bits
     * for each log's address and topics, so a client that filters by bloom before fetching logs
     * finds no match.
     */
    private static final String BLOOM = "0x" + "0".repeat(512);
    private static final BigInteger FEE_UNIT = BigInteger.valueOf(1_000_000);
    private static final JsonNodeFactory JSON = JsonNodeFactory.instance;
    /** Selector to signature of every function the node's contracts answer. */
    private static final Map<String, String> FUNCTIONS = new HashMap<>();

    static {
        for (String f : new String[] {
                "balanceOf(address)", "allowance(address,address)", "totalSupply()", "decimals()", "symbol()",
                "name()", "transfer(address,uint256)", "approve(address,uint256)",
                "transferFrom(address,address,uint256)",
                "getTokenStats(address)", "findToken(address)", "getBalance(address,address)",
                "getTokenAllowance(address,address,address)", "getTokenMetadata(address)",
                "getTokenReserves(address)",
                "swapExactTokensForTokens(uint256,uint256,address[],address,uint256)",
                "swapExactTokensForTokensSupportingFeeOnTransferTokens(uint256,uint256,address[],address,uint256)",
                "swapExactETHForTokens(uint256,address[],address,uint256)",
                "swapExactETHForTokensSupportingFeeOnTransferTokens(uint256,address[],address,uint256)",
                "swapExactTokensForETH(uint256,uint256,address[],address,uint256)",
                "swapExactTokensForETHSupportingFeeOnTransferTokens(uint256,uint256,address[],address,uint256)",
                "exactInputSingle((address,address,uint24,address,uint256,uint256,uint256,uint160))",
                "exactInput((bytes,address,uint256,uint256,uint256))", "multicall(bytes[])",
                "unwrapWETH9(uint256,address)"}) {
            FUNCTIONS.put(Hash.sha3String(f).substring(0, 10), f);
        }
    }

    final String name;
    final long chainId;
    BigInteger gasPrice;
    final String nativeSymbol;
    final String wrapped;
    final String usd;
    final String reader;
    final String poolFees;
    final Set<String> routers = new HashSet<>();
    final Set<String> v3Routers = new HashSet<>();
    final Map<String, BigInteger> balances = new HashMap<>();
    final Map<String, BigInteger> nonces = new HashMap<>();
    final Map<String, Token> tokens = new LinkedHashMap<>();
    final List<Pair> pairs = new ArrayList<>();
    final List<Block> blocks = new ArrayList<>();
    final List<ObjectNode> logs = new ArrayList<>();
    private final Map<String, Tx> txs = new HashMap<>();
    private final Map<String, Filter> filters = new HashMap<>();
    /** Undo steps of the state changes made by the running call. */
    private final List<Runnable> journal = new ArrayList<>();
    private int filterCount;

    Chain(JsonNode c) {
        name = c.get("name").asText();
        chainId = c.get("chainId").asLong();
        gasPrice = new BigInteger(c.get("gasPrice").asText());
        nativeSymbol = c.get("nativeSymbol").asText();
        wrapped = lower(c.get("wrappedNative").asText());
        usd = lower(c.get("usdToken").asText());
        reader = lower(c.get("reader").asText());
        poolFees = lower(c.get("poolFees").asText());
        c.get("routers").forEach(r -> routers.add(lower(r.asText())));
        c.get("v3Routers").forEach(r -> v3Routers.add(lower(r.asText())));
        routers.addAll(v3Routers);
        c.get("accounts").fields().forEachRemaining(e -> balances.put(lower(e.getKey()), new BigInteger(e.getValue().asText())));
        for (JsonNode t : c.get("tokens")) {
            Token token = addToken(t.get("address").asText(), t.get("name").asText(), t.get("symbol").asText(), t.get("decimals").asInt());
            t.path("balances").fields().forEachRemaining(e -> token.balances.put(lower(e.getKey()), new BigInteger(e.getValue().asText())));
        }
        for (JsonNode p : c.get("pairs")) {
            addPair(p.get("address").asText(), p.get("token0").asText(), p.get("token1").asText(),
                    new BigInteger(p.get("reserve0").asText()), new BigInteger(p.get("reserve1").asText()),
                    p.get("fee").asInt(), p.path("v3").asBoolean());
        }
        // The wrapped coin holds the native coins behind its supply, so unwrapping can pay them out.
        balances.merge(wrapped, tokens.get(wrapped).supply(), BigInteger::add);
        Block genesis = new Block(c.path("startBlock").asLong(1000), "0x" + "0".repeat(64), System.currentTimeMillis() / 1000);
        // Block hashes here are Keccak-256 of a text made from the chain id and number (plus the
        // parent and transaction hash for mined blocks), not of an RLP block header as on a real
        // chain, so they cannot be checked against header fields.
        genesis.hash = Hash.sha3String(chainId + ":" + genesis.number);
        blocks.add(genesis);
    }

    // ---- state the tests set and read (LocalNode's public methods) ----

    Token addToken(String address, String tokenName, String symbol, int decimals) {
        Token t = new Token(lower(address), tokenName, symbol, decimals);
        tokens.put(t.address, t);
        return t;
    }

    /** A pair's reserves are its balances of its two tokens. */
    void addPair(String address, String token0, String token1, BigInteger reserve0, BigInteger reserve1, int fee, boolean v3) {
        Pair p = new Pair(lower(address), lower(token0), lower(token1), fee, v3);
        pairs.add(p);
        tokens.get(p.token0).balances.merge(p.address, reserve0, BigInteger::add);
        tokens.get(p.token1).balances.merge(p.address, reserve1, BigInteger::add);
    }

    BigInteger nativeBalance(String who) {
        return balances.getOrDefault(lower(who), BigInteger.ZERO);
    }

    BigInteger nonce(String who) {
        return nonces.getOrDefault(lower(who), BigInteger.ZERO);
    }

    BigInteger allowance(Token t, String owner, String spender) {
        return t.allowances.getOrDefault(lower(owner) + lower(spender), BigInteger.ZERO);
    }

    Block head() {
        return blocks.get(blocks.size() - 1);
    }

    Block block(long number) {
        long index = number - blocks.get(0).number;
        return index < 0 || index >= blocks.size() ? null : blocks.get((int) index);
    }

    // ---- JSON-RPC ----

    synchronized JsonNode rpc(String method, JsonNode params) throws RpcError {
        switch (method) {
            case "net_version":
                return text(String.valueOf(chainId));
            case "eth_chainId":
                return qty(chainId);
            case "web3_clientVersion":
                return text("localnode/1.0");
            case "eth_blockNumber":
                return qty(head().number);
            case "eth_gasPrice":
                return qty(gasPrice);
            case "eth_getBalance":
                return qty(nativeBalance(params.get(0).asText()));
            case "eth_getTransactionCount":
                return qty(nonce(params.get(0).asText()));
            case "eth_call":
                // eth_call, eth_estimateGas, eth_getBalance and eth_getTransactionCount ignore the
                // block tag in params and always answer from the current state; a real node
                // answers at the block asked for.
                return text(Numeric.toHexString(simulate(params.get(0)).output));
            case "eth_estimateGas":
                return qty(simulate(params.get(0)).gas);
            case "eth_sendRawTransaction":
                return text(sendRaw(params.get(0).asText()));
            case "eth_getTransactionReceipt": {
                Tx tx = txs.get(lower(params.get(0).asText()));
                return tx == null ? NullNode.instance : tx.receipt;
            }
            case "eth_getTransactionByHash": {
                Tx tx = txs.get(lower(params.get(0).asText()));
                return tx == null ? NullNode.instance : tx.json;
            }
            case "eth_getBlockByNumber": {
                Block b = block(blockNumber(params.get(0), head().number));
                return b == null ? NullNode.instance : blockJson(b, params.path(1).asBoolean());
            }
            case "eth_getBlockByHash": {
                for (Block b : blocks) {
                    if (b.hash.equals(lower(params.get(0).asText()))) {
                        return blockJson(b, params.path(1).asBoolean());
                    }
                }
                return NullNode.instance;
            }
            case "eth_getLogs":
                return matching(params.get(0), -1);
            case "eth_newFilter": {
                matching(params.get(0), head().number); // checks the filter's topics
                String id = qty(++filterCount).asText();
                filters.put(id, new Filter(params.get(0), head().number));
                return text(id);
            }
            case "eth_getFilterLogs":
                return matching(filter(params).spec, -1);
            case "eth_getFilterChanges": {
                Filter f = filter(params);
                ArrayNode changes = matching(f.spec, f.seen);
                f.seen = head().number;
                return changes;
            }
            case "eth_uninstallFilter":
                return JSON.booleanNode(filters.remove(Numeric.toHexStringWithPrefix(Numeric.decodeQuantity(params.get(0).asText()))) != null);
            default:
                throw new RpcError(-32601, "the method " + method + " does not exist/is not available", null);
        }
    }

    private Filter filter(JsonNode params) throws RpcError {
        Filter f = filters.get(Numeric.toHexStringWithPrefix(Numeric.decodeQuantity(params.get(0).asText())));
        if (f == null) {
            throw new RpcError(-32000, "filter not found", null);
        }
        return f;
    }

    /** Runs a call on the current state and undoes it, keeping its output and the gas it used. */
    private Call simulate(JsonNode tx) throws RpcError {
        Call c = new Call(tx.hasNonNull("from") ? lower(tx.get("from").asText()) : ZERO,
                tx.hasNonNull("to") ? lower(tx.get("to").asText()) : null,
                tx.hasNonNull("value") ? Numeric.decodeQuantity(tx.get("value").asText()) : BigInteger.ZERO,
                Numeric.hexStringToByteArray(tx.hasNonNull("data") ? tx.get("data").asText() : tx.path("input").asText("0x")),
                System.currentTimeMillis() / 1000);
        if (nativeBalance(c.from).compareTo(c.value) < 0) {
            throw new RpcError(-32000, "insufficient funds for transfer", null);
        }
        try {
            c.output = execute(c);
            return c;
        } catch (Revert r) {
            throw new RpcError(3, "execution reverted: " + r.getMessage(),
                    "0x08c379a0" + FunctionEncoder.encodeConstructor(List.of(new Utf8String(r.getMessage()))));
        } finally {
            rollback(0);
        }
    }

    /** Checks a signed transaction as a node's pool would, then mines it alone in a new block. */
    private String sendRaw(String raw) throws RpcError {
        String hash = Hash.sha3(raw);
        if (txs.containsKey(hash)) {
            throw new RpcError(-32000, "already known", null);
        }
        RawTransaction decoded;
        String from;
        try {
            decoded = TransactionDecoder.decode(raw);
            if (!(decoded instanceof SignedRawTransaction)) {
                throw new SignatureException("not signed");
            }
            Long id = ((SignedRawTransaction) decoded).getChainId();
            if (id != null && id != chainId) {
                throw new RpcError(-32000, "invalid chain id for signer: have " + id + " want " + chainId, null);
            }
            from = lower(((SignedRawTransaction) decoded).getFrom());
        } catch (RuntimeException | SignatureException e) {
            throw new RpcError(-32000, "invalid sender", null);
        }
        // For a type-2 transaction the full maxFeePerGas is charged and reported as
        // effectiveGasPrice; a real London chain charges the block's base fee plus the capped tip,
        // which is usually less.
        BigInteger price = decoded.getTransaction() instanceof Transaction1559
                ? ((Transaction1559) decoded.getTransaction()).getMaxFeePerGas() : decoded.getGasPrice();
        BigInteger limit = decoded.getGasLimit();
        BigInteger value = decoded.getValue() == null ? BigInteger.ZERO : decoded.getValue();
        byte[] data = Numeric.hexStringToByteArray(decoded.getData() == null ? "0x" : decoded.getData());
        // Any nonce other than the next one is rejected here, while a real node's pool keeps a
        // transaction with a higher nonce queued until the gap is filled. For example, with nonce
        // 5 next, a transaction with nonce 6 gets "nonce too high" here.
        int order = decoded.getNonce().compareTo(nonce(from));
        if (order != 0) {
            throw new RpcError(-32000, (order < 0 ? "nonce too low" : "nonce too high") + ": next nonce " + nonce(from) + ", tx nonce " + decoded.getNonce(), null);
        }
        BigInteger cost = limit.multiply(price).add(value);
        if (nativeBalance(from).compareTo(cost) < 0) {
            throw new RpcError(-32000, "insufficient funds for gas * price + value: balance " + nativeBalance(from) + ", tx cost " + cost, null);
        }
        if (limit.compareTo(BigInteger.valueOf(intrinsicGas(data))) < 0) {
            throw new RpcError(-32000, "intrinsic gas too low", null);
        }
        Block b = new Block(head().number + 1, head().hash, Math.max(System.currentTimeMillis() / 1000, head().timestamp + 1));
        nonces.put(from, decoded.getNonce().add(BigInteger.ONE));
        balances.put(from, nativeBalance(from).subtract(limit.multiply(price)));
        String to = decoded.getTo() == null || decoded.getTo().isEmpty() ? null : lower(decoded.getTo());
        Call c = new Call(from, to, value, data, b.timestamp);
        boolean ok;
        try {
            execute(c);
            ok = c.gas <= limit.longValue();
        } catch (Revert r) {
            ok = false;
        }
        if (!ok) {
            rollback(0);
            c.logs.clear();
        }
        journal.clear();
        long used = Math.min(c.gas, limit.longValue());
        balances.put(from, nativeBalance(from).add(limit.subtract(BigInteger.valueOf(used)).multiply(price)));

        b.gasUsed = used;
        b.txs.add(hash);
        b.hash = Hash.sha3String(chainId + ":" + b.number + ":" + b.parentHash + ":" + hash);
        blocks.add(b);
        ObjectNode tx = JSON.objectNode().put("hash", hash).put("nonce", qty(decoded.getNonce()).asText())
                .put("blockHash", b.hash).put("blockNumber", qty(b.number).asText()).put("transactionIndex", "0x0")
                .put("from", from).put("to", to).put("value", qty(value).asText()).put("gas", qty(limit).asText())
                .put("gasPrice", qty(price).asText()).put("input", Numeric.toHexString(data))
                .put("type", qty(decoded.getType().getRlpType() == null ? 0 : decoded.getType().getRlpType()).asText())
                .put("chainId", qty(chainId).asText());
        ObjectNode receipt = JSON.objectNode().put("transactionHash", hash).put("transactionIndex", "0x0")
                .put("blockHash", b.hash).put("blockNumber", qty(b.number).asText()).put("from", from).put("to", to)
                .put("cumulativeGasUsed", qty(used).asText()).put("gasUsed", qty(used).asText())
                .put("effectiveGasPrice", qty(price).asText()).putNull("contractAddress")
                .put("logsBloom", BLOOM).put("status", ok ? "0x1" : "0x0").put("type", tx.get("type").asText());
        ArrayNode receiptLogs = receipt.putArray("logs");
        for (ObjectNode log : c.logs) {
            log.put("blockNumber", qty(b.number).asText()).put("blockHash", b.hash).put("transactionHash", hash)
                    .put("transactionIndex", "0x0").put("logIndex", qty(receiptLogs.size()).asText()).put("removed", false);
            receiptLogs.add(log);
            logs.add(log);
        }
        txs.put(hash, new Tx(tx, receipt));
        return hash;
    }

    // ---- contracts ----

    /** One call frame: the logs it emits and the gas it uses gather here. */
    private static final class Call {
        final String from;
        final String to;
        final BigInteger value;
        final byte[] data;
        final long time;
        final List<ObjectNode> logs = new ArrayList<>();
        long gas;
        byte[] output;

        Call(String from, String to, BigInteger value, byte[] data, long time) {
            this.from = from;
            this.to = to;
            this.value = value;
            this.data = data;
            this.time = time;
        }
    }

    private static long intrinsicGas(byte[] data) {
        long gas = 21000;
        for (byte b : data) {
            gas += b == 0 ? 4 : 16;
        }
        return gas;
    }

    private byte[] execute(Call c) {
        c.gas = intrinsicGas(c.data);
        if (c.to == null) {
            // Contract creation is refused here, while a real chain deploys the code sent with an
            // empty to field.
            throw new Revert("contract creation is not supported");
        }
        Token token = tokens.get(c.to);
        if (c.value.signum() > 0) {
            if (token != null || c.to.equals(reader) || c.to.equals(poolFees)) {
                throw new Revert("function is not payable");
            }
            moveNative(c.from, c.to, c.value);
        }
        boolean contract = token != null || c.to.equals(reader) || c.to.equals(poolFees) || routers.contains(c.to);
        if (!contract) {
            return new byte[0];
        }
        String function = function(c.data);
        if (token != null) {
            return token(c, token, function);
        } else if (c.to.equals(reader)) {
            return reader(c, function);
        } else if (c.to.equals(poolFees) && function.equals("balanceOf")) {
            Pair p = tokens.containsKey(arg(c, 0)) ? pairOf(arg(c, 0)) : null;
            return out(new Uint256(p == null ? 0 : p.fee));
        } else if (routers.contains(c.to)) {
            return router(c, function);
        }
        throw new Revert("function selector was not recognized");
    }

    /** The function's name, without the fee-on-transfer suffix; "" when unknown. */
    private static String function(byte[] data) {
        String f = data.length < 4 ? "" : FUNCTIONS.getOrDefault(Numeric.toHexString(data, 0, 4, true), "");
        return f.isEmpty() ? "" : f.substring(0, f.indexOf('(')).replace("SupportingFeeOnTransferTokens", "");
    }

    /**
     * The routers' swaps, and the V3 router's multicall (each call run in turn on the router for the
     * same sender) and unwrapWETH9 (the wrapped coins the router holds paid out as the coin).
     */
    private byte[] router(Call c, String function) {
        if (!v3Routers.contains(c.to) || !(function.equals("multicall") || function.equals("unwrapWETH9"))) {
            return swap(c, function);
        }
        if (function.equals("unwrapWETH9")) {
            BigInteger held = tokens.get(wrapped).balance(c.to);
            if (held.compareTo(word(c, 0)) < 0) {
                throw new Revert("Insufficient WETH9");
            }
            unwrap(c, arg(c, 1), held);
            return new byte[0];
        }
        int at = word(c, 0).intValue() / 32;
        List<DynamicBytes> results = new ArrayList<>();
        for (int i = 0; i < word(c, at).intValue(); i++) {
            Call inner = new Call(c.from, c.to, c.value, bytes(c, at + 1 + word(c, at + 1 + i).intValue() / 32), c.time);
            results.add(new DynamicBytes(router(inner, function(inner.data))));
            c.gas += inner.gas;
            c.logs.addAll(inner.logs);
        }
        return out(new DynamicArray<>(DynamicBytes.class, results));
    }

    private byte[] token(Call c, Token t, String function) {
        switch (function) {
            case "balanceOf":
                return out(new Uint256(t.balance(arg(c, 0))));
            case "allowance":
                return out(new Uint256(allowance(t, arg(c, 0), arg(c, 1))));
            case "totalSupply":
                return out(new Uint256(t.supply()));
            case "decimals":
                return out(new Uint256(t.decimals));
            case "symbol":
                return out(new Utf8String(t.symbol));
            case "name":
                return out(new Utf8String(t.name));
            case "transfer":
                // Gas here is intrinsic gas plus a fixed sum per function (30000 for transfer,
                // 24000 for approve, 35000 for transferFrom, 60000 plus 40000 per hop for swaps),
                // not what EVM execution would measure, so estimates and receipts show these
                // numbers.
                c.gas += 30000;
                transfer(c, t, c.from, arg(c, 0), word(c, 1));
                return out(new Bool(true));
            case "approve":
                c.gas += 24000;
                setAllowance(c, t, c.from, arg(c, 0), word(c, 1));
                return out(new Bool(true));
            case "transferFrom":
                c.gas += 35000;
                spend(c, t, arg(c, 0), c.from, word(c, 2));
                transfer(c, t, arg(c, 0), arg(c, 1), word(c, 2));
                return out(new Bool(true));
            default:
                throw new Revert("function selector was not recognized");
        }
    }

    /** The token reader contract: what erc20.TokenReader decodes, read from this chain's state. */
    private byte[] reader(Call c, String function) {
        switch (function) {
            case "getTokenStats": {
                Token t = known(arg(c, 0));
                return out(new Uint256(t.supply()), new Uint256(t.balance(DEAD).add(t.balance(ZERO))), new Uint256(t.decimals));
            }
            case "findToken": {
                Token t = known(arg(c, 0));
                Pair p = pairOf(t.address);
                return out(new Utf8String(t.name), new Utf8String(t.symbol), new Bool(p != null && p.v3));
            }
            case "getBalance": {
                // the app asks the coin's own balance at the wrapped coin's address (the swap panel's paying side)
                if (isNative(arg(c, 0)) || arg(c, 0).equals(wrapped)) {
                    return out(new Utf8String(nativeSymbol), new Uint256(nativeBalance(arg(c, 1))), new Uint256(18));
                }
                Token t = known(arg(c, 0));
                return out(new Utf8String(t.symbol), new Uint256(t.balance(arg(c, 1))), new Uint256(t.decimals));
            }
            case "getTokenAllowance":
                return out(new Uint256(allowance(known(arg(c, 0)), arg(c, 1), arg(c, 2))));
            case "getTokenMetadata": {
                // name, symbol, decimals, the token's and the other side's reserve, the pool, V3
                Token t = known(arg(c, 0));
                Pair p = pairOf(t.address);
                return out(new Utf8String(t.name), new Utf8String(t.symbol), new Uint256(t.decimals),
                        new Uint256(p == null ? BigInteger.ZERO : reserve(p, t.address)),
                        new Uint256(p == null ? BigInteger.ZERO : reserve(p, p.other(t.address))),
                        new Address(p == null ? ZERO : p.address), new Bool(p != null && p.v3));
            }
            case "getTokenReserves":
                return reserves(known(arg(c, 0)));
            default:
                throw new Revert("function selector was not recognized");
        }
    }

    /**
     * decimals, the token's reserve, the other side's reserve, the pool, then the coin's price in
     * USD: V2 gives the coin/USD pool's coin reserve and USD reserve (brought to 18 decimals), V3
     * gives the two square-root prices times 2^96 (other per token in units, USD per coin over
     * 10^18: PairPool.computeV3Prices scales the coin's price by 10^18).
     */
    private byte[] reserves(Token t) {
        Pair p = pairOf(t.address);
        Pair u = pair(wrapped, usd);
        if (p == null || u == null) {
            throw new Revert("no pool");
        }
        BigInteger r0 = reserve(p, t.address);
        BigInteger r1 = reserve(p, p.other(t.address));
        BigInteger coin = reserve(u, wrapped);
        BigInteger dollars = reserve(u, usd).multiply(BigInteger.TEN.pow(18 - tokens.get(usd).decimals));
        if (!p.v3) {
            return out(new Uint256(t.decimals), new Int256(r0), new Int256(r1), new Address(p.address),
                    new Int256(coin), new Int256(dollars), new Bool(false));
        }
        return out(new Uint256(t.decimals), new Int256(r0), new Int256(r1), new Address(p.address),
                new Int256(sqrtPriceX96(r1, r0)), new Int256(sqrtPriceX96(dollars, coin.multiply(BigInteger.TEN.pow(18)))), new Bool(true));
    }

    private static BigInteger sqrtPriceX96(BigInteger numerator, BigInteger denominator) {
        return denominator.signum() == 0 ? BigInteger.ZERO : numerator.shiftLeft(192).divide(denominator).sqrt();
    }

    /**
     * Router swaps with exact input along a path of pairs, constant product with each pair's fee
     * (millionths): the V2 router's functions through V2 pairs, the V3 router's exactInputSingle /
     * exactInput through V3 pools of the fee the path names.
     */
    private byte[] swap(Call c, String function) {
        boolean v3 = function.startsWith("exact");
        if (v3 != v3Routers.contains(c.to)) {
            throw new Revert("function selector was not recognized");
        }
        List<Integer> fees = new ArrayList<>();
        List<String> path;
        BigInteger amountIn;
        BigInteger minOut;
        BigInteger deadline;
        String recipient;
        boolean coinIn = false;
        boolean coinOut = false;
        switch (function) {
            case "swapExactTokensForTokens":
            case "swapExactTokensForETH":
                amountIn = word(c, 0);
                minOut = word(c, 1);
                path = addresses(c, 2);
                recipient = arg(c, 3);
                deadline = word(c, 4);
                coinOut = function.endsWith("ETH");
                break;
            case "swapExactETHForTokens":
                amountIn = c.value;
                minOut = word(c, 0);
                path = addresses(c, 1);
                recipient = arg(c, 2);
                deadline = word(c, 3);
                coinIn = true;
                break;
            case "exactInputSingle":
                path = List.of(arg(c, 0), arg(c, 1));
                fees.add(word(c, 2).intValue());
                recipient = arg(c, 3);
                deadline = word(c, 4);
                amountIn = word(c, 5);
                minOut = word(c, 6);
                coinIn = c.value.signum() > 0;
                break;
            case "exactInput": {
                int tuple = word(c, 0).intValue() / 32;
                byte[] encoded = bytes(c, tuple + word(c, tuple).intValue() / 32);
                path = new ArrayList<>();
                for (int i = 0; i + 20 <= encoded.length; i += 23) {
                    path.add(Numeric.toHexString(encoded, i, 20, true));
                    if (i + 23 <= encoded.length) {
                        fees.add(new BigInteger(1, Arrays.copyOfRange(encoded, i + 20, i + 23)).intValue());
                    }
                }
                recipient = arg(c, tuple + 1);
                deadline = word(c, tuple + 2);
                amountIn = word(c, tuple + 3);
                minOut = word(c, tuple + 4);
                coinIn = c.value.signum() > 0;
                break;
            }
            default:
                throw new Revert("function selector was not recognized");
        }
        if (v3 && recipient.equals(ZERO)) {
            // address 0 keeps the output at the router, for a call after it in the multicall
            recipient = c.to;
        }
        if (c.value.signum() > 0 && !coinIn) {
            throw new Revert("function is not payable");
        }
        if (path.size() < 2 || (coinIn && (!path.get(0).equals(wrapped) || !c.value.equals(amountIn)))
                || (coinOut && !path.get(path.size() - 1).equals(wrapped))) {
            throw new Revert("INVALID_PATH");
        }
        if (deadline.compareTo(BigInteger.valueOf(c.time)) < 0) {
            throw new Revert("EXPIRED");
        }
        c.gas += 60000 + 40000L * (path.size() - 1);
        List<Pair> hops = new ArrayList<>();
        BigInteger[] amounts = new BigInteger[path.size()];
        amounts[0] = amountIn;
        for (int i = 0; i + 1 < path.size(); i++) {
            Pair p = pair(path.get(i), path.get(i + 1));
            if (p == null || p.v3 != v3 || (v3 && p.fee != fees.get(i))) {
                throw new Revert("pool not found");
            }
            BigInteger rIn = reserve(p, path.get(i));
            BigInteger rOut = reserve(p, path.get(i + 1));
            if (rIn.signum() == 0 || rOut.signum() == 0) {
                throw new Revert("INSUFFICIENT_LIQUIDITY");
            }
            // V3 pools are priced here with the same constant-product formula as V2 pairs, taking
            // the pool's token balances as reserves and its fee in millionths; real Uniswap V3
            // pools price through ticks and concentrated liquidity. For example, 1000 in with
            // reserves 10000/10000 and fee 3000 gives 997000000*10000/(10000000000+997000000) =
            // 906.
            BigInteger in = amounts[i].multiply(FEE_UNIT.subtract(BigInteger.valueOf(p.fee)));
            amounts[i + 1] = in.multiply(rOut).divide(rIn.multiply(FEE_UNIT).add(in));
            hops.add(p);
        }
        BigInteger out = amounts[path.size() - 1];
        if (out.compareTo(minOut) < 0) {
            throw new Revert("INSUFFICIENT_OUTPUT_AMOUNT");
        }
        Token first = tokens.get(path.get(0));
        if (coinIn) {
            // the router wraps the coins it was sent
            moveNative(c.to, wrapped, amountIn);
            mint(c, first, c.to, amountIn);
            transfer(c, first, c.to, hops.get(0).address, amountIn);
        } else {
            spend(c, first, c.from, c.to, amountIn);
            transfer(c, first, c.from, hops.get(0).address, amountIn);
        }
        for (int i = 0; i < hops.size(); i++) {
            String to = i + 1 < hops.size() ? hops.get(i + 1).address : coinOut ? c.to : recipient;
            transfer(c, tokens.get(path.get(i + 1)), hops.get(i).address, to, amounts[i + 1]);
        }
        if (coinOut) {
            unwrap(c, recipient, out);
        }
        if (function.startsWith("exact")) {
            return out(new Uint256(out));
        }
        List<Uint256> list = new ArrayList<>();
        for (BigInteger a : amounts) {
            list.add(new Uint256(a));
        }
        return out(new DynamicArray<>(Uint256.class, list));
    }

    /** The router burns the amount of the wrapped coins it holds and pays it out as the coin. */
    private void unwrap(Call c, String to, BigInteger amount) {
        mint(c, tokens.get(wrapped), c.to, amount.negate());
        moveNative(wrapped, to, amount);
    }

    // ---- state changes, each undoable ----

    private void put(Map<String, BigInteger> map, String key, BigInteger value) {
        BigInteger old = map.put(key, value);
        journal.add(() -> {
            if (old == null) {
                map.remove(key);
            } else {
                map.put(key, old);
            }
        });
    }

    private void rollback(int mark) {
        while (journal.size() > mark) {
            journal.remove(journal.size() - 1).run();
        }
    }

    private void moveNative(String from, String to, BigInteger amount) {
        if (nativeBalance(from).compareTo(amount) < 0) {
            throw new Revert("insufficient funds for transfer");
        }
        put(balances, from, nativeBalance(from).subtract(amount));
        put(balances, to, nativeBalance(to).add(amount));
    }

    private void transfer(Call c, Token t, String from, String to, BigInteger amount) {
        if (t.balance(from).compareTo(amount) < 0) {
            throw new Revert("ERC20: transfer amount exceeds balance");
        }
        put(t.balances, from, t.balance(from).subtract(amount));
        put(t.balances, to, t.balance(to).add(amount));
        log(c, t, TRANSFER, from, to, amount);
    }

    /** A negative amount burns. */
    private void mint(Call c, Token t, String to, BigInteger amount) {
        if (t.balance(to).add(amount).signum() < 0) {
            throw new Revert("ERC20: burn amount exceeds balance");
        }
        put(t.balances, to, t.balance(to).add(amount));
        log(c, t, TRANSFER, amount.signum() < 0 ? to : ZERO, amount.signum() < 0 ? ZERO : to, amount.abs());
    }

    private void setAllowance(Call c, Token t, String owner, String spender, BigInteger amount) {
        put(t.allowances, lower(owner) + lower(spender), amount);
        log(c, t, APPROVAL, owner, spender, amount);
    }

    /** An allowance of 2^256 - 1 is never used up. */
    private void spend(Call c, Token t, String owner, String spender, BigInteger amount) {
        BigInteger allowed = allowance(t, owner, spender);
        if (allowed.compareTo(amount) < 0) {
            throw new Revert("ERC20: insufficient allowance");
        }
        if (allowed.bitLength() < 256) {
            put(t.allowances, lower(owner) + lower(spender), allowed.subtract(amount));
        }
    }

    private static void log(Call c, Token t, String event, String a, String b, BigInteger amount) {
        ObjectNode log = JSON.objectNode().put("address", t.address);
        log.putArray("topics").add(event).add(topic(a)).add(topic(b));
        log.put("data", Numeric.toHexStringWithPrefixZeroPadded(amount, 64));
        c.logs.add(log);
    }

    // ---- lookups ----

    private Token known(String address) {
        Token t = tokens.get(isNative(address) ? wrapped : address);
        if (t == null) {
            throw new Revert("token not found");
        }
        return t;
    }

    private static boolean isNative(String address) {
        return address.equals(NATIVE) || address.equals(ZERO);
    }

    Pair pair(String a, String b) {
        for (Pair p : pairs) {
            if ((p.token0.equals(a) && p.token1.equals(b)) || (p.token0.equals(b) && p.token1.equals(a))) {
                return p;
            }
        }
        return null;
    }

    /** The token's pool with the wrapped coin (the coin's own is with USD), else its first pool. */
    private Pair pairOf(String token) {
        Pair p = pair(token, token.equals(wrapped) ? usd : wrapped);
        for (int i = 0; p == null && i < pairs.size(); i++) {
            if (pairs.get(i).token0.equals(token) || pairs.get(i).token1.equals(token)) {
                p = pairs.get(i);
            }
        }
        return p;
    }

    private BigInteger reserve(Pair p, String token) {
        return tokens.get(token).balance(p.address);
    }

    // ---- logs and filters ----

    /** Logs matching a filter object, in its blocks after block `after`. */
    private ArrayNode matching(JsonNode spec, long after) throws RpcError {
        long from = Math.max(blockNumber(spec.get("fromBlock"), head().number), after + 1);
        long to = blockNumber(spec.get("toBlock"), head().number);
        Set<String> addresses = new HashSet<>();
        if (spec.hasNonNull("address")) {
            (spec.get("address").isArray() ? spec.get("address") : JSON.arrayNode().add(spec.get("address")))
                    .forEach(a -> addresses.add(lower(a.asText())));
        }
        JsonNode topics = spec.path("topics");
        for (JsonNode t : topics) {
            for (JsonNode one : t.isArray() ? t : JSON.arrayNode().add(t)) {
                if (!one.isNull() && one.asText().length() != 66) {
                    throw new RpcError(-32602, "invalid argument 0: hex string has length " + (one.asText().length() - 2) + ", want 64 for common.Hash", null);
                }
            }
        }
        ArrayNode found = JSON.arrayNode();
        for (ObjectNode log : logs) {
            long n = Numeric.decodeQuantity(log.get("blockNumber").asText()).longValue();
            if (n < from || n > to || (!addresses.isEmpty() && !addresses.contains(log.get("address").asText()))) {
                continue;
            }
            boolean match = true;
            for (int i = 0; i < topics.size() && match; i++) {
                JsonNode want = topics.get(i);
                if (want.isNull()) {
                    continue;
                }
                String have = i < log.get("topics").size() ? log.get("topics").get(i).asText() : "";
                match = false;
                for (JsonNode one : want.isArray() ? want : JSON.arrayNode().add(want)) {
                    match |= one.isNull() || lower(one.asText()).equals(have);
                }
            }
            if (match) {
                found.add(log);
            }
        }
        return found;
    }

    private long blockNumber(JsonNode tag, long latest) {
        if (tag == null || tag.isNull()) {
            return latest;
        }
        switch (tag.asText()) {
            case "earliest":
                return blocks.get(0).number;
            case "latest":
            case "pending":
            case "safe":
            case "finalized":
                return head().number;
            default:
                return Numeric.decodeQuantity(tag.asText()).longValue();
        }
    }

    private ObjectNode blockJson(Block b, boolean full) {
        // Header fields a real block carries, such as stateRoot, transactionsRoot, receiptsRoot,
        // sha3Uncles and baseFeePerGas, are left out, and size, difficulty, nonce and gasLimit are
        // fixed values, so clients that need them get nothing or a constant.
        ObjectNode o = JSON.objectNode().put("number", qty(b.number).asText()).put("hash", b.hash)
                .put("parentHash", b.parentHash).put("timestamp", qty(b.timestamp).asText())
                .put("nonce", "0x0000000000000000").put("miner", ZERO).put("difficulty", "0x0")
                .put("totalDifficulty", "0x0").put("extraData", "0x").put("size", "0x220")
                .put("gasLimit", qty(30_000_000).asText()).put("gasUsed", qty(b.gasUsed).asText())
                .put("logsBloom", BLOOM);
        ArrayNode list = o.putArray("transactions");
        for (String hash : b.txs) {
            list.add(full ? txs.get(hash).json : text(hash));
        }
        o.putArray("uncles");
        return o;
    }

    // ---- ABI words ----

    private static BigInteger word(Call c, int index) {
        int at = 4 + 32 * index;
        return new BigInteger(1, Arrays.copyOfRange(c.data, at, at + 32));
    }

    private static String arg(Call c, int index) {
        return Numeric.toHexString(Arrays.copyOfRange(c.data, 4 + 32 * index + 12, 4 + 32 * index + 32));
    }

    private static List<String> addresses(Call c, int index) {
        int at = word(c, index).intValue() / 32;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < word(c, at).intValue(); i++) {
            list.add(arg(c, at + 1 + i));
        }
        return list;
    }

    private static byte[] bytes(Call c, int index) {
        int at = 4 + 32 * index + 32;
        return Arrays.copyOfRange(c.data, at, at + word(c, index).intValue());
    }

    @SuppressWarnings("rawtypes")
    private static byte[] out(Type... values) {
        return Numeric.hexStringToByteArray(FunctionEncoder.encodeConstructor(Arrays.asList(values)));
    }

    static String topic(String address) {
        return "0x" + "0".repeat(24) + Numeric.cleanHexPrefix(address);
    }

    static String lower(String s) {
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }

    private static TextNode text(String s) {
        return TextNode.valueOf(s);
    }

    private static TextNode qty(long n) {
        return qty(BigInteger.valueOf(n));
    }

    private static TextNode qty(BigInteger n) {
        return TextNode.valueOf(Numeric.encodeQuantity(n));
    }

    // ---- records ----

    static final class Token {
        final String address;
        final String name;
        final String symbol;
        final int decimals;
        final Map<String, BigInteger> balances = new HashMap<>();
        /** Keyed by owner address followed by spender address. */
        final Map<String, BigInteger> allowances = new HashMap<>();

        Token(String address, String name, String symbol, int decimals) {
            this.address = address;
            this.name = name;
            this.symbol = symbol;
            this.decimals = decimals;
        }

        BigInteger balance(String who) {
            return balances.getOrDefault(lower(who), BigInteger.ZERO);
        }

        BigInteger supply() {
            return balances.values().stream().reduce(BigInteger.ZERO, BigInteger::add);
        }
    }

    /** fee in millionths of the input (3000 = 0.3 %). */
    static final class Pair {
        final String address;
        final String token0;
        final String token1;
        final int fee;
        final boolean v3;

        Pair(String address, String token0, String token1, int fee, boolean v3) {
            this.address = address;
            this.token0 = token0;
            this.token1 = token1;
            this.fee = fee;
            this.v3 = v3;
        }

        String other(String token) {
            return token.equals(token0) ? token1 : token0;
        }
    }

    static final class Block {
        final long number;
        final String parentHash;
        final long timestamp;
        final List<String> txs = new ArrayList<>();
        String hash;
        long gasUsed;

        Block(long number, String parentHash, long timestamp) {
            this.number = number;
            this.parentHash = parentHash;
            this.timestamp = timestamp;
        }
    }

    private static final class Tx {
        final ObjectNode json;
        final ObjectNode receipt;

        Tx(ObjectNode json, ObjectNode receipt) {
            this.json = json;
            this.receipt = receipt;
        }
    }

    private static final class Filter {
        final JsonNode spec;
        long seen;

        Filter(JsonNode spec, long seen) {
            this.spec = spec;
            this.seen = seen;
        }
    }

    /** A contract call that fails; the state it changed is undone. */
    private static final class Revert extends RuntimeException {
        Revert(String reason) {
            super(reason, null, false, false);
        }
    }

    static final class RpcError extends Exception {
        final int code;
        final String data;

        RpcError(int code, String message, String data) {
            super(message, null, false, false);
            this.code = code;
            this.data = data;
        }
    }
}
