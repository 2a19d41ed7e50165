/*
 * Holds one wallet derived from a BIP-39 recovery phrase. Importing validates the phrase, derives
 * credentials, rejects restricted addresses, writes the phrase to an encrypted file and records
 * wallet metadata. Loading reads that file back and derives the same credentials. Import and
 * removal run on the io scheduler and report to MnemonicListener on the main thread, and each is
 * kept from overlapping itself by its Disposable field. Loading and file-only deletion are
 * returned as cold Completables for the caller to schedule, while credentials and address are the
 * in-memory state that isLoaded, getAddress and getCredentials expose.
 */
package app.torraren.wallet;

import analytics.Analytics;
import analytics.LogFormatter;
import analytics.Logger;

import app.torraren.App;

import app.remoteconfig.RemoteConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import common.EmitterUtils;

import util.FileUtils;

import region.RegionUtils;

import util.StringUtils;

import app.wallet.WalletMetadataStore;

import androidx.security.crypto.EncryptedFile;
import androidx.security.crypto.MasterKey;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.web3j.crypto.Bip44WalletUtils;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.MnemonicUtils;

public final class MnemonicWallet {
    /**
     * Together with importSubscription, this is non-null only between onSubscribe and the terminal
     * callback of a run, so a second removeWallet or importWallet call made meanwhile is refused.
     */
    private Disposable removeSubscription;
    private Disposable importSubscription;
    private MnemonicListener listener;
    /**
     * These are volatile because the io thread writes them while the main thread and other callers
     * read them.
     */
    private volatile Credentials credentials;
    private volatile String address;

    public MnemonicWallet() {
    }

    /**
     * Removes only the stored phrase; credentials, address and WalletMetadataStore are left as
     * they are.
     */
    public static void deleteWalletFile() {
        FileUtils.delete(App.getFilePath("/wi_mnemonic"));
    }

    /**
     * Every call builds a fresh EncryptedFile over the same path with the default master key
     * alias, so a file written through one call can be read through another.
     */
    private EncryptedFile createEncryptedFile() throws Exception {
        return new EncryptedFile.Builder(
                App.context,
                new File(App.getFilePath("/wi_mnemonic")),
                new MasterKey.Builder(App.context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build();
    }

    private void importMnemonic(String mnemonic, CompletableEmitter emitter) {
        try {
            // hasValue is checked first, so a null or empty phrase fails with
            // IllegalArgumentException before validateMnemonic, which also rejects unknown words
            // or a bad checksum.
            if (!StringUtils.hasValue(mnemonic) || !MnemonicUtils.validateMnemonic(mnemonic)) throw new IllegalArgumentException();
            // Derivation uses a null password, so the same phrase yields the same key here and in
            // loadWallet.
            credentials = Bip44WalletUtils.loadBip44Credentials(null, mnemonic);
            address = StringUtils.formatAddress(credentials.getAddress());
            // A restricted address is rejected before anything is written, and both fields are
            // nulled so isLoaded reports false, even if another wallet was loaded before this
            // call.
            if (RegionUtils.isRestricted(address)) {
                credentials = null;
                address = null;
                throw new IllegalAccessException();
            }
            // EncryptedFile will not open an output stream over an existing file, so the old
            // phrase is deleted first.
            FileUtils.delete(App.getFilePath("/wi_mnemonic"));
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(createEncryptedFile().openFileOutput()))) {
                writer.write(mnemonic);
                writer.flush();
            }
            // Metadata is saved only once the phrase is on disk; any earlier failure skips it and
            // reaches onError instead.
            WalletMetadataStore.save(address, "Import");
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    private void loadWallet(CompletableEmitter emitter) {
        try {
            // A missing file surfaces as FileNotFoundException through the emitter, separate from
            // decryption or derivation errors.
            if (!FileUtils.exists(App.getFilePath("/wi_mnemonic"))) throw new FileNotFoundException();
            StringBuilder mnemonic = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(createEncryptedFile().openFileInput()))) {
                String line;
                // Lines are joined with no separator; the phrase is written without line breaks,
                // so it reads back unchanged.
                while ((line = reader.readLine()) != null) {
                    mnemonic.append(line);
                }
            }
            // There is no region check on load, so any stored phrase that decrypts produces
            // credentials.
            credentials = Bip44WalletUtils.loadBip44Credentials(null, mnemonic.toString());
            address = StringUtils.formatAddress(credentials.getAddress());
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    private void clearWallet(CompletableEmitter emitter) {
        try {
            FileUtils.delete(App.getFilePath("/wi_mnemonic"));
            // Memory is cleared only after the delete returns, so if the delete throws, the wallet
            // stays loaded and an error is reported.
            address = null;
            credentials = null;
            WalletMetadataStore.clear();
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    public void removeWallet() {
        // Both a missing file and a removal already in progress report onWalletMissing without
        // starting another run.
        if (!FileUtils.exists(App.getFilePath("/wi_mnemonic")) || removeSubscription != null) {
            if (listener != null) listener.onWalletMissing();
            return;
        }
        // Clears the stored phrase, so a WalletConnect pairing (WalletSession.startPairing) is the
        // wallet the next start restores; loading the phrase is WalletSession.connect's work.
        Completable completable = Completable.create(emitter -> clearWallet(emitter));
        // Clearing runs on the io scheduler and the callbacks arrive on the main thread, where
        // removeSubscription is read and written.
        completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        removeSubscription = null;
                        if (listener != null) listener.onWalletMissing();
                        Analytics.logWalletLoaded();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        removeSubscription = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        removeSubscription = null;
                        if (listener != null) listener.error(e);
                    }
                });
    }

    private static void deleteWalletFileAsync(CompletableEmitter emitter) {
        try {
            FileUtils.delete(App.getFilePath("/wi_mnemonic"));
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    /**
     * Deletes the file only when subscribed, on whatever thread the caller chooses; memory and
     * metadata are untouched.
     */
    public Completable deleteWalletCompletable() {
        return Completable.create(emitter -> deleteWalletFileAsync(emitter));
    }

    public String getAddress() {
        return address;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    /**
     * source is used only in the import log line; a call made while an import is in flight is
     * dropped without any callback.
     */
    public void importWallet(String source, String mnemonic) {
        if (importSubscription != null) return;

        Completable importer = Completable.create(emitter -> importMnemonic(mnemonic, emitter));
        importer
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        importSubscription = null;
                        if (listener != null) listener.onImported();
                        // The address log is gated by remote config, while the analytics event is
                        // always sent.
                        if (RemoteConfig.logsWalletImport) {
                            Logger.info("WalletImport", LogFormatter.formatAddress(address, source));
                        }
                        Analytics.logWalletImported(address);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        importSubscription = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        importSubscription = null;
                        if (listener != null) listener.error(e);
                    }
                });
    }

    public boolean hasNoListener() {
        return listener == null;
    }

    public boolean isLoaded() {
        // Import and load set both fields together and every clearing path nulls both, so either
        // being null means no usable wallet.
        return credentials != null && address != null;
    }

    /**
     * Cold: nothing is read until subscription, and with no scheduler applied the file read and
     * derivation run on the subscribing thread.
     */
    public Completable loadWalletCompletable() {
        return Completable.create(emitter -> loadWallet(emitter));
    }

    public void setListener(MnemonicListener listener) {
        this.listener = listener;
    }

    public interface MnemonicListener {
        void error(Throwable throwable);

        void onWalletMissing();

        void onImported();
    }
}
