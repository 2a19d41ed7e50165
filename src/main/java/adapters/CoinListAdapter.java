/*
 * Shows a list of coins as rows of logo, name, symbol and network in a RecyclerView. submitList
 * replaces the whole list and redraws every row. Each bound row passes a tap to the callback given
 * to setOnItemClick, when one is set.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.wallet2.CoinSummary;
import ui.binding.ImageTextRowBinding;

/** Coin rows (logo, name, symbol, network); a tap hands the row's coin to the click callback. */
public final class CoinListAdapter extends RecyclerView.Adapter<CoinListAdapter.Holder> {

    private final LayoutInflater inflater;
    /**
     * The adapter keeps its own copy of the rows, which submitList refills, so later changes to
     * the caller's list do not reach the screen until the next submitList.
     */
    private final List<CoinSummary> coins = new ArrayList<>();
    private Consumer<CoinSummary> onItemClick;

    public CoinListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClick(Consumer<CoinSummary> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @SuppressWarnings("NotifyDataSetChanged")
    public void submitList(List<CoinSummary> list) {
        coins.clear();
        coins.addAll(list);
        // Every row is rebound, because the adapter does not work out which items changed.
        notifyDataSetChanged();
    }

    public void clear() {
        submitList(new ArrayList<>());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ImageTextRowBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CoinSummary coin = coins.get(position);
        holder.binding.title.setText(coin.name);
        holder.binding.subtitle.setText(coin.symbol);
        holder.binding.detail.setText(coin.network);
        Glide.with(holder.binding.icon).load(coin.icon).circleCrop().into(holder.binding.icon);
        // The callback is read when the row is tapped, not when it is bound. A callback set or
        // cleared later therefore also applies to rows already on screen.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.accept(coin);
        });
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageTextRowBinding binding;

        Holder(ImageTextRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
