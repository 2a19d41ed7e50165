package coinselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.remoteconfig.RemoteConfig;
import app.torraren.swap.SwapSheets;
import app.ui.base.BaseSheet;
import app.wallet2.CoinSummary;
import util.StringUtils;

/** A coin by its address on the selected network, handed back as "selected_coin" of "result_select_coin". */
public final class SelectCoinSheet extends BaseSheet {

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = SwapSheets.column(requireContext());
        EditText address = new EditText(requireContext());
        column.addView(address);
        SwapSheets.button(column, getString(android.R.string.ok), v -> {
            String text = address.getText().toString().trim();
            if (!StringUtils.isValidAddress(text)) {
                address.setError(text);
                return;
            }
            CoinSummary coin = new CoinSummary();
            coin.address = text;
            coin.name = StringUtils.shortenAddress(text);
            coin.symbol = coin.name;
            coin.network = RemoteConfig.defaultCoinNetwork;
            CoinSummary.loadIcon(coin);
            CoinSummary.loadInitial(coin);
            Bundle result = new Bundle();
            result.putParcelable("selected_coin", coin);
            getParentFragmentManager().setFragmentResult("result_select_coin", result);
            dismiss();
        });
        return column;
    }
}
