/*
 * Builds a plain column with one text view and reads the token address from the intent. It then
 * asks the SwapState view model for that token's audit on the default coin network. The text holds
 * a placeholder string until the observer replaces it with the audit summary or the error message.
 */
package app.torraren.ui.tools.scanner;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.remoteconfig.RemoteConfig;
import app.torraren.data.TokenAudit;
import app.torraren.swap.SwapSheets;
import app.torraren.swap.SwapState;
import observers.ContractResultObserver;

/** The audit of the token "contract_address": its name, risk level, taxes and flags. */
public class TokenScannerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SwapSheets.column(this);
        TextView text = SwapSheets.text(column, getString(2131886528));
        setContentView(column);
        String address = getIntent().getStringExtra("contract_address");
        // ViewModelProvider(this) returns the same SwapState across configuration changes of this
        // activity.
        SwapState state = new ViewModelProvider(this).get(SwapState.class);
        new ContractResultObserver<TokenAudit>(this, state.fetchTokenAudit(address, RemoteConfig.defaultCoinNetwork, false)) {
            @Override
            protected void onSuccess(TokenAudit audit) {
                // Four lines: name and symbol, risk level, the buy and sell tax texts, and the
                // honeypot flag.
                text.setText(audit.name + " (" + audit.symbol + ")\nrisk " + audit.riskLevel
                        + "\nbuy tax " + audit.buyTaxText + ", sell tax " + audit.sellTaxText
                        + "\nhoneypot " + audit.honeypot);
            }

            @Override
            protected void onError(Throwable error) {
                text.setText(error.getMessage());
            }
        };
    }
}
