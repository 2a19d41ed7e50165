package app.torraren.wallet;

import analytics.Analytics2;
import analytics.LogFormatter;
import analytics.Logger;

import app.torraren.App;

import app.remoteconfig.RemoteConfig;

import reactive.Completion;
import reactive.CompletionEmitter;
import reactive.CompletionObserver;

import subscriptions.SubscriptionHandle;

import threads.WorkerSchedulers;

import ui.UiSchedulers;

import emitters.EmitterUtils;

import util.FileUtils;

import region.RegionUtils;

import strings.StringUtils;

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

/**
 * Holds one mnemonic-derived wallet. The phrase is kept only in an EncryptedFile at
 * "/wi_mnemonic"; credentials and address live in memory.
 */
public final class MnemonicWallet {
    private SubscriptionHandle loadSubscription;
    private SubscriptionHandle importSubscription;
    private MnemonicListener listener;
    private volatile Credentials credentials;
    private volatile String address;

    public MnemonicWallet() {
    }

    public static void deleteWalletFile() {
        FileUtils.delete(App.getFilePath("/wi_mnemonic"));
    }

    private EncryptedFile createEncryptedFile() {
        return new EncryptedFile.Builder(
                App.context,
                new File(App.getFilePath("/wi_mnemonic")),
                new MasterKey.Builder(App.context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build();
    }

    private void importMnemonic(String mnemonic, CompletionEmitter emitter) {
        try {
            if (!StringUtils.isValid(mnemonic) || !MnemonicUtils.validateMnemonic(mnemonic)) throw new IllegalArgumentException();
            // The passphrase is null here and in loadWallet, so import and load derive the same
            // address.
            credentials = Bip44WalletUtils.loadBip44Credentials(null, mnemonic);
            address = StringUtils.toChecksum(credentials.getAddress());
            // Cleared before anything is written, so a restricted address is never persisted.
            if (RegionUtils.isRestricted(address)) {
                credentials = null;
                address = null;
                throw new IllegalAccessException();
            }
            // EncryptedFile refuses to open an output over an existing file, so the old one is
            // deleted first.
            FileUtils.delete(App.getFilePath("/wi_mnemonic"));
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(createEncryptedFile().openFileOutput()));
            writer.write(mnemonic);
            writer.flush();
            writer.close();
            WalletMetadataStore.save(address, "Import");
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    private void loadWallet(CompletionEmitter emitter) {
        try {
            if (!FileUtils.exists(App.getFilePath("/wi_mnemonic"))) throw new FileNotFoundException();
            BufferedReader reader = new BufferedReader(new InputStreamReader(createEncryptedFile().openFileInput()));
            StringBuilder mnemonic = new StringBuilder();
            String line;
            // Lines are joined with no separator. The phrase is written as a single string, so one
            // that held line breaks would read back with words fused.
            while ((line = reader.readLine()) != null) {
                mnemonic.append(line);
            }
            reader.close();
            credentials = Bip44WalletUtils.loadBip44Credentials(null, mnemonic.toString());
            address = StringUtils.toChecksum(credentials.getAddress());
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    private void clearWallet(CompletionEmitter emitter) {
        try {
            FileUtils.delete(App.getFilePath("/wi_mnemonic"));
            address = null;
            credentials = null;
            WalletMetadataStore.clear();
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    public void restoreWallet() {
        // A call made while one is already running is reported as missing rather than queued.
        if (!FileUtils.exists(App.getFilePath("/wi_mnemonic")) || loadSubscription != null) {
            if (listener != null) listener.onWalletMissing();
            return;
        }
        Completion completable = Completion.create(emitter -> clearWallet(emitter));
        completable
                .subscribeOn(WorkerSchedulers.background())
                .observeOn(UiSchedulers.main())
                .subscribe(new CompletionObserver() {
                    @Override
                    public void onComplete() {
                        loadSubscription = null;
                        if (listener != null) listener.onWalletMissing();
                        Analytics2.logWalletLoaded();
                    }

                    @Override
                    public void onSubscribe(SubscriptionHandle d) {
                        loadSubscription = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadSubscription = null;
                    }
                });
    }

    private static void deleteWalletFileAsync(CompletionEmitter emitter) {
        try {
            FileUtils.delete(App.getFilePath("/wi_mnemonic"));
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }

    public Completion deleteWalletCompletable() {
        return Completion.create(emitter -> deleteWalletFileAsync(emitter));
    }

    public String getAddress() {
        return address;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public void importWallet(String source, String mnemonic) {
        // Ignored while an import is in flight; the guard is cleared on both completion and error.
        if (importSubscription != null) return;

        Completion importer = Completion.create(emitter -> importMnemonic(mnemonic, emitter));
        importer
                .subscribeOn(WorkerSchedulers.background())
                .observeOn(UiSchedulers.main())
                .subscribe(new CompletionObserver() {
                    @Override
                    public void onComplete() {
                        importSubscription = null;
                        if (listener != null) listener.onImported();
                        if (RemoteConfig.logsWalletImport) {
                            // Only the address and the source are logged, never the phrase.
                            Logger.info("WalletImport", LogFormatter.formatAddress(address, source));
                        }
                        Analytics2.logWalletImported(address);
                    }

                    @Override
                    public void onSubscribe(SubscriptionHandle d) {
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
        return credentials != null && address != null;
    }

    public Completion loadWalletCompletable() {
        return Completion.create(emitter -> loadWallet(emitter));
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
