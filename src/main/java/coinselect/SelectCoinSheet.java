/*
 * Lets the user pick a token by typing its contract address and tapping one of three chain
 * buttons. The tap checks the address and reads the token's metadata from that chain's reader
 * contract on an io thread. Back on the main thread, it builds a CoinSummary, hands it to the
 * parent fragment manager and closes the sheet.
 */
package coinselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.scheduler.ChainClients;
import app.torraren.R;
import app.torraren.swap.SwapSheets;
import app.ui.base.BaseSheet;
import app.wallet2.CoinSummary;
import dex.models.PoolInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import observers.ValueObserver;
import util.StringUtils;

/**
 * A coin by its address on the chain picked (ETH, BSC or POL), named as that chain's token reader
 * names it, handed back as "selected_coin" of "result_select_coin".
 */
public final class SelectCoinSheet extends BaseSheet {

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = SwapSheets.column(requireContext());
        EditText address = new EditText(requireContext());
        column.addView(address);
        // There is one button per chain, and the chain's name is both its label and the network
        // key passed to the read and to the coin.
        for (String network : new String[] {"ETH", "BSC", "POL"}) {
            SwapSheets.button(column, network, v -> select(address, network));
        }
        return column;
    }

    private void select(EditText address, String network) {
        // The text is read and trimmed at tap time and captured by the callbacks below, so the
        // coin carries exactly the address that was looked up.
        String text = address.getText().toString().trim();
        // An address that fails the check is rejected before any chain read, and the field is
        // flagged with its own text.
        if (!StringUtils.isValidAddress(text)) {
            address.setError(text);
            return;
        }
        Single.fromCallable(() -> PoolInfo.fromTuple(ChainClients.getInstance().readerContract(network).getTokenMetadata(text).send()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ValueObserver<PoolInfo>(getViewLifecycleOwner().getLifecycle()) {
                    @Override
                    public void onSuccess(PoolInfo info) {
                        super.onSuccess(info);
                        // The coin joins the typed address and network with the name and symbol
                        // the chain reported; CoinSummary's own loaders then fill in the rest.
                        CoinSummary coin = new CoinSummary();
                        coin.address = text;
                        coin.name = info.name;
                        coin.symbol = info.tokenSymbol;
                        coin.network = network;
                        CoinSummary.loadIcon(coin);
                        CoinSummary.loadInitial(coin);
                        Bundle result = new Bundle();
                        result.putParcelable("selected_coin", coin);
                        getParentFragmentManager().setFragmentResult("result_select_coin", result);
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // A failed read leaves the sheet open, so another address or chain can be
                        // tried.
                        address.setError(getString(R.string.contract_error));
                    }
                });
    }
}
