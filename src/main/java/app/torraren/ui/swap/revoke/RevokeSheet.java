/*
 * Shows a bottom sheet that revokes a token approval by sending an approve call with a zero amount
 * for the given spender. Before that it loads the current allowance and a fee estimate for that
 * same call. RevokeParams arrive through the fragment arguments and go to RevokeViewModel, which
 * owns the pending transaction and survives a configuration change. The sheet observes the view
 * model's result callback. While that callback is pending, the progress bar shows, the button is
 * off and the sheet can't be cancelled. Success sets a fragment result and plays an animation that
 * dismisses the sheet; an error plays another animation and puts a reason in the status line.
 */
package app.torraren.ui.swap.revoke;

import util.RtlUtils;

import utils.ColorUtils;
import format.CurrencyFormat;

import app.rx.LifecycleObserver;

import app.ui.base.BaseSheet;

import observers.ContractResultObserver;

import results.ContractResult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.torraren.R;
import app.torraren.wallet.WalletSession;
import app.torraren.wallet.WalletErrors;

import dex.models.MarketStats;

import chain.AllowanceService;
import app.chain.rpc.ChainService;

import contract.RpcErrors;
import erc20.TransferEvents;

import util.StringUtils;

import analytics.Analytics;

import ui.binding.FourTextBinding;
import ui.binding.CardProgressBinding;

import java.math.BigInteger;

/**
 * Bottom sheet that submits a revoke for params.tokenAddress, shows the current allowance and a
 * gas estimate, and ends with a success or error animation. While a result is pending the sheet
 * cannot be cancelled.
 */
public final class RevokeSheet extends BaseSheet {

    /**
     * Shared wallet session from getInstance. It answers whether a wallet is connected, supplies
     * the owner address for the allowance and fee lookups, and gives the intent for an external
     * wallet app.
     */
    private final WalletSession walletManager = WalletSession.getInstance();

    private RevokeViewModel viewModel;
    private RevokeParams params;
    private CardProgressBinding binding;
    private FourTextBinding detailBinding;

