/*
 * Keeps one process-wide wallet session backed either by a WalletConnect pairing (primarySource)
 * or by an imported mnemonic wallet (secondarySource), and passes state changes to registered
 * SessionListener objects through RtlUtils.post. connect picks a source from the remote config
 * flags and the region, runs its Completable on the io scheduler, and turns the outcome into
 * stopped, started, ready or failed notifications. startPairing and importWallet switch between
 * the sources by clearing one source and attaching a forwarding listener to the other.
 * sendTransaction stores a single ResponseCallback and sends either an eth_sendTransaction request
 * over the SignClient or a locally signed raw transaction through web3j; the stored callback is
 * called at most once and then cleared. The loading and failed flags block pairing, import and
 * relay calls until connect has finished.
 */
package app.torraren.wallet;

import kotlin.Unit;

import util.RtlUtils;

import common.EmitterUtils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import app.torraren.R;
import chain.ChainId;
import contract.RpcErrors;
import com.walletconnect.sign.client.Sign;
import com.walletconnect.sign.client.SignClient;
import region.RegionUtils;
import app.remoteconfig.RemoteConfig;
import app.scheduler.ChainClients;

import java.io.FileNotFoundException;
import java.math.BigInteger;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.RawTransaction;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.EthEstimateGas;
import org.web3j.protocol.core.methods.response.EthGasPrice;
import org.web3j.protocol.core.methods.response.EthGetBalance;
import org.web3j.protocol.core.methods.response.EthGetTransactionCount;
import org.web3j.protocol.core.methods.response.EthSendTransaction;
import org.web3j.tx.RawTransactionManager;
import org.web3j.utils.Numeric;

/**
 * Singleton reached through getInstance; the constructor calls connect right away, so the first
 * getInstance call starts loading a source.
 */
public final class WalletSession {

    /**
     * This list stays null until the first addListener, and every postNotify method skips when it
     * is null. It may contain null entries, which the notify loops skip. The loops walk a snapshot,
     * so a listener may remove itself from within its callback.
     */
    private CopyOnWriteArrayList<SessionListener> listeners;
    /**
     * When connect completes, this source's address is checked before the primary's, while
     * getAddress checks the primary first.
     */
    private final MnemonicWallet secondarySource;
    private final WalletConnectManager primarySource;
    /**
     * Each holds the subscription in flight: while connectDisposable is non-null, connect returns
     * early, and cancelSend disposes sendDisposable before a new local send.
     */
    private Disposable connectDisposable, sendDisposable;
    /**
     * loading stays true from the start of connect until its observer completes or errors; failed
     * is set only in connect's error path and is reset at the next connect.
     */
    private boolean loading, failed;

    /**
     * Holds a single pending caller for sendTransaction, and a new send overwrites it; it is
     * written by the caller of sendTransaction and read from io-scheduler callbacks in postResult
     * and postError.
     */
    private volatile ResponseCallback callback;

    /**
     * Every callback has an empty body, so a subclass overrides only the events it handles.
     */
    public static abstract class SessionListener {

        public void onFailed(Throwable error) {
        }

        public void onRefresh() {
        }

        public void onStarted() {
        }

        public void onStopped() {
        }

        public void onLoading() {
        }

        public void onReady() {
        }

        public void onSynced() {
        }
    }

    /**
     * On the local path onResult receives the transaction hash; on the WalletConnect path it
     * receives whatever string the primary listener's onRequestResult passes on.
     */
    public interface ResponseCallback {
        void onResult(String result);

        void onError(Throwable error);
    }

    /**
     * Holder idiom: the static initializer runs the first time get is called, so the single
     * instance and its connect call are created under JVM class-initialization locking.
     */
    private static final class SessionHolder {
        private static final WalletSession instance;

        static {
            instance = new WalletSession();
        }

        static WalletSession get() {
            return instance;
        }
    }

    public static WalletSession getInstance() {
        return SessionHolder.get();
    }

    /**
     * Keeps only a message, so connect passes load errors on without their original type or cause.
     */
    public static final class WalletException extends Exception {

        public WalletException(String message) {
            super(message);
        }
    }

