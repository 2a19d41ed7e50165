/*
 * Covers MnemonicWallet import with the Android keystore provider installed. A valid phrase gives
 * the known address, and the file written holds no plaintext word. A new instance loading from
 * that file gets the same key pair. A phrase with a wrong checksum fails with
 * IllegalArgumentException. An address listed in RemoteConfig.restrictedAddresses fails with
 * IllegalAccessException and writes nothing. Results arrive through listener fields that each test
 * polls with Idle.until.
 */
package app.torraren.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidkeystore.AndroidKeyStoreProvider;

import app.remoteconfig.RemoteConfig;
import app.torraren.App;
import app.torraren.Idle;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MnemonicWalletTest {

    // The BIP-39 test phrase and its account m/44'/60'/0'/0/0.
    private static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94";

    /**
     * JUnit builds a new instance for each test method, so the wallet and the listener fields
     * start empty every time.
     */
    private final MnemonicWallet wallet = new MnemonicWallet();
    private Throwable error;
    private boolean imported;

    @Before
    public void setUp() {
        AndroidKeyStoreProvider.install();
        wallet.setListener(new MnemonicWallet.MnemonicListener() {
            @Override
            public void error(Throwable throwable) {
                error = throwable;
            }

            @Override
            public void onWalletMissing() {
            }

            @Override
            public void onImported() {
                imported = true;
            }
        });
    }

    @Test
    public void importedPhraseIsStoredEncryptedAndLoadedAfterRestart() throws Exception {
        wallet.importWallet("Keymoji", PHRASE);
        // Stops on either outcome, so a failed import ends the wait and is reported by the
        // assertNull below.
        Idle.until(() -> imported || error != null);
        assertNull(error);
        assertEquals(ADDRESS, wallet.getAddress());
        // ISO-8859-1 maps every byte to one char, so binary ciphertext can be searched for a
        // plaintext word without decoding errors.
        String stored = new String(Files.readAllBytes(new File(App.getFilePath("/wi_mnemonic")).toPath()), StandardCharsets.ISO_8859_1);
        assertFalse(stored.contains("abandon"));

        MnemonicWallet restarted = new MnemonicWallet();
        restarted.loadWalletCompletable().blockingAwait();
        assertEquals(ADDRESS, restarted.getAddress());
        // Equal key pairs show the file decrypted to the same key, not merely that the same
        // address string was saved.
        assertEquals(wallet.getCredentials().getEcKeyPair(), restarted.getCredentials().getEcKeyPair());
    }

    @Test
    public void wrongPhraseIsRefused() throws Exception {
        // Swapping "about" for "abandon" gives twelve "abandon" words, whose BIP-39 checksum does
        // not match.
        wallet.importWallet("Keymoji", PHRASE.replace("about", "abandon"));
        Idle.until(() -> error != null);
        assertTrue(error instanceof IllegalArgumentException);
        assertFalse(wallet.isLoaded());
    }

    @Test
    public void restrictedAddressIsRefusedAndNotStored() throws Exception {
        // The wallet's own address goes in lowercase, after an unrelated entry in the
        // comma-separated list.
        RemoteConfig.restrictedAddresses = "0x1111111111111111111111111111111111111111," + ADDRESS.toLowerCase();
        try {
            wallet.importWallet("Keymoji", PHRASE);
            Idle.until(() -> error != null);
        } finally {
            // Reset in finally because RemoteConfig is static and would otherwise leak into other
            // tests if the wait threw.
            RemoteConfig.restrictedAddresses = "";
        }
        assertTrue(error instanceof IllegalAccessException);
        assertNull(wallet.getAddress());
        assertFalse(new File(App.getFilePath("/wi_mnemonic")).exists());
    }
}