    /**
     * Params travel in the fragment arguments under the key "params", which setupViews reads back
     * with requireArguments, so they come back with the fragment after recreation.
     */
    public static RevokeSheet newInstance(RevokeParams params) {
        RevokeSheet sheet = new RevokeSheet();
        Bundle args = new Bundle();
        args.putParcelable("params", params);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two binding classes are bound over the same inflated view: CardProgressBinding for the
        // main card and FourTextBinding for the network and fee rows.
        binding = CardProgressBinding.bind(view);
        detailBinding = FourTextBinding.bind(view);

        setTitle(getString(R.string.revoke_title));

        // Scoped to this fragment, so after a configuration change the same view model comes back,
        // along with any revoke result it holds.
        viewModel = new ViewModelProvider(this).get(RevokeViewModel.class);
        setupViews();
        // Closing goes through onCloseClick, which honours isCancelable and so does nothing while
        // a revoke is pending.
        setCloseListener(this::onCloseClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen("RevokeTransaction", "RevokeTransactionSheet.class");
    }

    @Override
    public void onDestroyView() {
        // The fragment outlives its view; dropping binding lets the old view hierarchy go.
        binding = null;
        super.onDestroyView();
    }

    private void setupViews() {
        // setParams must run before observeRevokeResult and submitRevoke, because the view model
        // builds its TransactionWaiter from params.network there.
        params = requireArguments().getParcelable("params");
        viewModel.setParams(params);

        binding.lottie.setSafeMode(true);
        // Called here as well as after a click. If the view model came back with a result already
        // in flight, this re-attaches the observer and restores the locked, in-progress state; on
        // a first open getResult() is null and nothing happens.
        observeRevokeResult();
        loadAllowance();
        loadFeeEstimate();

        binding.statusText.setText(params.title);
        // feeText holds the shortened token address and valueText holds the spender, whatever
        // their view names suggest.
        binding.feeText.setText(StringUtils.shortenAddress(params.tokenAddress));
        // A non-null label (the spender's name) replaces the shortened spender address.
        binding.valueText.setText(params.spenderName == null ? StringUtils.shortenAddress(params.spenderAddress) : params.spenderName);
        binding.labelText.setText(params.subtitle);
        detailBinding.thirdText.setText(StringUtils.shortenAddress(params.network));

        binding.button.setOnClickListener(this::onRevokeClick);
    }

    private void onRevokeClick(View view) {
        // Without a connected wallet nothing is sent: the user sees a toast and the sheet closes.
        if (!walletManager.isConnected()) {
            Toast.makeText(requireContext(), R.string.connect_wallet_first, Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        // submitRevoke creates a new result callback, so observeRevokeResult has to follow it; in
        // the other order the observer would attach to the previous callback or to none.
        viewModel.submitRevoke();
        observeRevokeResult();
        // An external wallet app has to be opened to approve the transaction
        if (walletManager.isPrimaryConnected()) {
            // getWalletAppIntent may return null, in which case nothing is started.
            Intent intent = walletManager.getWalletAppIntent(requireActivity().getPackageManager());
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    private void onCloseClick(View view) {
        // isCancelable is false from the moment a result is observed until it arrives, so the
        // close button can't dismiss mid-transaction.
        if (isCancelable()) {
            dismiss();
        }
    }

    // The result only exists once a revoke has been submitted
    private void observeRevokeResult() {
        if (viewModel.getResult() != null) {
            binding.linearProgressIndicator.setVisibility(View.VISIBLE);
            // The same flag that onCloseClick checks, so the sheet stays open while the observer
            // waits.
            setCancelable(false);
            binding.button.setEnabled(false);
            RtlUtils.setVisibility(binding.infoIcon, View.INVISIBLE);

            // A new anonymous observer is created on each call and tied to this fragment through
            // its first argument.
            new ContractResultObserver<Boolean>(this, viewModel.getResult()) {

                @Override
                public void onResult(ContractResult<Boolean> contractResult) {
                    // Progress, cancellation and the button are restored before super.onResult,
                    // for both the success and the error case.
                    binding.linearProgressIndicator.setVisibility(View.INVISIBLE);
                    setCancelable(true);
                    binding.button.setEnabled(true);
                    super.onResult(contractResult);
                }

                @Override
                protected void onSuccess(Boolean result) {
                    // An empty bundle under "result_success" on the parent fragment manager lets a
                    // listener registered there for that key react to the revoke.
                    getParentFragmentManager().setFragmentResult("result_success", new Bundle());
                    Analytics.logTransaction(params.network, "Revoke");
                    // The animation's end listener dismisses the sheet, so success closes it only
                    // after the animation has played.
                    showSafeAnimation();
                }

                @Override
                protected void onError(Throwable error) {
                    showError(error);
                }

            };
        }
    }

    private void loadFeeEstimate() {
        // Estimates the fee for exactly the call RevokeViewModel.submitRevoke sends: to
        // params.tokenAddress, from the wallet address, with data approving zero for the spender.
        ChainService.estimateTransactionFee(params.network, false, false, walletManager.getAddress(), params.tokenAddress, null,
                        TransferEvents.encodeApprove(params.spenderAddress, BigInteger.ZERO))
                .subscribe(new LifecycleObserver<MarketStats>(getViewLifecycleOwner().getLifecycle()) {
                    @Override
                    public void onSuccess(MarketStats gasEstimate) {
                        super.onSuccess(gasEstimate);
                        detailBinding.fourText.setText(gasEstimate.priceFormatted);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed estimate shows the unavailable text rather than leaving the row
                        // empty.
                        detailBinding.fourText.setText(R.string.unavailable);
                    }
                });
    }

    private void loadAllowance() {
        // Looks up the allowance on params.tokenAddress for the wallet address and
        // params.spenderAddress.
        AllowanceService.getInstance()
                .getAllowance(params.network, params.tokenAddress, walletManager.getAddress(), params.spenderAddress)
                .subscribe(new LifecycleObserver<BigInteger>(getViewLifecycleOwner().getLifecycle()) {
                    @Override
                    public void onSuccess(BigInteger allowance) {
                        super.onSuccess(allowance);
                        // Both sides go through doubleValue. Any allowance that rounds to the same
                        // double as CurrencyFormat.maxUint() is shown as unlimited.
                        double parsed = allowance.doubleValue();
                        if (parsed == CurrencyFormat.maxUint().doubleValue()) {
                            binding.summaryValueText.setText(R.string.allowance_unlimited);
                        } else if (parsed == 0) {
                            // A zero allowance leaves nothing to revoke, so the button is disabled
                            // and the status says so. By contrast, an allowance of 1000 is neither
                            // zero nor the maximum and falls through to the limited text.
                            binding.button.setEnabled(false);
                            binding.summaryValueText.setText(R.string.allowance_none);
                            showStatus(R.attr.colorUp, getString(R.string.revoke_nothing));
                        } else {
                            binding.summaryValueText.setText(R.string.allowance_limited);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the button is left as it was, so a revoke can still be sent.
                        binding.summaryValueText.setText(R.string.unavailable);
                    }
                });
    }

    /**
     * infoIcon doubles as the status line. The tint comes from the given colour attribute, the text
     * from status.
     */
    private void showStatus(int colorAttr, String status) {
        binding.infoIcon.setIconTint(
                ColorUtils.getColorStateList(requireContext(), colorAttr));
        binding.infoIcon.setText(status);
        binding.infoIcon.setVisibility(View.VISIBLE);
    }

    private void showSafeAnimation() {
        binding.successGroup.setVisibility(View.INVISIBLE);
        binding.lottie.setScaleX(1.5f);
        binding.lottie.setScaleY(1.5f);
        binding.lottie.setAnimation("wallet_safe.json");
        binding.lottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener removes itself before dismissing, so it runs once per play.
                binding.lottie.removeAnimatorListener(this);
                dismiss();
            }
        });
        binding.lottie.setVisibility(View.VISIBLE);
        binding.lottie.playAnimation();
    }

    private void showError(final Throwable error) {
        binding.successGroup.setVisibility(View.INVISIBLE);
        binding.lottie.setScaleX(2.0f);
        binding.lottie.setScaleY(2.0f);
        binding.lottie.setAnimation("error.json");
        binding.lottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.lottie.removeAnimatorListener(this);
                // After the error animation the view is hidden and stopped. The message then goes
                // into the status line and the success group is shown again.
                binding.lottie.setVisibility(View.INVISIBLE);
                binding.lottie.cancelAnimation();
                // Checked before the WalletException test, so a lost connection gets its own
                // message whenever both checks would match. Anything that is neither is described
                // by RpcErrors from its message and the network.
                if (error instanceof WalletErrors.WalletConnectionException) {
                    showStatus(R.attr.colorDown, getString(R.string.wallet_connection_lost));
                } else {
                    showStatus(R.attr.colorDown, error instanceof WalletErrors.WalletException ?
                            getString(R.string.transaction_failed)
                            : RpcErrors.describe(requireContext(), error.getMessage(), params.network));
                }
                binding.successGroup.setVisibility(View.VISIBLE);
            }
        });
        binding.lottie.setVisibility(View.VISIBLE);
        binding.lottie.playAnimation();
    }

