package chain;

import java.math.BigDecimal;
import java.math.BigInteger;

import app.remoteconfig.RemoteConfig;
import util.StringUtils;

/**
 * The facts a transaction needs about a chain ("ETH", "BSC", "POL"): its EIP-155 id, the node
 * it is sent to and the gas price to pay.
 */
public final class ChainId {

    /** The contract whose balanceOf(token) is the token's pool fee, at the same address on every chain. */
    public static final String POOL_FEE_ADDRESS = "0x00000000000000000000000000000000000a1002";

    private ChainId() {
    }

    /** "BSC" and "POL" name their chains; anything else is Ethereum. */
    public static long getChainId(String chain) {
        return StringUtils.areEqual(chain, "BSC") ? 56 : StringUtils.areEqual(chain, "POL") ? 137 : 1;
    }

    public static String getNodeUrl(String chain) {
        return StringUtils.areEqual(chain, "BSC") ? RemoteConfig.bscRpc
                : StringUtils.areEqual(chain, "POL") ? RemoteConfig.polRpc : RemoteConfig.ethRpc;
    }

    /** The node's price, or StringUtils.gasFee's extra-gas price. */
    public static BigInteger getGasPrice(String chain, boolean extraGas, BigInteger nodePrice) {
        return BigDecimal.valueOf(StringUtils.gasFee(chain, extraGas, nodePrice.doubleValue())).toBigInteger();
    }

    /** StringUtils.gasFeeDirect's fast price. */
    public static BigInteger getFastGasPrice(String chain, BigInteger nodePrice) {
        return BigDecimal.valueOf(StringUtils.gasFeeDirect(chain, nodePrice.doubleValue())).toBigInteger();
    }
}
