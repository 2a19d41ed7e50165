package app.currency;

import ui.listener.OnItemSelectedListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.TwoTextImageBinding;

import java.util.List;

/**
 * Rows share this adapter as their click listener. The selected code shows the row's image.
 */
public final class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder> implements View.OnClickListener {
    private List<CurrencyItem> items;
    private OnItemSelectedListener<CurrencyItem> selectionListener;
    private String selectedCode;
    private RecyclerView recyclerView;
    private int selectedPosition;

    /**
     * Creates a new CurrencyAdapter object with the specified input.
     * @param items the items to display in the RecyclerView.
     */
    public CurrencyAdapter(final List<CurrencyItem> items) {
        super();
        this.items = items;
    }

    /**
     * {@link CurrencyAdapter} private DiffUtil.Callback object for currencies list update.
     */
    private static final class CurrencyDiffCallback extends DiffUtil.Callback {
        private final List<CurrencyItem> oldList;
        private final List<CurrencyItem> newList;

        private CurrencyDiffCallback(List<CurrencyItem> oldList, List<CurrencyItem> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        private static DiffUtil.DiffResult calculateDiff(List<CurrencyItem> oldList, List<CurrencyItem> newList) {
            return DiffUtil.calculateDiff(new CurrencyDiffCallback(oldList, newList));
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).code.equals(newList.get(newItemPosition).code);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows whose codes match are never rebound by a diff, even if their other fields
            // differ.
            return true;
        }
    }

    @Override
    public void onBindViewHolder(CurrencyViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CurrencyViewHolder(TwoTextImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Dispatches the differences between the current list and the given one
     * to this adapter and makes the given list the new data source.
     *
     * @param items the new {@code List<CurrencyItem>} to be diffed against the current list and
     *              set as the new data source. Must not be null.
     */
    public void setItems(final List<CurrencyItem> items) {
        // Both lists must be non-null, and every code in them must be non-null because equals is
        // called on it.
        final DiffUtil.DiffResult diffsCurrency = CurrencyDiffCallback.calculateDiff(this.items, items);
        diffsCurrency.dispatchUpdatesTo(this);
        this.items = items;
    }

    public void setSelectionListener(OnItemSelectedListener<CurrencyItem> listener) {
        selectionListener = listener;
    }

    public void setSelectedCode(String currencyCode) {
        selectedCode = currencyCode;
        // The position is searched again unless it already holds the code. A code that is absent
        // leaves it at items.size().
        if (selectedPosition >= items.size() || !items.get(selectedPosition).code.equals(selectedCode)) {
            selectedPosition = 0;
            for (CurrencyItem item : items) {
                if (item.code.equals(selectedCode)) {
                    break;
                }
                selectedPosition++;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Needed by onClick to map a clicked view to its position, so clicks require the adapter
        // to be attached first.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        // Both the old and the new row are notified before selectedPosition changes, so the image
        // moves from one to the other.
        notifyItemChanged(position);
        notifyItemChanged(selectedPosition);
        CurrencyItem currency = items.get(position);
        selectedPosition = position;
        // selectedPosition is already set, so this call normally updates only the code.
        setSelectedCode(currency.code);
        // A listener must be set before the first click, or this throws.
        selectionListener.onItemSelected(currency);
    }

    /**
     * ViewHolder helper to hold an instance of {@link TwoTextImageBinding}.
     */
    public final class CurrencyViewHolder extends RecyclerView.ViewHolder {
        private final TwoTextImageBinding binding;

        public CurrencyViewHolder(TwoTextImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(CurrencyAdapter.this);
        }

        /**
         * Binds the provided {@link CurrencyItem} to the associated {@link TwoTextImageBinding}.
         *
         * @param item {@link CurrencyItem} to be bound.
         */
        public void bind(CurrencyItem item) {
            binding.titleText.setText(item.flag);
            binding.subtitleText.setText(item.name);
            binding.valueText.setText(item.label);
            // A null selected code hides the image on every row.
            binding.imageView.setVisibility(selectedCode != null && selectedCode.equals(item.code) ?
                View.VISIBLE : View.GONE);
        }

    }
}