    /**
     * Parcelable form of the sheet's inputs. Fields are written and read in the same fixed order,
     * so a new field must go at the same position in both. spenderName may be null.
     */
    public static final class RevokeParams implements Parcelable {

        public String network;
        public String tokenAddress;
        public String title;
        public String spenderAddress;
        public String spenderName;
        public String subtitle;

        public RevokeParams() {
        }

        private RevokeParams(Parcel in) {
            network = in.readString();
            tokenAddress = in.readString();
            title = in.readString();
            spenderAddress = in.readString();
            spenderName = in.readString();
            subtitle = in.readString();
        }

        /**
         * Android reads the arguments back through this static CREATOR field, and createFromParcel
         * delegates to the private Parcel constructor.
         */
        public static final Creator<RevokeParams> CREATOR = new Creator<RevokeParams>() {
            @Override
            public RevokeParams createFromParcel(Parcel in) {
                return new RevokeParams(in);
            }

            @Override
            public RevokeParams[] newArray(int size) {
                return new RevokeParams[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no content flags.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString returns it, which is how a missing
            // spenderName survives the round trip.
            dest.writeString(network);
            dest.writeString(tokenAddress);
            dest.writeString(title);
            dest.writeString(spenderAddress);
            dest.writeString(spenderName);
            dest.writeString(subtitle);
        }

    }

}