    /**
     * Both sources must exist before connect runs, because connect selects and subscribes to them.
     */
    private WalletSession() {
        primarySource = new WalletConnectManager();
        secondarySource = new MnemonicWallet();
        connect();
    }

    private Completable selectPrimarySource() {
        // When walletConnectAutoClose is on, the WalletConnect source is disconnected instead of
        // restored.
        return RemoteConfig.walletConnectAutoClose ? primarySource.disconnectCompletable() : primarySource.initAndRestore();
    }

    private Completable selectSecondarySource() {
        // When walletImportAutoClose is on, the imported wallet is deleted instead of loaded.
        return RemoteConfig.walletImportAutoClose ? secondarySource.deleteWalletCompletable() : secondarySource.loadWalletCompletable();
    }

    /**
     * Replays the current state to the new listener synchronously: onReady if connect has finished
     * and a pairing exists, otherwise onStarted if the imported wallet is loaded (even while
     * loading), otherwise nothing. Duplicates are not filtered, so a listener added twice gets
     * every event twice.
     */
    public void addListener(SessionListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
        if (!loading && primarySource.isPaired()) {
            listener.onReady();
        } else if (secondarySource.isLoaded()) {
            listener.onStarted();
        }
    }

    /**
     * After disposal the Single's observer does not run, so the stored callback stays set and
     * hears nothing about that send.
     */
    public void cancelSend() {
        if (sendDisposable != null && !sendDisposable.isDisposed()) {
            sendDisposable.dispose();
            sendDisposable = null;
        }
    }

