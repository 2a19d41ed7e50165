/*
 * Opens the price glance screen for a token on a local chain and checks the price shown at open.
 * It then doubles the pool's token side by minting and checks the new price, its percent change
 * since open, and the session's high and low. Quotes repeat on the computation scheduler, which is
 * swapped for a TestScheduler so the test decides when the next quote runs.
 */
package app.torraren.ui.details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.math.BigInteger;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chain.rpc.LocalChain;
import app.torraren.App;
import app.torraren.Idle;
import app.torraren.ui.details.price.PriceGlanceActivity;
import format.CurrencyFormat;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import ui.binding.IconRowBinding;

@RunWith(RobolectricTestRunner.class)
public class PriceGlanceActivityTest {

    @Rule
    public final LocalChain chain = LocalChain.onMainLooper();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void showsThePriceItsChangeSinceOpenAndTheSessionsHighAndLow() throws Exception {
        // The 10 s between quotes run on a clock the test moves.
        TestScheduler clock = new TestScheduler();
        // This must be set before the activity is built, so that its repeating quotes run on the
        // test clock. tearDown resets it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Intent intent = new Intent(App.context, PriceGlanceActivity.class)
                .putExtra("network", "ETH").putExtra("address", LocalChain.TOKEN).putExtra("ticker", "SMPL");
        PriceGlanceActivity activity = Robolectric.buildActivity(PriceGlanceActivity.class, intent).setup().get();
        // The screen's root is the first child of the content frame, and it is bound to reach its
        // text views.
        IconRowBinding binding = IconRowBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        TextView price = binding.titleOne;
        // The first quote is waited for before the clock is moved at all.
        Idle.until(() -> price.length() > 0);
        String open = price.getText().toString();
        // 1,000,000 SMPL to 100 WETH at 3,000 USD a WETH.
        assertEquals(CurrencyFormat.formatWithSymbol(0.3, "$"), open);

        // Twice the tokens in the pool halve its price.
        chain.node.mint("ETH", LocalChain.TOKEN, "0x00000000000000000000000000000000000e1002",
                new BigInteger("1000000000000000000000000"));
        // The repeat may schedule its delay after a first advance, so the clock moves on until
        // the next quote has come.
        Idle.until(() -> {
            // Each pass moves the clock by one 10 s period. The wait ends once the price text
            // differs from the opening one.
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            return !price.getText().toString().equals(open);
        });
        // Pool value 100 × 3,000 = 300,000 USD spread over 2,000,000 SMPL gives 0.15, half of the
        // opening 0.3.
        assertEquals(CurrencyFormat.formatWithSymbol(0.15, "$"), price.getText().toString());
        assertEquals(CurrencyFormat.formatPercent(50d), binding.iconOne.getText().toString());
        // Only two quotes have come, so the high is the opening price and the low is the new one.
        assertEquals("H: " + open, binding.iconTwo.getText().toString());
        assertEquals("L: " + price.getText(), binding.iconThree.getText().toString());
    }
}
