/*
 * Opens a token's details from a view link. Once the user is signed in, it reads the "token" query
 * parameter from the launching ACTION_VIEW intent and checks that it is a valid address. It then
 * asks the view model to fetch that contract's pool info, hands the serialized result to
 * CoinDetailsActivity and closes itself. If sign-in is still pending, the lookup waits for an auth
 * callback registered on the view model. A failure at any step hides the progress indicator and
 * shows a message picked by reportError, and the close button finishes the screen at any point.
 */
package app.torraren.ui.explore;

import utils.DeviceUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.attrs.AuthManager;
import app.torraren.R;
import app.torraren.ui.details.CoinDetailsActivity;

import model.CoinDataSerializer;

import viewmodels.ContractSearchViewModel;

import dex.models.PoolInfo;

import util.StringUtils;

import analytics.Analytics;

import ui.binding.ProgressButtonBinding;

import observers.ContractResultObserver;

import results.ContractResult;

import org.web3j.tx.exceptions.ContractCallException;

public final class ContractSearchActivity extends AppCompatActivity {

    private ContractSearchViewModel viewModel;
    private ProgressButtonBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProgressButtonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ContractSearchViewModel.class);
        initializeScreen();
    }

    private void initializeScreen() {
        // The close button is wired before the sign-in branch, so it works while sign-in is
        // pending and after an error.
        binding.button.setOnClickListener(this::onCloseClicked);
        if (AuthManager.isSignedIn()) {
            handleViewIntent();
        } else {
            // When not yet signed in, the lookup runs only after the view model reports success;
            // on auth failure the spinner stops, the error text shows and no lookup happens.
            AuthManager.AuthCallback callback = new AuthManager.AuthCallback() {
                @Override
                public void success() {
                    handleViewIntent();
                }

                @Override
                public void onError(Throwable error) {
                    binding.progressIndicator.setVisibility(View.INVISIBLE);
                    reportError(error);
                }
            };
            viewModel.addAuthCallback(callback);
        }
    }

    private void handleViewIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only a VIEW intent that carries a data URI is handled; anything else closes the screen
        // without a message.
        if (action == null || !action.equals(Intent.ACTION_VIEW) || intent.getData() == null) {
            finish();
            return;
        }
        String contract = intent.getData().getQueryParameter("token");
        // A token value that fails the address check takes the generic error path, because
        // IllegalArgumentException is not a ContractCallException (unless the device is offline).
        if (!StringUtils.isValidAddress(contract)) {
            binding.progressIndicator.setVisibility(View.INVISIBLE);
            reportError(new IllegalArgumentException());
            return;
        }
        // onResult hides the spinner for every outcome before passing the result to super, which
        // leads to onSuccess or onError below.
        new ContractResultObserver<PoolInfo>(this, viewModel.fetchContract(contract)) {
            @Override
            public void onResult(ContractResult<PoolInfo> result) {
                binding.progressIndicator.setVisibility(View.INVISIBLE);
                super.onResult(result);
            }

            @Override
            public void onSuccess(PoolInfo result) {
                Intent intent = new Intent(ContractSearchActivity.this, CoinDetailsActivity.class);
                intent.putExtra("meta_data", CoinDataSerializer.serialize(result));
                startActivity(intent);
                // Finishing here means Back from the details screen skips this lookup screen.
                finish();
            }

            @Override
            public void onError(Throwable error) {
                reportError(error);
            }
        };
        // Logged as soon as the fetch is started, whatever its outcome.
        Analytics.logContractLookup(contract);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * Being offline takes priority over the error type; for example, a ContractCallException
     * raised while offline still shows no_internet.
     */
    private void reportError(Throwable error) {
        if (DeviceUtils.isOffline()) {
            binding.iconText.setText(R.string.no_internet);
        } else if (error instanceof ContractCallException) {
            binding.iconText.setText(R.string.contract_error);
        } else {
            binding.iconText.setText(R.string.unknown_error);
        }
        binding.group.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        viewModel.dispose();
        super.onDestroy();
    }
}