    public void connect() {
        // allow connect when it's not loading
        if (connectDisposable != null) {
            return;
        }
        // failed is reset here so that a retry after an error starts with the gates open again.
        loading = true;
        failed = false;
        Completable disposable;
        // Three cases: with WalletConnect disabled, only the imported wallet is loaded; with it
        // enabled in a restricted region, only WalletConnect is used; with it enabled elsewhere,
        // the imported wallet is tried first and fallbackOnError switches to WalletConnect if that
        // fails.
        if (RemoteConfig.walletConnect) {
            if (RegionUtils.isRestricted()) {
                // use primary source only
                disposable = selectPrimarySource();
            } else {
                disposable = selectSecondarySource().onErrorResumeNext(this::fallbackOnError);
            }
        } else {
            disposable = selectSecondarySource();
        }
        // Subscribe to sources
        disposable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Clearing connectDisposable lets a later connect call run again.
                        connectDisposable = null;
                        loading = false;
                        // primary or secondary source loaded
                        postNotifyStopped();
                        // If both sources report an address, only started is posted, because the
                        // imported wallet is checked first.
                        if (secondarySource.getAddress() != null) {
                            postNotifyStarted();
                        } else if (primarySource.getAddress() != null) {
                            postNotifyReady();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Set before the source emits, so a connect call made in the meantime sees
                        // a non-null value and returns.
                        connectDisposable = disposable;
                    }

                    @Override
                    public void onError(Throwable e) {
                        connectDisposable = null;
                        loading = false;
                        // A FileNotFoundException is reported only as stopped and leaves failed
                        // false.
                        if (e instanceof FileNotFoundException) {
                            // primary or secondary loading failed
                            postNotifyStopped();
                        } else {
                            // A load error only counts as failed when the primary source has a
                            // saved wallet. While failed is true, startPairing, importWallet,
                            // suspendPrimary and resumePrimary all return without doing anything.
                            failed = primarySource.hasStoredSession();
                            if (failed) {
                                postNotifyFailed(new WalletException(e.getMessage()));
                            } else {
                                // this source failed to load but application can
                                // still connect to other source
                                postNotifyStopped();
                            }
                        }
                    }
                });
    }

    /**
     * Switches to WalletConnect: the imported wallet is removed first, then the primary listener
     * is installed before connectSession, so that approval or error callbacks from the new session
     * reach the session listeners.
     */
    public void startPairing(String topic) {
        if (loading || failed) {
            // not ready to start
            return;
        }
        // Clearing the secondary listener stops its events from reaching session listeners during
        // the removal. startSecondarySource will install a new one later, because it only sets a
        // listener when none is present.
        secondarySource.setListener(null);
        secondarySource.removeWallet();
        startPrimarySource();
        primarySource.connectSession(topic);
    }

    /**
     * Unlike startPairing, the listener is installed before the removal here, so any events the
     * removal raises are forwarded to session listeners.
     */
    public void disconnectSecondary() {
        startSecondarySource();
        secondarySource.removeWallet();
    }

    /**
     * The forwarding listener is installed first, so events raised by disconnect reach the session
     * listeners.
     */
    public void disconnectPrimary() {
        startPrimarySource();
        primarySource.disconnect();
    }

    /**
     * The primary address wins when both sources report one.
     */
    public String getAddress() {
        String address = primarySource.getAddress();
        if (address == null) {
            address = secondarySource.getAddress();
        }
        return address;
    }

    public Intent getWalletAppIntent(final PackageManager pm) {
        // walletId is static on WalletConnectManager; when it is "Unknown" or nothing is paired,
        // null is returned, and getLaunchIntentForPackage may itself return null, so callers must
        // handle null.
        if (primarySource.isPaired() && !WalletConnectManager.walletId.equals("Unknown")) {
            return pm.getLaunchIntentForPackage(WalletConnectManager.walletId);
        }
        return null;
    }

    public void onWalletAppResult(ActivityResult result) {
        // Only a cancelled return while still unpaired posts synced; any other result code, or a
        // cancel after pairing, does nothing.
        if (result.getResultCode() == Activity.RESULT_CANCELED)
            if (!primarySource.isPaired()) {
                postNotifySynced();
            }
    }

    /**
     * Mirror of startPairing: the primary listener is cleared before disconnect so that nothing
     * disconnect raises is forwarded, then the secondary listener is installed before the import
     * so that onImported posts started.
     */
    public void importWallet(final String chainId, final String mnemonic) {
        if (loading || failed) {
            // not ready to import
            return;
        }
        primarySource.setListener(null);
        primarySource.disconnect();
        startSecondarySource();
        secondarySource.importWallet(chainId, mnemonic);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * Unlike the replay in addListener, this ignores the loading flag.
     */
    public boolean isConnected() {
        return primarySource.isPaired() || secondarySource.isLoaded();
    }

    public boolean isPrimaryConnected() {
        return primarySource.isPaired();
    }

    public void suspendPrimary() {
        if (loading || failed) {
            // not ready to suspend
            return;
        }
        primarySource.disconnectRelay();
    }

    /**
     * CopyOnWriteArrayList.remove drops the first occurrence only, so a listener added twice needs
     * two calls.
     */
    public void removeListener(SessionListener listener) {
        if (listener != null && listeners != null) {
            listeners.remove(listener);
        }
    }

    public void resumePrimary() {
        if (loading || failed) {
            // not ready to stop
            return;
        }
        primarySource.connectRelay();
    }

    /**
     * Installs a forwarding listener only when none is set, so repeated calls from sendTransaction
     * or disconnectPrimary keep the first one. Pairing required and session deleted map to synced,
     * connected maps to loading, approved maps to ready and errors map to failed, while request
     * results and request failures go to the stored ResponseCallback.
     */
    private void startPrimarySource() {
        if (primarySource.hasNoListener()) {
            primarySource.setListener(new WalletConnectManager.WalletConnectListener() {

                @Override
                public void onPairingRequired() {
                    postNotifySynced();
                }

                @Override
                public void onRequestResult(final String result) {
                    postResult(result);
                }

                @Override
                public void onConnected() {
                    postNotifyLoading();
                }

                @Override
                public void error(Throwable e) {
                    postNotifyFailed(e);
                }

                @Override
                public void onSessionApproved() {
                    postNotifyReady();
                }

                @Override
                public void onSessionDeleted() {
                    postNotifySynced();
                }

                @Override
                public void onRequestFailed(Throwable error) {
                    postError(error);
                }
            });
        }
    }

    /**
     * Imported maps to started, a missing wallet to refresh and errors to failed; this listener
     * never touches the ResponseCallback, because local sends report through their own Single.
     */
    private void startSecondarySource() {
        if (secondarySource.hasNoListener()) {
            secondarySource.setListener(new MnemonicWallet.MnemonicListener() {

                @Override
                public void onImported() {
                    postNotifyStarted();
                }

                @Override
                public void error(Throwable e) {
                    postNotifyFailed(e);
                }

                @Override
                public void onWalletMissing() {
                    postNotifyRefresh();
                }
            });
        }
    }

    /**
     * The notify loops run inside RtlUtils.post and read listeners without a null check; they rely
     * on the postNotify methods having checked it, and no code resets listeners to null once it is
     * created.
     */
    private void notifySynced() {
        for (SessionListener sessionListener : listeners) {
            if (sessionListener != null) {
                sessionListener.onSynced();
            }
        }
    }

    private void notifyFailed(Throwable e) {
        for (SessionListener sessionListener : listeners) {
            if (sessionListener != null) {
                sessionListener.onFailed(e);
            }
        }
    }

    private void notifyLoading() {
        for (SessionListener sessionListener : listeners) {
            if (sessionListener != null) {
                sessionListener.onLoading();
            }
        }
    }

    private void notifyStopped() {
        for (SessionListener sessionListener : listeners) {
            if (sessionListener != null) {
                sessionListener.onStopped();
            }
        }
    }

    private void notifyReady() {
        for (SessionListener sessionListener : listeners) {
            if (sessionListener != null) {
                sessionListener.onReady();
            }
        }
    }

    private void notifyStarted() {
        for (SessionListener sessionListener : listeners) {
            if (sessionListener != null) {
                sessionListener.onStarted();
            }
        }
    }

    private void notifyRefresh() {
        for (SessionListener sessionListener : listeners) {
            if (sessionListener != null) {
                sessionListener.onRefresh();
            }
        }
    }

    /**
     * Pairing takes priority, so with both sources available the request goes over WalletConnect.
     * The value becomes 0x-prefixed hex (1000000000000000000 becomes 0xde0b6b3a7640000), and a
     * null value is left out of the JSON.
     */
    public void sendTransaction(final String chainID, final String to, final BigInteger value,
                                final String data, final int gasSpeed, final boolean extraGas, final ResponseCallback callback) {
        if (primarySource.isPaired()) {
            this.callback = callback;
            startPrimarySource();
            sendJsonTransaction(chainID, to, value == null ? null : Numeric.toHexStringWithPrefix(value), data);
        } else if (secondarySource.isLoaded()) {
            this.callback = callback;
            // gasSpeed and extraGas are only used on this path.
            sendTransactionOverNetwork(chainID, to, value, data, gasSpeed, extraGas);
        } else {
            // Neither source is ready: the error goes straight to the given callback on the
            // calling thread, and the stored callback is left unchanged.
            callback.onError(new WalletErrors.WalletConnectionException());
        }
    }

    /**
     * Runs through RtlUtils.post; the null check drops a second delivery for the same send once
     * the first has cleared the callback.
     */
    private void deliverError(final Throwable throwable) {
        if (this.callback == null) return;
        this.callback.onError(throwable);
        this.callback = null;
    }

    private void deliverResult(final String result) {
        if (this.callback == null) return;
        this.callback.onResult(result);
        this.callback = null;
    }

    /**
     * Returns null for Kotlin's Unit; the stored callback is completed later by the primary
     * listener's onRequestResult, not here.
     */
    private static Unit ignoreResponse(final Sign.Model.SentRequest ignored) {
        // ignore response
        return null;
    }

    /**
     * Connection failures are replaced with WalletConnectionException so callers see one type; all
     * other errors pass through unchanged.
     */
    private Unit onTransactionResponse(final Sign.Model.Error error) {
        postError(WalletErrors.isConnectionFailure(error.throwable) ? new WalletErrors.WalletConnectionException() : error.throwable);
        return null;
    }

    /**
     * Builds the one-element params array for eth_sendTransaction, e.g. [{"from": sender, "to":
     * recipient, "value": "0x1", "data": payload}], and sends it on the current session topic with
     * the CAIP-2 chain id "eip155:" plus the numeric id.
     */
    private void sendJsonTransaction(final String chainID, final String to, final String value, final String payload) {
        String requestJson;
        try {
            final JSONArray params = new JSONArray();
            final JSONObject tx = new JSONObject();
            tx.put("from", primarySource.getAddress());
            tx.put("to", to);
            if (value != null) {
                tx.put("value", value);
            }
            tx.put("data", payload);
            params.put(0, tx);
            requestJson = params.toString();
        } catch (Exception e) {
            // A JSON failure goes to the stored callback instead of being thrown to the caller of
            // sendTransaction.
            postError(e);
            return;
        }
        final String sessionTopic = primarySource.getSessionTopic();
        final SignClient signClient = primarySource.getSignClient();
        // A pairing without a topic or client is reported as a connection error.
        if (sessionTopic == null || signClient == null) {
            postError(new WalletErrors.WalletConnectionException());
            return;
        }
        signClient.request(
                new Sign.Params.Request(
                        sessionTopic,
                        "eth_sendTransaction",
                        requestJson,
                        "eip155:" + ChainId.getChainId(chainID),
                        null),
                WalletSession::ignoreResponse,
                this::onTransactionResponse);
    }

    // Signs with the imported wallet's credentials and sends the raw transaction;
    // the hash or the error goes to the emitter.
    private void sendTransactionInternal(final String chainId, final String to, final BigInteger value, final String data, final int gasSpeed, final boolean extraGas, final SingleEmitter<String> e) throws Throwable {
        try {
            final String fromAddress = secondarySource.getAddress();
            final Credentials credentials = secondarySource.getCredentials();
            final ChainClients provider = ChainClients.getInstance();
            final Web3j client = provider.ethereumFor(chainId);
            EthEstimateGas ethEstimateGas;
            EthGasPrice ethGasPrice;
            // The steps run in a fixed order: balance, then nonce, then gas estimate, then gas
            // price. The estimate needs the nonce. Each failed RPC throws its own RpcErrors key, so
            // the caller can tell which step failed.
            final EthGetBalance balance = client.ethGetBalance(fromAddress,
                    DefaultBlockParameterName.LATEST).send();
            if (balance.hasError()) {
                throw RpcErrors.nodeError("wallet_balance");
            }
            final EthGetTransactionCount transactionCount = client.ethGetTransactionCount(
                    fromAddress,
                    DefaultBlockParameterName.LATEST).send();
            if (transactionCount.hasError()) {
                throw RpcErrors.nodeError("wallet_nonce");
            }
            ethEstimateGas =
                    client.ethEstimateGas(new Transaction(
                            fromAddress, transactionCount.getTransactionCount(), null, null, to, value, data)).send();
            if (ethEstimateGas.hasError()) {
                throw RpcErrors.fromResponse(ethEstimateGas.getError());
            }
            ethGasPrice = client.ethGasPrice().send();
            if (ethGasPrice.hasError()) {
                throw RpcErrors.nodeError("gas_price");
            }
            BigInteger gasPrice = null;
            // determine gas speed
            if (gasSpeed == 0) {
                gasPrice = ChainId.getGasPrice(chainId, extraGas, ethGasPrice.getGasPrice());
            } else {
                gasPrice = ChainId.getFastGasPrice(chainId, ethGasPrice.getGasPrice());
            }
            // the fee must be below the balance
            if (ethEstimateGas.getAmountUsed().multiply(gasPrice).compareTo(balance.getBalance()) >= 0) {
                throw RpcErrors.nodeError("gas_balance");
            }
            // Reuses the nonce from the gas estimate, so the estimate was made for the same
            // transaction that gets signed.
            RawTransaction rawTransaction =
                    RawTransaction.createTransaction(transactionCount.getTransactionCount(), gasPrice,
                            ethEstimateGas.getAmountUsed(), to, value, data);
            // use a node for transaction not the connected node
            final Web3j txClient = extraGas ? provider.createWeb3(ChainId.getNodeUrl(chainId)) : client;
            // With the numeric chain id, web3j signs using EIP-155, which binds the signature to
            // that chain.
            final RawTransactionManager manager =
                    new RawTransactionManager(txClient, credentials, ChainId.getChainId(chainId));
            EthSendTransaction response;
            try {
                response = manager.signAndSend(rawTransaction);
            } finally {
                // the separate client is shut down whatever the outcome
                if (extraGas) txClient.shutdown();
            }
            if (response.hasError()) {
                throw RpcErrors.fromResponse(response.getError());
            }
            // Reached only when every RPC step succeeded and the node accepted the transaction.
            e.onSuccess(response.getTransactionHash());
        } catch (Exception ex) {
            // Any exception, including the RpcErrors thrown above, is handed to
            // EmitterUtils.emitError rather than rethrown from the create lambda.
            EmitterUtils.emitError(e, ex);
        }
    }

    /**
     * Each postNotify method checks listeners when posting; the notify loop reads the list later,
     * when the posted task runs.
     */
    private void postNotifyLoading() {
        if (listeners != null) {
            RtlUtils.post(this::notifyLoading);
        }
    }

    private void postNotifyReady() {
        if (listeners != null) {
            RtlUtils.post(this::notifyReady);
        }
    }

    private void postNotifyRefresh() {
        if (listeners != null) {
            RtlUtils.post(this::notifyRefresh);
        }
    }

    private void postNotifySynced() {
        if (listeners != null) {
            RtlUtils.post(this::notifySynced);
        }
    }

    private void postNotifyFailed(Throwable e) {
        if (listeners != null) {
            RtlUtils.post(() -> notifyFailed(e));
        }
    }

    private void postNotifyStarted() {
        if (listeners != null) {
            RtlUtils.post(this::notifyStarted);
        }
    }

    private void postNotifyStopped() {
        if (listeners != null) {
            RtlUtils.post(this::notifyStopped);
        }
    }

    /**
     * The callback is checked here and again in deliverError, because another delivery may run and
     * clear it in between.
     */
    private void postError(final Throwable throwable) {
        if (callback != null) {
            RtlUtils.post(() -> deliverError(throwable));
        }
    }

    private void postResult(final String result) {
        if (callback != null) {
            RtlUtils.post(() -> deliverResult(result));
        }
    }

    /**
     * Only one local send runs at a time: cancelSend disposes any previous send, whose result is
     * then dropped while the newly stored callback waits for this one.
     */
    private void sendTransactionOverNetwork(final String chainId, final String to, final BigInteger value, final String data, final int gasSpeed, final boolean extraGas) {
        cancelSend();
        Single.<String>create(s -> sendTransactionInternal(chainId, to, value, data, gasSpeed, extraGas, s))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSuccess(String txHash) {
                        sendDisposable = null;
                        postResult(txHash);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        sendDisposable = disposable;
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendDisposable = null;
                        postError(e);
                    }
                });
    }

    /**
     * Ignores the error and switches to the WalletConnect source, so in an unrestricted region a
     * failed import load still leads to a WalletConnect attempt.
     */
    private CompletableSource fallbackOnError(Throwable error) {
        return selectPrimarySource();
    }

    /**
     * Opens a chooser for the pairing URI; the IntentSender makes Android send a broadcast naming
     * the chosen component to WalletPackageReceiver. Request code 1 with FLAG_UPDATE_CURRENT
     * reuses one PendingIntent across calls.
     */
    public void openWalletApp(final Context context, final ActivityResultLauncher<Intent> callback) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(primarySource.getUri()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // only resolve to a non-browser app
                intent.setFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
            }
            // setFlags above replaces all earlier flags, so NEW_TASK is added afterwards with
            // addFlags.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 and later require an explicit mutability flag, and a mutable
                // PendingIntent lets the system add the chosen component.
                flags |= PendingIntent.FLAG_MUTABLE;
            }
            // broadcast that reports the app picked in the chooser
            final PendingIntent startWalletIntent =
                    PendingIntent.getBroadcast(context, 1, new Intent(context,
                            WalletPackageReceiver.class), flags);
            // allow user to choose another wallet if more than 1 wallets exist
            callback.launch(Intent.createChooser(intent, context.getString(R.string.wl_connect), startWalletIntent.getIntentSender()));
        } catch (final Exception e) {
            // Any exception here reaches listeners as a NameNotFoundException without its cause.
            postNotifyFailed(new android.content.pm.PackageManager.NameNotFoundException());
        }
    }
}
