// Stand-in for the user's external wallet app on the other end of WalletConnect: it approves a
// pairing for one local private key and answers eth_sendTransaction by signing a legacy EIP-155
// transaction with web3j and sending it to the Ethereum node at the RPC URL it is given.
package localwallet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.Response;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.math.BigInteger;

public final class LocalWallet implements LocalRelay.Wallet {
    private final Web3j web3j;
    private final Credentials credentials;

    public LocalWallet(String rpcUrl, String privateKey) {
        web3j = Web3j.build(new HttpService(rpcUrl));
        credentials = Credentials.create(privateKey);
    }

    @Override
    public String getAddress() {
        return credentials.getAddress();
    }

    /** Opens the pairing URI the dApp shows and approves its proposal; false if none waits on it. */
    public boolean approve(String pairingUri) {
        return LocalRelay.approve(pairingUri, this);
    }

    @Override
    public String answer(String method, String params, String chainId) throws Exception {
        if (!"eth_sendTransaction".equals(method)) throw new UnsupportedOperationException("Unsupported method " + method);
        JSONObject tx = new JSONArray(params).getJSONObject(0);
        String from = getAddress();
        if (!from.equalsIgnoreCase(tx.optString("from"))) throw new IllegalArgumentException("Unknown account " + tx.optString("from"));
        long chain = Long.parseLong(chainId.substring(chainId.lastIndexOf(':') + 1));
        String to = tx.getString("to");
        BigInteger value = tx.has("value") ? Numeric.decodeQuantity(tx.getString("value")) : BigInteger.ZERO;
        String data = tx.optString("data", "");
        BigInteger nonce = check(web3j.ethGetTransactionCount(from, DefaultBlockParameterName.PENDING).send()).getTransactionCount();
        BigInteger gasPrice = check(web3j.ethGasPrice().send()).getGasPrice();
        BigInteger gas = tx.has("gas")
                ? Numeric.decodeQuantity(tx.getString("gas"))
                : check(web3j.ethEstimateGas(new Transaction(from, nonce, gasPrice, null, to, value, data)).send()).getAmountUsed();
        RawTransaction raw = RawTransaction.createTransaction(nonce, gasPrice, gas, to, value, data);
        String signed = Numeric.toHexString(TransactionEncoder.signMessage(raw, chain, credentials));
        return check(web3j.ethSendRawTransaction(signed).send()).getTransactionHash();
    }

    private static <T extends Response<?>> T check(T response) throws IOException {
        if (response.hasError()) throw new IOException(response.getError().getMessage());
        return response;
    }
}
