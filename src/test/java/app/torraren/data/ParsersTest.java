/*
 * Feeds fixed JSON, DynamoDB items and a web3j tuple to the app's parsers and checks the fields
 * they derive: token audit risk and taxes, transfer and approval lists, pair pool prices, token
 * balance pages, listings, price charts, and several small lists. No server is involved. The
 * security helper builds a token-security response around one entry for SMPL, with fixed name,
 * symbol and creator fields and the fields each test adds.
 */
package app.torraren.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.pools.PoolRepository;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;

import dex.models.PairPool;
import dex.models.TransferEvent;

import java.io.EOFException;
import java.io.StringReader;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.web3j.tuples.generated.Tuple7;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    /**
     * The SMPL token address used as the key of the security result and as the chart's contract.
     */
    private static final String SMPL = "0x00000000000000000000000000000000000b0003";

    /**
     * The response has code 1 and a result map keyed by the SMPL address; fields is spliced in as
     * raw JSON and must not end with a comma.
     */
    private static String security(String fields) {
        return "{\"code\":1,\"result\":{\"" + SMPL + "\":{\"token_name\":\"Sample Token\",\"token_symbol\":\"SMPL\","
                + "\"creator_address\":\"0x7E5F4552091A69125d5DfCb7b8C2659029395Bdf\",\"creator_balance\":\"50000\","
                + fields + "}}}";
    }

    @Test
    public void cleanTokenAuditIsLowRisk() throws Exception {
        // The first audit source only, with "{}" as the second and null as the third. Zero taxes,
        // no honeypot flag and a holder_count without a holders array give risk level 1, a "0%"
        // buy tax and null holders.
        TokenAudit audit = TokenAudit.parse(security("\"is_honeypot\":\"0\",\"is_open_source\":\"1\","
                + "\"transfer_pausable\":\"0\",\"slippage_modifiable\":\"0\",\"is_mintable\":\"0\","
                + "\"owner_address\":\"0x0000000000000000000000000000000000000000\",\"can_take_back_ownership\":\"\","
                + "\"buy_tax\":\"0\",\"sell_tax\":\"0\",\"holder_count\":\"1520\""), "{}", null, "ERC20");

        // The lowest risk level appears when nothing is flagged.
        assertEquals(1, audit.riskLevel);
        assertTrue(audit.isTaxFree());
        assertFalse(audit.isDangerous());
        assertFalse(audit.hasHighRisk());
        assertFalse(audit.ownershipRenounced);
        assertEquals("0%", audit.buyTaxText);
        assertNull(audit.holders);
    }

    @Test
    public void riskyTokenAuditTakesTheHoneypotFromTheSecondSource() throws Exception {
        // The first source says is_honeypot "0", but the second source's is_Honeypot true wins,
        // and its can_Mint sets mintable. The tax 0.99 becomes 99.0 percent, and the holder's
        // percent 0.8 becomes "80%" and "4,000,000 (80%)".
        TokenAudit audit = TokenAudit.parse(security("\"is_honeypot\":\"0\",\"is_open_source\":\"1\","
                        + "\"transfer_pausable\":\"0\",\"owner_address\":\"0x2b5ad5c4795c026514f8317c7a215e218dccd6cf\","
                        + "\"buy_tax\":\"0.1\",\"sell_tax\":\"0.99\",\"holders\":[{\"address\":\"0x2B5AD5c4795c026514f8317c7a215e218DcCD6cF\","
                        + "\"tag\":\"creator\",\"balance\":\"4000000\",\"percent\":\"0.8\"}]"),
                "{\"tokenDynamicDetails\":{\"is_Honeypot\":true},\"contractVerified\":true,"
                        + "\"quickiAudit\":{\"contract_Renounced\":false,\"can_Mint\":true}}", null, "ERC20");

        // A honeypot lifts the level to 4, the level at which the audit counts as dangerous and
        // high-risk.
        assertTrue(audit.honeypot);
        assertTrue(audit.mintable);
        assertTrue(audit.ownershipRenounced);
        assertEquals(4, audit.riskLevel);
        assertTrue(audit.isDangerous());
        assertTrue(audit.hasHighRisk());
        assertEquals(99.0, audit.sellTax, 0);
        assertEquals("80%", audit.holders.get(0).percentage);
        assertEquals("4,000,000 (80%)", audit.holders.get(0).balanceText);
    }

    @Test
    public void aQuickAuditWithoutItsSectionsStillLetsTheHoneypotBodyDecide() throws Exception {
        // The second source has only contractVerified false, which sets closedSource. The third
        // argument's honeypotResult still marks the token a honeypot, at risk level 4.
        TokenAudit audit = TokenAudit.parse(security("\"is_honeypot\":\"0\",\"is_open_source\":\"1\","
                        + "\"owner_address\":\"0x0000000000000000000000000000000000000000\""),
                "{\"contractVerified\":false}", "{\"honeypotResult\":{\"isHoneypot\":true}}", "ERC20");

        assertTrue(audit.closedSource);
        assertTrue(audit.honeypot);
        assertEquals(4, audit.riskLevel);
    }

    @Test
    public void anEmptyTransferListGivesNoEvents() {
        // A page with an empty items array gives an empty list, not an error.
        assertTrue(TransferEvent.parseTransfers("{\"page\":{\"pageSize\":40,\"count\":0},\"items\":[ ]}",
                SMPL, 18, "SMPL").isEmpty());
    }

    @Test
    public void approvalsDropExcludedContractsAndPutTheNewestFirst() {
        // Three approvals. The entry at time 300 is left out, so total is 2. The entry at time 200
        // comes before the one at 100 because newer entries come first. Its "phishing" behaviour
        // makes the one malicious count, and its tag gives the pancakeswap tag icon.
        TokenApprovals approvals = TokenApprovals.fromJson("{\"code\":1,\"message\":\"OK\",\"result\":[{"
                + "\"token_address\":\"0xABC0000000000000000000000000000000000001\",\"token_name\":\"Sample\",\"token_symbol\":\"SMPL\","
                + "\"approved_list\":["
                + "{\"approved_contract\":\"0x10ED43C718714eb63d5aA57B78B54704E256024E\",\"initial_approval_time\":100,"
                + "\"address_info\":{\"tag\":null,\"malicious_behaviour\":[]}},"
                + "{\"approved_contract\":\"0x0000000000000000000000000000000000000bad\",\"initial_approval_time\":200,"
                + "\"address_info\":{\"tag\":\"PancakeSwap V2: Router\",\"malicious_behaviour\":[\"phishing\"]}},"
                + "{\"approved_contract\":\"0x0000000000000000000000000000000000000000\",\"initial_approval_time\":300}]}]}");

        // Counts only the entries kept, not the three in the input.
        assertEquals(2, approvals.total);
        assertEquals(1, approvals.maliciousCount);
        TokenApprovals.TokenApproval newest = approvals.entries.get(0);
        assertEquals("0x0000000000000000000000000000000000000bad", newest.approvedContract);
        assertEquals("Sample (SMPL)", newest.displayName);
        assertTrue(newest.tagIcon.toStringUrl().endsWith("/logos/tags/pancakeswap.png"));
        assertNull(approvals.entries.get(1).tag);
    }

    @Test
    public void anEmptyApprovalsListFails() {
        // An empty result array makes fromJson throw NullPointerException rather than return an
        // empty object.
        assertThrows(NullPointerException.class,
                () -> TokenApprovals.fromJson("{\"code\":1,\"message\":\"OK\",\"result\":[]}"));
    }

    @Test
    public void pairPoolFromAV2TupleIsPricedInTheNativeCoinAndUsd() {
        // SMPL/WBNB: 1,000,000 SMPL against 500 BNB, BNB at 6,000,000 USD / 10,000 BNB.
        PairPool pool = PairPool.fromTuple("BSC", SMPL, new Tuple7<>(BigInteger.valueOf(18),
                new BigInteger("1000000000000000000000000"), new BigInteger("500000000000000000000"),
                "0x00000000000000000000000000000000000b1002", new BigInteger("10000000000000000000000"),
                new BigInteger("6000000000000000000000000"), false));

        assertFalse(pool.latestAmm);
        // 500 / 1,000,000 = 0.0005 BNB per SMPL, and 6,000,000 / 10,000 = 600 USD per BNB, so
        // 0.0005 × 600 = 0.3 USD.
        assertEquals(0.3, pool.priceFiat, 1e-9);
        assertEquals(0.0005, pool.priceCrypto, 1e-12);
    }

    @Test
    public void tokenPageScalesBalancesAndHidesZeroAndOddSymbols() {
        // The cursor " c2 " comes back trimmed. The zero-balance ZRO is listed first and hidden.
        // 2,500,000,000,000,000,000 at 18 decimals reads "2.5", and chainId 56 maps to BSC. The
        // third token, with the symbol "B.E", is hidden and shows "-" instead of a balance.
        TokenPage page = TokenPage.parse("{\"paging\":{\"more\":false,\"after\":\" c2 \"},\"items\":["
                + "{\"contractAddress\":\"0xA\",\"balance\":\"2500000000000000000\","
                + "\"contractInfo\":{\"name\":\"Alpha\",\"symbol\":\"ALP\",\"decimals\":18},\"chainId\":56},"
                + "{\"contractAddress\":\"0xB\",\"balance\":\"1000000\","
                + "\"contractInfo\":{\"name\":\"Beta\",\"symbol\":\"B.E\",\"decimals\":6},\"chainId\":1},"
                + "{\"contractAddress\":\"0xC\",\"balance\":\"0\","
                + "\"contractInfo\":{\"name\":\"Zero\",\"symbol\":\"ZRO\",\"decimals\":18},\"chainId\":56}]}");

        // Whitespace around the cursor is removed.
        assertEquals("c2", page.cursor);
        assertEquals(3, page.tokens.size());
        assertEquals("ZRO", page.tokens.get(0).symbol);
        assertTrue(page.tokens.get(0).hidden);
        TokenPage.TokenBalance alpha = page.tokens.get(1);
        assertEquals("2.5", alpha.balance);
        assertEquals("BSC", alpha.network);
        assertFalse(alpha.hidden);
        assertTrue(page.tokens.get(2).hidden);
        assertEquals("-", page.tokens.get(2).balance);
    }

    @Test
    public void listingsReadTheCacheAndTheirDetails() throws Exception {
        // parseList reads the capitalised keys of the cache list; Order becomes the int order.
        TokenListing soon = TokenListing.parseList("[{\"ContractAddress\":\"0xF\",\"Name\":\"future\",\"Symbol\":\"FUT\","
                + "\"Network\":\"BSC\",\"Order\":2,\"Type\":\"Soon\"}]").get(0);
        assertEquals("F", soon.initial);
        assertEquals(2, soon.order);

        // Numbers use withN and text uses withS; SocialLinks holds a JSON array as a string.
        Map<String, AttributeValue> item = Map.of("Title", new AttributeValue().withS("Future"),
                "Message", new AttributeValue().withS("Soon here"), "SocialLinks", new AttributeValue().withS("[]"),
                "TotalSupply", new AttributeValue().withN("1000000"), "HardCap", new AttributeValue().withN("100"),
                "SoftCap", new AttributeValue().withN("50"), "PresaleAllocation", new AttributeValue().withN("400000"),
                "PresalePrice", new AttributeValue().withN("0.5"), "Link", new AttributeValue().withS("http://127.0.0.1/fut"),
                "DateTimestamp", new AttributeValue().withN("1700000000"));
        // While the type is "Soon", the details fill totalSupply ("1,000,000" with grouping) but
        // leave link null.
        TokenListing.applyDetails(soon, item);
        assertEquals("1,000,000", soon.totalSupply);
        assertNull(soon.link);

        // With the type set to "Presale", the same item now fills the presale fields and the link.
        soon.type = "Presale";
        TokenListing.applyDetails(soon, item);
        assertEquals("100 BNB", soon.hardCap);
        assertEquals("0.5 FUT", soon.presalePrice);
        assertEquals("http://127.0.0.1/fut", soon.link);
    }

    @Test
    public void priceChartPricesTheTokenThroughTheNativeRateOldestFirst() throws Exception {
        PoolRepository.PoolConfig config = new PoolRepository.PoolConfig();
        config.chain = "BSC";
        config.latestAmm = false;
        config.contractAddress = SMPL;
        // Rows come newest first. The native rate reserve0/reserve1 is 500, 500 and 600 USD for
        // hours 0, 3600 and 7200. The token price reserve1/reserve0 is 0.0003, 0.0004 and 0.0005
        // BNB. USD prices are therefore 0.15, 0.2 and 0.3.
        PriceChart chart = PriceChart.fromJson("{\"data\":{\"native\":["
                + "{\"reserve0\":\"6000000\",\"reserve1\":\"10000\",\"hourStartUnix\":7200},"
                + "{\"reserve0\":\"5000000\",\"reserve1\":\"10000\",\"hourStartUnix\":3600},"
                + "{\"reserve0\":\"5000000\",\"reserve1\":\"10000\",\"hourStartUnix\":0}],\"custom\":["
                + "{\"reserve0\":\"1000000\",\"reserve1\":\"500\",\"hourStartUnix\":7200},"
                + "{\"reserve0\":\"1000000\",\"reserve1\":\"400\",\"hourStartUnix\":3600},"
                + "{\"reserve0\":\"1000000\",\"reserve1\":\"300\",\"hourStartUnix\":0}]}}", config);

        // The timestamp kept is the newest row's, 7200, even though entries run oldest first.
        assertEquals(7200, chart.firstTimestamp);
        assertEquals(3, chart.entries.size());
        assertEquals(0, chart.entries.get(0).getX(), 0);
        // Entry 0 is hour 0: 0.0003 × 500 = 0.15 USD; entry 2 is hour 7200: 0.0005 × 600 = 0.3 USD
        // and "0.0005 BNB".
        assertEquals(0.15, chart.entries.get(0).getY(), 1e-6);
        assertEquals(0.3, chart.entries.get(2).getY(), 1e-6);
        assertEquals(2, chart.entries.get(2).getX(), 0);
        assertEquals("0.0005 BNB", ((PriceChart.PriceChartPoint) chart.entries.get(2).getData()).priceLabel);
        assertEquals("$0.15", chart.minValue);
        assertEquals("$0.3", chart.maxValue);
    }

    @Test
    public void smallListsParse() throws Exception {
        // The address comes back lowercased, and the unknown "extra" field is ignored.
        List<FamousWallet> wallets = FamousWallet.parseList("{\"wallets\":[{\"name\":\"Whale\",\"address\":\"0xAB\","
                + "\"network\":\"ETH\",\"logo\":\"w.png\",\"extra\":1}]}");
        assertEquals("0xab", wallets.get(0).address);
        // @SneakyThrows lets the reader's IOException out as it is.
        assertThrows(EOFException.class, () -> FamousWallet.parseList("{\"wallets\":["));

        // Keys are trimmed and lowercased into ids, and the list is sorted by id, so "a2" comes
        // before "b1".
        List<AssetEntry> assets = AssetEntry.parseList("{\" B1 \":{\"name\":\"beta\",\"logo_url\":\"b\"},"
                + "\"a2\":{\"name\":\"Alpha\",\"logo_url\":\"a\"}}");
        assertEquals("a2", assets.get(0).id);
        assertEquals("b1", assets.get(1).id);

        NetworkToken token = NetworkToken.parse("[{\"0xT\":{\"name\":\"tee\",\"symbol\":\"T\",\"network\":\"BSC\","
                + "\"logo\":\"t.png\",\"price_change\":\"-3.2\"}}]").get(0);
        // The text drops the minus sign; the logo URL comes from the network, giving bsc.png.
        assertEquals(-3.2, token.priceChange, 0);
        assertEquals("3.2%", token.priceChangeText);
        assertTrue(token.logoImage.toStringUrl().endsWith("/logos/bsc.png"));

        // Parses from a Reader. The second token has no volume and an empty name.
        List<TokenSummary> summaries = TokenSummary.parse(new StringReader("{\"tokens\":{\"0xAB\":{\"symbol\":\"S\","
                + "\"name\":\"sum\",\"logo\":\"x\",\"volume\":\"1234567\",\"price_change\":\"-1.5\"},"
                + "\"0xCD\":{\"symbol\":\"N\",\"name\":\"\",\"price_change\":\"2\"}}}"));
        TokenSummary summary = summaries.get(0);
        // 1,234,567 is shown as "V 1.23M". The logo path uses the lowercased address, while the
        // address field keeps its case, as "0xCD" shows.
        assertEquals("V 1.23M", summary.volume);
        assertEquals("-1.5%", summary.priceChange);
        assertTrue(summary.logo.toStringUrl().endsWith("/logos/0xab.png"));
        assertEquals("0xCD", summaries.get(1).address);
        assertEquals("2%", summaries.get(1).priceChange);
    }
}
