/*
 * Builds a sheet that shows the wallet address first and then one text line per stored swap. The
 * column is returned at once, empty apart from the address. The swaps are read from Room on an io
 * thread and appended on the main thread. If the query fails, its error message is appended
 * instead.
 */
package history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import app.torraren.room.AppRoomDatabase;
import app.torraren.room.tables.SwapHistoryTableItem;
import app.torraren.swap.SwapSheets;
import app.torraren.wallet.WalletSession;
import app.ui.base.BaseSheet;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The swaps sent from the swap panel, newest first, from the SwapHistory table. */
public final class SwapHistorySheet extends BaseSheet {

    /**
     * Kept only so that onDestroyView can cancel a query that is still pending, so that it adds no
     * rows to a view that is gone.
     */
    private Disposable load;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = SwapSheets.column(requireContext());
        String address = WalletSession.getInstance().getAddress();
        // When the session has no address, a string resource is shown in its place.
        SwapSheets.text(column, address == null ? getString(2131886841) : address);
        load = Single.fromCallable(() -> AppRoomDatabase.getInstance().getSwapHistoryDao().getAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(swaps -> show(column, swaps), error -> SwapSheets.text(column, error.getMessage()));
        return column;
    }

    private static void show(LinearLayout column, List<SwapHistoryTableItem> swaps) {
        for (SwapHistoryTableItem swap : swaps) {
            // Any status other than 1 is marked failed. For example, isBuy true, amount 1.5,
            // symbol "ETH" and status 2 give "Buy 1.5 ETH (failed)", with the date and network on
            // a second line. An empty list adds nothing.
            SwapSheets.text(column, (swap.isBuy ? "Buy " : "Sell ") + swap.amount + " " + swap.symbol
                    + (swap.status == 1 ? "" : " (failed)") + "\n" + swap.date + " · " + swap.network);
        }
    }

    @Override
    public void onDestroyView() {
        if (load != null) load.dispose();
        super.onDestroyView();
    }
}
