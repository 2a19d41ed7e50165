/*
 * Bottom sheet that lists a network's node channels, marks the current one and lets the user
 * switch. onViewCreated binds the view and reads the network argument. loadSelection then fetches
 * the network's NodeSelection asynchronously, and populateChannels adds one row per channel, each
 * with a latency icon from loadSignal. A row click looks the channel up by the row's view id and
 * saves it. It posts the "result_selection" fragment result only when the channel differs from the
 * current one, then dismisses.
 */
package app.ui.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.chain.rpc.ChainService;
import analytics.Analytics;
import app.torraren.R;
import app.rx.LifecycleObserver;
import app.scheduler.ChainClients;
import app.ui.base.BaseSheet;
import app.ui.base.IconHelper;
import utils.ColorUtils;
import ui.binding.ImageText2Binding;
import ui.binding.TextIconLinearBinding;

public final class NodeSelectorSheet extends BaseSheet {

    private TextIconLinearBinding binding;
    private ChainClients.NodeSelection selection;
    private String network;

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Row ids are set to each channel's position in selection.channels, so the id indexes
            // straight back into the list.
            String selected = selection.channels.get(view.getId());
            if (!selection.current.equals(selected)) {
                ChainClients.getInstance().saveSelection(network, selected);
                // The result Bundle is empty, so the listener only learns that the selection
                // changed. Choosing the current channel again skips both the save and the result
                // but is still logged.
                getParentFragmentManager().setFragmentResult("result_selection", new Bundle());
            }
            Analytics.logNodeSelected(network, selected);
            dismiss();
        }
    };

    private void populateChannels() {
        Context context = requireContext();
        int index = 0;
        for (String channel : selection.channels) {
            ImageText2Binding node = ImageText2Binding.inflate(getLayoutInflater());
            loadSignal(node.icon, channel);
            // index is incremented before use, so titles are 1-based while the id below is
            // 0-based: the third channel is titled "Channel 3" and gets id 2.
            node.title.setText("Channel " + ++index);
            if (selection.current.equals(channel)) {
                node.getRoot().setBackgroundColor(ColorUtils.getThemeColor(context, R.attr.colorPrimary14));
            }
            node.getRoot().setId(index - 1);
            node.getRoot().setOnClickListener(itemClickListener);
            binding.linearLayout.addView(node.getRoot());
        }
    }

    private void loadSignal(AppCompatImageView icon, String channel) {
        ChainService.measureLatency(channel)
                .subscribe(new LifecycleObserver<Long>(getViewLifecycleOwner().getLifecycle()) {
                    @Override
                    public void onSuccess(Long latency) {
                        super.onSuccess(latency);
                        // A latency of at most 1000 shows the signal1 icon and anything higher
                        // shows signal24. A failed measurement shows signalOff instead.
                        IconHelper.set(icon, latency <= 1000 ? R.attr.signal1 : R.attr.signal24);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IconHelper.set(icon, R.attr.signalOff);
                    }
                });
    }

    private void loadSelection() {
        ChainClients.fetchSelection(network)
                .subscribe(new LifecycleObserver<ChainClients.NodeSelection>(getViewLifecycleOwner().getLifecycle()) {
                    @Override
                    public void onSuccess(ChainClients.NodeSelection selection) {
                        super.onSuccess(selection);
                        // The fetched selection is stored before populating, because both
                        // populateChannels and the click listener read this field.
                        NodeSelectorSheet.this.selection = selection;
                        populateChannels();
                    }
                });
    }

    private void onCloseClicked(View view) {
        dismiss();
    }


    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen("NodeSelector", "NodeSelectorSheet.class");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // binding must be set before loadSelection, because populateChannels adds rows to
        // binding.linearLayout.
        super.onViewCreated(view, savedInstanceState);
        binding = TextIconLinearBinding.bind(view);
        network = requireArguments().getString("network");
        loadSelection();
        setTitle(network);
        setCloseListener(this::onCloseClicked);
    }

    /**
     * The "network" key must match the one onViewCreated reads, where requireArguments throws if
     * the sheet was created without arguments.
     */
    public static NodeSelectorSheet newInstance(String network) {
        NodeSelectorSheet sheet = new NodeSelectorSheet();
        Bundle args = new Bundle();
        args.putString("network", network);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.widget_text_icon_linear, container, false);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
