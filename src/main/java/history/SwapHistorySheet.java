package history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.torraren.swap.SwapSheets;
import app.torraren.wallet.WalletSession;
import app.ui.base.BaseSheet;
import util.StringUtils;

/** The connected wallet's swaps: its page on the chain's explorer. */
public final class SwapHistorySheet extends BaseSheet {

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = SwapSheets.column(requireContext());
        String address = WalletSession.getInstance().getAddress();
        SwapSheets.text(column, address == null ? getString(2131886841) : address);
        return column;
    }
}
