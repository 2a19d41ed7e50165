package transfer;

import java.math.BigInteger;

/** What TokenCalls encodes a swap from. */
public final class TransferParams {

    private TransferParams() {
    }

    public static final class Params {
        /** The signed ("typed") encoding with its suffix, else the plain path encoding. */
        public boolean typed;
        /** The swap runs through two pools. */
        public boolean multiHop;
        /** The token bought, or paid in when sell. */
        public String token;
        /** The token is paid in for the chain's coin; else the coin buys it. */
        public boolean sell;
        /** The wallet that swaps. */
        public String sender;
        /** The wallet the swap pays out to. */
        public String receiver;
        /** The amount paid in, in the token's smallest unit. */
        public BigInteger amount;
        /** The chain, which names the hops and the fee tier. */
        public String chain;
    }
}
