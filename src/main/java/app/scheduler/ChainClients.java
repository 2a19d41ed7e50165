package app.scheduler;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.remoteconfig.RemoteConfig;
import app.torraren.App;
import erc20.TokenReader;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.Web3jService;
import org.web3j.protocol.http.HttpService;

/**
 * The web3j clients of the chains ("ETH", "BSC", "POL"), on the node the user selected, and the
 * shared executor that polls log filters.
 */
public final class ChainClients {

    /** The app's reader contract, at the same address on every chain (the stand-in node hosts it). */
    public static final String READER_ADDRESS = "0x00000000000000000000000000000000000f00d5";

    private static ChainClients instance;

    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
    private final Map<String, Web3j> clients = new ConcurrentHashMap<>();

    private ChainClients() {
    }

    public static synchronized ChainClients getInstance() {
        if (instance == null) instance = new ChainClients();
        return instance;
    }

    /** The client of the chain's selected node. */
    public Web3j ethereumFor(String chain) {
        return clients.computeIfAbsent(selectedNode(chain), url -> Web3j.build(new HttpService(url)));
    }

    /** The reader contract on the chain, for reads that need no wallet. */
    public TokenReader readerContract(String chain) {
        return new TokenReader(null, ethereumFor(chain), READER_ADDRESS);
    }

    /** A client of its own on the given node; the caller shuts it down. */
    public Web3j createWeb3(String nodeUrl) {
        return Web3j.build(new HttpService(nodeUrl));
    }

    public Web3j createWeb3(Web3jService service) {
        return Web3j.build(service);
    }

    public void saveSelection(String network, String channelUrl) {
        preferences().edit().putString(key(network), channelUrl).apply();
    }

    /** The network's node channels and the one in use. */
    public static Single<NodeSelection> fetchSelection(String network) {
        return Single.fromCallable(() -> {
                    NodeSelection selection = new NodeSelection();
                    selection.channels = channels(network);
                    selection.current = selectedNode(network);
                    return selection;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The network's main node, then the further ones RemoteConfig names. */
    private static List<String> channels(String network) {
        boolean bsc = "BSC".equalsIgnoreCase(network), pol = "POL".equalsIgnoreCase(network);
        List<String> channels = new ArrayList<>();
        channels.add(bsc ? RemoteConfig.bscRpc : pol ? RemoteConfig.polRpc : RemoteConfig.ethRpc);
        for (String url : (bsc ? RemoteConfig.bscRpcChannels : pol ? RemoteConfig.polRpcChannels : RemoteConfig.ethRpcChannels).split(",")) {
            if (!url.isEmpty()) channels.add(url);
        }
        return channels;
    }

    /** The saved channel while the network still offers it, else its first one. */
    private static String selectedNode(String network) {
        List<String> channels = channels(network);
        String saved = preferences().getString(key(network), null);
        return channels.contains(saved) ? saved : channels.get(0);
    }

    private static SharedPreferences preferences() {
        return App.getPreferences();
    }

    private static String key(String network) {
        return "node_selection_" + network;
    }

    public static final class NodeSelection {
        public List<String> channels;
        public String current;
    }
}
