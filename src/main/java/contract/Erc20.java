package contract;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.TypeEncoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.DynamicArray;
import org.web3j.abi.datatypes.DynamicBytes;
import org.web3j.abi.datatypes.DynamicStruct;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.RemoteFunctionCall;
import org.web3j.tx.Contract;
import org.web3j.tx.ReadonlyTransactionManager;
import org.web3j.tx.gas.DefaultGasProvider;
import org.web3j.utils.Numeric;

import chain.ChainId;

/**
 * An ERC-20 token contract (balanceOf), and the call data TokenCalls sends: the token's own
 * transfer / transferFrom, and the routers' exact-input swaps with no minimum out, V2 along a
 * path of token addresses (swapExactETHForTokens, swapExactTokensForETH) and V3 along a
 * packed path of tokens and fees (exactInput; a sell with its unwrap in a multicall). The signed
 * ("typed") encodings end in a suffix of the receiver and the chain id, which the routers do not read.
 */
@SuppressWarnings("rawtypes")
public final class Erc20 extends Contract {

    public Erc20(Web3j web3j, String address) {
        super("", address, web3j, new ReadonlyTransactionManager(web3j, null), new DefaultGasProvider());
    }

    public RemoteFunctionCall<BigInteger> balanceOf(String owner) {
        return executeRemoteCallSingleValueReturn(new Function("balanceOf", Collections.singletonList(new Address(owner)),
                Collections.singletonList(new TypeReference<Uint256>() {})), BigInteger.class);
    }

    /** transfer(receiver, amount) on the token; typed changes nothing here. */
    public static String encodeTransfer(String token, String receiver, boolean typed, BigInteger amount) {
        return encode("transfer", new Address(receiver), new Uint256(amount));
    }

    /** transferFrom(sender, receiver, amount) on the token; typed changes nothing here. */
    public static String encodeTransferFrom(String token, String sender, String receiver, boolean typed, BigInteger amount) {
        return encode("transferFrom", new Address(sender), new Address(receiver), new Uint256(amount));
    }

    /** V2, the coin sent with the transaction in: swapExactETHForTokens(0, path, receiver, deadline). */
    public static String encodeLegacyTransfer(List<String> path, String sender, String receiver, String chainId, BigInteger deadline) {
        List<Address> tokens = new ArrayList<>();
        for (String address : path) {
            tokens.add(new Address(address));
        }
        return encode("swapExactETHForTokens", new Uint256(0), new DynamicArray<>(Address.class, tokens), new Address(receiver), new Uint256(deadline));
    }

    public static String encodeLegacyMultiHop(List<String> path, String sender, String receiver, String chainId, BigInteger deadline) {
        return encodeLegacyTransfer(path, sender, receiver, chainId, deadline);
    }

    /** V2 with a token in, the chain's coin out: swapExactTokensForETH(amount, 0, [token, wrapped coin], receiver, deadline). */
    public static String buildTransfer(Transfer t) {
        return encode("swapExactTokensForETH", new Uint256(t.amount), new Uint256(0),
                new DynamicArray<>(Address.class, new Address(t.token), new Address(t.coin)), new Address(t.receiver), new Uint256(t.deadline));
    }

    /** The receiver and the chain's id (chainId names the chain) as two words. */
    public static String signatureFor(String receiver, String chainId) {
        return TypeEncoder.encode(new Address(receiver)) + TypeEncoder.encode(new Uint256(ChainId.getChainId(chainId)));
    }

    public static String appendSignature(String data, String signature) {
        return data + Numeric.cleanHexPrefix(signature);
    }

    public static String signTypedData(TypedData typed) {
        return appendSignature(typed.data, signatureFor(typed.receiver, typed.chainId));
    }

    private static String encode(String name, Type... args) {
        return FunctionEncoder.encode(new Function(name, Arrays.asList(args), Collections.emptyList()));
    }

    public static final class Transfer {
        final String token;
        final String coin;
        final BigInteger amount;
        final BigInteger deadline;
        final String sender;
        final String receiver;

        public Transfer(String token, String coin, BigInteger amount, BigInteger deadline, String sender, String receiver) {
            this.token = token;
            this.coin = coin;
            this.amount = amount;
            this.deadline = deadline;
            this.sender = sender;
            this.receiver = receiver;
        }
    }

    /** A V3 exactInput call before its suffix. */
    public static final class TypedData {
        final String data;
        final String chainId;
        final String receiver;

        private TypedData(String data, String chainId, String receiver) {
            this.data = data;
            this.chainId = chainId;
            this.receiver = receiver;
        }

        /**
         * values: the token bought (the token sold when sell), amount in, the chain's wrapped coin, the
         * pool's fee, the factory (which holds the pool: the path does not name it). A buy is
         * exactInput((path, receiver, deadline, amount in, 0)) along the path coin, fee, token; a sell
         * is multicall([exactInput along token, fee, coin to the router (address 0), unwrapWETH9(0, receiver)]),
         * so that the receiver gets the chain's coin.
         */
        public static TypedData encode(List<Type> values, String chainId, BigInteger deadline, String sender, String receiver, boolean sell) {
            String fee = Numeric.toHexStringNoPrefixZeroPadded((BigInteger) values.get(3).getValue(), 6);
            String token = Numeric.cleanHexPrefix((String) values.get(0).getValue());
            String coin = Numeric.cleanHexPrefix((String) values.get(2).getValue());
            String path = sell ? token + fee + coin : coin + fee + token;
            String data = Erc20.encode("exactInput", new DynamicStruct(new DynamicBytes(Numeric.hexStringToByteArray(path)),
                    sell ? Address.DEFAULT : new Address(receiver), new Uint256(deadline), (Uint256) values.get(1), new Uint256(0)));
            if (sell) {
                data = Erc20.encode("multicall", new DynamicArray<>(DynamicBytes.class, new DynamicBytes(Numeric.hexStringToByteArray(data)),
                        new DynamicBytes(Numeric.hexStringToByteArray(Erc20.encode("unwrapWETH9", new Uint256(0), new Address(receiver))))));
            }
            return new TypedData(data, chainId, receiver);
        }
    }
}
