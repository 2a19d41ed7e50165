/*
 * Runs the token reader contract and the Transfer event filter against the LocalChain rule's local
 * node, with the accounts and token that LocalChain defines. The first test first sends an approve
 * from A, then reads stats, balance, allowance, metadata and reserves back through the reader that
 * ChainClients gives for the ETH network. The second test expects a call on an address with no
 * contract to fail. The third test sends one transfer and finds its log from both the sender's and
 * the receiver's side.
 */
package erc20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.web3j.tx.exceptions.ContractCallException;
import org.web3j.utils.Numeric;

import app.chain.rpc.LocalChain;
import app.scheduler.ChainClients;
import contract.Erc20;
import dex.models.PairPool;
import dex.models.TokenBalance;

@RunWith(RobolectricTestRunner.class)
public class TokenReaderTest {

    private static final BigInteger E18 = BigInteger.TEN.pow(18);

    @Rule
    public final LocalChain chain = new LocalChain();

    @Test
    public void readsTokenTheNodeHolds() throws Exception {
        chain.send(LocalChain.KEY_A, LocalChain.TOKEN, BigInteger.ZERO,
                TransferEvents.encodeApprove(LocalChain.B, BigInteger.valueOf(5)), 100_000);
        TokenReader reader = ChainClients.getInstance().readerContract("ETH");

        // held by A (50 000), the burn address (100 000) and its pool (1 000 000)
        assertEquals(E18.multiply(BigInteger.valueOf(1_150_000)), reader.getTokenStats(LocalChain.TOKEN).send().component1());
        // The second component equals the 100 000 tokens the comment above puts at the burn
        // address.
        assertEquals(E18.multiply(BigInteger.valueOf(100_000)), reader.getTokenStats(LocalChain.TOKEN).send().component2());
        TokenBalance balance = TokenBalance.fromTuple(reader.getBalance(LocalChain.TOKEN, LocalChain.A).send());
        assertEquals("SMPL", balance.symbol);
        // The raw holding is 50 000 × 10^18, so fromTuple gives the balance in whole tokens, as a
        // double.
        assertEquals(50_000.0, balance.balance, 1e-6);
        // This allowance of 5 exists only because of the approve sent at the start of this test.
        assertEquals(BigInteger.valueOf(5), reader.getTokenAllowance(LocalChain.TOKEN, LocalChain.A, LocalChain.B).send());
        assertEquals("Sample Token", reader.getTokenMetadata(LocalChain.TOKEN).send().component1());
        PairPool pool = PairPool.fromTuple("ETH", LocalChain.TOKEN, reader.getTokenReserves(LocalChain.TOKEN).send());
        // Unlike the balance, reserves stay in raw units: 1 000 000 × 10^18 is 1e24 and 100 ×
        // 10^18 is 1e20. A delta of 0 works because both sides round to the same nearest double.
        assertEquals(1e24, pool.reserve0, 0);
        assertEquals(1e20, pool.reserve1, 0);
    }

    @Test
    public void missingTokenIsContractError() {
        TokenReader reader = ChainClients.getInstance().readerContract("ETH");
        // Nothing is deployed at this address, so the reader's call fails and send throws
        // ContractCallException.
        assertThrows(ContractCallException.class, () -> reader.getTokenStats("0x00000000000000000000000000000000000e0999").send());
    }

    @Test
    public void transferLogsComeForSenderAndReceiver() throws Exception {
        String hash = chain.send(LocalChain.KEY_A, LocalChain.TOKEN, BigInteger.ZERO,
                Erc20.encodeTransfer(LocalChain.TOKEN, LocalChain.B, false, E18), 100_000);
        // Both filters cover only this newest block, which the test takes to hold the transfer
        // just sent.
        BigInteger head = BigInteger.valueOf(chain.node.getBlockNumber("ETH"));
        TransferEvents events = new TransferEvents(ChainClients.getInstance().ethereumFor("ETH"));

        // The first query passes A's topic and must find the transfer with B as recipient. The
        // NullTopic variant passes B's topic and must find the same transaction and the amount of
        // 1 × 10^18.
        TransferEvents.TransferResponse sent = events.filterTransfers(LocalChain.TOKEN, topic(LocalChain.A), head, head).blockingFirst();
        TransferEvents.TransferResponse received = events.filterTransfersNullTopic(LocalChain.TOKEN, topic(LocalChain.B), head, head).blockingFirst();
        assertEquals(hash, sent.log.getTransactionHash());
        assertEquals(LocalChain.B, sent.to);
        assertEquals(hash, received.log.getTransactionHash());
        assertEquals(E18, received.value);
    }

    /**
     * Left-pads the 20-byte address to 32 bytes, 64 hex digits after 0x, which is the form an
     * indexed address takes as a log topic.
     */
    private static String topic(String address) {
        return Numeric.toHexStringWithPrefixZeroPadded(Numeric.toBigInt(address), 64);
    }
}
