package app.chain.rpc;

import app.torraren.Idle;
import app.torraren.wallet.WalletSession;

import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.rules.ExternalResource;
import org.web3j.crypto.Credentials;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.http.HttpService;
import org.web3j.tx.RawTransactionManager;

import app.remoteconfig.RemoteConfig;
import chain.ChainId;
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import localnode.LocalIndexer;
import localnode.LocalNode;

/**
 * Starts the stand-in node and indexer on free ports, points RemoteConfig's RPC, socket and
 * indexer settings at them, and delivers main-thread results on the emitting thread (on the main
 * looper when made by onMainLooper).
 */
public class LocalChain extends ExternalResource {

    /** Keys 0x01 and 0x02, which node-state.json funds. */
    public static final String KEY_A = "0x01";
    public static final String A = "0x7e5f4552091a69125d5dfcb7b8c2659029395bdf";
    public static final String B = "0x2b5ad5c4795c026514f8317c7a215e218dccd6cf";
    /** SMPL, 18 decimals, held by A and the burn address. */
    public static final String TOKEN = "0x00000000000000000000000000000000000e0003";

    public LocalNode node;
    public LocalIndexer indexer;
    private boolean mainLooper;

    /** For screens: main-thread results come on the main looper, as on a device. */
    public static LocalChain onMainLooper() {
        LocalChain chain = new LocalChain();
        chain.mainLooper = true;
        return chain;
    }

    @Override
    protected void before() throws Throwable {
        node = new LocalNode(0, 0);
        node.start();
        indexer = new LocalIndexer(node, 0);
        indexer.start();
        RemoteConfig.ethRpc = node.getHttpUrl("ETH");
        RemoteConfig.bscRpc = node.getHttpUrl("BSC");
        RemoteConfig.polRpc = node.getHttpUrl("POL");
        RemoteConfig.ethSockets = String.join(",", node.getWsUrl("ETH"), node.getWsUrl("ETH"), node.getWsUrl("ETH"));
        RemoteConfig.indexerSecondaryUrl = indexer.getUrl("ETH");
        if (!mainLooper) RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxAndroidPlugins.reset();
        indexer.stop();
        try {
            node.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Loads the wallet of the phrase into WalletSession and waits until it has started. */
    public void useWallet(String chain, String phrase) throws InterruptedException {
        WalletSession session = WalletSession.getInstance();
        Idle.until(() -> !session.isLoading());
        AtomicBoolean started = new AtomicBoolean();
        WalletSession.SessionListener listener = new WalletSession.SessionListener() {
            @Override
            public void onStarted() {
                started.set(true);
            }
        };
        session.addListener(listener);
        session.importWallet(chain, phrase);
        Idle.until(started::get);
        session.removeListener(listener);
    }

    /** Signs with key and sends on ETH at the node's gas price; the hash. */
    public String send(String key, String to, BigInteger value, String data, long gasLimit) throws Exception {
        return send("ETH", key, to, value, data, gasLimit);
    }

    /** Signs with key and sends on the chain (ETH, BSC, POL) at the node's gas price; the hash. */
    public String send(String chain, String key, String to, BigInteger value, String data, long gasLimit) throws Exception {
        Web3j web3j = Web3j.build(new HttpService(node.getHttpUrl(chain)));
        try {
            return new RawTransactionManager(web3j, Credentials.create(key), ChainId.getChainId(chain))
                    .sendTransaction(web3j.ethGasPrice().send().getGasPrice(), BigInteger.valueOf(gasLimit), to, data, value)
                    .getTransactionHash();
        } finally {
            web3j.shutdown();
        }
    }
}
