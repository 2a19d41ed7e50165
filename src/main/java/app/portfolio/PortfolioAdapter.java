/*
 * Shows transfer events in a RecyclerView with one extra footer row after them. getItemCount adds
 * one to the submitted list size, getItemViewType gives 2 for that last position and 1 for the
 * rest, and onCreateViewHolder and onBindViewHolder pick the transfer or footer holder by that
 * type. Both holders register the adapter itself as their click listener. onClick maps the clicked
 * view back to a position through the RecyclerView stored in onAttachedToRecyclerView and forwards
 * the click to the ClickListener, so attachment and setClickListener must both happen before the
 * first click. The labels and tinted arrow icons are built once in the constructor and shared by
 * all rows.
 */
package app.portfolio;

import utils.ColorUtils;
import util.RtlUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.graphics.drawable.DrawableCompat;

import dex.models.TransferEvent;

import recycler.ClickListener;

import util.StringUtils;

import androidx.appcompat.content.res.AppCompatResources;

import app.torraren.R;

import ui.binding.IconLabelBinding;
import ui.binding.ImageTextRowBinding;

import java.util.List;

/**
 * Adapter to display portfolio data.
 */
public final class PortfolioAdapter extends ListAdapter<TransferEvent, RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Diffing callback.
     */
    public static final DiffUtil.ItemCallback<TransferEvent> DIFF_CALLBACK = new DiffUtil.ItemCallback<> () {
        @Override
        public boolean areContentsTheSame ( TransferEvent o1, TransferEvent n1 ) {
            return true;
        }

        // Rows are matched by transaction hash, so a resubmitted event with the same hash keeps
        // its row.
        @Override
        public boolean areItemsTheSame ( TransferEvent o1, TransferEvent n1 ) {
            return StringUtils.areEqual ( o1.txHash, n1.txHash );
        }
    };

    private final String buyLabel;
    private final String sellLabel;
    private final Drawable outIcon;
    private final Drawable inIcon;

    private ClickListener<TransferEvent> clickListener;
    private RecyclerView recyclerView;

    public PortfolioAdapter ( Context context ) {
        super ( DIFF_CALLBACK );

        // Both labels are uppercased once here rather than on every bind.
        buyLabel = context.getString ( R.string.buy ).toUpperCase ();
        sellLabel = context.getString ( R.string.sell ).toUpperCase ();
        outIcon = AppCompatResources.getDrawable ( context, R.drawable.ic_arrow_out );
        inIcon = AppCompatResources.getDrawable ( context, R.drawable.ic_arrow_in );

        // Outgoing arrows take the colorDown tint and incoming ones colorUp; since every row
        // shares these two Drawable instances, the tint is applied only once.
        DrawableCompat.setTint ( outIcon, ColorUtils.resolveColor ( context, R.attr.colorDown ) );
        DrawableCompat.setTint ( inIcon, ColorUtils.resolveColor ( context, R.attr.colorUp ) );
    }

    /**
     * Informs adapter that underlying list was updated.
     */
    private void notifyListChanged ( List<TransferEvent> list ) {
        // For a non-null list, the footer at the last position is refreshed so that bindFooter
        // recomputes its visibility; with 3 transfers the count is 4 and position 3 is refreshed.
        if ( list != null )
            notifyItemChanged ( getItemCount () - 1 );
        else
            notifyItemRemoved ( 0 );
    }

    @Override
    public int getItemCount () {
        // The extra row is the footer, so an empty list still yields a count of 1.
        return super.getItemCount () + 1;
    }

    @Override
    public int getItemViewType ( int position ) {
        // With 3 transfers, positions 0 to 2 are type 1 and position 3 is the footer, type 2.
        return position == getItemCount () - 1 ? 2 : 1;
    }

    @Override
    public void submitList ( List<TransferEvent> list, Runnable commitCallback ) {
        // The superclass diffs the new list first, then the footer is notified.
        super.submitList ( list, commitCallback );

        notifyListChanged ( list );
    }

    @Override
    public void onAttachedToRecyclerView ( RecyclerView recyclerView ) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder ( RecyclerView.ViewHolder holder, int position ) {
        // Type 1 rows read their event by adapter position; every other type is treated as the
        // footer.
        if ( holder.getItemViewType () == 1 )
            ( ( TransferViewHolder ) holder ).bind ( getItem ( position ) );
        else ( ( FooterViewHolder ) holder ).bindFooter ();
    }

    @Override
    public void onClick ( View view ) {
        int position = recyclerView.getChildAdapterPosition ( view );

        // The last adapter position is the footer; any other position indexes straight into the
        // current list.
        if ( position == getItemCount () - 1 ) {
            clickListener.onFooterClick ();
        } else clickListener.onItemClick ( getItem ( position ) );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent, int viewType ) {
        // Any view type other than 1 falls through to the footer layout.
        return switch ( viewType ) {
            case 1 -> new TransferViewHolder (
                ImageTextRowBinding.inflate ( LayoutInflater.from ( parent.getContext () ), parent, false ) );
            default -> new FooterViewHolder (
                IconLabelBinding.inflate ( LayoutInflater.from ( parent.getContext () ), parent, false ) );
        };
    }

    public void setClickListener ( ClickListener<TransferEvent> clickListener ) {
        this.clickListener = clickListener;
    }

    /**
     * View holder of a transfer row.
     */
    public final class TransferViewHolder extends RecyclerView.ViewHolder {
        private final ImageTextRowBinding binding;

        public TransferViewHolder ( ImageTextRowBinding binding ) {
            super ( binding.getRoot () );

            this.binding = binding;

            binding.getRoot ().setOnClickListener ( PortfolioAdapter.this );
        }

        /**
         * Displays a transfer.
         */
        public void bind ( TransferEvent d ) {
            binding.title.setText ( d.amountFormatted );

            // Direction 0 shows the counterparty, 1 the buy label, anything else the sell label.
            switch ( d.direction ) {
                case 0 -> binding.detail.setText ( d.counterparty );

                default -> binding.detail.setText ( d.direction == 1 ? buyLabel : sellLabel );
            }

            String timestamp = d.timestamp;
            // Both branches set visibility because holders are reused, and a row without a
            // timestamp must not show one left over from an earlier bind.
            if ( timestamp != null ) {
                binding.subtitle.setText ( timestamp );
                RtlUtils.setVisibility ( binding.subtitle, View.VISIBLE );
            } else RtlUtils.setVisibility ( binding.subtitle, View.GONE );

            // Sends and direction 2 get the outgoing arrow; all others get the incoming one.
            binding.icon.setImageDrawable ( d.isSend || d.direction == 2 ? outIcon : inIcon );
        }
    }

    /**
     * View holder with footer layout.
     */
    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        private final IconLabelBinding binding;

        public FooterViewHolder ( IconLabelBinding binding ) {
            super ( binding.getRoot () );

            this.binding = binding;

            binding.getRoot ().setOnClickListener ( PortfolioAdapter.this );
        }

        public void bindFooter () {
            // When the list is empty the count is 1, so the footer is hidden; with at least one
            // transfer it is shown.
            binding.getRoot ().setVisibility ( getItemCount () > 1 ? View.VISIBLE : View.GONE );
        }
    }
}
